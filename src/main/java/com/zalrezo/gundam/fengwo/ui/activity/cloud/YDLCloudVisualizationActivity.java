/*
 * Shows a remote cloud device's screen for one order and lets the user watch and control it.
 * onStart reads the order, session and package from the intent, creates the presenter and either
 * attaches to an existing SDK session (statue 1) or starts a new app with plugin data. SDK
 * callbacks post numbered messages to a main-looper Handler, which adds views, starts the game,
 * runs a 20-second heartbeat loop and passes device replies to the presenter. onStop detaches the
 * session, unregisters events, clears pending messages and finishes, so leaving the foreground
 * always ends this screen.
 */
package com.zalrezo.gundam.fengwo.ui.activity.cloud;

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
import android.widget.LinearLayout;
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
import com.zalrezo.gundam.fengwo.presenter.cloud.YDLCloudVisualizationPresenter;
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

public class YDLCloudVisualizationActivity extends BaseLocalActionbarActivity implements IYDLCloudVisualizationActivity {
    /**
     * Order id from the intent, -1 when absent; sent to the SDK as a decimal string and given to
     * the presenter.
     */
    public long OrderID;
    /**
     * Read from the intent with default 0 and copied into YDLManager.currentOrderTimeOut.
     */
    private long secondsMillons;
    /**
     * Starts as the intent's session id and is replaced by the string from a successful
     * onStartAppResult; sent with every error report and returned by getXBYSessionId.
     */
    private String XBYSessionID;
    /**
     * Value 1 selects attachApp on an existing session; any other value starts the app anew.
     */
    public int statue;
    /**
     * Package to start; onStart may append "-ver_code-file_md5" from the order info.
     */
    public String packageName;
    /**
     * Created as an empty layout in onCreate, then replaced by the SDK's layout in loading() so
     * that later control views go onto the SDK layer.
     */
    private RelativeLayout rootlayout;
    /**
     * Set true once message 274 has built the control views; volatile, so reads from other threads
     * see the write.
     */
    private volatile boolean isShowVedio = false;
    /**
     * Holds 0 or 1 and is passed straight to setRequestedOrientation, where 0 is
     * SCREEN_ORIENTATION_LANDSCAPE and 1 is SCREEN_ORIENTATION_PORTRAIT.
     */
    private volatile int screentState = 0;
    private YDLCloudVisualizationPresenter mPresenter;
    private YGJOrderInfo ydjOrderInfo;
    private String ServiceName;
    private String ServicePackageName;

