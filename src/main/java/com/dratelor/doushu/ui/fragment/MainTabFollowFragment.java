/*
 * Shows the follow tab of the main screen: a ViewPager of child pages under a MagicIndicator tab
 * strip, with a search button and a contacts link in the top bar. Tab titles come from the
 * follow_tab string array. TabPagerAdapter asks this fragment for each page through getFragment.
 * initView and initClickListener both read the bound views and mActivity, so they depend on view
 * binding and onAttach having run first.
 */
package com.dratelor.doushu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.ui.activity.ContactsTabActivity;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.SearchActivity;
import com.dratelor.doushu.ui.adapter.TabPagerAdapter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MainTabFollowFragment extends BaseFragment implements TabPagerAdapter.TabPagerListener {

    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.ib_live_search)
    ImageView mIbSearch;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.friendlist)
    TextView friendlist;
    @BindView(R.id.vp_live)
    ViewPager mViewpager;

    private CommonNavigator commonNavigator;
    /**
     * Set in onAttach; used for the status bar height and as the origin of the search transition.
     */
    private MainActivity mActivity;

    private TabPagerAdapter tabPagerAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any host other than
        // MainActivity.
        mActivity = (MainActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_tab_follow;
    }

    @Override
    protected void initView() {
        // onPageSelected is not called for the initial page 0, so the contacts link is hidden here
        // to match the rule applied on later page changes.
        friendlist.setVisibility(View.INVISIBLE);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlTop.getLayoutParams();
        // Adds the status bar height to the existing top margin so the top bar sits below the
        // status bar. For example, a 0 px margin and a 72 px status bar give a 72 px margin.
        params.topMargin += ImmersionBar.getStatusBarHeight(mActivity);
        mRlTop.setLayoutParams(params);

        String[] tab_item = getResources().getStringArray(R.array.follow_tab);
        // The page count is the number of titles, so the pager and the tab strip always have the
        // same length.
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tab_item.length, Arrays.asList(tab_item), true);
        tabPagerAdapter.setListener(this);
        mViewpager.setAdapter(tabPagerAdapter);
        commonNavigator = new CommonNavigator(mthis);
        // Adjust mode spreads the titles across the strip's width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tab_item.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.textColor2));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.textColor1));
                colorTransitionPagerTitleView.setText(tab_item[index]);
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER);

                colorTransitionPagerTitleView.setTextSize(18);
                // Tapping a title only moves the pager; the resulting onPageSelected call then
                // updates the link visibility and the indicator.
                colorTransitionPagerTitleView.setOnClickListener(view -> mViewpager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 17dp width set below rather than at the
                // title's width. The 2dp radius is half the 4dp height, which gives fully rounded
                // ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 17));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // An accelerating start and a decelerating end make the line stretch and then
                // catch up as it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.textColor7));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        // The helper animates the strip to the selected page over 300 ms with an overshoot. Here
        // it is driven only from onPageSelected, so the indicator moves after a page is chosen
        // rather than following a drag.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // The contacts link shows on every page except the first: selecting page 1 shows
                // it, and returning to page 0 hides it.
                if (i == 0) {
                    friendlist.setVisibility(View.INVISIBLE);
                } else {
                    friendlist.setVisibility(View.VISIBLE);
                }
                fragmentContainerHelper.handlePageSelected(i);
            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        friendlist.setOnClickListener(v -> gotoActivity(ContactsTabActivity.class));
        mIbSearch.setOnClickListener(v -> {
            // The shared element name "search" must match the transition name of the view in
            // SearchActivity for the icon to animate across; toBundle passes the options to
            // startActivity.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, mIbSearch, "search");
            ActivityCompat.startActivity(mActivity, new Intent(mthis, SearchActivity.class), options.toBundle());
        });
    }


    @Override
    public Fragment getFragment(int position) {
        // Each call builds a new instance. Positions beyond 1 get an empty Fragment, so if
        // follow_tab lists three titles, the third page shows nothing.
        switch (position) {
            case 0:
                return new FollowNewFragment();
            case 1:
                return new FollowFriendFragment();
            default:
                return new Fragment();
        }
    }
}
