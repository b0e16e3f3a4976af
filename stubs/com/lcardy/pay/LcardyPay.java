package com.lcardy.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.lcardy.pay.bean.RequestMsg;

import java.util.function.Consumer;

/**
 * Stand-in for the lcardy pay SDK's pay call: it pays a request (WeChat or Alipay app pay, by its
 * trade type) and answers whether it was paid. The service can't be reached from here, so every
 * payment answers unpaid unless a test's own call to setTestPaid pays it; lcardy then tells the
 * merchant's backend (setNotify) that the token's order was paid.
 */
public class LcardyPay {

    private static volatile boolean sTestPaid;

    private static volatile Consumer<String> sNotify;

    private LcardyPay() {
    }

    /**
     * For tests: whether later payments are paid.
     */
    public static void setTestPaid(boolean paid) {
        sTestPaid = paid;
    }

    /**
     * Where lcardy notifies the merchant's backend of a paid order (its token).
     */
    public static void setNotify(Consumer<String> notify) {
        sNotify = notify;
    }

    /**
     * Pays the request; true when it was paid.
     */
    public static boolean pay(Activity activity, RequestMsg msg) {
        if (!sTestPaid || TextUtils.isEmpty(msg.getTokenId()) || TextUtils.isEmpty(msg.getTradeType())) {
            return false;
        }
        if (sNotify != null) {
            sNotify.accept(msg.getTokenId());
        }
        return true;
    }
}
