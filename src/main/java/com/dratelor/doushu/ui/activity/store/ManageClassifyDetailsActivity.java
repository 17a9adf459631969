/*
 * Lists the goods in one store category and lets the user select several. The selected goods are
 * then either removed from the category or sent to ProductCategoryListActivity to be given a
 * category. The category comes in as an intent extra and decides the action. For id "0" the button
 * reads 分类至 and forwards the chosen ids, and for any other id it reads 移除 and asks for
 * confirmation first. Paging uses an item offset that is 0 for a fresh load and the loaded count
 * for load-more. Selection lives both as flags on the items and in selectedData. onItemClick keeps
 * the two in step, and clearSelection runs whenever a fresh load returns results.
 */
package com.dratelor.doushu.ui.activity.store;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.dratelor.doushu.entity.response.GoodsCategoryInfo;
import com.dratelor.doushu.entity.response.StoreGoodsListInfo;
import com.dratelor.doushu.ui.adapter.ManageClassifyDetailsAdapter;
import com.blankj.utilcode.util.ActivityUtils;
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
 * 分类详情
 */
public class ManageClassifyDetailsActivity extends BaseActivity implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {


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
    @BindView(R.id.tv_hint1)
    TextView tvHint1;
    @BindView(R.id.tv_product_count)
    TextView tvProductCount;
    @BindView(R.id.tv_hint2)
    TextView tvHint2;
    @BindView(R.id.tv_classification)
    TextView tvClassification;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Category passed in by ManageClassifyActivity. loadData and onViewClicked read its id without
     * a null check, so the extra has to be present.
     */
    private GoodsCategoryInfo.DataBean goodsCategoryInfo;
    private List<StoreGoodsListInfo.DataBean> data = new ArrayList<>();
    private ManageClassifyDetailsAdapter manageClassifyDetailsAdapter;
    private BaseDialog mMessageDialog;
    /**
     * Holds the same item objects as data, in tap order. Its size is the count shown on screen,
     * and its ids are what getIdString joins.
     */
    private List<StoreGoodsListInfo.DataBean> selectedData = new ArrayList();
    /**
     * Number of items the server should skip: 0 for a fresh load, and data.size() for the next
     * batch.
     */
    private int offset = 0;

