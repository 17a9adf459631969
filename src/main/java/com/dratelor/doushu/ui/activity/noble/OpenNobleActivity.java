/*
 * Shows the noble levels as scrollable tabs, each backed by a NobleFragment, and lets the user buy
 * the level on the current tab. initView links the pager to the tabs and calls nobilityNav, which
 * fills three index-aligned lists and picks the starting tab from the saved "noble_level".
 * Selecting a tab sets index and calls nobilityDetail. That method clears bean, fetches the
 * level's detail, drops an answer that no longer matches the current tab, and updates the
 * fragment, prices, banner and buy button. A buy tap opens ConfirmOrderActivity only after the
 * detail has arrived and marked the button clickable.
 */
package com.dratelor.doushu.ui.activity.noble;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.NobleDetailsResponse;
import com.dratelor.doushu.entity.response.NobleNameResponse;
import com.dratelor.doushu.ui.adapter.MyFragmentPagerAdapter;
import com.dratelor.doushu.ui.fragment.noble.NobleFragment;
import com.dratelor.doushu.utils.NumUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开通贵族
 */
public class OpenNobleActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    /**
     * title, fragments and dataBeans are parallel lists: entry i of each belongs to the same
     * level. They are filled together in nobilityNav, and the adapter is built on title and
     * fragments.
     */
    private List<String> title;
    private List<Fragment> fragments;
    private List<NobleNameResponse.DataBean> dataBeans;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    /**
     * Position of the tab now shown. It is set from the saved level or by onPageSelected, and read
     * by the buy tap and the stale-response check.
     */
    private int index = 0;
    /**
     * The anchor values come from the launching intent and are only passed on to
     * ConfirmOrderActivity; getStringExtra replaces these defaults with null when an extra is
     * absent.
     */
    private String anchor_uid = "";
    private String anchor_name = "";
    @BindView(R.id.tv_buy_coin)
    TextView tvBuyCoin;
    @BindView(R.id.tv_xf_buy_coin)
    TextView tvXfBuyCoin;
    @BindView(R.id.tv_day_time)
    TextView tvDayTime;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_day_time)
    RelativeLayout rlDayTime;
    /**
     * Detail of the tab now shown. Until its request succeeds it is null and the buy tap does nothing.
     */
    private NobleDetailsResponse.DataBean bean;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is given as the title bar; the status bar takes the pager background colour
        // with light text.
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("斗鼠贵族");
        anchor_uid = getIntent().getStringExtra("anchor_uid");
        anchor_name = getIntent().getStringExtra("anchor_name");

        title = new ArrayList<>();
        fragments = new ArrayList<>();
        dataBeans = new ArrayList<>();
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), title, fragments);

        // The adapter and tabs are linked while the lists are still empty; they fill when
        // nobilityNav succeeds and calls notifyDataSetChanged.
        viewpager.setAdapter(myFragmentPagerAdapter);
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        tab.setupWithViewPager(viewpager);
        nobilityNav();
        viewpager.addOnPageChangeListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.tv_buy, R.id.iv_delete})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                // The button is selected only when the last detail set btn_click to "1". A null
                // bean means the current tab's detail has not arrived yet.
                if (tvBuy.isSelected()) {
                    if (bean != null) {
                        // An empty btn_click_text allows the purchase; otherwise that text is
                        // shown in a toast instead.
                        if (TextUtils.isEmpty(bean.getBtn_click_text())) {
                            Intent intent = new Intent(this, ConfirmOrderActivity.class);
                            intent.putExtra("anchor_uid", anchor_uid);
                            intent.putExtra("anchor_name", anchor_name);
                            // The level id comes from dataBeans at index, the same entry whose
                            // detail set bean.
                            intent.putExtra("id", dataBeans.get(index).getId());

                            ActivityUtils.startActivity(intent);
                        } else {
                            ToastUtils.showShort("" + bean.getBtn_click_text());
                            return;
                        }

                    }
                }
                break;
            case R.id.iv_delete:
                // The banner stays hidden only until the next detail that carries banner text,
                // which shows it again.
                rlDayTime.setVisibility(View.GONE);
                break;
        }
    }


    public void nobilityNav() {
        HashMap<String, Object> map = new HashMap<>();
        AppApiService.getInstance().nobilityNav(map, new NetObserver<NobleNameResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(NobleNameResponse response) {
                // Each level adds its data, its title and a new fragment at the same position,
                // which keeps the three lists aligned.
                for (int i = 0; i < response.getData().size(); i++) {
                    dataBeans.add(response.getData().get(i));
                    title.add(response.getData().get(i).getName());
                    fragments.add(NobleFragment.newInstance());
                }
                myFragmentPagerAdapter.notifyDataSetChanged();

                // With no saved level, the first tab loads. A saved level is one-based: "3" gives
                // index 2, whose detail is requested and whose tab is shown.
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("noble_level"))) {
                    index = 0;
                    nobilityDetail(dataBeans.get(index).getId());
                } else {
                    index = Integer.parseInt(SPUtils.getInstance().getString("noble_level", "1")) - 1;
                    nobilityDetail(dataBeans.get(index).getId());
                    // Only this branch moves the pager; for the first tab the pager is already
                    // there.
                    viewpager.setCurrentItem(index);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // index is updated before the request, so a late answer for the previous tab fails the id
        // check and is dropped.
        index = i;
        nobilityDetail(dataBeans.get(i).getId());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public void nobilityDetail(int id) {
        // bean is cleared first so that a buy tap during the request does nothing, instead of
        // acting on the previous tab's detail.
        bean = null;
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        AppApiService.getInstance().nobilityDetail(map, new NetObserver<NobleDetailsResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(NobleDetailsResponse response) {
                // A response for a level other than the tab now shown is dropped; that tab
                // requests its detail again when it is selected.
                if (id != dataBeans.get(index).getId()) {
                    return;
                }
                // The fragment is the one for the tab now shown. It gets the
                // data even when it is null, while the rest of the screen updates only on non-null
                // data.
                NobleFragment nobleFragment = (NobleFragment) fragments.get(index);
                nobleFragment.setData(response.getData());
                if (response.getData() != null) {
                    bean = response.getData();
                    if (!TextUtils.isEmpty(bean.getBanner_text())) {
                        tvDayTime.setText(Html.fromHtml("" + bean.getBanner_text()));
                        rlDayTime.setVisibility(View.VISIBLE);
                    } else {
                        rlDayTime.setVisibility(View.GONE);
                    }


                    // Html.fromHtml renders the red price from the font tag. The gift text ends
                    // with the currency unit from the "init" preferences, which defaults to 斗币.
                    tvBuyCoin.setText(Html.fromHtml("开通<font color='#DA151C'>" + NumUtils.getInstance().getNum(response.getData().getPrice()) + "</font>元/月 赠送" +
                            response.getData().getOpen_giveaway_desc() + SPUtils.getInstance("init").getString("app_recharge_unit", "斗币")));
                    // The renewal price is price times renew_discount before formatting; for
                    // example, price 30 with discount 0.8 passes 24 to getNum.
                    tvXfBuyCoin.setText("续费" + NumUtils.getInstance().getNum(response.getData().getPrice() * response.getData().getRenew_discount()) + "元/月 赠送" +
                            response.getData().getRenew_giveaway_desc() + SPUtils.getInstance("init").getString("app_recharge_unit", "斗币"));


                    tvBuy.setText(response.getData().getBtn_text() + "");//按钮上的文字
                    // btn_click "1" selects the button, which OnClick requires, and colours it
                    // 0xffffdea6. Any other value, null included, leaves it white and unselected,
                    // so taps do nothing.
                    if ("1".equals(response.getData().getBtn_click())) {
                        tvBuy.setSelected(true);
                        tvBuy.setTextColor(0xffffdea6);
                    } else {
                        tvBuy.setTextColor(0xffffffff);
                        tvBuy.setSelected(false);
                    }
                }


            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    @Override
    protected int getInflaterLayout() {
        // The ids in this layout must match the @BindView fields above.
        return R.layout.activity_open_noble;
    }

}
