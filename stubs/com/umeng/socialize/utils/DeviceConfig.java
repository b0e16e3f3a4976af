package com.umeng.socialize.utils;

import android.app.ActivityThread;
import android.content.Context;

/**
 * Stand-in for the UMeng share SDK's com.umeng.socialize.utils.DeviceConfig: holds the
 * application context the SDK works with. UMShareAPI.get sets it; until then it is the running
 * application.
 */
public class DeviceConfig {

    public static Context context = ActivityThread.currentApplication();
}
