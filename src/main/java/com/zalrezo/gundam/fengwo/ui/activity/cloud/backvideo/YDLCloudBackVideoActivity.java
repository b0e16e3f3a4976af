/*
 * Shows a remote video session for one order and handles the session's lifecycle. onStart reads
 * the order and session details from the intent and builds a presenter. It then either reattaches
 * to an existing session (statue 1) or starts a new one through QCInterface, initialising the SDK
 * first if needed. SDK callbacks in callbackEvent are turned into numbered messages for a
 * main-looper Handler, which drives the presenter's overlay views, a 20-second heartbeat,
 * script-status replies and a 10-minute inactivity exit. Errors go through unifiedExport, and
 * onStop detaches and finishes, so the screen never outlives being hidden.
 */
package com.zalrezo.gundam.fengwo.ui.activity.cloud.backvideo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import garvalix.CallbackEvent;
import garvalix.FengWooPlugin;
import garvalix.QCIDefinition;
import garvalix.QCIErr;
import garvalix.QCInterface;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.respone.YDLCommandXYBResponeInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderInfo;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.presenter.cloud.backvideo.YDLCloudBackVideoPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudVisualizationActivity;
import com.zalrezo.gundam.fengwo.ui.view.dialog.visualization.YDLErrorTipsDialog;
import com.zalrezo.gundam.fengwo.ui.view.dialog.visualization.YDLScriptRunLoadingDialog;
import com.zalrezo.gundam.fengwo.ui.view.dialog.visualization.YDLUseInstructionsDialog;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.manager.ydl.YDLCommandManager;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.LogRecordUtils;
import com.zalrezo.util.ToastUtil;
import com.qicloud.sdk.common.Common;

import de.greenrobot.event.EventBus;

