package com.dratelor.doushu.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives a view a "width" property (its layout width) so ObjectAnimator.ofInt can animate it.
 */
public class ViewWidthWrapper {

    private final View mTarget;

    public ViewWidthWrapper(View target) {
        mTarget = target;
    }

    public int getWidth() {
        ViewGroup.LayoutParams lp = mTarget.getLayoutParams();
        if (lp != null && lp.width >= 0) {
            return lp.width;
        }
        return mTarget.getWidth();
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams lp = mTarget.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.width = width;
        mTarget.setLayoutParams(lp);
    }
}
