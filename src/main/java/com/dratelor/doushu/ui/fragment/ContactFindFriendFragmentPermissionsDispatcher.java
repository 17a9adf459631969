/*
 * Gates the contacts lookup and the code scan of ContactFindFriendFragment behind runtime
 * permissions. Each WithPermissionCheck method runs the fragment's action at once when every
 * permission in its group is already held. Otherwise it asks the fragment to request that group
 * under its own request code. The fragment must forward its result to onRequestPermissionsResult,
 * which matches the code and reruns the action only when verifyPermissions accepts the results.
 */
package com.dratelor.doushu.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class ContactFindFriendFragmentPermissionsDispatcher {
    /**
     * Codes 5 and 6 let onRequestPermissionsResult tell the two flows apart.
     */
    private static final int REQUEST_GETCONTACTS = 5;

    private static final String[] PERMISSION_GETCONTACTS = new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};

    private static final int REQUEST_SCANCODE = 6;

    private static final String[] PERMISSION_SCANCODE = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

    private ContactFindFriendFragmentPermissionsDispatcher() {
    }

    static void getContactsWithPermissionCheck(ContactFindFriendFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_GETCONTACTS)) {
            target.getContacts();
        } else {
            target.requestPermissions(PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS);
        }
    }

    static void scanCodeWithPermissionCheck(ContactFindFriendFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SCANCODE)) {
            target.scanCode();
        } else {
            target.requestPermissions(PERMISSION_SCANCODE, REQUEST_SCANCODE);
        }
    }

    /**
     * A denial, or a code this class did not issue, ends with no action and no message.
     */
    static void onRequestPermissionsResult(ContactFindFriendFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETCONTACTS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getContacts();
                }
                break;
            case REQUEST_SCANCODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.scanCode();
                }
                break;
            default:
                break;
        }
    }
}
