package com.dratelor.doushu.zbar.qrcode;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.List;

/**
 * Camera code scanner: the back camera's picture with a ScanBoxView over it. While spotting,
 * preview frames are handed to processData on a worker thread; a result goes to the Delegate on
 * the main thread and ends the spotting (startSpot again for the next code). The frames'
 * brightness tells the Delegate when the scene is too dark.
 */
public abstract class QRCodeView extends RelativeLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    /**
     * Mean luminance under which the scene counts as dark.
     */
    private static final int DARK_LUMINANCE = 60;
    private static final long BRIGHTNESS_INTERVAL = 1000;

    protected Camera mCamera;
    protected final SurfaceView mPreview;
    protected final ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;
    private boolean mSurfaceReady;
    private boolean mSpotting;
    private boolean mDecoding;
    private boolean mIsDark;
    private long mLastBrightnessCheck;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPreview = new SurfaceView(context);
        mPreview.getHolder().addCallback(this);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Reads a code from one preview frame (NV21, width x height); null when there is none.
     */
    protected abstract String processData(byte[] data, int width, int height);

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            int cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
            mCamera = Camera.open(cameraId);
            mCamera.setDisplayOrientation(90);
            Camera.Parameters params = mCamera.getParameters();
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(params);
            }
        } catch (RuntimeException e) {
            mCamera = null;
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        startPreview();
    }

    private void startPreview() {
        if (mCamera == null || !mSurfaceReady) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mPreview.getHolder());
            mCamera.startPreview();
            requestFrame();
        } catch (IOException | RuntimeException e) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        stopSpot();
        if (mCamera != null) {
            try {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
            } catch (RuntimeException ignored) {
                // camera already gone
            }
            mCamera.release();
            mCamera = null;
        }
    }

    public void startSpot() {
        mSpotting = true;
        if (mDecodeThread == null) {
            mDecodeThread = new HandlerThread("QRCodeView-decode");
            mDecodeThread.start();
            mDecodeHandler = new Handler(mDecodeThread.getLooper());
        }
        startCamera();
        requestFrame();
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void stopSpot() {
        mSpotting = false;
        if (mDecodeThread != null) {
            mDecodeThread.quitSafely();
            mDecodeThread = null;
            mDecodeHandler = null;
        }
    }

    public void showScanRect() {
        mScanBoxView.setShowRect(true);
    }

    public void hiddenScanRect() {
        mScanBoxView.setShowRect(false);
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters params = mCamera.getParameters();
            List<String> modes = params.getSupportedFlashModes();
            if (modes == null || modes.contains(mode)) {
                params.setFlashMode(mode);
                mCamera.setParameters(params);
            }
        } catch (RuntimeException ignored) {
            // no flash
        }
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    private void requestFrame() {
        if (mCamera != null && mSurfaceReady) {
            try {
                mCamera.setOneShotPreviewCallback(this);
            } catch (RuntimeException ignored) {
                // camera already gone
            }
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        final int width = size.width;
        final int height = size.height;
        checkBrightness(data, width, height);
        if (!mSpotting || mDecoding || mDecodeHandler == null || data == null) {
            requestFrame();
            return;
        }
        mDecoding = true;
        mDecodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String result = processData(data, width, height);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDecoding = false;
                        if (!mSpotting) {
                            return;
                        }
                        if (!TextUtils.isEmpty(result)) {
                            mSpotting = false;
                            if (mDelegate != null) {
                                mDelegate.onScanQRCodeSuccess(result);
                            }
                        } else {
                            requestFrame();
                        }
                    }
                });
            }
        });
    }

    private void checkBrightness(byte[] data, int width, int height) {
        long now = System.currentTimeMillis();
        if (data == null || now - mLastBrightnessCheck < BRIGHTNESS_INTERVAL || width * height == 0) {
            return;
        }
        mLastBrightnessCheck = now;
        long sum = 0;
        int pixels = Math.min(width * height, data.length);
        int step = Math.max(1, pixels / 1000);
        int count = 0;
        for (int i = 0; i < pixels; i += step) {
            sum += data[i] & 0xFF;
            count++;
        }
        boolean dark = count > 0 && sum / count < DARK_LUMINANCE;
        if (dark != mIsDark) {
            mIsDark = dark;
            if (mDelegate != null) {
                mDelegate.onCameraAmbientBrightnessChanged(dark);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException ignored) {
                // camera already gone
            }
        }
    }
}
