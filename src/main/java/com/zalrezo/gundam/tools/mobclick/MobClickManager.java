package com.zalrezo.gundam.tools.mobclick;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 友盟页面和事件统计
 */
public class MobClickManager {

    /**
     * 会话统计，Activity onResume 时调用
     */
    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    /**
     * 会话统计，Activity onPause 时调用
     */
    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * 页面开始
     */
    public static void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * 页面结束
     */
    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * 带参数的事件
     */
    public static void onEvent(Context context, String eventId, HashMap<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }
}
