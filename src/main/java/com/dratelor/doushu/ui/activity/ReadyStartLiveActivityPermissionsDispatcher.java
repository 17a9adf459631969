/*
 * Runs ReadyStartLiveActivity's initLiveTencentPlay or customCover only once their full permission
 * sets are granted, and otherwise asks the system for them under separate request codes. The
 * activity must forward its permission results to onRequestPermissionsResult, which matches on
 * those codes to resume the right action or handle a denial.
 */
package com.dratelor.doushu.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ReadyStartLiveActivityPermissionsDispatcher {
  /**
   * The two codes let the result callback tell which action was waiting for permission.
   */
  private static final int REQUEST_CUSTOMCOVER = 25;

  private static final int REQUEST_INITLIVETENCENTPLAY = 26;

  private static final String[] PERMISSION_CUSTOMCOVER = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_INITLIVETENCENTPLAY = new String[] {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  private ReadyStartLiveActivityPermissionsDispatcher() {
  }

  static void initLiveTencentPlayWithPermissionCheck(ReadyStartLiveActivity target) {
    // Every permission in the array must already be held; one missing permission triggers a
    // request for the whole set.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLIVETENCENTPLAY)) {
      target.initLiveTencentPlay();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_INITLIVETENCENTPLAY, REQUEST_INITLIVETENCENTPLAY);
    }
  }

  static void customCoverWithPermissionCheck(ReadyStartLiveActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CUSTOMCOVER)) {
      target.customCover();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CUSTOMCOVER, REQUEST_CUSTOMCOVER);
    }
  }

  static void onRequestPermissionsResult(ReadyStartLiveActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CUSTOMCOVER:
      // An empty result array, as from a cancelled request, counts as denied; a denied custom
      // cover does nothing further.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.customCover();
      }
      break;
      case REQUEST_INITLIVETENCENTPLAY:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.initLiveTencentPlay();
      } else {
        // When no rationale is due for any of the permissions, such as after "don't ask again",
        // the activity gets showNotAskForStartLive; otherwise it gets showDeniedByCamera.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITLIVETENCENTPLAY)) {
          target.showNotAskForStartLive();
        } else {
          target.showDeniedByCamera();
        }
      }
      break;
      default:
      break;
    }
  }
}
