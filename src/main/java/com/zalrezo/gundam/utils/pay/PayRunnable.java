/*
 * Runs Alipay's payV2 call on a worker thread and posts the result map to ZfbPay's handler with
 * what set to 1, the payment flag.
 */
package com.zalrezo.gundam.utils.pay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.zalrezo.gundam.wxapi.HookDredgeVSServiceActivity;

import java.util.Map;

/**
 * 支付宝支付
 */
class PayRunnable implements Runnable {
    final ZfbPay zfbPay;
    final Activity activity;
    final String payInfo;

    PayRunnable(ZfbPay zfbPay, Activity activity, String payInfo) {
        this.zfbPay = zfbPay;
        this.activity = activity;
        this.payInfo = payInfo;
    }

    public void run() {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(payInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        // The value 1 marks payments started from HookDredgeVSServiceActivity; ZfbPay's handler
        // posts the mall result event only when arg1 is 1.
        msg.arg1 = (activity instanceof HookDredgeVSServiceActivity) ? 1 : 0;
        zfbPay.mHandler.sendMessage(msg);
    }
}
