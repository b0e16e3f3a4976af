/*
 * Shows at most one non-cancelable waiting dialog with a loading layout until a "0x1_login" local
 * broadcast arrives, then closes it. The static field holds the open instance: show creates one
 * only while it is null, and dismiss clears it. As a result, dismissVipLoginView does nothing when
 * no dialog is shown. The receiver is registered on attach and removed on detach.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.ui.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.bean.LoginResultV1Info;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.base.BaseSizeDialog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.util.ScreenUtil;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;

public class ScriptLoginDialog extends BaseSizeDialog {
    private static ScriptLoginDialog mDialog;

    public static void show(Context context) {
        if (mDialog == null) {
            mDialog = new ScriptLoginDialog(context);
            mDialog.show();
        }
    }

    public static void dismissVipLoginView() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mDialog = null;
    }

    public ScriptLoginDialog(Context context) {
        super(context, R.style.my_dialog);
        // Cancelable is turned off at construction, so back presses and outside touches cannot
        // close it; only a broadcast or dismissVipLoginView can.
        setCancelable(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter();
        filter.addAction("0x1_login");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mLoginReceive, filter);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mLoginReceive);
    }

    private BroadcastReceiver mLoginReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            int mLoginFromType = intent.getIntExtra("0x1_key_login_from_type", -1);
            if (mLoginFromType == 4) {
                int login_type = intent.getIntExtra("0x1_key_login_type_bundle", -1);
                LoginResultV1Info login_bundle = (LoginResultV1Info) intent.getSerializableExtra("0x1_key_login_bundle");
                // The login-change screen opens before closing only for from-type 4 with login
                // type 5 or 2.
                if (login_type == 5 || login_type == 2) {
                    IntentUtil.toLoginChangeActivity(ScriptLoginDialog.this.getContext());
                }
            }
            // Called for every broadcast on the action, so any login result ends the wait.
            dismissVipLoginView();
        }
    };

    @Override
    public void initDataBeforView() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.vip_float_login);
        ImageView mLoadTv = (ImageView) findViewById(R.id.iv_anim_loading);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void setDialogSize() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        // Only the width is fixed, at 290 dp; the height keeps whatever value the window
        // attributes already held.
        lp.width = ScreenUtil.dip2px(getContext(), 290.0F);
        getWindow().setAttributes(lp);
    }
}
