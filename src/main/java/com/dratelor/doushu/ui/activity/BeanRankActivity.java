/*
 * Shows day, week and month ranking pages in a ViewPager, each a MilletContributionNewFragment
 * built with one tab key from R.array.rank_tab_item plus the "flag" and "userId" extras. The
 * segment tab bar and the pager keep each other in step: picking a tab moves the pager, and a page
 * change selects the matching tab. The back icon closes the screen, and the right icon opens a
 * help page whose URL is read from the "init" preferences.
 */
package com.dratelor.doushu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.ui.fragment.MilletContributionNewFragment;
import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class BeanRankActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.stl_mini)
    SegmentTabLayout stlMini;
    @BindView(R.id.vp)
    ViewPager vp;
    private String flag;
    private String anchorUid;
    /**
     * Indexed by page position in getPageTitle, so it needs as many entries as mFragments (three
     * each).
     */
    private String[] mTitles = {"日榜", "周榜", "月榜"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        flag = bundle.getString("flag");
        anchorUid = bundle.getString("userId");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // 设置共同属性
        mImmersionBar.titleBar(R.id.toolbar)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleTxt.setText(R.string.millet_contribution_list);
        // Only entries 0–2 are used, so the array needs at least three.
        String[] rank_tab_item = getResources().getStringArray(R.array.rank_tab_item);
        mFragments.add(MilletContributionNewFragment.newInstance(rank_tab_item[0] , flag , anchorUid));
        mFragments.add(MilletContributionNewFragment.newInstance(rank_tab_item[1] ,flag, anchorUid));
        mFragments.add(MilletContributionNewFragment.newInstance(rank_tab_item[2] , flag, anchorUid));

        // The adapter reads mFragments, so the list is filled before it is set.
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        stlMini.setTabData(mTitles);
        //小菜单
        stlMini.setOnTabSelectListener(new OnTabSelectListener() {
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
                stlMini.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp.setCurrentItem(0);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // rebuild fragments.
        vp.setOffscreenPageLimit(3);
    }


    /**
     * Both ids are wired to this method by the binding class.
     */
    @OnClick({R.id.iv_back, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_title_right:
                // Unlike the income screen, no query is appended to this URL.
                String url = SPUtils.getInstance("init").getString("charm_desc");
                JsToJumpUtil.getInstance().JsTo(url, this, "", false);
                break;
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_beanrank;
    }

    /**
     * An inner, non-static class, so it can read the activity's mFragments and mTitles.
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
