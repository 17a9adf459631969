/*
 * Gates starting a chat for a FansResponse item behind five runtime permissions: camera, phone
 * state, storage read, storage write and audio. startChatWithPermissionCheck calls startChat at
 * once when all five are held. Otherwise it stores a pending request in a static field and has the
 * fragment ask for the permissions under request code 17. The fragment must pass its permission
 * result to onRequestPermissionsResult, which grants the pending request or shows one of two
 * denial messages, then clears the pending request.
 */
package com.dratelor.doushu.ui.fragment;

import com.dratelor.doushu.entity.response.FansResponse;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class FollowMessageFragmentPermissionsDispatcher {

    /**
     * Ties the permission dialog's result back to the chat flow; onRequestPermissionsResult
     * ignores any other code.
     */
    private static final int REQUEST_STARTCHAT = 17;

    private static final String[] PERMISSION_STARTCHAT = new String[]{
            "android.permission.CAMERA",
            "android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.RECORD_AUDIO"};

    private FollowMessageFragmentPermissionsDispatcher() {
    }

    static void startChatWithPermissionCheck(FollowMessageFragment target, FansResponse item) {
        // hasSelfPermissions needs every entry of PERMISSION_STARTCHAT, so one missing permission
        // sends the call down the request path even when the other four are held.
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_STARTCHAT)) {
            target.startChat(item);
        } else {
            // The item is kept here so the chat can start with it once the permission result
            // arrives later.
            PENDING_STARTCHAT = new FollowMessageFragmentStartChatPermissionRequest(target, item);
            target.requestPermissions(PERMISSION_STARTCHAT, REQUEST_STARTCHAT);
        }
    }

    /**
     * Holds at most one pending request, so a second call before the result arrives replaces the
     * first and only the latest item starts a chat.
     */
    private static GrantableRequest PENDING_STARTCHAT;

    static void onRequestPermissionsResult(FollowMessageFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTCHAT:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_STARTCHAT != null) {
                        PENDING_STARTCHAT.grant();
                    }

                } else {
                    // After a denial, a false rationale flag is the platform's sign that the
                    // dialog will not appear again, so a different message is shown than for a
                    // plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCHAT)) {
                        target.showNotAskForStartLive();

                    } else {
                        target.showDeniedByCamera();
                    }
                }
                // Cleared after both grant and denial so a later result cannot rerun an old
                // request.
                PENDING_STARTCHAT = null;
                break;
            default:
                break;
        }
    }

    private static final class FollowMessageFragmentStartChatPermissionRequest implements GrantableRequest {

        /**
         * A weak reference keeps a pending request from holding a destroyed fragment in memory;
         * each callback returns without effect once the fragment has been collected.
         */
        private final WeakReference<FollowMessageFragment> weakTarget;
        private final FansResponse item;

        private FollowMessageFragmentStartChatPermissionRequest(FollowMessageFragment target, FansResponse item) {
            this.weakTarget = new WeakReference<>(target);
            this.item = item;
        }

        @Override
        public void proceed() {
            FollowMessageFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(PERMISSION_STARTCHAT, REQUEST_STARTCHAT);
        }

        @Override
        public void cancel() {
            FollowMessageFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.showDeniedByCamera();
        }

        @Override
        public void grant() {
            FollowMessageFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.startChat(item);
        }
    }
}
