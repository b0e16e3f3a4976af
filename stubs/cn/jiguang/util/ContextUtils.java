package cn.jiguang.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import cn.jiguang.log.Logger;
import cn.jiguang.prefs.PrefsStore;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the JPush SDK's Context helpers: broadcasts to the app, the phone number, the
 * zone, version codes and MD5 hashes.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    /** tells the developer of a state of the SDK (an error code's advice): it goes to the log */
    public static void notifyState(Context context, String message, int code) {
        Logger.errorDetail("ContextUtils", message + " (" + code + ")");
    }

    /** broadcasts the action with the extras to this app only */
    public static void sendAction(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void sendActionWithValue(Context context, String action, String key, String value) {
        Bundle extras = new Bundle();
        extras.putString(key, value);
        sendAction(context, action, extras);
    }

    public static void saveZone(Context context, String zone) {
        PrefsStore.put(context, "zone", zone);
    }

    /** the SIM's phone number, or "" when unknown or not permitted */
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            return number == null ? "" : number;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** "a.b.c" as a * 65536 + b * 256 + c; a part that is not a number counts 0 */
    public static int parseVersionCode(String version) {
        String[] parts = version.split("\\.");
        int code = 0;
        for (int i = 0; i < 3; i++) {
            int part = 0;
            if (i < parts.length) {
                try {
                    part = Integer.parseInt(parts[i].trim());
                } catch (NumberFormatException e) {
                    part = 0;
                }
            }
            code = code * 256 + (part & 0xFF);
        }
        return code;
    }

    /** the MD5 of the string's bytes, 32 lower-case hex characters */
    public static String hash(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
