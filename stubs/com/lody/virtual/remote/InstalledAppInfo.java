package com.lody.virtual.remote;

import java.util.TreeSet;

/**
 * Stand-in for VirtualApp's com.lody.virtual.remote.InstalledAppInfo: an app installed into the
 * virtual space, with the APK it runs from and the virtual users it is installed for.
 */
public final class InstalledAppInfo {

    public final String packageName;
    public final String apkPath;
    /** whether it runs from the APK installed on the device rather than a copy */
    public final boolean dependSystem;

    private final TreeSet<Integer> mUsers = new TreeSet<>();

    public InstalledAppInfo(String packageName, String apkPath, boolean dependSystem) {
        this.packageName = packageName;
        this.apkPath = apkPath;
        this.dependSystem = dependSystem;
    }

    /**
     * @return the ids of the users it is installed for, ascending
     */
    public synchronized int[] getInstalledUsers() {
        int[] users = new int[mUsers.size()];
        int i = 0;
        for (int user : mUsers) {
            users[i++] = user;
        }
        return users;
    }

    public synchronized boolean isInstalledFor(int userId) {
        return mUsers.contains(userId);
    }

    public synchronized void addUser(int userId) {
        mUsers.add(userId);
    }

    public synchronized void removeUser(int userId) {
        mUsers.remove(userId);
    }
}
