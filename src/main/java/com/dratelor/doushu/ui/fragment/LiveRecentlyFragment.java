/*
 * Lists live rooms, video or voice depending on the "type" argument, below a banner and above an
 * empty-or-error placeholder, all stacked in one DelegateAdapter. Paging is offset-based: offset 0
 * means a fresh load that also refetches the banner, while load-more sends the current list size.
 * The room grid has two columns or one depending on the "switchmode" preference, which is checked
 * again on every resume. Both room endpoints share handlerLiveBean for results and newWrokOnError
 * for failures, the latter clearing the list and switching the placeholder to a network or data
 * error view.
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
import com.dratelor.doushu.callback.LottieLoadingCallback;
import com.dratelor.doushu.entity.response.bean.HotLiveListBean;
import com.dratelor.doushu.entity.response.bean.LiveBannerBean;
import com.dratelor.doushu.ui.adapter.LiveRecentlyAdapter;
import com.dratelor.doushu.ui.adapter.delegate.EmptyDataAdapter;
import com.dratelor.doushu.ui.adapter.delegate.LiveHotBannerAdapter;
import com.dratelor.doushu.utils.FastClickUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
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

public class LiveRecentlyFragment extends BaseFragment {

    /**
     * Values for the "type" argument; loadData and getSlider treat any value other than
     * LIVE_TYPE_VIDEO as voice.
     */
    public static final int LIVE_TYPE_VIDEO = 1;
    public static final int LIVE_TYPE_MIC = 2;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Starts as video; managerArguments replaces it with the "type" argument, and a bundle without
     * that key yields 0, which takes the voice path.
     */
    private int liveType = LIVE_TYPE_VIDEO;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private GridLayoutHelper gridLayoutHelper;
    private LiveRecentlyAdapter liveRecentlyAdapter;
    private EmptyDataAdapter emptyDataAdapter;
    private List<HotLiveListBean> mHotLiveList;
    private LiveHotBannerAdapter liveHotBannerAdapter;
    private List<LiveBannerBean> mBannerContents;
    /**
     * Number of rooms already loaded, sent as "offset"; 0 marks a fresh load that also replaces
     * the banner.
     */
    private int offset = 0;


    /**
     * Stores liveType under "type" in the fragment arguments, where managerArguments reads it
     * back.
     */
    public static LiveRecentlyFragment newInstance(int liveType) {
        LiveRecentlyFragment fragment = new LiveRecentlyFragment();
        Bundle args = new Bundle();
        args.putInt("type", liveType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments(Bundle bundle) {
        super.managerArguments(bundle);
        liveType = bundle.getInt("type");
    }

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
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyClerview.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyClerview.setRecycledViewPool(viewPool);
        //设置ViewHolder缓存数量
        viewPool.setMaxRecycledViews(0, 50);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        initAdapter();
        mRecyClerview.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void initAdapter() {
        mBannerContents = new ArrayList<>();
        mHotLiveList = new ArrayList<>();
        adapters = new LinkedList<>();
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The banner block gets 5dp padding on every side.
        linearLayoutHelper.setPadding(SizeUtils.dp2px(5), SizeUtils.dp2px(5), SizeUtils.dp2px(5), SizeUtils.dp2px(5));
        liveHotBannerAdapter = new LiveHotBannerAdapter(getActivity(), linearLayoutHelper, mBannerContents);

        // No stored "switchmode", or the value "GRIDLAYOUT", gives two columns; any other stored
        // value gives one. onResume applies the same rule again.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("switchmode"))) {
            gridLayoutHelper = new GridLayoutHelper(2);
        } else {
            if (TextUtils.equals(SPUtils.getInstance().getString("switchmode"), "GRIDLAYOUT")) {
                gridLayoutHelper = new GridLayoutHelper(2);
            } else {
                gridLayoutHelper = new GridLayoutHelper(1);
            }
        }

        // Grid padding is 5dp left and right, with 4dp gaps both vertically and horizontally.
        gridLayoutHelper.setPadding(DensityUtil.dip2px(mthis, 5), 0, DensityUtil.dip2px(mthis, 5), 0);
        gridLayoutHelper.setVGap(DensityUtil.dip2px(mthis, 4));
        gridLayoutHelper.setHGap(DensityUtil.dip2px(mthis, 4));
        gridLayoutHelper.setBgColor(getResources().getColor(R.color.background_pager_color));
        liveRecentlyAdapter = new LiveRecentlyAdapter(getActivity(), gridLayoutHelper, mHotLiveList,liveType);

        LinearLayoutHelper emptyHelper = new LinearLayoutHelper();
        // The placeholder's refresh reloads from the first page and shows the loading view
        // first.
        emptyDataAdapter = new EmptyDataAdapter(getActivity(), emptyHelper, 7);
        emptyDataAdapter.setOnRefreshListener(new EmptyDataAdapter.onRefreshListener() {
            @Override
            public void onRefresh() {
                loadService.showCallback(LottieLoadingCallback.class);
                offset = 0;
                loadData();
            }
        });

        // Order on screen: banner, room grid, then the empty or error placeholder.
        adapters.add(liveHotBannerAdapter);
        adapters.add(liveRecentlyAdapter);
        adapters.add(emptyDataAdapter);
        delegateAdapter.setAdapters(adapters);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until initAdapter has built the helper and adapter; otherwise the column count
        // is rechecked so a mode changed while the fragment was paused takes effect.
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
            // Notifying makes the existing cells lay out again with the new span count.
            liveRecentlyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Offset equals the rooms already shown, e.g. 20 loaded rooms request from offset
                // 20; the banner is not refetched because offset is non-zero.
                offset = mHotLiveList.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

        // A room opens its jump target only when the jump string is non-empty; FastClickUtil drops
        // repeated taps.
        liveRecentlyAdapter.setMonLiveClickListener((position, hotLiveListBean) -> {
            if (!FastClickUtil.isFastClick()) {
                String jump = hotLiveListBean.getJump();
                if (!TextUtils.isEmpty(jump)) {
                    JsToJumpUtil.getInstance().JsTo(jump, getActivity(), "", false);
                }
            }

        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        // Video rooms and voice rooms come from different endpoints but share handlerLiveBean and
        // newWrokOnError.
        if (liveType == LIVE_TYPE_VIDEO) {
            getLiveList(map);
        } else {
            getVoiceList(map);
        }

        if (offset == 0) {
            getSlider();
        }
    }

    /**
     * Applies one page of rooms. At offset 0 a non-empty page replaces the list, hides the
     * placeholder and re-enables load-more; a later non-empty page is appended. An empty first
     * page clears the list and switches the placeholder to its empty view; an empty later page
     * marks no more data.
     */
    private void handlerLiveBean(BaseResponse<List<HotLiveListBean>> listBaseResponse) {
        List<HotLiveListBean> data = listBaseResponse.getData();
        if (data.size() > 0) {
            if (offset == 0) {
                mHotLiveList.clear();
                mRefreshLayout.setNoMoreData(false);
                emptyDataAdapter.setIsEmty(false);
                emptyDataAdapter.notifyDataSetChanged();
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            mHotLiveList.addAll(data);
            liveRecentlyAdapter.notifyDataSetChanged();
        } else {
            if (offset == 0) {
                emptyDataAdapter.setDisplayType(EmptyDataAdapter.ITEM_TYPE_EMPTY);
                mHotLiveList.clear();
                liveRecentlyAdapter.notifyDataSetChanged();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();

            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Content is shown in every case because the empty state lives inside the list as the
        // placeholder rather than as a load-service callback.
        loadService.showSuccess();
    }

    private void getVoiceList(Map<String, Object> map) {

        AppApiService.getInstance().getVoiceList(map, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> listBaseResponse) {
                handlerLiveBean(listBaseResponse);
            }

            @Override
            public void onError(int errorCode, String msg) {
                newWrokOnError(errorCode);
            }
        });
    }

    private void getLiveList(Map<String, Object> map) {

        AppApiService.getInstance().getLiveList(map, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> listBaseResponse) {
                handlerLiveBean(listBaseResponse);
            }

            @Override
            public void onError(int errorCode, String msg) {
                newWrokOnError(errorCode);
            }
        });
    }

    private void getSlider() {

        Map<String, Object> map = new HashMap<>();
        // The banner space is "home" for video and "voice" otherwise.
        map.put("space", liveType == LIVE_TYPE_VIDEO ? "home" : "voice");
        AppApiService.getInstance().getSlider(map, new NetObserver<BaseResponse<LiveBannerBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveBannerBean> listBaseResponse) {
                // At offset 0 the old banner is dropped before the new one is added, so the block
                // holds at most one LiveBannerBean.
                if (offset == 0) {
                    mBannerContents.clear();
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }

                LiveBannerBean bannerBean = listBaseResponse.getData();
                // A banner without contents leaves the block empty instead of adding an item.
                if (bannerBean != null && bannerBean.getContents() != null && bannerBean.getContents().size() > 0) {
                    mBannerContents.add(bannerBean);
                }
                liveHotBannerAdapter.notifyDataSetChanged();
                loadService.showSuccess();

            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failed banner still reveals the content so the room list is not left hidden.
                loadService.showSuccess();
            }
        });
    }


    /**
     * Handles a failed room request on any page: the list is cleared even on load-more, content is
     * shown so the placeholder is visible, and code 600 selects the data-error view while every
     * other code selects the network-error view.
     */
    private void newWrokOnError(int errorCode) {

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        mHotLiveList.clear();
        liveRecentlyAdapter.notifyDataSetChanged();
        loadService.showSuccess();
        if (errorCode != 600) {
            emptyDataAdapter.setDisplayType(EmptyDataAdapter.ITEM_TYPE_NETWORK_ERROR);
        } else {
            emptyDataAdapter.setDisplayType(EmptyDataAdapter.ITEM_TYPE_DATA_ERROR);
        }


    }


}
