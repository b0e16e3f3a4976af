package com.zalrezo.gundam.permission;

import android.support.annotation.NonNull;

/**
 * Receives the outcome of a permission request, split into granted, denied and
 * denied-without-asking-again arrays.
 */
public interface PermissionCallback {
    /**
     * 赋予了指定权限
     * @param mPermission 赋予的权限
     */
    void grantPermission(@NonNull String[] mPermission);

    /**
     * @param mPermission 拒绝的权限
     */
    void denyPermission(@NonNull String[] mPermission);

    /**
     * @param mPermission 拒绝且不再询问的权限
     */
    void denyNotRemindPermission(@NonNull String[] mPermission);
}
