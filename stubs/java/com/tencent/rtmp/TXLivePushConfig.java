// Stand-in for the Tencent live SDK's TXLivePushConfig (served only with native code that does not
// load here): keeps the push settings the app sets.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    public boolean mEnableNearestIP;
    public boolean mEnableHighResolutionCapture;
    public boolean mEnableAec;
    public boolean mEnableAns;
    public boolean mEnablePureAudioPush;
    public boolean mEnableScreenCaptureAutoRotate;
    public boolean mEnableVideoHardEncoderMainProfile;
    public int mAudioChannels = 1;
    public int mAudioSampleRate = 48000;
    public boolean mVideoEncoderXMirror;
    public int mConnectRetryCount = 3;
    public int mConnectRetryInterval = 3;
    public boolean mFrontCamera = true;
    public boolean mTouchFocus = true;
    public boolean mAutoAdjustBitrate;
    public int mMaxVideoBitrate = 1200;
    public int mMinVideoBitrate = 800;
    public int mVideoBitrate = 1200;
    public int mVideoFPS = 20;
    public int mHardwareAccel = TXLiveConstants.ENCODE_VIDEO_HARDWARE;
    public int mVideoResolution = TXLiveConstants.VIDEO_RESOLUTION_TYPE_540_960;
    public int mPauseTime = 300;
    public int mPauseFps = 5;
    public Bitmap mPauseImg;
    public int mPauseFlag = TXLiveConstants.PAUSE_FLAG_PAUSE_VIDEO;

    public void enableNearestIP(boolean enable) {
        mEnableNearestIP = enable;
    }

    public void enableHighResolutionCaptureMode(boolean enable) {
        mEnableHighResolutionCapture = enable;
    }

    public void enableAEC(boolean enable) {
        mEnableAec = enable;
    }

    public void enableANS(boolean enable) {
        mEnableAns = enable;
    }

    public void enablePureAudioPush(boolean enable) {
        mEnablePureAudioPush = enable;
    }

    public void enableScreenCaptureAutoRotate(boolean enable) {
        mEnableScreenCaptureAutoRotate = enable;
    }

    public void enableVideoHardEncoderMainProfile(boolean enable) {
        mEnableVideoHardEncoderMainProfile = enable;
    }

    public void setAudioChannels(int channels) {
        mAudioChannels = channels;
    }

    public void setAudioSampleRate(int sampleRate) {
        mAudioSampleRate = sampleRate;
    }

    public void setVideoEncoderXMirror(boolean mirror) {
        mVideoEncoderXMirror = mirror;
    }

    public void setConnectRetryCount(int count) {
        mConnectRetryCount = count;
    }

    public void setConnectRetryInterval(int interval) {
        mConnectRetryInterval = interval;
    }

    public void setFrontCamera(boolean front) {
        mFrontCamera = front;
    }

    public void setTouchFocus(boolean touchFocus) {
        mTouchFocus = touchFocus;
    }

    public void setAutoAdjustBitrate(boolean enable) {
        mAutoAdjustBitrate = enable;
    }

    public void setMaxVideoBitrate(int bitrate) {
        mMaxVideoBitrate = bitrate;
    }

    public void setMinVideoBitrate(int bitrate) {
        mMinVideoBitrate = bitrate;
    }

    public void setVideoBitrate(int bitrate) {
        mVideoBitrate = bitrate;
    }

    public void setVideoFPS(int fps) {
        mVideoFPS = fps;
    }

    public void setHardwareAcceleration(int accel) {
        mHardwareAccel = accel;
    }

    public void setVideoResolution(int resolution) {
        mVideoResolution = resolution;
    }

    public void setPauseImg(int time, int fps) {
        mPauseTime = time;
        mPauseFps = fps;
    }

    public void setPauseImg(Bitmap bitmap) {
        mPauseImg = bitmap;
    }

    public void setPauseFlag(int flag) {
        mPauseFlag = flag;
    }
}
