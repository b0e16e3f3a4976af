/*
 * Target for parsing Alipay's result JSON; only the trade number inside the app-pay response is
 * read.
 */
package com.zalrezo.gundam.utils.pay;

/**
 * 类描述：支付宝支付返回数据
 *
 */

public class ZFBPayResultInfo {
    public AlipayTradePayResponse alipay_trade_app_pay_response;

    public static class AlipayTradePayResponse {
        public String out_trade_no;
    }
}
