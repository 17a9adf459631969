// Stand-in for the Tencent live SDK's TXLiveBase (served only with native code that does not load
// here): keeps the licence the app sets at start.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private String mLicenceUrl;
    private String mLicenceKey;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
        mLicenceUrl = url;
        mLicenceKey = key;
    }
}
