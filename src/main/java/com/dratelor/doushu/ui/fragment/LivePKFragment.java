/*
 * Shows a PK screen made of one ranking block followed by a paged list of PK entries, both
 * rendered through a single vlayout DelegateAdapter over a VirtualLayoutManager. Each loadData
 * call fires two independent requests: the nav tree with nav_type "pk", which becomes the ranking
 * block, and the PK list for the current page. Pull-to-refresh resets the page to 1, load-more
 * increments it, and a scroll listener starts load-more before the user reaches the end. Both
 * requests share the refresh layout and the load service, so whichever response arrives first can
 * end the refresh animation and show content.
 */
package com.dratelor.doushu.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.HotLiveAllList;
import com.dratelor.doushu.entity.response.NavTreeResponse;
import com.dratelor.doushu.entity.response.bean.LiveHotPkBean;
import com.dratelor.doushu.ui.adapter.LivePKAdapter;
import com.dratelor.doushu.ui.adapter.delegate.LiveRankAdapter;
import com.dratelor.doushu.utils.FastClickUtil;
import com.dratelor.doushu.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LivePKFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;
    /**
     * Sub-adapters in display order; DelegateAdapter stacks them, so the ranking block always sits
     * above the PK list.
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * 1-based page sent as "p": set to 1 on refresh, incremented on load-more and stepped back
     * when a later page fails.
     */
    private int page = 1;
    /**
     * Holds at most one HotLiveAllList built from the whole nav tree; the same list instance is
     * handed to LiveRankAdapter, so it is cleared and refilled in place rather than reassigned.
     */
    private List<HotLiveAllList> mRankList;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private LiveRankAdapter liveRankAdapter;
    /**
     * Shared by reference with LivePKAdapter, which is why pages are appended with addAll and
     * refreshes use clear instead of a new list.
     */
    private List<LiveHotPkBean> mPkList;
    private LivePKAdapter livePKAdapter;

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
        // The layout manager is created first because DelegateAdapter is built on it and lays out
        // each sub-adapter through that sub-adapter's own layout helper.
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyClerview.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyClerview.setRecycledViewPool(viewPool);
        //设置ViewHolder缓存数量
        viewPool.setMaxRecycledViews(0, 3);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        initAdapter();
        mRecyClerview.setAdapter(delegateAdapter);
    }

    private void initAdapter() {
        mRankList = new ArrayList<>();
        mPkList = new ArrayList<>();
        adapters = new LinkedList<>();
        LinearLayoutHelper linearLayoutHelper2;
        linearLayoutHelper2 = new LinearLayoutHelper();
        liveRankAdapter = new LiveRankAdapter(getActivity(), linearLayoutHelper2, mRankList);

        LinearLayoutHelper linearLayoutHelper1 = new LinearLayoutHelper();
        // PK cards get 5dp side margins and a 15dp bottom margin for the whole block, plus 10dp
        // between cards.
        linearLayoutHelper1.setMargin(DensityUtil.dip2px(mthis, 5), 0, DensityUtil.dip2px(mthis, 5), DensityUtil.dip2px(mthis, 15));
        //设置间距 Y轴
        linearLayoutHelper1.setDividerHeight(DensityUtil.dip2px(mthis, 10));
        livePKAdapter = new LivePKAdapter(getActivity(), linearLayoutHelper1, mPkList);
        adapters.add(liveRankAdapter);
        adapters.add(livePKAdapter);
        delegateAdapter.setAdapters(adapters);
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
                // page is raised before loadData so getPkList sends the next page; the ranking
                // request is repeated as well on every load-more.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes getPkList clear the old entries and re-enable load-more
                // when the first page arrives.
                page = 1;
                loadData();
            }
        });

        //滑动监听
        mRecyClerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Fires only when, at a scroll state change, the last visible position equals the
                // item count minus four, e.g. position 20 with 24 items in total (ranking plus PK
                // rows); the Loading check keeps a load already in progress from being started
                // twice.
                if (layoutManager.findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 4 &&
                        mRefreshLayout.getState() != RefreshState.Loading) {
                    mRefreshLayout.autoLoadMore();
                }
            }
        });

        // Both image clicks pass the entry's jump string to JsToJumpUtil, and FastClickUtil drops
        // repeated taps.
        livePKAdapter.setOnLeftClickImg(s -> {
            if (!FastClickUtil.isFastClick())
                JsToJumpUtil.getInstance().JsTo(s, getActivity(), "", false);
        });
        livePKAdapter.setOnRightClickImg(s -> {
            if (!FastClickUtil.isFastClick())
                JsToJumpUtil.getInstance().JsTo(s, getActivity(), "", false);
        });
    }

    /**
     * Issues both requests together without waiting on either, so their responses may arrive in
     * any order.
     */
    @Override
    protected void loadData() {
        super.loadData();
        getHotRank();
        getPkList();
    }


    private void getHotRank() {

        // The top-level nav tree (id 0) of the "pk" section supplies the ranking data.
        Map<String, Object> map = new HashMap<>();
        map.put("nav_type", "pk");
        map.put("id", 0);
        AppApiService.getInstance().getNavTree(map, new NetObserver<BaseResponse<List<NavTreeResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<NavTreeResponse>> listBaseResponse) {
                List<NavTreeResponse> data = listBaseResponse.getData();
                if (data != null && data.size() > 0) {
                    //处理榜单数据
                    JSONObject hotRankJson = new JSONObject();
                    try {
                        JSONArray hotRankArr = new JSONArray();
                        for (NavTreeResponse bean : data) {
                            hotRankArr.put(new JSONObject(bean.toString()));
                        }
                        hotRankJson.put("itemNav", hotRankArr);
                        HotLiveAllList allList = GsonUtils.getInsatance().jsonTobean(hotRankJson.toString(), HotLiveAllList.class);
                        if (data.size() > 0) {
                            mRankList.clear();
                            mRefreshLayout.finishRefresh();
                            mRankList.add(allList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null or empty tree removes the ranking block entirely.
                    mRankList.clear();
                    mRefreshLayout.finishRefresh();
                }
                loadService.showSuccess();
                liveRankAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });

    }


    private void getPkList() {
        Map<String, Object> map = new HashMap<>();
        map.put("p", page);
        AppApiService.getInstance().getPkList(map, new NetObserver<BaseResponse<List<LiveHotPkBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveHotPkBean>> listBaseResponse) {
                List<LiveHotPkBean> data = listBaseResponse.getData();
                if (data != null && data.size() > 0) {
                    // Later pages append and only end the load-more; page 1 replaces the list,
                    // clears any earlier no-more-data state and ends the refresh.
                    if (page > 1) {
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mPkList.clear();
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                    }
                    mPkList.addAll(data);
                    livePKAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows EmptyCallback over the screen; an empty later page
                    // marks the end, so load-more stays off until a refresh calls
                    // setNoMoreData(false).
                    if (page == 1) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                        mPkList.clear();
                        livePKAdapter.notifyDataSetChanged();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // The field is null when the response lands after unbind has cleared the view
                // bindings.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 shows DataCallback and every other code shows ErrorCallback on page 1.
                if (errorCode != 600) {
                    if (loadService != null && page == 1)
                        loadService.showCallback(ErrorCallback.class);
                } else {
                    if (loadService != null)
                        loadService.showCallback(DataCallback.class);
                }
                // A failed later page is stepped back, so the next load-more asks for it again.
                if (page > 1) {
                    page--;
                }
            }
        });

    }

}
