// Stand-in for vlayout's LayoutHelper (the served vlayout 1.2.40 is built on the old support RecyclerView and does not link with androidx): how one sub-adapter's block of rows is laid out; DelegateAdapter gives it its range of positions.
package com.alibaba.android.vlayout;

import android.graphics.Rect;

public abstract class LayoutHelper {

    private int mRangeStart = -1;
    private int mRangeEnd = -1;

    /** Positions [start, end] of the whole list that belong to this helper. */
    public void setRange(int start, int end) {
        mRangeStart = start;
        mRangeEnd = end;
    }

    public boolean isInRange(int position) {
        return mRangeStart >= 0 && position >= mRangeStart && position <= mRangeEnd;
    }

    public int getRangeStart() {
        return mRangeStart;
    }

    public int getItemCount() {
        return mRangeStart < 0 ? 0 : mRangeEnd - mRangeStart + 1;
    }

    /** How many columns the block's rows have. */
    public int getColumnCount() {
        return 1;
    }

    /** Margins, padding and gaps around the item at local index (within the block). */
    public abstract void getItemOffsets(Rect outRect, int localIndex, int itemCount);

    /** The block's background color (0: none) and the margin edges left out of it. */
    public int getBgColor() {
        return 0;
    }

    public Rect getMargins() {
        return new Rect();
    }
}
