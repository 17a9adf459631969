/*
 * Shows a user ranking screen as three pages of RankUserFragment in a ViewPager, with tab labels
 * for day, week and month. Tapping a tab moves the pager, and swiping moves the tab. initView
 * reads rank_tab_item for the fragment arguments, sets the adapter, and wires both listeners, so
 * it relies on the bound views already existing. The back icon finishes the activity. The right
 * icon hands the "charm_desc" string from the "init" preferences to JsToJumpUtil.
 */
package com.dratelor.doushu.ui.activity;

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
import com.dratelor.doushu.ui.fragment.RankUserFragment;
import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class NewWorldHeroesActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.stl_crunchies)
    SegmentTabLayout stlCrunchies;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private View mDecorView;
    /**
     * Set from rank_tab_item in initView; indices 0 to 2 are read, so the array needs three or
     * more entries.
     */
    private String[] type;

    /**
     * Labels for the tabs and for getPageTitle; keep the count equal to mFragments, since pages
     * are indexed into both.
     */
    private String[] mTitles = {"日榜", "周榜", "月榜"};
  /**
   * Populated once in initView before the adapter is attached; the adapter's count and items come
   * straight from this list.
   */
  private   ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).navigationBarColor(R.color.black).init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_new_user;
    }

    @Override
    protected void initView() {
        super.initView();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleTxt.setText("用户英雄榜");
        type = this.getResources().getStringArray(R.array.rank_tab_item);
        this.getResources().getStringArray(R.array.user_rank);

        // Page order follows insertion: page 0 receives type[0], page 1 type[1], page 2 type[2].
        mFragments.add(RankUserFragment.newInstance(type[0]));
        mFragments.add(RankUserFragment.newInstance(type[1]));
        mFragments.add(RankUserFragment.newInstance(type[2]));
        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        stlCrunchies.setTabData(mTitles);
        // The tab listener sets the pager page, and the page-change listener sets the tab, so both
        // controls always show the same index.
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
        // The limit counts pages on each side of the current one. With three pages, 3 covers them
        // all, so no fragment is torn down when switching.
        vp.setOffscreenPageLimit(3);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @OnClick({R.id.iv_back, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_title_right:
                // Reads the stored string under "charm_desc" and passes it with an empty second
                // string and false to JsToJumpUtil.
                JsToJumpUtil.getInstance().JsTo( SPUtils.getInstance("init").getString("charm_desc"), NewWorldHeroesActivity.this,"",false);

                break;
        }
    }

    /**
     * Returns the prebuilt fragments by position. FragmentPagerAdapter asks getItem only for a
     * position not yet held by the fragment manager.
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
            // Position must be 0 to 2, within mTitles.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
