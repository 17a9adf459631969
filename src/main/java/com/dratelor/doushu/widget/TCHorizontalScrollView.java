package com.dratelor.doushu.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontal strip (the beauty filters) whose items come from an Adapter, laid out in one
 * LinearLayout, the first child. setClicked scrolls the given item into the middle.
 */
public class TCHorizontalScrollView extends HorizontalScrollView {

    private final LinearLayout mContainer;
    private Adapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public TCHorizontalScrollView(Context context) {
        this(context, null);
    }

    public TCHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        fillViews();
    }

    private void fillViews() {
        mContainer.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            mContainer.addView(mAdapter.getView(i, null, mContainer));
        }
    }

    /**
     * Scrolls item position into view, centred where the strip allows.
     */
    public void setClicked(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                if (position < 0 || position >= mContainer.getChildCount()) {
                    return;
                }
                View child = mContainer.getChildAt(position);
                int x = child.getLeft() + child.getWidth() / 2 - getWidth() / 2;
                smoothScrollTo(Math.max(0, x), 0);
            }
        });
    }
}
