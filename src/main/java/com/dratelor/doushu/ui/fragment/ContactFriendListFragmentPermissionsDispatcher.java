/*
 * Gates starting a chat from ContactFriendListFragment behind five runtime permissions. When all
 * are held the chat starts at once. Otherwise the chosen row is kept in a static pending request
 * and the fragment asks for the group under code 7. The forwarded result either grants that
 * pending request, which calls startChat if the fragment still exists, or reports the denial
 * through one of two fragment callbacks. The pending request is cleared either way.
 */
package com.dratelor.doushu.ui.fragment;

import com.dratelor.doushu.entity.response.FansResponse;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ContactFriendListFragmentPermissionsDispatcher {
  private static final int REQUEST_STARTCHAT = 7;

  private static final String[] PERMISSION_STARTCHAT = new String[]{"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  /**
   * Holds at most one waiting chat; a second click before the result arrives replaces the first
   * row.
   */
  private static GrantableRequest PENDING_STARTCHAT;

  private ContactFriendListFragmentPermissionsDispatcher() {
  }

  static void startChatWithPermissionCheck(ContactFriendListFragment target, FansResponse item) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_STARTCHAT)) {
      target.startChat(item);
    } else {
      PENDING_STARTCHAT = new ContactFriendListFragmentStartChatPermissionRequest(target, item);
      target.requestPermissions(PERMISSION_STARTCHAT, REQUEST_STARTCHAT);
    }
  }

  static void onRequestPermissionsResult(ContactFriendListFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTCHAT:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          GrantableRequest request = PENDING_STARTCHAT;
          if (request != null) {
                request.grant();
              }
        } else {
          // With no rationale to show after the denial, the fragment opens the missing-permission
          // dialog; otherwise it shows the toast.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCHAT)) {
            target.showNotAskForStartLive();
            } else {
            target.showDeniedByCamera();
              }
        }
        // Cleared after every result for code 7, so a later result cannot start a stale chat.
        PENDING_STARTCHAT = null;
        break;
      default:
        break;
    }
  }

  private static final class ContactFriendListFragmentStartChatPermissionRequest implements GrantableRequest {
    /**
     * The weak reference keeps the static pending request from holding the fragment, and each
     * method returns quietly once the fragment is gone.
     */
    private final WeakReference<ContactFriendListFragment> weakTarget;

    private final FansResponse item;

    private ContactFriendListFragmentStartChatPermissionRequest(ContactFriendListFragment target,
        FansResponse item) {
      this.weakTarget = new WeakReference<ContactFriendListFragment>(target);
      this.item = item;
    }

    /**
     * Only grant is called from this dispatcher; proceed would ask for the same group again.
     */
    @Override
    public void proceed() {
      ContactFriendListFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_STARTCHAT, REQUEST_STARTCHAT);
    }

    @Override
    public void cancel() {
      ContactFriendListFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedByCamera();
    }

    @Override
    public void grant() {
      ContactFriendListFragment target = weakTarget.get();
      if (target == null) return;
      target.startChat(item);
    }
  }
}
