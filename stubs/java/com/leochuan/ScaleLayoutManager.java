// Stand-in for ViewPagerLayoutManager's ScaleLayoutManager (com.leochuan, not served): a horizontal row of same-sized items, any of which can sit in the centre; items shrink and fade with their distance from the centre.
package com.leochuan;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ScaleLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    private final int mItemSpace;
    private float mMinScale = 0.8f;
    private float mMinAlpha = 1f;
    private float mOffset;
    private int mItemWidth;
    private int mItemHeight;
    private int mPendingPosition = RecyclerView.NO_POSITION;
    private RecyclerView mRecyclerView;

    public ScaleLayoutManager(Context context, int itemSpace) {
        mItemSpace = itemSpace;
    }

    /**
     * Scale of an item one place (or more) away from the centre.
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
        requestLayout();
    }

    /**
     * Alpha of an item one place (or more) away from the centre.
     */
    public void setMinAlpha(float minAlpha) {
        mMinAlpha = minAlpha;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        mRecyclerView = null;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int interval() {
        return mItemWidth + mItemSpace;
    }

    private float maxOffset() {
        return Math.max(0, (getItemCount() - 1) * interval());
    }

    /**
     * The adapter position nearest the centre.
     */
    public int getCurrentPosition() {
        if (interval() <= 0 || getItemCount() == 0) {
            return 0;
        }
        return Math.max(0, Math.min(getItemCount() - 1, Math.round(mOffset / interval())));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
            return;
        }
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        mItemWidth = getDecoratedMeasuredWidth(first);
        mItemHeight = getDecoratedMeasuredHeight(first);
        recycler.recycleView(first);
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            mOffset = mPendingPosition * interval();
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        mOffset = Math.max(0, Math.min(maxOffset(), mOffset));
        layoutItems(recycler);
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth();
        float center = width / 2f;
        int interval = interval();
        for (int i = 0; i < getItemCount(); i++) {
            float itemCenter = center + i * interval - mOffset;
            if (itemCenter + mItemWidth / 2f < 0 || itemCenter - mItemWidth / 2f > width) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            int left = (int) (itemCenter - w / 2f);
            int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
            layoutDecorated(view, left, top, left + w, top + h);
            float fraction = interval <= 0 ? 0 : Math.min(1f, Math.abs(itemCenter - center) / interval);
            float scale = 1f - (1f - mMinScale) * fraction;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setAlpha(1f - (1f - mMinAlpha) * fraction);
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        float target = Math.max(0, Math.min(maxOffset(), mOffset + dx));
        int consumed = Math.round(target - mOffset);
        mOffset = target;
        layoutItems(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        recyclerView.smoothScrollBy(Math.round(position * interval() - mOffset), 0);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        float distance = targetPosition * interval() - mOffset;
        return new PointF(Math.signum(distance), 0);
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return Math.round(mOffset);
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return Math.max(1, interval());
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return Math.round(maxOffset()) + Math.max(1, interval());
    }
}
