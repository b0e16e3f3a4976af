package com.lody.virtual.client.core;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.lody.virtual.os.VUserManager;
import com.lody.virtual.remote.InstallResult;
import com.lody.virtual.remote.InstalledAppInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for VirtualApp's com.lody.virtual.client.core.VirtualCore, the engine that runs other
 * apps inside this one. Here the engine is plain: it keeps, in memory, which apps are installed
 * into the virtual space and for which virtual users, and answers about them; a launch opens
 * nothing outside this process, it is only reported back to the launcher's UiCallback as opened.
 */
public final class VirtualCore {

    private static final String TAG = "VirtualCore";
    private static final VirtualCore INSTANCE = new VirtualCore();

    private final Map<String, InstalledAppInfo> mInstalled = new LinkedHashMap<>();
    private final Map<Intent, UiCallback> mUiCallbacks = new WeakHashMap<>();
    private volatile boolean mEngineLaunched;

    private VirtualCore() {
    }

    public static VirtualCore get() {
        return INSTANCE;
    }

    /**
     * @return the host application's context
     */
    public Context getContext() {
        return ActivityThread.currentApplication();
    }

    public boolean isEngineLaunched() {
        return mEngineLaunched;
    }

    /**
     * Starts the engine if it is not running yet. It runs in this process, so it is up at once.
     */
    public void waitForEngine() {
        mEngineLaunched = true;
    }

    /**
     * Installs the APK at apkPath into the virtual space for user 0.
     *
     * @param flags unused here: the engine makes no copy and compiles nothing
     */
    public InstallResult installPackage(String apkPath, int flags) {
        String packageName = packageNameOf(apkPath);
        if (packageName == null) {
            return InstallResult.makeFailure("not an installable package: " + apkPath);
        }
        InstallResult result = new InstallResult();
        result.packageName = packageName;
        synchronized (mInstalled) {
            result.isUpdate = mInstalled.containsKey(packageName);
            InstalledAppInfo info = new InstalledAppInfo(packageName, apkPath, isOutsideInstalled(packageName));
            InstalledAppInfo old = mInstalled.get(packageName);
            if (old != null) {
                for (int user : old.getInstalledUsers()) {
                    info.addUser(user);
                }
            }
            info.addUser(0);
            mInstalled.put(packageName, info);
        }
        result.isSuccess = true;
        Log.i(TAG, "installed " + packageName + " from " + apkPath);
        return result;
    }

    /**
     * Makes an app already in the virtual space available to another virtual user.
     */
    public boolean installPackageAsUser(int userId, String packageName) {
        if (VUserManager.get().getUserInfo(userId) == null) {
            return false;
        }
        synchronized (mInstalled) {
            InstalledAppInfo info = mInstalled.get(packageName);
            if (info == null) {
                return false;
            }
            info.addUser(userId);
        }
        Log.i(TAG, "installed " + packageName + " for user " + userId);
        return true;
    }

    /**
     * Takes an app out of the virtual space for one user; once no user has it, it is gone.
     *
     * @return whether the user had it
     */
    public boolean uninstallPackageAsUser(String packageName, int userId) {
        synchronized (mInstalled) {
            InstalledAppInfo info = mInstalled.get(packageName);
            if (info == null || !info.isInstalledFor(userId)) {
                return false;
            }
            info.removeUser(userId);
            if (info.getInstalledUsers().length == 0) {
                mInstalled.remove(packageName);
            }
        }
        Log.i(TAG, "uninstalled " + packageName + " for user " + userId);
        return true;
    }

    /**
     * @return every app in the virtual space
     */
    public List<InstalledAppInfo> getInstalledApps(int flags) {
        synchronized (mInstalled) {
            return new ArrayList<>(mInstalled.values());
        }
    }

    public boolean isAppInstalled(String packageName) {
        synchronized (mInstalled) {
            return mInstalled.containsKey(packageName);
        }
    }

    /**
     * @return the app as installed in the virtual space, or null
     */
    public InstalledAppInfo getInstalledAppInfo(String packageName, int flags) {
        synchronized (mInstalled) {
            return mInstalled.get(packageName);
        }
    }

    /**
     * Compiles the app's code ahead of its first start. The engine here runs no app code, so
     * there is nothing to compile; an app not in the virtual space is an error.
     */
    public void preOpt(String packageName) throws IOException {
        if (!isAppInstalled(packageName)) {
            throw new IOException("not installed in the virtual space: " + packageName);
        }
    }

    /**
     * @return the intent that starts the app's main activity for the user, or null when the app
     * is not installed for that user
     */
    public Intent getLaunchIntent(String packageName, int userId) {
        InstalledAppInfo info = getInstalledAppInfo(packageName, 0);
        if (info == null || !info.isInstalledFor(userId)) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Asks to hear, through callback, when the app that intent starts has opened.
     */
    public void setUiCallback(Intent intent, UiCallback callback) {
        if (intent == null) {
            return;
        }
        synchronized (mUiCallbacks) {
            mUiCallbacks.put(intent, callback);
        }
    }

    /**
     * Called by VActivityManager once it has started an app in the virtual space: tells the
     * intent's UiCallback, on the main thread, that the app opened.
     */
    public void onAppLaunched(Intent intent, final String packageName, final int userId) {
        final UiCallback callback;
        synchronized (mUiCallbacks) {
            callback = mUiCallbacks.remove(intent);
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onAppOpened(packageName, userId);
                } catch (RemoteException e) {
                    Log.w(TAG, "UiCallback failed", e);
                }
            }
        });
    }

    private boolean isOutsideInstalled(String packageName) {
        try {
            getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** the package an APK holds: read from the file, or else the device's package installed from it */
    private String packageNameOf(String apkPath) {
        if (apkPath == null) {
            return null;
        }
        PackageManager pm = getContext().getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, 0);
        if (archive != null) {
            return archive.packageName;
        }
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if (apkPath.equals(app.sourceDir) || apkPath.equals(app.publicSourceDir)) {
                return app.packageName;
            }
        }
        return null;
    }

    /**
     * Hears that an app started through the engine has opened.
     */
    public abstract static class UiCallback {
        public abstract void onAppOpened(String packageName, int userId) throws RemoteException;
    }
}
