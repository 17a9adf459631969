/*
 * Starts a chat with a fan only once five runtime permissions are held: camera, phone state,
 * storage read and write, and audio recording. If all five are already granted, the chat starts at
 * once. Otherwise the item is saved in a pending request, and the fragment asks for the
 * permissions under request code 13. The fragment must forward its permission result to
 * onRequestPermissionsResult, which then either runs the pending request or shows a denial
 * message.
 */
package com.dratelor.doushu.ui.fragment;

import com.dratelor.doushu.entity.response.FansResponse;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class FansMessageFragmentPermissionsDispatcher {

    private static final String[] PERMISSION_STARTCHAT = new String[]{"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

    private static final int REQUEST_STARTCHAT = 13;

    /**
     * Static and single-slotted, so a second call made before the result arrives replaces the
     * first request and its item.
     */
    private static GrantableRequest PENDING_STARTCHAT;

    private FansMessageFragmentPermissionsDispatcher() {
    }

    static void startChatWithPermissionCheck(FansMessageFragment target, FansResponse item) {
        // All five permissions must be held; if even one is missing, the whole set is requested
        // again.
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_STARTCHAT)) {
            target.startChat(item);
        } else {
            PENDING_STARTCHAT = new FansMessageFragmentStartChatPermissionRequest(target, item);
            target.requestPermissions(PERMISSION_STARTCHAT, REQUEST_STARTCHAT);
        }
    }

    static void onRequestPermissionsResult(FansMessageFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTCHAT:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_STARTCHAT != null) {
                        PENDING_STARTCHAT.grant();
                    }
                } else {
                    // When a denial comes with no rationale to show, the user has usually chosen
                    // not to be asked again, so that case gets its own message.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCHAT)) {
                        target.showNotAskForStartLive();
                    } else {
                        target.showDeniedByCamera();
                    }
                }
                // The pending request is cleared after every result for this code, whether granted
                // or denied, so a stale item can never start a chat later.
                PENDING_STARTCHAT = null;
                break;
        }
    }

    private static final class FansMessageFragmentStartChatPermissionRequest implements GrantableRequest {

        /**
         * Held weakly so a waiting request does not keep a destroyed fragment alive; each callback
         * below returns silently once the fragment is gone.
         */
        private final WeakReference<FansMessageFragment> weakTarget;

        private final FansResponse item;

        private FansMessageFragmentStartChatPermissionRequest(FansMessageFragment target, FansResponse item) {
            this.weakTarget = new WeakReference<>(target);
            this.item = item;
        }

        @Override
        public void proceed() {
            FansMessageFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Asks again under the same code, so the answer comes back through
            // onRequestPermissionsResult.
            target.requestPermissions(PERMISSION_STARTCHAT, REQUEST_STARTCHAT);
        }

        @Override
        public void cancel() {
            FansMessageFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.showDeniedByCamera();
        }

        @Override
        public void grant() {
            FansMessageFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.startChat(item);
        }
    }
}
