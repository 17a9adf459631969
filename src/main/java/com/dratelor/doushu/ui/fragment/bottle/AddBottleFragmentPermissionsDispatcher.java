/*
 * Gates the start of a private chat behind five runtime permissions. initChatWithPermissionCheck
 * calls initChat at once when every permission is held. Otherwise it stores the user id and title
 * in a static pending request and asks for the permissions under REQUEST_INITCHAT. The fragment
 * forwards the result to onRequestPermissionsResult. That method runs the pending chat if all
 * results are granted, or picks one of the two denial callbacks, and then clears the pending
 * request.
 */
package com.dratelor.doushu.ui.fragment.bottle;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * 捡瓶子 --  已发布瓶子
 */
final class AddBottleFragmentPermissionsDispatcher {
    /**
     * Request code that AddBottleFragment.onRequestPermissionsResult passes back here to match the
     * result.
     */
    private static final int REQUEST_INITCHAT = 0;

    /**
     * All five permissions must be held before the chat starts.
     */
    private static final String[] PERMISSION_INITCHAT = new String[] {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

    /**
     * Only one pending request is held; a second check before a result arrives replaces the first
     * one's user and title.
     */
    private static GrantableRequest PENDING_INITCHAT;

    private AddBottleFragmentPermissionsDispatcher() {
    }

    static void initChatWithPermissionCheck(AddBottleFragment target, String userId, String title) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_INITCHAT)) {
            target.initChat(userId, title);
        } else {
            PENDING_INITCHAT = new AddBottleFragmentInitChatPermissionRequest(target, userId, title);
            // Requested through the fragment so the result arrives in
            // AddBottleFragment.onRequestPermissionsResult.
            target.requestPermissions(PERMISSION_INITCHAT, REQUEST_INITCHAT);
        }
    }

    static void onRequestPermissionsResult(AddBottleFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITCHAT:
                // verifyPermissions requires every entry in grantResults to be granted; a single
                // refusal takes the denial branch.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_INITCHAT != null) PENDING_INITCHAT.grant();
                } else {
                    //用户不允许相关权限
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITCHAT)) {
                        //用户勾选了不在询问框
                        target.showNotAskForStartLive();
                    } else {
                        //权限请求失败，但还没有勾选不在询问
                        target.showDeniedByCamera();
                    }
                }
                // Cleared after either outcome so a later result cannot replay an old chat.
                PENDING_INITCHAT = null;
                break;
            default:
                break;
        }
    }

    /**
     * Holds the chat arguments until the permissions are granted; the fragment is kept weakly so
     * the static pending field does not keep it alive.
     */
    private static final class AddBottleFragmentInitChatPermissionRequest implements GrantableRequest {
        private final WeakReference<AddBottleFragment> weakTarget;
        private final String userId;
        private final String title;

        private AddBottleFragmentInitChatPermissionRequest(AddBottleFragment target, String userId, String title) {
            this.weakTarget = new WeakReference<>(target);
            this.userId = userId;
            this.title = title;
        }

        @Override
        public void proceed() {
            AddBottleFragment target = weakTarget.get();
            // If the fragment has already been collected, nothing happens.
            if (target == null) return;
            target.requestPermissions(PERMISSION_INITCHAT, REQUEST_INITCHAT);
        }

        @Override
        public void cancel() {
            AddBottleFragment target = weakTarget.get();
            if (target == null) return;
            // Treats cancelling as a denial and shows the same message as a refusal.
            target.showDeniedByCamera();
        }

        @Override
        public void grant() {
            AddBottleFragment target = weakTarget.get();
            if (target == null) return;
            target.initChat(userId, title);
        }
    }
}
