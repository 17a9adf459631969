// Stand-in for vlayout's BaseLayoutHelper (served vlayout does not link with androidx): a block with an optional background color.
package com.alibaba.android.vlayout.layout;

public abstract class BaseLayoutHelper extends MarginLayoutHelper {

    private int mBgColor;

    /** Painted behind the block, padding included, margins left out. */
    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
    }

    @Override
    public int getBgColor() {
        return mBgColor;
    }
}
