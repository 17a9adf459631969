/*
 * Gates the background picker behind camera and storage permissions. It calls upUpdateBackground
 * directly when all three are already held. Otherwise it requests them under code 4 and, when the
 * activity forwards the answer, opens the picker only if every one was granted.
 */
package com.dratelor.doushu.ui.activity.voicelive;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ChangeVoiceBgActivityPermissionsDispatcher {
  /**
   * The activity must forward onRequestPermissionsResult so that this code reaches the switch
   * below.
   */
  private static final int REQUEST_UPUPDATEBACKGROUND = 4;

  private static final String[] PERMISSION_UPUPDATEBACKGROUND = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private ChangeVoiceBgActivityPermissionsDispatcher() {
  }

  static void upUpdateBackgroundWithPermissionCheck(ChangeVoiceBgActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_UPUPDATEBACKGROUND)) {
      target.upUpdateBackground();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_UPUPDATEBACKGROUND, REQUEST_UPUPDATEBACKGROUND);
    }
  }

  static void onRequestPermissionsResult(ChangeVoiceBgActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_UPUPDATEBACKGROUND:
        // If any permission is denied, nothing happens and no message is shown.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.upUpdateBackground();
        }
        break;
      default:
        break;
    }
  }
}
