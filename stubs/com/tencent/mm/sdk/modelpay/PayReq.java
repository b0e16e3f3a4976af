package com.tencent.mm.sdk.modelpay;

/**
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelpay.PayReq: the prepaid order the app
 * hands WeChat to pay (IWXAPI.sendReq), with the fields the merchant's backend signed.
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
