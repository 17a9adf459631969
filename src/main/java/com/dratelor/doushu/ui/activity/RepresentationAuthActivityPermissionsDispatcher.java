/*
 * Gates upUpdateCover behind the camera permission and both storage permissions. If all of them
 * are held, it calls straight through; otherwise it requests them with code 27.
 * onRequestPermissionsResult calls through only when every result is granted, and ignores any
 * other request code.
 */
package com.dratelor.doushu.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class RepresentationAuthActivityPermissionsDispatcher {
  private static final int REQUEST_UPUPDATECOVER = 27;

  private static final String[] PERMISSION_UPUPDATECOVER = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private RepresentationAuthActivityPermissionsDispatcher() {
  }

  static void upUpdateCoverWithPermissionCheck(RepresentationAuthActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_UPUPDATECOVER)) {
      target.upUpdateCover();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_UPUPDATECOVER, REQUEST_UPUPDATECOVER);
    }
  }

  static void onRequestPermissionsResult(RepresentationAuthActivity target, int requestCode,
      int[] grantResults) {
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
