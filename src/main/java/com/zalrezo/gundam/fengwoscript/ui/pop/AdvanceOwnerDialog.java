/*
 * Shows a full-screen, undimmed dialog-style activity in one of two modes, chosen by an int extra
 * keyed by this class's name: mode 7 shows the owner icon and login button, and mode 8 shows the
 * not-usable icon and the download area. onCreate sizes the window, reads the mode and binds the
 * views, then registers with EventBus and registers a broadcast receiver; onDestroy undoes both
 * registrations. The receiver redraws the download progress bar and relabels the button from
 * download and connectivity broadcasts. A LoginStatueEvent of type 1 closes the activity, and the
 * Back key is swallowed.
 */
package com.zalrezo.gundam.fengwoscript.ui.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.login.LoginPhoneActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwoscript.ui.CustomProgressButton;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.view.UpdateProgress;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.gundam.wight.base.ui.MyToast;
import com.zalrezo.util.ScreenUtil;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;
import com.umeng.socialize.utils.DeviceConfig;

import de.greenrobot.event.EventBus;

public class AdvanceOwnerDialog extends Activity implements View.OnClickListener {
    private UpdateProgress mDownLoadProgress;

    private View mOwnerIcon, mOwnerBtn, mNoUseIcon;

    private RelativeLayout mDownNewVerRL;

    private CustomProgressButton mNoUseBtn;

    /**
     * Mode read from the launching intent, 7 when the extra is absent; only 7 and 8 change any
     * visibility, and onResume also checks for 8.
     */
    private int mFlag;


    /**
     * Must run after setContentView and after mFlag is read, because findViewById needs the layout
     * and setUIByFlag reads the mode.
     */
    public void initView() {
        mOwnerIcon = findViewById(R.id.ownerIcon);
        mOwnerBtn = findViewById(R.id.ownerBtn);
        mNoUseIcon = findViewById(R.id.noUseIcon);
        mDownNewVerRL = (RelativeLayout) findViewById(R.id.downNewVersion);
        mNoUseBtn = (CustomProgressButton) findViewById(R.id.noUseBtn);
        mDownLoadProgress = (UpdateProgress) findViewById(R.id.updateProgress);

        setUIByFlag();
        initListener();

    }

    /**
     * Each mode hides the other group before showing its own; any other value leaves the layout's
     * own visibility untouched.
     */
    private void setUIByFlag() {
        switch (mFlag) {
            case 7:
                setNoUseView(false);
                setOwnerView(true);
                break;

            case 8:
                setOwnerView(false);
                setNoUseView(true);
                break;
        }
    }

