package com.dratelor.doushu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dratelor.doushu.entity.response.bean.LiveGiftBean;
import com.dratelor.doushu.ui.adapter.GridViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift grid in pages of two rows of four, swiped sideways. The cells are drawn by
 * GridViewAdapter (type 0 shows the price, 1 the count of a package item); a selected gift's cell
 * is shown selected. Clicks report the position in the whole list.
 */
public class PageGridView<T extends LiveGiftBean> extends ViewPager {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int COLUMNS = 4;
    private static final int PAGE_SIZE = 8;

    private final List<T> mData = new ArrayList<>();
    private int mType;
    private OnItemClickListener mOnItemClickListener;
    private final PagesAdapter mPagesAdapter = new PagesAdapter();

    public PageGridView(Context context) {
        this(context, null);
    }

    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(mPagesAdapter);
    }

    public void setData(List<T> data, int type) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mType = type;
        int current = getCurrentItem();
        mPagesAdapter.notifyDataSetChanged();
        int pages = mPagesAdapter.getCount();
        if (current >= pages && pages > 0) {
            setCurrentItem(pages - 1, false);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wraps the height of the tallest page when the height is not fixed.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return (mData.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            GridView gridView = new GridView(container.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // All rows at full height, no inner scrolling.
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
                }
            };
            gridView.setNumColumns(COLUMNS);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setSelector(android.R.color.transparent);
            final int offset = page * PAGE_SIZE;
            List<LiveGiftBean> pageList = new ArrayList<LiveGiftBean>(mData.subList(offset, Math.min(mData.size(), offset + PAGE_SIZE)));
            gridView.setAdapter(new SelectedCellAdapter(new GridViewAdapter(container.getContext(), pageList, mType), pageList));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(offset + position);
                    }
                }
            });
            container.addView(gridView);
            return gridView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt on every data change.
            return POSITION_NONE;
        }
    }

    /**
     * Hands the cells to GridViewAdapter and marks the cell of a selected gift.
     */
    private static class SelectedCellAdapter extends BaseAdapter {
        private final GridViewAdapter mAdapter;
        private final List<LiveGiftBean> mItems;

        SelectedCellAdapter(GridViewAdapter adapter, List<LiveGiftBean> items) {
            mAdapter = adapter;
            mItems = items;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = mAdapter.getView(position, convertView, parent);
            view.setSelected(mItems.get(position).isSelected());
            return view;
        }
    }
}
