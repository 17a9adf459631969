/*
 * Shows one navigation section, chosen by id: a ranking block stacked above a paged grid or list
 * of live streams, both inside one DelegateAdapter. The grid's column count comes from the
 * "switchmode" preference when the view is built and is applied again in onResume. Every loadData
 * call, whether from initData, refresh or load-more, sends two independent requests. getHotRank
 * rebuilds the single ranking entry. getShowList replaces or appends to mHotLiveList according to
 * offset, which refresh sets to 0 and load-more sets to the list size. initClickListener uses
 * liveRecentlyAdapter, so initView must run first.
 */
package com.dratelor.doushu.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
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
import com.dratelor.doushu.entity.response.bean.HotLiveListBean;
import com.dratelor.doushu.ui.adapter.LiveRecentlyAdapter;
import com.dratelor.doushu.ui.adapter.delegate.LiveRankAdapter;
import com.dratelor.doushu.utils.FastClickUtil;
import com.dratelor.doushu.utils.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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

public class LiveShowFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;
    private GridLayoutHelper gridLayoutHelper;
    /**
     * Section id from the arguments, or -1 if none was stored; it is sent as "id" for the ranking
     * request and as "nav_type" for the list request.
     */
    private int id;
    private int offset = 0;

    /**
     * The id goes into the fragment arguments rather than a field, so managerArguments can read it
     * back when the fragment is recreated.
     */
    public static LiveShowFragment newInstance(int id) {
        LiveShowFragment liveShowFragment = new LiveShowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        liveShowFragment.setArguments(bundle);
        return liveShowFragment;
    }

    @Override
    protected void managerArguments(Bundle bundle) {
        super.managerArguments(bundle);
        id = bundle.getInt("id", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    private VirtualLayoutManager layoutManager;
    private List<DelegateAdapter.Adapter> adapters;
    private List<HotLiveAllList> mRankList;
    private List<HotLiveListBean> mHotLiveList;
    private DelegateAdapter delegateAdapter;
    private LiveRankAdapter liveRankAdapter;
    private LiveRecentlyAdapter liveRecentlyAdapter;


    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyClerview.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyClerview.setRecycledViewPool(viewPool);
        // Keeps at most 3 recycled views of view type 0 in this list's pool.
        viewPool.setMaxRecycledViews(0, 3);
        //设置适配器
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        initAdapter();
        mRecyClerview.setAdapter(delegateAdapter);
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        mRankList = new ArrayList<>();
        mHotLiveList = new ArrayList<>();
        adapters = new LinkedList<>();
        //热门排行
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        liveRankAdapter = new LiveRankAdapter(getActivity(), linearLayoutHelper, mRankList);
        // An unset preference or "GRIDLAYOUT" gives two columns; any other stored value gives one.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("switchmode"))) {
            gridLayoutHelper = new GridLayoutHelper(2);
        } else {
            if (TextUtils.equals(SPUtils.getInstance().getString("switchmode"), "GRIDLAYOUT")) {
                gridLayoutHelper = new GridLayoutHelper(2);
            } else {
                gridLayoutHelper = new GridLayoutHelper(1);
            }
        }
        // 5dp side padding, with 4dp vertical and horizontal gaps between cells.
        gridLayoutHelper.setPadding(DensityUtil.dip2px(mthis, 5), 0, DensityUtil.dip2px(mthis, 5), 0);
        gridLayoutHelper.setVGap(DensityUtil.dip2px(mthis, 4));
        gridLayoutHelper.setHGap(DensityUtil.dip2px(mthis, 4));
        gridLayoutHelper.setBgColor(getResources().getColor(R.color.background_pager_color));
        liveRecentlyAdapter = new LiveRecentlyAdapter(getActivity(), gridLayoutHelper, mHotLiveList, 1);
        // Adding order sets display order: the ranking block first, then the stream grid.
        adapters.add(liveRankAdapter);
        adapters.add(liveRecentlyAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check skips this if the helpers were not built yet. Otherwise the column rule
        // is applied again, so a "switchmode" changed on another screen takes effect on return,
        // and the notify lays the grid out again.
        if (gridLayoutHelper != null && liveRecentlyAdapter != null) {
            String switchmode = SPUtils.getInstance().getString("switchmode");

            if (TextUtils.isEmpty(switchmode)) {
                gridLayoutHelper.setSpanCount(2);
            } else {
                if (TextUtils.equals(switchmode, "GRIDLAYOUT")) {
                    gridLayoutHelper.setSpanCount(2);
                } else {
                    gridLayoutHelper.setSpanCount(1);
                }
            }
            liveRecentlyAdapter.notifyDataSetChanged();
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
                // The next page starts after the rows already loaded; with 20 rows, the next
                // request sends offset 20.
                offset = mHotLiveList.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
        liveRecentlyAdapter.setMonLiveClickListener((pos, hotLiveListBean) -> {
            // Taps that isFastClick reports as too quick are ignored, as are rows without a jump
            // URL.
            if (!FastClickUtil.isFastClick()) {
                String jumpUrl = hotLiveListBean.getJump();
                if (!TextUtils.isEmpty(jumpUrl)) {
                    JsToJumpUtil.getInstance().JsTo(jumpUrl, getActivity(), "", false);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Both requests are sent on load-more as well, so the ranking is fetched again each time,
        // and the two responses may arrive in either order.
        getHotRank();
        getShowList();
    }

    private void getHotRank() {
        Map<String, Object> parms = new HashMap<>();
        parms.put("nav_type", "list");
        parms.put("id", id);
        AppApiService.getInstance().getNavTree(parms, new NetObserver<BaseResponse<List<NavTreeResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<NavTreeResponse>> response) {
                List<NavTreeResponse> data = response.getData();
                // An empty ranking response clears the block; the notify after the if-else removes
                // it from view.
                if (data == null || data.size() <= 0) {
                    mRankList.clear();
                    mRefreshLayout.finishRefresh();
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        JSONArray jsonArray = new JSONArray();
                        for (NavTreeResponse navTreeResponse : data) {
                            // Each item's toString output is parsed back as JSON; if any output is
                            // not valid JSON, the JSONException is caught and mRankList keeps its
                            // previous contents.
                            jsonArray.put(new JSONObject(navTreeResponse.toString()));
                        }
                        // The items are wrapped as {"itemNav": [...]} so Gson can map the whole
                        // array onto a single HotLiveAllList, which becomes the only ranking
                        // entry.
                        jsonObject.put("itemNav", jsonArray);

                        HotLiveAllList hotLiveAllList = GsonUtils.getInsatance().jsonTobean(jsonObject.toString(), HotLiveAllList.class);
                        if (data.size() > 0) {
                            mRankList.clear();
                            mRefreshLayout.finishRefresh();
                            mRankList.add(hotLiveAllList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Content is shown only when stream rows already exist, so a ranking response
                // alone does not replace an empty or error page set by getShowList.
                if (!mHotLiveList.isEmpty()) {
                    loadService.showSuccess();
                }
                liveRankAdapter.notifyDataSetChanged();
            }

            // Ranking errors are ignored; the loading and error state is left to getShowList.
            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    private void getShowList() {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("nav_type", id);
        map.put("api_v", "v2");
        AppApiService.getInstance().liveList(map, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> response) {
                List<HotLiveListBean> data = response.getData();
                // A non-empty first page clears the end flag, shows content and replaces the list,
                // and a non-empty later page appends. An empty first page shows EmptyCallback and
                // clears the list, and an empty later page ends paging.
                if (data != null && data.size() > 0) {
                    if (offset > 0) {
                        //加载更多
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mHotLiveList.clear();
                        // Re-enables load-more after an earlier page ended with no more data.
                        mRefreshLayout.setNoMoreData(false);
                        //刷新
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                    }
                    mHotLiveList.addAll(data);
                    liveRecentlyAdapter.notifyDataSetChanged();
                } else {
                    if (offset == 0) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                        mHotLiveList.clear();
                        liveRecentlyAdapter.notifyDataSetChanged();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The binding's unbind sets this field to null, so a late response must check it;
                // both finish calls run because either action may be in progress.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Error code 600 shows DataCallback. Every other code shows ErrorCallback on the
                // first page.
                switch (errorCode) {
                    case 600:
                        // This shows DataCallback even during a load-more, while other codes
                        // change the page only on the first page.
                        if (loadService != null)
                            loadService.showCallback(DataCallback.class);
                        break;

                    default:
                        if (loadService != null && offset == 0) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;

                }
            }
        });
    }

}
