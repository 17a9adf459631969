package com.dratelor.doushu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a screen capture of a live room as a PNG in the pictures folder and tells the listener
 * when saving starts and how it ended.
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
     * The bars flags say whether the capture shows the status and navigation bars; the picture
     * is saved as captured either way.
     */
    public void takeScreenshot(Bitmap bitmap, onScreenShotListener listener, boolean statusBarVisible, boolean navBarVisible) {
        if (listener != null) {
            listener.onStartShot();
        }
        new Thread(() -> {
            File file = save(bitmap);
            mHandler.post(() -> {
                if (file != null) {
                    // Lets the gallery see the new picture.
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    ToastUtils.showShort("截图已保存到相册");
                } else {
                    ToastUtils.showShort("截屏失败，请重试");
                }
                if (listener != null) {
                    listener.onFinishShot(file != null);
                }
            });
        }).start();
    }

    private File save(Bitmap bitmap) {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(mContext.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        File screenshots = new File(dir, "Screenshots");
        if (!screenshots.exists() && !screenshots.mkdirs()) {
            return null;
        }
        File file = new File(screenshots, "Screenshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
