package com.dratelor.doushu.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import androidx.viewpager.widget.ViewPager;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.ui.adapter.TabPagerAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.Arrays;

/**
 * Base of the tab screens: a toolbar with the title, a MagicIndicator (R.id.magic_indicator)
 * with one title per page and the pager (R.id.viewpager) of the subclass's fragments.
 */
public abstract class BaseTabPagerActivity extends BaseActivity implements TabPagerAdapter.TabPagerListener {

    protected abstract String getScreenTitle();

    protected abstract String[] getTabTitles();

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
        setUpBackToolbar(getScreenTitle());
        String[] tabTitles = getTabTitles();
        ViewPager viewPager = findViewById(R.id.viewpager);
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles.length, Arrays.asList(tabTitles));
        pagerAdapter.setListener(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(tabTitles.length);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#A8AFAF"));
                titleView.setSelectedColor(Color.parseColor("#F0F8F8"));
                titleView.setText(tabTitles[index]);
                titleView.setGravity(Gravity.CENTER);
                titleView.setTextSize(16);
                titleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.textColor7));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
