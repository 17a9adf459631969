/*
 * Shows a collapsing header over three ranking tabs, with a toolbar that fades in as the header
 * collapses. The offset listener compares how far the app bar has scrolled with the room left
 * above the toolbar, tab strip and status bar. From that it sets the toolbar background's alpha,
 * the title's visibility and the back arrow's colour. The tab titles come from the hot_search
 * string array, and getFragment supplies the fragment for each position through the
 * TabPagerListener set on the adapter.
 */
package com.dratelor.doushu.ui.activity;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.ui.adapter.TabPagerAdapter;
import com.dratelor.doushu.ui.fragment.HotSearchRankListFragment;
import com.dratelor.doushu.ui.fragment.PopularRankListFragment;
import com.dratelor.doushu.ui.fragment.VideoRankListFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

public class HotSearchActivity extends BaseActivity implements TabPagerAdapter.TabPagerListener {
    @BindView(R.id.main_abl_app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collaptoolbar)
    CollapsingToolbarLayout mCollapToolbar;
    @BindView(R.id.bg)
    ImageView imageView;

    @BindView(R.id.toolbar_tl_tab)
    TabLayout mTabLayout;

    @BindView(R.id.main_vp_container)
    ViewPager mViewPager;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ib_left_back)
    ImageView imageButton;

    @BindView(R.id.toolbar_title)
    TextView mtitle;

    private TabPagerAdapter tabPagerAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        mCollapToolbar.setTitle("");
        mTabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int statusHeight = rect.top;//获取状态栏高度
            int minOffset = 0;
            // Scroll distance at which the toolbar becomes fully opaque: the app bar height less
            // the toolbar, tab strip and status bar heights.
            int maxOffset = appBarLayout.getHeight() - mToolbar.getHeight() - mTabLayout.getHeight() - statusHeight;
            int v = Math.abs(verticalOffset);
            if (v <= minOffset) {
                // mutate() gives this toolbar its own drawable state, so the alpha change doesn't
                // reach other views sharing the same drawable.
                mToolbar.getBackground().mutate().setAlpha(0);
                mtitle.setVisibility(View.GONE);
                imageButton.setImageResource(R.mipmap.back_left_arrow_white);
            } else if (v > minOffset && v < maxOffset) {
                // Alpha grows linearly with scroll. With maxOffset 400, v 200 gives round(127.5) =
                // 128 and a gray arrow, while v 196 gives 125 and keeps the white arrow.
                int alpha = Math.round((v - minOffset) / (float) maxOffset * 255);
                mToolbar.getBackground().mutate().setAlpha(alpha);
                mtitle.setVisibility(View.GONE);
                if(alpha<=126) {
                    imageButton.setImageResource(R.mipmap.back_left_arrow_white);
                }else {
                    imageButton.setImageResource(R.mipmap.back_left_arrow_gray);
                }

            } else if (v >= maxOffset) {
                mToolbar.getBackground().mutate().setAlpha(255);
                mtitle.setVisibility(View.VISIBLE);
                imageButton.setImageResource(R.mipmap.back_left_arrow_gray);
            }
        });
        String[] strings=getResources().getStringArray(R.array.hot_search);
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),
                strings.length, Arrays.asList(strings));
        tabPagerAdapter.setListener(this);
        mViewPager.setAdapter(tabPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_hot_search;
    }

    @Override
    protected void initListener() {
        super.initListener();
        imageButton.setOnClickListener(view -> finish());
    }

    @Override
    public Fragment getFragment(int position) {
        switch (position) {
            case 0:
                return HotSearchRankListFragment.newInstance();
            case 1:
                return VideoRankListFragment.newInstance();
            case 2:
                return PopularRankListFragment.newInstance();
            default:
                // Positions beyond the three known tabs get an empty Fragment.
                return new Fragment();
        }
    }
}
