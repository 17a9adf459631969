/*
 * Shows a paged list of users that match the keyword stored in SPUtils under "keywords", fetched
 * through AppApiService.searchUsers with type "user". initView builds a VirtualLayoutManager and
 * DelegateAdapter pair that holds a single SearchUserDelegateAdapter, and initData starts the
 * first load. Pull-to-refresh resets offset to 0, and load-more sets it to the current row count.
 * loadData sends that offset, and showItems either replaces or appends rows depending on whether
 * offset is 0. A SearchEvent of type "user" re-runs the search through the refresh layout's
 * autoRefresh, which goes through the same refresh listener.
 */
package com.dratelor.doushu.ui.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.UserSearchResponse;
import com.dratelor.doushu.event.SearchEvent;
import com.dratelor.doushu.ui.adapter.delegate.SearchUserDelegateAdapter;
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

public class UserSearchFragment extends BaseFragment implements IEventBus {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRlvRecommendVideo;
    private SearchUserDelegateAdapter searchUserDelegateAdapter;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    private List<UserSearchResponse> userSearchResponseList;
    /**
     * Holds the number of rows already shown when a request is sent. A value of 0 marks a fresh
     * search, so showItems uses it to choose between replacing and appending, and onError uses it
     * to choose between a full-page error and footer-only feedback.
     */
    private int offset = 0;

    public static UserSearchFragment newInstance() {
        return new UserSearchFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(mthis);
        mRlvRecommendVideo.setLayoutManager(layoutManager);

        // A dedicated pool lets view type 0 keep up to 50 recycled row views instead of
        // RecyclerView's default of 5 per type, so fast scrolling through the user list can reuse
        // more rows.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRlvRecommendVideo.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 50);
        // Passing true keeps each child adapter's view types as that adapter reports them, rather
        // than remapping them per adapter.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // initAdapter calls setAdapters on delegateAdapter, so delegateAdapter must already exist
        // at this point.
        initAdapter();
        mRlvRecommendVideo.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void initAdapter() {
        adapters = new LinkedList<>();
        userSearchResponseList = new ArrayList<>();
        // The adapter is given userSearchResponseList itself, and showItems changes that list in
        // place. Replacing the field with a new list would leave the adapter showing stale rows.
        searchUserDelegateAdapter = new SearchUserDelegateAdapter(getActivity(), new LinearLayoutHelper(), userSearchResponseList);
        adapters.add(searchUserDelegateAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The row count becomes the next offset. For example, with 20 users shown, the
                // next request asks for results from offset 20.
                offset = searchUserDelegateAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting offset to 0 makes showItems clear the old rows instead of appending to
                // them.
                offset = 0;
                loadData();
            }
        });
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void loadData() {
        // The keyword is read fresh from SPUtils on every load, so a refresh after the stored
        // value changes searches for the new text.
        String keywords = SPUtils.getInstance().getString("keywords");
        Map<String, Object> params = new HashMap<>();
        params.put("type", "user");
        params.put("keyword", keywords);
        params.put("offset", offset);
        AppApiService.getInstance().searchUsers(params,
                new NetObserver<BaseResponse<List<UserSearchResponse>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<UserSearchResponse>> listBaseResponse) {
                        showItems(listBaseResponse.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The binding's unbind sets mRefreshLayout to null, so an error that
                        // arrives after the view is gone skips the finish calls.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        // 600 means empty data rather than a load failure
                        if (code != 600) {
                            // The full-page error appears only for the first page. A failed
                            // load-more leaves the rows already shown on screen.
                            if (loadService != null && offset == 0) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        } else {
                            if (loadService != null) {
                                loadService.showCallback(DataCallback.class);
                            }
                        }

                    }
                });
    }

    private void showItems(List<UserSearchResponse> items) {
        // A null or empty page falls through to the else branch.
        if (items != null && items.size() > 0) {
            // For a non-empty first page, old rows are cleared before adding. For example, a
            // refresh that returns 10 users shows exactly those 10.
            if (offset == 0) {
                userSearchResponseList.clear();
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            // This clears an earlier no-more-data state so that load-more works again after a new
            // search.
            mRefreshLayout.setNoMoreData(false);
            userSearchResponseList.addAll(items);
            loadService.showSuccess();
        } else {
            // An empty first page clears the old results and shows the empty view. An empty later
            // page marks the end so the footer stops requesting more.
            if (offset == 0) {
                userSearchResponseList.clear();
                mRefreshLayout.finishRefresh();
                loadService.showCallback(EmptyCallback.class);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // The child adapter is told that its list changed, and the DelegateAdapter is notified too
        // so that its combined view of the child counts is refreshed.
        searchUserDelegateAdapter.notifyDataSetChanged();
        delegateAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(SearchEvent event) {
        if (null != event) {
            // Only events of type "user" are handled here; events of any other type are ignored.
            if (TextUtils.equals("user", event.getType())) {
                // If the view is not bound, the event is dropped without reloading.
                if (null != mRefreshLayout) {
                    mRefreshLayout.autoRefresh();
                    return;
                }
            }
        }
    }


}
