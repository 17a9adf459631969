package com.dratelor.doushu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayout that can be dragged down to close (the comment and reward-rank sheets);
 * setRecyclerView names the list whose top decides when the drag is taken. It does not move
 * itself: the listener gets the drag offset and, on release, whether to close; see
 * PullDismissHelper.
 */
public class PullDismissLayout extends LinearLayout {

    public interface OnPullDismissListener {
        void onPullDismiss(float translationY);

        void onRelease(boolean shouldDismiss);
    }

    private final PullDismissHelper mHelper;

    public PullDismissLayout(Context context) {
        this(context, null);
    }

    public PullDismissLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullDismissLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new PullDismissHelper(this);
    }

    public void setPullDismissListener(final OnPullDismissListener listener) {
        mHelper.setCallback(listener == null ? null : new PullDismissHelper.Callback() {
            @Override
            public void onPull(float translationY) {
                listener.onPullDismiss(translationY);
            }

            @Override
            public void onRelease(boolean shouldDismiss) {
                listener.onRelease(shouldDismiss);
            }
        });
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mHelper.setScrollView(recyclerView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mHelper.onInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mHelper.onTouchEvent(event);
    }
}
