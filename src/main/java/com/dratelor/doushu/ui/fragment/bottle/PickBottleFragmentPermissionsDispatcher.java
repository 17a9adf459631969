/*
 * Runs PickBottleFragment.initChat only when its five runtime permissions are held. If they are
 * held, it calls initChat at once. Otherwise it stores the chat arguments in a pending request and
 * asks the system for the permissions. When the fragment passes the result back, a full grant
 * replays the pending request, and a denial calls one of the fragment's two denial handlers. The
 * pending request is then cleared.
 */
package com.dratelor.doushu.ui.fragment.bottle;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings({"unchecked", "deprecation"})
final class PickBottleFragmentPermissionsDispatcher {
  // Request code that ties the permission request to its result. Results with any other code are
  // ignored.
  private static final int REQUEST_INITCHAT = 24;

  // The same five permissions named in the annotations on initChat.
  private static final String[] PERMISSION_INITCHAT = new String[] {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  // Static and single-slot: a second request made before the first result overwrites the stored
  // user id and name.
  private static GrantableRequest PENDING_INITCHAT;

  private PickBottleFragmentPermissionsDispatcher() {
  }

  static void initChatWithPermissionCheck(@NonNull PickBottleFragment target, String userId,
      String displayName) {
    // requireActivity throws IllegalStateException if the fragment is not attached to an activity.
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_INITCHAT)) {
      target.initChat(userId, displayName);
    } else {
      PENDING_INITCHAT = new PickBottleFragmentInitChatPermissionRequest(target, userId, displayName);
      target.requestPermissions(PERMISSION_INITCHAT, REQUEST_INITCHAT);
    }
  }

  static void onRequestPermissionsResult(@NonNull PickBottleFragment target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITCHAT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_INITCHAT != null) {
          PENDING_INITCHAT.grant();
        }
      } else {
        // After a denial, a false rationale answer leads to the settings-style dialog. A true
        // answer shows the toast instead.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITCHAT)) {
          target.showNotAskForStartLive();
        } else {
          target.showDeniedByCamera();
        }
      }
      // Cleared after every result for this code, whether granted or denied, so an old chat target
      // is never replayed later.
      PENDING_INITCHAT = null;
      break;
      default:
      break;
    }
  }

  // Holds the fragment weakly so a pending request does not keep it alive. If the fragment has
  // been collected, each method returns without doing anything.
  private static final class PickBottleFragmentInitChatPermissionRequest implements GrantableRequest {
    private final WeakReference<PickBottleFragment> weakTarget;

    private final String userId;

    private final String displayName;

    private PickBottleFragmentInitChatPermissionRequest(@NonNull PickBottleFragment target,
        String userId, String displayName) {
      this.weakTarget = new WeakReference<PickBottleFragment>(target);
      this.userId = userId;
      this.displayName = displayName;
    }

    @Override
    public void proceed() {
      PickBottleFragment target = weakTarget.get();
      if (target == null) return;
      // Asks for the same permissions again with the same request code.
      target.requestPermissions(PERMISSION_INITCHAT, REQUEST_INITCHAT);
    }

    @Override
    public void cancel() {
      PickBottleFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedByCamera();
    }

    @Override
    public void grant() {
      PickBottleFragment target = weakTarget.get();
      if (target == null) return;
      // Starts the chat with the user id and name captured when the request was created.
      target.initChat(userId, displayName);
    }
  }
}
