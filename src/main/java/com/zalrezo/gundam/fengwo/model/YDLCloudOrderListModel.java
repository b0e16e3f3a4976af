/*
 * Posts an order-list request and parses the JSON reply into a ResultWrapper of YDLOrderResultInfo
 * through the json parser. The parser and the caller's listener are handed together to an
 * ActivityHttpHelper that is built on the first two-argument loadData call.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.request.YDLOrderRequesInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YDLOrderResultInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.wight.base.model.inf.IHttpModel;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class YDLCloudOrderListModel implements IHttpModel {

    /**
     * Built on the first call with that call's listener and parser, then reused for every later
     * request from this instance.
     */
    private ActivityHttpHelper activityHttpHelper;

    private IAnalysisJson json = new IAnalysisJson() {
        @Override
        public Object getData(String Data) {
            // The anonymous TypeToken subclass keeps the generic type at runtime, so dataSwitch
            // can build the nested result class.
            return HttpUtil.dataSwitch(Data, new TypeToken<ResultWrapper<YDLOrderResultInfo>>() {
            });
        }
    };


    @Override
    public void loadData(IUIDataListener mListener) {

    }

    @Override
    public void loadData(IUIDataListener mListener, Object p) {
        if (activityHttpHelper == null) {
            activityHttpHelper = new ActivityHttpHelper(mListener, json);
        }
        // A parameter of another type throws ClassCastException to the caller here. A null
        // parameter passes the cast, then fails on getParams inside the try and is only printed.
        YDLOrderRequesInfo requestInfo = (YDLOrderRequesInfo) p;
        try {
            activityHttpHelper.sendPostRequest(this,
                    "http://api.example/Order/OrderList",
                    requestInfo.getParams(), MyValues.getInstance().getPostTimeOut());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
