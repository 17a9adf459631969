package com.dratelor.doushu.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.event.startShotFinishScreen;
import com.dratelor.doushu.event.startShotScreen;
import com.dratelor.doushu.utils.TLog;

import java.nio.ByteBuffer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Takes screenshots for the live screens: on startShotScreen it captures the display through
 * the screen-capture grant handed over with setResultData, keeps the picture in
 * MyApplication.setmScreenCaptureBitmap and posts startShotFinishScreen(true), or (false) when
 * there is no grant or the capture fails.
 */
public class ShotScreenService extends Service {
    private static Intent sResultData;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaProjection mMediaProjection;
    private VirtualDisplay mVirtualDisplay;
    private ImageReader mImageReader;

    /**
     * The data of the granted screen-capture request (createScreenCaptureIntent's result).
     */
    public static void setResultData(Intent resultData) {
        sResultData = resultData;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotScreen event) {
        try {
            startCapture();
        } catch (RuntimeException e) {
            TLog.error("ShotScreenService", "capture failed: " + e.getMessage());
            finish(null);
        }
    }

    private void startCapture() {
        if (sResultData == null) {
            finish(null);
            return;
        }
        if (mMediaProjection == null) {
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            mMediaProjection = manager.getMediaProjection(Activity.RESULT_OK, sResultData);
        }
        if (mMediaProjection == null) {
            finish(null);
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;
        mImageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        mVirtualDisplay = mMediaProjection.createVirtualDisplay("ShotScreenService", width, height,
                metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mImageReader.getSurface(), null, null);
        mImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                Image image = reader.acquireLatestImage();
                if (image == null) {
                    return;
                }
                Bitmap bitmap;
                try {
                    bitmap = toBitmap(image, width, height);
                } finally {
                    image.close();
                }
                finish(bitmap);
            }
        }, mHandler);
    }

    private static Bitmap toBitmap(Image image, int width, int height) {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int pixelStride = plane.getPixelStride();
        int rowPadding = plane.getRowStride() - pixelStride * width;
        Bitmap padded = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
        padded.copyPixelsFromBuffer(buffer);
        return Bitmap.createBitmap(padded, 0, 0, width, height);
    }

    private void finish(Bitmap bitmap) {
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        if (mImageReader != null) {
            mImageReader.setOnImageAvailableListener(null, null);
            mImageReader.close();
            mImageReader = null;
        }
        if (bitmap != null) {
            MyApplication.getInstance().setmScreenCaptureBitmap(bitmap);
        }
        EventBus.getDefault().post(new startShotFinishScreen(bitmap != null));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
