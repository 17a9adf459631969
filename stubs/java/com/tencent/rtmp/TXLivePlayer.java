// Stand-in for the Tencent live SDK's TXLivePlayer (served only with native code that does not load
// here): a plain player without decoder or renderer. It keeps its settings, reports the events the
// screens wait for (connected, stream begins, first frame, play begins) on the main thread, and
// records: progress while recording, then a result with a video file (no frames are decoded here,
// so it holds no picture) and a cover image taken from the player view.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_FLV = 2;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;

    private static final long RECORD_TICK_MS = 200;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TXLivePlayConfig mConfig = new TXLivePlayConfig();
    private ITXLivePlayListener mPlayListener;
    private TXRecordCommon.ITXVideoRecordListener mRecordListener;
    private TXCloudVideoView mPlayerView;
    private String mPlayUrl;
    private int mPlayType;
    private boolean mPlaying;
    private boolean mMute;
    private int mRenderMode;
    private int mRenderRotation;
    private boolean mHardwareDecode;
    private long mRecordStart = -1;

    private final Runnable mRecordTick = new Runnable() {
        @Override
        public void run() {
            if (mRecordListener != null) {
                mRecordListener.onRecordProgress(SystemClock.uptimeMillis() - mRecordStart);
            }
            mHandler.postDelayed(this, RECORD_TICK_MS);
        }
    };

    public TXLivePlayer(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setConfig(TXLivePlayConfig config) {
        mConfig = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mPlayListener = listener;
    }

    public void setRenderMode(int mode) {
        mRenderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        mRenderRotation = rotation;
    }

    public boolean enableHardwareDecode(boolean enable) {
        mHardwareDecode = enable;
        return true;
    }

    public int startPlay(String url, int playType) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        mPlayUrl = url;
        mPlayType = playType;
        mPlaying = true;
        notifyEvent(TXLiveConstants.PLAY_EVT_CONNECT_SUCC, "connected to the stream server");
        notifyEvent(TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN, "stream begins");
        notifyEvent(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, "first frame received");
        notifyEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begins");
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        if (mRecordStart >= 0) {
            stopRecord();
        }
        mPlaying = false;
        mPlayUrl = null;
        return 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        mRecordListener = listener;
    }

    public int startRecord(int recordType) {
        if (!mPlaying || mRecordStart >= 0) {
            return -1;
        }
        mRecordStart = SystemClock.uptimeMillis();
        mHandler.postDelayed(mRecordTick, RECORD_TICK_MS);
        return 0;
    }

    public int stopRecord() {
        if (mRecordStart < 0) {
            return -1;
        }
        mHandler.removeCallbacks(mRecordTick);
        mRecordStart = -1;
        final TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        File dir = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
        String name = "TXUGCRecord_" + System.currentTimeMillis();
        File video = new File(dir, name + ".mp4");
        File cover = new File(dir, name + ".jpg");
        try {
            new FileOutputStream(video).close();
            writeCover(cover);
            result.retCode = 0;
            result.descMsg = "record success";
            result.videoPath = video.getAbsolutePath();
            result.coverPath = cover.getAbsolutePath();
        } catch (IOException e) {
            result.retCode = -1;
            result.descMsg = e.getMessage();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRecordListener != null) {
                    mRecordListener.onRecordComplete(result);
                }
            }
        });
        return 0;
    }

    private void writeCover(File file) throws IOException {
        int width = mPlayerView != null && mPlayerView.getWidth() > 0 ? mPlayerView.getWidth() : 360;
        int height = mPlayerView != null && mPlayerView.getHeight() > 0 ? mPlayerView.getHeight() : 640;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        if (mPlayerView != null) {
            mPlayerView.draw(canvas);
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }

    private void notifyEvent(final int event, final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlayListener != null && mPlaying) {
                    Bundle bundle = new Bundle();
                    bundle.putString(TXLiveConstants.EVT_MSG, message);
                    bundle.putLong(TXLiveConstants.EVT_TIME, System.currentTimeMillis());
                    mPlayListener.onPlayEvent(event, bundle);
                }
            }
        });
    }
}
