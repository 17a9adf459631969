/*
 * Shows live-stream search results in a one-column list that pages by offset. The first load comes
 * from initData, pull-to-refresh resets offset to 0, and load-more sets offset to the adapter's
 * current item count before calling loadData again. loadData sends the stored keyword and offset
 * to searchLives, and showItems replaces or appends to mHotLiveList according to offset. A
 * SearchEvent of type "live" triggers autoRefresh, which runs the same refresh path, and tapping a
 * row opens its jump URL.
 */
package com.dratelor.doushu.ui.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.bean.HotLiveListBean;
import com.dratelor.doushu.event.SearchEvent;
import com.dratelor.doushu.ui.adapter.delegate.LiveHotListAdapter;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class LiveSearchFragment extends BaseFragment implements IEventBus, LiveHotListAdapter.onLiveClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Paging position sent with every request; 0 marks the first page, and showItems and onError
     * read it when the response arrives to tell a refresh from a load-more.
     */
    private int offset = 0;

    public static LiveSearchFragment newInstance() {
        return new LiveSearchFragment();
    }

    private VirtualLayoutManager layoutManager;
    private List<DelegateAdapter.Adapter> adapters;
    private LiveHotListAdapter liveHotListAdapter;
    private List<HotLiveListBean> mHotLiveList;
    private DelegateAdapter delegateAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }


    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(mthis);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 50 recycled views of view type 0 in this list's own pool.
        viewPool.setMaxRecycledViews(0, 50);
        //设置适配器
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // Must run before setAdapter because it fills delegateAdapter with its sub-adapter list,
        // and it creates liveHotListAdapter, which onLoadMore later reads.
        initAdapter();
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        adapters = new LinkedList<>();
        // The adapter is given this list at construction; showItems only clears and appends to it
        // in place and then notifies, so it must not be reassigned.
        mHotLiveList = new ArrayList<>();
        // One column, so each result fills a full row.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        liveHotListAdapter = new LiveHotListAdapter(getActivity(), gridLayoutHelper, mHotLiveList);
        liveHotListAdapter.setMonLiveClickListener(this::onLiveClickListener);
        adapters.add(liveHotListAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    public void onLiveClickListener(int pos, HotLiveListBean hotLiveListBean) {
        String jumpUrl = hotLiveListBean.getJump();
        // Rows with a null or empty jump URL do nothing when tapped.
        if (!TextUtils.isEmpty(jumpUrl)) {
            JsToJumpUtil.getInstance().JsTo(jumpUrl, getActivity(), "", false);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the items already shown; with 20 rows loaded, the
                // next request sends offset 20.
                offset = liveHotListAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The keyword is read again on every load, so a refresh uses whatever value is stored at
        // that moment.
        String keywords = SPUtils.getInstance().getString("keywords");
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("type", "live");
        stringObjectMap.put("keyword", keywords);
        stringObjectMap.put("offset", offset);
        AppApiService.getInstance().searchLives(stringObjectMap, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> response) {
                showItems(response.getData());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The binding's unbind sets this field to null, so a response that arrives after
                // unbinding must not touch it; both finish calls run because either a refresh or a
                // load-more may be in progress.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Error code 600 shows DataCallback. Every other code shows ErrorCallback on the
                // first page.
                switch (errorCode) {
                    default:
                        if (loadService != null && offset == 0) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;

                    case 600:
                        // Unlike the default branch, this shows DataCallback even during a
                        // load-more.
                        if (loadService != null)
                            loadService.showCallback(DataCallback.class);
                        break;

                }
            }
        });
    }

    /**
     * Four cases. An empty first page clears the list and shows EmptyCallback. An empty later page
     * marks the end of the data. A non-empty first page clears the end flag, shows content and
     * replaces the list. A non-empty later page appends. For example, a refresh that returns 20
     * rows leaves 20 in the list, and a load-more with offset 20 that returns none keeps those 20
     * and ends paging.
     */
    private void showItems(List<HotLiveListBean> items) {
        if (items == null || items.size() <= 0) {
            if (offset == 0) {
                mHotLiveList.clear();
                mRefreshLayout.finishRefresh();
                loadService.showCallback(EmptyCallback.class);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (offset == 0) {
                // Re-enables load-more after an earlier query ended with no more data.
                mRefreshLayout.setNoMoreData(false);
                loadService.showSuccess();
                mHotLiveList.clear();
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            mHotLiveList.addAll(items);
        }
        // Both adapters are notified so the sub-adapter and the vlayout wrapper agree on the new
        // item count.
        liveHotListAdapter.notifyDataSetChanged();
        delegateAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(SearchEvent event) {
        // Null events and events for other search types are ignored.
        if (event == null || !TextUtils.equals("live", event.getType())) {
            return;
        }
        if (mRefreshLayout != null) {
            // autoRefresh invokes onRefresh, which resets offset to 0 and reloads with the current
            // keyword.
            mRefreshLayout.autoRefresh();
        }
    }
}
