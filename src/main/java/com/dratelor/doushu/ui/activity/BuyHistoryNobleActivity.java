/*
 * Shows the signed-in user's purchase history as a paged list that supports pull-to-refresh and
 * load-more. initView sets up the list and its adapter, initData loads the first page, and
 * initListener wires the refresh gestures to loadData. Every fetch goes through loadData, which
 * sends the shared offset field with a fixed page length of 10. The response handler then reads
 * offset again to decide whether to replace the list, append to it, show the empty page, or mark
 * the end of the data.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.ImageView;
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
import com.dratelor.doushu.entity.response.PayByNobilityLogResponse;
import com.dratelor.doushu.ui.adapter.BuyHistoryNoleAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyHistoryNobleActivity extends BaseActivity {

    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.refreshLayout_blacklist)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_blacklist)
    RecyclerView recyclerViewBlacklist;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    /**
     * Holds every row loaded so far; its item count doubles as the next page's starting offset.
     */
    private BuyHistoryNoleAdapter buyHistoryNoleAdapter;
    /**
     * Index of the first record to request; 0 means a fresh first page, and any larger value means
     * a load-more.
     */
    private int offset = 0;

    /**
     * The refresh layout is the area the load service switches between its success and empty
     * states, through the showSuccess and showCallback calls in loadData.
     */
    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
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
        recyclerViewBlacklist.setLayoutManager(new LinearLayoutManager(mthis));
        setUpBackToolbar(getString(R.string.buy_record));
        // The adapter is created once and kept, so later pages are appended to the same instance
        // rather than replacing it.
        buyHistoryNoleAdapter = new BuyHistoryNoleAdapter();
        recyclerViewBlacklist.setAdapter(buyHistoryNoleAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // offset is still 0 here, so the first call takes the refresh branch of the response
        // handler.
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts just after the rows already shown: with two full pages
                // loaded the count is 20, so records 20 to 29 are requested.
                offset = buyHistoryNoleAdapter.getItemCount();
                loadData();
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again from the first record, and the response handler then
                // replaces the whole list.
                offset = 0;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        // The server is asked for at most 10 records starting at offset.
        map.put("offset", offset);
        map.put("length", 10);
        AppApiService.getInstance().payByNobilityLog(map, new NetObserver<PayByNobilityLogResponse>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                // Registering the subscription lets the base activity dispose of it with its other
                // subscriptions.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(PayByNobilityLogResponse response) {
                List<PayByNobilityLogResponse.DataBean> data = response.getData();
                if (data.size() > 0) {
                    // A non-zero offset means this page came from a load-more, so it is appended.
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                        buyHistoryNoleAdapter.addData(data);
                    } else {
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                        buyHistoryNoleAdapter.setNewData(data);
                        // Clears any earlier no-more-data state, so load-more works again after a
                        // refresh.
                        mRefreshLayout.setNoMoreData(false);
                    }
                }else{
                    // An empty first page shows the empty-state view; an empty later page only
                    // ends load-more.
                    if (offset==0){
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    }else{
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
            @Override
            public void onError(int code, String msg) {
                // Both spinners are stopped, because the failed call may have come from either
                // gesture.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_buy_history_noble;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }
}
