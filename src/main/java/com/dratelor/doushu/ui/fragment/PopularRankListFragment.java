/*
 * Shows a ranked list of users fetched from the server in a pull-to-refresh list, and opens
 * HomePageActivity for the tapped user. initView creates the adapter and attaches it, initData
 * runs the first loadData, and each pull-to-refresh runs loadData again. The request callbacks
 * close any refresh or load-more indicator and then switch loadService between the list, an empty
 * page and an error page. The click setup in initClickListener reads the adapter created in
 * initView, so it depends on initView having run first.
 */
package com.dratelor.doushu.ui.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.HotSearchUserRankListResponse;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.adapter.HotSearchUserRankListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopularRankListFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created once in initView and kept across refreshes; each successful load swaps its whole
     * content with setNewData.
     */
    private HotSearchUserRankListAdapter hotSearchUserRankListAdapter;


    public static PopularRankListFragment newInstance() {
        return new PopularRankListFragment();
    }

    @Override
    protected void initView() {
        hotSearchUserRankListAdapter = new HotSearchUserRankListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        recyclerView.setAdapter(hotSearchUserRankListAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_rank_refreshlayout;
    }

    /**
     * The request callbacks in loadData show their page states through loadService, and onSuccess
     * calls it without a null check.
     */
    @Override
    protected boolean isInitLoadService() {
        return true;
    }


    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }

            // Load-more has no action: the whole ranking comes from a single request, and both
            // loadData callbacks end the load-more indicator along with refresh.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        // The position is resolved against the adapter's current data, and the row's user id is
        // passed to HomePageActivity under the "user_id" extra.
        hotSearchUserRankListAdapter.setOnItemClickListener((adapter, view, position) -> {
            HotSearchUserRankListResponse item = hotSearchUserRankListAdapter.getItem(position);
            Intent intent = new Intent(mthis, HomePageActivity.class);
            intent.putExtra("user_id", item.getUser_id());
            mthis.startActivity(intent);
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        // The request carries a single parameter, type = "user".
        Map<String, Object> map = new HashMap<>();
        map.put("type", "user");
        AppApiService.getInstance().userSearchrankList(map, new NetObserver<BaseResponse<List<HotSearchUserRankListResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                // Registers the request with the fragment's disposable set, so the base class can
                // track it.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotSearchUserRankListResponse>> response) {
                // Both finish calls run whichever gesture started the request. The null check
                // matters because unbind clears the bound view fields, and a response can arrive
                // after that.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // recyclerView is null once the views are unbound, so the method stops before
                // touching the list or the adapter.
                if (recyclerView == null) {
                    return;
                }
                List<HotSearchUserRankListResponse> data = response.getData();
                // An empty list shows EmptyCallback and turns nested scrolling off. One or more
                // items show the list with nested scrolling on.
                if (data.size() > 0) {
                    loadService.showSuccess();
                    recyclerView.setNestedScrollingEnabled(true);
                    hotSearchUserRankListAdapter.setNewData(data);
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

                // Code 600 shows DataCallback. Every other failure code shows ErrorCallback.
                switch (code) {
                    case 600:
                        if (loadService != null)
                            loadService.showCallback(DataCallback.class);
                        break;
                    default:
                        if (loadService != null)
                            loadService.showCallback(ErrorCallback.class);
                        break;
                }
            }
        });
    }

}
