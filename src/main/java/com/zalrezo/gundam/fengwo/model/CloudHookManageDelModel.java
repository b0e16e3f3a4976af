/*
 * Deletes an order on the cloud service. loadData(listener, info) casts info and hands it to
 * requestOrderDelete, which posts the request's parameters. HttpUtil.dataSwitch parses the reply
 * without a target type, and the one-argument loadData does nothing.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.request.CloudHookManageDelRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.wight.base.model.inf.IHttpModel;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 功能：订单管理删除订单
 * ============================
 */
public class CloudHookManageDelModel implements IHttpModel {

    private ActivityHttpHelper orderDeleteHelper;

    private IAnalysisJson orderDeleteJson = new IAnalysisJson() {
        @Override
        public Object getData(String result) {
            return HttpUtil.dataSwitch(result);
        }
    };

    @Override
    public void loadData(IUIDataListener listener) {

    }

    @Override
    public void loadData(IUIDataListener listener, Object info) {
        // The cast runs outside any try, so an info of another type throws ClassCastException to
        // the caller before any request is made.
        CloudHookManageDelRequestInfo requestInfo = (CloudHookManageDelRequestInfo) info;
        requestOrderDelete(listener, requestInfo);
    }

    public void requestOrderDelete(IUIDataListener listener, CloudHookManageDelRequestInfo requestInfo){
        // This is created once, and the first listener is kept for every later delete.
        if (orderDeleteHelper == null) {
            orderDeleteHelper = new ActivityHttpHelper(listener, orderDeleteJson);
        }
        try {
            String url = "http://cloud-service.example/Order/OrderDelete";
            orderDeleteHelper.sendPostRequest(this, url, requestInfo.getParams(), MyValues.getInstance().TIME_OUT);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

}
