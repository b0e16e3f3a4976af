package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. Alipay's cashier can't be reached
 * from here, so every payment answers as not paid: resultStatus 6001, the code Alipay gives when
 * the payer leaves the cashier without paying. Only a test's own call to setTestResult makes it
 * answer otherwise; a paid answer (9000) carries the trade's out_trade_no in its result, and Alipay
 * tells the merchant's backend (setNotify) that the trade was paid.
 */
public class PayTask {

    private static volatile Map<String, String> sTestResult;

    private static volatile Consumer<String> sNotify;

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * For tests: the result every later payment gives, in payV2's shape; null restores the unpaid
     * answer.
     */
    public static void setTestResult(Map<String, String> result) {
        sTestResult = result;
    }

    /**
     * Where Alipay notifies the merchant's backend of a paid trade (its out_trade_no).
     */
    public static void setNotify(Consumer<String> notify) {
        sNotify = notify;
    }

    /**
     * Pays the order described by orderInfo. Called off the main thread; returns the payment's
     * result with the keys resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = answer(sTestResult);
        if ("9000".equals(result.get("resultStatus"))) {
            String tradeNo = "";
            for (String part : orderInfo.split("&")) {
                if (part.startsWith("out_trade_no=")) {
                    tradeNo = part.substring("out_trade_no=".length());
                }
            }
            if (!result.containsKey("result")) {
                result.put("result", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"" + tradeNo + "\"}}");
            }
            if (sNotify != null) {
                sNotify.accept(tradeNo);
            }
        }
        return result;
    }

    /**
     * A copy of the test's result if one is set, else the cancelled answer; AuthTask answers the same.
     */
    static Map<String, String> answer(Map<String, String> testResult) {
        if (testResult != null) {
            return new HashMap<>(testResult);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
