/*
 * Settings screen that shows the app version and login state and keeps a set of switches in step
 * with stored boolean preferences. onCreate runs initView, initData and initListenter in that
 * order. Views are found first. The switches are then set from stored values before any listener
 * is attached, so restoring them writes nothing back. Clicks and switch changes go through onClick
 * and onCheckedChanged. Slow work, such as deleting script files or running su, runs off the main
 * thread and reports back through mHandler, which shows toasts and dismisses the wait popup. The
 * update info is kept across recreation in the instance-state bundle.
 */
package com.zalrezo.gundam.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.loadstate.BaseLocalActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.PopupWindowManager;
import com.zalrezo.gundam.model.UpdateInfo;
import com.zalrezo.gundam.redenvelop.view.RedNoDutyView;
import com.zalrezo.gundam.tempr.manage.ThreadPoolManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.UpDateVersionUtil;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.YXFWFileUtils;
import com.zalrezo.gundam.version.VersionManager;
import com.zalrezo.gundam.view.RippleView;
import com.zalrezo.gundam.view.user.CustomSwitch;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.StringUtil;
import com.zalrezo.util.ToastUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @name 设置中心
 */
public class SettingActivity extends BaseLocalActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Switches that mirror stored boolean preferences; each is restored in initMessageOnOff and
     * written back in onCheckedChanged.
     */
    private CustomSwitch csAllMessage, appInstall, mHotKey, autoClearMemory, csNightMessage, csCallStopSctipt;
    // 意见反馈按钮
    private RelativeLayout feedback;

    /**
     * Row shown only when Util.isAdvanceVersion() is true; its text view shows the package name,
     * which copyVipCodeBtn puts on the clipboard.
     */
    private RelativeLayout advanceVipCodeRL;

    private TextView advanceVipCodeTV, copyVipCodeBtn;

    private RelativeLayout checkVersion;

    private RelativeLayout mRlayExitUser;

    /**
     * Main-thread handler built in initData; background work posts what codes 1, CLEAR_SCRIPT_FILE
     * or CLEAR_SCRIPT_FILE_FAIL to it, so it has to exist before any click or switch listener can
     * fire, which the onCreate order ensures.
     */
    private Handler mHandler;

    // 检查更新结果展示
    private TextView findNewVersion, newVersion;
    // 底部
    private LinearLayout mLlayBottomBox;

    // 返回
    private RippleView backIv;

    private RelativeLayout clearScriptFileLayout;

    // 标题
    private TextView activityTitle;

    // 应用内部版本
    private TextView versionTx;

    /**
     * Footer view created once and appended to mLlayBottomBox; the null check keeps a second copy
     * from being added if initView runs again.
     */
    private RedNoDutyView noDutyView;

    // 检查更新界面传值
    private UpdateInfo info;

    /**
     * Both are assigned together by changeCustomSwitchStatus and used to undo the night-message
     * switch 500 ms later; they stay null until that first happens.
     */
    private Timer timer;
    private TimerTask task;

    private TextView quickBtn;

    /**
     * Result codes for deleting script files; both dismiss the wait popup before showing the
     * toast.
     */
    private static final int CLEAR_SCRIPT_FILE = 0x111;
    private static final int CLEAR_SCRIPT_FILE_FAIL = 0x112;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves info under "UPDATE_INFO" so the update details survive recreation, for example
        // after a rotation.
        if (outState != null) {

            outState.putSerializable("UPDATE_INFO", info);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            // Reads the key only if present, so info keeps its current value when nothing was
            // saved.
            if (savedInstanceState.containsKey("UPDATE_INFO")) {
                info = (UpdateInfo) savedInstanceState.getSerializable("UPDATE_INFO");
            }
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Finds every view and sets the first texts; it must run before initData and initListenter,
     * which both use the fields assigned here.
     */
    private void initView() {
        quickBtn = (TextView) this.findViewById(R.id.quick_btn);
        feedback = (RelativeLayout) this.findViewById(R.id.feedback_tx);

        advanceVipCodeRL = (RelativeLayout) this.findViewById(R.id.advanceVipCodeRL);
        advanceVipCodeTV = (TextView) this.findViewById(R.id.advanceVipCodeTV);
        copyVipCodeBtn = (TextView) this.findViewById(R.id.copyVipCodeBtn);

        checkVersion = (RelativeLayout) this.findViewById(R.id.check_version_ly);

        mRlayExitUser = (RelativeLayout) this.findViewById(R.id.exituser_tx);
        findNewVersion = (TextView) this.findViewById(R.id.find_new_version);

        versionTx = (TextView) this.findViewById(R.id.version_tx);
        newVersion = (TextView) this.findViewById(R.id.new_version);
        backIv = (RippleView) this.findViewById(R.id.ab_back_rv);
        csAllMessage = (CustomSwitch) this.findViewById(R.id.message_tween_swc);
        csNightMessage = (CustomSwitch) this.findViewById(R.id.message_tween_nonight_swc);

        csCallStopSctipt = (CustomSwitch) this.findViewById(R.id.cs_call_stop_script);
        appInstall = (CustomSwitch) this.findViewById(R.id.cs_root_install_app);
        mHotKey = (CustomSwitch) this.findViewById(R.id.script_hotkey_switch);
        autoClearMemory = (CustomSwitch) this.findViewById(R.id.sa_auto_clear_memory_switch);
        mLlayBottomBox = (LinearLayout) this.findViewById(R.id.llay_bottom_box);
        activityTitle = (TextView) this.findViewById(R.id.header_name_tv);


        clearScriptFileLayout = (RelativeLayout) findViewById(R.id.sa_clear_script_file_ll);

        activityTitle.setOnClickListener(this);
        if (noDutyView == null) {
            noDutyView = new RedNoDutyView(this, 2);
            mLlayBottomBox.addView(noDutyView);
        }
        // 给版本赋值
        versionTx.setText(getVersionFilterName());

        // The quick button reads "exit login" or "login" by the current state; the matching action
        // is in the exituser_tx case of onClick.
        if (LoginManager.getInstance().isLoginV70()) {
            quickBtn.setText(getString(R.string.exit_login));
        } else {
            quickBtn.setText(getString(R.string.login));
        }

        showNewVersion();

        advanceVipCodeRL.setVisibility(Util.isAdvanceVersion() ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the version text shown on screen from the package version name.
     */
    private String getVersionFilterName() {
        String versionName = UpDateVersionUtil.getPackageVersionName(BaseApplication.getInstance(),
                BaseApplication.getInstance().getPackageName());
        StringBuilder sBuilder = new StringBuilder();
        // String.split takes a regular expression, so "." matches any character followed by 'r';
        // for "1.0.r123" this gives ["1.0", "123"].
        String[] splitArr = versionName.split(".r");
        if (splitArr.length > 1) {
            sBuilder.append(versionName.split(".r")[0]);
            // Appends the last three characters of the full name and a closing parenthesis, so
            // "1.0.r123" becomes "1.0123)"; a name with no match is returned unchanged.
            for (int i = versionName.length() - 3; i < versionName.length(); i++) {
                sBuilder.append(versionName.charAt(i));
            }
            sBuilder.append(")");
        } else {
            sBuilder.append(versionName);
        }
        return sBuilder.toString();
    }

    private void showNewVersion() {
        // Reads the static flag GunDamMainActivity.isNewVersion; exactly one of the two labels is
        // visible afterwards.
        if (GunDamMainActivity.isNewVersion) {
            // 检查更新如果有新版本提示
            findNewVersion.setVisibility(View.VISIBLE);
            newVersion.setVisibility(View.GONE);
        } else {
            // 检查更新如果有是最新版本提示
            findNewVersion.setVisibility(View.GONE);
            newVersion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the text that can be copied, restores the switch states, then creates mHandler.
     */
    private void initData() {
        advanceVipCodeTV.setText(BaseApplication.getInstance().getPackageName());

        initMessageOnOff();

        // Built without a Looper argument, so it binds to the thread that runs initData, which is
        // the main thread because onCreate calls it; this lets worker threads touch views through
        // it.
        mHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    // Code 1 comes from appGetRootPower when the su shell never echoes back, or
                    // when cleanup throws.
                    case 1:
                        ToastUtil.showToast(getApplicationContext(), "ROOT已失效");
                        break;
                    case CLEAR_SCRIPT_FILE:
                        PopupWindowManager.getInstance().dismiss();
                        ToastUtil.showToast(getApplicationContext(), "删除成功");
                        break;
                    case CLEAR_SCRIPT_FILE_FAIL:
                        PopupWindowManager.getInstance().dismiss();
                        ToastUtil.showToast(getApplicationContext(), "删除失败");
                        break;
                }
            }
        };


    }

    // 初始化消息开关状态
    private void initMessageOnOff() {
        // When nothing is stored yet, all-message, night-message, auto-clear-memory and hot-key
        // default to on, while call-stop and root install default to off.
        boolean blCsAllMessage = SharepreferenceUtils.getSharedPreferencesToBoolean(
                MyValues.getInstance().CS_ALL_MESSAGE, true);

        boolean blCsNightMessage = SharepreferenceUtils.getSharedPreferencesToBoolean(
                MyValues.getInstance().CS_NIGHT_MESSAGE, true);

        // 停止脚本时拨打电话开关默认为关闭

        boolean blCsCallStopSctipt = SharepreferenceUtils.getSharedPreferencesToBoolean(
                MyValues.getInstance().CS_CALL_STOP_SCTIPT + LoginManager.getInstance().getUid(), false);

        boolean jmInstall = SharepreferenceUtils.getSharedPreferencesToBoolean(
                MyValues.getInstance().APP_INSTALL_JM, false);

        boolean blAutoClearMemory = SharepreferenceUtils.getSharedPreferencesToBoolean(
                "CS_AUTO_CLEAR_MEMORY", true);

        boolean blCshotKey = SharepreferenceUtils.getSharedPreferencesToBoolean("script_hot_key", true);

        csAllMessage.setChecked(blCsAllMessage);

        csNightMessage.setChecked(blCsNightMessage);

        csCallStopSctipt.setChecked(blCsCallStopSctipt);

        appInstall.setChecked(jmInstall);

        mHotKey.setChecked(blCshotKey);

        autoClearMemory.setChecked(blAutoClearMemory);
    }

    private void initListenter() {
        copyVipCodeBtn.setOnClickListener(this);
        feedback.setOnClickListener(this);

        checkVersion.setOnClickListener(this);
        mRlayExitUser.setOnClickListener(this);
        // Finishes in the ripple-complete callback rather than on click, so the press animation
        // plays before the screen closes.
        backIv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView rv) {
                finish();
            }
        });

        csAllMessage.setOnCheckedChangeListener(this);
        mHotKey.setOnCheckedChangeListener(this);
        csCallStopSctipt.setOnCheckedChangeListener(this);
        appInstall.setOnCheckedChangeListener(this);
        csNightMessage.setOnCheckedChangeListener(this);
        autoClearMemory.setOnCheckedChangeListener(this);
        clearScriptFileLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.sa_clear_script_file_ll:
                // Shows the wait popup first, then deletes on a pool thread; the result goes to
                // mHandler, which closes the popup on the main thread.
                PopupWindowManager.getInstance().getWaitPopForCenter(SettingActivity.this, "删除中...", null);
                ThreadPoolManager.execute(new Runnable() {
                    @Override
                    public void run() {
                        boolean flag = FileUtils.delAllFile(YXFWFileUtils.FILE_DIR_SCRIPT_PATH);
                        if (flag)
                            mHandler.sendEmptyMessage(CLEAR_SCRIPT_FILE);
                        else
                            mHandler.sendEmptyMessage(CLEAR_SCRIPT_FILE_FAIL);
                    }
                });
                break;
            case R.id.check_version_ly:
                // Does nothing unless VersionManager.isCanCheckVersion is set; otherwise it logs
                // the event, shows a waiting popup and starts the check.
                if (VersionManager.isCanCheckVersion) {
                    UMManager.getInstance().onEvent(SettingActivity.this, "设置页面的检查更新");
                    PopupWindowManager
                            .getInstance()
                            .getWaitPopForCenter(
                                    SettingActivity.this,
                                    StringUtil.StrForResId(SettingActivity.this,
                                            R.string.check_version_checking), null);
                    VersionManager.getInstance(SettingActivity.this).checkUpdate(true, false);
                }

                break;

            case R.id.feedback_tx:
                UMManager.getInstance().onEvent(SettingActivity.this, "设置页面的反馈给我们");
                IntentUtil.toHelpCenterActivity(SettingActivity.this);
                break;
            case R.id.copyVipCodeBtn:
                // Uses the older android.text.ClipboardManager; it copies the package name, the
                // same text shown in advanceVipCodeTV.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                String packageName = BaseApplication.getInstance().getPackageName();
                clipboardManager.setText(packageName);
                ToastUtil.showToast(BaseApplication.getInstance(), "已复制成功");
                break;

            case R.id.exituser_tx:
                // 判断登录状态，点击后未登录则跳转登录界面
                if (LoginManager.getInstance().isLoginV70()) {
                    UMManager.getInstance().onEvent(SettingActivity.this, "我的页面内的设置退出当前账号");
                    LoginManager.getInstance().exitLogin(
                            SettingActivity.this,
                            SharepreferenceUtils.getSharedPreferencesToInt(
                                    MyValues.getInstance().GET_App_below, 1));
                } else {
                    UMManager.getInstance().onEvent(SettingActivity.this, "登陆");
                    IntentUtil.toLoginPhoneActivity(this, 1);
                }
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case reads the switch's own isChecked() rather than the isChecked argument; for the
        // switch that fired, the two match.
        switch (buttonView.getId()) {
            case R.id.script_hotkey_switch:
                if (mHotKey.isChecked()) {

                    SharepreferenceUtils.setSharePreferencesToBoolean("script_hot_key", true);

                } else {

                    SharepreferenceUtils.setSharePreferencesToBoolean("script_hot_key", false);

                }
                break;
            case R.id.sa_auto_clear_memory_switch:
                // Keeps CS_AUTO_CLEAR_MEMORY equal to the switch state.
                if (!autoClearMemory.isChecked()) {
                    autoClearMemory.setChecked(false);
                    SharepreferenceUtils.setSharePreferencesToBoolean("CS_AUTO_CLEAR_MEMORY", false);
                } else {
                    SharepreferenceUtils.setSharePreferencesToBoolean("CS_AUTO_CLEAR_MEMORY", true);
                }
                break;
            case R.id.cs_root_install_app:
                // Switching off stores false and shows a toast. Switching on does not store true
                // here; appGetRootPower stores it only after the su shell answers.
                boolean appInstall = this.appInstall.isChecked();
                CLog.d("SHADOW_ZENG", "appInstall.isChecked()=" + appInstall);
                if (!appInstall) {
                    Toast.makeText(this, getString(R.string.already_close_auto_install), Toast.LENGTH_SHORT)
                            .show();
                    SharepreferenceUtils.setSharePreferencesToBoolean(
                            MyValues.getInstance().APP_INSTALL_JM, false);
                } else {
                    appGetRootPower(getPackageCodePath());
                }
                break;
            case R.id.cs_call_stop_script:
                // 停止脚本拨打电话开关
                boolean bNow = csCallStopSctipt.isChecked();
                SharepreferenceUtils.setSharePreferencesToBoolean(
                        MyValues.getInstance().CS_CALL_STOP_SCTIPT + LoginManager.getInstance().getUid(), bNow);
                break;
            case R.id.message_tween_swc:
                // Turning all messages off also unchecks the night switch and clears its
                // preference, so night messages are never left on while all messages are off.
                if (!csAllMessage.isChecked()) {
                    csNightMessage.setChecked(false);
                    SharepreferenceUtils.setSharePreferencesToBoolean(
                            MyValues.getInstance().CS_NIGHT_MESSAGE, false);

                    SharepreferenceUtils.setSharePreferencesToBoolean(
                            MyValues.getInstance().CS_ALL_MESSAGE, false);
                } else {

                    SharepreferenceUtils.setSharePreferencesToBoolean(
                            MyValues.getInstance().CS_ALL_MESSAGE, true);
                }
                break;
            case R.id.message_tween_nonight_swc:
                if (!csNightMessage.isChecked()) {

                    SharepreferenceUtils.setSharePreferencesToBoolean(
                            MyValues.getInstance().CS_NIGHT_MESSAGE, false);

                } else {
                    // Night messages cannot be turned on while all messages are off. After the
                    // toast, changeCustomSwitchStatus must run first because it creates timer and
                    // task. Then, 500 ms later, the switch is turned back off and the preference
                    // cleared.
                    if (!csAllMessage.isChecked()) {

                        ToastUtil.showToast(SettingActivity.this,
                                getString(R.string.please_open_the_message_notification));
                        changeCustomSwitchStatus();
                        timer.schedule(task, 500);
                    } else {
                        SharepreferenceUtils.setSharePreferencesToBoolean(
                                MyValues.getInstance().CS_NIGHT_MESSAGE, true);
                    }
                }
                break;
        }

    }

    /**
     * Makes a new Timer and a TimerTask whose run posts what 1 to a handler created here. The
     * Timer fires on its own thread, so the switch is changed in that handler, which is bound to
     * the main thread because this method is called from a switch callback. Each call replaces the
     * previous timer and task.
     */
    public void changeCustomSwitchStatus() {
        try {
            timer = new Timer();
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    csNightMessage.setChecked(false);
                    SharepreferenceUtils.setSharePreferencesToBoolean(
                            MyValues.getInstance().CS_NIGHT_MESSAGE, false);
                }
            };
            task = new TimerTask() {

                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a new thread, opens an su shell and writes a chmod go-w on the given APK path, followed
     * by "echo return" and exit. It reads the shell's output until it ends. Seeing a "return" line
     * shows the commands ran, so APP_INSTALL_JM is stored as true.
     */
    public void appGetRootPower(final String pkgCodePath) {

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                boolean bTem = true;

                String cmd = "chmod go-w " + pkgCodePath;

                Process process = null;
                DataOutputStream os = null;
                BufferedReader br = null;

                try {

                    process = Runtime.getRuntime().exec("su");
                    os = new DataOutputStream(process.getOutputStream());
                    os.writeBytes(cmd + "\n");
                    os.writeBytes("echo return\n");
                    os.writeBytes("exit\n");
                    br = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String temp;
                    StringBuilder sb = new StringBuilder();
                    while ((temp = br.readLine()) != null) {
                        sb.append(temp + "\n");
                        CLog.e("TMS", "temp==" + temp);

                        if ("return".equalsIgnoreCase(temp)) {
                            bTem = false;
                            CLog.e("TMS", "----------" + sb.toString());

                            SharepreferenceUtils.setSharePreferencesToBoolean(
                                    MyValues.getInstance().APP_INSTALL_JM, true);
                        }
                    }
                    // No "return" line was read, for example when su refused and the shell printed
                    // nothing, so code 1 is posted 800 ms later to show the failure toast.
                    if (bTem) {
                        mHandler.sendEmptyMessageDelayed(1, 800);
                    }
                    process.waitFor();
                } catch (Exception e) {
                    // Exceptions from starting or reading the shell are only logged here; the
                    // finally block still runs the cleanup.
                    CLog.e("TMS", "异常：" + e.getMessage());
                } finally {
                    try {
                        if (os != null) {
                            os.flush();
                            os.close();
                        }

                        if (br != null) {
                            br.close();
                        }
                        // If su could not be started, process is still null, so this call throws,
                        // and the catch below posts code 1 at once.
                        process.destroy();
                    } catch (Exception e) {
                        mHandler.sendEmptyMessage(1);
                    }
                }
            }
        });
        thread.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before initView so that findViewById finds the views.
        super.onCreate(savedInstanceState);
        setAutoJniShow(true);
        setCommon_View(R.layout.activity_settings);

        initView();
        initData();
        initListenter();
    }

}
