/*
 * Sends a request to receive a voucher and hands the parsed reply to a listener. The two-argument
 * loadData takes a GameVoucherRequestInfo, appends its query parameters to the endpoint and sends
 * a GET through an ActivityHttpHelper. That helper is created lazily and reused. The json parser
 * turns the reply text into a ResultWrapper of GameVoucherReceiveInfo. The one-argument loadData
 * does nothing.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.GameVoucherReceiveInfo;
import com.zalrezo.gundam.fengwo.bean.request.GameVoucherRequestInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.wight.base.model.inf.IHttpModel;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 领取代金券
 */
public class GameVoucherReceiveModel implements IHttpModel {

    /**
     * Created on the first loadData call and kept, so later calls still report to the listener
     * passed that first time.
     */
    private ActivityHttpHelper activityHttpHelper;

    /**
     * The anonymous TypeToken subclass keeps the generic type at runtime, so dataSwitch can
     * deserialize the body as ResultWrapper<GameVoucherReceiveInfo>.
     */
    private IAnalysisJson json = new IAnalysisJson() {
        @Override
        public Object getData(String json) {
            Object object = HttpUtil.dataSwitch(json,
                    new TypeToken<ResultWrapper<GameVoucherReceiveInfo>>() {
                    });
            return object;
        }
    };

    @Override
    public void loadData(IUIDataListener mListener) {

    }

    @Override
    public void loadData(IUIDataListener mListener, Object obj) {
        // obj must be a GameVoucherRequestInfo; any other type throws ClassCastException here,
        // outside the try block, so it reaches the caller.
        GameVoucherRequestInfo mData = (GameVoucherRequestInfo) obj;
        if (activityHttpHelper == null) {
            activityHttpHelper = new ActivityHttpHelper(mListener, json);
        }
        try {
            String prames = mData.toPrames();
            StringBuffer sb = new StringBuffer();
            sb.append("http://app.vendor.example/api/ReceiveVouchers?");
            sb.append(prames);
            activityHttpHelper.sendGetRequest(this, sb.toString(),
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // The catch block only prints; it does not notify the listener.
            e.printStackTrace();
        }
    }

}
