/*
 * ViewPager adapter whose pages are views supplied through setData; the page View itself is the
 * key returned by instantiateItem and matched by identity in isViewFromObject. Before setData is
 * called, the list is empty and the pager shows no pages.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPage_PackageGridViewAdapter extends PagerAdapter {
    private List<View> mPackageListView = new ArrayList<>();

    /**
     * Stores the caller's list reference rather than a copy, then tells the pager to recount and
     * reposition its pages.
     */
    public void setData(List<View> mGiftListView) {
        this.mPackageListView = mGiftListView;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPackageListView.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A View can belong to only one parent, and addView throws IllegalStateException
        // otherwise, so a page still attached to an earlier container is removed from it first.
        if(mPackageListView.get(position).getParent() != null) {
            ((ViewGroup) mPackageListView.get(position).getParent()).removeView(mPackageListView.get(position));
        }
        container.addView(mPackageListView.get(position));
        return mPackageListView.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // An empty list returns POSITION_NONE so every page held by the pager is removed; in all
        // other cases existing pages keep their positions.
        if(mPackageListView != null && mPackageListView.size() == 0){
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
