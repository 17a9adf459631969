package com.dratelor.doushu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Ring progress of the voice bottle recording. setValue animates the ring from its current value
 * to the new one over the animation time (15 s by default, the longest recording); setValueAtOnce
 * sets it at once. The full ring is the max value (50 by default).
 */
public class CircleProgress extends View {

    private float mMaxValue = 50;
    private float mValue;
    private long mAnimTime = 15000;
    private float mStrokeWidth;
    private int mBgColor = Color.parseColor("#33FFFFFF");
    private int mArcColor = Color.parseColor("#FF01D0C5");
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private ValueAnimator mAnimator;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(mStrokeWidth);
        mBgPaint.setColor(mBgColor);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mStrokeWidth);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(mArcColor);
    }

    /**
     * Animates the ring to value (clamped to the max value) over the animation time.
     */
    public void setValue(float value) {
        if (value > mMaxValue) {
            value = mMaxValue;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        float start = mValue;
        long duration = mMaxValue == 0 ? 0 : (long) (mAnimTime * Math.abs(value - start) / mMaxValue);
        mAnimator = ValueAnimator.ofFloat(start, value);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mValue = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    /**
     * Sets the value at once, without animation.
     */
    public void setValueAtOnce(float value) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mValue = Math.min(value, mMaxValue);
        invalidate();
    }

    public float getValue() {
        return mValue;
    }

    public float getMaxValue() {
        return mMaxValue;
    }

    public void setMaxValue(float maxValue) {
        mMaxValue = maxValue;
        invalidate();
    }

    public long getAnimTime() {
        return mAnimTime;
    }

    public void setAnimTime(long animTime) {
        mAnimTime = animTime;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        float half = mStrokeWidth / 2f;
        mRect.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(mRect, 0, 360, false, mBgPaint);
        float sweep = mMaxValue == 0 ? 0 : 360f * mValue / mMaxValue;
        canvas.drawArc(mRect, -90, sweep, false, mArcPaint);
    }
}
