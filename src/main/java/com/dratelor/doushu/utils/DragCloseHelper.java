package com.dratelor.doushu.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Drag-down-to-close for a full-screen view: the content follows the finger and shrinks, the
 * background fades. On release a downward fling reports dragClose(true); a slow drag past a
 * third of the height reports dragClose(false) and the content springs back, as after any
 * shorter drag (listeners may leave the screen open on dragClose(false)).
 */
public class DragCloseHelper {
    private static final float MIN_SCALE = 0.4f;
    private static final long RESET_DURATION = 200;

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private View mParentView;
    private View mChildView;
    private DragCloseListener mListener;
    private boolean mShareElementMode;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public DragCloseHelper(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 8;
    }

    /**
     * The screen closes with a shared-element transition (the listener finishes it).
     */
    public void setShareElementMode(boolean shareElementMode) {
        mShareElementMode = shareElementMode;
    }

    /**
     * parent: the view whose background fades; child: the view that moves.
     */
    public void setDragCloseViews(View parent, View child) {
        mParentView = parent;
        mChildView = child;
    }

    public void setDragCloseListener(DragCloseListener listener) {
        mListener = listener;
    }

    /**
     * Feed every touch of the screen here; true when the drag took the event.
     */
    public boolean handleEvent(MotionEvent event) {
        if (mChildView == null || mParentView == null) {
            return false;
        }
        if (mListener != null && mListener.intercept()) {
            mDragging = false;
            return false;
        }
        if (event.getPointerCount() > 1) {
            if (mDragging) {
                reset();
                mDragging = false;
                if (mListener != null) {
                    mListener.dragCancel();
                }
            }
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mDragging = false;
                obtainTracker().clear();
                obtainTracker().addMovement(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                obtainTracker().addMovement(event);
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                if (!mDragging) {
                    if (dy > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                        mDragging = true;
                        if (mListener != null) {
                            mListener.dragStart();
                        }
                    } else {
                        return false;
                    }
                }
                moveTo(dx, Math.max(0, dy));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                VelocityTracker tracker = obtainTracker();
                tracker.addMovement(event);
                tracker.computeCurrentVelocity(1000);
                float velocityY = tracker.getYVelocity();
                float distance = event.getRawY() - mDownY;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && velocityY > mMinFlingVelocity) {
                    if (mListener != null) {
                        mListener.dragClose(true);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && distance > mParentView.getHeight() / 3f) {
                    if (mListener != null) {
                        mListener.dragClose(false);
                    }
                    reset();
                } else {
                    reset();
                    if (mListener != null) {
                        mListener.dragCancel();
                    }
                }
                return true;
            default:
                return mDragging;
        }
    }

    private void moveTo(float dx, float dy) {
        int height = Math.max(1, mParentView.getHeight());
        float percent = Math.min(1f, dy / height);
        float scale = Math.max(MIN_SCALE, 1 - percent);
        mChildView.setTranslationX(dx);
        mChildView.setTranslationY(dy);
        mChildView.setScaleX(scale);
        mChildView.setScaleY(scale);
        if (mParentView.getBackground() != null) {
            mParentView.getBackground().mutate().setAlpha((int) (255 * (1 - percent)));
        }
        if (mListener != null) {
            mListener.dragging(percent);
        }
    }

    private void reset() {
        mChildView.animate().translationX(0).translationY(0).scaleX(1f).scaleY(1f)
                .setDuration(RESET_DURATION).start();
        if (mParentView.getBackground() != null) {
            mParentView.getBackground().mutate().setAlpha(255);
        }
    }

    private VelocityTracker obtainTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        return mVelocityTracker;
    }

    public interface DragCloseListener {
        /**
         * True to leave the touch to the screen (no drag).
         */
        boolean intercept();

        void dragStart();

        /**
         * percent: how far down, 0..1 of the height.
         */
        void dragging(float percent);

        void dragCancel();

        /**
         * isVelocity: released with a downward fling.
         */
        void dragClose(boolean isVelocity);
    }
}
