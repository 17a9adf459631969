package com.dratelor.doushu.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dratelor.doushu.base.BaseFragment;

import java.util.List;

/**
 * Pages with a title each; titles[i] names fragments[i].
 */
public class TitlePagerAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> mFragments;
    private final String[] mTitles;

    public TitlePagerAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        // The old behaviour, so BaseFragment pages learn through setUserVisibleHint that they show.
        super(fm);
        mFragments = fragments;
        mTitles = titles;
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
        return mTitles[position];
    }
}
