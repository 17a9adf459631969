/*
 * Runs NewMessageFragment's initChat only once five runtime permissions (camera, phone state,
 * storage read and write, audio) are all held. initChatWithPermissionCheck calls initChat at once
 * when they are held. Otherwise it saves the call as a pending request in a static field and asks
 * the fragment to request the permissions under code 21. The fragment must pass its permission
 * result to onRequestPermissionsResult, which replays the saved call on grant or shows a denial
 * message. The static field is shared by every fragment instance, so a newer request replaces an
 * older unfinished one.
 */
package com.dratelor.doushu.ui.fragment;

import io.rong.imkit.model.UIConversation;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ALL")
final class NewMessageFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_INITCHAT = new String[] {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  private static final int REQUEST_INITCHAT = 21;

  private static GrantableRequest PENDING_INITCHAT;

  private NewMessageFragmentPermissionsDispatcher() {
  }

  static void initChatWithPermissionCheck(NewMessageFragment target, UIConversation position) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_INITCHAT)) {
      target.initChat(position);
    } else {
      // The saved request keeps the conversation so it can be replayed after the system dialog
      // returns.
      PENDING_INITCHAT = new NewMessageFragmentInitChatPermissionRequest(target, position);
      target.requestPermissions(PERMISSION_INITCHAT, REQUEST_INITCHAT);
    }
  }

  static void onRequestPermissionsResult(NewMessageFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITCHAT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_INITCHAT != null) {
          PENDING_INITCHAT.grant();
        }
      } else {
        // With no rationale to show, showNotAskForStartLive is used; when a rationale is due, the
        // camera-denied message is used instead.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITCHAT)) {
          target.showNotAskForStartLive();
        } else {
          target.showDeniedByCamera();
        }
      }
      // Cleared after both grant and denial, so a later result for the same code cannot replay an
      // earlier conversation.
      PENDING_INITCHAT = null;
      break;
      default:
      break;
    }
  }

  /**
   * Holds the fragment weakly so a pending request does not keep it alive, and each callback does
   * nothing if the fragment has been collected.
   */
  private static final class NewMessageFragmentInitChatPermissionRequest implements GrantableRequest {
    private final WeakReference<NewMessageFragment> weakTarget;

    private final UIConversation position;

    private NewMessageFragmentInitChatPermissionRequest(NewMessageFragment target,
        UIConversation position) {
      this.weakTarget = new WeakReference<>(target);
      this.position = position;
    }

    @Override
    public void proceed() {
      NewMessageFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_INITCHAT, REQUEST_INITCHAT);
    }

    @Override
    public void cancel() {
      NewMessageFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedByCamera();
    }

    @Override
    public void grant() {
      NewMessageFragment target = weakTarget.get();
      if (target == null) return;
      target.initChat(position);
    }
  }
}
