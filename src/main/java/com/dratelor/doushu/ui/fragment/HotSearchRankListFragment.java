/*
 * Shows a ranked list from the hotSearchRankList API, requested with type "hot_search", in a
 * RecyclerView inside a SmartRefreshLayout. initData triggers the first loadData, and
 * pull-to-refresh or load-more call it again after setting page. Each response fills the adapter
 * and switches loadService between its success, empty, data and error states. Tapping a row saves
 * its title under "keywords" in shared preferences, records it in the search history database and
 * opens SearchResultActivity.
 */
package com.dratelor.doushu.ui.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.db.DbUploadUtil;
import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.HotSearchHotRankListResponse;
import com.dratelor.doushu.entity.response.SearchHistory;
import com.dratelor.doushu.ui.activity.SearchResultActivity;
import com.dratelor.doushu.ui.adapter.HotSearchRankListAdapter;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName HotSearchRankListFragment
 * 搜索发现
 */
public class HotSearchRankListFragment extends BaseFragment {

    /**
     * Both views are assigned by HotSearchRankListFragment_ViewBinding and set back to null on
     * unbind, which is why the network callbacks check mRefreshLayout before using it.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Reset to 1 on refresh and advanced by one on each load-more gesture.
     */
    private int page = 1;
    private HotSearchRankListAdapter hotSearchRankListAdapter;

    public static HotSearchRankListFragment newInstance() {
        return new HotSearchRankListFragment();
    }

    @Override
    protected void initView() {
        // mthis supplies the Context for the default vertical list layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        hotSearchRankListAdapter = new HotSearchRankListAdapter();
        recyclerView.setAdapter(hotSearchRankListAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        // Refresh and load-more share loadData, and both spinners are finished in the same success
        // or error callback.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page += 1;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadData();
            }
        });
        hotSearchRankListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem returns the bean at the tapped position, and its title becomes the search
            // keyword.
            HotSearchHotRankListResponse hotSearchHotRankListResponse = hotSearchRankListAdapter.getItem(position);
            SPUtils.getInstance().put("keywords", hotSearchHotRankListResponse.getTitle());
            saveDB(hotSearchHotRankListResponse.getTitle());

            gotoActivity(SearchResultActivity.class);
        });
    }

    /**
     * Every stored history entry whose name equals keyWords triggers deleteKeyWords before the
     * insert, and TextUtils.equals also treats two nulls as equal. For history [a, b] and keyword
     * b, b is deleted and then inserted again; for keyword c nothing is deleted and c is inserted.
     */
    void saveDB(String keyWords) {
        SPUtils.getInstance().put("keywords", keyWords);
        List<SearchHistory> list = DbUploadUtil.getInstance().queryHistoryList();
        if (list.size() > 0 && !list.isEmpty()) {
            for (SearchHistory o : list) {
                if (TextUtils.equals(keyWords, o.getName())) {
                    DbUploadUtil.getInstance().deleteKeyWords(keyWords);
                }
            }
        }
        DbUploadUtil.getInstance().insertKeyWords(keyWords);
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("type", "hot_search");
        AppApiService.getInstance().hotSearchRankList(map, new NetObserver<BaseResponse<List<HotSearchHotRankListResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotSearchHotRankListResponse>> data) {
                // The view may already be unbound when the response arrives, so the spinners are
                // stopped only if the layout still exists. Calling both finish methods covers
                // whichever gesture started the load.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                List<HotSearchHotRankListResponse> lists = data.getData();
                // A non-empty list replaces the adapter contents via setNewData and enables nested
                // scrolling. An empty list disables nested scrolling and shows EmptyCallback
                // instead.
                if (lists.size() > 0) {
                    loadService.showSuccess();
                    recyclerView.setNestedScrollingEnabled(true);
                    hotSearchRankListAdapter.setNewData(lists);
                } else {
                    recyclerView.setNestedScrollingEnabled(false);
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 shows DataCallback, and any other error code shows ErrorCallback.
                if (code == 600) {//无数据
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
    protected int getLayoutId() {
        return R.layout.search_rank_refreshlayout;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }
}
