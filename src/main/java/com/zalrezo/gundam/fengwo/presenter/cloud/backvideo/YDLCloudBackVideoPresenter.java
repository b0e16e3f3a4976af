package com.zalrezo.gundam.fengwo.presenter.cloud.backvideo;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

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
 * Presenter for the back-video screen of a cloud order. It sends script commands over QCInterface,
 * updates the overlay views from the replies, and reports order receipts to the web side through
 * iModel.
 */
public class YDLCloudBackVideoPresenter {

    private IYDLCloudVisualizationActivity iView;
    private IYDLCloudVisualizationModel iModel;
    private YDLCloudVisualizationControlView1 controlView1;
    private YDLCloudVisualizationControlScriptView controlScriptView;
    private YDLCloudVisualizationFeedbackView feedbackView;
    private IYDLCloudVisualizationScriptSetView scriptSetView;
    private SZScriptInfo szScriptInfoForIntent;
    private SZScriptInfo mSZScriptForXBY;//云挂机当前的脚本
    private YDLCloudVisualizationInterceptTouchView interceptTouchView;
    private YDLLoadingView loadingView;
    /**
     * Used in every command and receipt. Config file paths use ydjOrderInfo.OrderID instead.
     */
    private long OrderId;
    private YGJOrderInfo ydjOrderInfo;
    /**
     * Maps SDK error names to the numeric codes sent in receipts. Names not in the map fall back
     * to 10000 (receipts) or 20002 (order logs).
     */
    private Map<String, Integer> xbyErrorCodeMap = new HashMap<>();
    /**
     * Only two values are ever assigned: 273 when a reply's state parses as true, 274 otherwise.
     * The 274 default stands until a stored order record or a reply changes it.
     */
    private volatile int scriptType = 274;//用于记录现在游戏的开挂状态
    /**
     * Set only by the start-timeout path, and copied into every later receipt.
     */
    private volatile boolean IsTimeOut = false;
    /**
     * Once true, unifiedExport no longer sends a receipt for statue 6. The timer-finish and
     * start-hosting paths set it so the receipt is sent only once.
     */
    private boolean isSend;
    /**
     * Written when a stop command is sent and read when its reply arrives. A value of 1 makes the
     * stop reply switch back to the script drawer.
     */
    private volatile int viewType;
    private volatile boolean isTips = false;
    private YDLStartHostingLoadingView ydlStartHostingLoadingView;
    /**
     * Holds the OpType of the most recent requestOrderReceipt. orderReceiptListener reads it when
     * the reply arrives, so a second receipt sent before that reply changes which branch runs.
     */
    private int OpType;
    public long gameID;

    public YDLCloudBackVideoPresenter(long OrderId, IYDLCloudVisualizationActivity iView, YGJOrderInfo ydjOrderInfo) {
        this.OrderId = OrderId;
        this.ydjOrderInfo = ydjOrderInfo;
        // Falls back to -1 when the intent carries no game id.
        this.gameID = iView.getCurrentIntent().getLongExtra("INTENT_KEY_GAME_ID", -1);
        this.iView = iView;
        iModel = new YDLCloudVisualizationModel();
        // Both script fields come from the same intent extra. The details event later compares
        // OnlyID against szScriptInfoForIntent to decide which one to keep.
        szScriptInfoForIntent = (SZScriptInfo) iView.getCurrentIntent().getParcelableExtra("INTENT_KEY_SZSCRIPTIFNFO");
        mSZScriptForXBY = (SZScriptInfo) iView.getCurrentIntent().getParcelableExtra("INTENT_KEY_SZSCRIPTIFNFO");

        //云挂机web返回码记录
        xbyErrorCodeMap.put("QCIErr_INIT_SUCCESS", 1001);
        xbyErrorCodeMap.put("QCIErr_START_APP_SUCCESS", 1002);
        xbyErrorCodeMap.put("QCIErr_RESUME_SUCCESS", 1003);
        xbyErrorCodeMap.put("QCIErr_NO_IDLE_DEVICE", 1004);
        xbyErrorCodeMap.put("QCIErr_SESSION_NOT_FOUND", 1005);
        xbyErrorCodeMap.put("QCIErr_INVALID_PARAM", 1006);
        xbyErrorCodeMap.put("QCIErr_NETWORK", 1007);
        xbyErrorCodeMap.put("QCIErr_TIMEOUT", 1008);
        xbyErrorCodeMap.put("QCIErr_INITING", 1009);
        xbyErrorCodeMap.put("QCIErr_INITFAILED", 1010);
        xbyErrorCodeMap.put("QCIErr_STREAM_ADDR_ERROR", 1011);
        xbyErrorCodeMap.put("QCIErr_START_APP_ERROR_SESSIONID", 1012);
        xbyErrorCodeMap.put("QCIErr_VM_HANGUP", 1013);
        xbyErrorCodeMap.put("QCIErr_REGISTER_SERVER_ERROR", 1014);
        xbyErrorCodeMap.put("QCIErr_CLOSE_APP_SUCCESS", 1015);
        xbyErrorCodeMap.put("QCIErr_CLOSE_APP_FAIL", 1016);
        xbyErrorCodeMap.put("QCIErr_DEVICE_BUSY", 1017);
        xbyErrorCodeMap.put("QCIErr_SESSION_EXISTS", 1018);
        xbyErrorCodeMap.put("QCIErr_STORAGE", 1019);
        xbyErrorCodeMap.put("QCIErr_PACK_NOT_FOUND", 1020);
        xbyErrorCodeMap.put("QCIErr_INSTALL_FAIL", 1021);
        xbyErrorCodeMap.put("QCIErr_RUN_FAIL", 1022);
        xbyErrorCodeMap.put("QCIErr_UNKNOWN", 1023);
        xbyErrorCodeMap.put("QCIErr_START_HTTP_REQUEST_ERROR", 1024);
        xbyErrorCodeMap.put("QCIErr_CLOSE_HTTP_REQUEST_ERROR", 1025);
        xbyErrorCodeMap.put("QCIErr_ATTACH_HTTP_REQUEST_ERROR", 1026);
        xbyErrorCodeMap.put("QCIErr_AGENT_ADDR_ERROR", 1027);
        xbyErrorCodeMap.put("QCIErr_SERVICE_NETWORK_ERROR", 1028);
        xbyErrorCodeMap.put("QCIErr_ATTACH_STREAMER_ERROR", 1029);
        xbyErrorCodeMap.put("QCIErr_ATTACH_AGENT_ERROR", 1030);
        xbyErrorCodeMap.put("QCIErr_NOT_SPECIFIED", 1031);
        xbyErrorCodeMap.put("QCIErr_DEVICE_LIMIT", 1032);
        xbyErrorCodeMap.put("QCIErr_APP_UPDATING", 1033);
        xbyErrorCodeMap.put("QCIErr_FORBIDDEN", 1034);
        xbyErrorCodeMap.put("QCIErr_DISCONNECT", 1035);
        xbyErrorCodeMap.put("QCIErr_INTERRUPTED", 1036);
        xbyErrorCodeMap.put("QCIErr_BACKGROUND", 1037);
        // Runs last, because it reads this.OrderId, which is assigned above.
        checkCurrentScriptStatus(OrderId);
    }

