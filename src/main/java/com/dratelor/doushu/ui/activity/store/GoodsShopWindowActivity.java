/*
 * Shows the goods in the shop window of the user id stored under user_id as a paged list. Users
 * can select goods to remove or classify, refresh one item, or open the preview, add-product and
 * category screens. loadData fetches one page at the current offset. Pull-to-refresh sets offset
 * to 0 and load-more sets it to the number of rows already held, so each response either replaces
 * or extends the shared data list that the adapter draws. Ticking a row's select icon adds it to
 * selectedData, and the remove and classify buttons are enabled only while that list is non-empty.
 */
package com.dratelor.doushu.ui.activity.store;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.dratelor.doushu.entity.response.StoreGoodsListInfo;
import com.dratelor.doushu.entity.response.StoreSearchGoodsBean;
import com.dratelor.doushu.ui.adapter.GoodsShopWindowAdapter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.dialog.BaseDialog;
import com.star.baselibrary.dialog.MessageDialog;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des：商品橱窗
 */
public class GoodsShopWindowActivity extends BaseActivity implements OnRefreshLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_remove_hint)
    TextView tvRemoveHint;
    @BindView(R.id.tv_product_count)
    TextView tvProductCount;
    @BindView(R.id.tv_classification)
    TextView tvClassification;
    @BindView(R.id.tv_remove)
    TextView tvRemove;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_add_product)
    TextView tvAddProduct;
    @BindView(R.id.tv_classify_manage)
    TextView tvClassifyManage;
    /**
     * Built over data in initView; each change to data is followed by notifyDataSetChanged so the
     * rows match it.
     */
    private GoodsShopWindowAdapter goodsShopWindowAdapter;
    private List<StoreGoodsListInfo.DataBean> data;
    /**
     * Paging cursor sent as the offset parameter: 0 means the first page, otherwise the count of
     * rows already loaded (after two pages of 20 it is 40).
     */
    private int offset = 0;
    /**
     * Created on the first remove tap and reused afterwards.
     */
    private BaseDialog mMessageDialog;
    /**
     * Rows the user has ticked, in tick order; getIdString builds the request ids from this list.
     */
    private List<StoreGoodsListInfo.DataBean> selectedData = new ArrayList<>();
    @OnClick({ R.id.tv_remove, R.id.tv_bar_right, R.id.tv_classification, R.id.tv_add_product, R.id.tv_classify_manage })
    public void onViewClicked(View view) {
        // The remove and classification buttons are disabled while nothing is selected, so their
        // cases only run with at least one selected row.
        switch (view.getId()) {
            case R.id.tv_remove:
                showMessageDialog();
                break;
            case R.id.tv_bar_right://橱窗预览
                Intent intent=new Intent(this,ShopWindowPreviewActivity.class);
                // The preview screen receives the same stored user id that loadData sends with the
                // goods list request.
                intent.putExtra("userId", SPUtils.getInstance().getString("user_id"));
                ActivityUtils.startActivity(intent);
                break;
            case R.id.tv_classification://分类商品
                LogUtils.eTag("分类商品id"+ getIdString());
                Intent intent1=new Intent(this,ProductCategoryListActivity.class);
                // Ids go as one comma-joined string, and the from extra names this screen as the
                // caller.
                intent1.putExtra("goods_ids", getIdString());
                intent1.putExtra("from", "GoodsShopWindowActivity");
                ActivityUtils.startActivity(intent1);
                break;
            case R.id.tv_add_product:
                gotoActivity(AddProductActivity.class);
                break;
            case R.id.tv_classify_manage:
                gotoActivity(ManageClassifyActivity.class);
                break;
        }
    }



    private void showMessageDialog() {
        if (mMessageDialog == null) {
            mMessageDialog = new MessageDialog.Builder(this)
                    .setCancel("取消")
                    .setCancelColor(0xff7a8181)
                    .setTitle("移除商品")
                    .setMessage("确认移除选中的商品么？")
                    // 确定按钮文本
                    .setConfirm("确定")
                    .setConfirmColor(getResources().getColor(R.color.textColor12))
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onConfirm(Dialog dialog) {
                            // The removal request only starts here; its result arrives later
                            // through the observer, after the dialog is already dismissed.
                            storeRemoveGoods();
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        mMessageDialog.show();
    }

    /**
     * 潮店商品移除
     */
    private void storeRemoveGoods(){
        // Removal sends the whole current selection as one comma-joined goods_ids value.
        Map<String, Object> params = new HashMap<>();
        params.put("goods_ids",getIdString());
        AppApiService.getInstance().storeRemoveGoods(params, new NetObserver<BaseResponse>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Back to the first page so the reload replaces the list instead of appending to
                // it, and so loadData empties the selection that still holds the removed goods.
                offset = 0;
                loadData();
                // The toast appears only when the server sent a message.
                if (!TextUtils.isEmpty(response.getMsg())){
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }

    /**
     * 刷新商品
     */
    public void storeRefreshGoodsInfo(String goodsId){
        // The progress dialog is closed in both callbacks below, whether the request succeeds or
        // fails.
        showDialog("更新中...",false);
        Map<String, Object> params = new HashMap<>();
        params.put("goods_id",goodsId);
        AppApiService.getInstance().storeRefreshGoodsInfo(params, new NetObserver<StoreSearchGoodsBean>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(StoreSearchGoodsBean bean) {
                dismissDialog();
                Intent intent=new Intent(mthis, EditProductActivity.class);
                // The edit screen gets the goods data from this refresh response, not from the row
                // already held in the list.
                intent.putExtra("storeSearchGoodsBean",bean.getData());
                ActivityUtils.startActivity(intent);
                ToastUtils.showShort(bean.getMsg());
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });

    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_goods_shop_window;
    }

    @Override
    protected View layoutLoadService() {
        return refreshLayout;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("商品橱窗");
        toolbar.setNavigationIcon(R.mipmap.back_left_arrow_gray);
        titleTxt.setTextColor(0xff161a1a);
        tvBarRight.setVisibility(View.VISIBLE);
        tvBarRight.setTextColor(getResources().getColor(R.color.textColor12));
        tvBarRight.setText("橱窗预览");
        // The list must exist before the adapter is built on it, and the adapter before listeners
        // are attached to it.
        data = new ArrayList<>();
        goodsShopWindowAdapter = new GoodsShopWindowAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(goodsShopWindowAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        goodsShopWindowAdapter.setOnItemClickListener(this);
        goodsShopWindowAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // offset starts at 0, so the first load also runs the selection reset in loadData and
        // leaves both action buttons disabled.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // A load from offset 0 empties the selection list, so removal and classification only send
        // ids picked after the latest first-page load.
        if (offset == 0) {
            selectedData.clear();
            tvRemove.setTextColor(getResources().getColor(R.color.textColor3));
            tvClassification.setTextColor(getResources().getColor(R.color.textColor3));
            tvRemove.setEnabled(false);
            tvClassification.setEnabled(false);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        params.put("user_id", SPUtils.getInstance().getString("user_id"));
        AppApiService.getInstance().storeGoodsList(params, new NetObserver<StoreGoodsListInfo>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(StoreGoodsListInfo storeGoodsListInfo) {
                // A successful reply first clears any earlier empty or error state; the branches
                // below then decide what to show.
                loadService.showSuccess();
                // Four cases: a non-empty first page replaces the list and re-arms load-more; a
                // non-empty later page appends; an empty first page clears the list and shows the
                // empty state; an empty later page marks that no more data exists.
                if (storeGoodsListInfo.getData().size() > 0) {
                    if (offset == 0) {
                        data.clear();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    } else
                        refreshLayout.finishLoadMore();
                    data.addAll(storeGoodsListInfo.getData());
                    goodsShopWindowAdapter.notifyDataSetChanged();
                } else {
                    if (offset == 0) {
                        data.clear();
                        goodsShopWindowAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else
                        refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Counts only the rows loaded so far, not a server total, so it grows as pages are
                // appended.
                tvProductCount.setText("全部商品："+data.size());
            }

            @Override
            public void onError(int code, String msg) {
                // Both finish calls run because the failing request may have been a refresh or a
                // load-more. The null check covers a reply that arrives after the bindings have
                // cleared the view fields.
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Only a failed first page swaps in the error state; a failed later page leaves
                // the loaded rows visible.
                if (null != loadService && offset == 0)
                    loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page starts after the rows already held; with 20 rows loaded the request asks
        // for offset 20.
        offset = data.size();
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at the first page, which also clears the selection in loadData.
        offset = 0;
        loadData();
    }

    public String getIdString() {
        // Joins the selected ids with commas and no trailing comma: ids 5 then 9 give "5,9", and a
        // single id gives just that id. With nothing selected the loop appends nothing.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < selectedData.size(); i++) {
            if (i == selectedData.size() - 1) {
                sb.append(selectedData.get(i).getId());
            } else {
                sb.append(selectedData.get(i).getId());
                sb.append(",");
            }
        }
        return String.valueOf(sb);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StoreGoodsListInfo.DataBean dataBean = data.get(position);

        Intent intent=new Intent(this,ShopDetailsActivity.class);
        intent.putExtra("goods_id", dataBean.getId());
        ActivityUtils.startActivity(intent);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //刷新单个商品或切换选中状态
        if (view.getId() == R.id.tv_refresh) {
            // Refresh fetches this item's latest data and opens the editor; the list itself is not
            // changed here.
            storeRefreshGoodsInfo(goodsShopWindowAdapter.getData().get(position).getId());
        } else if (view.getId() == R.id.iv_select) {
            // The row's selected flag and its membership in selectedData change together, so the
            // drawn tick and the ids sent in requests stay in step.
            if (goodsShopWindowAdapter.getData().get(position).isSelected()) {
                goodsShopWindowAdapter.getData().get(position).setSelected(false);
                // List.remove(Object) drops the first element equal to this row, which is the one
                // added when it was ticked.
                selectedData.remove(goodsShopWindowAdapter.getData().get(position));
            } else {
                goodsShopWindowAdapter.getData().get(position).setSelected(true);
                selectedData.add(goodsShopWindowAdapter.getData().get(position));
            }
            // Redraws every row so the tick icon matches the flag just changed.
            goodsShopWindowAdapter.notifyDataSetChanged();

            // Same enable and colour rules as the reset in loadData, applied after every toggle.
            if (selectedData.isEmpty()){
                tvRemove.setTextColor(getResources().getColor(R.color.textColor3));
                tvClassification.setTextColor(getResources().getColor(R.color.textColor3));
                tvRemove.setEnabled(false);
                tvClassification.setEnabled(false);
            }else {
                tvRemove.setTextColor(getResources().getColor(R.color.main_color));
                tvClassification.setTextColor(getResources().getColor(R.color.main_color));
                tvRemove.setEnabled(true);
                tvClassification.setEnabled(true);
            }
        }
    }
}
