/*
 * Shows one goods item's details. initView builds an empty banner pager and two empty three-column
 * lists, then loadData starts getData, which requests the item named by the "goods_id" intent
 * extra. On success, dealWith refills the same lists in place and fills the price, seller, title
 * and HTML description. The scroll listener picks the tab for the visible section and fades the
 * header in over the first h pixels. Tab changes scroll back to a section, and isSyncingTab stops
 * the two listeners from driving each other. isCollect and isExplain pass state from the loaded
 * data, the collect toggle and the scroll position, so the collect icon always matches the header
 * style.
 */
package com.dratelor.doushu.ui.activity.store;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.entity.GoodsDetailInfo;
import com.dratelor.doushu.entity.response.GoodsInfo;
import com.dratelor.doushu.entity.response.bean.CollectionBean;
import com.dratelor.doushu.ui.adapter.BannerPagerAdapter;
import com.dratelor.doushu.ui.adapter.GoodsAdapter;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.baselibrary.entity.BaseResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情
 */
public class ShopDetailsActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_shopCover)
    ImageView ivShopCover;

    @BindView(R.id.fl_radio)
    FrameLayout flRadio;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.iv_back_left)
    ImageView ivBackLeft;


    @BindView(R.id.iv_collect_right)
    ImageView ivCollectRight;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;


    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.text_page)
    TextView textPage;

    @BindView(R.id.text_shopName)
    TextView textShopName;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.text_sales)
    TextView textSales;

    @BindView(R.id.civ_head)
    CircleImageView civHead;

    @BindView(R.id.text_sellerName)
    TextView textSellerName;

    @BindView(R.id.text_salesNum)
    TextView textSalesNum;

    @BindView(R.id.recyclerView_recommend)
    RecyclerView recyclerViewRecommend;

    @BindView(R.id.text_gotoBuy)
    TextView textGotoBuy;

    @BindView(R.id.recyclerView_like)
    RecyclerView recyclerViewLike;

    @BindView(R.id.webView_shop)
    WebView webViewShop;

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    @BindView(R.id.linerDetail)
    LinearLayout linerDetail;

    @BindView(R.id.linerYourLike)
    LinearLayout linerYourLike;

    @BindView(R.id.linerStore)
    LinearLayout linerStore;

    /**
     * Replaced by the intent extra in initView; getStringExtra returns null when the extra is
     * absent, and that null then goes into the request params.
     */
    private String goods_id = "";
    /**
     * Set in initView to the status bar height plus 88dp. Each section top minus mTop is the
     * scroll offset that leaves mTop pixels above it. Example: a 72px bar plus 264px (88dp at
     * density 3) gives 336, so a section at top 1500 scrolls to 1164.
     */
    private int mTop = 0;
    private BannerPagerAdapter pagerAdapter;
    private List<String> banners;
    private List<GoodsInfo> recommendData;
    private List<GoodsInfo> likeData;
    private GoodsAdapter recommendAdapter;
    private GoodsAdapter likeAdapter;
    /**
     * "0" means not collected and any other value means collected. It is set by dealWith from the
     * server and by collection() from the toggle response, and read when picking collect icons.
     */
    private String isCollect = "0";
    /**
     * Seller id copied in dealWith and passed to the store preview screen; it stays empty until
     * the detail request succeeds.
     */
    private String userId = "";
    private String scheme_url = "";
    /**
     * collection() reads this to pick the collect icon from the same set (light or gray) the
     * scroll listener last showed.
     */
    private boolean isExplain = true;//true为页面展示中  false为折叠部分
    /**
     * True only while setChecked calls radioGroup.check, which runs onCheckedChanged at once;
     * during that call the listener recolors but does not scroll.
     */
    private boolean isSyncingTab = false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .fullScreen(true)
                .init();
    }

    @Override
    protected View layoutLoadService() {
        // The load service wraps this root view, so the loading and empty states cover rlRoot.
        return rlRoot;
    }

    @Override
    protected void initView() {
        super.initView();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTop = BarUtils.getStatusBarHeight() + SizeUtils.dp2px(88);
        // The header starts fully transparent; the scroll listener raises these three alphas as
        // the page moves.
        flRadio.setAlpha(0f);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        ivShopCover.setImageAlpha(0);
        goods_id = getIntent().getStringExtra("goods_id");


        // These list instances are given to the adapters once. dealWith must clear and refill them
        // in place, because a new list would not be seen by the adapter.
        banners = new ArrayList<>();
        pagerAdapter = new BannerPagerAdapter(this, banners);
        viewPager.setAdapter(pagerAdapter);

        recommendData = new ArrayList<>();
        recommendAdapter = new GoodsAdapter(recommendData);
        // Three columns, stacked vertically; the guess-you-like list below uses the same layout.
        recyclerViewRecommend.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewRecommend.setAdapter(recommendAdapter);

        likeData = new ArrayList<>();
        likeAdapter = new GoodsAdapter(likeData);
        recyclerViewLike.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewLike.setAdapter(likeAdapter);

        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens a new instance of this same screen for the tapped item, stacked above the
                // current one; the like list below does the same.
                GoodsInfo item = recommendData.get(position);
                Intent intent = new Intent(ShopDetailsActivity.this, ShopDetailsActivity.class);
                intent.putExtra("goods_id", item.getId());
                ActivityUtils.startActivity(intent);
            }
        });

        likeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsInfo item = likeData.get(position);
                Intent intent = new Intent(ShopDetailsActivity.this, ShopDetailsActivity.class);
                intent.putExtra("goods_id", item.getId());
                ActivityUtils.startActivity(intent);
            }
        });


        // Called last so the adapters and lists exist before a response can arrive and fill them.
        loadData();
    }

    @Override
    protected boolean isInitLoadService() {
        // Returning true turns on the load service around the view from layoutLoadService.
        return true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        getData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every child of radioGroup must be a RadioButton, or this cast throws.
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                    if (radioButton.isChecked()) {
                        radioButton.setTextColor(getResources().getColor(R.color.textColor12));

                    } else {
                        radioButton.setTextColor(getResources().getColor(R.color.textColor3));
                    }

                    // Only a change the user makes scrolls the page. When setChecked moved the
                    // check, the tab is only recolored, so the page does not jump back to the
                    // section start.
                    if (radioButton.isChecked() && !isSyncingTab) {
                        // The first tab scrolls to the top at once; the others use post so the
                        // scroll runs on a later turn of the message loop, after any pending
                        // layout has set the section tops.
                        if (i == 0) {
                            //商詹
                            nestedScrollView.scrollTo(0, 0);

                        } else if (i == 1) {
                            //门店
                            nestedScrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    nestedScrollView.scrollTo(0, linerStore.getTop() - mTop);
                                }
                            });

                        } else if (i == 2) {
                            //详情
                            nestedScrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    nestedScrollView.scrollTo(0, linerDetail.getTop() - mTop);
                                }
                            });

                        } else if (i == 3) {
                            //为你推荐
                            nestedScrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    nestedScrollView.scrollTo(0, linerYourLike.getTop() - mTop);
                                }
                            });

                        }
                    }
                }
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Half the screen width is the scroll distance over which the header fades in.
            // Example: a 1080px screen gives h = 540.
            private int h;
            private int lastScrollY = 0;

            {
                //在这里写上h的初始化方法，而不要重写他的构造方法。
                h = ScreenUtils.getScreenWidth() / 2;
            }

            // White with its alpha byte cleared, so an alpha computed from the scroll can be ORed
            // into the top byte.
            private int color = ContextCompat.getColor(ShopDetailsActivity.this, R.color.white) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Picks a tab from the ranges between section tops minus mTop. At scrollY 0, no
                // branch matches unless the store section starts within mTop, so the tab stays as
                // it was.
                if (scrollY > 0 && scrollY < (linerStore.getTop() - mTop)) {
                    //商詹
                    setChecked(0);
                } else if ((linerStore.getTop() - mTop) <= scrollY && scrollY < (linerDetail.getTop() - mTop)) {
                    //门店
                    setChecked(1);
                } else if ((linerDetail.getTop() - mTop) <= scrollY && scrollY < (linerYourLike.getTop() - mTop)) {
                    //详情
                    setChecked(2);
                } else if ((linerYourLike.getTop() - mTop) <= scrollY) {
                    //为你推荐
                    setChecked(3);
                }

                // The branch runs when either the previous event's position or the current one is
                // below h. Then the header keeps fading with the light icons. Once both reach h,
                // events switch to the gray icons and stop updating the alphas.
                if (lastScrollY < h || scrollY < h) {
                    // Clamping keeps every alpha at most fully opaque. With h = 540, scrollY 270
                    // gives toolbar alpha 127, tab strip 0.5 and cover alpha 127; scrollY 800 is
                    // clamped to 540 and gives 255, 1.0 and 255.
                    scrollY = Math.min(h, scrollY);
                    // 255*scrollY/h is an alpha from 0 to 255; shifting it by 24 places it in the
                    // alpha byte above the RGB of color.
                    toolbar.setBackgroundColor(((255 * scrollY / h) << 24) | color);
                    flRadio.setAlpha(((float) scrollY / h));
                    ivShopCover.setImageAlpha(scrollY * 255 / h);
                    // The light icon set goes with the fading header; the collect icon also
                    // follows isCollect.
                    ivBackLeft.setImageResource(R.mipmap.back_left_arrow_other_white);
                    if (TextUtils.equals(isCollect, "0")) {
                        ivCollectRight.setImageResource(R.mipmap.icon_right_shop_collect);
                    } else {
                        ivCollectRight.setImageResource(R.mipmap.icon_right_shop_collect_p);
                    }
                    isExplain = true;
                } else {
                    ivBackLeft.setImageResource(R.mipmap.back_left_other_arrow_gray);
                    if (TextUtils.equals(isCollect, "0")) {
                        ivCollectRight.setImageResource(R.mipmap.icon_right_shop_other_collect_d);
                    } else {
                        ivCollectRight.setImageResource(R.mipmap.icon_right_shop_other_collect_p);
                    }
                    isExplain = false;
                }
                // Stores the clamped value, so after one event at or past h, lastScrollY equals h.
                // The next event that is also at or past h then takes the gray branch.
                lastScrollY = scrollY;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position counts from 0, so the counter shows it plus one; for example, the third
                // of five images reads "3/5".
                textPage.setText(position + 1 + "/" + banners.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Recolors and moves the RadioGroup's checked state to p. The flag keeps onCheckedChanged from
     * running its scrollTo meanwhile, so the two listeners cannot drive each other.
     */
    private void setChecked(int p) {
        View tab = radioGroup.getChildAt(p);
        // Does nothing if p has no child or that tab is already checked, so repeated scroll events
        // at the same position do not call check again.
        if (tab != null && radioGroup.getCheckedRadioButtonId() != tab.getId()) {
            isSyncingTab = true;
            radioGroup.check(tab.getId());
            isSyncingTab = false;
        }
        // The recolor runs even when the check did not change; if p has no child, every tab gets
        // the unchecked color.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            if (i == p) {
                radioButton.setTextColor(getResources().getColor(R.color.textColor12));
            } else {
                radioButton.setTextColor(getResources().getColor(R.color.textColor3));
            }
        }
    }

    @OnClick({R.id.iv_back_left, R.id.iv_collect_right, R.id.text_store, R.id.text_gotoStore, R.id.text_gotoBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_left:
                finish();
                break;
            case R.id.iv_collect_right:
                collection();
                break;
            case R.id.text_store:
            case R.id.text_gotoStore:
                // userId is empty until the detail request succeeds, so a tap before that opens
                // the preview without a seller id.
                Intent storeIntent = new Intent(this, ShopWindowPreviewActivity.class);
                storeIntent.putExtra("userId", userId);
                ActivityUtils.startActivity(storeIntent);
                break;
            case R.id.text_gotoBuy:
                try {
                    // Any exception is caught here, including when no installed app handles the
                    // scheme URI; the user then sees a toast asking them to check the app is
                    // installed.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme_url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("检查应用是否安装");
                }

                break;
        }
    }

    private void collection() {
        Map<String, Object> params = new HashMap<>();
        // The collect request uses the goods id as target_id with type "store". The response
        // reports the new state, so one call toggles it.
        params.put("target_id", goods_id);
        params.put("type", "store");
        AppApiService.getInstance().collection(params, new NetObserver<BaseResponse<CollectionBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<CollectionBean> response) {
                // Status 0 means the item is now not collected. Both branches also choose the icon
                // set from isExplain, so the icon matches the header's current style.
                if (response.getData().getStatus() == 0) {
                    isCollect = "0";
                    if (isExplain) {
                        ivCollectRight.setImageResource(R.mipmap.icon_right_shop_collect);
                    } else {
                        ivCollectRight.setImageResource(R.mipmap.icon_right_shop_other_collect_d);
                    }
                } else {
                    isCollect = "1";
                    if (isExplain) {
                        ivCollectRight.setImageResource(R.mipmap.icon_right_shop_collect_p);
                    } else {
                        ivCollectRight.setImageResource(R.mipmap.icon_right_shop_other_collect_p);
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("goods_id", goods_id);
        AppApiService.getInstance().goodsDetail(params, new NetObserver<GoodsDetailInfo>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(GoodsDetailInfo goodsDetailInfo) {
                // Switches the load service from loading to content before the views are filled.
                loadService.showSuccess();
                GoodsDetailInfo.DataBean data = goodsDetailInfo.getData();
                dealWith(data);
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Any error replaces the content with the empty callback; nothing here retries.
                loadService.showCallback(EmptyCallback.class);
            }
        });
    }

    private void dealWith(GoodsDetailInfo.DataBean data) {
        // Clearing first makes a repeated call replace the shown data instead of appending to it.
        banners.clear();
        recommendData.clear();
        likeData.clear();
        GlideUtil.getInstance().loadUrlNoDefaultImg(this, data.getDisplay_url(), ivShopCover);
        banners.addAll(data.getImages());
        pagerAdapter.notifyDataSetChanged();
        // Resets the counter to the first page for the new image count, for example "1/4".
        textPage.setText("1/" + banners.size());
        // The server value decides the collect icon set at the end of this method and the icon
        // choices made later while scrolling.
        isCollect = data.getIs_collection();
        scheme_url = data.getScheme_url();
        tvPrice.setText(data.getPrice());
        textSales.setText("已售" + data.getSales());
        userId = data.getSeller_info().getUser_id();
        GlideUtil.getInstance().loadRound(this, data.getSeller_info().getAvatar(), civHead);
        textSellerName.setText(data.getSeller_info().getNickname());
        textSalesNum.setText("全部商品" + data.getGoods_total());
        recommendData.addAll(data.getRecommend_list());
        recommendAdapter.notifyDataSetChanged();
        textGotoBuy.setText("去" + data.getPlatform() + "购买");
        likeData.addAll(data.getGuess_like());
        likeAdapter.notifyDataSetChanged();
        // JavaScript is on, and the wide viewport with overview mode scales the page to the
        // WebView width; SINGLE_COLUMN asks for content laid out in one column.
        WebSettings web = webViewShop.getSettings();
        web.setJavaScriptEnabled(true);
        web.setUseWideViewPort(true);
        web.setLoadWithOverviewMode(true);
        web.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The HTML comes from the response and is rendered with out_url as the base, so relative
        // links and images in it resolve against that URL.
        webViewShop.loadDataWithBaseURL(data.getOut_url(), data.getContent(), "text/html", "utf-8", null);

        // Only these three platform values prefix the title with an icon. Any other value shows
        // the title alone.
        switch (data.getPlatform()) {
            case "淘宝":
                // The platform icon is drawn inline before the title, with a 5dp gap.
                SpanUtils.with(textShopName)
                        .appendImage(getResources().getDrawable(R.mipmap.icon_shop_tb), SpanUtils.ALIGN_CENTER)
                        .appendSpace(SizeUtils.dp2px(5))
                        .append(data.getTitle())
                        .create();
                break;
            case "京东":
                SpanUtils.with(textShopName)
                        .appendImage(getResources().getDrawable(R.mipmap.icon_shop_jd), SpanUtils.ALIGN_CENTER)
                        .appendSpace(SizeUtils.dp2px(5))
                        .append(data.getTitle())
                        .create();
                break;
            case "天猫":
                SpanUtils.with(textShopName)
                        .appendImage(getResources().getDrawable(R.mipmap.icon_shop_tm), SpanUtils.ALIGN_CENTER)
                        .appendSpace(SizeUtils.dp2px(5))
                        .append(data.getTitle())
                        .create();
                break;
            default:
                textShopName.setText(data.getTitle());
                break;
        }

        // Always uses the light icon set, whatever isExplain says at this moment.
        if (TextUtils.equals(isCollect, "0")) {
            ivCollectRight.setImageResource(R.mipmap.icon_right_shop_collect);
        } else {
            ivCollectRight.setImageResource(R.mipmap.icon_right_shop_collect_p);
        }
    }


    @Override
    protected int getInflaterLayout() {
        // The layout that the bound views above are looked up in.
        return R.layout.activity_shop_details;
    }


}
