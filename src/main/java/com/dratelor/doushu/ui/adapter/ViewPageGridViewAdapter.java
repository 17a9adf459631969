/*
 * ViewPager adapter over a list of pages that already exist as views. Each page's View serves as
 * its own key, so instantiateItem returns the view and isViewFromObject compares by identity. The
 * constructor stores the caller's list reference.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPageGridViewAdapter extends PagerAdapter {
    private List<View> mGiftListView = new ArrayList<>();
    public ViewPageGridViewAdapter(List<View> mGiftListView){
        this.mGiftListView = mGiftListView;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGiftListView.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A View can have only one parent, and addView throws IllegalStateException if it still
        // has one, so the page is first detached from wherever it was shown before.
        if(mGiftListView.get(position).getParent() != null) {
            ((ViewGroup) mGiftListView.get(position).getParent()).removeView(mGiftListView.get(position));
        }
        container.addView(mGiftListView.get(position));
        return mGiftListView.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // When the list is empty, POSITION_NONE makes the pager drop every page it holds on the
        // next notifyDataSetChanged; otherwise the default POSITION_UNCHANGED keeps current pages
        // in place.
        if(mGiftListView != null && mGiftListView.size() == 0){
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
