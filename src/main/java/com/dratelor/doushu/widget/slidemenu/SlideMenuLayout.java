package com.dratelor.doushu.widget.slidemenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout with side menus that slide in over the content's edge, pushing the content aside.
 * Children by slide mode: SLIDE_MODE_RIGHT (1002) content, right menu; SLIDE_MODE_LEFT (1001)
 * left menu, content; SLIDE_MODE_LEFT_RIGHT (1003) left menu, content, right menu. A menu is as
 * wide as its layout width, or 80 % of the layout when that is not an exact size.
 * A horizontal drag opens or closes a menu while scrolling is enabled (setEnableScrollView); with
 * setAllowTogging(true) a tap on the uncovered content closes an open menu.
 */
public class SlideMenuLayout extends ViewGroup {

    public static final int SLIDE_MODE_NONE = 1000;
    public static final int SLIDE_MODE_LEFT = 1001;
    public static final int SLIDE_MODE_RIGHT = 1002;
    public static final int SLIDE_MODE_LEFT_RIGHT = 1003;

    private static final float MENU_FRACTION = 0.8f;
    private static final int DURATION = 300;

    private int mSlideMode = SLIDE_MODE_NONE;
    private boolean mAllowTogging = true;
    private boolean mEnableScroll = true;
    private View mLeftView;
    private View mContentView;
    private View mRightView;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private boolean mTapToClose;
    private boolean mLeftOpen;
    private boolean mRightOpen;
    private final List<OnSlideChangedListener> mListeners = new ArrayList<>();

    public SlideMenuLayout(Context context) {
        this(context, null);
    }

