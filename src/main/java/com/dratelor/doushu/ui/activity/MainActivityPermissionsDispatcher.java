/*
 * Gates two MainActivity actions, requestPermission and recordVideo, behind runtime permission
 * checks. Each WithPermissionCheck method runs its action at once when every permission in its set
 * is already granted, and otherwise asks the system using that action's request code. The activity
 * must forward its permission result to onRequestPermissionsResult, which matches the code and
 * runs the action only when all the requested permissions were granted.
 */
package com.dratelor.doushu.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {

    private static final String[] PERMISSION_RECORDVIDEO = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    /**
     * Codes 18 and 19 differ so the result callback can tell the two flows apart; any other code
     * falls to the default branch and is ignored.
     */
    private static final int REQUEST_RECORDVIDEO = 18;

    private static final String[] PERMISSION_REQUESTPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

    private static final int REQUEST_REQUESTPERMISSION = 19;

    /**
     * Private constructor: only the static methods are used, and no instance is ever created.
     */
    private MainActivityPermissionsDispatcher() {
    }

    static void requestPermissionWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION)) {
            target.requestPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSION, REQUEST_REQUESTPERMISSION);
        }
    }

    static void recordVideoWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_RECORDVIDEO)) {
            target.recordVideo();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_RECORDVIDEO, REQUEST_RECORDVIDEO);
        }
    }

    /**
     * If any grant result is denied, verifyPermissions fails and the action is not called.
     */
    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_RECORDVIDEO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.recordVideo();
                }
                break;
            case REQUEST_REQUESTPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestPermission();
                }
                break;
            default:
                break;
        }
    }
}
