package com.dratelor.doushu.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;
import java.util.List;

/**
 * Fixed pages with a title each; titles[i] names fragments[i].
 */
public class MyPagerAdapter extends PagerFragmentAdapter {

    public MyPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm, Arrays.asList(titles), fragments);
    }
}
