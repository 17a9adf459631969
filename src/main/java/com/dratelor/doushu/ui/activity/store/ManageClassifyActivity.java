/*
 * Shows the store's goods categories as a paged list with pull-to-refresh and load-more, opening a
 * details screen for a tapped category and an edit screen from the edit button. One page counter
 * drives every request. Refresh and onResume set it to 1 and load-more increments it. getData then
 * fetches that page of 20 and either replaces or appends to the list the adapter shows. Since
 * onResume resets to page 1 and fetches each time, coming back from the edit or details screens
 * reloads the list from the start.
 */
package com.dratelor.doushu.ui.activity.store;

import android.content.Intent;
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
import com.dratelor.doushu.ui.adapter.ManageClassifyAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理分类
 */
public class ManageClassifyActivity extends BaseActivity implements  OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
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
    @BindView(R.id.tv_edit_classify)
    TextView tvEditClassify;
    /**
     * The same list object is given to the adapter in initView, and getData changes it in place
     * before notifying the adapter.
     */
    private List<GoodsCategoryInfo.DataBean> data;
    private ManageClassifyAdapter manageClassifyAdapter;
    /**
     * One-based page number sent with each request; a value of 1 makes the next successful
     * response replace the list instead of appending to it.
     */
    private int page = 1;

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
        return R.layout.activity_manage_classify;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    /**
     * Supplies refreshLayout as the view for the base class's load service, which getData switches
     * between success, empty and error states.
     */
    @Override
    protected View layoutLoadService() {
        return refreshLayout;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("管理分类");
        titleTxt.setTextColor(0xff161a1a);
        toolbar.setNavigationIcon(R.mipmap.back_left_arrow_gray);
        data = new ArrayList<>();
        manageClassifyAdapter = new ManageClassifyAdapter(data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(manageClassifyAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        manageClassifyAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 before fetching makes each return to this screen start from the
        // first page, for example after editing categories.
        page = 1;
        getData();
    }

    /**
     * Base-class hook; it fetches whatever page is current, without resetting it.
     */
    @Override
    protected void loadData() {
        super.loadData();
        getData();
    }

    private void getData() {
        // Only page and a fixed length of 20 are sent, so a page shorter than 20 does not by
        // itself end paging.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("length", "20");

        AppApiService.getInstance().goodsCategoryList(map, new NetObserver<GoodsCategoryInfo>(this, false) {
            @Override
            public void disposable(Disposable d) {
                // Tracks the request with the activity's other subscriptions.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(GoodsCategoryInfo response) {
                loadService.showSuccess();
                if (response.getData().size() > 0) {
                    // First page with results: replace the list, stop the refresh spinner and
                    // re-enable load-more in case an earlier load reached the end.
                    if (page == 1) {
                        data.clear();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    data.addAll(response.getData());
                    manageClassifyAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty state, and an empty later page marks the
                    // end. For example, 45 categories come back as pages of 20, 20 and 5, and page
                    // 4 returns none, which stops load-more.
                    if (page == 1) {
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
                // Rolling back a failed page makes the next load-more ask for it again: a failed
                // page 3 leaves page at 2, so onLoadMore retries 3. Only a failed first page shows
                // the error state.
                if (page > 1) {
                    page--;
                } else if (loadService != null) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    @OnClick({R.id.tv_edit_classify})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_edit_classify:
                gotoActivity(EditClassifyActivity.class);
                break;
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page ++;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the list that backs the adapter. The item goes out as a Serializable
        // extra under goodsCategoryInfo, which ManageClassifyDetailsActivity reads back.
        GoodsCategoryInfo.DataBean dataBean = data.get(position);
        Intent intent = new Intent(this, ManageClassifyDetailsActivity.class);
        intent.putExtra("goodsCategoryInfo", dataBean);
        startActivity(intent);
    }
}
