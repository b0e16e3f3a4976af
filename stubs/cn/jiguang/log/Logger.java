package cn.jiguang.log;

import java.io.PrintStream;

/**
 * Stand-in for the JPush SDK's internal logger (cn.jiguang.log.Logger). Each call prints one line,
 * "level/tag: message", to the standard output; the detail variants print like the plain ones.
 */
public final class Logger {

    private static final PrintStream OUT = System.out;

    private Logger() {
    }

    private static void print(char level, String tag, String msg, Throwable t) {
        synchronized (OUT) {
            OUT.println(level + "/" + tag + ": " + msg);
            if (t != null) {
                t.printStackTrace(OUT);
            }
        }
    }

    public static void verbose(String tag, String msg) {
        print('V', tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        print('D', tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable t) {
        print('D', tag, msg, t);
    }

    public static void info(String tag, String msg) {
        print('I', tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        print('W', tag, msg, null);
    }

    public static void error(String tag, String msg) {
        print('E', tag, msg, null);
    }

    public static void debugDetail(String tag, String msg) {
        print('D', tag, msg, null);
    }

    public static void debugDetailTrace(String tag, String msg, Throwable t) {
        print('D', tag, msg, t);
    }

    public static void infoDetail(String tag, String msg) {
        print('I', tag, msg, null);
    }

    public static void warnDetail(String tag, String msg) {
        print('W', tag, msg, null);
    }

    public static void errorDetail(String tag, String msg) {
        print('E', tag, msg, null);
    }
}
