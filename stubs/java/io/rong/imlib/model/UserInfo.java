// Stand-in for RongCloud IMLib's UserInfo (not served): the user info a message carries.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    private String mUserId;
    private String mName;
    private Uri mPortraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        mUserId = userId;
        mName = name;
        mPortraitUri = portraitUri;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Uri getPortraitUri() {
        return mPortraitUri;
    }

    public void setPortraitUri(Uri portraitUri) {
        mPortraitUri = portraitUri;
    }
}
