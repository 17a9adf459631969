/*
 * Shows three user ranking lists as pages of a ViewPager under a segmented tab bar. Each page is a
 * RankUserFragment created with one entry of the rank_tab_item string array. Two listeners keep
 * the tab bar and the pager in step: choosing a tab moves the pager, and swiping the pager selects
 * the matching tab. Tab labels come from mTitles while the page fragments come from the resource
 * array, so both must list the pages in the same order.
 */
package com.dratelor.doushu.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseFragment;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 英雄榜
 */

public class WorldHeroesFragment extends BaseFragment {

    @BindView(R.id.stl_heroes)
    SegmentTabLayout stlHeroes;
    @BindView(R.id.vp_heroes)
    ViewPager vpHeroes;
    /**
     * Labels for the tab bar and the pager titles; must have at least as many entries as
     * mFragments, since getPageTitle indexes it by page position.
     */
    private String[] mTitles = new String[]{"日榜", "周榜", "月榜"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_world_heroes;
    }


    @Override
    protected void initView() {
        // The resource array must hold at least three entries, or titles[2] throws.
        String[] titles = getResources().getStringArray(R.array.rank_tab_item);
        mFragments.add(RankUserFragment.newInstance(titles[0]));
        mFragments.add(RankUserFragment.newInstance(titles[1]));
        mFragments.add(RankUserFragment.newInstance(titles[2]));

        vpHeroes.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        stlHeroes.setTabData(mTitles);
        stlHeroes.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpHeroes.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vpHeroes.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                stlHeroes.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vpHeroes.setCurrentItem(0);
        // With three pages the farthest neighbour is two away, so a limit of 3 keeps every ranking
        // page alive while swiping.
        vpHeroes.setOffscreenPageLimit(3);
    }


    /**
     * Serves the prebuilt fragments in mFragments; their count decides how many pages exist.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
