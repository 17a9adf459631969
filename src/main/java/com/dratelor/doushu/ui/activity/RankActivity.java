/*
 * Shows a two-tab ranking screen: a ViewPager whose pages come from getFragment, paired with a
 * MagicIndicator title strip built in initCommonNavigator. The strip is not attached to the pager
 * directly; tapping a title changes the pager page, and the pager's page-selected callback drives
 * the indicator through a FragmentContainerHelper. The "mode" intent extra read in initView picks
 * the starting tab after the pager and strip exist. Both toolbar buttons are handled in
 * onViewClicked.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.ui.adapter.TabPagerAdapter;
import com.dratelor.doushu.ui.fragment.AnchorCharmFragment;
import com.dratelor.doushu.ui.fragment.WorldHeroesFragment;
import com.blankj.utilcode.util.SPUtils;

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

public class RankActivity extends BaseActivity implements TabPagerAdapter.TabPagerListener {

    /**
     * Assigned by RankActivity_ViewBinding before initView runs, so initCommonNavigator can use
     * these views directly.
     */
    @BindView(R.id.vp_rank)
    ViewPager vpRank;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    /**
     * Either "charm_rank" (tab 0), "heroes_rank" (tab 1), or anything else including null, which
     * leaves the pager on its default first page.
     */
    private String mode;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the toolbar view as the title bar so it sits clear of the status bar, and paints
        // the navigation bar black.
        mImmersionBar.titleBar(R.id.toolbar).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Read before initCommonNavigator, because that method's last step uses mode to choose the
        // opening tab.
        mode = getIntent().getStringExtra("mode");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        initCommonNavigator();
    }

    private void initCommonNavigator() {
        final String[] tab_item = getResources().getStringArray(R.array.tab_rank);
        // The adapter gets this activity as its listener, so its pages are supplied by getFragment
        // below.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 2, Arrays.asList(tab_item), true);
        pagerAdapter.setListener(this);
        vpRank.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Sets the horizontal point at which the selected title settles when the strip scrolls;
        // with only two titles this matters only if they overflow the width.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tab_item.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the selection moves, here from #eeeeee to #ffffff.
                simplePagerTitleView.setNormalColor(Color.parseColor("#eeeeee"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setText(tab_item[index]);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setTextSize(18f);
                // Only the pager is changed here; that fires onPageSelected below, which in turn
                // moves the indicator, so the title and the line stay in step.
                simplePagerTitleView.setOnClickListener(view -> vpRank.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed 36dp width set below instead of
                // matching each title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 36));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // Different start and end interpolators make the line's leading and trailing edges
                // move at different speeds, which stretches it during a tab change.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ffffff"));

                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // This helper is the only thing that moves the indicator, animating it with an overshoot
        // over 300 ms each time handlePageSelected is called.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        // Without this listener, swiping between pages would leave the indicator on the old tab.
        vpRank.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
        // Runs after the listener is added, so opening on tab 1 also moves the indicator;
        // selecting tab 0 on a fresh pager changes nothing, as it is already there.
        if (TextUtils.equals(mode, "charm_rank")) {
            vpRank.setCurrentItem(0);
        } else if (TextUtils.equals(mode, "heroes_rank")) {
            vpRank.setCurrentItem(1);
        }
    }

    @Override
    protected void initData() {
        super.initData();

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
                // Passes the string stored under "charm_desc" in the "init" preferences to
                // JsToJumpUtil along with this activity.
                JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("charm_desc"), this, "", false);
                break;
        }
    }

    @Override
    public Fragment getFragment(int position) {
        Fragment tab;
        switch (position) {
            case 0:
                tab = new AnchorCharmFragment();
                break;
            case 1:
                tab = new WorldHeroesFragment();
                break;
            default:
                tab = new Fragment();
                break;
        }

        return tab;
    }
}
