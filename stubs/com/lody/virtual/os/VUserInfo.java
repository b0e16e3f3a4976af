package com.lody.virtual.os;

/**
 * Stand-in for VirtualApp's com.lody.virtual.os.VUserInfo: a user of the virtual space.
 */
public class VUserInfo {

    public static final int FLAG_PRIMARY = 0x00000001;
    public static final int FLAG_ADMIN = 0x00000002;

    public final int id;
    public final String name;
    public final int flags;

    public VUserInfo(int id, String name, int flags) {
        this.id = id;
        this.name = name;
        this.flags = flags;
    }
}
