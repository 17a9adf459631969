// Stand-in for RongCloud's ImageMessage (not served): "RC:ImgMsg", JSON {"imageUri","content"
// (thumbnail, base64),"user"}.
package io.rong.message;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageMessage extends MediaMessageContent {
    private String mBase64;

    public ImageMessage(byte[] data) {
        JSONObject json = parse(data);
        String uri = json.optString("imageUri", "");
        setMediaUrl(TextUtils.isEmpty(uri) ? null : Uri.parse(uri));
        mBase64 = json.optString("content", null);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("imageUri", getMediaUrl() == null ? "" : getMediaUrl().toString());
            if (mBase64 != null) {
                json.put("content", mBase64);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return toBytes(json);
    }

    public Uri getRemoteUri() {
        return getMediaUrl();
    }

    public String getBase64() {
        return mBase64;
    }
}
