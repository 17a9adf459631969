/*
 * Shows a ranking screen with three pages of RankFragment in a ViewPager, with tab labels for day,
 * week and month. A SegmentTabLayout is kept in step with the pager in both directions. initView
 * builds the fragments from the rank_tab_item string array, installs the adapter, and wires both
 * sync listeners, so it must run after the bound views exist. The back icon finishes the activity.
 * The right icon passes the string stored under "charm_desc" in the "init" preferences to
 * JsToJumpUtil.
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
import com.dratelor.doushu.ui.fragment.RankFragment;
import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class NewAnchorCharmActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.stl_crunchies)
    SegmentTabLayout stlCrunchies;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Filled from rank_tab_item in initView; only indices 0 to 2 are used, so that array needs at
     * least three entries.
     */
    private String[] type;

    /**
     * Tab labels; getPageTitle indexes this array by pager position, so its length must match the
     * number of fragments.
     */
    private String[] mTitles = {"日榜", "周榜", "月榜"};
    /**
     * Filled once in initView before the adapter is set; the adapter reads this list directly for
     * count and items.
     */
    private  ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).navigationBarColor(R.color.black).init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_new_anchor;
    }

    @Override
    protected void initView() {
        super.initView();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleTxt.setText("主播魅力榜");
        type = this.getResources().getStringArray(R.array.rank_tab_item);
        this.getResources().getStringArray(R.array.user_rank);
        // Fragment order fixes page order: page 0 gets type[0], page 1 gets type[1], page 2 gets
        // type[2].
        mFragments.add(RankFragment.newInstance(type[0]));
        mFragments.add(RankFragment.newInstance(type[1]));
        mFragments.add(RankFragment.newInstance(type[2]));

        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        stlCrunchies.setTabData(mTitles);
        // Selecting a tab moves the pager, and the page-change listener below moves the tab back,
        // so swipes and taps show the same index.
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
        // ViewPager keeps up to this many pages on each side of the current one. With three pages,
        // from page 0 both page 1 and page 2 fall within range, so all three fragments stay
        // created.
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
                // The preference value is passed straight through as the target string, with an
                // empty second string and false as the last argument.
                JsToJumpUtil.getInstance().JsTo( SPUtils.getInstance("init").getString("charm_desc"), NewAnchorCharmActivity.this,"",false);
                break;
        }
    }



    /**
     * The fragments are created up front, so getItem returns the stored instance.
     * FragmentPagerAdapter calls getItem only for a position whose fragment the manager does not
     * already hold.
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
            // Valid only for position 0 to 2, the length of mTitles.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
