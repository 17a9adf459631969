// Stand-in for RongCloud's LocationMessage (not served): "RC:LBSMsg", JSON {"latitude",
// "longitude","poi","user"}.
package io.rong.message;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;

public class LocationMessage extends MessageContent {
    private double mLat;
    private double mLng;
    private String mPoi;

    public LocationMessage(byte[] data) {
        JSONObject json = parse(data);
        mLat = json.optDouble("latitude");
        mLng = json.optDouble("longitude");
        mPoi = json.optString("poi", "");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("latitude", mLat);
            json.put("longitude", mLng);
            json.put("poi", mPoi);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return toBytes(json);
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }
}
