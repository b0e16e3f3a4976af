/*
 * Shows at most one non-cancelable dialog at a time, holding an OutUserView built from login
 * result info, and closes it on a click or on a matching login broadcast. A static field tracks
 * the open instance: showDialog creates one only while it is null, and dismiss clears it so the
 * next call can show a fresh dialog. While attached to a window, the dialog listens for the
 * "0x1_login" local broadcast.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.ui.view.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.WindowManager;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.base.BaseSizeDialog;
import com.zalrezo.gundam.fengwoscript.ui.OutUserView;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.util.ScreenUtil;

public class OutUserDialog extends BaseSizeDialog implements View.OnClickListener {
    private OutUserView mView;
    private static OutUserDialog mDialog;

    public static void showDialog(Context context, LoginResultV1Info info) {
        // A second call while a dialog is open is ignored, so the info passed in that call is not
        // shown.
        if (mDialog == null) {
            mDialog = new OutUserDialog(context, info);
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
        // Cleared after super.dismiss so that every closing path, static or direct, lets
        // showDialog create a new instance.
        mDialog = null;
    }

    public OutUserDialog(Context context, LoginResultV1Info info) {
        super(context, R.style.my_dialog);

        mView = new OutUserView(getContext(), info, this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter();
        filter.addAction("0x1_login");
        // Registered on attach and unregistered on detach, so the receiver lives only as long as
        // the window.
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
            // Only from-type 3 is handled: login type 2 opens the login-change screen before
            // closing, type 1 just closes, and any other value leaves the dialog open.
            if (mLoginFromType == 3) {
                int login_type = intent.getIntExtra("0x1_key_login_type_bundle", -1);
                if (login_type == 2) {
                    IntentUtil.toLoginChangeActivity(OutUserDialog.this.getContext());
                    dismissDialog();
                } else if (login_type == 1) {
                    dismissDialog();
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        dismissDialog();
    }

    @Override
    public void setDialogSize() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Replaces the base orientation-dependent size with a fixed 298 by 256 dp in both
        // orientations.
        lp.width = ScreenUtil.dip2px(getContext(), 298.0F);
        lp.height = ScreenUtil.dip2px(getContext(), 256.0F);
        getWindow().setAttributes(lp);
    }

    @Override
    public void initView() {
        setContentView(mView);
    }

    @Override
    public void initData() {
        setCancelable(false);
    }

    @Override
    public void initListener() {

    }
}
