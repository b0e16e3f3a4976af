package com.zalrezo.mobileanjian.ipc.utils;

import java.io.File;

/**
 * Stand-in for the script engine's (mobileanjian) root check: the device counts as rooted when an
 * executable su binary is in one of the usual places.
 */
public class RootUtil {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
            "/vendor/bin/su", "/su/bin/su", "/data/local/xbin/su", "/data/local/bin/su"
    };

    public static boolean isRoot() {
        for (String path : SU_PATHS) {
            File su = new File(path);
            if (su.exists() && su.canExecute()) {
                return true;
            }
        }
        return false;
    }
}
