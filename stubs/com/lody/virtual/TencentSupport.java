package com.lody.virtual;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstallResult;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for VirtualApp's com.lody.virtual.TencentSupport: brings Tencent's apps (WeChat, QQ),
 * which games sign in through, into the virtual space from their install on the device.
 */
public class TencentSupport {

    public static final List<String> TENCENT_APP = Collections.unmodifiableList(
            Arrays.asList("com.tencent.mm", "com.tencent.mobileqq"));

    /**
     * Installs each Tencent app the device has into the virtual space for the user.
     */
    public static void installTApps(int userId) {
        for (String packageName : TENCENT_APP) {
            installPakcage(VirtualCore.get(), packageName, userId, false);
        }
    }

    /**
     * Installs one Tencent app from the device into the virtual space for the user.
     *
     * @param update install again even if it is there already
     * @return whether it is installed for the user afterwards
     */
    public static boolean installPakcage(VirtualCore core, String packageName, int userId, boolean update) {
        ApplicationInfo app;
        try {
            app = core.getContext().getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (update || !core.isAppInstalled(packageName)) {
            InstallResult result = core.installPackage(app.sourceDir, 0);
            if (!result.isSuccess) {
                return false;
            }
        }
        return userId == 0 || core.installPackageAsUser(userId, packageName);
    }
}
