package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. Alipay's cashier can't be reached
 * from here, so every payment answers as not paid: resultStatus 6001, the code Alipay gives when
 * the payer leaves the cashier without paying. Only a test's own call to setTestResult makes it
 * answer otherwise.
 */
public class PayTask {

    private static volatile Map<String, String> sTestResult;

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
     * Pays the order described by orderInfo. Called off the main thread; returns the payment's
     * result with the keys resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        return answer(sTestResult);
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
