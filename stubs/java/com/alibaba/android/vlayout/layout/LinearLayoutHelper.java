// Stand-in for vlayout's LinearLayoutHelper (served vlayout does not link with androidx): one full-width row per item.
package com.alibaba.android.vlayout.layout;

public class LinearLayoutHelper extends BaseLayoutHelper {

    private int mDividerHeight;

    public LinearLayoutHelper() {
    }

    /** Space between rows. */
    public void setDividerHeight(int dividerHeight) {
        mDividerHeight = Math.max(0, dividerHeight);
    }

    @Override
    protected int getVGap() {
        return mDividerHeight;
    }
}
