package com.zalrezo.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 手机信息工具
 */
public class TelephoneUtil {

    /**
     * 手机的IMEI; 没有权限或取不到时用 ANDROID_ID 代替, 都取不到返回空串
     */
    public static String getIMEI(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imei = tm.getDeviceId();
            }
        } catch (Exception e) {
            // 没有 READ_PHONE_STATE 权限
            imei = null;
        }
        if (imei == null || imei.length() == 0) {
            try {
                imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                imei = null;
            }
        }
        return imei == null ? "" : imei;
    }

    /**
     * 系统版本号, 如 "9"
     */
    public static String getFirmWareVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机型号
     */
    public static String getMachineName() {
        return Build.MODEL;
    }
}
