package com.zalrezo.gundam.utils.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.bangcle.andjni.JniLib;

/**
 * 类描述：支付宝支付，方法体由 JniLib 在原生层执行
 *
 */

public class ZfbPay {

    /**
     * 支付宝支付的回调地址
     */
    private String url = null;

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    public void pay(Activity activity, final String orderInfo,
                    final String payInfo) {
        JniLib.cV(this, activity, orderInfo, payInfo, 722);
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            JniLib.cV(this, msg, 721);
        }
    };

    public void pay2(final Activity activity, final String orderInfo,
                     String payInfo) {
        JniLib.cV(this, activity, orderInfo, payInfo, 723);
    }

}
