/*
 * Gates the hand-held photo picker behind camera and external storage read and write permissions.
 * With all three held, upUpdateCoverWithPermissionCheck opens the picker at once; otherwise it
 * asks for them with request code 1. The activity forwards the answer to
 * onRequestPermissionsResult, which opens the picker only when every permission was granted and
 * does nothing on denial or on other codes.
 */
package com.dratelor.doushu.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AuthActivityPermissionsDispatcher {
    private static final int REQUEST_UPUPDATECOVER = 1;

    private static final String[] PERMISSION_UPUPDATECOVER = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private AuthActivityPermissionsDispatcher() {
    }

    static void upUpdateCoverWithPermissionCheck(AuthActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_UPUPDATECOVER)) {
            target.upUpdateCover();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_UPUPDATECOVER, REQUEST_UPUPDATECOVER);
        }
    }

    static void onRequestPermissionsResult(AuthActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_UPUPDATECOVER:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.upUpdateCover();
                }
                break;
            default:
                break;
        }
    }
}
