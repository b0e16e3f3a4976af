package cn.jiguang.core.state;

import android.content.Context;

import cn.jiguang.prefs.PrefsStore;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the JPush SDK's core state: whether the core runs, the gateway it last reached
 * (and the one before, as fallback), when the gateway address was last asked for, the packet
 * sequence and the server clock.
 */
public final class CoreState {

    /** a gateway address is asked for again after an hour */
    private static final long ADDRESS_TTL = 60L * 60 * 1000;

    private static volatile boolean started;
    private static String cachedIp;
    private static int cachedPort;
    private static String fallbackIp;
    private static int fallbackPort;
    private static String lastNetworkType;
    private static long addressUpdatedAt;
    private static long serverTimeOffset;
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private CoreState() {
    }

    public static synchronized boolean needsAddressUpdate(String networkType) {
        boolean changed = networkType == null ? lastNetworkType != null : !networkType.equals(lastNetworkType);
        lastNetworkType = networkType;
        return changed || cachedIp == null;
    }

    public static synchronized boolean isAddressExpired() {
        return System.currentTimeMillis() - addressUpdatedAt > ADDRESS_TTL;
    }

    public static synchronized void markAddressUpdated() {
        addressUpdatedAt = System.currentTimeMillis();
    }

    /** the gateway last reached, as "host:port", or null */
    public static synchronized String getCachedServerAddress() {
        return cachedIp == null ? null : cachedIp + ":" + cachedPort;
    }

    public static synchronized String getCachedIp() {
        return cachedIp;
    }

    public static synchronized int getCachedPort() {
        return cachedPort;
    }

    public static synchronized String getFallbackIp() {
        return fallbackIp;
    }

    public static synchronized int getFallbackPort() {
        return fallbackPort;
    }

    /** keeps a reached gateway; the one it replaces becomes the fallback */
    public static synchronized void saveServerAddress(String ip, int port) {
        if (cachedIp != null && !(cachedIp.equals(ip) && cachedPort == port)) {
            fallbackIp = cachedIp;
            fallbackPort = cachedPort;
        }
        cachedIp = ip;
        cachedPort = port;
    }

    public static void saveRegisterCode(Context context, int code) {
        PrefsStore.put(context, "register_code", Integer.valueOf(code));
    }

    public static long nextSequence() {
        return SEQUENCE.incrementAndGet();
    }

    /** the server's clock, in ms, as of now */
    public static synchronized void setServerTime(long serverTime) {
        serverTimeOffset = serverTime - System.currentTimeMillis();
    }

    public static boolean isStarted() {
        return started;
    }

    public static void start() {
        started = true;
    }

    public static void stop() {
        started = false;
    }
}
