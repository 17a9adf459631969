/*
 * Shows a paged list of consumption records with pull-to-refresh and load-more. A page counter
 * drives loadData: initData and refresh request page 1, while load-more requests the next page.
 * Each response either replaces or extends the shared list that the adapter displays. The load
 * service over the refresh layout switches between the list, an empty view and error views
 * depending on the result.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.ConsumerDetails;
import com.dratelor.doushu.ui.adapter.ConsumerDetailsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsumerDetailsActivity extends BaseActivity {

    @BindView(R.id.recyclerView_consumer)
    RecyclerView recyclerViewConsumer;
    @BindView(R.id.refreshLayout_consumer)
    SmartRefreshLayout refreshLayoutConsumer;
    private List<ConsumerDetails.DataBean> data;
    /**
     * 1-based page index sent as p. It is read again when the response arrives, to choose between
     * replacing and appending.
     */
    private int page = 1;
    private ConsumerDetailsAdapter detailsAdapter;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected View layoutLoadService() {
        // The refresh layout is the view over which the load service shows its states.
        return refreshLayoutConsumer;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.consumer_details));
        data = new ArrayList<>();
        detailsAdapter = new ConsumerDetailsAdapter(data);
        recyclerViewConsumer.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewConsumer.setAdapter(detailsAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutConsumer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is advanced before the request and rolled back in onError if the
                // request fails.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_consumer_details;
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        params.put("p", page);
        AppApiService.getInstance()
                .consumerDetails(params, new NetObserver<ConsumerDetails>(this, false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        addCompositeDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(ConsumerDetails consumerDetails) {
                        // The content view is shown before the data is inspected, so a previous
                        // empty or error view is cleared.
                        loadService.showSuccess();
                        if (consumerDetails.getData().size() > 0) {
                            // A non-empty first page replaces the old records and re-enables
                            // load-more, which an earlier end-of-list state may have turned off.
                            if (page == 1) {
                                data.clear();
                                refreshLayoutConsumer.finishRefresh();
                                refreshLayoutConsumer.setNoMoreData(false);
                            } else {
                                refreshLayoutConsumer.finishLoadMore();
                            }
                            data.addAll(consumerDetails.getData());
                            detailsAdapter.notifyDataSetChanged();
                        } else {
                            // An empty first page shows the empty view. An empty later page marks
                            // the end of the list, so load-more stops triggering.
                            if (page == 1) {
                                refreshLayoutConsumer.finishRefresh();
                                loadService.showCallback(EmptyCallback.class);
                            } else {
                                refreshLayoutConsumer.finishLoadMoreWithNoMoreData();
                            }

                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The rollback keeps the counter on the last page that loaded: if page 3
                        // fails it returns to 2, and the next load-more asks for 3 again. Page 1
                        // is never decremented.
                        if (page > 1) {
                            page--;
                        }
                        // Both finish calls run because the code doesn't track whether a refresh
                        // or a load-more was in progress.
                        if (refreshLayoutConsumer != null) {
                            refreshLayoutConsumer.finishRefresh();
                            refreshLayoutConsumer.finishLoadMore();
                        }
                        // Code 600 shows DataCallback, and every other error code shows
                        // ErrorCallback.
                        if (code == 600) {
                            if (loadService != null) {
                                loadService.showCallback(DataCallback.class);
                            }
                        } else {
                            if (loadService != null) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }
                });
    }

    @Override
    protected boolean isInitLoadService() {
        // Turns on the load service whose states loadData's callbacks switch through loadService.
        return true;
    }
}
