package com.zalrezo.mobileanjian.ipc.stuff;

/**
 * Stand-in for the script engine's (mobileanjian) host-app attributes: the name the engine shows
 * for the app that hosts it.
 */
public class AppAttr {

    private static String sAppName;

    public static void setAppName(String appName) {
        sAppName = appName;
    }
}
