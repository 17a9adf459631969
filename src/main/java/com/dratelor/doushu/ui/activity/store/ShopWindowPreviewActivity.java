/*
 * Shows one seller's shop: a header with the seller's name, avatar, cover and goods count, a paged
 * list of goods, sort tabs, and a right-side slide menu of goods categories. All three network
 * requests use the seller id read from the launching intent, so it must be present before any
 * request is made. Goods are fetched page by page with an offset and a sort order kept in fields;
 * an offset of 0 replaces the list and any other offset appends to it. The sort tabs,
 * pull-to-refresh and load-more all reset or advance that offset and then call the same loader.
 * Picking a category opens another screen, and picking a goods item opens its detail screen.
 */
package com.dratelor.doushu.ui.activity.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.GoodsCategoryInfo;
import com.dratelor.doushu.entity.response.StoreGoodsListInfo;
import com.dratelor.doushu.entity.response.UserGoodsInfo;
import com.dratelor.doushu.ui.adapter.ClassifyMenuAdapter;
import com.dratelor.doushu.ui.adapter.ShopWindowPreviewAdapter;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.widget.slidemenu.OnSlideChangedListener;
import com.dratelor.doushu.widget.slidemenu.SlideMenuLayout;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺预览
 */
public class ShopWindowPreviewActivity extends BaseActivity implements OnSlideChangedListener,
        OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.cl_filtrate)
    ConstraintLayout clFiltrate;
    @BindView(R.id.tv_product_count)
    TextView tv_product_count;
    @BindView(R.id.tv_synthesize)
    TextView tvSynthesize;
    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.iv_classify)
    ImageView ivClassify;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mainSlideMenu)
    SlideMenuLayout mainSlideMenu;
    @BindView(R.id.menu_recyclerView)
    RecyclerView menuRecyclerView;
    @BindView(R.id.rl_right)
    LinearLayout rlRight;

    /**
     * Backing list shared with shopWindowPreviewAdapter; loadData clears and appends to it in
     * place, and item clicks index into it directly.
     */
    private List<StoreGoodsListInfo.DataBean> data = new ArrayList<>();
    private ShopWindowPreviewAdapter shopWindowPreviewAdapter;
    private ClassifyMenuAdapter classifyMenuAdapter;
    /**
     * Start index sent with each goods request; 0 means the first page, otherwise it equals how
     * many goods are already shown.
     */
    private int offset = 0;
    /**
     * Seller id from the intent extra "userId"; sent as "user_id" in every request and passed on
     * to the category screen.
     */
    private String userId;

    /**
     * Keeps the status bar transparent above the toolbar, with dark status icons.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.transparent).statusBarDarkFont(true, 0.3f)
                .init();
    }

    /**
     * Names the refresh layout as the view that the empty and error pages replace.
     */
    @Override
    protected View layoutLoadService() {
        return refreshLayout;
    }

    /**
     * Reads the seller id before creating the adapters and before the two requests at the end,
     * which both send it.
     */
    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("");
        toolbar.setNavigationIcon(R.mipmap.back_left_arrow_white);
        titleTxt.setTextColor(getResources().getColor(R.color.textColor12));
        // The share icon is set but stays hidden.
        ivTitleRight.setVisibility(View.GONE);
        ivTitleRight.setImageResource(R.mipmap.icon_share_shop);
        userId = getIntent().getStringExtra("userId");

        shopWindowPreviewAdapter = new ShopWindowPreviewAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(shopWindowPreviewAdapter);

        // The category menu slides in from the right; it is opened from the classify tab rather
        // than by scrolling.
        mainSlideMenu.setSlideMode(SlideMenuLayout.SLIDE_MODE_RIGHT);
        mainSlideMenu.setAllowTogging(true);
        mainSlideMenu.setEnableScrollView(false);

        shopWindowPreviewAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        setSlideMenuData();
        storeGetUserGoodsInfo();
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    /**
     * Fetches one page of goods for the current offset and order. If the response has items, a
     * page at offset 0 replaces the list and ends the refresh, while any later page appends and
     * ends the load-more. If it has none, offset 0 shows the empty page and a later offset marks
     * the list as complete. For example, a first page of 20 items leaves offset at 0, and
     * load-more then asks for offset 20.
     */
    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("user_id", userId);
        map.put("order", order);
        AppApiService.getInstance().storeGoodsList(map, new NetObserver<StoreGoodsListInfo>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(StoreGoodsListInfo storeGoodsListInfo) {
                loadService.showSuccess();
                if (storeGoodsListInfo.getData().size() > 0) {
                    if (offset == 0) {
                        data.clear();
                        refreshLayout.finishRefresh();
                        // Clears any "no more data" mark left by an earlier empty page, so
                        // load-more works again after a refresh or a sort change.
                        refreshLayout.setNoMoreData(false);
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    data.addAll(storeGoodsListInfo.getData());
                    shopWindowPreviewAdapter.notifyDataSetChanged();
                } else {
                    if (offset == 0) {
                        refreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            // Stops both refresh and load-more indicators, since the failed request could have
            // been either; the full error page is shown only for a first page, so a failed later
            // page keeps the goods already listed.
            @Override
            public void onError(int errorCode, String msg) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if (loadService != null && offset == 0) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    /**
     * Fills the shop header from the seller's profile: name, total goods count, round avatar and
     * background.
     */
    public void storeGetUserGoodsInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        AppApiService.getInstance().storeGetUserGoodsInfo(map, new NetObserver<UserGoodsInfo>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(UserGoodsInfo userGoodsInfo) {
                tvShopName.setText(userGoodsInfo.getData().getNickname());
                tv_product_count.setText("全部商品 " +
                        userGoodsInfo.getData().getGoods_total());
                GlideUtil.getInstance().loadRound(mthis,userGoodsInfo.getData().getAvatar(), avatar);
                // With no cover image, the background falls back to a blurred copy of the avatar.
                if(!TextUtils.isEmpty(userGoodsInfo.getData().getCover())){
                    GlideUtil.getInstance().loadUrlNoDefaultImg(mthis,userGoodsInfo.getData().getCover(), ivTopBg);
                }else {
                    GlideUtil.getInstance().loadBlurry(mthis,userGoodsInfo.getData().getAvatar(),1,8, ivTopBg);
                }
            }

            // A failed header request leaves the header as it was laid out.
            @Override
            public void onError(int errorCode, String msg) {
            }
        });
    }

    /**
     * Loads up to 50 categories for this seller and builds a new menu adapter each time it
     * succeeds. It runs once from initView and again each time the classify tab is tapped.
     */
    public void setSlideMenuData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("length", "50");
        map.put("user_id", userId);
        AppApiService.getInstance().goodsCategoryList(map, new NetObserver<GoodsCategoryInfo>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(GoodsCategoryInfo goodsCategoryInfo) {
                loadService.showSuccess();
                List<GoodsCategoryInfo.DataBean> data = goodsCategoryInfo.getData();
                classifyMenuAdapter = new ClassifyMenuAdapter(data);
                menuRecyclerView.setLayoutManager(new LinearLayoutManager(ShopWindowPreviewActivity.this));
                menuRecyclerView.setAdapter(classifyMenuAdapter);
                classifyMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mainSlideMenu.closeRightSlide();
                        Intent intent = new Intent(ShopWindowPreviewActivity.this, ClassifyProductActivity.class);
                        // Passes the tapped category object and the seller id to the category
                        // goods screen.
                        intent.putExtra("goodsCategoryInfo", (Serializable) classifyMenuAdapter.getData().get(position));
                        intent.putExtra("user_id", userId);
                        startActivity(intent);
                    }
                });
                // Registers this activity for slide open and close events, which lock the goods
                // list while the menu is open.
                mainSlideMenu.addOnSlideChangedListener(ShopWindowPreviewActivity.this);
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Here data is the goods list field, not the category list, so the error page only
                // replaces the content when no goods are shown.
                if (loadService != null && data.isEmpty()) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    /**
     * Sort key sent as "order": "comp", "hot" or "new" from the tabs, or a price direction taken
     * from priceSorted.
     */
    private String order = "comp";
    /**
     * Remembers the last price direction so that each tap on the price tab flips it.
     */
    private String priceSorted = "price_desc";//默认值

    /**
     * Each sort tab sets order, resets offset to 0 so the reload replaces the list, and highlights
     * only itself before reloading.
     */
    @OnClick({R.id.tv_synthesize, R.id.tv_hot, R.id.tv_new, R.id.ll_price, R.id.ll_classify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_synthesize://综合排序
                order = "comp";
                offset = 0;
                textColor();
                tvSynthesize.setTextColor(getResources().getColor(R.color.textColor12));
                tvSynthesize.getPaint().setFakeBoldText(true);
                loadData();
                break;
            case R.id.tv_hot://销量优先
                order = "hot";
                offset = 0;
                textColor();
                tv_hot.setTextColor(getResources().getColor(R.color.textColor12));
                tv_hot.getPaint().setFakeBoldText(true);
                loadData();
                break;
            case R.id.tv_new://新品优先
                order = "new";
                offset = 0;
                textColor();
                tvNew.setTextColor(getResources().getColor(R.color.textColor12));
                tvNew.getPaint().setFakeBoldText(true);
                loadData();
                break;
            case R.id.ll_price://价格排序
                offset = 0;
                textColor();
                // Flips the direction on each tap: starting from "price_desc", the first tap sends
                // "price_asc", the second "price_desc", and so on. The arrow icon is changed to
                // match.
                if (TextUtils.equals(priceSorted, "price_desc")) {
                    priceSorted = "price_asc";
                    order = priceSorted;
                    GlideUtil.getInstance().loadNativeResource(this, R.mipmap.icon_price_sort_desc, ivPrice);
                } else {
                    priceSorted = "price_desc";
                    order = priceSorted;
                    GlideUtil.getInstance().loadNativeResource(this, R.mipmap.icon_price_sort_asc, ivPrice);
                }
                tv_price.setTextColor(getResources().getColor(R.color.textColor12));
                tv_price.getPaint().setFakeBoldText(true);
                loadData();
                break;
            // Opening the menu also reloads the categories, so the menu shows the server's current
            // list.
            case R.id.ll_classify:
                mainSlideMenu.openRightSlide();
                setSlideMenuData();
                break;
            default:
                break;
        }
    }

    /**
     * Resets all four sort tabs to the normal color and weight and the price arrow to its neutral
     * icon, so that the caller can then highlight a single tab.
     */
    private void textColor() {
        tvSynthesize.setTextColor(getResources().getColor(R.color.textColor3));
        tv_hot.setTextColor(getResources().getColor(R.color.textColor3));
        tvNew.setTextColor(getResources().getColor(R.color.textColor3));
        tv_price.setTextColor(getResources().getColor(R.color.textColor3));
        tvSynthesize.getPaint().setFakeBoldText(false);
        tv_hot.getPaint().setFakeBoldText(false);
        tvNew.getPaint().setFakeBoldText(false);
        tv_price.getPaint().setFakeBoldText(false);
        GlideUtil.getInstance().loadNativeResource(this, R.mipmap.icon_price_sort_default, ivPrice);
    }

    /**
     * While the right menu is open, pull-to-refresh is disabled and the goods list gets a layout
     * manager that refuses vertical scrolling. Closing the menu installs a new manager that
     * scrolls again.
     */
    @Override
    public void onSlideChanged(SlideMenuLayout layout, boolean isLeftSlideOpen, boolean isRightSlideOpen) {
        refreshLayout.setEnabled(!isRightSlideOpen);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return !isRightSlideOpen;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes straight into data because the adapter shows that same list.
        StoreGoodsListInfo.DataBean dataBean = data.get(position);
        Intent intent = new Intent(this, ShopDetailsActivity.class);
        intent.putExtra("goods_id",dataBean.getId());
        ActivityUtils.startActivity(intent);
    }

    /**
     * Asks for the next page starting after the goods already shown, for example offset 40 when 40
     * items are listed.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        offset = data.size();
        loadData();
    }

    /**
     * Resetting offset makes loadData replace the list with a fresh first page in the current sort
     * order.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        offset = 0;
        loadData();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_shop_window_preview;
    }

    /**
     * Opts into the load-state pages that loadService shows for success, empty and error
     * throughout this screen.
     */
    @Override
    protected boolean isInitLoadService() {
        return true;
    }


}
