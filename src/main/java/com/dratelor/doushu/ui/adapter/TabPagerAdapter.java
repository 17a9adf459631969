/*
 * Supplies a ViewPager with a fixed number of pages. Each page's fragment comes from a
 * caller-installed listener, and each title comes from a required list, with an optional suffix
 * from a second list. Both constructors reject a null or empty title list and a non-positive
 * count, so the page count is set once and never changes. destroyItem forwards to the superclass
 * only when the flag is set, and saveState returns null, so by default the adapter neither removes
 * nor saves fragments. setListener must be called before the pager first asks for a page, because
 * getItem calls the listener directly.
 */
package com.dratelor.doushu.ui.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Returned by getCount regardless of list sizes, so the title list must hold at least this
     * many entries or getPageTitle throws for the higher positions.
     */
    private final int PAGE_COUNT;


    private List<String> list;
    /**
     * Starts empty so titles are plain until setData supplies suffixes; setData may also replace
     * it with null, which getPageTitle treats like empty.
     */
    private List<String> mList = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm, int pageCount, List<String> list) {
        super(fm);
        if (list == null || list.isEmpty()) {
            throw new ExceptionInInitializerError("list can't be null or empty");
        }
        if (pageCount <= 0) {
            throw new ExceptionInInitializerError("count value error");
        }
        this.PAGE_COUNT = pageCount;
        this.list = list;
    }

    /**
     * Stays false when the three-argument constructor is used, which turns destroyItem into a
     * no-op.
     */
    private boolean distroyitem;

    public TabPagerAdapter(FragmentManager fm, int pageCount, List<String> list, boolean distroyitem) {
        super(fm);
        this.distroyitem = distroyitem;
        if (list == null || list.isEmpty()) {
            throw new ExceptionInInitializerError("list can't be null or empty");
        }
        if (pageCount <= 0) {
            throw new ExceptionInInitializerError("count value error");
        }
        this.PAGE_COUNT = pageCount;
        this.list = list;
    }

    public TabPagerListener listener;

    public void setListener(TabPagerListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the suffix list and refreshes the pager so the titles are recomputed; when
     * non-empty it must be at least as long as the page count.
     */
    public void setData(List<String> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public interface TabPagerListener {
        Fragment getFragment(int position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only with the flag set does the superclass remove the page's fragment; otherwise
        // off-screen fragments remain in the FragmentManager.
        if (distroyitem) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no fragment states are saved for the pager to restore later.
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        // A new or cached fragment comes entirely from the listener; a null listener here throws a
        // NullPointerException.
        return listener.getFragment(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With a suffix list, title and suffix are joined by a tab, for example "Video" and "12"
        // give "Video\t12"; otherwise only the title is returned.
        if (mList != null && mList.size() > 0) {
            return list.get(position) + "\t" + mList.get(position);
        }
        return list.get(position);
    }
}
