package com.star.baselibrary.constant;

import android.Manifest;

/**
 * The runtime permissions of a permission group.
 */
public final class PermissionConstants {

    private static final String[] GROUP_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private PermissionConstants() {
    }

    /**
     * The permissions of a group named by android.Manifest.permission_group; any other name is
     * taken as a single permission.
     */
    public static String[] getPermissions(String permissionGroup) {
        if (Manifest.permission_group.STORAGE.equals(permissionGroup)) {
            return GROUP_STORAGE;
        }
        return new String[]{permissionGroup};
    }
}
