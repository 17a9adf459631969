// Stand-in for the FaceUnity beauty module's FURenderer (not served; its engine is native code): a
// plain renderer without face tracking. It keeps the beauty, filter and effect settings the panels
// send and hands each camera texture back unchanged.
package com.faceunity;

import android.content.Context;

import com.faceunity.entity.Effect;
import com.faceunity.entity.Filter;

public class FURenderer implements OnFUControlListener {
    public interface OnTrackingStatusChangedListener {
        void onTrackingStatusChanged(int status);
    }

    public interface OnFUDebugListener {
        void onFpsChange(double fps, double renderTime);
    }

    private static boolean sInitialized;

    private final Context mContext;
    private final int mInputTextureType;
    private final boolean mCreateEGLContext;
    private final boolean mNeedReadBackImage;
    private final boolean mNeedFaceBeauty;
    private final OnTrackingStatusChangedListener mOnTrackingStatusChangedListener;
    private final OnFUDebugListener mOnFUDebugListener;
    private Effect mEffect;
    private Filter mFilter;
    private float mFilterLevel = 1f;
    private float mColorLevel;
    private float mBlurLevel;
    private float mRedLevel;
    private float mCheekThinning;
    private float mEyeEnlarging;
    private float mIntensityChin;
    private float mIntensityForehead;
    private float mIntensityNose;
    private long mMusicTime;
    private int mCameraFacing;
    private int mCameraOrientation;
    private boolean mSurfaceCreated;

    private FURenderer(Builder builder) {
        mContext = builder.mContext;
        mInputTextureType = builder.mInputTextureType;
        mCreateEGLContext = builder.mCreateEGLContext;
        mNeedReadBackImage = builder.mNeedReadBackImage;
        mNeedFaceBeauty = builder.mNeedFaceBeauty;
        mOnTrackingStatusChangedListener = builder.mOnTrackingStatusChangedListener;
        mOnFUDebugListener = builder.mOnFUDebugListener;
        mEffect = builder.mDefaultEffect;
    }

    /** Loads the engine's resources once per process. */
    public static void initFURenderer(Context context) {
        sInitialized = true;
    }

    public void onSurfaceCreated() {
        mSurfaceCreated = true;
    }

    public int onDrawFrame(int textureId, int width, int height) {
        return textureId;
    }

    public int onDrawFrame(int textureId, int width, int height, boolean mirror) {
        return textureId;
    }

    public void onSurfaceDestroyed() {
        mSurfaceCreated = false;
    }

    public void onCameraChange(int cameraFacing, int cameraOrientation) {
        mCameraFacing = cameraFacing;
        mCameraOrientation = cameraOrientation;
    }

    public void destroyItems() {
        mEffect = null;
        mFilter = null;
    }

    @Override
    public void onEffectSelected(Effect effect) {
        mEffect = effect;
    }

    @Override
    public void onMusicFilterTime(long time) {
        mMusicTime = time;
    }

    @Override
    public void onFilterNameSelected(Filter filter) {
        mFilter = filter;
    }

    @Override
    public void onFilterLevelSelected(float level) {
        mFilterLevel = level;
    }

    @Override
    public void onColorLevelSelected(float level) {
        mColorLevel = level;
    }

    @Override
    public void onBlurLevelSelected(float level) {
        mBlurLevel = level;
    }

    @Override
    public void onRedLevelSelected(float level) {
        mRedLevel = level;
    }

    @Override
    public void onCheekThinningSelected(float level) {
        mCheekThinning = level;
    }

    @Override
    public void onEyeEnlargeSelected(float level) {
        mEyeEnlarging = level;
    }

    @Override
    public void onIntensityChinSelected(float level) {
        mIntensityChin = level;
    }

    @Override
    public void onIntensityForeheadSelected(float level) {
        mIntensityForehead = level;
    }

    @Override
    public void onIntensityNoseSelected(float level) {
        mIntensityNose = level;
    }

    public static class Builder {
        private final Context mContext;
        private int mInputTextureType;
        private boolean mCreateEGLContext;
        private boolean mNeedReadBackImage;
        private boolean mNeedFaceBeauty = true;
        private OnTrackingStatusChangedListener mOnTrackingStatusChangedListener;
        private OnFUDebugListener mOnFUDebugListener;
        private Effect mDefaultEffect;

        public Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        public Builder inputTextureType(int inputTextureType) {
            mInputTextureType = inputTextureType;
            return this;
        }

        public Builder createEGLContext(boolean createEGLContext) {
            mCreateEGLContext = createEGLContext;
            return this;
        }

        public Builder needReadBackImage(boolean needReadBackImage) {
            mNeedReadBackImage = needReadBackImage;
            return this;
        }

        public Builder setNeedFaceBeauty(boolean needFaceBeauty) {
            mNeedFaceBeauty = needFaceBeauty;
            return this;
        }

        public Builder setOnTrackingStatusChangedListener(OnTrackingStatusChangedListener listener) {
            mOnTrackingStatusChangedListener = listener;
            return this;
        }

        public Builder setOnFUDebugListener(OnFUDebugListener listener) {
            mOnFUDebugListener = listener;
            return this;
        }

        public Builder defaultEffect(Effect effect) {
            mDefaultEffect = effect;
            return this;
        }

        public FURenderer build() {
            return new FURenderer(this);
        }
    }
}