    /**
     * 设置暂不使用UI
     * 
     * @param isShow
     */
    private void setNoUseView(boolean isShow) {
        mNoUseIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mDownNewVerRL.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置登录status UI
     * 
     * @param isShow
     */
    private void setOwnerView(boolean isShow) {
        mOwnerBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mOwnerIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void initListener() {
        // Posts a LoginStatueEvent of type 9, clears IntentUtil.mLoginSuccessIsToIndexView, then
        // opens LoginPhoneActivity with the TO_OPEN_LOGINPHONE_PAGE extra set to 1; this dialog is
        // not finished here.
        mOwnerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new VipEvent.LoginStatueEvent(null, 9));
                IntentUtil.mLoginSuccessIsToIndexView = false;
                Intent intent = new Intent(v.getContext(), LoginPhoneActivity.class);
                // The context comes from the clicked view, and FLAG_ACTIVITY_NEW_TASK lets
                // startActivity work even when that context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(MyValues.getInstance().TO_OPEN_LOGINPHONE_PAGE, 1);
                v.getContext().startActivity(intent);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // which happens if registerBroadcastReceiver failed; the catch keeps onDestroy from
        // crashing in that case.
        try {
            unregisterReceiver(myReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus finds this handler by its onEventMainThread name and calls it on the UI thread;
     * type 1 finishes the activity and every other type does nothing.
     */
    public void onEventMainThread(VipEvent.LoginStatueEvent event) {
        if (event.mType == 1) {
            finish();
        } else if (event.mType == 5) {

        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Stretches the window to the current screen width and height from ScreenUtil, so the dialog
     * covers the whole screen.
     */
    public void setDialogSize() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtil.getCurrentScreenWidth1(this);
        params.height = ScreenUtil.getCurrentScreenHeight1(this);
        getWindow().setAttributes(params);
    }

    public void setBlurEffect() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A dimAmount of 0 leaves whatever is behind the window undimmed.
        params.dimAmount = 0f;
        window.setAttributes(params);
    }


    @Override
    public boolean onKeyDown(int _keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (_keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes Back, so it can't dismiss the dialog; other keys get the
            // default handling.
            return true;
        }
        return super.onKeyDown(_keyCode, event);
    }



    /**
     * Listens for the app's UPLOAD_PROGRESS action and for connectivity changes; a failure is only
     * printed, which leaves the receiver unregistered.
     */
    public void registerBroadcastReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(MyValues.getInstance().UPLOAD_PROGRESS);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(myReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterReceiver() {
        DeviceConfig.context.unregisterReceiver(myReceiver);

    }

    /** 监听广播 */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 断网时进度条换成失败的样式
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false) && mDownLoadProgress != null) {
                    mDownLoadProgress.setProgressDrawable(BaseApplication.getInstance().getResources().getDrawable(R
                            .drawable.progressbar_update_failed));
                }
                return;
            }
            // 下载状态在 "cancel" 里, 进度在 "numProgress" 里
            String statusStr = intent.getStringExtra("cancel");
            // A missing or empty status is ignored, so a broadcast without a "cancel" extra
            // changes nothing.
            if (TextUtils.isEmpty(statusStr)) {
                return;
            }
            // Both "cancel" and "loading" restore the normal drawable and set the progress from
            // "numProgress", 0 when absent; only "cancel" relabels the button. Example: status
            // "Loading" with numProgress 42 puts the bar at 42 in the normal style and leaves the
            // label alone.
            if (statusStr.equalsIgnoreCase("cancel") || statusStr.equalsIgnoreCase("loading")) {
                if (statusStr.equalsIgnoreCase("cancel") && mNoUseBtn != null) {
                    mNoUseBtn.setText("继续");
                }
                if (mDownLoadProgress != null) {
                    mDownLoadProgress.setProgressDrawable(BaseApplication.getInstance().getResources().getDrawable(R
                            .drawable.progressbar_update_new));
                    mDownLoadProgress.setProgress(intent.getIntExtra("numProgress", 0));
                }
            } else if (statusStr.equalsIgnoreCase("failed")) {
                // On "failed" the bar keeps its current value but switches to the failed drawable
                // after the network-failure toast.
                MyToast.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string
                        .network_connect_failure));
                if (mDownLoadProgress != null) {
                    mDownLoadProgress.setProgressDrawable(BaseApplication.getInstance().getResources().getDrawable(R
                            .drawable.progressbar_update_failed));
                }
            } else if (statusStr.equalsIgnoreCase("open")) {
                if (mNoUseBtn != null) {
                    mNoUseBtn.setText("打开");
                }
            } else if (statusStr.equalsIgnoreCase("down_gjb")) {
                if (mNoUseBtn != null) {
                    mNoUseBtn.setText(R.string.pop_download_advanced_btn);
                }
            }
        }

    };

    /**
     * In mode 8 the download button is reset by reinit each time the activity comes back to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ((null != mNoUseBtn) && (8 == mFlag)) {
            mNoUseBtn.reinit();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_advance_owner);
        setDialogSize();
        setBlurEffect();
        // 7: 账号不是高级版的主人, 需登录; 8: 暂不能使用, 下载新版本
        mFlag = getIntent().getIntExtra(AdvanceOwnerDialog.class.getName(), 7);
        initView();
        // Registered only after initView, and undone in onDestroy.
        EventBus.getDefault().register(this);
        registerBroadcastReceiver();
    }

}
