// Stand-in for ViewPagerLayoutManager's ScrollHelper (com.leochuan, not served): scrolls a list smoothly until a given item view sits in its centre.
package com.leochuan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollHelper {

    public static void smoothScrollToTargetView(RecyclerView recyclerView, View targetView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null || targetView == null) {
            return;
        }
        // the item view itself, even when a view inside it was given
        View itemView = recyclerView.findContainingItemView(targetView);
        if (itemView == null) {
            return;
        }
        int itemCenterX = (layoutManager.getDecoratedLeft(itemView) + layoutManager.getDecoratedRight(itemView)) / 2;
        int itemCenterY = (layoutManager.getDecoratedTop(itemView) + layoutManager.getDecoratedBottom(itemView)) / 2;
        int dx = layoutManager.canScrollHorizontally() ? itemCenterX - recyclerView.getWidth() / 2 : 0;
        int dy = layoutManager.canScrollVertically() ? itemCenterY - recyclerView.getHeight() / 2 : 0;
        recyclerView.smoothScrollBy(dx, dy);
    }
}
