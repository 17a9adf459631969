/*
 * Checks and asks for the four permissions that recording needs, on behalf of TopicDetailActivity.
 * recordVideoWithPermissionCheck calls recordVideo at once when every permission is held;
 * otherwise it asks the system using REQUEST_RECORDVIDEO. The activity must forward its results to
 * onRequestPermissionsResult, where a matching code with every permission granted also calls
 * recordVideo.
 */
package com.dratelor.doushu.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class TopicDetailActivityPermissionsDispatcher {
    private static final int REQUEST_RECORDVIDEO = 28;
    private static final String[] PERMISSION_RECORDVIDEO = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private TopicDetailActivityPermissionsDispatcher() {
    }

    static void recordVideoWithPermissionCheck(TopicDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_RECORDVIDEO)) {
            target.recordVideo();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_RECORDVIDEO, REQUEST_RECORDVIDEO);
        }
    }

    static void onRequestPermissionsResult(TopicDetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_RECORDVIDEO:
                // If any permission is refused, nothing happens, with no message.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.recordVideo();
                }
                break;
            default:
                break;
        }
    }
}