    public SlideMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
    }

    public void setSlideMode(int slideMode) {
        mSlideMode = slideMode;
        assignChildren();
        requestLayout();
    }

    public int getSlideMode() {
        return mSlideMode;
    }

    public void setAllowTogging(boolean allowTogging) {
        mAllowTogging = allowTogging;
    }

    public void setEnableScrollView(boolean enable) {
        mEnableScroll = enable;
    }

    public void addOnSlideChangedListener(OnSlideChangedListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnSlideChangedListener(OnSlideChangedListener listener) {
        mListeners.remove(listener);
    }

    public boolean isLeftSlideOpen() {
        return mLeftOpen;
    }

    public boolean isRightSlideOpen() {
        return mRightOpen;
    }

    public void openRightSlide() {
        if (mRightView != null) {
            smoothScrollTo(mRightView.getMeasuredWidth());
        }
    }

    public void closeRightSlide() {
        if (getScrollX() > 0 || mRightOpen) {
            smoothScrollTo(0);
        }
    }

    public void toggleRightSlide() {
        if (mRightOpen) {
            closeRightSlide();
        } else {
            openRightSlide();
        }
    }

    public void openLeftSlide() {
        if (mLeftView != null) {
            smoothScrollTo(-mLeftView.getMeasuredWidth());
        }
    }

    public void closeLeftSlide() {
        if (getScrollX() < 0 || mLeftOpen) {
            smoothScrollTo(0);
        }
    }

    public void toggleLeftSlide() {
        if (mLeftOpen) {
            closeLeftSlide();
        } else {
            openLeftSlide();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        assignChildren();
    }

    private void assignChildren() {
        mLeftView = null;
        mContentView = null;
        mRightView = null;
        int count = getChildCount();
        switch (mSlideMode) {
            case SLIDE_MODE_LEFT:
                mLeftView = count > 1 ? getChildAt(0) : null;
                mContentView = count > 1 ? getChildAt(1) : (count > 0 ? getChildAt(0) : null);
                break;
            case SLIDE_MODE_RIGHT:
                mContentView = count > 0 ? getChildAt(0) : null;
                mRightView = count > 1 ? getChildAt(1) : null;
                break;
            case SLIDE_MODE_LEFT_RIGHT:
                mLeftView = count > 2 ? getChildAt(0) : null;
                mContentView = count > 2 ? getChildAt(1) : (count > 0 ? getChildAt(0) : null);
                mRightView = count > 2 ? getChildAt(2) : null;
                break;
            default:
                mContentView = count > 0 ? getChildAt(0) : null;
                break;
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        assignChildren();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        assignChildren();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth;
            if (child == mLeftView || child == mRightView) {
                int lpWidth = child.getLayoutParams() == null ? -1 : child.getLayoutParams().width;
                childWidth = lpWidth > 0 ? Math.min(lpWidth, width) : (int) (width * MENU_FRACTION);
            } else {
                childWidth = width;
            }
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), exactHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            if (child == mLeftView) {
                child.layout(-cw, 0, 0, height);
            } else if (child == mRightView) {
                child.layout(width, 0, width + cw, height);
            } else {
                child.layout(0, 0, width, height);
            }
        }
        // Keeps an open menu open across layout changes.
        if (isAnimating()) {
            return;
        }
        if (mRightOpen && mRightView != null) {
            scrollTo(mRightView.getMeasuredWidth(), 0);
        } else if (mLeftOpen && mLeftView != null) {
            scrollTo(-mLeftView.getMeasuredWidth(), 0);
        }
    }

    private int minScroll() {
        return mLeftView == null ? 0 : -mLeftView.getMeasuredWidth();
    }

    private int maxScroll() {
        return mRightView == null ? 0 : mRightView.getMeasuredWidth();
    }

    /**
     * Whether (x, y) lies on the part of the content that an open menu leaves uncovered.
     */
    private boolean onUncoveredContent(float x) {
        if (mRightOpen) {
            return x < getWidth() - getScrollX();
        }
        if (mLeftOpen) {
            return x > -getScrollX();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                if (isAnimating()) {
                    mAnimator.cancel();
                    mDragging = true;
                    return true;
                }
                mTapToClose = mAllowTogging && onUncoveredContent(ev.getX());
                return mTapToClose;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (mEnableScroll && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && canDrag(dx)) {
                    mDragging = true;
                    mLastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return mDragging;
        }
    }

    /**
     * Whether a drag by dx (finger movement) can move the menus.
     */
    private boolean canDrag(float dx) {
        int target = getScrollX() - (int) Math.signum(dx);
        return target >= minScroll() && target <= maxScroll() && (minScroll() != 0 || maxScroll() != 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    float dx = event.getX() - mDownX;
                    if (mEnableScroll && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
                        mDragging = true;
                        mTapToClose = false;
                        mLastX = event.getX();
                    }
                    return true;
                }
                int scroll = (int) (getScrollX() - (event.getX() - mLastX));
                scroll = Math.max(minScroll(), Math.min(maxScroll(), scroll));
                scrollTo(scroll, 0);
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    settle(mVelocityTracker.getXVelocity());
                } else if (mTapToClose && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    smoothScrollTo(0);
                }
                mDragging = false;
                mTapToClose = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    private void settle(float velocityX) {
        int scrollX = getScrollX();
        if (scrollX > 0) {
            int menu = maxScroll();
            boolean open = velocityX < -mMinFlingVelocity || (velocityX <= mMinFlingVelocity && scrollX > menu / 2);
            smoothScrollTo(open ? menu : 0);
        } else if (scrollX < 0) {
            int menu = -minScroll();
            boolean open = velocityX > mMinFlingVelocity || (velocityX >= -mMinFlingVelocity && -scrollX > menu / 2);
            smoothScrollTo(open ? -menu : 0);
        } else {
            updateState();
        }
    }

    private boolean isAnimating() {
        return mAnimator != null && mAnimator.isRunning();
    }

    private void smoothScrollTo(int x) {
        if (isAnimating()) {
            mAnimator.cancel();
        }
        if (x == getScrollX()) {
            updateState();
            return;
        }
        mAnimator = ValueAnimator.ofInt(getScrollX(), x);
        mAnimator.setDuration(DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                updateState();
            }
        });
        mAnimator.start();
    }

    private void updateState() {
        boolean leftOpen = mLeftView != null && getScrollX() <= minScroll() && minScroll() != 0;
        boolean rightOpen = mRightView != null && getScrollX() >= maxScroll() && maxScroll() != 0;
        if (leftOpen != mLeftOpen || rightOpen != mRightOpen) {
            mLeftOpen = leftOpen;
            mRightOpen = rightOpen;
            for (OnSlideChangedListener l : new ArrayList<>(mListeners)) {
                l.onSlideChanged(this, leftOpen, rightOpen);
            }
        }
    }
}