    @Override
    protected View layoutLoadService() {
        return refreshLayout;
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
        return R.layout.activity_manage_classify_details;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setNavigationIcon(R.mipmap.back_left_arrow_gray);
        titleTxt.setTextColor(0xff161a1a);
        goodsCategoryInfo = (GoodsCategoryInfo.DataBean) getIntent().getSerializableExtra("goodsCategoryInfo");
        if (goodsCategoryInfo != null) {
            setUpBackToolbar(goodsCategoryInfo.getName());
            // The id, compared as the string "0", picks the button label here, and onViewClicked
            // repeats the same test to pick the action.
            if (TextUtils.equals(goodsCategoryInfo.getId(), "0")) {
                tvClassification.setText("分类至");
            } else
                tvClassification.setText("移除");
        }

        manageClassifyDetailsAdapter = new ManageClassifyDetailsAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(manageClassifyDetailsAdapter);
        manageClassifyDetailsAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the first load with offset still at 0.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        // The request carries the offset, the user_id stored in SPUtils and the category id. No
        // batch size is sent, so each batch is as long as the server makes it.
        map.put("offset", offset);
        map.put("user_id", SPUtils.getInstance().getString("user_id"));
        map.put("cat_id", goodsCategoryInfo.getId());

        AppApiService.getInstance().storeGoodsList(map, new NetObserver<StoreGoodsListInfo>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(StoreGoodsListInfo response) {
                loadService.showSuccess();
                if (response.getData().size() > 0) {
                    // A fresh load with results replaces the list and drops the selection, because
                    // the previously selected objects are no longer shown.
                    if (offset == 0) {
                        data.clear();
                        clearSelection();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    data.addAll(response.getData());
                    manageClassifyDetailsAdapter.notifyDataSetChanged();
                } else {
                    // An empty fresh load shows the empty state, and an empty later batch marks
                    // the end of the list.
                    if (offset == 0) {
                        refreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Nothing is rolled back on failure. onLoadMore recomputes offset from
                // data.size(), so a retry asks for the same batch.
                if (loadService != null && offset == 0) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    @OnClick(R.id.tv_classification)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_classification:
                // For category "0", open ProductCategoryListActivity with the comma-joined
                // selected ids and a from value naming this screen. Other categories go through
                // the confirmation dialog.
                if (TextUtils.equals(goodsCategoryInfo.getId(), "0")) {
                    Intent intent = new Intent(this, ProductCategoryListActivity.class);
                    intent.putExtra("goods_ids", getIdString());
                    intent.putExtra("from", "ManageClassifyDetailsActivity");
                    ActivityUtils.startActivity(intent);
                } else {
                    showMessageDialog();
                }
                break;
        }
    }

    /**
     * The dialog is built once and reused. Confirming starts the removal request and then
     * dismisses it, while cancelling only dismisses it.
     */
    private void showMessageDialog() {
        if (mMessageDialog == null) {
            mMessageDialog = new MessageDialog.Builder(this)
                    .setCancel("取消")
                    .setCancelColor(0xff7a8181)
                    .setTitle("确认从该分类中移除？")
                    .setMessage("商品仅从当前分类移除")
                    .setMessageColor(getResources().getColor(R.color.textColor3))
                    .setConfirm("确定")
                    .setConfirmColor(getResources().getColor(R.color.textColor12))
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onConfirm(Dialog dialog) {
                            storeShiftGoodsCategory();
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
     * Sends the selected ids with cat_id 0. On success it clears the selection, reloads from
     * offset 0 and shows the server's message. On failure the selection and the list stay as they
     * were.
     */
    private void storeShiftGoodsCategory() {
        Map<String, Object> map = new HashMap<>();
        map.put("cat_id", 0);
        map.put("goods_ids", getIdString());

        AppApiService.getInstance().storeShiftGoodsCategory(map, new NetObserver<BaseResponse>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                clearSelection();
                offset = 0;
                loadData();
                ToastUtils.showShort(response.getMsg());
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
    }

    /**
     * Resets selectedData and the counter to "0", then greys out and disables the action button,
     * the same state onItemClick sets when the selection becomes empty.
     */
    private void clearSelection() {
        selectedData.clear();
        tvProductCount.setText("0");
        tvClassification.setTextColor(getResources().getColor(R.color.textColor3));
        tvProductCount.setTextColor(getResources().getColor(R.color.textColor3));
        tvClassification.setEnabled(false);
    }

    /**
     * Joins the selected ids with commas in tap order, with no trailing comma. For example, taps
     * on ids 12, 7 and 30 give "12,7,30".
     */
    public String getIdString() {
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < selectedData.size(); i++) {
            if (i == selectedData.size() - 1) {
                str.append(selectedData.get(i).getId());
            } else {
                str.append(selectedData.get(i).getId());
                str.append(",");
            }
        }
        return String.valueOf(str);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Toggles the tapped item's flag and mirrors it in selectedData. remove drops the same
        // object that add put in.
        if (manageClassifyDetailsAdapter.getData().get(position).isSelected()) {
            manageClassifyDetailsAdapter.getData().get(position).setSelected(false);
            selectedData.remove(manageClassifyDetailsAdapter.getData().get(position));
        } else {
            manageClassifyDetailsAdapter.getData().get(position).setSelected(true);
            selectedData.add(manageClassifyDetailsAdapter.getData().get(position));
        }
        tvProductCount.setText("" + selectedData.size());
        manageClassifyDetailsAdapter.notifyDataSetChanged();
        // An empty selection greys out and disables the action button, so the action cannot run
        // with no ids. Any selection colours the button and the count with main_color and enables
        // it.
        if (selectedData.isEmpty()) {
            tvClassification.setTextColor(getResources().getColor(R.color.textColor3));
            tvProductCount.setTextColor(getResources().getColor(R.color.textColor3));
            tvClassification.setEnabled(false);
        } else {
            tvClassification.setTextColor(getResources().getColor(R.color.main_color));
            tvProductCount.setTextColor(getResources().getColor(R.color.main_color));
            tvClassification.setEnabled(true);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next batch starts after the items already shown. For example, with 20 loaded the
        // offset becomes 20.
        offset = data.size();
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        offset = 0;
        loadData();
    }
}
