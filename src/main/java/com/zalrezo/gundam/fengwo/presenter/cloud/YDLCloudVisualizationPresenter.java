/*
 * Runs the cloud-device screen. It layers overlay views onto the activity's root RelativeLayout,
 * sends JSON commands to the remote device through QCInterface.sendClientMsg, and reports order
 * operations to the server through the model. Device replies to search, start, stop and similar
 * commands reach the checkScriptStatus* methods, which set the shared scriptType (273 when the
 * device reports state "1", 274 otherwise), store it through YDLManager and toggle the overlays.
 * UI actions arrive as EventBus events handled by the onEventMainThread overloads, so
 * registerEvent must run before those events fire and unRegisterEvent when the screen goes away.
 * Several handlers use interceptTouchView, controlView1 or controlScriptView without a null check,
 * so the matching add*View methods must have run first.
 */
package com.zalrezo.gundam.fengwo.presenter.cloud;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import garvalix.QCInterface;
import garvalix.SendMsgCallback;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.cloudhook.YDLPathUtils;
import com.zalrezo.gundam.fengwo.bean.XBYOrderInfo;
import com.zalrezo.gundam.fengwo.bean.request.YDLCommandXYBRequestInfo;
import com.zalrezo.gundam.fengwo.bean.request.YDLOrderReceiptRequestInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YDLCommandXYBResponeInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderInfo;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.model.YDLCloudVisualizationModel;
import com.zalrezo.gundam.fengwo.model.inf.IYDLCloudVisualizationModel;
import com.zalrezo.gundam.fengwo.ui.activity.cloud.YDLCloudVisualizationActivity;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudVisualizationActivity;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudVisualizationScriptSetView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudVisualizationTimerView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLCloudBackVideoTouchView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLCloudVisualizationControlScriptView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLCloudVisualizationControlView1;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLCloudVisualizationFeedbackView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLCloudVisualizationInterceptTouchView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLCloudVisualizationScriptSetView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLLoadingView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLStartHostingLoadingView;
import com.zalrezo.gundam.fengwo.ui.view.dialog.visualization.YDLScriptRunLoadingDialog;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.script.model.manager.ScriptManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ydl.YDLCommandManager;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.db.dao.XBYOrderInfoDao;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.LogRecordUtils;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.utils.jsons.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 描    述：云手机页面Presenter
 */
public class YDLCloudVisualizationPresenter {
    /**
     * View contract that supplies the intent, context, root layout and session id, and closes the
     * screen; it is assigned once, in the constructor.
     */
    private IYDLCloudVisualizationActivity iView;
    /**
     * Sends receipts, log entries and script records to the server; it is assigned only in the
     * constructor, to a new model.
     */
    private IYDLCloudVisualizationModel iModel;
    /**
     * Set by addControlView and null until then; most handlers check it, but the show-script,
     * script-close and hook (state 274) paths call it directly.
     */
    private YDLCloudVisualizationControlView1 controlView1;
    /**
     * Set by addFeedbackView and cleared to null by the feedback-close handler once it has been
     * removed from the root layout.
     */
    private YDLCloudVisualizationFeedbackView feedbackView;
    /**
     * Held through its interface and cast to View when removed from the root; it is nulled after
     * removal so later status replies skip it.
     */
    private IYDLCloudVisualizationScriptSetView scriptSetView;
    /**
     * Full-screen layer that is visible while scriptType is 273 and gone otherwise; the
     * status-reply handlers use it without a null check, so addInterceptTouchView must run before
     * any reply arrives.
     */
    private YDLCloudVisualizationInterceptTouchView interceptTouchView;
    /**
     * Only the most recent view created by addLoadingView is kept here, and removeLoadingView
     * removes only that one.
     */
    private YDLLoadingView loadingView;
    /**
     * 最近一次上报给服务端的订单操作类型
     */
    private int OpType;
    /**
     * Created on demand by addControlScriptView, which adds it hidden; the show-script and back
     * handlers create it when it is still null.
     */
    private YDLCloudVisualizationControlScriptView controlScriptView;
    /**
     * Removed from the root on CloudVisualizationStartHostingEvent; the reference is kept after
     * removal.
     */
    private YDLStartHostingLoadingView ydlStartHostingLoadingView;
    /**
     * 记录当前的脚本启动状态 ，默认为未启动的
     */
    private volatile int scriptType = 274;

    /**
     * 记录当前订单id
     */
    private long OrderId;
    /**
     * 记录游戏id
     */
    public long gameID;
    /**
     * 记录YDLOrderInfo
     */
    private YGJOrderInfo ydjOrderInfo;

    /**
     * View type carried by the last stop event; a stop reply then uses the value 1 to swap the
     * control bar for the script panel.
     */
    private volatile int viewType;

    /**
     * Once true, unifiedExport sends no more status-6 receipts; the timer-finish handler and
     * requestYDLStartYDLEvent also set it.
     */
    private boolean isSend;

    /**
     * Script from the launch intent; the details handler reuses this object when the event names
     * the same OnlyID.
     */
    private SZScriptInfo szScriptInfoForIntent;

    /**
     * 是否弹出拦截视图
     */
    private volatile boolean isTips = false;
    /**
     * 用来标记时间是否超时的
     */
    private volatile boolean IsTimeOut = false;

    /**
     * Script currently sent to or reported by the device; it starts from the intent extra and is
     * replaced by details events and by running-state search replies, and many methods read its
     * fields without a null check.
     */
    private SZScriptInfo mSZScriptForXBY;
    /**
     * 小板移植错误信息集合
     */
    private Map<String, Integer> xbyErrorCodeMap = new HashMap<String, Integer>();

