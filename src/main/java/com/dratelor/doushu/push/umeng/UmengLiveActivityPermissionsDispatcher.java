/*
 * Gates voice-room entry behind a fixed list of nine runtime permissions. If all are held,
 * goVoiceActivityWithPermissionCheck calls goVoiceActivity at once. Otherwise it stores the bundle
 * in a pending request and asks the system, and onRequestPermissionsResult, forwarded by the
 * activity, later grants it or reports the denial. The pending request sits in one static slot, so
 * a newer one replaces an older one.
 */
package com.dratelor.doushu.push.umeng;

import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class UmengLiveActivityPermissionsDispatcher {
  /**
   * Only results carrying this code are handled; every other code is ignored.
   */
  private static final int REQUEST_GOVOICEACTIVITY = 29;

  private static final String[] PERMISSION_GOVOICEACTIVITY = new String[]{"android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.INTERNET", "android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.BLUETOOTH_ADMIN", "android.permission.BLUETOOTH"};

  private static GrantableRequest PENDING_GOVOICEACTIVITY;

  private UmengLiveActivityPermissionsDispatcher() {
  }

  static void goVoiceActivityWithPermissionCheck(UmengLiveActivity target, Bundle bundle) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GOVOICEACTIVITY)) {
      target.goVoiceActivity(bundle);
    } else {
      // The pending request holds the activity weakly, so the static slot does not keep a
      // destroyed screen alive.
      PENDING_GOVOICEACTIVITY = new UmengLiveActivityGoVoiceActivityPermissionRequest(target, bundle);
      ActivityCompat.requestPermissions(target, PERMISSION_GOVOICEACTIVITY, REQUEST_GOVOICEACTIVITY);
    }
  }

  static void onRequestPermissionsResult(UmengLiveActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GOVOICEACTIVITY:
        // Entry resumes only if every requested permission was granted and a request is still
        // pending.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_GOVOICEACTIVITY != null) {
            PENDING_GOVOICEACTIVITY.grant();
          }
        } else {
          // No rationale after a denial is treated as "don't ask again", which shows the
          // missing-permission dialog instead of a toast.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOVOICEACTIVITY)) {
            target.showNotAskForVoiceActivity();
          } else {
            target.showVoiceActivity();
          }
        }
        // The slot is cleared after every result for this code, so a stale bundle is never
        // replayed.
        PENDING_GOVOICEACTIVITY = null;
        break;
      default:
        break;
    }
  }

  private static final class UmengLiveActivityGoVoiceActivityPermissionRequest implements GrantableRequest {
    private final WeakReference<UmengLiveActivity> weakTarget;

    private final Bundle bundle;

    private UmengLiveActivityGoVoiceActivityPermissionRequest(UmengLiveActivity target,
        Bundle bundle) {
      this.weakTarget = new WeakReference<>(target);
      this.bundle = bundle;
    }

    @Override
    public void proceed() {
      // Each callback does nothing once the activity has been garbage-collected.
      UmengLiveActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GOVOICEACTIVITY, REQUEST_GOVOICEACTIVITY);
    }

    @Override
    public void cancel() {
      UmengLiveActivity target = weakTarget.get();
      if (target == null) return;
      target.showVoiceActivity();
    }

    @Override
    public void grant() {
      UmengLiveActivity target = weakTarget.get();
      if (target == null) return;
      target.goVoiceActivity(bundle);
    }
  }
}
