// Stand-in for the Tencent live SDK's TXLivePlayConfig (served only with native code that does not
// load here): keeps the play settings the app sets.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    public boolean mAutoAdjustCacheTime = true;
    public float mCacheTime = 5;
    public float mMaxAutoAdjustCacheTime = 5;
    public float mMinAutoAdjustCacheTime = 1;
    public int mMaxCacheItems = 5;
    public int mConnectRetryCount = 3;
    public int mConnectRetryInterval = 3;
    public boolean mEnableNearestIP = true;
    public boolean mEnableAec;

    public void setAutoAdjustCacheTime(boolean enable) {
        mAutoAdjustCacheTime = enable;
    }

    public void setCacheTime(float seconds) {
        mCacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        mMaxAutoAdjustCacheTime = seconds;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        mMinAutoAdjustCacheTime = seconds;
    }

    public void setMaxCacheItems(int items) {
        mMaxCacheItems = items;
    }

    public void setConnectRetryCount(int count) {
        mConnectRetryCount = count;
    }

    public void setConnectRetryInterval(int interval) {
        mConnectRetryInterval = interval;
    }

    public void setEnableNearestIP(boolean enable) {
        mEnableNearestIP = enable;
    }

    public void enableAEC(boolean enable) {
        mEnableAec = enable;
    }
}
