package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI, the app's handle on WeChat.
 * WXAPIFactory makes it.
 */
public interface IWXAPI {

    /**
     * Whether WeChat is installed on this device.
     */
    boolean isWXAppInstalled();

    /**
     * Hands a request (here a payment) to WeChat; false when it could not be handed over.
     */
    boolean sendReq(PayReq req);
}
