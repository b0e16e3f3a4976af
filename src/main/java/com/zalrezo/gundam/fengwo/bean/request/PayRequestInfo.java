package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseRequestInfoData;

/**
 * [充值请求类]
 */
public class PayRequestInfo extends BaseRequestInfoData {

    /**[充值类型 ：0=快捷支付 1=紫金卡支付 2=充值卡支付] */
    public int PayBusType;

}
