/*
 * Confirms order receipt with a remote service and, for timed-out orders taken in the background,
 * also starts the on-hook job. requestStartYDLOrderReceipt is the entry point for timed-out
 * orders. It sends the start receipt, then either only posts an update event or also sends the
 * on-hook request. Every failure path there falls into requestOrderReceipt. That method re-sends
 * itself until it succeeds or the shared failure counter reaches three, and in both cases it
 * deletes the stored order record. Outcomes are announced only by posting
 * CloudHookEvent.UpdateHookLogForOrderId on the default EventBus.
 */
package com.zalrezo.gundam.manager.ydl;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.fengwo.bean.XBYOrderInfo;
import com.zalrezo.gundam.fengwo.bean.request.YDLOrderReceiptRequestInfo;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.model.CloudHomePageXBYModel;
import com.zalrezo.gundam.fengwo.model.YDLCloudVisualizationModel;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.YDLOnHookRequestInfo;
import com.zalrezo.gundam.tools.db.dao.XBYOrderInfoDao;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

public class YDLTimerTaskManagerHelper {

    /**
     * Failure count for requestOrderReceipt. It is kept on the instance rather than per order, so
     * every order handled by this helper adds to the same total, and it is never reset in this
     * class.
     */
    private int count = 0;

    /**
     * Sends a receipt confirmation with OpType 5 and the order's XBY session id, and retries on
     * failure. A reply counts as success only when it is non-null and its code is 1; the stored
     * order is then deleted and an update event is posted. Any other reply or a network error
     * increments count. With count starting at 0, failures one and two re-send, and the third
     * deletes the stored order without sending again, so at most three requests go out.
     */
    public void requestOrderReceipt(XBYOrderInfo xbyOrderInfo) {
        final YDLOrderReceiptRequestInfo requestInfo = new YDLOrderReceiptRequestInfo();
        requestInfo.UserID = xbyOrderInfo.UserID;
        requestInfo.UserName = xbyOrderInfo.UserName;
        requestInfo.OrderId = xbyOrderInfo.orderId;
        requestInfo.OpType = 5;
        requestInfo.XBYSessionId = xbyOrderInfo.xbySessionID;

        new YDLCloudVisualizationModel().requestOrderReceipt(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object o) {

                ResultWrapper resultList = (ResultWrapper) o;
                if (resultList != null && resultList.getCode().intValue() == 1) {
                    // 成功；
                    XBYOrderInfoDao.getInstance().deleteById(requestInfo.OrderId);
                    EventBus.getDefault().post(new CloudHookEvent.UpdateHookLogForOrderId(requestInfo.OrderId));
                } else {
                    count++;
                    if (count >= 3) {
                        // 大于或等于3次，则不在请求了。
                        XBYOrderInfoDao.getInstance().deleteById(requestInfo.OrderId);
                    } else {
                        // 小于3次，则继续请求
                        requestOrderReceipt(xbyOrderInfo);
                    }
                }
            }

            @Override
            public void uiDataError(VolleyError volleyError) {
                // Network errors take the same counting path as non-success replies.
                count++;
                if (count >= 3) {
                    // 大于或等于3次，则不在请求了。
                    XBYOrderInfoDao.getInstance().deleteById(requestInfo.OrderId);
                } else {
                    // 小于3次，则继续请求
                    requestOrderReceipt(xbyOrderInfo);
                }
            }
        }, requestInfo);
    }


    /**
     * 发送接单请求
     * <p/>
     * 1.当前接单前并且是超时的订单，后不在请求挂机。只是确认接单操作
     * 2.当前超时的订单未在接单页面则自动请求挂机
     */
    public void requestStartYDLOrderReceipt(final XBYOrderInfo xbyOrderInfo) {
        // Receipt for a timed-out order: OpType 3 with IsTimeOut set. Unlike requestOrderReceipt,
        // no session id is sent.
        final YDLOrderReceiptRequestInfo requestInfo = new YDLOrderReceiptRequestInfo();
        requestInfo.UserID = xbyOrderInfo.UserID;
        requestInfo.UserName = xbyOrderInfo.UserName;
        requestInfo.OrderId = xbyOrderInfo.orderId;
        requestInfo.OpType = 3;
        requestInfo.IsTimeOut = true;


        new YDLCloudVisualizationModel().requestOrderReceipt(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object o) {

                ResultWrapper resultList = (ResultWrapper) o;
                if (resultList != null && resultList.getCode().intValue() == 1) {
                    // 成功并且在当前的超时订单在宿主的接单页面，发送更新接单状态的事件
                    if (YDLManager.getInstance().isCurrentOrderIndexPage) {
                        EventBus.getDefault().post(new CloudHookEvent.UpdateHookLogForOrderId(requestInfo.OrderId));
                    } else {
                        // 当前的超时订单未在接单页面同时请求挂机
                        // 并且确保当前后台接单成功
                        YDLOnHookRequestInfo onHookRequestInfo = new YDLOnHookRequestInfo();
                        // The on-hook request copies the order's id, GameID, AgreeSGBPay, UserID,
                        // ScriptId and isTry. OpType 2003 and HookType "XBY" are fixed for this
                        // path.
                        onHookRequestInfo.OpType = 2003;
                        onHookRequestInfo.OrderID = xbyOrderInfo.orderId;
                        onHookRequestInfo.GameID = xbyOrderInfo.GameID;
                        onHookRequestInfo.AgreeSGBPay = xbyOrderInfo.AgreeSGBPay;
                        onHookRequestInfo.UserId = xbyOrderInfo.UserID;
                        onHookRequestInfo.ScriptId = xbyOrderInfo.ScriptId;
                        onHookRequestInfo.HookType = "XBY";
                        onHookRequestInfo.isTry = xbyOrderInfo.isTry;
                        // Script settings are attached only when OnlyID is non-empty and the file
                        // under SCRIPT_UICONFIG_PATH, named by the MD5 of OnlyID plus ".uicfg",
                        // has content. Otherwise ScriptSettingInfo is left unset and the request
                        // goes without it.
                        if (!TextUtils.isEmpty(xbyOrderInfo.OnlyID)) {
                            String s = MyValues.SCRIPT_UICONFIG_PATH + MD5Util.MD5(xbyOrderInfo.OnlyID) + ".uicfg";
                            String uiConfig = FileUtils.readFileContent(s);
                            if (!TextUtils.isEmpty(uiConfig)) {
                                onHookRequestInfo.ScriptSettingInfo = uiConfig;
                            }
                        }
                        // Only a code-1 hook reply deletes the stored order. A failed hook reply
                        // or a hook error falls back to requestOrderReceipt, which resends the
                        // receipt with its retry limit instead of retrying the hook.
                        new CloudHomePageXBYModel().requestOnHook(new IUIDataListener() {
                            @Override
                            public void uiDataSuccess(Object o) {
                                ResultWrapper resultList = (ResultWrapper) o;
                                if (resultList != null && resultList.getCode().intValue() == 1) {
                                    XBYOrderInfoDao.getInstance().deleteById(xbyOrderInfo.orderId);
                                    // 挂机成功，更新接单状态
                                    EventBus.getDefault().post(new CloudHookEvent.UpdateHookLogForOrderId(xbyOrderInfo.orderId));
                                } else {
                                    // 挂机失败，继续确认接单
                                    requestOrderReceipt(xbyOrderInfo);
                                }
                            }

                            @Override
                            public void uiDataError(VolleyError volleyError) {
                                // 挂机失败，继续确认接单
                                requestOrderReceipt(xbyOrderInfo);
                            }
                        }, onHookRequestInfo);
                    }

                } else {
                    // 接单失败，继续请求
                    requestOrderReceipt(xbyOrderInfo);
                }
            }

            // A network error on the timed-out receipt is handled like a rejected reply: it hands
            // over to the retrying requestOrderReceipt.
            @Override
            public void uiDataError(VolleyError volleyError) {
                // 接单失败，继续请求
                requestOrderReceipt(xbyOrderInfo);
            }
        }, requestInfo);
    }
}
