package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the UMeng analytics SDK's com.umeng.analytics.MobclickAgent. Events, page views
 * and sessions are recorded nowhere: nothing leaves the device.
 */
public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
