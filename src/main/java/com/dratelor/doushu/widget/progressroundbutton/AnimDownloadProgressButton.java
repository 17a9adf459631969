package com.dratelor.doushu.widget.progressroundbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Download button of an app ad. State NORMAL (0) shows its text; DOWNLOADING (1) fills the
 * rounded button from the left with the progress and shows "text NN%"; INSTALLING (2) shows
 * "安装中" with running dots.
 */
public class AnimDownloadProgressButton extends View {

    public static final int NORMAL = 0;
    public static final int DOWNLOADING = 1;
    public static final int INSTALLING = 2;

    private int mState = NORMAL;
    private float mProgress;
    private CharSequence mCurrentText = "";
    private int mDots;
    private ValueAnimator mDotsAnimator;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundPaint.setColor(Color.parseColor("#FF3ACBFF"));
        mProgressPaint.setColor(Color.parseColor("#FF1B9CFF"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        setClickable(true);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        if (mState == state) {
            return;
        }
        mState = state;
        if (state == INSTALLING) {
            startDots();
        } else {
            stopDots();
        }
        invalidate();
    }

    public void setCurrentText(CharSequence text) {
        mCurrentText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCurrentText() {
        return mCurrentText;
    }

    /**
     * Sets the progress (0..100) and shows it after the text.
     */
    public void setProgressText(String text, float progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        mCurrentText = text + (int) mProgress + "%";
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    private void startDots() {
        stopDots();
        mDotsAnimator = ValueAnimator.ofInt(0, 4);
        mDotsAnimator.setDuration(1200);
        mDotsAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mDotsAnimator.setInterpolator(new LinearInterpolator());
        mDotsAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDots = (Integer) animation.getAnimatedValue() % 4;
                invalidate();
            }
        });
        mDotsAnimator.start();
    }

    private void stopDots() {
        if (mDotsAnimator != null) {
            mDotsAnimator.cancel();
            mDotsAnimator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mState == INSTALLING && mDotsAnimator == null) {
            startDots();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopDots();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mBackgroundPaint);
        String text;
        if (mState == DOWNLOADING) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * mProgress / 100f, getHeight());
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
            canvas.restore();
            text = mCurrentText.toString();
        } else if (mState == INSTALLING) {
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
            StringBuilder sb = new StringBuilder("安装中");
            for (int i = 0; i < mDots; i++) {
                sb.append('.');
            }
            text = sb.toString();
        } else {
            text = mCurrentText.toString();
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }
}
