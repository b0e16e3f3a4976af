package cn.jiguang.core.device;

import android.content.Context;
import android.os.Build;

import java.security.SecureRandom;

/**
 * Stand-in for the JPush SDK's device facts for registration: a seed, key and IV made once per
 * process at random (16 hex characters each), the OS release and the API level.
 */
public class DeviceInfo2 {

    private static final DeviceInfo2 INSTANCE = new DeviceInfo2();

    private final String seed;
    private final String key;
    private final String iv;

    private DeviceInfo2() {
        SecureRandom random = new SecureRandom();
        seed = randomHex(random);
        key = randomHex(random);
        iv = randomHex(random);
    }

    private static String randomHex(SecureRandom random) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(Character.forDigit(random.nextInt(16), 16));
        }
        return sb.toString();
    }

    public static DeviceInfo2 getInstance() {
        return INSTANCE;
    }

    public String getSeed() {
        return seed;
    }

    public String getKey() {
        return key;
    }

    public String getIv() {
        return iv;
    }

    public String getVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public byte getOsVersion(Context context) {
        return (byte) Build.VERSION.SDK_INT;
    }
}
