// Stand-in for Glide's WebP integration WebpDrawable (com.bumptech.glide.integration.webp, not served): the drawable of a decoded WebP, here its (first) frame as a bitmap; Animatable so callers can treat it like an animated one.
package com.bumptech.glide.integration.webp.decoder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WebpDrawable extends Drawable implements Animatable {

    private final Bitmap mFirstFrame;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private boolean mRunning;

    public WebpDrawable(Bitmap firstFrame) {
        mFirstFrame = firstFrame;
    }

    public Bitmap getFirstFrame() {
        return mFirstFrame;
    }

    /**
     * Bytes held by the frame.
     */
    public int getSize() {
        return mFirstFrame == null ? 0 : mFirstFrame.getAllocationByteCount();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (mFirstFrame != null && !mFirstFrame.isRecycled()) {
            canvas.drawBitmap(mFirstFrame, null, getBounds(), mPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mFirstFrame == null ? -1 : mFirstFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mFirstFrame == null ? -1 : mFirstFrame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        mRunning = true;
    }

    @Override
    public void stop() {
        mRunning = false;
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }
}
