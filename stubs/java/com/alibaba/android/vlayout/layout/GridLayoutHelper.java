// Stand-in for vlayout's GridLayoutHelper (served vlayout does not link with androidx): rows of spanCount equal cells with gaps; a short last row's cells widen to fill it.
package com.alibaba.android.vlayout.layout;

public class GridLayoutHelper extends BaseLayoutHelper {

    private int mSpanCount;
    private int mHGap;
    private int mVGap;

    public GridLayoutHelper(int spanCount) {
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    @Override
    public int getColumnCount() {
        return mSpanCount;
    }

    public void setHGap(int hGap) {
        mHGap = Math.max(0, hGap);
    }

    public void setVGap(int vGap) {
        mVGap = Math.max(0, vGap);
    }

    @Override
    protected int getHGap() {
        return mHGap;
    }

    @Override
    protected int getVGap() {
        return mVGap;
    }
}
