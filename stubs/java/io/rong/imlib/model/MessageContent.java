// Stand-in for RongCloud IMLib's MessageContent (not served): a message body, encoded as the JSON
// "content" object of the IM frames (see io.rong.imlib.RongIMClient), with the sender's user info
// under "user": {"id","name","portrait"}.
package io.rong.imlib.model;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public abstract class MessageContent {
    private UserInfo mUserInfo;

    public MessageContent() {
    }

    /** Reads the fields every body shares (the user info) from its encoded JSON. */
    protected JSONObject parse(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            JSONObject user = json.optJSONObject("user");
            if (user != null) {
                String portrait = user.optString("portrait", "");
                mUserInfo = new UserInfo(user.optString("id", null), user.optString("name", null),
                        TextUtils.isEmpty(portrait) ? null : Uri.parse(portrait));
            }
            return json;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** Adds the user info to a body's JSON and returns its UTF-8 bytes. */
    protected byte[] toBytes(JSONObject json) {
        try {
            if (mUserInfo != null) {
                JSONObject user = new JSONObject();
                user.put("id", mUserInfo.getUserId());
                user.put("name", mUserInfo.getName());
                user.put("portrait", mUserInfo.getPortraitUri() == null ? "" : mUserInfo.getPortraitUri().toString());
                json.put("user", user);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }
}
