package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.AuthTask. Alipay can't be reached from here,
 * so every authorisation answers as cancelled: resultStatus 6001. Only a test's own call to
 * setTestResult makes it answer otherwise.
 */
public class AuthTask {

    private static volatile Map<String, String> sTestResult;

    private final Activity mActivity;

    public AuthTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * For tests: the result every later authorisation gives, in authV2's shape; null restores the
     * cancelled answer.
     */
    public static void setTestResult(Map<String, String> result) {
        sTestResult = result;
    }

    /**
     * Asks the user to authorise with authInfo. Called off the main thread; returns the result
     * with the keys resultStatus, result and memo.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        return PayTask.answer(sTestResult);
    }
}
