package com.dratelor.doushu.widget;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Speaking indicator of a voice room seat: circles start at the initial radius, grow to the max
 * radius over the duration and fade out; a new circle starts every fifth of the duration while
 * running. stop() lets the circles on screen finish.
 */
public class WaveView extends View {

    private long mDuration = 2000;
    private float mInitialRadius;
    private float mMaxRadius;
    private boolean mMaxRadiusSet;
    private TimeInterpolator mInterpolator = new LinearInterpolator();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> mCircles = new ArrayList<>();
    private boolean mRunning;
    private long mLastCreate;

    private final Runnable mCreateCircle = new Runnable() {
        @Override
        public void run() {
            if (mRunning) {
                newCircle();
                postDelayed(this, mDuration / 5);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setInitialRadius(float radius) {
        mInitialRadius = radius;
    }

    public void setMaxRadius(float maxRadius) {
        mMaxRadius = maxRadius;
        mMaxRadiusSet = true;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        mInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mCreateCircle.run();
        }
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mCreateCircle);
    }

    public boolean isRunning() {
        return mRunning;
    }

    private void newCircle() {
        long now = SystemClock.uptimeMillis();
        if (now - mLastCreate < mDuration / 5) {
            return;
        }
        mLastCreate = now;
        mCircles.add(now);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!mMaxRadiusSet) {
            mMaxRadius = Math.min(w, h) / 2f;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        mCircles.clear();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        int baseAlpha = mPaint.getAlpha();
        Iterator<Long> it = mCircles.iterator();
        while (it.hasNext()) {
            long created = it.next();
            float fraction = (now - created) / (float) mDuration;
            if (fraction >= 1f) {
                it.remove();
                continue;
            }
            float value = mInterpolator.getInterpolation(fraction);
            float radius = mInitialRadius + (mMaxRadius - mInitialRadius) * value;
            mPaint.setAlpha((int) (baseAlpha * (1f - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
            mPaint.setAlpha(baseAlpha);
        }
        if (!mCircles.isEmpty()) {
            postInvalidateDelayed(16);
        }
    }
}
