package com.zalrezo.gundam.fengwoscript.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;

/**
 * 运行环境检测
 */
public class CocUtil {

    /**
     * 模拟器特有的文件
     */
    private static final String[] EMULATOR_FILES = {
            "/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace", "/system/bin/qemu-props", "/dev/socket/genyd", "/dev/socket/baseband_genyd",
            "/system/bin/nox-prop", "/system/bin/ttVM-prop", "/system/bin/microvirt-prop"
    };

    /**
     * 按系统编译信息判断是否运行在模拟器上
     */
    public static boolean isEmulator(Context context) {
        String fingerprint = lower(Build.FINGERPRINT);
        String model = lower(Build.MODEL);
        String manufacturer = lower(Build.MANUFACTURER);
        String brand = lower(Build.BRAND);
        String device = lower(Build.DEVICE);
        String product = lower(Build.PRODUCT);
        String hardware = lower(Build.HARDWARE);
        return fingerprint.startsWith("generic")
                || fingerprint.contains("vbox")
                || fingerprint.contains("test-keys") && model.contains("sdk")
                || model.contains("google_sdk")
                || model.contains("emulator")
                || model.contains("android sdk built for")
                || manufacturer.contains("genymotion")
                || brand.startsWith("generic") && device.startsWith("generic")
                || product.contains("sdk")
                || hardware.contains("goldfish")
                || hardware.contains("ranchu")
                || hardware.contains("vbox");
    }

    /**
     * 在 isEmulator 的基础上再查模拟器特有的文件和无基带的电话信息, 任一符合即认为是模拟器
     */
    public static boolean isEmulator1(Context context) {
        if (isEmulator(context)) {
            return true;
        }
        for (String path : EMULATOR_FILES) {
            if (new File(path).exists()) {
                return true;
            }
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && "android".equalsIgnoreCase(tm.getNetworkOperatorName())
                && tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM
                && "310260".equals(tm.getNetworkOperator());
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase();
    }
}
