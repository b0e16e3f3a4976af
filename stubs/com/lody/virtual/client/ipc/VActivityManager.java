package com.lody.virtual.client.ipc;

import android.content.Intent;
import android.util.Log;

import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstalledAppInfo;

/**
 * Stand-in for VirtualApp's com.lody.virtual.client.ipc.VActivityManager: starts activities in the
 * virtual space. The engine here runs no app, so a start opens nothing outside this process: it
 * checks that the app is installed for the user, records the launch and reports it opened.
 */
public class VActivityManager {

    private static final String TAG = "VActivityManager";
    private static final VActivityManager INSTANCE = new VActivityManager();

    /** the result of a start that went through */
    public static final int START_SUCCESS = 0;
    /** the result of a start whose app is not in the virtual space for that user */
    public static final int START_INTENT_NOT_RESOLVED = -1;

    public static VActivityManager get() {
        return INSTANCE;
    }

    public int startActivity(Intent intent, int userId) {
        String packageName = intent.getPackage() != null ? intent.getPackage()
                : intent.getComponent() != null ? intent.getComponent().getPackageName() : null;
        InstalledAppInfo info = packageName == null ? null
                : VirtualCore.get().getInstalledAppInfo(packageName, 0);
        if (info == null || !info.isInstalledFor(userId)) {
            return START_INTENT_NOT_RESOLVED;
        }
        Log.i(TAG, "launched " + packageName + " as user " + userId);
        VirtualCore.get().onAppLaunched(intent, packageName, userId);
        return START_SUCCESS;
    }
}
