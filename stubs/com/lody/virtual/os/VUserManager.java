package com.lody.virtual.os;

import android.util.SparseArray;

/**
 * Stand-in for VirtualApp's com.lody.virtual.os.VUserManager: the users of the virtual space. User
 * 0, "Admin", always exists and is the one this process runs as; createUser adds the next free id.
 */
public class VUserManager {

    private static final VUserManager INSTANCE = new VUserManager();

    private final SparseArray<VUserInfo> mUsers = new SparseArray<>();

    private VUserManager() {
        mUsers.put(0, new VUserInfo(0, "Admin", VUserInfo.FLAG_PRIMARY | VUserInfo.FLAG_ADMIN));
    }

    public static VUserManager get() {
        return INSTANCE;
    }

    /**
     * @return the user with that id, or null
     */
    public synchronized VUserInfo getUserInfo(int userId) {
        return mUsers.get(userId);
    }

    /**
     * Adds a user with the lowest id not yet taken.
     */
    public synchronized VUserInfo createUser(String name, int flags) {
        int id = 1;
        while (mUsers.get(id) != null) {
            id++;
        }
        VUserInfo user = new VUserInfo(id, name, flags);
        mUsers.put(id, user);
        return user;
    }

    /**
     * @return the name of the user this process runs as
     */
    public synchronized String getUserName() {
        return mUsers.get(0).name;
    }
}
