package com.zalrezo.gundam.utils.pay;

import android.app.Activity;

import com.bangcle.andjni.JniLib;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 微信支付
 *
 */
public class WXPay {
    public static String url = null;

    private IWXAPI api;


    private Activity mActivity;

    public WXPay(Activity activity, IWXAPI api) {
        mActivity = activity;
        this.api = api;
    }

    public void wxPay(String reqUrl, String paraMap) {
        // 方法体由 JniLib 在原生层执行
        JniLib.cV(this, reqUrl, paraMap, 720);
    }

    public static String UCOrderId;
}
