package com.dratelor.doushu.ui.activity.voicelive;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * In PermissionsDispatcher's generated form: the voice rooms' red packet dialog asks for the same
 * permissions as the live rooms' one (VideoPlayerActivityPermissionsDispatcher).
 */
final class BaseVoiceLiveActivityPermissionsDispatcher {
  private static final int REQUEST_SHOWREDPACKET = 0;

  private static final String[] PERMISSION_SHOWREDPACKET = new String[] {"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  private BaseVoiceLiveActivityPermissionsDispatcher() {
  }

  static void showRedPacketWithPermissionCheck(BaseVoiceLiveActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWREDPACKET)) {
      target.showRedPacket();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWREDPACKET, REQUEST_SHOWREDPACKET);
    }
  }

  static void onRequestPermissionsResult(BaseVoiceLiveActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWREDPACKET:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showRedPacket();
      }
      break;
      default:
      break;
    }
  }
}
