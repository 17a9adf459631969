package com.dratelor.doushu.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap blur and saving.
 */
public class ImageUtils {

    /**
     * Saves the bitmap as a JPEG in the app's cache folder and returns its path (null when
     * writing fails). A file that cannot be made is thrown.
     */
    public static String saveBitmap(Bitmap bitmap) throws FileNotFoundException {
        if (bitmap == null) {
            return null;
        }
        File dir = Utils.getApp().getExternalCacheDir();
        if (dir == null) {
            dir = Utils.getApp().getCacheDir();
        }
        File file = new File(dir, "cover_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            TLog.error("saveBitmap: " + e.getMessage());
            return null;
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Blurs the bitmap with the given radius (three box-blur passes, close to a Gaussian blur).
     * With canReuseInBitmap the source is changed in place, otherwise a copy is.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        if (sentBitmap == null) {
            return null;
        }
        Bitmap bitmap;
        if (canReuseInBitmap && sentBitmap.isMutable()) {
            bitmap = sentBitmap;
        } else {
            bitmap = sentBitmap.copy(sentBitmap.getConfig() != null ? sentBitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
        }
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, radius, true);
            boxBlur(temp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One box-blur pass along rows (horizontal) or columns, from src into dst.
     */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, green = 0, blue = 0;
            int count = 0;
            for (int i = -r; i <= r; i++) {
                if (i >= 0 && i < length) {
                    int c = src[index(line, i, w, horizontal)];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                    count++;
                }
            }
            for (int i = 0; i < length; i++) {
                dst[index(line, i, w, horizontal)] = (int) (a / count) << 24 | (int) (red / count) << 16
                        | (int) (green / count) << 8 | (int) (blue / count);
                int out = i - r;
                if (out >= 0) {
                    int c = src[index(line, out, w, horizontal)];
                    a -= c >>> 24;
                    red -= (c >> 16) & 0xff;
                    green -= (c >> 8) & 0xff;
                    blue -= c & 0xff;
                    count--;
                }
                int in = i + r + 1;
                if (in < length) {
                    int c = src[index(line, in, w, horizontal)];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                    count++;
                }
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
