/*
 * Lists "feature" stickers from the server in a pull-to-refresh, load-more list and reports a
 * tapped sticker to a callback the host supplies. initView wires the adapter to the shared data
 * list, and initData loads the first page. onRefresh and onLoadMore reset or advance offset before
 * calling loadData. Each reply either replaces or extends data and finishes the matching refresh
 * or load-more state, or, on the first page, shows an empty or error page. The host must call
 * setSingleCallback before taps are reported.
 */
package com.dratelor.doushu.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.StickerListBean;
import com.dratelor.doushu.listener.SingleCallback;
import com.dratelor.doushu.ui.adapter.FunctionPasterAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunctionPasterFragment extends BaseFragment implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Backs the adapter directly; it is changed in place and then notifyDataSetChanged is called,
     * so the adapter shows each change.
     */
    private List<StickerListBean.DataBean> data = new ArrayList<>();
    private FunctionPasterAdapter functionPasterAdapter;
    /**
     * Index of the first sticker to fetch; 0 marks a refresh, and any other value a load-more
     * page.
     */
    private int offset = 0;

    /**
     * Receives the tapped sticker with "feature" or "feature_edit"; while it is null, taps do
     * nothing.
     */
    private SingleCallback<String, StickerListBean.DataBean> singleCallback;

    public void setSingleCallback(SingleCallback<String, StickerListBean.DataBean> singleCallback) {
        this.singleCallback = singleCallback;
    }

    public static FunctionPasterFragment newInstance() {
        return new FunctionPasterFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_function_paster;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        functionPasterAdapter = new FunctionPasterAdapter(data);
        mRecyclerView.setAdapter(functionPasterAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        functionPasterAdapter.setOnItemClickListener(this);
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
        map.put("type", "feature");
        map.put("offset", offset);
        // Page size of 20: after one full page, load more sets offset to 20, so the next request
        // asks for items 20 to 39.
        map.put("length", 20);

        AppApiService.getInstance().stickerGetList(map, new NetObserver<StickerListBean>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                // Each request's Disposable goes to addCompositeDisposable so it is tracked with
                // the fragment's other subscriptions.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(StickerListBean stickerListBean) {
                // The reply can arrive after the views are released.
                if (refreshLayout == null || loadService == null) {
                    return;
                }
                loadService.showSuccess();
                if (stickerListBean.getData().size() > 0) {
                    // A non-empty first page replaces the old list and resets the no-more-data
                    // flag, so load more works again after a refresh.
                    if (offset == 0) {
                        data.clear();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    } else {
                        refreshLayout.finishLoadMore();
                    }

                    data.addAll(stickerListBean.getData());
                    functionPasterAdapter.notifyDataSetChanged();
                } else {
                    // An empty reply on the first page shows the empty state; on a later page it
                    // only marks the end of the list.
                    if (offset == 0) {
                        refreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // The error page replaces the list only on the first page; a failed load more
                // keeps the stickers already shown.
                if (loadService != null && offset == 0) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        functionPasterAdapter.getData().get(i).getId();
        StickerListBean.DataBean dataBean = data.get(i);

        // A sticker whose word template has a non-empty update type is reported as "feature_edit";
        // all others are reported as "feature".
        if (dataBean.getWord_tpl() != null && !TextUtils.isEmpty(dataBean.getWord_tpl().getUpdate_type()) && singleCallback != null) {
            singleCallback.onSingleCallback("feature_edit", dataBean);
            return;
        }

        if (singleCallback != null) {
            singleCallback.onSingleCallback("feature", dataBean);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load more starts where the current list ends; for example, 40 loaded stickers give
        // offset 40.
        offset = data.size();
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 0 makes onSuccess clear data before it adds the new page.
        offset = 0;
        loadData();
    }
}
