/*
 * Contract for the cloud-hook home page requests: order receipt, hook usage record, hook config
 * check, hook log, order creation and order detail. Each method takes an IUIDataListener plus its
 * own request object and returns void. Any result is therefore left to the listener or the
 * implementation.
 */
package com.zalrezo.gundam.fengwo.model.inf;

import com.zalrezo.gundam.fengwo.bean.request.YDLOrderReceiptRequestInfo;
import com.zalrezo.gundam.model.request.HookCheckRequestInfo;
import com.zalrezo.gundam.model.request.YDLCreateOrderRequestInfo;
import com.zalrezo.gundam.model.request.YDLHookLogRequestInfo;
import com.zalrezo.gundam.model.request.YDLOnHookRequestInfo;
import com.zalrezo.gundam.model.request.YGJOrderDetailRequestInfo;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public interface ICloudHomePageXBYModel {

    //提交订单接单费
    void requestOrderReceipt(IUIDataListener iUIDataListener, YDLOrderReceiptRequestInfo mReceiptRequestInfo);

    //提交一点数据使用记录
    void requestOnHook(IUIDataListener iUIDataListener, YDLOnHookRequestInfo mOnHookInfo);

    //获取挂机配置信息
    void requestHookCheck(IUIDataListener iUIDataListener, HookCheckRequestInfo requestInfo);

    //获取挂机日志
    void requestHookLog(IUIDataListener iUIDataListener, YDLHookLogRequestInfo mHookLogRequestInfo);

    //创建挂机订单
    void requestCreateOrder(IUIDataListener iUIDataListener, YDLCreateOrderRequestInfo mCreateOrderRequestInfo);

    // 订单详情
    void requestOrderDetail(IUIDataListener iUIDataListener, YGJOrderDetailRequestInfo orderDetailRequestInfo);
}
