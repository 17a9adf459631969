// Stand-in for ViewPagerLayoutManager's CenterSnapHelper (com.leochuan, not served): after a drag or a fling the nearest item (one item per fling) settles in the centre of the list.
package com.leochuan;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CenterSnapHelper extends LinearSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof ScaleLayoutManager) || layoutManager.getItemCount() == 0) {
            return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        }
        int current = ((ScaleLayoutManager) layoutManager).getCurrentPosition();
        int target = velocityX > 0 ? current + 1 : velocityX < 0 ? current - 1 : current;
        return Math.max(0, Math.min(layoutManager.getItemCount() - 1, target));
    }
}
