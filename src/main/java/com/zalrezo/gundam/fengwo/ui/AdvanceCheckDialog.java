package com.zalrezo.gundam.fengwo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.login.LoginPhoneActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.util.ScreenUtil;

import de.greenrobot.event.EventBus;

/**
 * Full-screen activity used as a dialog. It closes on its own button or on a login status event,
 * and the Back key is swallowed.
 */
public class AdvanceCheckDialog extends Activity implements View.OnClickListener {

    private View mOkAndQuitBtn;

    private void initView() {
        mOkAndQuitBtn = findViewById(R.id.okAndQuit);
        mOkAndQuitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                BaseApplication.getInstance().onKillProcess();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_advance_check);
        setDialogSize();
        setBlurEffect();
        initView();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the activity is destroyed, so a finished dialog does not react
        // to login events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread. Type 1 just closes. Type 2 opens the phone login
     * screen first and then closes. Any other type leaves the dialog open.
     */
    public void onEventMainThread(VipEvent.LoginStatueEvent event) {
        if (event.mType == 1) {
            this.finish();
        } else if (event.mType == 2) {
            IntentUtil.toHomeResutActivity(this, LoginPhoneActivity.class);
            this.finish();
        } else if (event.mType == 5) {

        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Sizes the window to the current screen width and height so it covers the whole screen.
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
        // A dim amount of 0 leaves the content behind the window undimmed.
        windowParams.dimAmount = 0.0f;
        window.setAttributes(windowParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for Back consumes it, so Back never closes the dialog. Other keys keep
        // their default handling.
        return (keyCode == KeyEvent.KEYCODE_BACK) ? true : super
                .onKeyDown(keyCode, event);
    }

}
