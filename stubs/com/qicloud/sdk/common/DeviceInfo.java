package com.qicloud.sdk.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QiCloud streaming SDK's device description, sent with register, start and the
 * agent's client info.
 */
public class DeviceInfo {

    public String imei;
    public String android_id;
    public String mac;
    public String platform;
    public String app;
    public String ver;
    public String model;
    public String os;
    public String osv;
    public String android_ver;
    public String net;
    public String resolution;

    /** the device, for the app of this package and version */
    public static DeviceInfo getDeviceInfo(Context context, String packageName, String version) {
        DeviceInfo info = new DeviceInfo();
        info.imei = Common.getDeviceId(context);
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        info.android_id = androidId == null ? "" : androidId;
        info.mac = mac(context);
        info.platform = "android";
        info.app = packageName;
        info.ver = version;
        info.model = Build.MODEL == null ? "" : Build.MODEL;
        info.os = "android";
        info.osv = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
        info.android_ver = String.valueOf(Build.VERSION.SDK_INT);
        info.net = Common.getNetWorkType(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        info.resolution = Math.min(dm.widthPixels, dm.heightPixels) + "x" + Math.max(dm.widthPixels, dm.heightPixels);
        return info;
    }

    private static String mac(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifi = wm == null ? null : wm.getConnectionInfo();
            if (wifi != null && wifi.getMacAddress() != null) {
                return wifi.getMacAddress();
            }
        } catch (RuntimeException e) {
            // no permission
        }
        return "";
    }

    /** the register request's body: the app key and the device */
    public static JSONObject getLoginDeviceInfo(String appKey, Context context) {
        JSONObject json = new JSONObject();
        try {
            String version = "";
            try {
                version = String.valueOf(context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (Exception e) {
                version = "";
            }
            DeviceInfo info = getDeviceInfo(context, context.getPackageName(), version);
            json.put("app_key", appKey);
            json.put("imei", info.imei);
            json.put("android_id", info.android_id);
            json.put("mac", info.mac);
            json.put("platform", info.platform);
            json.put("app", info.app);
            json.put("ver", info.ver);
            json.put("model", info.model);
            json.put("os", info.os);
            json.put("osv", info.osv);
            json.put("android_ver", info.android_ver);
            json.put("net", info.net);
            json.put("resolution", info.resolution);
        } catch (JSONException e) {
            // names are never null here
        }
        return json;
    }
}
