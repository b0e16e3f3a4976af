package com.reyun.sdk;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.content.Context;

import java.util.List;

/**
 * Stand-in for the ReYun game-analytics SDK's com.reyun.sdk.ReYunGame. Starts and sign-ins are
 * recorded nowhere: nothing leaves the device. It answers whether this app is in the foreground,
 * from the system's process list.
 */
public class ReYunGame {

    private static Context sContext;

    /**
     * Starts the SDK for the app key and channel; each call counts as an app start.
     */
    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Counts a sign-in of the account.
     */
    public static void setLoginWithAccountID(String accountId) {
    }

    /**
     * Stops the SDK.
     */
    public static void exitSdk() {
        sContext = null;
    }

    public static boolean isAppOnForeground() {
        Context context = sContext != null ? sContext : ActivityThread.currentApplication();
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (packageName.equals(process.processName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
