package com.qicloud.sdk.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.util.List;

/**
 * Stand-in for the QiCloud streaming SDK's helpers: screen and network facts, the byte order of
 * its wire formats (big-endian), the magic of the agent's packets and the floating key's moves.
 */
public final class Common {

    /** the first 4 bytes of every packet between client and agent */
    public static final String PLAY_ME_MAGIC = "QCPM";
    /** getNetWorkType's answer when there is no network */
    public static final String NETWORKTYPE_INVALID = "invalid";
    public static final String NETWORKTYPE_WIFI = "wifi";
    public static final String NETWORKTYPE_MOBILE = "mobile";
    /** the key of the list in a statistics record */
    public static final String STAT_LIST = "stat_list";

    private Common() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** "wifi", "mobile", the name of another network kind, or "invalid" without a network */
    public static String getNetWorkType(Context context) {
        if (context == null) {
            return NETWORKTYPE_INVALID;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORKTYPE_INVALID;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORKTYPE_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORKTYPE_MOBILE;
        }
        return info.getTypeName().toLowerCase();
    }

    /** the device's telephony id, else its Android id, else "" */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            if (id != null && id.length() > 0) {
                return id;
            }
        } catch (RuntimeException e) {
            // no permission
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * The play-out delay of a stream, in ms: one frame of the activity's screen, so a frame that
     * arrives a little late still meets its slot. 0 without an activity.
     */
    public static int getDelay(Activity activity) {
        if (activity == null) {
            return 0;
        }
        float rate = activity.getWindowManager().getDefaultDisplay().getRefreshRate();
        return rate > 0 ? Math.round(1000f / rate) : 0;
    }

    /** where the SDK's statistics library (libqcstat) is looked for: the first library folder */
    public static String getJniLibs_state() {
        String dirs = System.getProperty("java.library.path", "");
        String dir = dirs.split(File.pathSeparator)[0];
        return new File(dir, System.mapLibraryName("qcstat")).getAbsolutePath();
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /** shows a short toast on the main thread; without a Context nothing */
    public static void showToast(final Context context, final String text) {
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The top activity of this app's task as "package-class-count" (count: activities in the
     * task), or "" when it can't be read.
     */
    public static String getRunningProcess(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
                return "";
            }
            ComponentName top = tasks.get(0).topActivity;
            return top.getPackageName() + "-" + top.getClassName() + "-" + tasks.get(0).numActivities;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Where a dragged view docks: at the side of the parent its centre is nearer to, at the
     * same height, kept inside the parent.
     */
    public static RelativeLayout.LayoutParams getLayoutParams(View view, RelativeLayout parent) {
        RelativeLayout.LayoutParams old = (RelativeLayout.LayoutParams) view.getLayoutParams();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(old.width, old.height);
        int centre = old.leftMargin + view.getWidth() / 2;
        params.leftMargin = centre < parent.getWidth() / 2 ? 0 : Math.max(0, parent.getWidth() - view.getWidth());
        params.topMargin = Math.max(0, Math.min(old.topMargin, parent.getHeight() - view.getHeight()));
        return params;
    }

    /** a 300 ms move from the old margins to the new ones */
    public static TranslateAnimation getDisplayAnimation(RelativeLayout.LayoutParams newParams,
            RelativeLayout.LayoutParams oldParams, Animation.AnimationListener listener) {
        TranslateAnimation animation = new TranslateAnimation(0, newParams.leftMargin - oldParams.leftMargin,
                0, newParams.topMargin - oldParams.topMargin);
        animation.setDuration(300);
        animation.setAnimationListener(listener);
        return animation;
    }

    /** a big-endian unsigned number of 1 to 4 bytes */
    public static int byteArrayToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** a big-endian int of 4 bytes */
    public static int bytes2Int(byte[] bytes) {
        return byteArrayToInt(bytes);
    }

    /** the 4 big-endian bytes of an int */
    public static byte[] int2byteArray(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /** a big-endian IEEE double of 8 bytes (an AMF0 number) */
    public static double bytesToDouble(byte[] bytes) {
        long bits = 0;
        for (int i = 0; i < 8; i++) {
            bits = (bits << 8) | (bytes[i] & 0xFF);
        }
        return Double.longBitsToDouble(bits);
    }
}
