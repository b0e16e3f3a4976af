package com.lody.virtual.remote;

/**
 * Stand-in for VirtualApp's com.lody.virtual.remote.InstallResult: how an install into the
 * virtual space went.
 */
public class InstallResult {

    public boolean isSuccess;
    public boolean isUpdate;
    public String packageName;
    public String error;

    public static InstallResult makeFailure(String error) {
        InstallResult result = new InstallResult();
        result.error = error;
        return result;
    }
}
