package com.dratelor.doushu.view;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * The drag-down-to-close gesture shared by the PullDismiss layouts. A vertical drag downwards
 * that no scrolled content under the finger can take is captured; while it lasts the layout
 * reports the offset, and on release whether it went far (a quarter of the height) or fast
 * enough to close.
 */
class PullDismissHelper {

    interface Callback {
        void onPull(float translationY);

        void onRelease(boolean shouldDismiss);
    }

    private static final float DISMISS_FRACTION = 0.25f;
    private static final float DISMISS_VELOCITY_DP = 1000;

    private final ViewGroup mLayout;
    private final int mTouchSlop;
    private final float mDismissVelocity;
    private Callback mCallback;
    private View mScrollView;
    private float mDownX;
    private float mDownY;
    private float mStartY;
    private float mOffset;
    private boolean mDragging;
    private boolean mChildScrollsUp;
    private VelocityTracker mVelocityTracker;

    PullDismissHelper(ViewGroup layout) {
        mLayout = layout;
        mTouchSlop = ViewConfiguration.get(layout.getContext()).getScaledTouchSlop();
        mDismissVelocity = DISMISS_VELOCITY_DP * layout.getResources().getDisplayMetrics().density;
    }

    void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * A scrolling view whose position decides: the drag is taken only while it is at its top.
     */
    void setScrollView(View scrollView) {
        mScrollView = scrollView;
    }

    boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mDragging = false;
                mChildScrollsUp = canScrollUp(ev.getX(), ev.getY());
                trackVelocity(ev, true);
                return false;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                float dx = ev.getRawX() - mDownX;
                float dy = ev.getRawY() - mDownY;
                if (!mDragging && dy > mTouchSlop && dy > Math.abs(dx)
                        && !mChildScrollsUp && !canScrollUp(ev.getX(), ev.getY())) {
                    startDrag(ev);
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    recycleVelocity();
                }
                return mDragging;
            default:
                return mDragging;
        }
    }

    boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mDragging = false;
                trackVelocity(ev, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                if (!mDragging) {
                    float dy = ev.getRawY() - mDownY;
                    if (dy > mTouchSlop && dy > Math.abs(ev.getRawX() - mDownX)) {
                        startDrag(ev);
                    }
                    return true;
                }
                mOffset = Math.max(0, ev.getRawY() - mStartY);
                if (mCallback != null) {
                    mCallback.onPull(mOffset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    float velocityY = 0;
                    if (mVelocityTracker != null) {
                        trackVelocity(ev, false);
                        mVelocityTracker.computeCurrentVelocity(1000);
                        velocityY = mVelocityTracker.getYVelocity();
                    }
                    boolean dismiss = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (mOffset > mLayout.getHeight() * DISMISS_FRACTION
                            || (mOffset > 0 && velocityY > mDismissVelocity));
                    mDragging = false;
                    mOffset = 0;
                    if (mCallback != null) {
                        mCallback.onRelease(dismiss);
                    }
                }
                recycleVelocity();
                return true;
            default:
                return true;
        }
    }

    private void startDrag(MotionEvent ev) {
        mDragging = true;
        mStartY = ev.getRawY();
        mOffset = 0;
        if (mLayout.getParent() != null) {
            mLayout.getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private boolean canScrollUp(float x, float y) {
        if (mScrollView != null && mScrollView.isShown() && mScrollView.canScrollVertically(-1)) {
            return true;
        }
        return canScrollUp(mLayout, x, y);
    }

    /**
     * Whether a visible view under (x, y), in group's coordinates, can still scroll up.
     */
    private static boolean canScrollUp(ViewGroup group, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
            float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
            if (cx < 0 || cy < 0 || cx > child.getWidth() || cy > child.getHeight()) {
                continue;
            }
            if (child.canScrollVertically(-1)) {
                return true;
            }
            if (child instanceof ViewGroup && canScrollUp((ViewGroup) child, cx, cy)) {
                return true;
            }
        }
        return false;
    }

    private void trackVelocity(MotionEvent ev, boolean reset) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else if (reset) {
            mVelocityTracker.clear();
        }
        MotionEvent raw = MotionEvent.obtain(ev);
        raw.setLocation(ev.getRawX(), ev.getRawY());
        mVelocityTracker.addMovement(raw);
        raw.recycle();
    }

    private void recycleVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
