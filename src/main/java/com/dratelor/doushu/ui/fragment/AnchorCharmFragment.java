/*
 * Shows three ranking pages in a ViewPager kept in step with a segmented tab bar. initView builds
 * one RankFragment for each of the first three entries of the rank_tab_item array and attaches a
 * pager adapter over that list. It then wires tab selection to the pager and page selection back
 * to the tabs, so either control moves the other.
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
 * 主播魅力
 *
 */
public class AnchorCharmFragment extends BaseFragment {

    @BindView(R.id.stl_crunchies)
    SegmentTabLayout stlCrunchies;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * The titles are fixed here while the fragments come from the string array, so both must stay
     * three long; getPageTitle indexes this array by pager position.
     */
    private String[] mTitles = {"日榜", "周榜", "月榜"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    @Override
    protected void initView() {
        String[] stringArray = getResources().getStringArray(R.array.rank_tab_item);

        // Only the first three array entries are used; an array shorter than three throws
        // ArrayIndexOutOfBoundsException.
        mFragments.add(RankFragment.newInstance(stringArray[0]));
        mFragments.add(RankFragment.newInstance(stringArray[1]));
        mFragments.add(RankFragment.newInstance(stringArray[2]));

        //初始化值
        vp.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        //数据
        stlCrunchies.setTabData(mTitles);
        //事件
        stlCrunchies.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                stlCrunchies.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp.setCurrentItem(0);
        // A limit of 3 is more than the two other pages, so all pages stay alive and switching
        // tabs does not recreate a rank page.
        vp.setOffscreenPageLimit(3);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_charm;
    }

    /**
     * Returns the prebuilt instances in mFragments instead of creating a new fragment for each
     * position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int pos) {
            return mFragments.get(pos);
        }

    }
}
