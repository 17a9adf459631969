package com.dratelor.doushu.ui.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a screen capture of a live room as a PNG in the gallery (Pictures/Screenshots) and tells
 * the listener when saving starts and how it ended.
 */
public class GlobalScreenShot {

    public interface onScreenShotListener {
        void onStartShot();

        void onFinishShot(boolean isFinish);
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public GlobalScreenShot(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The bar flags say whether the capture shows the status and navigation bars; the picture is
     * saved as captured either way.
     */
    public void takeScreenshot(Bitmap bitmap, onScreenShotListener listener, boolean statusBarVisible, boolean navBarVisible) {
        if (listener != null) {
            listener.onStartShot();
        }
        new Thread(() -> {
            boolean saved = save(bitmap);
            mHandler.post(() -> {
                ToastUtils.showShort(saved ? "截图已保存到相册" : "截屏失败，请重试");
                if (listener != null) {
                    listener.onFinishShot(saved);
                }
            });
        }).start();
    }

    /**
     * Into the shared pictures through MediaStore; where that is refused, into the app's own
     * pictures folder.
     */
    private boolean save(Bitmap bitmap) {
        String name = "Screenshot_" + System.currentTimeMillis() + ".png";
        ContentResolver resolver = mContext.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Screenshots");
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    if (out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        return true;
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // Falls back to the app's folder below.
        }
        if (uri != null) {
            try {
                resolver.delete(uri, null, null);
            } catch (RuntimeException ignored) {
                // Falls back to the app's folder below.
            }
        }
        File dir = new File(mContext.getExternalFilesDir(null) != null ? mContext.getExternalFilesDir(null) : mContext.getFilesDir(),
                Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
