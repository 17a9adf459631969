// Stand-in for RongCloud's GIFMessage (not served): "RC:GIFMsg", JSON {"remoteUrl","width",
// "height","user"}.
package io.rong.message;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GIFMessage extends MediaMessageContent {
    private int mWidth;
    private int mHeight;

    public GIFMessage(byte[] data) {
        JSONObject json = parse(data);
        String uri = json.optString("remoteUrl", "");
        setMediaUrl(TextUtils.isEmpty(uri) ? null : Uri.parse(uri));
        mWidth = json.optInt("width");
        mHeight = json.optInt("height");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("remoteUrl", getMediaUrl() == null ? "" : getMediaUrl().toString());
            json.put("width", mWidth);
            json.put("height", mHeight);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return toBytes(json);
    }

    public Uri getRemoteUri() {
        return getMediaUrl();
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
