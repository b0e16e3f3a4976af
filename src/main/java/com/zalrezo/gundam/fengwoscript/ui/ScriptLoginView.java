/*
 * A non-cancelable waiting dialog with a loading animation, shown while a login runs and closed by
 * the login result event. A static field keeps at most one instance: show builds one only when
 * none exists, and dismiss clears the field. The dialog is subscribed to EventBus only while
 * attached to a window, so results posted before attach or after detach never reach it.
 */
package com.zalrezo.gundam.fengwoscript.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.login.LoginPhoneActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.widget.MyToast;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.gundam.wight.base.ui.dialog.floatview.BaseSizeDialog;
import com.zalrezo.util.ScreenUtil;

import de.greenrobot.event.EventBus;

/**
 * 脚本登录Dialog
 */
public class ScriptLoginView extends BaseSizeDialog {

    /**
     * Null whenever no login dialog is showing; set by show and cleared by dismiss.
     */
    private static ScriptLoginView mDialog;

    public static void show(Context context) {
        if (mDialog == null) {
            mDialog = new ScriptLoginView(context);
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

    public ScriptLoginView(Context context) {
        super(context, R.style.my_dialog);
        // Back presses and outside taps cannot close it; only dismissVipLoginView or a login event
        // does.
        setCancelable(false);
    }

    /**
     * EventBus delivers this on the main thread. Type 2 (failed) and type 5 (timed out) send the
     * user to the phone login screen and show a toast. Every event, including any other type, then
     * closes the dialog.
     */
    public void onEventMainThread(VipEvent.LoginStatueEvent event) {
        if (event.mType == 2) {// 登陆失败
            IntentUtil.toHomeResutActivity(getContext(), LoginPhoneActivity.class);
            MyToast.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.again_login_failure));

        } else if (event.mType == 5) {// 登陆超时
            IntentUtil.toHomeResutActivity(getContext(), LoginPhoneActivity.class);
            MyToast.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.out_time_again_login_failure));
        }
        dismissVipLoginView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister call in onDetachedFromWindow, so no subscription outlives the
        // dialog's window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void initDataBeforView() {
    }

    @Override
    public void initView() {
        this.setContentView(R.layout.vip_float_login);
        ImageView iv = (ImageView) findViewById(R.id.iv_anim_loading);
        // Plays a local animated loading image.
        GlideManager.glideForLocalGif(getContext(), iv, R.drawable.pop_42_loading);
    }

    @Override
    public void initData() {

    }


    @Override
    public void initListener() {

    }

    @Override
    public void setDialogSize() {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Centred and 290 dp wide; the height is left as the window attributes already give it.
        getWindow().setGravity(Gravity.CENTER);
        lp.width = ScreenUtil.dip2px(getContext(), 290);
        this.getWindow().setAttributes(lp);
    }
}
