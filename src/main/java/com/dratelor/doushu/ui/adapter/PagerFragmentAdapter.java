package com.dratelor.doushu.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages with their tab titles from two lists the caller holds (and may fill later, then notify);
 * position i of each list is the same page.
 */
public class PagerFragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends CharSequence> mTitles;
    private final List<? extends Fragment> mFragments;

    public PagerFragmentAdapter(FragmentManager fm, List<? extends CharSequence> titles, List<? extends Fragment> fragments) {
        // The old behaviour, so BaseFragment pages learn through setUserVisibleHint that they show.
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < mTitles.size() ? mTitles.get(position) : null;
    }
}