    /**
     * 获取当前脚本的状态
     *
     * @param OrderId
     */
    public void checkCurrentScriptStatus(long OrderId) {
        // Looks up the order by the field, not the parameter. When no record exists, scriptType
        // keeps its current value (274 at construction).
        XBYOrderInfo xbyOrderInfo = XBYOrderInfoDao.getInstance().query(this.OrderId);
        if (xbyOrderInfo != null) {
            scriptType = xbyOrderInfo.ScriptType;
        }
    }

    /**
     * Sends a "heart" command carrying the order id and send time. Non-zero callback codes are
     * only logged, with no retry.
     */
    public void sendHeart() {
        YDLCommandXYBRequestInfo yrInfoHeart = new YDLCommandXYBRequestInfo();
        yrInfoHeart.command = "heart";
        yrInfoHeart.data = OrderId + "";
        yrInfoHeart.time = System.currentTimeMillis();
        Log.i("CLog", "heart send: " + yrInfoHeart.time);
        String dataCloudHeart = JsonUtil.objectToString(yrInfoHeart);
        LogRecordUtils.writeXBYCommandToFile(System.currentTimeMillis(), "heart", "sender", "false", OrderId);
        CLog.i(YDLManager.class.getSimpleName(), "heart:[" + dataCloudHeart + "]");
        QCInterface
                .getInstance()
                .sendClientMsg(dataCloudHeart, 3, new SendMsgCallback() {
                    @Override
                    public void onResponse(int i) {
                        LogRecordUtils
                                .writeXBYCommandToFile(System.currentTimeMillis(), "heart-BACK[" + i + "]", "response", "false", OrderId);
                        if (i != 0) {
                            CLog.i(YDLManager.class.getSimpleName(), "noticeHeart --------- " + i);
                        }
                    }
                });
    }

    /**
     * Sends a "quit" command for this order. It is used before the start-hosting receipt, and
     * failures are only logged.
     */
    public void quitBackVideo() {
        YDLCommandXYBRequestInfo yrInfoHeart = new YDLCommandXYBRequestInfo();
        yrInfoHeart.command = "quit";
        yrInfoHeart.data = OrderId + "";
        yrInfoHeart.time = System.currentTimeMillis();
        Log.i("CLog", "quitBackVideo send: " + yrInfoHeart.time);
        String dataCloudHeart = JsonUtil.objectToString(yrInfoHeart);
        LogRecordUtils.writeXBYCommandToFile(System.currentTimeMillis(), "quitBackVideo", "sender", "false", OrderId);
        CLog.i(YDLManager.class.getSimpleName(), "quitBackVideo:[" + dataCloudHeart + "]");
        QCInterface
                .getInstance()
                .sendClientMsg(dataCloudHeart, 3, new SendMsgCallback() {
                    @Override
                    public void onResponse(int i) {
                        LogRecordUtils
                                .writeXBYCommandToFile(System.currentTimeMillis(), "quitBackVideo-BACK[" + i + "]", "response", "false", OrderId);
                        if (i != 0) {
                            CLog.i(YDLManager.class.getSimpleName(), "quitBackVideo --------- " + i);
                        }
                    }
                });
    }

    /**
     * Sends "connectVC" with the order id but no time. The reply code is only logged.
     */
    public void ydlPreStart() {

        YDLCommandXYBRequestInfo yrInfoHeart = new YDLCommandXYBRequestInfo();
        yrInfoHeart.command = "connectVC";
        yrInfoHeart.data = OrderId + "";
        String dataCloudHeart = JsonUtil.objectToString(yrInfoHeart);
        LogRecordUtils
                .writeXBYCommandToFile(System.currentTimeMillis(), "connectVC", "sender", "false", OrderId);
        CLog.i(YDLManager.class.getSimpleName(), "ydlPreStart:[" + dataCloudHeart + "]");
        QCInterface
                .getInstance()
                .sendClientMsg(dataCloudHeart, 3, new SendMsgCallback() {
                    @Override
                    public void onResponse(int i) {
                        LogRecordUtils
                                .writeXBYCommandToFile(System.currentTimeMillis(), "connectVC-BACK[" + i + "]", "re", "false", OrderId);
                        if (i != 0) {
                            CLog.i(YDLManager.class.getSimpleName(), "checkScriptStatus --------- " + i);
                        }
                    }
                });
    }

