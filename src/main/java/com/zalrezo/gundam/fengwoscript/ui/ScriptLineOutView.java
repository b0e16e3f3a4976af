/*
 * Shows one floating notice, pinned to the top of the screen, saying the script connection was
 * lost; tapping its button opens a web page in a browser activity and closes the notice. The
 * static field holds the single live instance. createDialog and showDialog build a dialog only
 * when none exists, and the overridden dismiss clears the field so a later call can build a new
 * one. initView has to run before initData and initListener, because both use the views it looks
 * up.
 */
package com.zalrezo.gundam.fengwoscript.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.wight.base.ui.dialog.floatview.BaseSizeDialog;
import com.zalrezo.util.ScreenUtil;

/**
 * 脚本掉线提醒弹框
 */
public class ScriptLineOutView extends BaseSizeDialog implements View.OnClickListener {

    /**
     * Shared by all callers; null means no notice is currently created or showing.
     */
    private static ScriptLineOutView mDialog = null;

    /**
     * Returns the new dialog without showing it, or null if one already exists, so callers must
     * check for null before calling show on the result.
     */
    public static ScriptLineOutView createDialog(Context context, String content) {
        ScriptLineOutView tempDialog = null;

        if (mDialog == null) {
            mDialog = new ScriptLineOutView(context, content);
            tempDialog = mDialog;
        }
        return tempDialog;
    }

    public static void showDialog(Context context, String content) {
        if (mDialog == null) {
            mDialog = new ScriptLineOutView(context, content);
            mDialog.show();
        }
    }

    public static void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the static field here is what lets showDialog build a fresh notice later;
        // without it, the null guard would block every later call.
        mDialog = null;
    }

    private TextView mContentv;
    private TextView mBackTv;
    private String mContent;

    public ScriptLineOutView(Context context, String content) {
        super(context, R.style.my_dialog);
        setCancelable(true);
        // The body text always comes from this string resource.
        this.mContent = BaseApplication.getInstance().getString(R.string.assist_connect_wrong);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mBackTv.getId()) {
            Uri uri = Uri.parse("http://mp.weixin.qq.com/s?__biz=MzAxNjUzMDQ2Mg==&mid=503252057&idx=1&sn=12ad738d00c98b6523d4a006233018ac#rd");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The browser is started from the application context, which is not an activity, so it
            // needs the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().startActivity(intent);
            ScriptLineOutView.dismissDialog();
        }
    }

    @Override
    public void initDataBeforView() {

    }

    @Override
    public void initView() {
        this.setContentView(R.layout.float_heart_outline);
        mContentv = (TextView) findViewById(R.id.outline_content_tv);
        mBackTv = (TextView) findViewById(R.id.outline_exit_tv);
    }

    @Override
    public void initData() {
        mContentv.setText(mContent);
    }

    @Override
    public void initListener() {
        mBackTv.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setBlurEffect() {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // A dim amount of zero leaves the screen behind the notice undimmed.
        lp.dimAmount = 0;
        this.getWindow().setAttributes(lp);
    }

    @Override
    public void setDialogSize() {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Pinned to the top edge, 20 dp down, as a fixed 296 by 32 dp strip; each dp value is
        // converted to pixels for the current screen.
        getWindow().setGravity(Gravity.TOP);
        lp.y = ScreenUtil.dip2px(getContext(), 20);
        lp.width = ScreenUtil.dip2px(getContext(), 296);
        lp.height = ScreenUtil.dip2px(getContext(), 32);
        this.getWindow().setAttributes(lp);
    }
}
