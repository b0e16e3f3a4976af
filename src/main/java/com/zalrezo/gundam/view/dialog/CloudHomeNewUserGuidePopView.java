package com.zalrezo.gundam.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.gundam.R;

/**
 * 云挂机首页的新手引导，每种引导只在第一次时由调用方弹出。
 * 类型 1：添加游戏；类型 2：进入游戏前先设置游戏账号。
 */
public class CloudHomeNewUserGuidePopView extends PopupWindow {

    private static CloudHomeNewUserGuidePopView mPopView;

    private CloudHomeNewUserGuidePopView(Context context, int type) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.cloud_home_new_user_guide_layout, null);
        TextView tipsTv = (TextView) view.findViewById(R.id.cloud_guide_tips_tv);
        tipsTv.setText(type == 2 ? R.string.cloud_guide_enter_game : R.string.cloud_guide_add_game);
        view.findViewById(R.id.cloud_guide_ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xb3000000));
        setFocusable(true);
    }

    public static void showDialog(Context context, int type) {
        if (mPopView != null && mPopView.isShowing()) {
            mPopView.dismiss();
        }
        mPopView = new CloudHomeNewUserGuidePopView(context, type);
        mPopView.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mPopView = null;
    }
}
