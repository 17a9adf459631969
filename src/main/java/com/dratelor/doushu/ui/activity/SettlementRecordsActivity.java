package com.dratelor.doushu.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.FlowLogInfo;
import com.dratelor.doushu.entity.response.MilletFlowLogInfo;
import com.dratelor.doushu.ui.adapter.SettlementRecordsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 结算记录: the user's withdrawals by month, each month under a header with its income and the
 * amount exchanged, paged by page number.
 */
public class SettlementRecordsActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private List<FlowLogInfo> data = new ArrayList<>();
    private SettlementRecordsAdapter settlementRecordsAdapter;
    private StickyRecyclerHeadersDecoration headersDecoration;
    /**
     * Page asked for, from 1; page 1 replaces the list.
     */
    private int page = 1;

    @Override
    protected int getInflaterLayout() {
        return R.layout.screens_activity_settlement_records;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return findViewById(R.id.refreshLayout);
    }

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
    protected void initView() {
        super.initView();
        setUpBackToolbar("结算记录");
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        settlementRecordsAdapter = new SettlementRecordsAdapter(this, data);
        recyclerView.setAdapter(settlementRecordsAdapter);
        headersDecoration = new StickyRecyclerHeadersDecoration(settlementRecordsAdapter);
        recyclerView.addItemDecoration(headersDecoration);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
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
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        AppApiService.getInstance().getFlowLogs(map, new NetObserver<MilletFlowLogInfo>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(MilletFlowLogInfo response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                MilletFlowLogInfo.DataBean bean = response.getData();
                if (page == 1) {
                    data.clear();
                    refreshLayout.setNoMoreData(false);
                }
                if (bean != null && bean.getList() != null) {
                    // Each record carries its month's totals, which its header shows.
                    for (MilletFlowLogInfo.DataBean.ListBeanX month : bean.getList()) {
                        if (month.getList() == null) {
                            continue;
                        }
                        for (FlowLogInfo info : month.getList()) {
                            info.setMonth(month.getMonth());
                            info.setTotal_millet(month.getTotal_millet());
                            info.setTotal_rmb(month.getTotal_rmb());
                            data.add(info);
                        }
                    }
                }
                if (bean == null || page >= bean.getPages()) {
                    refreshLayout.setNoMoreData(true);
                }
                headersDecoration.invalidateHeaders();
                settlementRecordsAdapter.notifyDataSetChanged();
                if (data.isEmpty()) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if (loadService != null && page == 1) {
                    loadService.showCallback(code == 600 ? DataCallback.class : ErrorCallback.class);
                }
                if (page > 1) {
                    page--;
                }
            }
        });
    }
}
