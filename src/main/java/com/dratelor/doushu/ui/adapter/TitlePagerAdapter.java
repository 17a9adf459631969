package com.dratelor.doushu.ui.adapter;

import androidx.fragment.app.FragmentManager;

import com.dratelor.doushu.base.BaseFragment;

import java.util.List;

/**
 * Fixed pages with a title each; titles[i] names fragments[i].
 */
public class TitlePagerAdapter extends MyPagerAdapter {

    public TitlePagerAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
