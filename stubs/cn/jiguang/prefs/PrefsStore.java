package cn.jiguang.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.jiguang.core.model.SdkMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JPush SDK's preference store, the one store that ServerConnector, AesCrypto
 * and TagSyncThread keep the registration, the session and the tag sync time in. Values live in
 * the app's SharedPreferences file "cn.jiguang.prefs" and, for calls without a Context, in a
 * process-wide copy of the last values read or written.
 */
public final class PrefsStore {

    private static final String FILE = "cn.jiguang.prefs";
    /** the app key comes from the manifest's meta-data of this name */
    private static final String APP_KEY_META = "JPUSH_APPKEY";
    private static final String KEY_UID = "uid";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_REG_IP = "reg_ip";
    private static final String KEY_ZONE = "zone";
    private static final String KEY_SDK_MODE = "sdk_mode";
    private static final String KEY_SESSION_ID = "session_id";
    private static final String KEY_TAG_SYNC_TIME = "tag_sync_time";
    /** tags are synced at most once a day */
    private static final long TAG_SYNC_INTERVAL = 24L * 60 * 60 * 1000;

    private static final Map<String, Object> MEMORY = new HashMap<String, Object>();

    private PrefsStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static Object get(Context context, String key) {
        SharedPreferences prefs = prefs(context);
        synchronized (MEMORY) {
            if (prefs != null && prefs.contains(key)) {
                MEMORY.put(key, prefs.getAll().get(key));
            }
            return MEMORY.get(key);
        }
    }

    public static void put(Context context, String key, Object value) {
        synchronized (MEMORY) {
            MEMORY.put(key, value);
        }
        SharedPreferences prefs = prefs(context);
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** a string value, or null */
    public static String getString(Context context, String key) {
        Object value = get(context, key);
        return value == null ? null : value.toString();
    }

    private static long getLong(Context context, String key) {
        Object value = get(context, key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    /** the app key of the manifest's meta-data, or "" */
    public static String getAppKey(Context context) {
        String appKey = getString(null, APP_KEY_META);
        if (appKey == null && context != null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    appKey = info.metaData.getString(APP_KEY_META);
                }
            } catch (PackageManager.NameNotFoundException e) {
                appKey = null;
            }
            if (appKey != null) {
                synchronized (MEMORY) {
                    MEMORY.put(APP_KEY_META, appKey);
                }
            }
        }
        return appKey == null ? "" : appKey;
    }

    /** the device's id from the last registration, 0 before one */
    public static long getUid(Context context) {
        return getLong(context, KEY_UID);
    }

    public static String getPassword(Context context) {
        return getString(context, KEY_PASSWORD);
    }

    public static void saveRegistration(Context context, long juid, String password, String ip, String zone) {
        put(context, KEY_UID, Long.valueOf(juid));
        put(context, KEY_PASSWORD, password);
        put(context, KEY_REG_IP, ip);
        put(context, KEY_ZONE, zone);
    }

    public static void setSessionId(Context context, int sessionId) {
        put(context, KEY_SESSION_ID, Integer.valueOf(sessionId));
    }

    /** the push mode last set, ENABLED before any */
    public static SdkMode getSdkMode(Context context) {
        String name = getString(context, KEY_SDK_MODE);
        return name == null ? SdkMode.ENABLED : SdkMode.valueOf(name);
    }

    public static void setSdkMode(Context context, SdkMode sdkMode) {
        put(context, KEY_SDK_MODE, sdkMode.name());
    }

    /** true when the tags were last synced a day ago or more */
    public static boolean isSyncDue(Context context) {
        return System.currentTimeMillis() - getLong(context, KEY_TAG_SYNC_TIME) >= TAG_SYNC_INTERVAL;
    }
}
