/*
 * Runs PersonalInfoActivity's two photo actions only after camera and storage access are granted.
 * Each entry point calls its action directly when all three permissions are already held, and
 * otherwise requests them under its own request code. The activity must pass its permission
 * results to onRequestPermissionsResult, which then either runs the action or calls one of two
 * denial handlers.
 */
package com.dratelor.doushu.ui.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PersonalInfoActivityPermissionsDispatcher {
  private static final int REQUEST_CHOOSEPICSDIALOG = 22;

  private static final int REQUEST_UPUPDATECOVER = 23;

  /**
   * Both actions need the same three permissions; the separate arrays and codes (22 and 23) let
   * the result show which action to resume.
   */
  private static final String[] PERMISSION_CHOOSEPICSDIALOG = new String[] {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  private static final String[] PERMISSION_UPUPDATECOVER = new String[] {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  private PersonalInfoActivityPermissionsDispatcher() {
  }

  static void choosePicsDialogWithPermissionCheck(PersonalInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHOOSEPICSDIALOG)) {
      target.choosePicsDialog();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CHOOSEPICSDIALOG, REQUEST_CHOOSEPICSDIALOG);
    }
  }

  static void upUpdateCoverWithPermissionCheck(PersonalInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_UPUPDATECOVER)) {
      target.upUpdateCover();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_UPUPDATECOVER, REQUEST_UPUPDATECOVER);
    }
  }

  static void onRequestPermissionsResult(PersonalInfoActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHOOSEPICSDIALOG:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.choosePicsDialog();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHOOSEPICSDIALOG)) {
          target.showNotAskForPostcover();
        } else {
          target.showDeniedByCamera();
        }
        break;
      case REQUEST_UPUPDATECOVER:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.upUpdateCover();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_UPUPDATECOVER)) {
          target.showNotAskForPostcover();
        } else {
          target.showDeniedByCamera();
        }
        break;
      // Request codes other than 22 and 23 are ignored.
      default:
        break;
    }
  }
}
