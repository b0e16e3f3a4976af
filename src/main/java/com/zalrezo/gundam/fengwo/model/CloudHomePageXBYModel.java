package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.respone.PopBoxInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOnHookResultInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderDetailInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseMapRequestInfo;
import com.zalrezo.gundam.model.request.HookCheckRequestInfo;
import com.zalrezo.gundam.model.request.YDLCreateOrderRequestInfo;
import com.zalrezo.gundam.model.request.YDLOnHookRequestInfo;
import com.zalrezo.gundam.model.request.YGJOrderDetailRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 云挂机首页（XBY订单）的网络请求：订单详情、创建订单、挂机检查、开始/结束挂机。
 * 每次请求都新建一个helper，回复交给这次调用传入的listener。
 */
public class CloudHomePageXBYModel {

    private IAnalysisJson orderDetailJson = new IAnalysisJson() {
        @Override
        public Object getData(String data) {
            return HttpUtil.dataSwitch(data, new TypeToken<ResultWrapper<YGJOrderDetailInfo>>() {
            });
        }
    };

    private IAnalysisJson onHookJson = new IAnalysisJson() {
        @Override
        public Object getData(String data) {
            return HttpUtil.dataSwitch(data, new TypeToken<ResultWrapper<YGJOnHookResultInfo>>() {
            });
        }
    };

    private IAnalysisJson hookCheckJson = new IAnalysisJson() {
        @Override
        public Object getData(String data) {
            return HttpUtil.dataSwitch(data, new TypeToken<ResultWrapper<PopBoxInfo>>() {
            });
        }
    };

    /**
     * 订单详情，回复为ResultWrapper<YGJOrderDetailInfo>
     */
    public void requestOrderDetail(IUIDataListener listener, YGJOrderDetailRequestInfo requestInfo) {
        post(listener, orderDetailJson, "http://api.example/Order/OrderDetail", requestInfo);
    }

    /**
     * 创建XBY订单，回复与订单详情相同
     */
    public void requestCreateOrder(IUIDataListener listener, YDLCreateOrderRequestInfo requestInfo) {
        post(listener, orderDetailJson, "http://api.example/Order/CreateOrder", requestInfo);
    }

    /**
     * 挂机操作（OpType 2001截图、2002结束、2003开始），回复为ResultWrapper<YGJOnHookResultInfo>
     */
    public void requestOnHook(IUIDataListener listener, YDLOnHookRequestInfo requestInfo) {
        post(listener, onHookJson, "http://api.example/XBY/OnHook", requestInfo);
    }

    /**
     * 提交前的挂机检查，回复为ResultWrapper<PopBoxInfo>（需要弹框时IsPop为1）
     */
    public void requestHookCheck(IUIDataListener listener, HookCheckRequestInfo requestInfo) {
        post(listener, hookCheckJson, "http://api.example/XBY/HookCheck", requestInfo);
    }

    private void post(IUIDataListener listener, IAnalysisJson json, String url,
                      BaseMapRequestInfo requestInfo) {
        ActivityHttpHelper helper = new ActivityHttpHelper(listener, json);
        try {
            helper.sendPostRequest(this, url, requestInfo.getParams(), MyValues.getInstance().getPostTimeOut());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
