// Stand-in for vlayout's StaggeredGridLayoutHelper (served vlayout does not link with androidx): items in lanes columns with a gap; here laid out as rows of lanes cells (each row as high as its tallest item).
package com.alibaba.android.vlayout.layout;

public class StaggeredGridLayoutHelper extends BaseLayoutHelper {

    private final int mLanes;
    private int mHGap;
    private int mVGap;

    public StaggeredGridLayoutHelper(int lanes) {
        this(lanes, 0);
    }

    public StaggeredGridLayoutHelper(int lanes, int gap) {
        mLanes = Math.max(1, lanes);
        setGap(gap);
    }

    private void setGap(int gap) {
        setHGap(gap);
        setVGap(gap);
    }

    public void setHGap(int hGap) {
        mHGap = Math.max(0, hGap);
    }

    public void setVGap(int vGap) {
        mVGap = Math.max(0, vGap);
    }

    @Override
    public int getColumnCount() {
        return mLanes;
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
