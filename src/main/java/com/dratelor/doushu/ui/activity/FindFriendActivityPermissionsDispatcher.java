/*
 * Guards the contacts and QR-scan actions of FindFriendActivity behind runtime permissions. Each
 * check method runs the activity's action at once when all of its permissions are held, or
 * requests them under its own request code. onRequestPermissionsResult matches that code and runs
 * the action only when every result is granted. A refusal or an unknown code leads to no action
 * here.
 */
package com.dratelor.doushu.ui.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FindFriendActivityPermissionsDispatcher {
  /**
   * The distinct codes 15 and 16 let the result callback tell the two requests apart.
   */
  private static final int REQUEST_GETCONTACTS = 15;

  private static final String[] PERMISSION_GETCONTACTS = new String[] {"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};

  private static final int REQUEST_SCANCODE = 16;

  private static final String[] PERMISSION_SCANCODE = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

  private FindFriendActivityPermissionsDispatcher() {
  }

  static void getContactsWithPermissionCheck(@NonNull FindFriendActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCONTACTS)) {
      target.getContacts();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS);
    }
  }

  static void scanCodeWithPermissionCheck(@NonNull FindFriendActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCANCODE)) {
      target.scanCode();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SCANCODE, REQUEST_SCANCODE);
    }
  }

  static void onRequestPermissionsResult(@NonNull FindFriendActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETCONTACTS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getContacts();
      }
      break;
      case REQUEST_SCANCODE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.scanCode();
      }
      break;
      default:
      break;
    }
  }
}
