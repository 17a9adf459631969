// Stand-in for the Tencent live SDK's TXLivePusher (served only with native code that does not load
// here): a plain pusher without camera, microphone or encoder. It keeps its settings, reports the
// events the screens wait for (camera opened, connected, push begins) on the main thread, snapshots
// the preview view into a Bitmap, and plays background music as a silent timer over the file's
// length, reporting start, progress and completion (a file whose length cannot be read does not
// start: playBGM returns false).
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bmp);
    }

    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onDetectFacePoints(float[] points);

        void onTextureDestoryed();
    }

    public interface OnBGMNotify {
        void onBGMStart();

        void onBGMProgress(long progress, long duration);

        void onBGMComplete(int errCode);
    }

    private static final long BGM_TICK_MS = 500;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TXLivePushConfig mConfig = new TXLivePushConfig();
    private ITXLivePushListener mPushListener;
    private VideoCustomProcessListener mVideoProcessListener;
    private OnBGMNotify mBGMNotify;
    private TXCloudVideoView mPreviewView;
    private String mPushUrl;
    private boolean mPushing;
    private boolean mPaused;
    private boolean mMirror;
    private boolean mMute;
    private boolean mFlashLight;
    private boolean mFrontCamera = true;
    private int mBeautyStyle;
    private int mBeautyLevel;
    private int mWhitenessLevel;
    private int mRuddinessLevel;
    private Bitmap mFilter;
    private float mSpecialRatio;
    private int mReverb;
    private float mMicVolume = 1f;
    private float mBGMVolume = 1f;
    private float mBGMPitch;

    private String mBGMPath;
    private long mBGMDuration;
    private long mBGMPosition;
    private long mBGMTickAt;
    private boolean mBGMPlaying;

    private final Runnable mBGMTick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            mBGMPosition = Math.min(mBGMDuration, mBGMPosition + now - mBGMTickAt);
            mBGMTickAt = now;
            if (mBGMNotify != null) {
                mBGMNotify.onBGMProgress(mBGMPosition, mBGMDuration);
            }
            if (mBGMPosition >= mBGMDuration) {
                mBGMPlaying = false;
                mBGMPath = null;
                if (mBGMNotify != null) {
                    mBGMNotify.onBGMComplete(0);
                }
            } else {
                mHandler.postDelayed(this, BGM_TICK_MS);
            }
        }
    };

    public TXLivePusher(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setConfig(TXLivePushConfig config) {
        mConfig = config;
        mFrontCamera = config.mFrontCamera;
    }

    public TXLivePushConfig getConfig() {
        return mConfig;
    }

    public void setPushListener(ITXLivePushListener listener) {
        mPushListener = listener;
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
        mVideoProcessListener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        mPreviewView = view;
        notifyEvent(TXLiveConstants.PUSH_EVT_OPEN_CAMERA_SUCC, "camera opened");
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        mPreviewView = null;
    }

    public int startPusher(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        mPushUrl = url;
        mPushing = true;
        mPaused = false;
        notifyEvent(TXLiveConstants.PUSH_EVT_CONNECT_SUCC, "connected to the push server");
        notifyEvent(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, "push begins");
        return 0;
    }

    public void stopPusher() {
        mPushing = false;
        mPaused = false;
        mPushUrl = null;
    }

    public void pausePusher() {
        mPaused = true;
    }

    public void resumePusher() {
        mPaused = false;
    }

    public void stopScreenCapture() {
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    public void setMirror(boolean mirror) {
        mMirror = mirror;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    /** The front camera has no flash light, as on a phone. */
    public boolean turnOnFlashLight(boolean enable) {
        if (mFrontCamera) {
            return false;
        }
        mFlashLight = enable;
        return true;
    }

    public boolean setBeautyFilter(int style, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
        mBeautyStyle = style;
        mBeautyLevel = beautyLevel;
        mWhitenessLevel = whitenessLevel;
        mRuddinessLevel = ruddinessLevel;
        return true;
    }

    public void setFilter(Bitmap filter) {
        mFilter = filter;
    }

    public void setSpecialRatio(float ratio) {
        mSpecialRatio = ratio;
    }

    public void setReverb(int reverbType) {
        mReverb = reverbType;
    }

    public boolean setMicVolume(float volume) {
        mMicVolume = volume;
        return true;
    }

    public boolean setBGMVolume(float volume) {
        mBGMVolume = volume;
        return true;
    }

    public void setBGMPitch(float pitch) {
        mBGMPitch = pitch;
    }

    public void setBGMNofify(OnBGMNotify notify) {
        mBGMNotify = notify;
    }

    /** Plays a music file: start, progress every half second, completion at the file's length. */
    public boolean playBGM(String path) {
        stopBGM();
        if (path == null || path.isEmpty()) {
            return false;
        }
        long duration = durationOf(path);
        if (duration <= 0) {
            return false;
        }
        mBGMPath = path;
        mBGMDuration = duration;
        mBGMPosition = 0;
        mBGMTickAt = SystemClock.uptimeMillis();
        mBGMPlaying = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mBGMPlaying) {
                    return;
                }
                if (mBGMNotify != null) {
                    mBGMNotify.onBGMStart();
                }
                mBGMTickAt = SystemClock.uptimeMillis();
                mBGMTick.run();
            }
        });
        return true;
    }

    public boolean stopBGM() {
        mHandler.removeCallbacks(mBGMTick);
        mBGMPlaying = false;
        mBGMPath = null;
        return true;
    }

    public boolean pauseBGM() {
        if (!mBGMPlaying) {
            return false;
        }
        mHandler.removeCallbacks(mBGMTick);
        mBGMPosition = Math.min(mBGMDuration, mBGMPosition + SystemClock.uptimeMillis() - mBGMTickAt);
        mBGMPlaying = false;
        return true;
    }

    public boolean resumeBGM() {
        if (mBGMPlaying || mBGMPath == null) {
            return false;
        }
        mBGMPlaying = true;
        mBGMTickAt = SystemClock.uptimeMillis();
        mHandler.postDelayed(mBGMTick, BGM_TICK_MS);
        return true;
    }

    /** The preview view's current picture (black without a camera), or null with no preview. */
    public void snapshot(final ITXSnapshotListener listener) {
        final TXCloudVideoView view = mPreviewView;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (view == null) {
                    listener.onSnapshot(null);
                    return;
                }
                int width = view.getWidth() > 0 ? view.getWidth() : 360;
                int height = view.getHeight() > 0 ? view.getHeight() : 640;
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.BLACK);
                view.draw(canvas);
                listener.onSnapshot(bitmap);
            }
        });
    }

    private static long durationOf(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                retriever.setDataSource(path, new java.util.HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing to release
            }
        }
    }

    private void notifyEvent(final int event, final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPushListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(TXLiveConstants.EVT_MSG, message);
                    bundle.putLong(TXLiveConstants.EVT_TIME, System.currentTimeMillis());
                    mPushListener.onPushEvent(event, bundle);
                }
            }
        });
    }
}
