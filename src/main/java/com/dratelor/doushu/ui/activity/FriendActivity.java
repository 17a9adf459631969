/*
 * Builds a screen of three swipeable pages under a scrollable strip of tab titles read from the
 * friend_tab string array. TabPagerAdapter gets each page's content from getFragment through the
 * listener this activity registers, and the strip's own adapter draws one colored title per tab
 * plus a fixed-width underline. On each page change, the listener switches the top bar between the
 * find-friend text on page 0 and the search button on pages 1 and 2. It also forwards the position
 * to FragmentContainerHelper, which moves the underline. initListener then wires those two top-bar
 * controls and the back button to their targets.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.ui.adapter.TabPagerAdapter;
import com.dratelor.doushu.ui.fragment.ContactFriendListFragment;
import com.dratelor.doushu.ui.fragment.FansMessageFragment;
import com.dratelor.doushu.ui.fragment.FollowMessageFragment;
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

/**
 * @ClassName FriendActivity
 * @Description 导航交友
 */
public class FriendActivity extends BaseActivity implements TabPagerAdapter.TabPagerListener {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.text_findFriend)
    TextView textFindFriend;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.ib_live_search)
    ImageButton ibLiveSearch;

    @Override
    protected void initView() {
        super.initView();

        // This matches the page-0 branch of onPageSelected below, so the first page shows the
        // right control before any page change has fired.
        textFindFriend.setVisibility(View.VISIBLE);//初始化显示查找好友
        ibLiveSearch.setVisibility(View.INVISIBLE);

        // The cast needs rlTop's parent to be a LinearLayoutCompat; any other parent type would
        // throw ClassCastException here.
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) rlTop.getLayoutParams();
        // The status bar height is added to the existing margin rather than replacing it, so a
        // 10px layout margin with a 72px status bar becomes 82px.
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(this);
        rlTop.setLayoutParams(layoutParams);//留出状态栏的高度
        String[] tab_item = getResources().getStringArray(R.array.friend_tab);
        // The page count comes from the same array as the titles, so the pager and the strip stay
        // the same length; the boolean argument is passed through as given.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tab_item.length, Arrays.asList(tab_item), true);
        // The listener has to be set before setAdapter so the pager can ask getFragment for its
        // pages.
        pagerAdapter.setListener(this);
        viewpager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(mthis);//导航器
        // With adjust mode off, titles keep their own width and the strip scrolls instead of
        // splitting the width evenly.
        commonNavigator.setAdjustMode(false);//不平分
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tab_item.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTitleView = new ColorTransitionPagerTitleView(context);//导航器样式
                colorTitleView.setNormalColor(Color.parseColor("#A8AFAF"));//未选中颜色
                colorTitleView.setSelectedColor(Color.parseColor("#F0F8F8"));//选中颜色
                colorTitleView.setText(tab_item[index]);
                colorTitleView.setGravity(Gravity.CENTER);
                colorTitleView.setTextSize(16);
                // Tapping a title only moves the pager; the visibility switch and the underline
                // update then come from onPageSelected.
                colorTitleView.setOnClickListener(v -> {
                    viewpager.setCurrentItem(index);
                });
                return colorTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed 18dp width set below, whatever the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);//标题下面的线条
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // Different start and end interpolators make the line's two edges move at
                // different speeds, so it stretches while it slides between titles.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.textColor7));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // The helper is a local but stays reachable through the page listener that captures it,
        // and that listener is the only caller of handlePageSelected.
        FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        mFragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));//回弹
        mFragmentContainerHelper.setDuration(300);//300毫秒切换

        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages 1 and 2 share the same state; a position above 2 leaves the visibility as
                // it was.
                switch (position) {
                    case 0:
                        textFindFriend.setVisibility(View.VISIBLE);
                        ibLiveSearch.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        textFindFriend.setVisibility(View.INVISIBLE);
                        ibLiveSearch.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        textFindFriend.setVisibility(View.INVISIBLE);
                        ibLiveSearch.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                // The underline moves only through this call, so it animates with the overshoot
                // once a page is selected rather than following the finger during a swipe.
                mFragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        textFindFriend.setOnClickListener(v -> {//查找好友跳转
            // Opens the find-friend screen; this control is visible only on page 0.
            gotoActivity(FindFriendActivity.class);
        });

        ibBack.setOnClickListener(v -> {//返回
            finish();
        });

        ibLiveSearch.setOnClickListener(v -> {//搜索跳转
            // Opens the search screen; this control is visible only on pages 1 and 2.
            gotoActivity(SearchActivity.class);
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 获取相应fragment
     */
    @Override
    public Fragment getFragment(int position) {
        // A new fragment instance is returned on every call; any position past 2, such as a fourth
        // entry in friend_tab, gets an empty Fragment with no content.
        switch (position) {
            case 0:
                return new ContactFriendListFragment();
            case 1:
                return new FollowMessageFragment();
            case 2:
                return new FansMessageFragment();
            default:
                return new Fragment();
        }
    }

    @Override
    protected int getInflaterLayout() {
        // This layout must contain every view id bound in FriendActivity_ViewBinding, or binding
        // fails.
        return R.layout.activity_friend;
    }

}