    /**
     * Reads the game id (default -1) and the script extras, fills the error-name table used by
     * requestOrderReceipt and getErrorCode, then loads the stored script state of the order.
     */
    public YDLCloudVisualizationPresenter(long orderId, IYDLCloudVisualizationActivity iView, YGJOrderInfo ydjOrderInfo) {
        OrderId = orderId;
        this.ydjOrderInfo = ydjOrderInfo;
        this.gameID = iView.getCurrentIntent().getLongExtra("INTENT_KEY_GAME_ID", -1);
        this.iView = iView;
        this.iModel = new YDLCloudVisualizationModel();

        szScriptInfoForIntent = iView.getCurrentIntent().getParcelableExtra("INTENT_KEY_SZSCRIPTIFNFO");
        mSZScriptForXBY = iView.getCurrentIntent().getParcelableExtra("INTENT_KEY_SZSCRIPTIFNFO");
        // Keys are error names reported by the device side; requestOrderReceipt and getErrorCode
        // turn them into numbers 1001 to 1036, and any name outside this table becomes 10000.
        xbyErrorCodeMap.put("QCIErr_INIT_SUCCESS", 1001);//初始化成功
        xbyErrorCodeMap.put("QCIErr_START_APP_SUCCESS", 1002);//启动应用成功
        xbyErrorCodeMap.put("QCIErr_RESUME_SUCCESS", 1003);//切换应用成功
        xbyErrorCodeMap.put("QCIErr_NO_IDLE_DEVICE", 1004);//没有闲置设备
        xbyErrorCodeMap.put("QCIErr_SESSION_NOT_FOUND", 1005);//Session Id无效
        xbyErrorCodeMap.put("QCIErr_INVALID_PARAM", 1006);//参数无效
        xbyErrorCodeMap.put("QCIErr_NETWORK", 1007);//网络错误
        xbyErrorCodeMap.put("QCIErr_TIMEOUT", 1008);//超时
        xbyErrorCodeMap.put("QCIErr_INITING", 1009);//正在初始化
        xbyErrorCodeMap.put("QCIErr_INITFAILED", 1010);//初始化失败
        xbyErrorCodeMap.put("QCIErr_STREAM_ADDR_ERROR", 1011);//流地址为空或非法
        xbyErrorCodeMap.put("QCIErr_START_APP_ERROR_SESSIONID", 1012);//启动后，返回的SessionId为空
        xbyErrorCodeMap.put("QCIErr_VM_HANGUP", 1013);//云端挂起重启
        xbyErrorCodeMap.put("QCIErr_REGISTER_SERVER_ERROR", 1014);//服务器注册失败
        xbyErrorCodeMap.put("QCIErr_CLOSE_APP_SUCCESS", 1015);//退出云手机应用
        xbyErrorCodeMap.put("QCIErr_CLOSE_APP_FAIL", 1016);//退出云手机应用失败
        xbyErrorCodeMap.put("QCIErr_DEVICE_BUSY", 1017);//设备正在重置中，请稍后启动
        xbyErrorCodeMap.put("QCIErr_SESSION_EXISTS", 1018);//该Session id 已经启动应用
        xbyErrorCodeMap.put("QCIErr_STORAGE", 1019);//云端存储错误，请稍后启动应用
        xbyErrorCodeMap.put("QCIErr_PACK_NOT_FOUND", 1020);//应用包名在云端没有找到
        xbyErrorCodeMap.put("QCIErr_INSTALL_FAIL", 1021);//应用安装失败，请稍后启动
        xbyErrorCodeMap.put("QCIErr_RUN_FAIL", 1022);//应用启动失败，请稍后启动
        xbyErrorCodeMap.put("QCIErr_UNKNOWN", 1023);//未知错误，请稍后启动
        xbyErrorCodeMap.put("QCIErr_START_HTTP_REQUEST_ERROR", 1024);//打开http请求错误
        xbyErrorCodeMap.put("QCIErr_CLOSE_HTTP_REQUEST_ERROR", 1025);//关闭http请求错误
        xbyErrorCodeMap.put("QCIErr_ATTACH_HTTP_REQUEST_ERROR", 1026);//发送http请求错误
        xbyErrorCodeMap.put("QCIErr_AGENT_ADDR_ERROR", 1027);//agent 地址为空或非法
        xbyErrorCodeMap.put("QCIErr_SERVICE_NETWORK_ERROR", 1028);//云端开启http 服务时绑定端口失败
        xbyErrorCodeMap.put("QCIErr_ATTACH_STREAMER_ERROR", 1029);//绑定云端流服务出错
        xbyErrorCodeMap.put("QCIErr_ATTACH_AGENT_ERROR", 1030);
        xbyErrorCodeMap.put("QCIErr_NOT_SPECIFIED", 1031);//请指定flavor和code
        xbyErrorCodeMap.put("QCIErr_DEVICE_LIMIT", 1032);//当前主机无法启动更多设备，请稍后启动
        xbyErrorCodeMap.put("QCIErr_APP_UPDATING", 1033);//应用正在更新中，请稍后启动
        xbyErrorCodeMap.put("QCIErr_FORBIDDEN", 1034);//启动错误，seesion id 与账户 id 不匹配
        xbyErrorCodeMap.put("QCIErr_DISCONNECT", 1035);//连接异常
        xbyErrorCodeMap.put("QCIErr_INTERRUPTED", 1036);//设备异常中断
        // Runs last, so a saved database row for the order overrides the 274 field default; with
        // no row, scriptType stays 274.
        checkCurrentScriptStatus(OrderId);
    }

    /**
     * 监测本地数据库中当前订单的脚本状态
     */
    public void checkCurrentScriptStatus(long orderId) {
        // The lookup uses the OrderId field; when no row is found, scriptType keeps its current
        // value.
        XBYOrderInfo xbyOrderInfo = XBYOrderInfoDao.getInstance().query(OrderId);
        if (xbyOrderInfo != null) {
            scriptType = xbyOrderInfo.ScriptType;
        }
    }

    /**
     * 定时发送心跳
     */
    public void sendHeart() {
        // Heartbeat command "heart" that carries the order id as text and the send time; every
        // send and its reply code are written to the command log.
        YDLCommandXYBRequestInfo requestInfo = new YDLCommandXYBRequestInfo();
        requestInfo.command = "heart";
        requestInfo.data = OrderId + "";
        requestInfo.time = System.currentTimeMillis();
        Log.i("CLog", "heart send: " + requestInfo.time);
        String commandJson = JsonUtil.objectToString(requestInfo);
        LogRecordUtils.writeXBYCommandToFile(System.currentTimeMillis(), "heart", "sender", "false", OrderId);
        CLog.i(YDLManager.class.getSimpleName(), "heart:[" + commandJson + "]");
        QCInterface.getInstance().sendClientMsg(commandJson, 3, new SendMsgCallback() {
            @Override
            public void onResponse(int i) {
                LogRecordUtils.writeXBYCommandToFile(System.currentTimeMillis(), "heart" + "-BACK[" + i + "]", "response", "false", OrderId);
                // A nonzero reply code only adds a log line; no state changes on failure.
                if (i != 0) {
                    CLog.i(YDLManager.class.getSimpleName(), "noticeHeart --------- " + i);
                }
            }
        });
    }