public class YDLCloudBackVideoActivity extends BaseLocalActionbarActivity implements
        IYDLCloudVisualizationActivity {

    /**
     * Order id from the intent, -1 when absent; passed as a string session key to attachApp and
     * startApp, and as the ORDER_ID_KEY plugin parameter.
     */
    public long                             OrderID;
    /**
     * Mode from the intent, default 1. A value of 1 attaches to XBYSessionID and any other value
     * starts the app anew; it is also passed into every unifiedExport report.
     */
    public int                              statue;
    /**
     * App identifier for startApp. When the order info has both ver_code and file_md5, it becomes
     * name-ver-md5, e.g. pkg-12-abc.
     */
    public String                           packageName;
    /**
     * Null until the loading callback delivers it; every overlay view the handler adds is placed
     * in this container.
     */
    private RelativeLayout                  rootlayout;
    private YDLCloudBackVideoPresenter      mPresenter;
    /**
     * Seeded from the intent and replaced by the id returned from a successful start.
     * sessionIdIsNullClose finishes only when it is non-empty.
     */
    private String XBYSessionID;
    private YGJOrderInfo                    ydjOrderInfo;
    /**
     * Copied into YDLManager.currentOrderTimeOut in onStart; 0 when the intent lacks it.
     */
    private long                            secondsMillons;
    private String ServiceName;//服务名
    private String ServicePackageName;//包名
    /**
     * Written on the main thread and read through isShowVedio(); becomes true once the first frame
     * has arrived.
     */
    private volatile boolean isShowVedio = false;
    /**
     * Holds 0 or 1, which equal ActivityInfo SCREEN_ORIENTATION_LANDSCAPE and
     * SCREEN_ORIENTATION_PORTRAIT, so setScreenState can pass it straight to
     * setRequestedOrientation.
     */
    private volatile int screentState = 0;//默认横屏

    /**
     * SDK callbacks. UI work is handed to handler as messages instead of being done inline.
     */
    private CallbackEvent callbackEvent = new CallbackEvent() {
        @Override
        public void getVideoDelay(long delay) {

        }

        // Anything but RESUME_SUCCESS is treated as failure. A missing session starts a fresh one
        // via message 4374; any other error is logged and reported.
        @Override
        public void onAttachResult(QCIErr qciErr, String desc) {
            CLog.i(YDLManager.class.getSimpleName(), "onAttachResult ......." + qciErr + ">>>des:" + desc);
            if (qciErr != QCIErr.QCIErr_RESUME_SUCCESS) {
                if (qciErr == QCIErr.QCIErr_SESSION_NOT_FOUND) {
                    Message message = handler.obtainMessage();
                    message.what = 4374;
                    handler.sendMessage(message);
                } else {
                    LogRecordUtils.writeXBYErrorToFile("onAttachResult", qciErr, desc);
                    unifiedExport(2, "" + qciErr.name(), desc);
                }
            }
        }

        @Override
        public void onCloseResult(QCIErr qciErr, String desc) {
            Log.i(YDLManager.class.getSimpleName(), "onCloseResult ......." + qciErr + ">>>des:" + desc);
            // A non-success close is logged and reported, but the screen stays open.
            if (qciErr != QCIErr.QCIErr_CLOSE_APP_SUCCESS) {
                LogRecordUtils.writeXBYErrorToFile("onCloseResult", qciErr, desc);
                unifiedExport(2, "" + qciErr.name(), desc);
            }
        }

        @Override
        public void onDetachResult(QCIErr qciErr, String desc) {
            Log.i(YDLManager.class.getSimpleName(), "onAttachResult ......." + qciErr + ">>>des:" + desc);
            if (qciErr != QCIErr.QCIErr_START_APP_SUCCESS) {
                LogRecordUtils.writeXBYErrorToFile("onDetachResult", qciErr, desc);
            }
        }

        // Posts 275 with the returned string whatever the outcome. On success that string becomes
        // the session id. On failure it is reported, and the screen closes only if a session id
        // was already known, e.g. one taken from the intent.
        @Override
        public void onStartAppResult(QCIErr qciErr, String s) {
            CLog.i(YDLManager.class.getSimpleName(), "onStartAppResult qciErr :" + qciErr + ">>>s : " + s);
            Message msg = Message.obtain();
            msg.what = 275;
            msg.obj = s;
            handler.sendMessage(msg);
            if (qciErr == QCIErr.QCIErr_START_APP_SUCCESS) {
                XBYSessionID = s;
            } else {
                LogRecordUtils.writeXBYErrorToFile("onStartAppResult", qciErr, s);
                unifiedExport(2, "" + qciErr.name(), s);
                sessionIdIsNullClose();
            }
        }

        @Override
        public void onDisconnect(QCIErr qciErr) {
            CLog.i(YDLManager.class.getSimpleName(), "onDisconnect qciErr :" + qciErr);
            // A disconnect is reported, but the activity is not closed here.
            if (qciErr != QCIErr.QCIErr_START_APP_SUCCESS) {
                LogRecordUtils.writeXBYErrorToFile("onDisconnect", qciErr, "null");
                unifiedExport(2, "" + qciErr.name(), "onDisconnect");
            }
        }

        @Override
        public void onCrash() {
            CLog.i(YDLManager.class.getSimpleName(), "onCrash");
            // A crash is recorded under the INSTALL_FAIL name and closes the screen under the same
            // session-id rule as a failed start.
            LogRecordUtils.writeXBYErrorToFile("onCrash", QCIErr.QCIErr_INSTALL_FAIL, "null");
            unifiedExport(2, "" + QCIErr.QCIErr_INSTALL_FAIL.name(), "onCrash");
            sessionIdIsNullClose();
        }

        // Message 274 also starts the heartbeat loop and marks the video as shown.
        @Override
        public void getView(View view) {
            // 画面已就绪，显示控制栏
            handler.sendEmptyMessage(274);
        }

        @Override
        public void getAudioDelay(long delay) {

        }

        @Override
        public void loading(RelativeLayout relativeLayout) {
            // The container is stored before 273 is posted, so the handler adds the
            // touch-intercept and loading views to a non-null layout.
            rootlayout = relativeLayout;
            handler.sendEmptyMessage(273);
        }

        @Override
        public void onQIKeyClick(View view) {

        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
            // Orientation changes are posted to the handler from autoRotateScreen.
            autoRotateScreen(videoWidth, videoHeight);
        }

        @Override
        public void onVideoTouchEvent(MotionEvent onVideoTouchEvent) {

        }

        // replyMessage is given the handler and returns either a message to dispatch or null; null
        // replies are dropped.
        @Override
        public void sendClientMsg(Object obj) {
            // 设备的回复交给主线程按指令处理
            Message reply = YDLCommandManager.getInstance().replyMessage(handler, obj);
            if (reply != null) {
                handler.sendMessage(reply);
            }
        }
    };

    /**
     * The base-class setup hooks are left empty; all setup runs in onStart.
     */
    @Override
    public void initDataBeforView() {

    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * All setup runs here rather than in onCreate. onStop always finishes the activity, so each
     * instance goes through this once. Presenter events registered here are unregistered in
     * onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        OrderID = getIntent().getLongExtra("INTENT_KEY_ORDER_ID", -1);
        statue = getIntent().getIntExtra("INTENT_KEY_STATUE", 1);
        packageName = getIntent().getStringExtra("INTENT_KEY_GAME_PACKAGE");
        ydjOrderInfo = getIntent().getParcelableExtra("INTENT_KEY_YGJ_ORDER_INFO");
        // The version suffix is added only when both ver_code and file_md5 are non-empty;
        // otherwise the bare package name is used.
        if (ydjOrderInfo != null && !TextUtils.isEmpty(ydjOrderInfo.ver_code) && !TextUtils.isEmpty(ydjOrderInfo.file_md5)) {
            packageName = packageName + "-" + ydjOrderInfo.ver_code + "-" + ydjOrderInfo.file_md5;
        }
        secondsMillons = getIntent().getLongExtra("INTENT_KEY_SECONDS_MILLONS", 0);
        YDLManager.getInstance().currentOrderTimeOut = secondsMillons;
        XBYSessionID = getIntent().getStringExtra("INTENT_KEY_SESSION_ID");
        ServiceName = getIntent().getStringExtra("INTENT_KEY_SERVICENAME");
        ServicePackageName = getIntent().getStringExtra("INTENT_KEY_SERVICEPACKAGENAME");
        mPresenter = new YDLCloudBackVideoPresenter(OrderID, this, ydjOrderInfo);
        mPresenter.registerEvent();
        showUseInstructionsDialog();
        initXBYSdk();
    }

    /**
     * If the SDK is already initialised, this attaches or starts at once. Otherwise it initialises
     * the SDK and resumes on the main thread: 276 on success repeats the attach/start choice, and
     * 277 on failure reports INITFAILED.
     */
    private void initXBYSdk(){
        if (YDLManager.getInstance().isInit) {
            if (statue == 1) {
                Log.i(YDLManager.class.getSimpleName(), "QCInterface.getInstance().attachApp");
                QCInterface.getInstance().attachApp("" + OrderID, XBYSessionID, QCIDefinition.QCIDefinition_Fluent, null, YDLCloudBackVideoActivity.this, callbackEvent);
            } else {
                Log.i(YDLManager.class.getSimpleName(), "QCInterface.getInstance().startApp");
                FengWooPlugin fengWooPlugin = new FengWooPlugin();
                // Empty service name or package name from the intent fall back to fixed defaults.
                fengWooPlugin.setPluginData(TextUtils.isEmpty(ServiceName) ? "com.zalrezo.ygj" : ServiceName, TextUtils.isEmpty(ServicePackageName) ? "com.zalrezo.ygj.PcService" : ServicePackageName);//  服务名    包名
                fengWooPlugin.addParams("ORDER_ID_KEY", "" + OrderID);
                QCIDefinition videoQualityIndex = QCIDefinition.QCIDefinition_Fluent;
                QCInterface.getInstance().startApp(false, packageName, fengWooPlugin, videoQualityIndex, "" + OrderID, true, false, YDLCloudBackVideoActivity.this, callbackEvent);
            }
        } else {
            YDLManager.getInstance().initXBY(new YDLManager.YDLCallback() {
                @Override
                public void callBack(boolean isSuccess) {
                    if (isSuccess) {
                        handler.sendEmptyMessage(276);
                    } else {
                        handler.sendEmptyMessage(277);
                    }
                }
            });
        }
    }

    /**
     * Leaving the screen ends it: onStop posts the auto-screenshot event, detaches from the SDK,
     * unregisters presenter events, clears pending work and finishes.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().post(new CloudHookEvent.onAutoShotScreen());
        YDLManager.getInstance().isPlayFinish = false;

        CLog.i(YDLUseInstructionsDialog.class.getSimpleName(), "YDLCloudBackVideoActivity --- onStop");
        QCInterface.getInstance().detachApp(604800L, callbackEvent);
        mPresenter.unRegisterEvent();
        hideUseInstructionsDialog();
        // Passing null removes every pending message and runnable, which stops the 20-second
        // heartbeat loop and the inactivity exit.
        handler.removeCallbacksAndMessages(null);
        LogRecordUtils.writeXBYSendwebToFile(OrderID, 0 , "Activity接收关闭的事件" ,"onStop()");
        finish();
    }

    @Override
    protected void onDestroy() {
        CLog.i(YDLUseInstructionsDialog.class.getSimpleName(), "YDLCloudBackVideoActivity --- onDestroy");
        LogRecordUtils.writeXBYSendwebToFile(OrderID, 0 , "Activity接收关闭的事件" ,"onDestroy()");
        super.onDestroy();
    }

    /**
     * Main-thread dispatcher for every message code in this activity, so presenter and view calls
     * run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(android.os.Message msg) {
            // Posted by loading(): adds the touch-intercept and loading overlays to the SDK's
            // container.
            if (msg.what == 273) {
                mPresenter.addInterceptTouchView(YDLCloudBackVideoActivity.this, rootlayout);
                mPresenter.addLoadingView(YDLCloudBackVideoActivity.this, rootlayout);
            } else if (msg.what == 272) {
                // The heartbeat reschedules itself every 20 seconds until onStop clears the queue.
                mPresenter.sendHeart();
                sendEmptyMessageDelayed(272, 1000 * 20);
            } else if (msg.what == 274) {
                // First frame is ready: the loading view is swapped for the control bars, the
                // heartbeat starts, script status is queried and the video is marked as shown.
                hideLoadingIv();
                //初始化控制栏
                mPresenter.addControlView(YDLCloudBackVideoActivity.this, rootlayout);
                mPresenter.addControlScriptView(YDLCloudBackVideoActivity.this, rootlayout);
                mPresenter.sendHeart();
                sendEmptyMessageDelayed(272, 1000 * 20);
                mPresenter.checkScriptStatus(); //检查下脚本状态
                isShowVedio = true;
                // The back-video touch view receives this handler so it can post messages back
                // here.
                mPresenter.addBackVideoTouchView(YDLCloudBackVideoActivity.this, rootlayout, this);

            } else if (msg.what == 275) {
                if (statue != 6) {

                }
                CLog.i(YDLManager.class.getSimpleName(), "msg.obj:" + msg.obj);
            } else if (msg.what == 276) {
                // Reached after asynchronous SDK init succeeds; makes the same attach/start choice
                // as initXBYSdk.
                if (statue == 1) {
                    CLog.i(YDLManager.class.getSimpleName(), "QCInterface.getInstance().attachApp");
                    QCInterface.getInstance().attachApp("" + OrderID, XBYSessionID, QCIDefinition.QCIDefinition_Fluent, null, YDLCloudBackVideoActivity.this, callbackEvent);
                } else {
                    Log.i(YDLManager.class.getSimpleName(), "QCInterface.getInstance().startApp");
                    FengWooPlugin fengWooPlugin = new FengWooPlugin();
                    fengWooPlugin.setPluginData(TextUtils.isEmpty(ServiceName) ? "com.zalrezo.ygj" : ServiceName, TextUtils.isEmpty(ServicePackageName) ? "com.zalrezo.ygj.PcService" : ServicePackageName);//  服务名    包名
                    fengWooPlugin.addParams("ORDER_ID_KEY", "" + OrderID);
                    QCIDefinition videoQualityIndex = QCIDefinition.QCIDefinition_Fluent;
                    QCInterface.getInstance().startApp(false, packageName, fengWooPlugin, videoQualityIndex, "" + OrderID, true, false, YDLCloudBackVideoActivity.this, callbackEvent);
                }
            } else if (msg.what == 277) {
                unifiedExport(2, QCIErr.QCIErr_INITFAILED.name(), "初始化失败");
            } else if (msg.what == 278) {
                // Skips the dialog while finishing so it is not shown over a closing activity.
                if (!isFinishing()) {
                    YDLErrorTipsDialog.showDialog(getCurrentContext());
                }
            } else if (msg.what == 279) {
                // Script-status replies from sendClientMsg are cast and forwarded to the matching
                // presenter check.
                YDLCommandXYBResponeInfo respones = (YDLCommandXYBResponeInfo) msg.obj;
                mPresenter.checkScriptStatusResult(respones);
            } else if (msg.what == 280) {
                YDLCommandXYBResponeInfo respones = (YDLCommandXYBResponeInfo) msg.obj;
                mPresenter.checkScriptStatusStart(respones);
                // A script start or stop counts as activity, so the inactivity exit is pushed back
                // another 10 minutes.
                resetTimeOutMsg();
            } else if (msg.what == 281) {
                YDLCommandXYBResponeInfo respones = (YDLCommandXYBResponeInfo) msg.obj;
                mPresenter.checkScriptStatusHook(respones);
            } else if (msg.what == 4368) {
                YDLCommandXYBResponeInfo respones = (YDLCommandXYBResponeInfo) msg.obj;
                mPresenter.checkScriptStatusStop(respones);
                resetTimeOutMsg();
            } else if (msg.what == 4369) {
                YDLCommandXYBResponeInfo respones = (YDLCommandXYBResponeInfo) msg.obj;
                mPresenter.checkScriptStatusBack(respones);
            } else if (msg.what == 4370) {
                mPresenter.showInterceptTouchTips();
            } else if (msg.what == 4371) {
                YDLCommandXYBResponeInfo respones = (YDLCommandXYBResponeInfo) msg.obj;
                // Heartbeat replies are only logged.
                CLog.i("CLog", "heart back: " + respones.time);
            } else if (msg.what == 4372) {
                CLog.i("CLog", "back video 10m timeout");
                // Fires 600000 ms after the last resetTimeOutMsg call and closes the screen with a
                // toast.
                ToastUtil.showToast(BaseApplication.getInstance(), "您已长时间未操作，为您退出画面");
                finish();
            } else if (msg.what == 4373) {
                CLog.i("CLog", "quit msg success!");
            } else if (msg.what == 4374) { //session 丢失时重新 start
                // A lost session is replaced by a new start with the same plugin data as
                // initXBYSdk; its onStartAppResult then replaces XBYSessionID.
                FengWooPlugin fengWooPlugin = new FengWooPlugin();
                fengWooPlugin.setPluginData(TextUtils.isEmpty(ServiceName) ? "com.zalrezo.ygj" : ServiceName,
                        TextUtils.isEmpty(ServicePackageName) ? "com.zalrezo.ygj.PcService" : ServicePackageName);//  服务名    包名
                fengWooPlugin.addParams("ORDER_ID_KEY", "" + OrderID);
                QCIDefinition videoQualityIndex = QCIDefinition.QCIDefinition_Fluent;
                QCInterface.getInstance().startApp(false, packageName, fengWooPlugin, videoQualityIndex, "" + OrderID, true, false, YDLCloudBackVideoActivity.this, callbackEvent);
            } else if (msg.what == 4375){
                // Posted by unifiedExport with the presenter's mapped error code.
                String ErrorCode = (String)msg.obj;
                ToastUtil.showToast(BaseApplication.getInstance(), "游戏画面加载失败，请重试（错误码：" + ErrorCode + ")");
            }
        }

        ;
    };

    /**
     * 统一上报的接口
     */
    private void unifiedExport(int OpType, String ErrorCode, String ErrorMsg) {
        // Skipped entirely once the activity is finishing, so errors during teardown produce no
        // toast and no report. Any OpType other than 1 also toasts the mapped code; every call in
        // this class passes 2.
        if (isFinishing()) {
            LogRecordUtils.writeXBYErrorToFile("activity isFinishing: 不去记录日志", null, "");
            return;
        }
        if (1 != OpType) {
            Message msg = Message.obtain();
            msg.what = 4375;
            msg.obj = "" + mPresenter.getErrorCode(ErrorCode);
            handler.sendMessage(msg);
        }
        mPresenter.unifiedExport(XBYSessionID, OpType, statue, ErrorCode, ErrorMsg);
    }

    /**
     * Restarts the 10-minute countdown. Removing the pending exit first keeps only one queued,
     * e.g. a touch at minute 9 moves the exit to minute 19.
     */
    public void resetTimeOutMsg() {
        if (handler != null) {
            CLog.i("CLog", "onTouch: back video resetTimeOutMsg =-=-= " + handler.hasMessages(4372));
            handler.removeMessages(4372);
            handler.sendEmptyMessageDelayed(4372, 600000L);
        }
    }

    /**
     * 自动旋转
     */
    private void autoRotateScreen(final int width, final int height) {
        // Compares the screen's shape with the video's. A wide screen showing tall video switches
        // to portrait, and the reverse switches to landscape; matching shapes or square video
        // change nothing. Example: screen 1920x1080 with video 720x1280 posts the portrait switch.
        int w = Common.getScreenWidth(this);
        int h = Common.getScreenHeight(this);
        CLog.i(YDLManager.class.getSimpleName(), "autoRotateScreen : " + w + "---" + h);
        if (w > h) {
            if (width < height) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CLog.i(YDLManager.class.getSimpleName(), "屏幕翻转-竖屏");
                        // The state is updated before the event is posted, so setScreenState
                        // reflects the new orientation.
                        screentState = 1;
                        EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptSetBackEvent());
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                });
            }
        } else {
            if (width > height) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CLog.i(YDLManager.class.getSimpleName(), "屏幕翻转-横屏");
                        screentState = 0;
                        EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptSetBackEvent());
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                });
            }
        }
    }

    ;

    @Override
    public String getXBYSessionId() {
        return XBYSessionID;
    }

    @Override
    public void closeActivity(long order_id, int op_typ, int i) {
        // Logs the close request with its type, then finishes; the onStop teardown follows.
        LogRecordUtils.writeXBYSendwebToFile(order_id, op_typ , "Activity接收关闭的事件type["+i+"]" ,"closeActivity()");
        finish();
    }

    @Override
    public void hideLoadingIv() {
        mPresenter.removeLoadingView();
    }

    @Override
    public void showUseInstructionsDialog() {
        if (!isFinishing()) {
        }
    }

    @Override
    public void hideUseInstructionsDialog() {
        YDLScriptRunLoadingDialog.dismissDialog();
    }

    @Override
    public Context getCurrentContext() {
        return this;
    }

    @Override
    public Intent getCurrentIntent() {
        return getIntent();
    }

    @Override
    public void showErrorTipsDialog() {
        // Routed through the handler so the dialog is shown on the main thread, with the finishing
        // check done there.
        if (handler != null) {
            handler.sendEmptyMessage(278);
        }
    }

    @Override
    public RelativeLayout getRootLayout() {
        return rootlayout;
    }

    @Override
    public void setScreenState() {
        // screentState values 0 and 1 are the landscape and portrait orientation constants.
        setRequestedOrientation(screentState);
    }

    @Override
    public boolean isShowVedio() {
        return isShowVedio;
    }

    /**
     * 已有会话ID时直接关闭页面
     */
    private void sessionIdIsNullClose() {

        // A null or empty id leaves the screen open. For example, a first start that fails with no
        // id from the intent keeps the activity showing its error toast.
        if (XBYSessionID != null && !XBYSessionID.equals("")) {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        eixt();
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long clickBackTime = 0;

    /**
     * Double-press exit. The first press, or any press more than 2000 ms after the recorded one,
     * shows a toast and restarts the window; a second press within 2000 ms finishes. Presses at
     * t=0 and t=1500 exit, while presses at t=0 and t=2500 only re-arm.
     */
    private void eixt() {
        if (clickBackTime == 0) {
            clickBackTime = System.currentTimeMillis();
            ToastUtil.showToast(BaseApplication.getInstance(), "再次点击退出游戏画面");
        } else {
            long nowTime = System.currentTimeMillis();
            if (nowTime - clickBackTime > 2000) {
                clickBackTime = nowTime;
                ToastUtil.showToast(BaseApplication.getInstance(), "再次点击退出游戏画面");
            } else {
                finish();
            }
        }
    }

    /**
     * Only the base setup runs here; session setup is in onStart.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
