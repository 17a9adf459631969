/*
 * Puts two DriftBottleActivity actions behind runtime permissions: opening the voice bottle dialog
 * and starting a chat with an id and title. Each *WithPermissionCheck call runs its action at once
 * when all of its permissions are held, and otherwise asks the system with its own request code.
 * onRequestPermissionsResult, which expects the activity to forward its results, matches the code
 * and runs the action when every permission was granted. The chat action needs its arguments
 * later, so they wait in PENDING_INITCHAT until the result comes back.
 */
package com.dratelor.doushu.ui.activity.bottle;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class DriftBottleActivityPermissionsDispatcher {
  private static final int REQUEST_OPENVOICEBOTTLEDIALOG = 11;

  private static final String[] PERMISSION_OPENVOICEBOTTLEDIALOG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  private static final int REQUEST_INITCHAT = 10;

  private static final String[] PERMISSION_INITCHAT = new String[] {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  /**
   * A single static slot: a second chat request before the first result replaces the earlier id
   * and title; it is cleared after every chat result, granted or not.
   */
  private static GrantableRequest PENDING_INITCHAT;

  private DriftBottleActivityPermissionsDispatcher() {
  }

  static void openVoiceBottleDialogWithPermissionCheck(DriftBottleActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENVOICEBOTTLEDIALOG)) {
      target.openVoiceBottleDialog();
    } else {
      // The voice request stores nothing, so a denial has no effect.
      ActivityCompat.requestPermissions(target, PERMISSION_OPENVOICEBOTTLEDIALOG, REQUEST_OPENVOICEBOTTLEDIALOG);
    }
  }

  static void initChatWithPermissionCheck(DriftBottleActivity target, String id, String title) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITCHAT)) {
      target.initChat(id, title);
    } else {
      PENDING_INITCHAT = new DriftBottleActivityInitChatPermissionRequest(target, id, title);
      ActivityCompat.requestPermissions(target, PERMISSION_INITCHAT, REQUEST_INITCHAT);
    }
  }

  static void onRequestPermissionsResult(DriftBottleActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENVOICEBOTTLEDIALOG:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openVoiceBottleDialog();
      }
      break;
      case REQUEST_INITCHAT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_INITCHAT != null) {
          PENDING_INITCHAT.grant();
        }
      } else {
        // After a denial, false here usually means the user chose not to be asked again, so
        // showNotAskForStartLive is used instead of showDeniedByCamera.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITCHAT)) {
          target.showNotAskForStartLive();
        } else {
          target.showDeniedByCamera();
        }
      }
      PENDING_INITCHAT = null;
      break;
      default:
      break;
    }
  }

  private static final class DriftBottleActivityInitChatPermissionRequest implements GrantableRequest {
    /**
     * The weak reference keeps the pending request from holding the activity; every callback
     * returns without action once it has been collected.
     */
    private final WeakReference<DriftBottleActivity> weakTarget;

    private final String id;

    private final String title;

    private DriftBottleActivityInitChatPermissionRequest(DriftBottleActivity target, String id,
        String title) {
      this.weakTarget = new WeakReference<DriftBottleActivity>(target);
      this.id = id;
      this.title = title;
    }

    @Override
    public void proceed() {
      DriftBottleActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_INITCHAT, REQUEST_INITCHAT);
    }

    @Override
    public void cancel() {
      DriftBottleActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedByCamera();
    }

    @Override
    public void grant() {
      DriftBottleActivity target = weakTarget.get();
      if (target == null) return;
      target.initChat(id, title);
    }
  }
}
