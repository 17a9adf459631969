// Stand-in for SwipeBackLayout's SwipeBackLayout (me.imid.swipebacklayout.lib, not served): wraps an activity's content so that dragging it from a tracked screen edge slides it away and finishes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    public static final int EDGE_BOTTOM = ViewDragHelper.EDGE_BOTTOM;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

    public static final int STATE_IDLE = ViewDragHelper.STATE_IDLE;
    public static final int STATE_DRAGGING = ViewDragHelper.STATE_DRAGGING;
    public static final int STATE_SETTLING = ViewDragHelper.STATE_SETTLING;

    private static final float SCROLL_THRESHOLD = 0.3f;
    private static final int SCRIM_COLOR = 0x99000000;

    private final ViewDragHelper mDragHelper;
    private final List<SwipeListener> mListeners = new ArrayList<>();
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    private int mEdgeFlag;
    private int mTrackingEdge;
    private float mScrollPercent;
    private int mContentLeft;
    private int mContentTop;
    private boolean mScrollOverValid;

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        setEdgeTrackingEnabled(EDGE_LEFT);
    }

    /**
     * Which edges start a swipe: EDGE_LEFT, EDGE_RIGHT, EDGE_BOTTOM or EDGE_ALL.
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlag = edgeFlags;
        mDragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    /**
     * Puts the activity's content inside this layout.
     */
    public void attachToActivity(Activity activity) {
        if (mActivity != null) {
            return;
        }
        mActivity = activity;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        FrameLayout inner = new FrameLayout(activity);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            content.removeViewAt(0);
            inner.addView(child, params);
        }
        mContentView = inner;
        addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        try {
            return mDragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mContentView != null && (mContentLeft != 0 || mContentTop != 0)) {
            mContentView.offsetLeftAndRight(mContentLeft);
            mContentView.offsetTopAndBottom(mContentTop);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == mContentView && mScrollPercent > 0 && mDragHelper.getViewDragState() != STATE_IDLE) {
            // dim the uncovered part, lighter as the content leaves
            int alpha = (int) (((SCRIM_COLOR >>> 24) & 0xFF) * (1 - mScrollPercent));
            int color = (alpha << 24) | (SCRIM_COLOR & 0xFFFFFF);
            canvas.save();
            if ((mTrackingEdge & EDGE_LEFT) != 0) {
                canvas.clipRect(0, 0, child.getLeft(), getHeight());
            } else if ((mTrackingEdge & EDGE_RIGHT) != 0) {
                canvas.clipRect(child.getRight(), 0, getWidth(), getHeight());
            } else {
                canvas.clipRect(0, child.getBottom(), getWidth(), getHeight());
            }
            canvas.drawColor(color);
            canvas.restore();
        }
        return result;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void setTranslucent(boolean translucent) {
        if (mActivity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mActivity.setTranslucent(translucent);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            if (child != mContentView || !mDragHelper.isEdgeTouched(mEdgeFlag, pointerId)) {
                return false;
            }
            if (mDragHelper.isEdgeTouched(EDGE_LEFT, pointerId)) {
                mTrackingEdge = EDGE_LEFT;
            } else if (mDragHelper.isEdgeTouched(EDGE_RIGHT, pointerId)) {
                mTrackingEdge = EDGE_RIGHT;
            } else {
                mTrackingEdge = EDGE_BOTTOM;
            }
            for (SwipeListener listener : mListeners) {
                listener.onEdgeTouch(mTrackingEdge);
            }
            mScrollOverValid = true;
            setTranslucent(true);
            return true;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return (mEdgeFlag & (EDGE_LEFT | EDGE_RIGHT)) != 0 ? 1 : 0;
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return (mEdgeFlag & EDGE_BOTTOM) != 0 ? 1 : 0;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            if (mTrackingEdge == EDGE_LEFT) {
                return Math.min(child.getWidth(), Math.max(left, 0));
            } else if (mTrackingEdge == EDGE_RIGHT) {
                return Math.min(0, Math.max(left, -child.getWidth()));
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            if (mTrackingEdge == EDGE_BOTTOM) {
                return Math.min(0, Math.max(top, -child.getHeight()));
            }
            return 0;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            mContentTop = top;
            if (mTrackingEdge == EDGE_BOTTOM) {
                mScrollPercent = Math.abs((float) top / changedView.getHeight());
            } else {
                mScrollPercent = Math.abs((float) left / changedView.getWidth());
            }
            invalidate();
            if (mScrollPercent < SCROLL_THRESHOLD && !mScrollOverValid) {
                mScrollOverValid = true;
            }
            if (mScrollPercent >= SCROLL_THRESHOLD && mScrollOverValid
                    && mDragHelper.getViewDragState() == STATE_DRAGGING) {
                mScrollOverValid = false;
                for (SwipeListener listener : mListeners) {
                    listener.onScrollOverThreshold();
                }
            }
            for (SwipeListener listener : mListeners) {
                listener.onScrollStateChange(mDragHelper.getViewDragState(), mScrollPercent);
            }
            if (mScrollPercent >= 1 && mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            int height = releasedChild.getHeight();
            int left = 0;
            int top = 0;
            if (mTrackingEdge == EDGE_LEFT) {
                left = xvel > 0 || (xvel == 0 && mScrollPercent > SCROLL_THRESHOLD) ? width : 0;
            } else if (mTrackingEdge == EDGE_RIGHT) {
                left = xvel < 0 || (xvel == 0 && mScrollPercent > SCROLL_THRESHOLD) ? -width : 0;
            } else {
                top = yvel < 0 || (yvel == 0 && mScrollPercent > SCROLL_THRESHOLD) ? -height : 0;
            }
            mDragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SwipeListener listener : mListeners) {
                listener.onScrollStateChange(state, mScrollPercent);
            }
            if (state == STATE_IDLE && mScrollPercent < 1) {
                setTranslucent(false);
            }
        }
    }

    /**
     * Told of the drag state and how far the content has moved (0-1), of the touch on an edge,
     * and when the drag first passes the point where letting go finishes the activity.
     */
    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }
}