    /**
     * 退出后台视频
     */
    public void quitBackVideo() {
        // Same shape as the heartbeat but with command "quit"; the presenter's own state and views
        // are left as they are.
        YDLCommandXYBRequestInfo requestInfo = new YDLCommandXYBRequestInfo();
        requestInfo.command = "quit";
        requestInfo.data = OrderId + "";
        requestInfo.time = System.currentTimeMillis();
        Log.i("CLog", "quitBackVideo send: " + requestInfo.time);
        String commandJson = JsonUtil.objectToString(requestInfo);
        LogRecordUtils.writeXBYCommandToFile(System.currentTimeMillis(), "quitBackVideo", "sender", "false", OrderId);
        CLog.i(YDLManager.class.getSimpleName(), "quitBackVideo:[" + commandJson + "]");
        QCInterface.getInstance().sendClientMsg(commandJson, 3, new SendMsgCallback() {
            @Override
            public void onResponse(int i) {
                LogRecordUtils.writeXBYCommandToFile(System.currentTimeMillis(), "quitBackVideo" + "-BACK[" + i + "]", "response", "false", OrderId);
                if (i != 0) {
                    CLog.i(YDLManager.class.getSimpleName(), "quitBackVideo --------- " + i);
                }
            }
        });
    }

    public void ydlPreStart() {
        // Sends "connectVC" with the order id as data; unlike heart and quit, it does not set the
        // time field.
        YDLCommandXYBRequestInfo requestInfo = new YDLCommandXYBRequestInfo();
        requestInfo.command = "connectVC";
        requestInfo.data = OrderId + "";
        String commandJson = JsonUtil.objectToString(requestInfo);
        LogRecordUtils.writeXBYCommandToFile(System.currentTimeMillis(), "connectVC", "sender", "false", OrderId);
        CLog.i(YDLManager.class.getSimpleName(), "ydlPreStart:[" + commandJson + "]");
        QCInterface.getInstance().sendClientMsg(commandJson, 3, new SendMsgCallback() {
            @Override
            public void onResponse(int i) {
                LogRecordUtils.writeXBYCommandToFile(System.currentTimeMillis(), "connectVC" + "-BACK[" + i + "]", "re", "false", OrderId);
                if (i != 0) {
                    CLog.i(YDLManager.class.getSimpleName(), "checkScriptStatus --------- " + i);
                }
            }
        });
    }

    /**
     * 检测设备脚本状态
     */
    public void checkScriptStatus() {
        // Sends "search" with neither order id nor time; the state reply to a search is applied by
        // checkScriptStatusResult.
        YDLCommandXYBRequestInfo requestInfo = new YDLCommandXYBRequestInfo();
        requestInfo.command = "search";
        String commandJson = JsonUtil.objectToString(requestInfo);
        CLog.i(YDLManager.class.getSimpleName(), "checkScriptStatusResult:[" + commandJson + "]");
        LogRecordUtils.writeXBYCommandToFile(System.currentTimeMillis(), "search", "sender", "false", OrderId);
        QCInterface.getInstance().sendClientMsg(commandJson, 3, new SendMsgCallback() {
            @Override
            public void onResponse(int i) {
                LogRecordUtils.writeXBYCommandToFile(System.currentTimeMillis(), "search" + "-BACK[i=" + i + "]", "Receive", "false", OrderId);
                if (i != 0) {
                    CLog.i(YDLManager.class.getSimpleName(), "checkScriptStatus --------- " + i);
                }
            }
        });
    }

    /**
     * 检测设备脚本状态 返回
     */
    public void checkScriptStatusResult(YDLCommandXYBResponeInfo responeInfo) {
        // Gets the new state from getCheckScriptStatusResult, which also stores it, then changes
        // views only for the running value 273.
        CLog.i(YDLManager.class.getSimpleName(), "checkScriptStatusResult:[" + responeInfo.toString() + "]");
        LogRecordUtils.writeXBYCommandToFile(System.currentTimeMillis(), "search" + "[设备检查结果]", "Receive", responeInfo.state, OrderId);
        scriptType = getCheckScriptStatusResult(responeInfo);
        // For 274 the switch does nothing, and only the intercept layer is hidden below.
        switch (scriptType) {
            case 273:
                if (controlScriptView != null) {
                    controlScriptView.setVisibility(View.GONE);
                }
                if (controlView1 != null) {
                    controlView1.showControlRunView();
                }
                // A running device sends the current script in data, and that script replaces the
                // local one. controlScriptView is updated only when it has already been added.
                mSZScriptForXBY = JsonUtil.parsData(responeInfo.data, SZScriptInfo.class);
                if (controlScriptView != null) {
                    controlScriptView.setSzScriptInfo(mSZScriptForXBY);
                }
                break;
            default:
                break;
        }
        // interceptTouchView must already exist here, since it is used without a check.
        if (scriptType == 273) {
            interceptTouchView.setVisibility(View.VISIBLE);
        } else {
            interceptTouchView.setVisibility(View.GONE);
        }

    }

    /**
     * 检测设备脚本状态 启动脚本
     */
    public void checkScriptStatusStart(YDLCommandXYBResponeInfo responeInfo) {
        // The "user started script" log entry is sent first, whatever happens to the reply below.
        requestOrderLogListener(6, "20002", "用户开启脚本");
        long key = responeInfo.time;
        CLog.i(YDLManager.class.getSimpleName(), "checkScriptStatusStart:[" + responeInfo.toString() + "]");
        LogRecordUtils.writeXBYCommandToFile(responeInfo.time, "start", "Receive", responeInfo.state, OrderId);
        // When YDLCommandManager reports true for the reply's time, the key is removed and no view
        // changes; otherwise the running state is applied. For example, a reply with time 5 for
        // which getValue(5) is true only clears key 5.
        if (YDLCommandManager.getInstance().getValue(key)) {
            LogRecordUtils.writeXBYCommandToFile(responeInfo.time, "start", "Receive" + " ==== true", responeInfo.state, OrderId);
            YDLCommandManager.getInstance().removeKey(key);
        } else {
            YDLScriptRunLoadingDialog.dismissDialog();
            // State is set to 273 directly rather than read from the reply, then stored with the
            // current script's OnlyID and ScriptID, so mSZScriptForXBY must be non-null here.
            scriptType = 273;
            YDLManager.getInstance().updateOrderEvent(OrderId, scriptType, mSZScriptForXBY.OnlyID, mSZScriptForXBY.ScriptID);
            if (scriptSetView != null) {
                // The settings panel closes, the control bar shows its running mode, and the
                // script panel is refreshed with the new state but kept hidden.
                iView.getRootLayout().removeView((View) scriptSetView);
                scriptSetView = null;
            }
            if (controlView1 != null) {
                controlView1.setVisibility(View.VISIBLE);
                controlView1.showControlRunView();
            }
            if (controlScriptView != null) {
                controlScriptView.setVisibility(View.GONE);
                controlScriptView.updateState(scriptType, mSZScriptForXBY);
            }
            interceptTouchView.setVisibility(View.VISIBLE);
            // Reports the script that was started to the server; the reply is only inspected or
            // printed.
            recordScriptId();
        }
    }

