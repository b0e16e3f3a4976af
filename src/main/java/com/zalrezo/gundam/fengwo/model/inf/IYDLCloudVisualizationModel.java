package com.zalrezo.gundam.fengwo.model.inf;

import com.zalrezo.gundam.fengwo.bean.request.YDLOrderReceiptRequestInfo;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 可视化
 */
public interface IYDLCloudVisualizationModel {

    /*获取订单详情*/
    void requestOrderReceipt(IUIDataListener listener, YDLOrderReceiptRequestInfo requestInfo);


    /*记录脚本ID*/
    void recordScriptId(IUIDataListener listener, SZScriptInfo mSZScriptForXBY, long orderID);

}
