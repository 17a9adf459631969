// Stand-in for vlayout's MarginLayoutHelper (served vlayout does not link with androidx): margins outside and padding inside a block.
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

import com.alibaba.android.vlayout.LayoutHelper;

public abstract class MarginLayoutHelper extends LayoutHelper {

    protected int mPaddingLeft;
    protected int mPaddingRight;
    protected int mPaddingTop;
    protected int mPaddingBottom;
    protected int mMarginLeft;
    protected int mMarginRight;
    protected int mMarginTop;
    protected int mMarginBottom;

    public void setPadding(int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        mPaddingLeft = leftPadding;
        mPaddingRight = rightPadding;
        mPaddingTop = topPadding;
        mPaddingBottom = bottomPadding;
    }

    public void setMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        mMarginLeft = leftMargin;
        mMarginTop = topMargin;
        mMarginRight = rightMargin;
        mMarginBottom = bottomMargin;
    }

    public void setMarginTop(int marginTop) {
        mMarginTop = marginTop;
    }

    public void setMarginBottom(int marginBottom) {
        mMarginBottom = marginBottom;
    }

    @Override
    public Rect getMargins() {
        return new Rect(mMarginLeft, mMarginTop, mMarginRight, mMarginBottom);
    }

    protected int getHGap() {
        return 0;
    }

    protected int getVGap() {
        return 0;
    }

    /**
     * Rows of getColumnCount() cells (the last row's cells widen to fill it); outer edges get
     * margin + padding, inner edges the gaps, and every cell of a row keeps the same content width.
     */
    @Override
    public void getItemOffsets(Rect outRect, int localIndex, int itemCount) {
        int columns = Math.max(1, getColumnCount());
        int row = localIndex / columns;
        int lastRow = (itemCount - 1) / columns;
        int cells = row == lastRow ? itemCount - lastRow * columns : columns;
        int column = localIndex - row * columns;
        int outerLeft = mMarginLeft + mPaddingLeft;
        int outerRight = mMarginRight + mPaddingRight;
        float extra = outerLeft + outerRight + (cells - 1) * getHGap();
        float share = extra / cells;
        int left = Math.round(outerLeft + column * getHGap() - column * share);
        outRect.left = left;
        outRect.right = Math.round(share) - left;
        outRect.top = row == 0 ? mMarginTop + mPaddingTop : getVGap();
        outRect.bottom = row == lastRow ? mPaddingBottom + mMarginBottom : 0;
    }
}
