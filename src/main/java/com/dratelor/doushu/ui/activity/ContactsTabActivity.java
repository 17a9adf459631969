/*
 * Shows contact pages in a ViewPager under a tab strip whose titles come from the contacts_tab
 * string array. The array's length sizes both the pager adapter and the strip. Tapping a title
 * moves the pager, and each page change goes to a FragmentContainerHelper that animates the
 * strip's indicator, so strip and pager stay in step both ways. Pages come from getFragment, with
 * this activity registered as the adapter's TabPagerListener.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.ui.adapter.TabPagerAdapter;
import com.dratelor.doushu.ui.fragment.ContactFindFriendFragment;
import com.dratelor.doushu.ui.fragment.ContactFriendListFragment;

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

public class ContactsTabActivity extends BaseActivity implements TabPagerAdapter.TabPagerListener {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private CommonNavigator commonNavigator;
    private TabPagerAdapter liveAdapter;
    /**
     * Holds the second page's fragment and is reassigned each time getFragment builds position 1.
     */
    private ContactFindFriendFragment contactFindFriendFragment;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();

    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("");
        final String[] tab_item = this.getResources().getStringArray(R.array.contacts_tab);
        // The count and the titles both come from tab_item, so an entry added to the array adds
        // both a page and a tab.
        liveAdapter = new TabPagerAdapter(getSupportFragmentManager(), tab_item.length, Arrays.<String>asList(tab_item), true);
        liveAdapter.setListener(this);
        mViewpager.setAdapter(liveAdapter);

        commonNavigator = new CommonNavigator(mthis);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tab_item.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#A8AFAF"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#F0F8F8"));
                colorTransitionPagerTitleView.setText(tab_item[index]);
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER);
                colorTransitionPagerTitleView.setTextSize(18);
                // Tapping a title only moves the pager; the indicator then follows through the
                // page-change listener set below.
                colorTransitionPagerTitleView.setOnClickListener(view -> mViewpager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed 36dp width set below, drawn 4dp tall
                // with 2dp rounded corners.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 36));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContactsTabActivity.this.getResources().getColor(R.color.textColor7));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The helper is tied to the indicator, and handlePageSelected animates the indicator to
        // the new tab with an overshoot over 300 ms.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_contactstab;
    }

    @Override
    public androidx.fragment.app.Fragment getFragment(int position) {
        // Positions 0 and 1 map to the friend-list and find-friend pages. Any other position gets
        // a blank Fragment, so a third entry in contacts_tab needs its own case here.
        switch (position) {
            case 0:
                return new ContactFriendListFragment();
            case 1:
                // A new instance is made on each call, and the field always points at the latest
                // one.
                contactFindFriendFragment=new ContactFindFriendFragment();
                return contactFindFriendFragment;
            default:
                return new androidx.fragment.app.Fragment();
        }
    }
}
