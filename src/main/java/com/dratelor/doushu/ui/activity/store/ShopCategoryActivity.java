/*
 * Lets the user pick up to three store categories from a paged list and returns them to the
 * caller. initView builds the adapter over the data list, initData triggers the first load, and
 * initListener wires refresh, load-more, row taps and the save button. Row taps toggle each item's
 * selected flag and keep selectedList in step with those flags. Save returns selectedList under
 * "dataBean" with result code 10, and a fresh page 1 clears the selection.
 */
package com.dratelor.doushu.ui.activity.store;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.entity.response.StoreCategoryListBean;
import com.dratelor.doushu.ui.adapter.ShopCategoryAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCategoryActivity extends BaseActivity {


    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_bar_right)
    TextView mTvBarRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayoutDrift;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;
    private ShopCategoryAdapter shopCategoryAdapter;
    /**
     * Page number of the next request. It is reset to 1 on refresh, incremented on load-more, and
     * decremented when a load-more fails.
     */
    private int page = 1;
    /**
     * Initial backing list for the adapter. Later row lookups go through
     * shopCategoryAdapter.getData(), not this field.
     */
    private List<StoreCategoryListBean.DataBean> data = new ArrayList<>();
    /**
     * Items currently marked selected, in tap order, never more than three. It is cleared whenever
     * page 1 loads successfully.
     */
    private List<StoreCategoryListBean.DataBean> selectedList = new ArrayList<>();

    @Override
    protected View layoutLoadService() {
        return refreshLayoutDrift;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.white).statusBarDarkFont(true, 0.3f).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("选择类目");
        toolbar.setNavigationIcon(R.mipmap.back_left_arrow_gray);
        titleTxt.setTextColor(0xff161a1a);
        mTvBarRight.setVisibility(View.VISIBLE);
        mTvBarRight.setText("保存");
        mRecyClerview.setLayoutManager(new LinearLayoutManager(mthis));
        shopCategoryAdapter = new ShopCategoryAdapter(data);
        mRecyClerview.setAdapter(shopCategoryAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        // Loads page 1, since page still holds its initial value.
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();

        refreshLayoutDrift.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        shopCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a selected row deselects it. Tapping an unselected row selects it only
                // while fewer than three are chosen, so with three already selected a fourth tap
                // only shows a toast.
                if (shopCategoryAdapter.getData().get(position).isSelected()) {
                    shopCategoryAdapter.getData().get(position).setSelected(false);
                    selectedList.remove(shopCategoryAdapter.getData().get(position));

                } else {
                    if(selectedList.size()<3){
                        shopCategoryAdapter.getData().get(position).setSelected(true);
                        selectedList.add(shopCategoryAdapter.getData().get(position));
                    }else{
                        ToastUtils.showShort("最多只能选择3个类目");
                    }
                }
                shopCategoryAdapter.notifyDataSetChanged();

            }
        });
        mTvBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The list is cast to Serializable so it can go in the intent as a single extra.
                intent.putExtra("dataBean", (Serializable) selectedList);
                setResult(10, intent);
                finish();

            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        // Only page is sent, and the page size is left to the server.
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        AppApiService.getInstance().storeCategoryList(param, new NetObserver<StoreCategoryListBean>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(StoreCategoryListBean storeCategoryListBean) {
                List<StoreCategoryListBean.DataBean> list = storeCategoryListBean.getData();
                if (list != null && list.size() > 0) {
                    // Page 1 replaces the rows and clears the selection, because the earlier
                    // selected items are no longer among the rows. Later pages append and keep the
                    // selection.
                    if (page == 1) {
                        selectedList.clear();
                        shopCategoryAdapter.setNewData(list);
                        loadService.showSuccess();
                        refreshLayoutDrift.finishRefresh();
                    } else {
                        shopCategoryAdapter.addData(list);
                        refreshLayoutDrift.setNoMoreData(false);
                        refreshLayoutDrift.finishLoadMore();
                    }
                } else {
                    // An empty page 1 shows the empty layout, and an empty later page ends
                    // load-more.
                    if (page == 1) {
                        loadService.showCallback(EmptyCallback.class);
                        refreshLayoutDrift.finishRefresh();

                    } else {
                        refreshLayoutDrift.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {/*失败*/
                // A failure ends refresh or load-more as unsuccessful. A failed later page rolls
                // page back so the next load-more asks for the same page again, for example 3
                // fails, page goes back to 2, and the next attempt requests 3.
                if (page == 1) {
                    refreshLayoutDrift.finishRefresh(false);
                } else {
                    page--;
                    refreshLayoutDrift.finishLoadMore(false);
                }
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_shop_category;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }
}
