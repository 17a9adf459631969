package com.dratelor.doushu.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Rings spreading out from the centre and fading (around the avatar of an author who is live).
 * It animates while shown.
 */
public class RippleSpreadView extends View {

    private static final int RINGS = 3;
    private static final long DURATION = 2000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mFraction;
    private ValueAnimator mAnimator;

    public RippleSpreadView(Context context) {
        this(context, null);
    }

    public RippleSpreadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleSpreadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.parseColor("#FFFF2D55"));
    }

    private void updateAnimation() {
        boolean run = isAttachedToWindow() && getVisibility() == VISIBLE;
        if (run && mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(DURATION);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mFraction = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator.start();
        } else if (!run && mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this) {
            updateAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f - mPaint.getStrokeWidth();
        float minRadius = maxRadius * 0.6f;
        for (int i = 0; i < RINGS; i++) {
            float f = (mFraction + (float) i / RINGS) % 1f;
            mPaint.setAlpha((int) (255 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, minRadius + (maxRadius - minRadius) * f, mPaint);
        }
    }
}
