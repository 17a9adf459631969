/*
 * Wallet screen with two swipeable pages, recharge and income. initView builds a ViewPager with a
 * TabPagerAdapter, which asks this activity for each page through getFragment.
 */
package com.dratelor.doushu.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.ui.adapter.TabPagerAdapter;
import com.dratelor.doushu.ui.fragment.IncomeMoneyFragment;
import com.dratelor.doushu.ui.fragment.RechargeMoneyFragment;
import com.blankj.utilcode.util.SizeUtils;

import java.util.Arrays;

/**
 * 新版本的我的钱包
 */
public class MyNewWalletActivity extends BaseActivity implements TabPagerAdapter.TabPagerListener {

    @BindView(R.id.vp_wallet)
    ViewPager vpWallet;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_wallet;
    }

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
        setUpBackToolbar("我的钱包");
        // With clipToPadding off and 16dp side padding, the neighbouring pages show at the edges,
        // separated by an 8dp page margin.
        vpWallet.setClipToPadding(false);
        vpWallet.setPadding((SizeUtils.dp2px(16)),0,SizeUtils.dp2px(16),0);
        vpWallet.setPageMargin(SizeUtils.dp2px(8));
        // The page count of 2 matches the two fragments getFragment returns; the titles come from
        // the follow_tab array.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(
                getSupportFragmentManager(),
                2,
                Arrays.asList(getResources().getStringArray(R.array.follow_tab)),
                true);
        pagerAdapter.setListener(this);
        vpWallet.setAdapter(pagerAdapter);
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Fragment getFragment(int position) {
        switch (position){
            case 0 :
                return new RechargeMoneyFragment();
            case 1 :
                return new IncomeMoneyFragment();
            // Any other position gets an empty Fragment rather than null.
            default:
                return new Fragment();
        }
    }
}