    /**
     * Sends a bare "search" command with no data or time. The device's answer comes back through
     * checkScriptStatusResult.
     */
    public void checkScriptStatus() {

        YDLCommandXYBRequestInfo yrInfotemp = new YDLCommandXYBRequestInfo();
        yrInfotemp.command = "search";
        String datacheckScriptStatus = JsonUtil.objectToString(yrInfotemp);
        CLog.i(YDLManager.class.getSimpleName(), "checkScriptStatusResult:[" + datacheckScriptStatus + "]");
        LogRecordUtils
                .writeXBYCommandToFile(System.currentTimeMillis(), "search", "sender", "false", OrderId);

        QCInterface
                .getInstance()
                .sendClientMsg(datacheckScriptStatus, 3, new SendMsgCallback() {
                    @Override
                    public void onResponse(int i) {
                        LogRecordUtils
                                .writeXBYCommandToFile(System.currentTimeMillis(), "search-BACK[i=" + i + "]", "Receive", "false", OrderId);
                        if (i != 0) {
                            CLog.i(YDLManager.class.getSimpleName(), "checkScriptStatus --------- " + i);
                        }
                    }
                });
    }

    /**
     * Handles the "search" answer. For 273 it shows the running-script control and takes the
     * script from the reply data. For anything else it only hides the touch interceptor.
     */
    public void checkScriptStatusResult(YDLCommandXYBResponeInfo xybResponeInfo) {
        CLog.i(YDLManager.class.getSimpleName(), "checkScriptStatusResult:[" + xybResponeInfo.toString() + "]");
        LogRecordUtils
                .writeXBYCommandToFile(System.currentTimeMillis(), "search[设备检查结果]", "Receive", xybResponeInfo.state, OrderId);
        scriptType = getCheckScriptStatusResult(xybResponeInfo);
        switch (scriptType) {
            case 273:
                if (controlScriptView != null) {
                    controlScriptView.setVisibility(View.GONE);
                }
                if (controlView1 != null) {
                    controlView1.showControlRunView();//显示已经运行的脚本
                }
                // The running script reported by the device replaces the locally chosen one, so
                // later start and config commands use it.
                mSZScriptForXBY = JsonUtil.parsData(xybResponeInfo.data, SZScriptInfo.class);
                // controlScriptView and interceptTouchView are used without a check here. Their
                // add methods must run before any search answer arrives.
                controlScriptView.setSzScriptInfo(mSZScriptForXBY);
                break;
            default:
                break;
        }
        // The touch interceptor is visible exactly while scriptType is 273.
        if (scriptType == 273) {
            interceptTouchView.setVisibility(View.VISIBLE);
        } else {
            interceptTouchView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the device's reply to "start". Replies whose time is still registered in
     * YDLCommandManager are only logged, and that key is removed. Any other reply switches the UI
     * to the running state.
     */
    public void checkScriptStatusStart(YDLCommandXYBResponeInfo xybResponeInfo) {
        // Logs the start to the web. "20002" is not a key in xbyErrorCodeMap, so the log goes out
        // with code 20002.
        requestOrderLogListener(6, "20002", "用户开启脚本");
        long timeStart = xybResponeInfo.time;
        CLog.i(YDLManager.class.getSimpleName(), "checkScriptStatusStart:[" + xybResponeInfo.toString() + "]");
        LogRecordUtils
                .writeXBYCommandToFile(xybResponeInfo.time, "start", "Receive", xybResponeInfo.state, OrderId);
        if (YDLCommandManager.getInstance().getValue(timeStart)) {
            LogRecordUtils
                    .writeXBYCommandToFile(xybResponeInfo.time, "start", "Receive ==== true", xybResponeInfo.state, OrderId);
            YDLCommandManager.getInstance().removeKey(timeStart);
        } else {
            YDLScriptRunLoadingDialog.dismissDialog();
            // Forced to 273 without parsing the reply state. Any start reply that passes the time
            // check counts as running.
            scriptType = 273;
            YDLManager.getInstance().updateOrderEvent(OrderId, scriptType,
                    mSZScriptForXBY.OnlyID, mSZScriptForXBY.ScriptID);
            if (scriptSetView != null) {
                // The config page is removed and its field cleared, so later null checks skip it.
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
            // Reports the started script to the server. The outcome is not acted on.
            recordScriptId();
        }

    }

    private void recordScriptId() {
        if (iModel != null) {
            iModel.recordScriptId(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object obj) {
                    try {
                        ResultWrapper<Object> result = (ResultWrapper<Object>) obj;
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
     * Handles the device's reply to "stop". As with start, replies whose time is still registered
     * are only logged, and the key is removed.
     */
    public void checkScriptStatusStop(YDLCommandXYBResponeInfo xybResponeInfo) {
        long timeStop = xybResponeInfo.time;
        CLog.i(YDLManager.class.getSimpleName(), "checkScriptStatusStop:[" + xybResponeInfo.toString() + "]");
        LogRecordUtils
                .writeXBYCommandToFile(xybResponeInfo.time, "stop", "Receive", xybResponeInfo.state, OrderId);
        if (YDLCommandManager.getInstance().getValue(timeStop)) {
            LogRecordUtils
                    .writeXBYCommandToFile(xybResponeInfo.time, "stop", "Receive ==== true", xybResponeInfo.state, OrderId);
            YDLCommandManager.getInstance().removeKey(timeStop);
        } else {
            YDLScriptRunLoadingDialog.dismissDialog();
            scriptType = getCheckScriptStatusResult(xybResponeInfo);
            if (scriptSetView != null) {
                scriptSetView.showStartScript();
            }
            if (controlView1 != null) {
                controlView1.hideControlRunView();
            }
            controlScriptView.switchLayout(2);
            // The drawer reopens when the stop came from view type 1, or when the reply carries
            // time 0.
            if (viewType == 1 || timeStop == 0) {
                if (controlView1 != null) {
                    controlView1.setVisibility(View.GONE);
                }
                controlScriptView.setVisibility(View.VISIBLE);
            }
            interceptTouchView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a "hook" reply. It sets scriptType from the state, posts the URL-decoded script
     * config, and switches the views to match.
     */
    public void checkScriptStatusHook(YDLCommandXYBResponeInfo xybResponeInfo) {
        CLog.i(YDLManager.class.getSimpleName(), "checkScriptStatusHook:[" + xybResponeInfo.toString() + "]");
        scriptType = getCheckScriptStatusResult(xybResponeInfo);
        controlScriptView.setSzScriptInfo(mSZScriptForXBY);
        // Stays empty when data is null or decoding fails. An empty config is still posted.
        String ScriptConfig = "";
        if (xybResponeInfo.data != null) {
            try {
                ScriptConfig = URLDecoder.decode(xybResponeInfo.data, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptConfigSetEvent(ScriptConfig, mSZScriptForXBY));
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
                // controlView1 is used without a check on the 274 path, so addControlView must
                // have run.
                controlView1.hideControlRunView();
                controlScriptView.switchLayout(2);
                interceptTouchView.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    /**
     * Handles a "back" reply. It creates the script drawer if needed and shows it, then sets the
     * touch interceptor from the state.
     */
    public void checkScriptStatusBack(YDLCommandXYBResponeInfo xybResponeInfo) {
        scriptType = getCheckScriptStatusResult(xybResponeInfo);
        if (controlScriptView != null) {
            controlScriptView.setVisibility(View.VISIBLE);
        } else {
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
     * Has side effects: it sets scriptType and pushes it with the script ids to YDLManager before
     * returning it. The device sends state "1" while a script runs (273), else "0" (274).
     */
    public int getCheckScriptStatusResult(YDLCommandXYBResponeInfo xybResponeInfo) {
        CLog.i(YDLManager.class.getSimpleName(), "getCheckScriptStatusResult:[" + xybResponeInfo.toString() + "]");
        boolean state = "1".equals(xybResponeInfo.state);
        if (state) {
            scriptType = 273;
        } else {
            scriptType = 274;
        }
        // mSZScriptForXBY must be non-null here; every reply handler passes through this call.
        YDLManager.getInstance().updateOrderEvent(OrderId, scriptType, mSZScriptForXBY.OnlyID,
                mSZScriptForXBY.ScriptID);
        return scriptType;
    }

    /**
     * Entry point for SDK results. A statue of 6 sends one receipt per presenter, whatever the
     * session id. With a non-empty session id, any other call of OpTYpe 2 logs an SDK start
     * failure and shows the error dialog. That includes a repeated statue 6.
     */
    public void unifiedExport(String XBYSessionId, int OpTYpe, int statue, String ErrorCode, String ErrorMsg) {
        if (XBYSessionId != null && !XBYSessionId.equals("")) {
            if (statue == 6 && !isSend) {
                isSend = true;
                requestOrderReceipt(XBYSessionId, OpTYpe, ErrorCode, ErrorMsg);
            } else {
                if (OpTYpe == 2) {
                    requestOrderLogListener(OpTYpe, ErrorCode, "SDK启动失败，出现失败弹窗");
                    iView.showErrorTipsDialog();
                }
            }
        } else {
            if (statue == 6 && !isSend) {
                isSend = true;
                requestOrderReceipt(XBYSessionId, OpTYpe, ErrorCode, ErrorMsg);
            }
        }
    }

    /**
     * Builds and sends the order receipt. The reply goes to orderReceiptListener, which acts on
     * the OpType stored here.
     */
    public void requestOrderReceipt(String XBYSessionId, int OpTYpe, String ErrorCode, String ErrorMsg) {
        YDLOrderReceiptRequestInfo ydlOrderReceiptRequestInfo = new YDLOrderReceiptRequestInfo();
        ydlOrderReceiptRequestInfo.UserID = LoginManager
                .getInstance().getUid();
        ydlOrderReceiptRequestInfo.UserName = LoginManager
                .getInstance().getUserName();
        ydlOrderReceiptRequestInfo.OrderId = OrderId;
        ydlOrderReceiptRequestInfo.OpType = OpTYpe;
        ydlOrderReceiptRequestInfo.ErrorMsg = ErrorMsg;
        ydlOrderReceiptRequestInfo.IsTimeOut = IsTimeOut;
        OpType = OpTYpe;
        ydlOrderReceiptRequestInfo.XBYSessionId = XBYSessionId;
        // Error code mapping, for example "QCIErr_TIMEOUT" → 1008, an unknown name → 10000, null
        // or empty → 10001.
        if (!TextUtils.isEmpty(ErrorCode)) {
            if (xbyErrorCodeMap.containsKey(ErrorCode)) {
                ydlOrderReceiptRequestInfo.ErrorCode = xbyErrorCodeMap.get(ErrorCode);
            } else {
                ydlOrderReceiptRequestInfo.ErrorCode = 10000;
            }
        } else {
            ydlOrderReceiptRequestInfo.ErrorCode = 10001;
        }
        LogRecordUtils
                .writeXBYSendwebToFile(ydlOrderReceiptRequestInfo.OrderId, ydlOrderReceiptRequestInfo.OpType, "发送个web[requestOrderReceipt]",
                        "暂时没有东西");
        iModel.requestOrderReceipt(orderReceiptListener, ydlOrderReceiptRequestInfo);
    }

    /**
     * Sends an order log entry. The request always carries OpType 6 and IsTimeOut is not set.
     * Replies are ignored.
     */
    public void requestOrderLogListener(int OpTYpe, String ErrorCode, String ErrorMsg) {
        YDLOrderReceiptRequestInfo ydlOrderReceiptRequestInfo = new YDLOrderReceiptRequestInfo();
        ydlOrderReceiptRequestInfo.UserID = LoginManager.getInstance().getUid();
        ydlOrderReceiptRequestInfo.UserName = LoginManager.getInstance().getUserName();
        ydlOrderReceiptRequestInfo.OrderId = OrderId;
        ydlOrderReceiptRequestInfo.OpType = 6;
        ydlOrderReceiptRequestInfo.ErrorMsg = ErrorMsg;
        // The fallbacks differ from receipts: an unknown name gives 20002, and null or empty gives
        // 20003.
        if (!TextUtils.isEmpty(ErrorCode)) {
            if (xbyErrorCodeMap.containsKey(ErrorCode)) {
                ydlOrderReceiptRequestInfo.ErrorCode = xbyErrorCodeMap.get(ErrorCode);
            } else {
                ydlOrderReceiptRequestInfo.ErrorCode = 20002;
            }
        } else {
            ydlOrderReceiptRequestInfo.ErrorCode = 20003;
        }
        LogRecordUtils
                .writeXBYSendwebToFile(ydlOrderReceiptRequestInfo.OrderId, ydlOrderReceiptRequestInfo.OpType, "发送个web[requestOrderLogListener]",
                        "暂时没有东西");
        iModel.requestOrderReceipt(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object objectResult) {

            }

            @Override
            public void uiDataError(VolleyError error) {

            }
        }, ydlOrderReceiptRequestInfo);
    }

    /**
     * Acts on receipt replies using the stored OpType. Each closing path passes its own reason
     * number (1–6) to closeActivity. OpType 1 stores the session id only on success. Other
     * OpTypes, such as 5, close nothing here.
     */
    private IUIDataListener orderReceiptListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object objectResult) {
            ResultWrapper objectResults = (ResultWrapper) objectResult;
            if (objectResults != null && objectResults.getCode() == 1) {
                CLog.i(YDLManager.class.getSimpleName(), "orderReceiptListener==" + objectResults.getCode() + "[" + OpType + "]");
                EventBus.getDefault().post(new CloudHookEvent.UpdateHookLogEvent());
                LogRecordUtils
                        .writeXBYSendwebToFile(OrderId, OpType, "接收web事件uiDataSuccess",
                                "YDLCloudVisualizationPresenter=code=[" + objectResults.getCode() + "]");
                if (OpType == 3) {
                    iView.closeActivity(OrderId, OpType, 1);
                } else if (OpType == 1) {
                    XBYOrderInfoDao.getInstance().updateSessionId(OrderId, iView.getXBYSessionId());
                } else if (OpType == 2) {
                    iView.closeActivity(OrderId, OpType, 2);
                }
            } else {
                CLog.i(YDLManager.class.getSimpleName(), "orderReceiptListener==null---[" + OpType + "]");
                LogRecordUtils
                        .writeXBYSendwebToFile(OrderId, OpType, "接收web事件uiDataSuccess",
                                "code=[" + null + "]");
                if (OpType == 3) {
                    iView.closeActivity(OrderId, OpType, 3);
                } else if (OpType == 2) {
                    iView.closeActivity(OrderId, OpType, 4);
                }
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            CLog.i(YDLManager.class.getSimpleName(), "orderReceiptListener==uiDataError");
            LogRecordUtils
                    .writeXBYSendwebToFile(OrderId, OpType, "接收web事件uiDataError",
                            "error=[" + error.getMessage() + "]");
            if (OpType == 3) {
                iView.closeActivity(OrderId, OpType, 5);
            } else if (OpType == 2) {
                iView.closeActivity(OrderId, OpType, 6);
            }
        }
    };

    /**
     * Type 1 closes the screen with reason 7. Other types are ignored.
     */
    public void onEventMainThread(final CloudHookEvent.CloudVisualizationControlViewEvent controlViewEvent) {
        if (controlViewEvent.type == 1) {
            iView.closeActivity(OrderId, OpType, 7);
        }
    }

    /**
     * The order timer ran out. isSend is set first, so no later statue 6 export sends a second
     * receipt.
     */
    public void onEventMainThread(CloudHookEvent.TimerFinishEvent timerFinishEvent) {
        isSend = true;
        LogRecordUtils.writeXBYCommandToFile(OrderId, 1, YDLManager.getInstance().currentOrderTimeOut,
                YDLManager
                        .getInstance()
                        .currentOrderCreateTime, "TimerFinishEvent");
        // With no running script (274), the screen closes and a receipt of OpType 5 follows. With
        // a running script (273), the timeout event posted below reaches this presenter. That sets
        // IsTimeOut and sends the start-hosting receipt (OpType 3).
        if (scriptType == 274) {
            iView.closeActivity(OrderId, OpType, 8);
            requestOrderReceipt(iView.getXBYSessionId(), 5, "", "");
        } else if (scriptType == 273) {
            EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationYDLStartTimeOutEvent());
        }

    }

    /**
     * controlView1 must exist, since it is hidden without a check. The drawer is created on first
     * use and then shows the current state.
     */
    public void onEventMainThread(final CloudHookEvent.CloudVisualizationShowScriptEvent showScriptEvent) {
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

    /**
     * Swaps the drawer for the control buttons. Both views must already exist.
     */
    public void onEventMainThread(final CloudHookEvent.CloudVisualizationScriptCloseEvent scriptCloseEvent) {
        controlScriptView.setVisibility(View.GONE);
        controlView1.setVisibility(View.VISIBLE);
    }

    /**
     * A script was picked in the drawer. This loads its config, sends it to the device with
     * "down", and opens the config page. Nothing happens if the drawer was never created.
     */
    public void onEventMainThread(final CloudHookEvent.CloudVisualizationDetailsEvent szScriptInfo) {
        if (controlScriptView != null) {

            //判断是不是当前脚本(当前脚本szScriptInfoForIntent)
            if (szScriptInfoForIntent.OnlyID.equals(szScriptInfo.getSzScriptInfo().OnlyID)) {
                mSZScriptForXBY = szScriptInfoForIntent;
            } else {
                mSZScriptForXBY = szScriptInfo.getSzScriptInfo();
            }
            controlScriptView.setSzScriptInfo(mSZScriptForXBY);
            if (mSZScriptForXBY != null) {
                String path = YDLPathUtils.getConfigPath(mSZScriptForXBY.OnlyID);
                String path2 = YDLPathUtils.getConfigPathByOrderID(mSZScriptForXBY.OnlyID, ydjOrderInfo.OrderID);
                // The per-order config file wins over the default one when it exists.
                if (FileUtils.isFileExits(path2)) {
                    path = path2;
                }
                CLog.i(YDLManager.class.getSimpleName(), "onEventMainThread -- setUiConfig --- " + path);
                String result = FileUtils.readFileContent(path);
                // Empty content and the literal text "null" both leave ScriptSetting as it was.
                if (!TextUtils.isEmpty(result) && !result.equals("null")) {
                    mSZScriptForXBY.ScriptSetting = result;
                }
            }
            YDLCommandXYBRequestInfo yModelInfoheart = new YDLCommandXYBRequestInfo();
            yModelInfoheart.command = "down";
            yModelInfoheart.script = mSZScriptForXBY;
            yModelInfoheart.time = System.currentTimeMillis();
            String json = JsonUtil.objectToString(yModelInfoheart);

            QCInterface
                    .getInstance()
                    .sendClientMsg(json, 3, new SendMsgCallback() {
                        @Override
                        public void onResponse(int i) {
                        }
                    });
            // A new config page is added each time. scriptSetView holds only the latest one.
            addScriptSetView(iView.getCurrentContext(), iView.getRootLayout());
        }
    }

    public void onEventMainThread(final CloudHookEvent.CloudVisualizationFeedbackEvent feedbackEvent) {
        controlScriptView.setVisibility(View.GONE);
        addFeedbackView(iView.getCurrentContext(), iView.getRootLayout());
    }

    public void onEventMainThread(final CloudHookEvent.CloudVisualizationFeedbackCloseEvent feedbackEvent) {
        iView.getRootLayout().removeView(feedbackView);
        feedbackView = null;
        controlScriptView.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the default config into the per-order file and deletes the default. Later lookups then
     * prefer the per-order file for this order.
     */
    public void onEventMainThread(final CloudHookEvent.XBYScriptDialogDismiss dialogDismiss) {
        String defaultPath = YDLPathUtils.getConfigPath(mSZScriptForXBY.OnlyID);
        String path = YDLPathUtils.getConfigPathByOrderID(mSZScriptForXBY.OnlyID, ydjOrderInfo.OrderID);
        FileUtils.copyFile(defaultPath, path);
        FileUtils.delFile(defaultPath);
    }

    /**
     * The parameter shadows the field, so this.mSZScriptForXBY is the script that gets sent.
     */
    public void onEventMainThread(final CloudHookEvent.CloudVisualizationStartRunScriptEvent mSZScriptForXBY) {
        YDLCommandXYBRequestInfo yrInfotemp = new YDLCommandXYBRequestInfo();
        yrInfotemp.command = "start";
        yrInfotemp.time = System.currentTimeMillis();
        YDLScriptRunLoadingDialog.showDialog(iView.getCurrentContext(),
                273, yrInfotemp.time);
        try {
            // saveUIConfig runs before the default config is read. An exception in either step
            // skips only the setting refresh, and the start command is still sent.
            ScriptManager.getInstance().saveUIConfig();
            String path = YDLPathUtils.getConfigPath(this.mSZScriptForXBY.OnlyID);
            CLog.i(YDLManager.class.getSimpleName(), "onEventMainThread -- setUiConfig --- " + path);
            String result = FileUtils.readFileContent(path);
            if (!TextUtils.isEmpty(result) && !result.equals("null")) {
                this.mSZScriptForXBY.ScriptSetting = result;
            }
        } catch (Exception e) {
            CLog.i(YDLManager.class.getSimpleName(), "onEventMainThread -- setUiConfig --- Exception:" + e.getMessage());
            e.printStackTrace();
        }
        yrInfotemp.script = this.mSZScriptForXBY;
        // Registered before sending, so the key exists before any reply can arrive.
        YDLCommandManager.getInstance().putKey(yrInfotemp.time);
        LogRecordUtils
                .writeXBYCommandToFile(yrInfotemp.time, "start", "sender", "null",OrderId);
        String datacheckScriptStatus = JsonUtil.objectToString(yrInfotemp);
        QCInterface
                .getInstance()
                .sendClientMsg(datacheckScriptStatus, 3, new SendMsgCallback() {

                    @Override
                    public void onResponse(int i) {
                        LogRecordUtils
                                .writeXBYCommandToFile(yrInfotemp.time, "start-BACK[i=" + i + "]", "sender", "null",OrderId);
                        Log.i(YDLManager.class.getSimpleName(), "code:" + i);
                    }
                });
    }

    /**
     * Sends "stop" keyed by its send time, the same way "start" is sent.
     */
    public void onEventMainThread(final CloudHookEvent.CloudVisualizationScriptStopEvent stopEvent) {
        YDLCommandXYBRequestInfo yrInfotemp = new YDLCommandXYBRequestInfo();
        yrInfotemp.command = "stop";
        yrInfotemp.time = System.currentTimeMillis();
        final String datacheckScriptStatusStop = JsonUtil.objectToString(yrInfotemp);
        //设置个tag，使一次关闭有效果
        viewType = stopEvent.getViewType();
        YDLScriptRunLoadingDialog.showDialog(iView.getCurrentContext(),
                stopEvent.getViewType(), yrInfotemp.time);
        YDLCommandManager.getInstance().putKey(yrInfotemp.time);
        LogRecordUtils
                .writeXBYCommandToFile(yrInfotemp.time, "stop", "sender", "null",OrderId);
        QCInterface
                .getInstance()
                .sendClientMsg(datacheckScriptStatusStop, 3, new SendMsgCallback() {

                    @Override
                    public void onResponse(int i) {
                        LogRecordUtils
                                .writeXBYCommandToFile(yrInfotemp.time, "stop-BACK[i=" + i + "]", "sender", "null",OrderId);
                        CLog.i(YDLManager.class.getSimpleName(), "停止脚本事件:" + i);
                    }
                });
    }

    /**
     * Tells the rest of the app to cancel the order, then closes the screen with reason 9.
     */
    public void onEventMainThread(final CloudHookEvent.CloudVisualizationCancleEvent cancleEvent) {
        EventBus.getDefault().post(new CloudHookEvent.CancleOrderEvent());
        iView.closeActivity(OrderId, OpType, 9);
    }

    public void onEventMainThread(final CloudHookEvent.CloudVisualizationScriptStartEvent scriptStartEvent) {
        requestYDLStartYDLEvent();
    }

    /**
     * Marks the receipt as a timeout before sending it. Both start-hosting paths share
     * requestYDLStartYDLEvent.
     */
    public void onEventMainThread(final CloudHookEvent.CloudVisualizationYDLStartTimeOutEvent timeOutEvent) {
        IsTimeOut = true;
        requestYDLStartYDLEvent();
    }

    /**
     * Hands the order over to hosting. It refreshes and posts the script config, sends "quit", and
     * sends an OpType 3 receipt. A successful reply closes the screen with reason 1.
     */
    private void requestYDLStartYDLEvent() {
        if (mSZScriptForXBY != null) {
            String path = YDLPathUtils.getConfigPath(mSZScriptForXBY.OnlyID);
            CLog.i(YDLManager.class.getSimpleName(), "onEventMainThread -- setUiConfig --- " + path);
            String result = FileUtils.readFileContent(path);
            if (!TextUtils.isEmpty(result) && !result.equals("null")) {
                mSZScriptForXBY.ScriptSetting = result;
            }
        }
        // mSZScriptForXBY is dereferenced here even when the refresh above was skipped.
        EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptConfigSetEvent(mSZScriptForXBY.ScriptSetting, mSZScriptForXBY));
        EventBus.getDefault().post(new CloudHookEvent.UpdateHookLogEvent());
        // Set before the receipt, so a later statue 6 export cannot send another one.
        isSend = true;
        quitBackVideo();
        requestOrderReceipt(iView.getXBYSessionId(), 3, "", "");
    }

    public void onEventMainThread(final CloudHookEvent.CloudVisualizationActivityCloseEvent scriptActivityCloseEvent) {
        iView.closeActivity(OrderId, OpType, 10);
    }

    /**
     * The field is cleared so later null checks skip the removed page.
     */
    public void onEventMainThread(final CloudHookEvent.CloudVisualizationScriptSetBackEvent scriptSetBackEvent) {
        if (scriptSetView != null) {
            iView.getRootLayout().removeView((View) scriptSetView);
            scriptSetView = null;
        }
    }

    public void onEventMainThread(final CloudHookEvent.CloudVisualizationUseInstructionsDialogDismisEvent instructionsDialogDismisEvent) {
        iView.setScreenState();
    }

    /**
     * Removes the hosting loading view but keeps the field. A repeat event removes the same view
     * again.
     */
    public void onEventMainThread(final CloudHookEvent.CloudVisualizationStartHostingEvent startHostingEvent) {
        if (ydlStartHostingLoadingView != null) {
            iView.getRootLayout().removeView(ydlStartHostingLoadingView);
        }
    }

    public void onEventMainThread(final CloudHookEvent.CloudVisualizationCheckVedioStatusEvent checkVedioStatusEvent) {
        // Closes with reason 11 when the game video never appeared.
        if (!iView.isShowVedio()) {
            ToastUtil.showToast(BaseApplication.getInstance(), "游戏画面加载失败，请重试");
            iView.closeActivity(OrderId, OpType, 11);
        }

    }

    /**
     * EventBus delivers the onEventMainThread handlers on the main thread only between register
     * and unregister.
     */
    public void registerEvent() {
        EventBus.getDefault().register(this);
    }

    public void unRegisterEvent() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 添加loading控件
     */
    public YDLLoadingView addLoadingView(Context context, RelativeLayout rootLayout) {
        // The field keeps only the latest view, and removeLoadingView removes only that one.
        YDLLoadingView loadingView = new YDLLoadingView(context, true);
        this.loadingView = loadingView;
        rootLayout.addView(loadingView);
        return loadingView;
    }

    /**
     * 添加后背录屏touchView
     *
     * @param context
     * @param rootLayout
     * @param handler
     * @return
     */
    public YDLCloudBackVideoTouchView addBackVideoTouchView(Context context, RelativeLayout rootLayout, Handler
            handler) {
        YDLCloudBackVideoTouchView backVideoTouchView = new YDLCloudBackVideoTouchView(context, handler);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        backVideoTouchView.setLayoutParams(layoutParams);
        rootLayout.addView(backVideoTouchView);
        return backVideoTouchView;
    }

    /**
     * 添加后背模式拦截Activity动作
     *
     * @param context
     * @param rootLayout
     * @return
     */
    public YDLCloudVisualizationInterceptTouchView addInterceptTouchView(Context context, RelativeLayout rootLayout) {
        // Covers the whole root and starts hidden. Status replies show it only while scriptType is
        // 273. This must be added before any reply handler runs.
        YDLCloudVisualizationInterceptTouchView interceptTouchView = new
                YDLCloudVisualizationInterceptTouchView
                (context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        interceptTouchView.setLayoutParams(layoutParams);
        this.interceptTouchView = interceptTouchView;
        rootLayout.addView(interceptTouchView);
        interceptTouchView.setVisibility(View.GONE);

        return interceptTouchView;
    }

    /**
     * 添加后背模式计时器
     *
     * @param context
     * @param rootLayout
     * @param secondsMillon
     * @return
     */
    public CloudVisualizationTimerView addTimerView(Context context, RelativeLayout rootLayout, long secondsMillon) {
        // A fixed 160×34 dp box aligned to the top right. It starts hidden, with the time set
        // before it is shown.
        CloudVisualizationTimerView timerTv = new CloudVisualizationTimerView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.width = ScreenUtil.dip2px(context, 160);
        layoutParams.height = ScreenUtil.dip2px(context, 34);
        timerTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        timerTv.setBackgroundResource(R.drawable.zs_float_top_bg);
        timerTv.setGravity(Gravity.CENTER);
        timerTv.setTextColor(context.getResources().getColor(R.color.ydl_timer_color));
        layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.fw_xby_time_mt);
        layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.fw_xby_time_mr);
        timerTv.setLayoutParams(layoutParams);
        timerTv.setTime(secondsMillon);
        rootLayout.addView(timerTv);
        timerTv.setVisibility(View.GONE);

        return timerTv;
    }

    /**
     * 添加后背模式起始结束按钮
     *
     * @param context
     * @param rootLayout
     * @return
     */
    public YDLCloudVisualizationControlView1 addControlView(Context context, RelativeLayout rootLayout) {
        // Must be added before show-script and stop/hook replies, which use controlView1 directly.
        YDLCloudVisualizationControlView1 controlView1 = new YDLCloudVisualizationControlView1(context, true);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        controlView1.setLayoutParams(layoutParams);
        this.controlView1 = controlView1;
        rootLayout.addView(controlView1);
        return controlView1;
    }

    /**
     * 添加滑动抽屉
     *
     * @param context
     * @param rootLayout
     * @return
     */
    public YDLCloudVisualizationControlScriptView addControlScriptView(Context context, RelativeLayout rootLayout) {
        // Starts hidden and loads its data right away. The reply and event handlers create it
        // lazily when it is still missing.
        YDLCloudVisualizationControlScriptView
                controlScriptView = new YDLCloudVisualizationControlScriptView(context, 2, gameID, OrderId, true,
                ydjOrderInfo);
        this.controlScriptView = controlScriptView;
        rootLayout.addView(controlScriptView);
        //默认隐藏
        this.controlScriptView.setVisibility(View.GONE);
        controlScriptView.loadData();
        return controlScriptView;
    }

    /**
     * 添加后台模式反馈页面
     *
     * @param context
     * @param rootLayout
     */
    public void addFeedbackView(Context context, RelativeLayout rootLayout) {
        YDLCloudVisualizationFeedbackView feedbackView = new YDLCloudVisualizationFeedbackView(context);
        this.feedbackView = feedbackView;
        rootLayout.addView(feedbackView);
    }

    /**
     * 添加配置页面
     *
     * @param context
     * @param rootLayout
     */
    public void addScriptSetView(Context context, RelativeLayout rootLayout) {
        // Shows the stop or start button from the current scriptType before the page is attached.
        // mSZScriptForXBY must be non-null.
        YDLCloudVisualizationScriptSetView scriptSetView = new YDLCloudVisualizationScriptSetView(context);
        this.scriptSetView = scriptSetView;
        if (scriptType == 273) {
            this.scriptSetView.showStopScript();
        } else {
            this.scriptSetView.showStartScript();
        }
        rootLayout.addView(scriptSetView);
        scriptSetView.setScriptInfo(mSZScriptForXBY, mSZScriptForXBY.ScriptSetting, OrderId);
    }

    /**
     * 添加ydl开始托管界面
     */
    public YDLStartHostingLoadingView addYDLStartHostingLoadingView(Context context, RelativeLayout rootLayout) {
        YDLStartHostingLoadingView ydlStartHostingLoadingView = new YDLStartHostingLoadingView(context);
        this.ydlStartHostingLoadingView = ydlStartHostingLoadingView;
        ydlStartHostingLoadingView.setTime();
        rootLayout.addView(ydlStartHostingLoadingView);
        return ydlStartHostingLoadingView;
    }

    /**
     * The field is not cleared, so a second call tries to remove the same view again.
     */
    public void removeLoadingView() {
        if (loadingView != null) {
            iView.getRootLayout().removeView(loadingView);
        }
    }

    /**
     * The flag is only ever set, and only while a script runs (273). Nothing in this class clears
     * it.
     */
    public void showInterceptTouchTips() {
        if (scriptType == 273) {
            isTips = true;
        }
    }

    /**
     * Logs a device error with code 20003. That name is not a key in the map, so the log goes out
     * with code 20002. Then it posts BackgroundEvent and closes with reason 12.
     */
    public void xbyDeviceError() {
        requestOrderLogListener(OpType, "20003", "设备出现异常，取消当前订单");
        EventBus.getDefault().post(new CloudHookEvent.BackgroundEvent());
        iView.closeActivity(OrderId, OpType, 12);
    }

    public boolean getIsTips() {
        return isTips;
    }

    /**
     * Same mapping as receipts: a known name gives its code, for example "QCIErr_NETWORK" → 1007.
     * An unknown name gives 10000, and null or empty gives 10001.
     */
    public int getErrorCode(String ErrorCode) {
        if (!TextUtils.isEmpty(ErrorCode)) {
            if (xbyErrorCodeMap.containsKey(ErrorCode)) {
                return xbyErrorCodeMap.get(ErrorCode);
            } else {
                return 10000;
            }
        } else {
            return 10001;
        }
    }
}
