package cn.jiguang.core.device;

import android.content.Context;

import cn.jiguang.log.Logger;

/**
 * Stand-in for the JPush SDK's login statistics: each login's result and time is logged, and
 * nothing leaves the device.
 */
public final class StatsReporter {

    private StatsReporter() {
    }

    public static void report(Context context, int code, long elapsed, int failed) {
        Logger.debug("StatsReporter", "login code " + code + " in " + elapsed + " ms" + (failed != 0 ? ", failed" : ""));
    }
}