    /**
     * The base-class setup hooks stay empty; the layout is built in onCreate and the session is
     * set up in onStart.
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

    @Override
    public void onStart() {
        super.onStart();
        // Intent defaults apply when an extra is missing: order id -1, statue 1.
        OrderID = getIntent().getLongExtra("INTENT_KEY_ORDER_ID", -1);
        statue = getIntent().getIntExtra("INTENT_KEY_STATUE", 1);
        packageName = getIntent().getStringExtra("INTENT_KEY_GAME_PACKAGE");
        ydjOrderInfo = getIntent().getParcelableExtra("INTENT_KEY_YGJ_ORDER_INFO");
        // The suffix is added only when both ver_code and file_md5 are non-empty, e.g. "a.b" with
        // "12" and "ff" gives "a.b-12-ff".
        if (ydjOrderInfo != null) {
            if (!TextUtils.isEmpty(ydjOrderInfo.ver_code) && !TextUtils.isEmpty(ydjOrderInfo.file_md5)) {
                packageName = packageName + "-" + ydjOrderInfo.ver_code + "-" + ydjOrderInfo.file_md5;
            }
        }

        secondsMillons = getIntent().getLongExtra("INTENT_KEY_SECONDS_MILLONS", 0);
        // Makes the order timeout visible to other code through the shared manager.
        YDLManager.getInstance().currentOrderTimeOut = secondsMillons;
        XBYSessionID = getIntent().getStringExtra("INTENT_KEY_SESSION_ID");

        ServiceName = getIntent().getStringExtra("INTENT_KEY_SERVICENAME");
        ServicePackageName = getIntent().getStringExtra("INTENT_KEY_SERVICEPACKAGENAME");

        // The presenter must exist before initXBYSdk runs, because SDK callbacks and handler
        // messages call mPresenter.
        mPresenter = new YDLCloudVisualizationPresenter(OrderID, YDLCloudVisualizationActivity.this, ydjOrderInfo);
        mPresenter.registerEvent();
        showUseInstructionsDialog();
        initXBYSdk();
    }

    /**
     * When the manager is already initialised, this connects at once; otherwise it initialises
     * first and lets the handler connect (276) or report failure (277) on the main thread.
     */
    private void initXBYSdk() {
        if (YDLManager.getInstance().isInit) {
            if (statue == 1) {
                QCInterface.getInstance().attachApp("" + OrderID, XBYSessionID, QCIDefinition.QCIDefinition_Fluent, null,
                        YDLCloudVisualizationActivity.this, callbackEvent);
            } else {
                FengWooPlugin fengWooPlugin = new FengWooPlugin();
                // Falls back to fixed service and package names when the intent extras are empty.
                fengWooPlugin.setPluginData(TextUtils.isEmpty(ServiceName) ? "com.zalrezo.ygj" : ServiceName, TextUtils.isEmpty(ServicePackageName) ? "com.zalrezo.ygj.PcService" : ServicePackageName);
                fengWooPlugin.addParams("ORDER_ID_KEY", "" + OrderID);
                QCInterface.getInstance().startApp(false, packageName, fengWooPlugin, QCIDefinition.QCIDefinition_Fluent, "" + OrderID, true, false, YDLCloudVisualizationActivity.this, callbackEvent);
            }
        } else {
            YDLManager.getInstance().initXBY(new YDLManager.YDLCallback() {

                @Override
                public void callBack(boolean result) {
                    if (result) {
                        handler.sendEmptyMessage(276);
                    } else {
                        handler.sendEmptyMessage(277);
                    }
                }
            });
        }
    }

