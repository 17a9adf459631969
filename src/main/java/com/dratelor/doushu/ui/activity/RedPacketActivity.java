/*
 * Shows a live room's three red packet tabs (common, popularity and command) as fragments in a
 * ViewPager, with a MagicIndicator tab strip bound to it. initView reads roomId from the launch
 * intent, creates one fragment per tab with that id, installs the TitlePagerAdapter and then
 * builds the indicator. Tab titles and fragments are both matched by position, so their order must
 * agree. The header's right icon hands the "red_desc" string stored in the "init" preferences to
 * JsToJumpUtil, and the close text finishes the activity.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.ui.adapter.TitlePagerAdapter;
import com.dratelor.doushu.ui.fragment.CommandFragment;
import com.dratelor.doushu.ui.fragment.CommonFragment;
import com.dratelor.doushu.ui.fragment.PopularityFragment;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 红包页面
 */
public class RedPacketActivity extends BaseActivity {
    /**
     * 当前直播房间ID
     */
    private String roomId;

    @BindView(R.id.magic_red)
    MagicIndicator magicRed;

    @BindView(R.id.vp_red)
    ViewPager vpRed;

    /**
     * Feeds both the pager adapter and the indicator; its order must match the order in which
     * initView adds the fragments.
     */
    private String[] titles={"普通红包","人气红包","口令红包"};
    /**
     * Arrays.asList gives a fixed-size list backed by titles, so the indicator sees exactly these
     * three entries.
     */
    private List<String> mDataList = Arrays.asList(titles);

    private TitlePagerAdapter pagerAdapter;



    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolbar)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Turns off the action bar's own title text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A missing extra gives null, which is passed unchanged to all three fragments.
        roomId = getIntent().getStringExtra("roomId");
        ArrayList<BaseFragment> fragments=new ArrayList<>();
        fragments.add(CommonFragment.newInstance(roomId));
        fragments.add(PopularityFragment.newInstance(roomId));
        fragments.add(CommandFragment.newInstance(roomId));
        pagerAdapter = new TitlePagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpRed.setAdapter(pagerAdapter);
        initMagicIndicator();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void initMagicIndicator() {
        magicRed.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colors as
                // the page is swiped.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor(getString(R.color.red_text_default)));
                simplePagerTitleView.setSelectedColor(Color.parseColor(getString(R.color.red_text_select)));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title changes the page, and ViewPagerHelper then moves the
                        // indicator to match.
                        vpRed.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_MATCH_EDGE makes the line as wide as the title cell.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                // Different interpolators for the line's leading and trailing edges make it
                // stretch and then shrink during a swipe.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.f));
                indicator.setColors(Color.parseColor(getString(R.color.red_packet_bg)));
                return indicator;
            }
        });
        magicRed.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator; without it the tab
        // strip would not follow swipes.
        ViewPagerHelper.bind(magicRed, vpRed);
        vpRed.setCurrentItem(0);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_red_packet;
    }

    @OnClick({R.id.iv_title_right, R.id.text_close})
    public void onViewClicked(View view) {
        // One handler serves both views, so the clicked view's id picks the action.
        switch (view.getId()) {
            case R.id.iv_title_right: {
                JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("red_desc"),this,"",false);
                break;
            }
            case R.id.text_close: {
                finish();
                break;
            }
        }
    }
}
