package com.zalrezo.gundam.tools.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.glide.GlideManager;

/**
 * 通用加载框：居中的加载动画和可选的提示文字，同一时间只显示一个
 */
public class BasicLoadingDialog extends Dialog {

    private static BasicLoadingDialog mDialog;

    public BasicLoadingDialog(Context context, String msg) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView loadingIv = new ImageView(context);
        layout.addView(loadingIv);
        GlideManager.glideForLocalGif(context, loadingIv, R.drawable.pop_42_loading);
        TextView msgTv = new TextView(context);
        msgTv.setTextColor(Color.WHITE);
        msgTv.setText(msg);
        msgTv.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        layout.addView(msgTv);
        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 显示加载框；已在显示时不再新建
     */
    public static void showDialog(Context context, String msg) {
        if (mDialog != null && mDialog.getOwnerActivity() != null
                && mDialog.getOwnerActivity().isFinishing()) {
            mDialog = null;
        }
        if (mDialog == null) {
            mDialog = new BasicLoadingDialog(context, msg);
        }
        mDialog.show();
    }

    /**
     * 关闭加载框
     */
    public static void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
