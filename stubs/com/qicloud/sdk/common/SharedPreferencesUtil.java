package com.qicloud.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the QiCloud streaming SDK's preference helper: values in the app's
 * SharedPreferences file "qicloud_sdk". Without a Context nothing is kept and reads give the
 * default.
 */
public final class SharedPreferencesUtil {

    private static final String FILE = "qicloud_sdk";

    private SharedPreferencesUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences prefs = prefs(context);
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences prefs = prefs(context);
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = prefs(context);
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences prefs = prefs(context);
        return prefs == null ? defaultValue : prefs.getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences prefs = prefs(context);
        return prefs == null ? defaultValue : prefs.getLong(key, defaultValue);
    }

    /** removes every value of the file */
    public static void clearData(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }
}