    /**
     * 上报服应用的ID
     */
    private void recordScriptId() {
        // Sends mSZScriptForXBY and the order id of ydjOrderInfo through the model; the success
        // branch changes no state, and errors are only printed.
        if (iModel != null) {
            iModel.recordScriptId(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object object) {
                    try {
                        ResultWrapper<Object> result = (ResultWrapper<Object>) object;
                        if (result == null || result.getCode() != 1) {

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void uiDataError(VolleyError error) {
                    error.printStackTrace();
                }
            }, mSZScriptForXBY, ydjOrderInfo.OrderID);
        }
    }

    /**
     * 检测设备脚本状态 停止脚本
     */
    public void checkScriptStatusStop(YDLCommandXYBResponeInfo responeInfo) {
        // Uses the same key check as checkScriptStatusStart; if the time is still tracked, only
        // the key is cleared.
        long key = responeInfo.time;
        CLog.i(YDLManager.class.getSimpleName(), "checkScriptStatusStop:[" + responeInfo.toString() + "]");
        LogRecordUtils.writeXBYCommandToFile(responeInfo.time, "stop", "Receive", responeInfo.state, OrderId);
        if (YDLCommandManager.getInstance().getValue(key)) {
            LogRecordUtils.writeXBYCommandToFile(responeInfo.time, "stop", "Receive" + " ==== true", responeInfo.state, OrderId);
            YDLCommandManager.getInstance().removeKey(key);
        } else {
            YDLScriptRunLoadingDialog.dismissDialog();
            // State comes from the reply here, so a stop reply that still reports "1" leaves
            // scriptType at 273.
            scriptType = getCheckScriptStatusResult(responeInfo);
            if (scriptSetView != null) {
                scriptSetView.showStartScript();
            }
            if (controlView1 != null) {
                controlView1.hideControlRunView();
            }
            // controlScriptView is used without a check, so it must already have been added before
            // a stop reply arrives.
            controlScriptView.switchLayout(2);
            // A reply whose time is 0 takes the same path as viewType 1: the control bar is hidden
            // and the script panel shown.
            if (viewType == 1 || key == 0) {
                if (controlView1 != null) {
                    controlView1.setVisibility(View.GONE);
                }
                controlScriptView.setVisibility(View.VISIBLE);
            }
            interceptTouchView.setVisibility(View.GONE);
        }
    }

    /**
     * 检测设备脚本状态 主动检测
     */
    public void checkScriptStatusHook(YDLCommandXYBResponeInfo responeInfo) {
        // Updates the state from the reply, hands the URL-decoded configuration to listeners, then
        // sets views for the running or idle value.
        CLog.i(YDLManager.class.getSimpleName(), "checkScriptStatusHook:[" + responeInfo.toString() + "]");
        scriptType = getCheckScriptStatusResult(responeInfo);
        controlScriptView.setSzScriptInfo(mSZScriptForXBY);
        String scriptConfigInfo = "";
        // With null data the event carries an empty string, and the same happens if decoding
        // throws UnsupportedEncodingException.
        if (responeInfo.data != null) {
            try {
                scriptConfigInfo = URLDecoder.decode(responeInfo.data, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptConfigSetEvent(scriptConfigInfo, mSZScriptForXBY));
        // 273 shows the stop action and the intercept layer; 274 shows the start action, resets
        // the control bar and switches the panel to layout 2; any other value changes nothing.
        switch (scriptType) {
            case 273:
                if (scriptSetView != null) {
                    scriptSetView.showStopScript();
                }
                controlScriptView.updateState(scriptType, mSZScriptForXBY);
                interceptTouchView.setVisibility(View.VISIBLE);
                break;
            case 274:
                if (scriptSetView != null) {
                    scriptSetView.showStartScript();
                }
                controlView1.hideControlRunView();
                controlScriptView.switchLayout(2);
                interceptTouchView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 检测设备脚本状态 退到后台
     */
    public void checkScriptStatusBack(YDLCommandXYBResponeInfo responeInfo) {
        // Makes sure the script panel exists and is visible, then sets the intercept layer from
        // the new state.
        scriptType = getCheckScriptStatusResult(responeInfo);
        if (controlScriptView != null) {
            controlScriptView.setVisibility(View.VISIBLE);
        } else {
            // addControlScriptView adds the panel hidden, so it is made visible right after.
            addControlScriptView(iView.getCurrentContext(), iView.getRootLayout());
            controlScriptView.setVisibility(View.VISIBLE);
        }
        if (scriptType == 273) {
            interceptTouchView.setVisibility(View.VISIBLE);
        } else {
            interceptTouchView.setVisibility(View.GONE);
        }
    }


    /**
     * 检测设备脚本状态 获取设备当前状态
     */
    public int getCheckScriptStatusResult(YDLCommandXYBResponeInfo responeInfo) {
        // Besides returning the state, it writes scriptType itself and stores it with YDLManager,
        // so callers that assign the result get the same value. Example: state "1" gives 273; "0",
        // null or any other text gives 274.
        CLog.i(YDLManager.class.getSimpleName(), "getCheckScriptStatusResult:[" + responeInfo.toString() + "]");
        // The device sends state "1" while a script runs and "0" otherwise.
        boolean scriptState = "1".equals(responeInfo.state);
        if (scriptState) {
            scriptType = 273;
        } else {
            scriptType = 274;
        }
        // Reads OnlyID and ScriptID unconditionally, so mSZScriptForXBY must be set before any
        // status reply.
        YDLManager.getInstance().updateOrderEvent(OrderId, scriptType, mSZScriptForXBY.OnlyID, mSZScriptForXBY.ScriptID);
        return scriptType;
    }

    /**
     * 统一处理小板返回的结果
     */
    public void unifiedExport(String XBYSessionId, int OpTYpe, int statue, String ErrorCode, String ErrorMsg) {

        // A status-6 receipt goes out at most once while isSend is false; with a session id, any
        // other call with OpTYpe 2 logs an entry and shows the error dialog. Example: first call
        // with statue 6 sends the receipt and sets isSend; a second call with statue 6 and OpTYpe
        // 2 skips the receipt and reaches the error dialog.
        if (XBYSessionId == null || XBYSessionId.equals("")) {
            if (statue == 6 && !isSend) {
                isSend = true;
                requestOrderReceipt(XBYSessionId, OpTYpe, ErrorCode, ErrorMsg);
            }
        } else {
            if (statue == 6 && !isSend) {
                isSend = true;
                requestOrderReceipt(XBYSessionId, OpTYpe, ErrorCode, ErrorMsg);
            } else if (OpTYpe == 2) {
                requestOrderLogListener(OpTYpe, ErrorCode, "SDK启动失败，出现失败弹窗");
                iView.showErrorTipsDialog();
            }
        }
    }

    /**
     * 通知服务端当前的订单操作（请求服务器）
     */
    public void requestOrderReceipt(String XBYSessionId, int OpTYpe, String ErrorCode, String ErrorMsg) {
        // Builds the receipt from the login info and the order, and stores OpTYpe in the OpType
        // field before sending, because orderReceiptListener decides what to do from that field
        // when the reply arrives.
        YDLOrderReceiptRequestInfo requestInfo = new YDLOrderReceiptRequestInfo();
        requestInfo.UserID = LoginManager.getInstance().getUid();
        requestInfo.UserName = LoginManager.getInstance().getUserName();
        requestInfo.OrderId = OrderId;
        requestInfo.OpType = OpTYpe;
        requestInfo.ErrorMsg = ErrorMsg;
        // IsTimeOut is set only by the start-timeout handler and is not reset, so every later
        // receipt carries true.
        requestInfo.IsTimeOut = IsTimeOut;
        // The field is shared, so if a second receipt is sent before the first reply arrives, both
        // replies are handled with the later type.
        this.OpType = OpTYpe;
        requestInfo.XBYSessionId = XBYSessionId;
        // Known error names map through the table, for example "QCIErr_TIMEOUT" becomes 1008; an
        // unknown non-empty name becomes 10000, and null or "" becomes 10001.
        if (!TextUtils.isEmpty(ErrorCode)) {
            if (xbyErrorCodeMap.containsKey(ErrorCode)) {
                requestInfo.ErrorCode = xbyErrorCodeMap.get(ErrorCode);
            } else {
                requestInfo.ErrorCode = 10000;
            }
        } else {
            requestInfo.ErrorCode = 10001;
        }

        LogRecordUtils.writeXBYSendwebToFile(requestInfo.OrderId, requestInfo.OpType, "发送个web[requestOrderReceipt]", "暂时没有东西");
        // The shared orderReceiptListener handles every receipt sent from here.
        iModel.requestOrderReceipt(orderReceiptListener, requestInfo);

    }

    /**
     * 添加自定义日志（请求服务器）
     */
    public void requestOrderLogListener(int OpTYpe, String ErrorCode, String ErrorMsg) {
        // Reuses the receipt request as a log entry: OpType is always 6 and ErrorCode always 20002
        // in the request, while the given code is appended to the message. For example, ("20003",
        // "msg") sends "msg:20003". The OpType field is left untouched and the reply is ignored.
        YDLOrderReceiptRequestInfo requestInfo = new YDLOrderReceiptRequestInfo();
        requestInfo.UserID = LoginManager.getInstance().getUid();
        requestInfo.UserName = LoginManager.getInstance().getUserName();
        requestInfo.OrderId = OrderId;
        requestInfo.OpType = 6;
        requestInfo.ErrorMsg = ErrorMsg + ":" + ErrorCode;
        requestInfo.ErrorCode = 20002;
        LogRecordUtils.writeXBYSendwebToFile(requestInfo.OrderId, requestInfo.OpType, "发送个web[requestOrderLogListener]", "暂时没有东西");
        iModel.requestOrderReceipt(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {

            }

            @Override
            public void uiDataError(VolleyError error) {

            }
        }, requestInfo);
    }

    /**
     * 通知服务端当前的订单操作（监听）
     */
    private IUIDataListener orderReceiptListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            // A null result falls to the else branch; only code 1 counts as success.
            ResultWrapper result = (ResultWrapper) object;
            if (result != null && result.getCode() == 1) {
                CLog.i(YDLManager.class.getSimpleName(), "orderReceiptListener==" + result.getCode() + "[" + OpType + "]");
                //更新云手机列表的数据
                EventBus.getDefault().post(new CloudHookEvent.UpdateHookLogEvent());
                LogRecordUtils.writeXBYSendwebToFile(OrderId, OpType, "接收web事件uiDataSuccess", "YDLCloudVisualizationPresenter=code=[" + result.getCode() + "]");
                // On success, type 1 stores the screen's session id for the order in the local
                // database, type 2 closes the screen with 2, and types 3 and 5 leave the screen as
                // it is.
                if (OpType != 3) {
                    if (OpType == 1) {
                        XBYOrderInfoDao.getInstance().updateSessionId(OrderId, iView.getXBYSessionId());
                    } else if (OpType == 2) {
                        iView.closeActivity(OrderId, OpType, 2);
                    }
                }
            } else {
                CLog.i(YDLManager.class.getSimpleName(), "orderReceiptListener==null" + "---[" + OpType + "]");
                LogRecordUtils.writeXBYSendwebToFile(OrderId, OpType, "接收web事件uiDataSuccess", "code=[null]");
                // On a non-1 or null result only type 2 closes the screen, passing 4.
                if (OpType != 3) {
                    if (OpType == 2) {
                        iView.closeActivity(OrderId, OpType, 4);
                    }
                }

            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            // Network errors close the screen for type 3 (5) and type 2 (6); other types only log.
            CLog.i(YDLManager.class.getSimpleName(), "orderReceiptListener==uiDataError");
            LogRecordUtils.writeXBYSendwebToFile(OrderId, OpType, "接收web事件uiDataError", "error=[" + error.getMessage() + "]");
            if (OpType == 3) {
                iView.closeActivity(OrderId, OpType, 5);
            } else if (OpType == 2) {
                iView.closeActivity(OrderId, OpType, 6);
            }
        }
    };

    /**
     * 云手机控制栏View(收集)点击以后的逻辑
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationControlViewEvent event) {
        // Only type 1 closes the screen; each closeActivity call in this class passes its own
        // third number, here 7.
        if (event.type == 1) {
            iView.closeActivity(OrderId, OpType, 7);
        }
    }

    /**
     * 计时器倒计时完毕的事件
     */
    public void onEventMainThread(CloudHookEvent.TimerFinishEvent event) {
        // isSend is set first, so unifiedExport sends no later status-6 receipt.
        isSend = true;
        LogRecordUtils.writeXBYCommandToFile(OrderId, 1, YDLManager.getInstance().currentOrderTimeOut, YDLManager.getInstance().currentOrderCreateTime, "TimerFinishEvent");
        // With 274, the screen closes and a type-5 receipt with an empty error (code 10001) is
        // sent; with 273, the timeout event goes back to this presenter, which sets IsTimeOut and
        // sends a type-3 receipt.
        if (scriptType == 274) {
            iView.closeActivity(OrderId, OpType, 8);
            requestOrderReceipt(iView.getXBYSessionId(), 5, "", "");
        } else if (scriptType == 273) {
            EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationYDLStartTimeOutEvent());
        }
    }

    /**
     * 返回到启动的脚本页面（ControlScriptView）
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationShowScriptEvent event) {
        // controlView1 must already exist; the script panel is created if needed and then
        // refreshed with the current state.
        controlView1.setVisibility(View.GONE);
        controlView1.hideControlRunView();
        if (controlScriptView != null) {
            controlScriptView.setVisibility(View.VISIBLE);
        } else {
            addControlScriptView(iView.getCurrentContext(), iView.getRootLayout());
            controlScriptView.setVisibility(View.VISIBLE);
        }
        controlScriptView.updateState(scriptType, mSZScriptForXBY);
    }

    public void onEventMainThread(CloudHookEvent.CloudVisualizationScriptCloseEvent event) {
        // Both views are used without checks, so both must have been added.
        controlScriptView.setVisibility(View.GONE);
        controlView1.setVisibility(View.VISIBLE);
    }

    /**
     * 脚本详情页数据刷新
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationDetailsEvent event) {
        // Nothing happens until the script panel exists, and szScriptInfoForIntent must be
        // non-null for the OnlyID comparison.
        if (controlScriptView != null) {
            // A matching OnlyID keeps the launch-intent object, and with it any fields the event
            // object may lack; otherwise the event's script is used.
            if (szScriptInfoForIntent.OnlyID.equals(event.getSzScriptInfo().OnlyID)) {
                mSZScriptForXBY = szScriptInfoForIntent;
            } else {
                mSZScriptForXBY = event.getSzScriptInfo();
            }
            controlScriptView.setSzScriptInfo(mSZScriptForXBY);
            if (mSZScriptForXBY != null) {
                String configPath = YDLPathUtils.getConfigPath(mSZScriptForXBY.OnlyID);
                String configPathByOrderID = YDLPathUtils.getConfigPathByOrderID(mSZScriptForXBY.OnlyID, ydjOrderInfo.OrderID);
                // The per-order config file, when present, takes the place of the general one for
                // this script.
                if (FileUtils.isFileExits(configPathByOrderID)) {
                    configPath = configPathByOrderID;
                }
                CLog.i(YDLManager.class.getSimpleName(), "onEventMainThread -- setUiConfig --- " + configPath);
                String contentJson = FileUtils.readFileContent(configPath);
                // Text equal to "null" or empty leaves the existing ScriptSetting in place.
                if (!TextUtils.isEmpty(contentJson) && !contentJson.equals("null")) {
                    mSZScriptForXBY.ScriptSetting = contentJson;
                }
            }
            // Sends the script to the device as "down"; the reply code is ignored, and the
            // settings panel opens at once without waiting for it.
            YDLCommandXYBRequestInfo requestInfo = new YDLCommandXYBRequestInfo();
            requestInfo.command = "down";
            requestInfo.script = mSZScriptForXBY;
            requestInfo.time = System.currentTimeMillis();
            String commandJson = JsonUtil.objectToString(requestInfo);
            QCInterface.getInstance().sendClientMsg(commandJson, 3, new SendMsgCallback() {
                @Override
                public void onResponse(int i) {
                }
            });
            // A new settings panel is added, and the scriptSetView reference now points to it.
            addScriptSetView(iView.getCurrentContext(), iView.getRootLayout());
        }
    }

    public void onEventMainThread(CloudHookEvent.CloudVisualizationFeedbackEvent event) {
        // controlScriptView must exist; it is hidden while feedback is open and shown again by the
        // close handler.
        controlScriptView.setVisibility(View.GONE);
        addFeedbackView(iView.getCurrentContext(), iView.getRootLayout());
    }

    public void onEventMainThread(CloudHookEvent.CloudVisualizationFeedbackCloseEvent event) {
        // After removal the reference is nulled, so a new feedback view can be added later.
        iView.getRootLayout().removeView(feedbackView);
        feedbackView = null;
        controlScriptView.setVisibility(View.VISIBLE);
    }

    public void onEventMainThread(CloudHookEvent.XBYScriptDialogDismiss event) {
        // Copies the general config to the per-order path and then deletes the general file, so
        // the per-order file is the one the details handler finds next time.
        String configPath = YDLPathUtils.getConfigPath(mSZScriptForXBY.OnlyID);
        String configPathByOrderID = YDLPathUtils.getConfigPathByOrderID(mSZScriptForXBY.OnlyID, ydjOrderInfo.OrderID);
        FileUtils.copyFile(configPath, configPathByOrderID);
        FileUtils.delFile(configPath);
    }

    /**
     * 启动脚本
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationStartRunScriptEvent event) {
        // The send time acts as the command's key: it tags the loading dialog, is registered in
        // YDLCommandManager before sending, and is matched by checkScriptStatusStart when the
        // reply returns.
        final YDLCommandXYBRequestInfo requestInfo = new YDLCommandXYBRequestInfo();
        requestInfo.command = "start";
        requestInfo.time = System.currentTimeMillis();
        YDLScriptRunLoadingDialog.showDialog(iView.getCurrentContext(), 273, requestInfo.time);
        // Config loading failures are only logged; the start command still goes out with the
        // script's current ScriptSetting.
        try {
            //这里进行一次UI配置保存
            ScriptManager.getInstance().saveUIConfig();
            String configPath = YDLPathUtils.getConfigPath(mSZScriptForXBY.OnlyID);
            CLog.i(YDLManager.class.getSimpleName(), "onEventMainThread -- setUiConfig --- " + configPath);
            String contentJson = FileUtils.readFileContent(configPath);
            if (!TextUtils.isEmpty(contentJson) && !contentJson.equals("null")) {
                mSZScriptForXBY.ScriptSetting = contentJson;
            }
        } catch (Exception e) {
            CLog.i(YDLManager.class.getSimpleName(), "onEventMainThread -- setUiConfig --- Exception:" + e.getMessage());
            e.printStackTrace();
        }

        requestInfo.script = mSZScriptForXBY;
        // The key is registered before sendClientMsg, so the reply handler can look it up whenever
        // the reply arrives.
        YDLCommandManager.getInstance().putKey(requestInfo.time);
        LogRecordUtils.writeXBYCommandToFile(requestInfo.time, "start", "sender", "null", OrderId);
        String commandJson = JsonUtil.objectToString(requestInfo);
        QCInterface.getInstance().sendClientMsg(commandJson, 3, new SendMsgCallback() {
            @Override
            public void onResponse(int i) {
                LogRecordUtils.writeXBYCommandToFile(requestInfo.time, "start" + "-BACK[i=" + i + "]", "sender", "null", OrderId);
                Log.i(YDLManager.class.getSimpleName(), "code:" + i);
            }
        });
    }

    /**
     * 停止脚本
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationScriptStopEvent event) {
        // Records the event's view type for checkScriptStatusStop and registers the send time as
        // the key, as the start path does.
        final YDLCommandXYBRequestInfo requestInfo = new YDLCommandXYBRequestInfo();
        requestInfo.command = "stop";
        requestInfo.time = System.currentTimeMillis();
        String commandJson = JsonUtil.objectToString(requestInfo);
        viewType = event.getViewType();
        // The dialog gets the event's view type here, while the start path passes the fixed 273.
        YDLScriptRunLoadingDialog.showDialog(iView.getCurrentContext(), event.getViewType(), requestInfo.time);
        YDLCommandManager.getInstance().putKey(requestInfo.time);
        LogRecordUtils.writeXBYCommandToFile(requestInfo.time, "stop", "sender", "null", OrderId);
        QCInterface.getInstance().sendClientMsg(commandJson, 3, new SendMsgCallback() {
            @Override
            public void onResponse(int i) {
                LogRecordUtils.writeXBYCommandToFile(requestInfo.time, "stop" + "-BACK[i=" + i + "]", "sender", "null", OrderId);
                CLog.i(YDLManager.class.getSimpleName(), "停止脚本事件:" + i);
            }
        });
    }

    /**
     * 取消订单并关闭页面
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationCancleEvent event) {
        // Posts the cancel event first, then closes with 9 and the last reported OpType.
        EventBus.getDefault().post(new CloudHookEvent.CancleOrderEvent());
        iView.closeActivity(OrderId, OpType, 9);
    }

    /**
     * 启动云游云的事件
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationScriptStartEvent event) {
        // The same path as startGame; IsTimeOut is not touched here.
        requestYDLStartYDLEvent();
    }

    /**
     * 计时器超时以后调用这个事件
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationYDLStartTimeOutEvent event) {
        // IsTimeOut is set before the request, so the type-3 receipt carries true.
        IsTimeOut = true;
        requestYDLStartYDLEvent();
    }

    /**
     * 请求云游云启动的事件
     */
    private void requestYDLStartYDLEvent() {
        // The saved config file overrides the in-memory setting only when it holds text other than
        // "null". The event is posted afterwards even when no file was found, but only with a script.
        if (mSZScriptForXBY != null) {
            String configPath = YDLPathUtils.getConfigPath(mSZScriptForXBY.OnlyID);
            CLog.i(YDLManager.class.getSimpleName(), "onEventMainThread -- setUiConfig --- " + configPath);
            String contentJson = FileUtils.readFileContent(configPath);
            if (!TextUtils.isEmpty(contentJson) && !contentJson.equals("null")) {
                mSZScriptForXBY.ScriptSetting = contentJson;
            }
            // Listeners get the script's setting even when the file gave nothing, in which case
            // its previous value is sent.
            EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptConfigSetEvent(mSZScriptForXBY.ScriptSetting, mSZScriptForXBY));
        }
        // Blocks later status-6 receipts from unifiedExport, then sends a type-3 receipt with an
        // empty error, which gives code 10001.
        isSend = true;
        requestOrderReceipt(iView.getXBYSessionId(), 3, "", "");
    }

    public void onEventMainThread(CloudHookEvent.CloudVisualizationActivityCloseEvent event) {
        iView.closeActivity(OrderId, OpType, 10);
    }

    public void onEventMainThread(CloudHookEvent.CloudVisualizationScriptSetBackEvent event) {
        // Removes the settings panel and nulls it, so status replies stop updating it.
        if (scriptSetView != null) {
            iView.getRootLayout().removeView((View) scriptSetView);
            scriptSetView = null;
        }
    }

    public void onEventMainThread(CloudHookEvent.CloudVisualizationUseInstructionsDialogDismisEvent event) {
        // Passes the dismissal on to the screen so it can set its screen state.
        iView.setScreenState();
    }

    /**
     * 关闭云游云启动页面
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationStartHostingEvent event) {
        // The view stays referenced after removal, so a repeated event calls removeView on the
        // same object.
        if (ydlStartHostingLoadingView != null) {
            iView.getRootLayout().removeView(ydlStartHostingLoadingView);
        }
    }

    /**
     * 检测视频流的状态
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationCheckVedioStatusEvent event) {
        // When the screen reports no video, a toast is shown and the screen closes with 11.
        if (!iView.isShowVedio()) {
            ToastUtil.showToast(BaseApplication.getInstance(), "游戏画面加载失败，请重试");
            iView.closeActivity(OrderId, OpType, 11);
        }
    }

    /**
     * 注册事件
     */
    public void registerEvent() {
        // Needed before any onEventMainThread handler here can receive events.
        EventBus.getDefault().register(this);
    }

    /**
     * 取消注册事件
     */
    public void unRegisterEvent() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 添加YDLLoadingView
     */
    public YDLLoadingView addLoadingView(Context context, RelativeLayout relativeLayout) {
        // Each call creates and adds a new view and starts its timer after adding it; the field
        // keeps only the latest one.
        YDLLoadingView loadingView = new YDLLoadingView(context, false);
        this.loadingView = loadingView;
        relativeLayout.addView(loadingView);
        loadingView.setTime();
        return loadingView;
    }

    /**
     * 添加YDLCloudVisualizationInterceptTouchView
     */
    public YDLCloudVisualizationInterceptTouchView addInterceptTouchView(Context context, RelativeLayout relativeLayout) {
        // Fills the parent, and it is added hidden, so it appears only when a status handler finds
        // 273.
        YDLCloudVisualizationInterceptTouchView interceptTouchView = new YDLCloudVisualizationInterceptTouchView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        interceptTouchView.setLayoutParams(layoutParams);

        this.interceptTouchView = interceptTouchView;
        relativeLayout.addView(interceptTouchView);
        interceptTouchView.setVisibility(View.GONE);
        return interceptTouchView;
    }

    /**
     * 添加TimerView
     */
    public CloudVisualizationTimerView addTimerView(Context context, RelativeLayout relativeLayout, long time) {
        // Placed bottom-right at 140 by 34 dp with 14 sp centred text and given the remaining
        // time; the presenter does not keep a reference.
        CloudVisualizationTimerView timerTv = new CloudVisualizationTimerView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.width = ScreenUtil.dip2px(context, 140);
        layoutParams.height = ScreenUtil.dip2px(context, 34);
        timerTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        timerTv.setBackgroundResource(R.drawable.zs_float_top_bg);
        timerTv.setGravity(Gravity.CENTER);
        timerTv.setTextColor(context.getResources().getColor(R.color.ydl_timer_color));
        timerTv.setLayoutParams(layoutParams);
        timerTv.setTime(time);
        relativeLayout.addView(timerTv);
        timerTv.setVisibility(View.VISIBLE);
        return timerTv;
    }

    /**
     * 添加YDLCloudVisualizationControlView
     */
    public YDLCloudVisualizationControlView1 addControlView(Context context, RelativeLayout relativeLayout) {
        // Anchored top-left; stored so the status handlers can switch it between running and idle
        // modes.
        YDLCloudVisualizationControlView1 layout = new YDLCloudVisualizationControlView1(context, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        layout.setLayoutParams(layoutParams);
        this.controlView1 = layout;
        relativeLayout.addView(layout);
        return layout;
    }

    /**
     * 添加YDLCloudVisualizationControlScriptView
     */
    public YDLCloudVisualizationControlScriptView addControlScriptView(Context context, RelativeLayout relativeLayout) {
        // Passes 2, the game id, order id and order info to the view, adds it hidden, then loads
        // its data.
        YDLCloudVisualizationControlScriptView layout = new YDLCloudVisualizationControlScriptView(context, 2, gameID, OrderId, false, ydjOrderInfo);
        this.controlScriptView = layout;
        relativeLayout.addView(layout);
        controlScriptView.setVisibility(View.GONE);
        layout.loadData();
        return layout;
    }

    /**
     * 显示反馈窗口
     */
    public void addFeedbackView(Context context, RelativeLayout relativeLayout) {
        // Stored so the feedback-close handler can remove it.
        YDLCloudVisualizationFeedbackView layout = new YDLCloudVisualizationFeedbackView(context);
        this.feedbackView = layout;
        relativeLayout.addView(layout);
    }

    /**
     * 显示脚本设置vIew
     */
    public void addScriptSetView(Context context, RelativeLayout relativeLayout) {
        // The start or stop action is chosen from scriptType before the view is added;
        // mSZScriptForXBY must be non-null for setScriptInfo.
        YDLCloudVisualizationScriptSetView scriptSetView = new YDLCloudVisualizationScriptSetView(context);
        this.scriptSetView = scriptSetView;
        if (scriptType == 273) {
            this.scriptSetView.showStopScript();
        } else {
            this.scriptSetView.showStartScript();
        }
        relativeLayout.addView(scriptSetView);
        scriptSetView.setScriptInfo(mSZScriptForXBY, mSZScriptForXBY.ScriptSetting, OrderId);
    }

    /**
     * Unlike addLoadingView, setTime runs before the view is added to the layout.
     */
    public YDLStartHostingLoadingView addYDLStartHostingLoadingView(Context context, RelativeLayout relativeLayout) {
        YDLStartHostingLoadingView loadingView = new YDLStartHostingLoadingView(context);
        this.ydlStartHostingLoadingView = loadingView;
        ydlStartHostingLoadingView.setTime();
        relativeLayout.addView(ydlStartHostingLoadingView);
        return loadingView;
    }


    /**
     * 移除loadingView
     */
    public void removeLoadingView() {
        // Removes only the last loading view added; with none added it does nothing.
        if (loadingView != null) {
            iView.getRootLayout().removeView(loadingView);
        }
    }

    /**
     * 是否展示拦截触摸层
     */
    public void showInterceptTouchTips() {
        // isTips is set only to true, and only when the state is 273 at the time of the call.
        if (scriptType == 273) {
            isTips = true;
        }
    }

    /**
     * 设备异常
     */
    public void xbyDeviceError() {
        // Logs the device error (message ending ":20003"), posts BackgroundEvent, then closes the
        // screen with 12.
        requestOrderLogListener(OpType, "20003", "设备出现异常，取消当前订单");
        EventBus.getDefault().post(new CloudHookEvent.BackgroundEvent());
        iView.closeActivity(OrderId, OpType, 12);
    }

    /**
     * 是否显示某个隐藏层
     */
    public boolean getIsTips() {
        return isTips;
    }

    public void startGame() {
        // Starts through requestYDLStartYDLEvent without setting IsTimeOut.
        requestYDLStartYDLEvent();
    }

    public YDLCloudBackVideoTouchView addBackVideoTouchView(YDLCloudVisualizationActivity context, RelativeLayout relativeLayout, Handler handler) {
        // Full-screen layer given the caller's handler; the presenter does not keep it.
        YDLCloudBackVideoTouchView backVideoTouchView = new YDLCloudBackVideoTouchView(context, handler);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        backVideoTouchView.setLayoutParams(layoutParams);
        relativeLayout.addView(backVideoTouchView);
        return backVideoTouchView;
    }

    /**
     * Same mapping as in requestOrderReceipt: a known name maps through the table, an unknown
     * non-empty name gives 10000, and null or "" gives 10001.
     */
    public int getErrorCode(String ErrorCode) {
        int returnCode;
        if (!TextUtils.isEmpty(ErrorCode)) {
            if (xbyErrorCodeMap.containsKey(ErrorCode)) {
                returnCode = xbyErrorCodeMap.get(ErrorCode);
            } else {
                returnCode = 10000;
            }
        } else {
            returnCode = 10001;
        }
        return returnCode;

    }


}
