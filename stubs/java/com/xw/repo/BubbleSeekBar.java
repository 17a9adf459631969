// Stand-in for BubbleSeekBar (com.xw.repo, not served): a seek bar (range 0.0-1.0, which is what the callers read) with a bubble over the thumb showing the value while it is dragged, reporting changes to its listener.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class BubbleSeekBar extends View {

    private float mMin = 0f;
    private float mMax = 1f;
    private float mProgress = 0f;
    private boolean mDragging;
    private OnProgressChangedListener mListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTrackSize;
    private final float mThumbRadius;
    private final float mBubbleRadius;

    private int mTrackColor = Color.parseColor("#66FFFFFF");
    private int mSecondTrackColor = Color.parseColor("#FABE2F");
    private int mThumbColor = Color.WHITE;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackSize = dp(3);
        mThumbRadius = dp(8);
        mBubbleRadius = dp(14);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(dp(10));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    public float getMin() {
        return mMin;
    }

    public float getMax() {
        return mMax;
    }

    public void setProgress(float progress) {
        mProgress = clamp(progress);
        if (mListener != null) {
            mListener.onProgressChanged(this, getProgress(), getProgressFloat(), false);
            mListener.getProgressOnFinally(this, getProgress(), getProgressFloat(), false);
        }
        invalidate();
    }

    public int getProgress() {
        return Math.round(mProgress);
    }

    public float getProgressFloat() {
        return Math.round(mProgress * 100f) / 100f;
    }

    private float clamp(float value) {
        return Math.max(mMin, Math.min(mMax, value));
    }

    private float left() {
        return getPaddingLeft() + mBubbleRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - mBubbleRadius;
    }

    private float thumbX() {
        float span = mMax - mMin;
        float fraction = span <= 0 ? 0 : (mProgress - mMin) / span;
        return left() + (right() - left()) * fraction;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mBubbleRadius * 2 + mThumbRadius * 2 + dp(4)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize((int) dp(180), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() - getPaddingBottom() - mThumbRadius - dp(2);
        float x = thumbX();
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mTrackSize);
        mPaint.setColor(mTrackColor);
        canvas.drawLine(left(), cy, right(), cy, mPaint);
        mPaint.setColor(mSecondTrackColor);
        canvas.drawLine(left(), cy, x, cy, mPaint);
        mPaint.setColor(mThumbColor);
        canvas.drawCircle(x, cy, mDragging ? mThumbRadius * 1.2f : mThumbRadius, mPaint);
        if (mDragging) {
            float by = cy - mThumbRadius - dp(2) - mBubbleRadius;
            mPaint.setColor(mSecondTrackColor);
            canvas.drawCircle(x, by, mBubbleRadius, mPaint);
            mPaint.setColor(Color.WHITE);
            float span = mMax - mMin;
            int percent = span <= 0 ? 0 : Math.round((mProgress - mMin) / span * 100f);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(String.valueOf(percent), x, by - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                invalidate();
                if (mListener != null) {
                    mListener.getProgressOnActionUp(this, getProgress(), getProgressFloat());
                    mListener.getProgressOnFinally(this, getProgress(), getProgressFloat(), true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float width = right() - left();
        float fraction = width <= 0 ? 0 : (x - left()) / width;
        float progress = clamp(mMin + (mMax - mMin) * fraction);
        boolean changed = progress != mProgress;
        mProgress = progress;
        invalidate();
        if (changed && mListener != null) {
            mListener.onProgressChanged(this, getProgress(), getProgressFloat(), true);
        }
    }

    /**
     * Told of every change, of the value when the finger lifts, and of the value once a change is done.
     */
    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
