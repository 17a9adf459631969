// Stand-in for CanEffect's CanShadowDrawable (com.canyinghao.caneffect, not served): a view background of rounded corners casting a shadow (colour, spread, offsets per side), the view's former background drawn inside it.
package com.canyinghao.caneffect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CanShadowDrawable extends Drawable {

    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Path mClip = new Path();
    private final Drawable mInner;
    private final float mRadius;
    private final int mOffsetLeft;
    private final int mOffsetTop;
    private final int mOffsetRight;
    private final int mOffsetBottom;

    private CanShadowDrawable(Builder builder, Drawable inner) {
        mInner = inner;
        mRadius = builder.mRadius;
        mOffsetLeft = builder.mOffsetLeft;
        mOffsetTop = builder.mOffsetTop;
        mOffsetRight = builder.mOffsetRight;
        mOffsetBottom = builder.mOffsetBottom;
        mShadowPaint.setColor(builder.mBgColor);
        mShadowPaint.setShadowLayer(builder.mShadowRange, 0, 0, builder.mShadowColor);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mRect.set(bounds.left + mOffsetLeft, bounds.top + mOffsetTop, bounds.right - mOffsetRight, bounds.bottom - mOffsetBottom);
        mClip.reset();
        mClip.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        if (mInner != null) {
            mInner.setBounds((int) mRect.left, (int) mRect.top, (int) mRect.right, (int) mRect.bottom);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawRoundRect(mRect, mRadius, mRadius, mShadowPaint);
        if (mInner != null) {
            canvas.save();
            canvas.clipPath(mClip);
            mInner.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mShadowPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mShadowPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Builds the shadow background of a view: Builder.on(view)....create().
     */
    public static class Builder {

        private final View mView;
        private float mRadius;
        private int mShadowColor = 0x33000000;
        private float mShadowRange;
        private int mBgColor = Color.TRANSPARENT;
        private int mOffsetLeft;
        private int mOffsetTop;
        private int mOffsetRight;
        private int mOffsetBottom;

        private Builder(View view) {
            mView = view;
        }

        public static Builder on(View view) {
            return new Builder(view);
        }

        public Builder radius(float radius) {
            mRadius = radius;
            return this;
        }

        public Builder shadowColor(int shadowColor) {
            mShadowColor = shadowColor;
            return this;
        }

        public Builder shadowRange(float shadowRange) {
            mShadowRange = shadowRange;
            return this;
        }

        /**
         * Fill colour of the rounded shape (transparent by default: the former background shows).
         */
        public Builder bgColor(int bgColor) {
            mBgColor = bgColor;
            return this;
        }

        public Builder offsetLeft(int offset) {
            mOffsetLeft = offset;
            return this;
        }

        public Builder offsetTop(int offset) {
            mOffsetTop = offset;
            return this;
        }

        public Builder offsetRight(int offset) {
            mOffsetRight = offset;
            return this;
        }

        public Builder offsetBottom(int offset) {
            mOffsetBottom = offset;
            return this;
        }

        /**
         * Sets the shadow drawable as the view's background and returns it.
         */
        public CanShadowDrawable create() {
            CanShadowDrawable drawable = new CanShadowDrawable(this, mView.getBackground());
            // the shadow layer is drawn in software
            mView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            mView.setBackground(drawable);
            return drawable;
        }
    }
}
