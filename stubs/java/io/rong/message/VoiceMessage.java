// Stand-in for RongCloud's VoiceMessage (not served): "RC:VcMsg", JSON {"content" (audio, base64),
// "duration" (seconds),"user"}.
package io.rong.message;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {
    private String mBase64;
    private int mDuration;

    public VoiceMessage(byte[] data) {
        JSONObject json = parse(data);
        mBase64 = json.optString("content", "");
        mDuration = json.optInt("duration");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", mBase64);
            json.put("duration", mDuration);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return toBytes(json);
    }

    public String getBase64() {
        return mBase64;
    }

    public int getDuration() {
        return mDuration;
    }
}
