/*
 * Gets WeChat prepay fields from the server through SendThirdWXPay on a new thread and sends them
 * to the WeChat SDK as a PayReq. The callback URL and order number go into the static fields url
 * and UCOrderId, which each payment overwrites.
 */
package com.zalrezo.gundam.utils.pay;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.zalrezo.util.ToastUtil;

import java.util.Map;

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

    /**
     * 向服务器下单取预支付信息，再交给微信支付
     */
    public void wxPay(final String reqUrl, final String paraMap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SendThirdWXPay send = new SendThirdWXPay();
                send.handlePay(reqUrl, SendThirdWXPay.toMap(paraMap));
                Map<String, String> result = send.getResultMap();
                if (result == null) {
                    ToastUtil.showToast(mActivity, send.getErro());
                    return;
                }
                // The static fields are set before sendReq, so they are updated even if WeChat
                // cannot be launched.
                url = result.get("CallbackUrl");
                UCOrderId = result.get("OrderNo");
                PayReq req = new PayReq();
                // Each PayReq field is copied from the server key of the same lower-case name; a
                // missing key leaves that field null.
                req.appId = result.get("appid");
                req.partnerId = result.get("partnerid");
                req.prepayId = result.get("prepayid");
                req.packageValue = result.get("package");
                req.nonceStr = result.get("noncestr");
                req.timeStamp = result.get("timestamp");
                req.sign = result.get("sign");
                // sendReq returns false when the request cannot be handed to WeChat, and that case
                // only shows a toast.
                if (!api.sendReq(req)) {
                    ToastUtil.showToast(mActivity, "微信支付失败，请确认已安装微信");
                }
            }
        }).start();
    }

    public static String UCOrderId;
}
