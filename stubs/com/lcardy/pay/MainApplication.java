package com.lcardy.pay;

/**
 * Stand-in for the lcardy pay SDK's com.lcardy.pay.MainApplication, as far as the app uses it:
 * the pay-way codes (bacode) a cashier page sends and the trade types they stand for.
 */
public class MainApplication {

    /** bacode of WeChat app pay */
    public static final String PAY_WX_BACODE_APP = "WX_APP";
    /** trade type of WeChat app pay */
    public static final String PAY_WX_APP = "pay.weixin.app";
    /** bacode of Alipay app pay */
    public static final String PAY_ZFB_BACODE_APP = "ZFB_APP";
    /** trade type of Alipay app pay */
    public static final String PAY_ZFB_APP = "pay.alipay.app";
}
