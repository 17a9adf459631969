// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (1.x not served; the served 2.x kernel is built on the old support library and does not link with androidx): pull down to refresh, pull up (or scroll to the end) to load more, with a text header and footer built in code.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.NestedScrollingChild;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int ANIMATION_DURATION = 300;
    /** The least time the refreshing or loading state is shown. */
    private static final int MIN_OPEN_TIME = 300;
    /** How long "finished" stays on the header or footer before it closes. */
    private static final int FINISH_SHOW_TIME = 300;
    private static final float DRAG_RATE = 0.5f;

    private final TextView mHeaderView;
    private final TextView mFooterView;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;
    private View mContentView;
    private View mTouchTarget;
    private RecyclerView mHookedList;

    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private ValueAnimator mAnimator;
    private long mLastOpenTime;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mNoMoreData = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private float mDownY;
    private float mDragStartY;
    private boolean mDraggingDown;
    private boolean mDraggingUp;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(60);
        mFooterHeight = dp(50);
        mHeaderView = buildLabel(context);
        mFooterView = buildLabel(context);
        addView(mHeaderView);
        addView(mFooterView);
        readAttributes(attrs);
        updateHeaderText();
        updateFooterText();
    }

    /** Reads the srl* switches a layout file may set (by name, as the library's attributes are not declared here). */
    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("srlEnableRefresh".equals(name)) {
                mEnableRefresh = attrs.getAttributeBooleanValue(i, mEnableRefresh);
            } else if ("srlEnableLoadMore".equals(name)) {
                mEnableLoadMore = attrs.getAttributeBooleanValue(i, mEnableLoadMore);
                mManualLoadMore = true;
            } else if ("srlEnableAutoLoadMore".equals(name)) {
                mEnableAutoLoadMore = attrs.getAttributeBooleanValue(i, mEnableAutoLoadMore);
            }
        }
    }

    private TextView buildLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.GRAY);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return label;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Setting a load-more listener turns load-more on, unless the layout switched it off. */
    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateFooterText();
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(remainingOpenTime(), true, null);
    }

    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(remainingOpenTime(), success, null);
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        return finishRefresh(remainingOpenTime(), true, Boolean.TRUE);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(remainingOpenTime(), true, false);
    }

    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(remainingOpenTime(), success, false);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(remainingOpenTime(), true, true);
    }

    private int remainingOpenTime() {
        long passed = System.currentTimeMillis() - mLastOpenTime;
        return (int) Math.max(0, Math.min(MIN_OPEN_TIME, MIN_OPEN_TIME - passed));
    }

    /** Ends a refresh: shows "finished" a moment, then closes the header. noMoreData (when not null) also sets the no-more-data mark. */
    private RefreshLayout finishRefresh(int delayed, final boolean success, final Boolean noMoreData) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing) {
                    setState(RefreshState.RefreshFinish);
                    mHeaderView.setText(success ? "刷新完成" : "刷新失败");
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animateSpinner(0, RefreshState.None);
                        }
                    }, FINISH_SHOW_TIME);
                }
                if (noMoreData != null) {
                    setNoMoreData(noMoreData);
                }
            }
        }, delayed);
        return this;
    }

    /** Ends a load-more: shows "finished" a moment, then closes the footer and scrolls the new rows into its place. */
    private RefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Loading) {
                    setState(RefreshState.LoadFinish);
                    if (noMoreData) {
                        setNoMoreData(true);
                    } else {
                        mFooterView.setText(success ? "加载完成" : "加载失败");
                    }
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            View target = findScrollTarget(mContentView);
                            int spinner = mSpinner;
                            animateSpinner(0, RefreshState.None);
                            if (success && spinner < 0 && target != null && target.canScrollVertically(1)) {
                                target.scrollBy(0, -spinner);
                            }
                        }
                    }, FINISH_SHOW_TIME);
                } else if (noMoreData) {
                    setNoMoreData(true);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        setState(RefreshState.PullDownToRefresh);
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mNoMoreData) {
            return false;
        }
        setState(RefreshState.PullUpToLoad);
        post(new Runnable() {
            @Override
            public void run() {
                startLoadMore();
            }
        });
        return true;
    }

    // ---- states ----

    private void setState(RefreshState state) {
        mState = state;
        updateHeaderText();
        updateFooterText();
    }

    private void updateHeaderText() {
        switch (mState) {
            case ReleaseToRefresh:
                mHeaderView.setText("释放立即刷新");
                break;
            case Refreshing:
                mHeaderView.setText("正在刷新...");
                break;
            case RefreshFinish:
                break;
            default:
                mHeaderView.setText("下拉可以刷新");
                break;
        }
    }

    private void updateFooterText() {
        if (mNoMoreData) {
            mFooterView.setText("没有更多数据了");
            return;
        }
        switch (mState) {
            case ReleaseToLoad:
                mFooterView.setText("释放立即加载");
                break;
            case Loading:
                mFooterView.setText("正在加载...");
                break;
            case LoadFinish:
                break;
            default:
                mFooterView.setText("上拉加载更多");
                break;
        }
    }

    private void startRefresh() {
        mLastOpenTime = System.currentTimeMillis();
        setState(RefreshState.Refreshing);
        animateSpinner(mHeaderHeight, null);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mLastOpenTime = System.currentTimeMillis();
        setState(RefreshState.Loading);
        animateSpinner(-mFooterHeight, null);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    // ---- moving the content ----

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mContentView != null) {
            mContentView.setTranslationY(spinner);
        }
        mHeaderView.setTranslationY(spinner);
        mFooterView.setTranslationY(spinner);
    }

    /** Animates the offset to target; endState (when not null) is set when it gets there. */
    private void animateSpinner(int target, final RefreshState endState) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled && endState != null) {
                    setState(endState);
                }
            }
        });
        mAnimator.start();
    }

    // ---- touch ----

    private boolean canPullDown() {
        View target = mTouchTarget != null ? mTouchTarget : mContentView;
        return mEnableRefresh && (target == null || !target.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View target = mTouchTarget != null ? mTouchTarget : mContentView;
        return mEnableLoadMore && (target == null || !target.canScrollVertically(1));
    }

    private boolean startDragIfNeeded(float y) {
        if (mDraggingDown || mDraggingUp) {
            return true;
        }
        if (mState != RefreshState.None || !isEnabled()) {
            return false;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && canPullDown()) {
            mDraggingDown = true;
            mDragStartY = mDownY + mTouchSlop;
            setState(RefreshState.PullDownToRefresh);
        } else if (dy < -mTouchSlop && canPullUp()) {
            mDraggingUp = true;
            mDragStartY = mDownY - mTouchSlop;
            setState(RefreshState.PullUpToLoad);
        }
        return mDraggingDown || mDraggingUp;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDraggingDown = false;
                mDraggingUp = false;
                mTouchTarget = findScrollTargetAt(mContentView, ev.getX(), ev.getY());
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfNeeded(ev.getY());
            default:
                return mDraggingDown || mDraggingUp;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDraggingDown = false;
                mDraggingUp = false;
                mTouchTarget = findScrollTargetAt(mContentView, ev.getX(), ev.getY());
                return isEnabled() && mState == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                if (!startDragIfNeeded(ev.getY())) {
                    return true;
                }
                float offset = (ev.getY() - mDragStartY) * DRAG_RATE;
                if (mDraggingDown) {
                    int spinner = (int) Math.max(0, Math.min(offset, mHeaderHeight * 2.5f));
                    moveSpinner(spinner);
                    setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    int spinner = (int) Math.min(0, Math.max(offset, -mFooterHeight * 2.5f));
                    moveSpinner(spinner);
                    setState(-spinner >= mFooterHeight && !mNoMoreData ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean dragging = mDraggingDown || mDraggingUp;
                mDraggingDown = false;
                mDraggingUp = false;
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else if (dragging) {
                    animateSpinner(0, RefreshState.None);
                }
                return dragging;
            default:
                return true;
        }
    }

    private static boolean isScrollable(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView
                || view instanceof NestedScrollingChild;
    }

    /** The scrollable view under the point (x, y in this layout), else the content's first scrollable view. */
    private View findScrollTargetAt(View view, float x, float y) {
        if (view == null) {
            return null;
        }
        View found = findScrollTargetAt(view, x - view.getLeft() - view.getTranslationX(), y - view.getTop() - view.getTranslationY(), true);
        return found != null ? found : findScrollTarget(view);
    }

    private View findScrollTargetAt(View view, float x, float y, boolean root) {
        if (!root && (x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight() || view.getVisibility() != VISIBLE)) {
            return null;
        }
        if (isScrollable(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                View found = findScrollTargetAt(child, x + view.getScrollX() - child.getLeft() - child.getTranslationX(),
                        y + view.getScrollY() - child.getTop() - child.getTranslationY(), false);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findScrollTarget(View view) {
        if (view == null || isScrollable(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollTarget(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolling the list to its end loads more by itself, as the library does by default. */
    private void hookAutoLoadMore() {
        View target = findScrollTarget(mContentView);
        if (!(target instanceof RecyclerView) || target == mHookedList) {
            return;
        }
        mHookedList = (RecyclerView) target;
        mHookedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && mEnableAutoLoadMore && mLoadMoreListener != null && !recyclerView.canScrollVertically(1)) {
                    autoLoadMore();
                }
            }
        });
    }

    // ---- layout ----

    private View findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != mHeaderView && child != mFooterView && mContentView == null) {
            mContentView = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContentView) {
            mContentView = findContent();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mContentView != null && mContentView.getVisibility() != GONE) {
            measureChildWithMargins(mContentView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContentView.getLayoutParams();
            width = mContentView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = mContentView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int labelWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        mHeaderView.measure(labelWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        mFooterView.measure(labelWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mContentView && child != mHeaderView && child != mFooterView && child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView || child == mFooterView || child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        mHeaderView.layout(0, getPaddingTop() - mHeaderHeight, width, getPaddingTop());
        mFooterView.layout(0, height - getPaddingBottom(), width, height - getPaddingBottom() + mFooterHeight);
        hookAutoLoadMore();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
