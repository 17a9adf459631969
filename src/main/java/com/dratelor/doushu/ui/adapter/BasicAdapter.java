package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items for grids of square cells: frameParams sizes a cell to a
 * quarter of the screen width.
 */
public abstract class BasicAdapter extends BaseAdapter {

    protected Context mContext;
    protected List<Object> mList = new ArrayList<>();
    protected FrameLayout.LayoutParams frameParams;

    public BasicAdapter(Context context) {
        mContext = context;
        int size = ScreenUtils.getScreenWidth() / 4;
        frameParams = new FrameLayout.LayoutParams(size, size);
    }

    /**
     * Replaces the items and redraws.
     */
    public void setList(List<?> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
