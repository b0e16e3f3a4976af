package com.lody.virtual.client.core;

/**
 * Stand-in for VirtualApp's install flags that VirtualCore.installPackage takes. The stand-in
 * engine copies no APK, so it reads none of them.
 */
public interface InstallStrategy {

    /** Run the app from the phone's own APK where the phone has it installed, instead of a copy. */
    int DEPEND_SYSTEM_IF_EXIST = 1 << 5;
}
