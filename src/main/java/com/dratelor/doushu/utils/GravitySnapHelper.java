package com.dratelor.doushu.utils;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so the first visible item lines up with the given edge
 * (Gravity.START etc.). With page scrolling on, a fling moves by one page of setColumn columns
 * (a column of a grid holds spanCount items) instead of by the fling's distance.
 */
public class GravitySnapHelper extends com.github.rubensousa.gravitysnaphelper.GravitySnapHelper {
    private int mColumn = 1;
    private boolean mCanPageScroll;

    public GravitySnapHelper(int gravity) {
        super(gravity);
    }

    /**
     * Columns a page holds.
     */
    public void setColumn(int column) {
        mColumn = Math.max(1, column);
    }

    public void setCanPageScroll(boolean canPageScroll) {
        mCanPageScroll = canPageScroll;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!mCanPageScroll) {
            return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        }
        View snapView = findSnapView(layoutManager);
        int itemCount = layoutManager.getItemCount();
        if (snapView == null || itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        int span = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
        int column = layoutManager.getPosition(snapView) / span;
        if (velocity > 0) {
            column += mColumn;
        } else if (velocity < 0) {
            column -= mColumn;
        }
        int lastColumn = (itemCount - 1) / span;
        return Math.max(0, Math.min(column, lastColumn)) * span;
    }
}
