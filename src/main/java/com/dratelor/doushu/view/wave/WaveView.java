package com.dratelor.doushu.view.wave;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Round level badge filled with moving water up to the progress (0..100) of the level.
 */
public class WaveView extends View {

    private static final long WAVE_DURATION = 1500;

    private int mProgress;
    private float mWaveShift;
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFrontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mFrontPath = new Path();
    private final Path mBackPath = new Path();
    private final Path mClip = new Path();
    private ValueAnimator mAnimator;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBgPaint.setColor(Color.parseColor("#1A01D0C5"));
        mFrontPaint.setColor(Color.parseColor("#9901D0C5"));
        mBackPaint.setColor(Color.parseColor("#4D01D0C5"));
    }

    /**
     * Water level in percent, 0..100.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(WAVE_DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWaveShift = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float radius = Math.min(w, h) / 2f;
        mClip.reset();
        mClip.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClip);
        canvas.drawCircle(w / 2f, h / 2f, radius, mBgPaint);
        float level = h * (1 - mProgress / 100f);
        float amplitude = mProgress == 0 || mProgress == 100 ? 0 : h / 20f;
        buildWave(mBackPath, w, h, level, amplitude, mWaveShift + 0.25f);
        buildWave(mFrontPath, w, h, level, amplitude, mWaveShift);
        canvas.drawPath(mBackPath, mBackPaint);
        canvas.drawPath(mFrontPath, mFrontPaint);
        canvas.restoreToCount(save);
    }

    private static void buildWave(Path path, int w, int h, float level, float amplitude, float shift) {
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 2) {
            double angle = 2 * Math.PI * ((float) x / w + shift);
            path.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        path.lineTo(w, h);
        path.close();
    }
}
