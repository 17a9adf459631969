/*
 * Shows a paged list of the store's goods categories and lets the user create, rename and delete
 * them. Pages from goodsCategoryList fill the shared data list that the adapter displays.
 * Pull-to-refresh resets page to 1 and load-more increments it, and both then make the same
 * getData call. Tapping a row's more icon opens a popup whose edit and delete actions go through a
 * dialog and then send the modify or remove request. Those requests, like create, patch data in
 * place and notify the adapter instead of reloading, and the category with id "0" is refused for
 * both edit and delete.
 */
package com.dratelor.doushu.ui.activity.store;

import android.app.Dialog;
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
import com.dratelor.doushu.dialog.CreateProductCategoryDialog;
import com.dratelor.doushu.dialog.EditClassifyDialog;
import com.dratelor.doushu.dialog.EditClassifyPop;
import com.dratelor.doushu.entity.AddGoodsCategoryInfo;
import com.dratelor.doushu.entity.response.GoodsCategoryInfo;
import com.dratelor.doushu.ui.adapter.EditClassifyAdapter;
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
 * Serves as its own refresh and load-more listener, so both gestures drive the page field and
 * getData.
 */
public class EditClassifyActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_create_classify)
    TextView tvCreateClassify;
    /**
     * Backing list shared with the adapter: it is created once in initView and then only mutated
     * in place, so each change here must be followed by an adapter notify call to appear on
     * screen.
     */
    private List<GoodsCategoryInfo.DataBean> data;
    private EditClassifyAdapter editClassifyAdapter;
    /**
     * One-based page number sent to the server; onLoadMore bumps it before the request and onError
     * steps it back when a later page fails.
     */
    private int page = 1;
    /**
     * Latest popup from showPop; its own click listener dismisses it through this field.
     */
    private EditClassifyPop editClassifyPop;
    private BaseDialog mMessageDialog;
    /**
     * Category the next delete confirmation acts on; the delete dialog is built only once, so its
     * confirm listener reads this field rather than capturing the first category it was shown for.
     */
    private GoodsCategoryInfo.DataBean mDeleteInfo;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.white).statusBarDarkFont(true, 0.3f).navigationBarColor(R.color.black).init();
    }

    @Override
    protected View layoutLoadService() {
        // The refresh layout is the view handed over for loadService, whose success, empty and
        // error states getData switches between.
        return refreshLayout;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_edit_classify;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("编辑分类");
        titleTxt.setTextColor(0xFF161A1A);
        toolbar.setNavigationIcon(R.mipmap.back_left_arrow_gray);

        data = new ArrayList<>();
        editClassifyAdapter = new EditClassifyAdapter(data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(editClassifyAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Only the more icon inside a row is handled; position indexes data, the same list the
        // adapter shows.
        editClassifyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_more:
                        GoodsCategoryInfo.DataBean info = data.get(position);
                        showPop(view, info, position);
                        break;
                }
            }
        });
        // Initial load runs with page still 1, so the first response replaces the list.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        getData();
    }

    /**
     * A new popup is built for each tap and anchored to the tapped icon; pos is carried along so a
     * successful rename can refresh just that row.
     */
    private void showPop(View view, GoodsCategoryInfo.DataBean info, int pos) {
        editClassifyPop = EditClassifyPop.create(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_edit:
                        if (editClassifyPop != null) {
                            editClassifyPop.dismiss();
                        }
                        // Id "0" marks the default category, which is refused here for rename and
                        // below for delete.
                        if (TextUtils.equals(info.getId(), "0")) {
                            ToastUtils.showShort("默认分类名称不可修改！");
                        } else {
                            EditClassifyDialog dialog = new EditClassifyDialog(EditClassifyActivity.this);
                            dialog.show();
                            dialog.setContent(info != null ? info.getName() : "");
                            dialog.tv_cancel.setOnClickListener(v -> {
                                dialog.dismiss();
                            });
                            dialog.tv_confirm.setOnClickListener(v -> {
                                dialog.dismiss();
                                // The rename is sent only when the text is non-empty and differs
                                // from the current name; for example, leaving a category named Tea
                                // as Tea shows the toast and sends nothing.
                                if (!TextUtils.isEmpty(dialog.ed_category.getText().toString()) && !TextUtils.equals(dialog.ed_category.getText().toString(), info.getName())) {
                                    modifyGoodsCategory(dialog.ed_category.getText().toString(), info.getId(), pos);
                                } else {
                                    ToastUtils.showShort("请输入分类名称或修改名称不能相同");
                                }

                            });
                        }
                        break;
                    case R.id.tv_delete:
                        if (editClassifyPop != null) {
                            editClassifyPop.dismiss();
                        }
                        if (TextUtils.equals(info.getId(), "0")) {
                            ToastUtils.showShort("默认分类不可删除！");
                        } else {
                            showMessageDialog(info);
                        }
                        break;
                }
            }
        });
        editClassifyPop.show(view);
    }

    @OnClick({R.id.tv_create_classify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_create_classify:
                showCreateProductCategoryDialog();
                break;
        }
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // Page and a fixed length of 20 are the only query parameters.
        map.put("page", page);
        map.put("length", "20");
        AppApiService.getInstance().goodsCategoryList(map, new NetObserver<GoodsCategoryInfo>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(GoodsCategoryInfo response) {
                loadService.showSuccess();
                // A non-empty first page replaces the list and re-enables load-more, while a
                // non-empty later page ends the load-more animation and is appended.
                if (response.getData().size() > 0) {
                    if (page == 1) {
                        data.clear();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    data.addAll(response.getData());
                    editClassifyAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty state; an empty later page marks the
                    // layout as having no more data, which stops further load-more.
                    if (page == 1) {
                        refreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both finish calls are made because the failed request may have been either a
                // refresh or a load-more.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // A failed load-more steps page back so the next pull asks for the same page
                // again: page 3 fails, page becomes 2, and the next load-more requests 3 again.
                // Only a failed first page shows the error state.
                if (page > 1) {
                    page--;
                } else if (loadService != null) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    /**
     * Renames category catId on the server; on success only row pos of data is updated locally and
     * redrawn.
     */
    private void modifyGoodsCategory(String name, String catId, int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("cat_id", catId);
        AppApiService.getInstance().modifyGoodsCategory(map, new NetObserver<BaseResponse>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (!TextUtils.isEmpty(response.getMsg())) {
                    ToastUtils.showShort(response.getMsg());
                }
                data.get(pos).setName(name);
                editClassifyAdapter.notifyItemChanged(pos);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Creates a category with the given name and appends the entry returned by the server to the
     * end of data, without reloading the list.
     */
    private void addGoodsCategory(String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        AppApiService.getInstance().addGoodsCategory(map, new NetObserver<AddGoodsCategoryInfo>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(AddGoodsCategoryInfo response) {
                // Leaves the empty state, which is showing if the first page came back with no
                // categories.
                loadService.showSuccess();
                data.add(response.getData());
                editClassifyAdapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(response.getMsg())) {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Deletes the category by id; on success the same object is removed from data by equality, so
     * no position is needed.
     */
    private void removeGoodsCategory(GoodsCategoryInfo.DataBean info) {
        Map<String, Object> map = new HashMap<>();
        map.put("cat_id", info.getId());
        AppApiService.getInstance().removeGoodsCategory(map, new NetObserver<BaseResponse>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                data.remove(info);
                editClassifyAdapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(response.getMsg())) {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Empty input closes the dialog with a toast; any non-empty text is sent as the new category
     * name.
     */
    private void showCreateProductCategoryDialog() {
        CreateProductCategoryDialog dialog = new CreateProductCategoryDialog(this);
        dialog.show();
        dialog.tv_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.tv_confirm.setOnClickListener(view -> {
            dialog.dismiss();
            if (!TextUtils.isEmpty(dialog.ed_category.getText().toString())) {
                addGoodsCategory(dialog.ed_category.getText().toString());
            } else {
                ToastUtils.showShort("请输入分类名称");
            }
        });
    }

    //删除
    private void showMessageDialog(GoodsCategoryInfo.DataBean info) {
        mDeleteInfo = info;
        // Built lazily on the first delete and reused for every later one.
        if (mMessageDialog == null) {
            mMessageDialog = new MessageDialog.Builder(this)
                    .setCancel("取消").setCancelColor(getResources().getColor(R.color.textColor3))
                    .setTitle("确认删除该分类？")
                    .setMessage("分类下商品不会被删除")
                    .setConfirm("确定")
                    .setConfirmColor(getResources().getColor(R.color.textColor12))
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            removeGoodsCategory(mDeleteInfo);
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

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented first so getData asks for the next page; onError undoes this if that request
        // fails.
        ++page;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the success path in getData clear the list before adding the new
        // results.
        page = 1;
        getData();
    }
}