    /**
     * One callback object is used for start, attach, detach and close, so every SDK result arrives
     * here.
     */
    private CallbackEvent callbackEvent = new CallbackEvent() {
        @Override
        public void onStartAppResult(QCIErr qciErr, String s) {

            CLog.i(YDLManager.class.getSimpleName(), "onStartAppResult qciErr :" + qciErr + ">>>s : " + s);
            // Message 275 is posted for every start result, success or not; the handler only logs
            // it.
            Message msg = Message.obtain();
            msg.what = 275;
            msg.obj = s;
            handler.sendMessage(msg);
            // On success the returned string becomes the session id used for detach and reports.
            if (qciErr == QCIErr.QCIErr_START_APP_SUCCESS) {
                XBYSessionID = s;
            } else {
                LogRecordUtils.writeXBYErrorToFile("onStartAppResult", qciErr, s);
                // Reports the failure, which also shows a toast with the mapped error code, and
                // then closes only if a session id is already known.
                unifiedExport(2, qciErr.name(), s);
                sessionIdIsNullClose();
            }
        }

        @Override
        public void getVideoDelay(long l) {
        }

        @Override
        public void getAudioDelay(long l) {
        }

        @Override
        public void onDisconnect(QCIErr qciErr) {

            CLog.i(YDLManager.class.getSimpleName(), "onDisconnect qciErr :" + qciErr);
            // Every disconnect code other than START_APP_SUCCESS is logged and reported; the
            // activity stays open.
            if (qciErr != QCIErr.QCIErr_START_APP_SUCCESS) {
                LogRecordUtils.writeXBYErrorToFile("onDisconnect", qciErr, "null");
                unifiedExport(2, qciErr.name(), "onDisconnect");
            }
        }

        @Override
        public void onCrash() {

            CLog.i(YDLManager.class.getSimpleName(), "onCrash");
            // A crash has no error code, so INSTALL_FAIL is logged and reported in its place.
            LogRecordUtils.writeXBYErrorToFile("onCrash", QCIErr.QCIErr_INSTALL_FAIL, "null");
            unifiedExport(2, QCIErr.QCIErr_INSTALL_FAIL.name(), "onCrash");
            sessionIdIsNullClose();
        }

        @Override
        public void onAttachResult(QCIErr qciErr, String s) {

            CLog.i(YDLManager.class.getSimpleName(), "onAttachResult ......." + qciErr + ">>>des:" + s);
            if (qciErr != QCIErr.QCIErr_RESUME_SUCCESS) {
                // A missing session is not reported; message 4374 starts a fresh app instead.
                if (qciErr == QCIErr.QCIErr_SESSION_NOT_FOUND) {
                    Message message = handler.obtainMessage();
                    message.what = 4374;
                    handler.sendMessage(message);
                } else {
                    LogRecordUtils.writeXBYErrorToFile("onAttachResult", qciErr, s);
                    unifiedExport(2, qciErr.name(), s);
                }
            }
        }

        @Override
        public void onDetachResult(QCIErr qciErr, String s) {
            Log.i(YDLManager.class.getSimpleName(), "onAttachResult ......." + qciErr + ">>>des:" + s);
            // Detach failures go to the log file only and are not reported.
            if (qciErr != QCIErr.QCIErr_START_APP_SUCCESS) {
                LogRecordUtils.writeXBYErrorToFile("onDetachResult", qciErr, s);
            }
        }

        @Override
        public void onCloseResult(QCIErr qciErr, String s) {
            Log.i(YDLManager.class.getSimpleName(), "onCloseResult ......." + qciErr + ">>>des:" + s);
            // Close failures are logged and reported like start failures, but the activity is not
            // closed here.
            if (qciErr != QCIErr.QCIErr_CLOSE_APP_SUCCESS) {
                LogRecordUtils.writeXBYErrorToFile("onCloseResult", qciErr, s);
                unifiedExport(2, qciErr.name(), s);
            }
        }

        @Override
        public void getView(View view) {
            // 画面已就绪，显示控制栏
            handler.sendEmptyMessage(274);
        }

        @Override
        public void loading(RelativeLayout relativeLayout) {
            // 控制层加在 SDK 的操作层上，才能接到触摸
            rootlayout = relativeLayout;
            // Message 273 adds the touch-intercept and loading views onto the SDK layout just
            // stored.
            handler.sendEmptyMessage(273);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            // Compares the video's shape with the screen and may rotate; see autoRotateScreen.
            autoRotateScreen(width, height);
        }

        @Override
        public void onVideoTouchEvent(MotionEvent ev) {

        }

        @Override
        public void onQIKeyClick(View view) {
        }

        @Override
        public void sendClientMsg(Object obj) {
            // 设备的回复交给主线程按指令处理
            Message reply = YDLCommandManager.getInstance().replyMessage(handler, obj);
            // replyMessage may return null, and only a non-null reply is posted; the handler
            // branches that cast msg.obj expect a YDLCommandXYBResponeInfo.
            if (reply != null) {
                handler.sendMessage(reply);
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // The steps run in order: presenter cleanup, screenshot event, session detach, event
        // unregister and dialog dismissal, so nothing is left running after finish.
        mPresenter.quitBackVideo();
        EventBus.getDefault().post(new CloudHookEvent.onAutoShotScreen());
        YDLManager.getInstance().isPlayFinish = false;
        CLog.i(YDLUseInstructionsDialog.class.getSimpleName(), "YDLCloudVisualizationActivity --- onStop");
        // Detaches rather than closes, passing 604800 (7*24*60*60) as the detach duration.
        QCInterface.getInstance().detachApp(7 * 24 * 60 * 60L, callbackEvent);
        mPresenter.unRegisterEvent();
        hideUseInstructionsDialog();
        // Clearing the queue stops the self-rescheduling 272 heartbeat and drops any pending
        // callback work.
        handler.removeCallbacksAndMessages(null);
        LogRecordUtils.writeXBYSendwebToFile(OrderID,0,"Activity接收关闭的事件","onStop()");
        finish();
    }

    @Override
    protected void onDestroy() {
        CLog.i(YDLUseInstructionsDialog.class.getSimpleName(), "YDLCloudVisualizationActivity --- onDestroy");
        LogRecordUtils.writeXBYSendwebToFile(OrderID,0,"Activity接收关闭的事件","onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootlayout = new RelativeLayout(YDLCloudVisualizationActivity.this);

        // The placeholder fills the window; FILL_PARENT is the older name for MATCH_PARENT.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        setContentView(rootlayout, params2);
    }

    /**
     * Bound to the main looper, so every branch runs on the UI thread whatever thread posted the
     * message.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 273) {
                // The intercept view goes on before the loading view, over the SDK layout set by
                // loading().
                mPresenter.addInterceptTouchView(YDLCloudVisualizationActivity.this, rootlayout);
                mPresenter.addLoadingView(YDLCloudVisualizationActivity.this, rootlayout);
            } else if (msg.what == 272) {
                // 发心跳
                mPresenter.sendHeart();
                // Reposts itself every 20000 ms until onStop clears the queue.
                sendEmptyMessageDelayed(272, 20 * 1000);
            } else if (msg.what == 274) {
                // Runs when the SDK delivers its view: removes the loading view, starts the game
                // and script checks, adds the control views and starts the heartbeat.
                hideLoadingIv();
                ToastUtil.showToast(BaseApplication.getInstance(), "设备连接成功，开始计时（前二十分钟不进行扣费）");
                mPresenter.startGame();
                mPresenter.ydlPreStart();
                mPresenter.checkScriptStatus();
                mPresenter.addControlView(YDLCloudVisualizationActivity.this, rootlayout);
                mPresenter.addControlScriptView(YDLCloudVisualizationActivity.this, rootlayout);
                isShowVedio = true;

                // Sends the first heartbeat at once and then starts the 20-second loop.
                mPresenter.sendHeart();
                sendEmptyMessageDelayed(272, 20 * 1000);
                mPresenter.addBackVideoTouchView(YDLCloudVisualizationActivity.this, rootlayout, this);
            } else if (msg.what == 275) {
                if (YDLCloudVisualizationActivity.this.statue != 6) {

                }
                CLog.i(YDLManager.class.getSimpleName(), "msg.obj:" + msg.obj);
            } else if (msg.what == 276) {
                // Same connect logic as initXBYSdk's direct path, run once asynchronous
                // initialisation has succeeded.
                if (YDLCloudVisualizationActivity.this.statue == 1) {
                    // qicloud
                    CLog.i(YDLManager.class.getSimpleName(), "QCInterface.getInstance().attachApp");
                    QCInterface.getInstance().attachApp("" + YDLCloudVisualizationActivity.this.OrderID, YDLCloudVisualizationActivity.this.XBYSessionID, QCIDefinition.QCIDefinition_Fluent, null,
                            YDLCloudVisualizationActivity.this, YDLCloudVisualizationActivity.this.callbackEvent);
                } else {
                    Log.i(YDLManager.class.getSimpleName(), "QCInterface.getInstance().startApp");
                    FengWooPlugin fengWooPlugin = new FengWooPlugin();
                    fengWooPlugin.setPluginData(TextUtils.isEmpty(ServiceName) ? "com.zalrezo.ygj" : ServiceName, TextUtils.isEmpty(ServicePackageName) ? "com.zalrezo.ygj.PcService" : ServicePackageName);
                    fengWooPlugin.addParams("ORDER_ID_KEY", "" + OrderID);
                    QCInterface.getInstance().startApp(false, YDLCloudVisualizationActivity.this.packageName, fengWooPlugin, QCIDefinition.QCIDefinition_Fluent, "" + OrderID, true, false,
                            YDLCloudVisualizationActivity.this, YDLCloudVisualizationActivity.this.callbackEvent);
                }
            } else if (msg.what == 277) {
                // Reports initialisation failure, which also shows the error toast.
                unifiedExport(2, QCIErr.QCIErr_INITFAILED.name(), "初始化失败");
            } else if (msg.what == 278) {
                // The dialog is shown only while the activity is not finishing, so it never opens
                // on a closing window.
                if (!isFinishing()) {
                    YDLErrorTipsDialog.showDialog(getCurrentContext());
                }
            } else if (msg.what == 279) {
                // Messages 279, 280, 281, 4368 and 4369 each hand a device reply to its own
                // presenter check.
                YDLCommandXYBResponeInfo responeInfo = (YDLCommandXYBResponeInfo) msg.obj;
                mPresenter.checkScriptStatusResult(responeInfo);
            } else if (msg.what == 280) {
                YDLCommandXYBResponeInfo responeInfo = (YDLCommandXYBResponeInfo) msg.obj;
                mPresenter.checkScriptStatusStart(responeInfo);
            } else if (msg.what == 281) {
                YDLCommandXYBResponeInfo responeInfo = (YDLCommandXYBResponeInfo) msg.obj;
                mPresenter.checkScriptStatusHook(responeInfo);
            } else if (msg.what == 4368) {
                YDLCommandXYBResponeInfo responeInfo = (YDLCommandXYBResponeInfo) msg.obj;
                mPresenter.checkScriptStatusStop(responeInfo);
            } else if (msg.what == 4369) {
                YDLCommandXYBResponeInfo responeInfo = (YDLCommandXYBResponeInfo) msg.obj;
                mPresenter.checkScriptStatusBack(responeInfo);
            } else if (msg.what == 4370) {
                // 展示拦截的提示
                mPresenter.showInterceptTouchTips();
            } else if (msg.what == 4371) {
                YDLCommandXYBResponeInfo responeInfo = (YDLCommandXYBResponeInfo) msg.obj;
                // Message 4371 only logs the time carried by a heartbeat reply.
                CLog.i("CLog", "heart back: " + responeInfo.time);
            } else if (msg.what == 4372) {
                CLog.i("CLog", "back video 10m timeout");
                // After the back-video timeout the user is told, and the activity finishes.
                ToastUtil.showToast(BaseApplication.getInstance(), "您已长时间未操作，为您退出画面");
                finish();
            } else if (msg.what == 4373) {
                CLog.i("CLog", "quit msg success!");
            } else if (msg.what == 4374) {
                // Starts a new app whatever statue is, used when attaching found no session.
                FengWooPlugin fengWooPlugin = new FengWooPlugin();
                fengWooPlugin.setPluginData(TextUtils.isEmpty(ServiceName) ? "com.zalrezo.ygj" : ServiceName, TextUtils.isEmpty(ServicePackageName) ? "com.zalrezo.ygj.PcService" : ServicePackageName);
                fengWooPlugin.addParams("ORDER_ID_KEY", "" + OrderID);
                QCInterface.getInstance().startApp(false, YDLCloudVisualizationActivity.this.packageName, fengWooPlugin, QCIDefinition.QCIDefinition_Fluent, "" + OrderID, true, false,
                        YDLCloudVisualizationActivity.this, YDLCloudVisualizationActivity.this.callbackEvent);
            } else if (msg.what == 4375) {
                String ErrorCode = (String) msg.obj;
                // Message 4375 carries the mapped error code string that unifiedExport prepares.
                ToastUtil.showToast(BaseApplication.getInstance(), "游戏画面加载失败，请重试（错误码："+ErrorCode+")");
            }
        }
    };

    /**
     * Does nothing but log while finishing; otherwise any OpType other than 1 first posts a toast
     * with the presenter's mapped code, then the presenter sends the report. Every call in this
     * activity passes 2, so the toast is always shown.
     */
    private void unifiedExport(int OpType, String ErrorCode, String ErrorMsg) {
        if(isFinishing()){
            LogRecordUtils.writeXBYErrorToFile("activity isFinishing: 不去记录日志", null, "");
        }else{
            if(1!=OpType){
                Message msg=Message.obtain();
                msg.what=4375;
                msg.obj=""+mPresenter.getErrorCode(ErrorCode);
                handler.sendMessage(msg);
            }
            mPresenter.unifiedExport(XBYSessionID, OpType, statue, ErrorCode, ErrorMsg);
        }
    }

    /**
     * With a 1920x1080 screen (landscape) and 720x1280 video (portrait), screentState becomes 1
     * and the screen turns portrait; equal video sides or a matching shape change nothing.
     */
    private void autoRotateScreen(final int width, final int height) {
        // 判断当前屏幕的方向
        int w = Common.getScreenWidth(YDLCloudVisualizationActivity.this);
        int h = Common.getScreenHeight(YDLCloudVisualizationActivity.this);
        CLog.i(YDLManager.class.getSimpleName(), "autoRotateScreen : " + w + "---" + h);
        if (w > h) {
            // 横屏
            if (width < height) {
                // The work is posted to the main handler; the orientation changes only once
                // YDLManager.isPlayFinish is true, while screentState is stored anyway for
                // setScreenState.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CLog.i(YDLManager.class.getSimpleName(), "屏幕翻转-竖屏");
                        YDLCloudVisualizationActivity.this.screentState = 1;
                        if (YDLManager.getInstance().isPlayFinish) {
                            EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptSetBackEvent());
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }
                });
            }
        } else {
            if (width > height) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CLog.i(YDLManager.class.getSimpleName(), "屏幕翻转-横屏");
                        YDLCloudVisualizationActivity.this.screentState = 0;
                        if (YDLManager.getInstance().isPlayFinish) {
                            EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptSetBackEvent());
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    }
                });
            }
        }
    }

    @Override
    public String getXBYSessionId() {
        return XBYSessionID;
    }

    /**
     * Only the log line uses the arguments; the activity finishes for any orderId, opType or type.
     */
    @Override
    public void closeActivity(long orderId, int opType, int type) {
        LogRecordUtils.writeXBYSendwebToFile(orderId,opType,"Activity接收关闭的事件type["+type+"]","closeActivity()");
        finish();
    }

    @Override
    public void hideLoadingIv() {
        mPresenter.removeLoadingView();
    }

    @Override
    public void showUseInstructionsDialog() {
        if (!isFinishing()) {
            YDLUseInstructionsDialog.showDialog(YDLCloudVisualizationActivity.this);
        }
    }

    @Override
    public void hideUseInstructionsDialog() {
        // Dismisses both the script-run loading dialog and the instructions dialog.
        YDLScriptRunLoadingDialog.dismissDialog();
        YDLUseInstructionsDialog.dismissDialog();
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
        // Routed through the handler so the dialog opens on the main thread.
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
        // Applies the orientation last stored by autoRotateScreen.
        setRequestedOrientation(screentState);
    }

    @Override
    public boolean isShowVedio() {
        return isShowVedio;
    }

    private void sessionIdIsNullClose() {
        // Finishes only when the session id is non-null and non-empty; a failure before any
        // session id leaves the activity open.
        if (XBYSessionID != null && !XBYSessionID.equals("")) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the double-press check instead of finishing at once.
        eixt();
    }

    // 最后点击返回键的时间
    private long clickBackTime = 0;

    private void eixt() {
        // A second press within 2000 ms finishes: press at 0 ms, then again at 1500 ms, and it
        // closes; a press at 2500 ms instead resets the timer and shows the toast again.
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
}
