/*
 * Shows a paged list of goods categories where the user picks one, then either hands it back to
 * the caller or moves a batch of goods into it on the server. initView reads the "from" and
 * "goods_ids" extras, wires the adapter and the refresh listener, and loads page 1. Refresh and
 * load-more change the shared page counter before goodsCategoryList runs, and its callbacks merge
 * the rows into the shared data list. Tapping a row records catId and name, and the finish button
 * acts on them according to "from". A dialog lets the user create a category, which is appended to
 * the list locally.
 */
package com.dratelor.doushu.ui.activity.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.dratelor.doushu.dialog.CreateProductCategoryDialog;
import com.dratelor.doushu.entity.AddGoodsCategoryInfo;
import com.dratelor.doushu.entity.response.GoodsCategoryInfo;
import com.dratelor.doushu.ui.adapter.ProductCategoryListAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:商品分类列表
 */
public class ProductCategoryListActivity extends BaseActivity implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_create_category)
    TextView tvCreateCategory;
    /**
     * Page number of the next request. 1 means a fresh list, load-more increments it, and a failed
     * load-more rolls it back.
     */
    private int page = 1;
    private ProductCategoryListAdapter productCategoryListAdapter;
    /**
     * The adapter holds this same list, so callbacks change it in place and then call
     * notifyDataSetChanged instead of replacing it.
     */
    private List<GoodsCategoryInfo.DataBean> data;
    /**
     * Id and name of the last tapped row. They stay null until onItemClick runs.
     */
    private String catId;
    private String name;
    /**
     * Both are read once in initView. from chooses what the finish button does, and goods_ids is
     * sent unchanged with the batch move.
     */
    private String goods_ids;
    private String from;

    /**
     * The load service covers this view when it shows the success, empty and error states used in
     * the callbacks below.
     */
    @Override
    protected View layoutLoadService() {
        return refreshLayout;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.white).statusBarDarkFont(true, 0.3f).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("");
        from = getIntent().getStringExtra("from");
        goods_ids = getIntent().getStringExtra("goods_ids");
        toolbar.setNavigationIcon(R.mipmap.back_left_arrow_gray);
        // The list must exist before the adapter is built, because the adapter keeps this
        // reference.
        data = new ArrayList<>();
        productCategoryListAdapter = new ProductCategoryListAdapter(data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(productCategoryListAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        productCategoryListAdapter.setOnItemClickListener(this);
        // The first load uses page 1 from the field initializer.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        getData();

    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_product_category_list;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    private void getData() {
        //商品分类
        goodsCategoryList();
    }

    //弹框
    private void showCreateProductCategoryDialog() {
        CreateProductCategoryDialog createProductCategoryDialog = new CreateProductCategoryDialog(this);
        createProductCategoryDialog.show();
        createProductCategoryDialog.tv_cancel.setOnClickListener(v -> createProductCategoryDialog.dismiss());
        // The dialog is dismissed before the name is checked, so an empty name closes it with only
        // a toast, and the user must open it again to retry.
        createProductCategoryDialog.tv_confirm.setOnClickListener(v -> {
            createProductCategoryDialog.dismiss();
            if (!TextUtils.isEmpty(createProductCategoryDialog.ed_category.getText().toString())) {
                addGoodsCategory(createProductCategoryDialog.ed_category.getText().toString());
            } else
                ToastUtils.showShort("请输入分类名称");
        });
    }

    @OnClick({R.id.tv_finish, R.id.tv_create_category})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish://完成
                // The two named callers get a server-side move of goods_ids into the chosen
                // category. Any other caller, including a null from, gets catId and name back with
                // result code 10. Both are null there if no row was tapped.
                if (TextUtils.equals(from, "GoodsShopWindowActivity") || TextUtils.equals(from, "ManageClassifyDetailsActivity"))
                    storeShiftGoodsCategory();
                else {
                    Intent intent = new Intent();
                    intent.putExtra("catId", catId);
                    intent.putExtra("name", name);
                    setResult(10, intent);
                    finish();
                }
                break;
            case R.id.tv_create_category://添加商品分类
                showCreateProductCategoryDialog();
                break;
        }
    }

    //商品分类
    private void goodsCategoryList() {
        // Asks for 20 rows per page. length is sent as a string while page is an int.
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("length", "20");
        AppApiService.getInstance().goodsCategoryList(param, new NetObserver<GoodsCategoryInfo>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(GoodsCategoryInfo goodsCategoryInfo) {
                loadService.showSuccess();
                // A non-empty page 1 replaces the rows and re-enables load-more, while later pages
                // append. An empty page 1 shows the empty layout, and an empty later page marks
                // the end. For example, a refresh that returns 5 rows leaves data holding exactly
                // those 5.
                if (goodsCategoryInfo.getData().size() > 0) {
                    if (page == 1) {
                        data.clear();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    } else refreshLayout.finishLoadMore();
                    data.addAll(goodsCategoryInfo.getData());
                    productCategoryListAdapter.notifyDataSetChanged();
                } else if (page == 1) {
                    refreshLayout.finishRefresh();
                    //空布局
                    loadService.showCallback(EmptyCallback.class);
                } else refreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onError(int code, String message) {/*失败*/
                // Both finish calls run, which ends whichever of refresh or load-more is pending.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // A failed load-more steps page back, so the next load-more asks for the same page
                // again: page 3 fails, page becomes 2, and the next attempt requests 3. A failed
                // first page shows the error layout instead.
                if (page > 1) page--;
                else if (loadService != null) loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    //添加商品分类
    private void addGoodsCategory(String name) {
        // Sends only the name. The category returned in the response is added to the end of the
        // local list without a refetch.
        Map<String, Object> param = new HashMap<>();
        param.put("name", name);
        AppApiService.getInstance().addGoodsCategory(param, new NetObserver<AddGoodsCategoryInfo>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(AddGoodsCategoryInfo addGoodsCategoryInfo) {
                loadService.showSuccess();
                data.add(addGoodsCategoryInfo.getData());
                productCategoryListAdapter.notifyDataSetChanged();
                // The server message is toasted only when it is non-empty.
                if (!TextUtils.isEmpty(addGoodsCategoryInfo.getMsg())) ToastUtils.showShort(addGoodsCategoryInfo.getMsg());
            }

            // On failure the list is left unchanged and nothing is shown here.
            @Override
            public void onError(int code, String message) {/*失败*/
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears the selected flag on every row so at most one row stays selected.
        for (int i = 0; i < productCategoryListAdapter.getData().size(); i++) {
            productCategoryListAdapter.getData().get(i).setSelected(false);
            catId = null;
        }
        // position indexes the adapter's rows, which are the same list as data.
        catId = productCategoryListAdapter.getData().get(position).getId();
        name = productCategoryListAdapter.getData().get(position).getName();
        productCategoryListAdapter.getData().get(position).setSelected(true);
        productCategoryListAdapter.notifyDataSetChanged();
    }

    //批量修改商品分类
    private void storeShiftGoodsCategory() {
        Map<String, Object> param = new HashMap<>();
        // With no tapped category, no request is sent and the user is asked to choose one.
        if (!TextUtils.isEmpty(catId)) {
            param.put("cat_id", catId);
            param.put("goods_ids", goods_ids);
            AppApiService.getInstance().storeShiftGoodsCategory(param, new NetObserver<BaseResponse>(this, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    ToastUtils.showShort(baseResponse.getMsg());
                    // Closes without setting a result, unlike the return path in onViewClicked.
                    finish();
                }

                @Override
                public void onError(int code, String message) {/*失败*/
                }
            });
        } else ToastUtils.showShort("请选择分类");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page. onSuccess appends its rows, or onError rolls the counter back.
        page++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes onSuccess clear the old rows before it adds the new ones.
        page = 1;
        getData();
    }
}
