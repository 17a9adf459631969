/*
 * Gates two actions of CreateVoiceChatRoomActivity behind runtime permissions.
 * goVoiceChatAcitivity needs the audio, camera, phone-state, storage and Bluetooth set under
 * request code 9. customCover needs camera and storage under code 8. Each entry point runs its
 * action at once if all its permissions are held, and requests them otherwise.
 * onRequestPermissionsResult then uses the request code to choose the action, and runs it only if
 * every permission was granted.
 */
package com.dratelor.doushu.ui.activity.voicelive;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CreateVoiceChatRoomActivityPermissionsDispatcher {
  private static final int REQUEST_GOVOICECHATACITIVITY = 9;

  /**
   * Entering the room requires all nine of these permissions, so granting only some of them still
   * blocks it.
   */
  private static final String[] PERMISSION_GOVOICECHATACITIVITY = new String[] {"android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.INTERNET", "android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.BLUETOOTH_ADMIN", "android.permission.BLUETOOTH"};

  private static final int REQUEST_CUSTOMCOVER = 8;

  private static final String[] PERMISSION_CUSTOMCOVER = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private CreateVoiceChatRoomActivityPermissionsDispatcher() {
  }

  static void goVoiceChatAcitivityWithPermissionCheck(CreateVoiceChatRoomActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GOVOICECHATACITIVITY)) {
      target.goVoiceChatAcitivity();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GOVOICECHATACITIVITY, REQUEST_GOVOICECHATACITIVITY);
    }
  }

  static void customCoverWithPermissionCheck(CreateVoiceChatRoomActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CUSTOMCOVER)) {
      target.customCover();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CUSTOMCOVER, REQUEST_CUSTOMCOVER);
    }
  }

  static void onRequestPermissionsResult(CreateVoiceChatRoomActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GOVOICECHATACITIVITY:
        // Any denial here means the room is not entered, and nothing further happens.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.goVoiceChatAcitivity();
        }
        break;
      case REQUEST_CUSTOMCOVER:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.customCover();
        }
        break;
      default:
        break;
    }
  }
}
