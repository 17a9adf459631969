package com.dratelor.doushu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The play and back icons of the app's players, drawn in code.
 */
final class PlayerIcons {

    private PlayerIcons() {
    }

    /**
     * A white triangle on a dark disc.
     */
    static Drawable play(Context context) {
        return new IconDrawable(context, true);
    }

    /**
     * A white arrow pointing left.
     */
    static Drawable back(Context context) {
        return new IconDrawable(context, false);
    }

    private static class IconDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final boolean mPlay;
        private final int mSize;

        IconDrawable(Context context, boolean play) {
            mPlay = play;
            mSize = (int) ((play ? 60 : 24) * context.getResources().getDisplayMetrics().density);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float s = Math.min(b.width(), b.height());
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            mPath.reset();
            if (mPlay) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(0x66000000);
                canvas.drawCircle(cx, cy, s / 2f, mPaint);
                mPath.moveTo(cx - s * 0.15f, cy - s * 0.22f);
                mPath.lineTo(cx + s * 0.25f, cy);
                mPath.lineTo(cx - s * 0.15f, cy + s * 0.22f);
                mPath.close();
                mPaint.setColor(0xFFFFFFFF);
                canvas.drawPath(mPath, mPaint);
            } else {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(s / 10f);
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                mPaint.setColor(0xFFFFFFFF);
                mPath.moveTo(cx + s * 0.15f, cy - s * 0.3f);
                mPath.lineTo(cx - s * 0.15f, cy);
                mPath.lineTo(cx + s * 0.15f, cy + s * 0.3f);
                canvas.drawPath(mPath, mPaint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
