package com.zalrezo.gundam.fengwo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalrezo.gundam.activity.login.LoginPhoneActivity;
import com.zalrezo.gundam.fengwoscript.ui.OutUserView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.util.ScreenUtil;

import de.greenrobot.event.EventBus;

/**
 * Full-screen activity used as a dialog. It closes on a click or on a login status event, and
 * ignores the Back key.
 */
public class OutUser1Dialog extends Activity  implements View.OnClickListener{
    private OutUserView mView;
    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = new OutUserView(this, (LoginResultV1Info) getIntent().getSerializableExtra(LoginResultV1Info.class.getName()), this);
        setContentView(mView);
        setDialogSize();
        setBlurEffect();
        LoginManager.getInstance().clearUserInfo();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery once destroyed, so a finished activity gets no login events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Type 1 closes. Type 2 opens the phone login screen and then closes.
     * Other types change nothing.
     */
    public void onEventMainThread(VipEvent.LoginStatueEvent event){
        if(event.mType==1){
            this.finish();
        }else if(event.mType==2){
            IntentUtil.toHomeResutActivity(this, LoginPhoneActivity.class);
            this.finish();
        }else if(event.mType==5){

        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Makes the window as large as the current screen.
     */
    public void setDialogSize() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ScreenUtil.getCurrentScreenWidth1(this);
        layoutParams.height = ScreenUtil.getCurrentScreenHeight1(this);
        getWindow().setAttributes(layoutParams);
    }

    public void setBlurEffect() {
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // No dimming behind the window.
        windowParams.dimAmount = 0.0f;
        window.setAttributes(windowParams);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so it cannot close this screen. Other keys go to the default handler.
        return (keyCode == KeyEvent.KEYCODE_BACK) ? true : super
                .onKeyDown(keyCode, event);
    }
}
