/*
 * Shows at most one non-cancelable dialog with a message and clears stored user info when its data
 * is set up. It offers two buttons: back opens the login-change screen and closes, and reload
 * opens ScriptLoginDialog and starts an automatic login. A static field holds the open instance;
 * showDialog sets it and dismiss clears it. While attached, a receiver on the "0x1_login" local
 * broadcast closes the dialog after any such broadcast, first opening the login-change screen for
 * some login types.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.ui.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.bean.LoginResultV1Info;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.base.BaseSizeDialog;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.util.ScreenUtil;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;

public class ScriptKickedOutDialog extends BaseSizeDialog implements View.OnClickListener {
    private String mContent;
    private TextView mContentv;
    private TextView mBackTv;
    private TextView mReloadTv;
    private static ScriptKickedOutDialog mDialog;

    public static void showDialog(Context context, String message) {
        if (mDialog == null) {
            mDialog = new ScriptKickedOutDialog(context, message);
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
        mDialog = null;
    }

    public ScriptKickedOutDialog(Context context, String message) {
        super(context, R.style.my_dialog);
        mContent = message;
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id, so initView must set mBackTv and mReloadTv before a
        // click can arrive.
        if (v.getId() == mBackTv.getId()) {
            IntentUtil.toLoginChangeActivity(getContext());
            dismissDialog();
        } else if (v.getId() == mReloadTv.getId()) {
            // Reload leaves this dialog open; the login broadcast its receiver handles closes it
            // later.
            ScriptLoginDialog.show(getContext());
            LoginManager.getInstance().loginAutoLoadData();
        }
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
            // For from-type 4, login types 4 and 2 both open the login-change screen; other
            // from-types and login types skip this step.
            if (mLoginFromType == 4) {
                int login_type = intent.getIntExtra("0x1_key_login_type_bundle", -1);
                LoginResultV1Info login_bundle = (LoginResultV1Info) intent.getSerializableExtra("0x1_key_login_bundle");
                if (login_type == 4) {
                    IntentUtil.toLoginChangeActivity(ScriptKickedOutDialog.this.getContext());
                } else if (login_type == 2) {
                    IntentUtil.toLoginChangeActivity(ScriptKickedOutDialog.this.getContext());
                }
            }
            // Runs for every broadcast on the action, whatever its extras, so any login result
            // closes the dialog.
            dismissDialog();
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.vip_float_kickedout);
        mContentv = (TextView) findViewById(R.id.vip_kickedout_content_tv);
        mReloadTv = (TextView) findViewById(R.id.vip_kickedout_reload_tv);
        mBackTv = (TextView) findViewById(R.id.vip_kickedout_back_tv);
    }

    @Override
    public void initData() {
        // Needs initView to have run first, since mContentv is null until then.
        mContentv.setText(mContent);
        LoginManager.getInstance().clearUserInfoForNoToken();
    }

    @Override
    public void initListener() {
        mBackTv.setOnClickListener(this);
        mReloadTv.setOnClickListener(this);
    }

    @Override
    public void setDialogSize() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        lp.width = ScreenUtil.dip2px(getContext(), 298.0F);
        lp.height = ScreenUtil.dip2px(getContext(), 180.0F);
        getWindow().setAttributes(lp);
        // Set here so the back key or an outside touch cannot close the dialog; only the buttons
        // or the receiver close it.
        setCancelable(false);
    }
}
