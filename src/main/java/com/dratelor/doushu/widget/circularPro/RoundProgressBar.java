package com.dratelor.doushu.widget.circularPro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress with the percent in its middle. Style 0 (STROKE) draws an arc, style 1 (FILL)
 * a filled sector. Colours are given as "#RRGGBB" / "#AARRGGBB" strings.
 */
public class RoundProgressBar extends View {

    public static final int STROKE = 0;
    public static final int FILL = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mCircleColor = Color.parseColor("#FFE0E0E0");
    private int mCircleProgressColor = Color.parseColor("#FF01D0C5");
    private int mTextColor = Color.parseColor("#FF01D0C5");
    private float mTextSize;
    private float mRoundWidth;
    private int mMax = 100;
    private int mProgress;
    private boolean mTextIsDisplayable = true;
    private int mStyle = STROKE;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mRoundWidth = 5 * density;
        mTextSize = 15 * getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = centre - mRoundWidth / 2f;

        mPaint.setShader(null);
        mPaint.setColor(mCircleColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRoundWidth);
        canvas.drawCircle(cx, cy, radius, mPaint);

        int percent = mMax <= 0 ? 0 : (int) (100f * mProgress / mMax);
        if (mTextIsDisplayable && mStyle == STROKE) {
            mPaint.setStrokeWidth(0);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mTextColor);
            mPaint.setTextSize(mTextSize);
            mPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(percent + "%", cx, cy - (fm.ascent + fm.descent) / 2f, mPaint);
        }

        mPaint.setStrokeWidth(mRoundWidth);
        mPaint.setColor(mCircleProgressColor);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = mMax <= 0 ? 0 : 360f * Math.min(mProgress, mMax) / mMax;
        if (mStyle == FILL) {
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            if (mProgress != 0) {
                canvas.drawArc(mOval, -90, sweep, true, mPaint);
            }
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawArc(mOval, -90, sweep, false, mPaint);
        }
    }

    public synchronized int getMax() {
        return mMax;
    }

    public synchronized void setMax(int max) {
        mMax = Math.max(0, max);
        postInvalidate();
    }

    public synchronized int getProgress() {
        return mProgress;
    }

    public synchronized void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        postInvalidate();
    }

    public void setCircleColor(String color) {
        mCircleColor = Color.parseColor(color);
        postInvalidate();
    }

    public void setCircleProgressColor(String color) {
        mCircleProgressColor = Color.parseColor(color);
        postInvalidate();
    }

    public void setTextColor(String color) {
        mTextColor = Color.parseColor(color);
        postInvalidate();
    }

    /**
     * Text size in pixels.
     */
    public void setTextSize(float textSize) {
        mTextSize = textSize;
        postInvalidate();
    }

    /**
     * Ring width in pixels.
     */
    public void setRoundWidth(float roundWidth) {
        mRoundWidth = roundWidth;
        postInvalidate();
    }

    public void setTextIsDisplayable(boolean displayable) {
        mTextIsDisplayable = displayable;
        postInvalidate();
    }

    /**
     * STROKE or FILL.
     */
    public void setStyle(int style) {
        mStyle = style;
        postInvalidate();
    }
}
