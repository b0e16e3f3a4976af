/*
 * Keeps a per-install device identifier in the common SharedPreferences file. getUUID reads the
 * stored value, decodes it with DesUtils and reuses it only when its last 13 characters equal the
 * package's firstInstallTime. Otherwise, or on any error, createUUid builds a new one: a random
 * UUID with the install time appended, encoded and saved. A reinstall changes the install time,
 * which forces a new identifier.
 */
package com.zalrezo.gundam.fengwo.pxkj.tools.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.tools.constans.SharedPrefsConstans;
import com.zalrezo.gundam.utils.DesUtils;
import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.SharepreferenceUtil;

import java.io.IOException;
import java.util.UUID;

public class UUIDUtils {


    /**
     * Returns the stored string in its encoded form, not the decoded UUID.
     */
    public static String getUUID() throws IOException {
        String uuID = "";
        try {
            Context context = BaseApplication.getInstance();
            PackageInfo packageInfo = PackageUtil.getPackageInfo(context, context.getPackageName());
            long lastTime = packageInfo.firstInstallTime; //获取APP下载的时间
            uuID = SharepreferenceUtil.getSharePreString(context, SharedPrefsConstans.COMMON_SHARED_FILE, SharedPrefsConstans.SHARE_UUID_NODE, "");
            String uuidTime = DesUtils.getSignDecode(uuID);
            if (TextUtils.isEmpty(uuidTime)) { // 没有取到UUID 新建
                uuID = createUUid();
                return uuID;
            }
            // A decoded value shorter than 13 characters, or one that is not numeric, throws here;
            // the catch then creates a new identifier.
            long date = Long.valueOf(uuidTime.substring(uuidTime.length() - 13, uuidTime.length()));  // 获得最后13位数 APP下载时间
            if (lastTime == date) {  // APP下载的时间一样 使用之前的UUID
                return uuID;
            }
        } catch (Exception e) {
            e.printStackTrace();
            uuID = createUUid();
            return uuID;
        }
        // Reached when the stored install time differs, for example after a reinstall.
        uuID = createUUid();
        return uuID;
    }


    /**
     * On failure returns an empty string and stores nothing.
     */
    public static String createUUid() throws IOException {
        String uuID = "";
        try {
            Context context = BaseApplication.getInstance();
            PackageInfo packageInfo = PackageUtil.getPackageInfo(context, context.getPackageName());
            long date = packageInfo.firstInstallTime; //获取APP下载的时间
            uuID = UUID.randomUUID().toString() + date;
            uuID = DesUtils.getSignEncode(uuID);
            SharepreferenceUtil.putSharePreStr(context, SharedPrefsConstans.COMMON_SHARED_FILE, SharedPrefsConstans.SHARE_UUID_NODE,uuID);
        } catch (Exception e) {
            e.printStackTrace();
            uuID = "";
        }
        return uuID;
    }
}
