// Stand-in for vlayout's VirtualLayoutManager (the served vlayout 1.2.40 is built on the old support RecyclerView and does not link with androidx): a vertical grid whose rows follow the LayoutHelper owning each position (linear: full row, grid/staggered: its columns), with the helpers' margins, padding, gaps and background drawn by an item decoration.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VirtualLayoutManager extends GridLayoutManager {

    /** Divisible by every column count 1..4, so each block's cells get whole spans. */
    private static final int BASE_SPAN_COUNT = 12;

    private final List<LayoutHelper> mHelpers = new ArrayList<>();
    private final HelperDecoration mDecoration = new HelperDecoration();
    private int mRecycleOffset;

    public VirtualLayoutManager(Context context) {
        super(context, BASE_SPAN_COUNT, RecyclerView.VERTICAL, false);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return spanSizeAt(position);
            }
        });
    }

    /** Called by DelegateAdapter with each sub-adapter's helper, ranges already set. */
    public void setLayoutHelpers(List<LayoutHelper> helpers) {
        mHelpers.clear();
        if (helpers != null) {
            mHelpers.addAll(helpers);
        }
        int spanCount = BASE_SPAN_COUNT;
        for (LayoutHelper helper : mHelpers) {
            spanCount = lcm(spanCount, Math.max(1, helper.getColumnCount()));
        }
        if (spanCount != getSpanCount()) {
            setSpanCount(spanCount);
        }
    }

    private static int lcm(int a, int b) {
        int x = a;
        int y = b;
        while (y != 0) {
            int t = x % y;
            x = y;
            y = t;
        }
        return a / x * b;
    }

    private LayoutHelper findLayoutHelperByPosition(int position) {
        for (LayoutHelper helper : mHelpers) {
            if (helper.isInRange(position)) {
                return helper;
            }
        }
        return null;
    }

    private int spanSizeAt(int position) {
        int spanCount = getSpanCount();
        LayoutHelper helper = findLayoutHelperByPosition(position);
        if (helper == null) {
            return spanCount;
        }
        int columns = Math.max(1, helper.getColumnCount());
        int local = position - helper.getRangeStart();
        int count = helper.getItemCount();
        int lastRowStart = (count - 1) / columns * columns;
        int cells = local >= lastRowStart ? count - lastRowStart : columns;
        int column = local >= lastRowStart ? local - lastRowStart : local % columns;
        // Spread the whole row over its cells, so the next block starts on a new row.
        return spanCount * (column + 1) / cells - spanCount * column / cells;
    }

    /** Keeps this many extra pixels of rows laid out beyond each edge. */
    public void setRecycleOffset(int offset) {
        mRecycleOffset = offset;
    }

    @Override
    protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        extraLayoutSpace[0] += mRecycleOffset;
        extraLayoutSpace[1] += mRecycleOffset;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(mDecoration);
        view.addItemDecoration(mDecoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(mDecoration);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Helpers' spacing around items and their block backgrounds. */
    private class HelperDecoration extends RecyclerView.ItemDecoration {

        private final Paint mPaint = new Paint();
        private final Rect mBounds = new Rect();

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 0);
            int position = parent.getChildAdapterPosition(view);
            LayoutHelper helper = position == RecyclerView.NO_POSITION ? null : findLayoutHelperByPosition(position);
            if (helper != null) {
                helper.getItemOffsets(outRect, position - helper.getRangeStart(), helper.getItemCount());
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                LayoutHelper helper = position == RecyclerView.NO_POSITION ? null : findLayoutHelperByPosition(position);
                if (helper == null || helper.getBgColor() == 0) {
                    continue;
                }
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                Rect margins = helper.getMargins();
                int columns = Math.max(1, helper.getColumnCount());
                int local = position - helper.getRangeStart();
                int count = helper.getItemCount();
                int lastRowStart = (count - 1) / columns * columns;
                int column = local >= lastRowStart ? local - lastRowStart : local % columns;
                int cells = local >= lastRowStart ? count - lastRowStart : columns;
                if (local < columns) {
                    mBounds.top += margins.top;
                }
                if (local >= lastRowStart) {
                    mBounds.bottom -= margins.bottom;
                }
                if (column == 0) {
                    mBounds.left += margins.left;
                }
                if (column == cells - 1) {
                    mBounds.right -= margins.right;
                }
                mPaint.setColor(helper.getBgColor());
                c.drawRect(mBounds, mPaint);
            }
        }
    }

    public static class LayoutParams extends GridLayoutManager.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
