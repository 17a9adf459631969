/*
 * Runs postimage only when camera, phone-state and external storage read and write permissions are
 * all granted. Otherwise it requests them first, and onRequestPermissionsResult makes the final
 * decision.
 */
package com.dratelor.doushu.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FeedBackActivityPermissionsDispatcher {
  /**
   * This request code ties the permission result back to this check; any other code falls through
   * and is ignored.
   */
  private static final int REQUEST_POSTIMAGE = 14;

  private static final String[] PERMISSION_POSTIMAGE = new String[]{"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private FeedBackActivityPermissionsDispatcher() {
  }

  static void postimageWithPermissionCheck(FeedBackActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_POSTIMAGE)) {
      target.postimage();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_POSTIMAGE, REQUEST_POSTIMAGE);
    }
  }

  static void onRequestPermissionsResult(FeedBackActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_POSTIMAGE:
      // verifyPermissions requires every entry in grantResults to be granted. On any denial the
      // picker stays closed, and the missing-permission dialog appears only when no rationale may
      // be shown.
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.postimage();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_POSTIMAGE)) {
          target.showNotAskForPostcover();
        }
      }
        break;
      default:
        break;
    }
  }
}
