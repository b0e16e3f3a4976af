/*
 * Shows a fixed-size, non-cancelable dialog when the user is forced offline; it displays the given
 * message and clears stored user info as soon as its data is set up. One button goes to phone
 * login and the other retries an automatic login. While attached, the dialog listens on EventBus
 * for login-status events that decide where to go next and usually close it. A static reference
 * keeps the shown instance tracked.
 */
package com.zalrezo.gundam.fengwoscript.ui;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.login.LoginPhoneActivity;
import com.zalrezo.gundam.fengwoscript.ui.pop.AdvanceOwnerDialog;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.gundam.wight.base.ui.dialog.floatview.BaseSizeDialog;
import com.zalrezo.util.ScreenUtil;

import de.greenrobot.event.EventBus;

/**
 * @Description功能描述: 用户被强制踢下线时弹出
 */
public class ScriptKickedOutDialog extends BaseSizeDialog implements View.OnClickListener {

    private static ScriptKickedOutDialog mDialog = null;

    private TextView mContentv;
    private TextView mReloadTv;
    private TextView mBackTv;

    private String mContent;

    public static ScriptKickedOutDialog createDialog(Context mContext, String content) {
        ScriptKickedOutDialog mDialog = null;
        // Returns the new dialog only when none is tracked, otherwise null; the caller must show
        // it.
        if (ScriptKickedOutDialog.mDialog == null) {
            ScriptKickedOutDialog.mDialog = new ScriptKickedOutDialog(mContext, content);
            mDialog = ScriptKickedOutDialog.mDialog;
        }
        return mDialog;
    }

    public static void showDialog(Context mContext, String content) {
        // If a dialog is already tracked, this call does nothing and its content string is
        // dropped.
        if (mDialog == null) {
            mDialog = new ScriptKickedOutDialog(mContext, content);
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

    public ScriptKickedOutDialog(Context context, String content) {
        super(context, R.style.my_dialog);
        this.mContent = content;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBackTv.getId()) {
            IntentUtil.toHomeResutActivity(getContext(), LoginPhoneActivity.class);
            dismissDialog();
        } else if (v.getId() == mReloadTv.getId()) {
            // Reload leaves the dialog open: it starts an automatic login and shows
            // ScriptLoginView, and a later LoginStatueEvent is what closes this dialog.
            LoginManager.getInstance().loginAutoLoadData();
            ScriptLoginView.show(getContext());
        }
    }

    /**
     * EventBus delivers this on the main thread while the dialog is attached. Type 4 shows
     * OutUserDialog, type 2 opens phone login, and types 7 or 8 call toScriptService with 2 and
     * start AdvanceOwnerDialog carrying the type. Every path ends by dismissing, except 7 or 8 on
     * a non-advance build, which returns early and leaves the dialog up.
     */
    public void onEventMainThread(VipEvent.LoginStatueEvent event) {
        if (event.mType == 4) {
            OutUserDialog.showDialog(getContext(), event.mInfo);
        } else if (event.mType == 2) {
            IntentUtil.toHomeResutActivity(getContext(), LoginPhoneActivity.class);
        } else if (event.mType == 8
                || event.mType == 7) {
            if (!Util.isAdvanceVersion()) {
                return;
            }
            IntentUtil.toScriptService(getContext(), 2);
            Intent intent = IntentUtil.toHomeResutIntent(getContext(), AdvanceOwnerDialog.class);
            intent.putExtra(AdvanceOwnerDialog.class.getName(), event.mType);
            getContext().startActivity(intent);
        }

        dismissDialog();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limit event delivery to the time the
        // dialog is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void initView() {
        setContentView(R.layout.vip_float_kickedout);
        mContentv = (TextView) findViewById(R.id.vip_kickedout_content_tv);
        mReloadTv = (TextView) findViewById(R.id.vip_kickedout_reload_tv);
        mBackTv = (TextView) findViewById(R.id.vip_kickedout_back_tv);
    }

    @Override
    public void initData() {
        mContentv.setText(mContent);
        // User info is cleared at setup, before any button is pressed.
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
        // Not cancelable, so the back key and outside taps cannot close it; only the buttons or a
        // login event do.
        setCancelable(false);
    }

}
