/*
 * Shows the goods of one category, passed in the intent with a user id, in a two-column grid. The
 * grid supports pull-to-refresh, paging and re-sorting by popularity, newness or price. Every
 * request goes through loadData, which sends the current offset, order, user id and category id.
 * On offset 0 the response replaces the list; on any other offset it is appended. Refresh and sort
 * taps reset offset to 0, and load-more sets it to the number of items already held. The response
 * callback closes whichever refresh or load-more animation is running and switches the load
 * service between content, empty and error. Tapping an item opens ShopDetailsActivity with that
 * goods id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.dratelor.doushu.ui.adapter.ClassifyProductAdapter;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyProductActivity extends BaseActivity implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.cl_filtrate)
    ConstraintLayout clFiltrate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The same list object is handed to the adapter in initView. loadData clears and appends to it
     * in place and then notifies the adapter, so it must not be reassigned.
     */
    private List<StoreGoodsListInfo.DataBean> data = new ArrayList<>();
    private ClassifyProductAdapter classifyProductAdapter;
    /**
     * Item offset sent with each request; 0 asks for the first page and makes the response replace
     * the list.
     */
    private int offset = 0;
    /**
     * order is sent as the sort key and stays empty until a sort label is tapped. priceSorted
     * remembers the last price direction even while hot or new is selected.
     */
    private String order = "", priceSorted = "price_desc";
    private GoodsCategoryInfo.DataBean goodsCategoryInfo;
    private String userId;
    @BindView(R.id.tv_price)
    TextView tv_price;

    @Override
    protected View layoutLoadService() {
        // Gives the refresh layout to the base class as the view its load service covers; loadData
        // switches that service between success, empty and error.
        return refreshLayout;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.white).statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black).init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_classify_product;
    }

    @Override
    protected void initView() {
        super.initView();
        // The category may be absent from the intent, so the title is set only when it is present.
        goodsCategoryInfo = (GoodsCategoryInfo.DataBean) getIntent().getSerializableExtra("goodsCategoryInfo");
        userId = getIntent().getStringExtra("user_id");
        if (goodsCategoryInfo != null)
            setUpBackToolbar(goodsCategoryInfo.getName());
        toolbar.setNavigationIcon(R.mipmap.back_left_arrow_gray);
        titleTxt.setTextColor(0xff161A1A);
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        classifyProductAdapter = new ClassifyProductAdapter(data);
        // Two vertical columns; a staggered grid lets cards of different heights pack without row
        // gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(classifyProductAdapter);
        classifyProductAdapter.setOnItemClickListener(this);
        // Pull-down calls onRefresh and pull-up calls onLoadMore, and both end in loadData.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> param = new HashMap<>();
        param.put("offset", offset);
        param.put("user_id", userId);
        param.put("order", order);
        // These four values are read when the call is made, so callers must set offset and order
        // before calling.
        param.put("cat_id", goodsCategoryInfo.getId());

        AppApiService.getInstance().storeGoodsList(param, new NetObserver<StoreGoodsListInfo>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(StoreGoodsListInfo result) {
                loadService.showSuccess();
                // Non-empty page. On offset 0 the old items are dropped and the no-more-data flag
                // is reset, so load-more works again after an earlier end of list.
                if (result.getData().size() > 0) {
                    if (offset == 0) {
                        data.clear();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    data.addAll(result.getData());
                    classifyProductAdapter.notifyDataSetChanged();
                } else if (offset == 0) {
                    refreshLayout.finishRefresh();
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // refreshLayout is set to null when the bindings are cleared, so a response
                // arriving after that must not touch it.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Only a failed first page replaces the content with the error state; a failed
                // load-more keeps the items already shown.
                if (loadService != null && offset == 0) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });

    }

    @OnClick({R.id.tv_hot, R.id.tv_new, R.id.ll_price})
    public void onViewClicked(View view) {
        // a new sort order starts again from the first page
        offset = 0;
        switch (view.getId()) {
            case R.id.tv_hot:
                order = "hot";
                textColor();
                tvHot.setTextColor(getResources().getColor(R.color.textColor12));
                tvHot.getPaint().setFakeBoldText(true);
                loadData();
                break;
            case R.id.tv_new:
                order = "new";
                textColor();
                tvNew.setTextColor(getResources().getColor(R.color.textColor12));
                tvNew.getPaint().setFakeBoldText(true);
                loadData();
                break;
            case R.id.ll_price:
                // textColor runs first to clear all three labels and restore the neutral price
                // icon. The branch then sets the direction icon and highlights the price label.
                textColor();
                // The toggle starts from the remembered direction: from the initial price_desc the
                // first price tap sends price_asc and the next sends price_desc, even with a hot
                // or new tap in between.
                if (TextUtils.equals(priceSorted, "price_desc")) {
                    priceSorted = "price_asc";
                    order = "price_asc";
                    GlideUtil.getInstance().loadNativeResource(this, R.mipmap.icon_price_sort_desc, ivPrice);
                } else {
                    priceSorted = "price_desc";
                    order = "price_desc";
                    GlideUtil.getInstance().loadNativeResource(this, R.mipmap.icon_price_sort_asc, ivPrice);
                }
                tv_price.setTextColor(getResources().getColor(R.color.textColor12));
                tv_price.getPaint().setFakeBoldText(true);
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * Resets the sort bar to its unselected look: normal color and weight for all three labels,
     * plus the neutral price icon.
     */
    private void textColor() {
        tvHot.setTextColor(getResources().getColor(R.color.textColor3));
        tvNew.setTextColor(getResources().getColor(R.color.textColor3));
        tv_price.setTextColor(getResources().getColor(R.color.textColor3));
        tvHot.getPaint().setFakeBoldText(false);
        tvNew.getPaint().setFakeBoldText(false);
        tv_price.getPaint().setFakeBoldText(false);
        GlideUtil.getInstance().loadNativeResource(this, R.mipmap.icon_price_sort_default, ivPrice);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes data directly, which is the list the adapter displays.
        StoreGoodsListInfo.DataBean dataBean = data.get(position);
        Intent intent = new Intent(this, ShopDetailsActivity.class);
        intent.putExtra("goods_id", dataBean.getId());
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next request starts after the items already held; with 20 shown, offset becomes 20.
        offset = data.size();
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the first page and keeps the current sort order.
        offset = 0;
        loadData();
    }
}
