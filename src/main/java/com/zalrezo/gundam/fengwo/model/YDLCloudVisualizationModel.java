/*
 * Sends two POST requests for the visualization flow. The first is an order-receipt request whose
 * reply is parsed as a raw ResultWrapper. The second records which script runs for which order and
 * user, and its reply is parsed as ResultWrapper<Object>. Each request uses its own
 * ActivityHttpHelper, built with the caller's listener and the matching parser. The receipt helper
 * is rebuilt on every call, while the record helper is built once and reused.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.RecordScriptInfo;
import com.zalrezo.gundam.fengwo.bean.request.YDLOrderReceiptRequestInfo;
import com.zalrezo.gundam.fengwo.model.inf.IYDLCloudVisualizationModel;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class YDLCloudVisualizationModel implements IYDLCloudVisualizationModel {

    private ActivityHttpHelper orderReceiptHelper;
    private ActivityHttpHelper recorderScriptHttp;

    private IAnalysisJson orderReceiptJson = new IAnalysisJson() {
        @Override
        public Object getData(String Data) {
            // Raw ResultWrapper with no type argument, so the payload inside is not mapped to any
            // specific class.
            return HttpUtil.dataSwitch(Data, new TypeToken<ResultWrapper>() {
            });
        }
    };

    /**
     * 获取订单信息
     * @param listener IUIDataListener
     * @param requestInfo YDLOrderReceiptRequestInfo
     */
    @Override
    public void requestOrderReceipt(IUIDataListener listener,YDLOrderReceiptRequestInfo requestInfo) {
        // A fresh helper on each call, so every receipt request reports to the listener passed in
        // that same call.
        orderReceiptHelper = new ActivityHttpHelper(listener, orderReceiptJson);
        try {
            orderReceiptHelper.sendPostRequest(this, "http://api.example/XBY/OrderReceipt",
                    requestInfo.getParams(), MyValues.getInstance().getPostTimeOut());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recordScriptId(IUIDataListener listener,
                               SZScriptInfo mSZScriptForXBY, long orderID) {
        // Built only on the first call, so later calls reuse the helper with the listener from
        // that first call.
        if (recorderScriptHttp==null) {
            recorderScriptHttp = new ActivityHttpHelper(listener, new IAnalysisJson() {
                @Override
                public Object getData(String Data) {
                    return HttpUtil.dataSwitch(Data, new TypeToken<ResultWrapper<Object>>(){});
                }
            });
        }

        try {
            // The body carries the given script's id, the order id passed in, and the logged-in
            // user's id from LoginManager. A null script throws inside the try, so the exception
            // is printed and nothing is sent.
            RecordScriptInfo requestInfo = new RecordScriptInfo();
            requestInfo.ScriptID = mSZScriptForXBY.ScriptID;
            requestInfo.OrderID = orderID;
            requestInfo.UserID = LoginManager.getInstance().getUid();
            // Uses a fixed timeout of 30000 instead of the shared post timeout from MyValues.
            recorderScriptHttp.sendPostRequest(this,"http://api.example/Order/RecordScriptId?",
                    requestInfo.getParams(), 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
