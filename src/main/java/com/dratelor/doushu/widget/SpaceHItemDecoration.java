package com.dratelor.doushu.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap between the items of a horizontal list: space after each item but the last.
 */
public class SpaceHItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SpaceHItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.right = mSpace;
        }
    }
}
