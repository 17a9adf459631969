package com.star.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls once from the right edge until it has left on the left, then
 * tells its listener. Scrolling starts by itself when the view is first laid out, or with
 * startScroll; setRndDuration sets the time to cross one view width.
 */
public class MarqueeTextView extends AppCompatTextView {
    private Scroller mScroller;
    private int mRndDuration = 5000;
    private boolean mStarted;
    private boolean mFinished = true;
    private OnMarqueeCompleteListener mListener;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine();
        setEllipsize(null);
        setHorizontallyScrolling(true);
    }

    public void setRndDuration(int duration) {
        mRndDuration = duration;
    }

    public void setOnMarqueeCompleteListener(OnMarqueeCompleteListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mStarted) {
            startScroll();
        }
    }

    public void startScroll() {
        mStarted = true;
        int width = getWidth();
        if (width <= 0) {
            // Not laid out yet: onLayout starts it.
            mStarted = false;
            return;
        }
        if (mScroller == null) {
            mScroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(mScroller);
        }
        int textWidth = (int) getPaint().measureText(getText().toString());
        int distance = textWidth + width;
        int duration = (int) ((long) mRndDuration * distance / width);
        mFinished = false;
        mScroller.startScroll(-width, 0, distance, 0, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller == null || mFinished) {
            return;
        }
        if (mScroller.isFinished()) {
            mFinished = true;
            if (mListener != null) {
                mListener.onMarqueeComplete();
            }
        } else {
            invalidate();
        }
    }

    public interface OnMarqueeCompleteListener {
        void onMarqueeComplete();
    }
}
