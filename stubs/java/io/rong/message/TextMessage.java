// Stand-in for RongCloud's TextMessage (not served): "RC:TxtMsg", JSON {"content","extra","user"}.
package io.rong.message;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {
    private String mContent;
    private String mExtra;

    public TextMessage(byte[] data) {
        JSONObject json = parse(data);
        mContent = json.optString("content", "");
        mExtra = json.optString("extra", null);
    }

    private TextMessage(String content) {
        mContent = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", mContent);
            if (mExtra != null) {
                json.put("extra", mExtra);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return toBytes(json);
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }
}
