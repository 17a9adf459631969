package com.dratelor.doushu.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pages and tab titles from two lists the caller fills later and then notifies.
 */
public class MyFragmentPagerAdapter extends PagerFragmentAdapter {

    public MyFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, titles, fragments);
    }
}
