package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI, the app's handle on WeChat.
 * WXAPIFactory makes it.
 */
public interface IWXAPI {

    /**
     * Whether WeChat is installed on this device.
     */
    boolean isWXAppInstalled();
}
