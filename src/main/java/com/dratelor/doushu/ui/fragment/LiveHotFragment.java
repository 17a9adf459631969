/*
 * Builds the hot live page as one RecyclerView of stacked sections: a rank list, a recommend grid,
 * a banner, the live list and an empty or error placeholder, each a DelegateAdapter section.
 * initView builds the layout manager and the sections, then loadData sends three independent
 * requests (nav tree, slider, hot live list) whose callbacks refill the lists the sections share
 * and notify their adapters. The offset field is shared state: zero means refresh and replaces
 * lists, while a nonzero value set on load more appends to the live list. Pull to refresh, the
 * placeholder's retry and request 1220 returning 1221 all reload from offset zero.
 */
package com.dratelor.doushu.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.callback.LottieLoadingCallback;
import com.dratelor.doushu.entity.response.HotLiveAllList;
import com.dratelor.doushu.entity.response.HotLiveBannerResponse;
import com.dratelor.doushu.entity.response.HotLiveListInfo;
import com.dratelor.doushu.entity.response.NavTreeResponse;
import com.dratelor.doushu.entity.response.bean.HotLiveListBean;
import com.dratelor.doushu.entity.response.bean.LiveBannerBean;
import com.dratelor.doushu.listener.OnItemClickListener;
import com.dratelor.doushu.ui.adapter.LiveHotRecommendOneAdapter;
import com.dratelor.doushu.ui.adapter.delegate.EmptyDataAdapter;
import com.dratelor.doushu.ui.adapter.delegate.FollowCategoryAdapter;
import com.dratelor.doushu.ui.adapter.delegate.ListHotPkAdapter;
import com.dratelor.doushu.ui.adapter.delegate.LiveHotBannerAdapter;
import com.dratelor.doushu.ui.adapter.delegate.LiveHotListAdapter;
import com.dratelor.doushu.ui.adapter.delegate.LiveRankAdapter;
import com.dratelor.doushu.utils.FastClickUtil;
import com.dratelor.doushu.utils.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 直播模块热门页
 */

public class LiveHotFragment extends BaseFragment implements LiveHotListAdapter.onLiveClickListener, ListHotPkAdapter.onClickMoreListener,
    ListHotPkAdapter.onLeftImgClickListener, ListHotPkAdapter.onRightImgClickListener, EmptyDataAdapter.onRefreshListener,
    FollowCategoryAdapter.onChangeLayoutClickListener {

    /**
     * Filled by the view binding class and set to null again on unbind, which is why later
     * callbacks check it before use.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;//刷新布局
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;//recyclerView

    /**
     * Holds the section adapters in screen order; built in initView and given its sections by
     * initAdapter before it is attached.
     */
    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    private LiveHotListAdapter liveHotListAdapter;
    private LiveHotBannerAdapter liveHotBannerAdapter;
    private LiveRankAdapter liveRankAdapter;
    private LiveHotRecommendOneAdapter recommendOneAdapter;
    private EmptyDataAdapter emptyDataAdapter;

    private onTabMoreClickListener onTabMoreClickListener;


    /**
     * Offset sent with the live list request: 0 on refresh, the current mHotLiveList size on load
     * more, e.g. with 20 items shown the next page is asked from 20.
     */
    private int offset = 0;//加载的条目位置
    /**
     * Kept as a field so onResume can change its span count after the list is built.
     */
    private GridLayoutHelper gridLayoutHelper;

    private List<LiveBannerBean> mBannerContents;//banner数据集合
    private List<HotLiveAllList> mRankList;//直播排行榜数据集合
    private List<HotLiveListBean> mHotLiveList;//热门直播数据集合
    private List<HotLiveListInfo.DataBean.RecommendOneBean> recommendOneBeans;//推荐集合
    private List<HotLiveBannerResponse> fliooerContents;

    @Override
    protected int getLayoutId() {
        return R.layout.livehot_refresh_layout;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    public void setOnTabMoreClickListener(onTabMoreClickListener onTabMoreClickListener) {
        this.onTabMoreClickListener = onTabMoreClickListener;
    }

    /**
     * Only request code 1220 coming back with result 1221 reloads; autoRefresh plays the pull
     * header and fires the onRefresh listener set in initClickListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1220:
                if(resultCode == 1221){
                    if (mRefreshLayout != null) {
                        mRefreshLayout.autoRefresh();
                    }
                }
                break;
        }
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyClerview.setLayoutManager(layoutManager);
        //设置回收池,预加载数量
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyClerview.setRecycledViewPool(recycledViewPool);
        // Only view type 0 is capped, at three spare views; other types keep the pool default.
        recycledViewPool.setMaxRecycledViews(0, 3);

        // Passing true lets sections with the same item view type share view holders.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // Must run before setAdapter so all sections are registered when the adapter is attached,
        // and after delegateAdapter exists since it calls setAdapters on it.
        initAdapter();
        mRecyClerview.setAdapter(delegateAdapter);
    }

    /**
     * 加载数据
     */
    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        // The three requests run in parallel with no order between them; each callback finishes
        // the refresh header on its own, so the first to return ends the spinner.
        super.loadData();
        getHotRank();
        getSlider();
        getHotLive();
    }

    private void getRecommendData() {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        AppApiService.getInstance().getRecommendData(map, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> response) {
                List<HotLiveListBean> list = response.getData();
                if (list.size() > 0) {
                    if (offset == 0) {
                        mHotLiveList.clear();
                        emptyDataAdapter.setIsEmty(false);
                        emptyDataAdapter.notifyDataSetChanged();
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    mHotLiveList.addAll(list);
                    liveHotListAdapter.notifyDataSetChanged();
                } else {
                    if (offset == 0) {
                        emptyDataAdapter.setDisplayType(EmptyDataAdapter.ITEM_TYPE_EMPTY);
                        mHotLiveList.clear();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        liveHotListAdapter.notifyDataSetChanged();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                loadService.showSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                loadService.showSuccess();
                emptyDataAdapter.setDisplayType(EmptyDataAdapter.ITEM_TYPE_NETWORK_ERROR);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the saved switchmode on every resume: empty or GRIDLAYOUT gives two columns,
        // any other value one; skipped while the helper or adapter is still null.
        if(gridLayoutHelper != null && liveHotListAdapter != null){
            String switchmode = SPUtils.getInstance().getString("switchmode");
            if(TextUtils.isEmpty(switchmode)){
                gridLayoutHelper.setSpanCount(2);
            }else{
                if(TextUtils.equals(switchmode,"GRIDLAYOUT")){
                    gridLayoutHelper.setSpanCount(2);
                }else {
                    gridLayoutHelper.setSpanCount(1);
                }

            }

            // Notifies so existing cards lay out again with the new span count.
            liveHotListAdapter.notifyDataSetChanged();
        }

    }
    /**
     * The lists created here are the same instances handed to the adapters, so callbacks must
     * clear and add into them rather than assign new lists.
     */
    private void initAdapter() {
        //banner数据
        mBannerContents = new ArrayList<>();
        mRankList = new ArrayList<>();
        mHotLiveList = new ArrayList<>();
        recommendOneBeans = new ArrayList<>();


        // The order items are added below is the order sections appear on screen.
        List<DelegateAdapter.Adapter> adapterList = new LinkedList<>();

        //直播排行榜适配器
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setPadding(SizeUtils.dp2px(5f), SizeUtils.dp2px(5f), 0, SizeUtils.dp2px(0f));
        liveRankAdapter = new LiveRankAdapter(getActivity(), linearLayoutHelper, mRankList);

        //直播Banner适配器
        LinearLayoutHelper linearLayoutHelpers = new LinearLayoutHelper();
        linearLayoutHelpers.setPadding(SizeUtils.dp2px(5f), SizeUtils.dp2px(5f), SizeUtils.dp2px(5f), 0);
        liveHotBannerAdapter = new LiveHotBannerAdapter(getActivity(), linearLayoutHelpers, mBannerContents);

        //推荐适配器
        StaggeredGridLayoutHelper recommendHelpers = new StaggeredGridLayoutHelper(2);

        recommendHelpers.setPadding(SizeUtils.dp2px(5f), SizeUtils.dp2px(5f), SizeUtils.dp2px(5f), 0);
        recommendHelpers.setVGap(SizeUtils.dp2px(4f));
        recommendHelpers.setHGap(SizeUtils.dp2px(4f));
        recommendOneAdapter = new LiveHotRecommendOneAdapter(getActivity(), recommendHelpers, recommendOneBeans);

        //直播列表适配器
        String switchmode = SPUtils.getInstance().getString("switchmode");
        // Built with two lanes, then set by the same rule as onResume: empty or GRIDLAYOUT keeps
        // 2, anything else gives 1.
        gridLayoutHelper = new GridLayoutHelper(2);
        if (TextUtils.isEmpty(switchmode)) {
            gridLayoutHelper.setSpanCount(2);
        } else {
            if (TextUtils.equals(switchmode, "GRIDLAYOUT")) {
                gridLayoutHelper.setSpanCount(2);
            } else {
                gridLayoutHelper.setSpanCount(1);
            }
        }

        gridLayoutHelper.setPadding(SizeUtils.dp2px(5f), SizeUtils.dp2px(5f), SizeUtils.dp2px(5f), 0);
        gridLayoutHelper.setVGap(SizeUtils.dp2px(4f));
        gridLayoutHelper.setHGap(SizeUtils.dp2px(4f));
        liveHotListAdapter = new LiveHotListAdapter(getActivity(), gridLayoutHelper, mHotLiveList);

        LinearLayoutHelper emptyDataHelper = new LinearLayoutHelper();
        emptyDataHelper.setBgColor(getResources().getColor(R.color.white));
        emptyDataAdapter = new EmptyDataAdapter(getActivity(), emptyDataHelper, 7);
        // The placeholder's retry goes to onRefresh below, which shows the loading page first.
        emptyDataAdapter.setOnRefreshListener(this::onRefresh);


        // On screen: rank, recommend, banner, live list, then the placeholder last.
        adapterList.add(liveRankAdapter);
        adapterList.add(recommendOneAdapter);
        adapterList.add(liveHotBannerAdapter);
        adapterList.add(liveHotListAdapter);
        adapterList.add(emptyDataAdapter);
        //设置适配器
        delegateAdapter.setAdapters(adapterList);
        //点击直播空间,跳转详情
        liveHotListAdapter.setMonLiveClickListener(this);
    }

    /**
     * 初始化监听器
     */
    @Override
    protected void initClickListener() {
        super.initClickListener();
        //下拉刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the items already shown; only the live list pages,
                // the rank and banner sections are not asked again.
                offset = mHotLiveList.size();
                getHotLive();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Offset is reset before loadData so getSlider and getHotLive capture zero and
                // replace their lists instead of appending.
                offset = 0;
                loadData();
            }
        });

        recommendOneAdapter.setOnItemClickListener(new OnItemClickListener<HotLiveListInfo.DataBean.RecommendOneBean>() {
            @Override
            public void onItemClickListener(View view, HotLiveListInfo.DataBean.RecommendOneBean recommendOneBean) {
                // Each recommend item opens whatever its jump value points to.
                JsToJumpUtil.getInstance().JsTo(recommendOneBean.getJump(), getActivity(), "", false);
            }
        });
    }

    /**
     * 接口--获取直播排行榜数据
     */
    private void getHotRank() {
        // Asks for the hot nav tree at id 0 and packs all returned nodes into one HotLiveAllList,
        // so the rank section holds a single item carrying every node.
        Map<String, Object> map = new HashMap<>();
        map.put("nav_type", "hot");
        map.put("id", 0);
        AppApiService.getInstance().getNavTree(map, new NetObserver<BaseResponse<List<NavTreeResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<NavTreeResponse>> response) {
                List<NavTreeResponse> list = response.getData();
                if (list != null && list.size() > 0) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        JSONArray jsonArray = new JSONArray();
                        for (NavTreeResponse itemNav : list) {
                            // Each node's toString output is parsed as JSON, so it has to be a
                            // JSON object; a parse failure falls into the catch and leaves
                            // mRankList as it was.
                            JSONObject object = new JSONObject(itemNav.toString());
                            jsonArray.put(object);
                        }
                        jsonObject.put("itemNav", jsonArray);
                        // The array is wrapped as an itemNav field so GsonUtils can turn the
                        // object into HotLiveAllList.
                        HotLiveAllList hotLiveAllList = GsonUtils.getInsatance().jsonTobean(jsonObject.toString(), HotLiveAllList.class);
                        if (list.size() > 0) {
                            mRankList.clear();
                            mRefreshLayout.finishRefresh();
                            mRankList.add(hotLiveAllList);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty or null result clears the rank section and ends the refresh.
                    mRankList.clear();
                    mRefreshLayout.finishRefresh();
                }
                // Runs after success, empty result or parse failure alike, so the content page is
                // shown and the rank section redrawn in every case.
                loadService.showSuccess();
                liveRankAdapter.notifyDataSetChanged();
                onAnimation();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }

    /**
     *   获取直播轮播图片数据
     */
    private void getSlider() {
        Map<String, Object> map = new HashMap<>();
        map.put("space", "recommend");
        // Captures the offset at send time so the callback judges by the value the request was
        // made with, not one changed by a later load more.
        final int requestOffset = offset;
        AppApiService.getInstance().getSlider(map, new NetObserver<BaseResponse<LiveBannerBean>>(getActivity(), false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveBannerBean> response) {
                // On a refresh the old banner is dropped first, so a null response or one without
                // contents leaves the banner list empty.
                if (requestOffset == 0) {
                    mBannerContents.clear();
                    mRefreshLayout.finishRefresh();
                }

                LiveBannerBean bannerReponseBean = response.getData();
                if (bannerReponseBean != null) {
                    if (bannerReponseBean.getContents() != null) {
                        // The whole response bean is stored as one entry, and only when it has
                        // contents.
                        mBannerContents.add(bannerReponseBean);
                        liveHotBannerAdapter.notifyDataSetChanged();
                    }
                }
                liveHotBannerAdapter.notifyDataSetChanged();
                loadService.showSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 covers the page with DataCallback, any other code with ErrorCallback.
                if (code == 600) {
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

    /**
     *  获取热门直播列表，包含推荐
     */
    private void getHotLive() {
        // One request returns both the recommend items and a page of the live list.
        Map<String, Object> map = new HashMap<>();
        final int requestOffset = offset;
        map.put("offset", requestOffset);
        AppApiService.getInstance().getNewHotLiveList(map, new NetObserver<HotLiveListInfo>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(HotLiveListInfo response) {
                loadService.showSuccess();
                List<HotLiveListInfo.DataBean.RecommendOneBean> listRecommend = response.getData().getRecommend();
                // Recommend items are only replaced on offset 0 with a non-empty result; an empty
                // recommend list keeps the previous items.
                if (listRecommend.size() > 0 && requestOffset==0){
                    recommendOneBeans.clear();
                    recommendOneBeans.addAll(listRecommend);
                    recommendOneAdapter.notifyDataSetChanged();
                }
                List<HotLiveListBean> list = response.getData().getList();
                // A non-empty page on refresh clears old items, hides the placeholder and
                // re-enables load more; on load more it is just appended.
                if (list.size() > 0) {
                    if (requestOffset == 0) {
                        mHotLiveList.clear();
                        emptyDataAdapter.setIsEmty(false);
                        emptyDataAdapter.notifyDataSetChanged();
                        // Clears any earlier no-more-data state so paging works again after a
                        // refresh.
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    mHotLiveList.addAll(list);
                    liveHotListAdapter.notifyDataSetChanged();
                } else {
                    // An empty page on refresh shows the placeholder and clears the list; on load
                    // more it marks no more data so the footer stops asking.
                    if (requestOffset == 0) {
                        emptyDataAdapter.setIsEmty(true);
                        emptyDataAdapter.notifyDataSetChanged();
                        mHotLiveList.clear();
                        liveHotListAdapter.notifyDataSetChanged();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (code == 600) {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else {
                    // Reads the offset field at callback time, so an error while offset is nonzero
                    // keeps the list visible instead of covering it with the error page.
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });

    }

    @Override
    public void onLiveClickListener(int position, HotLiveListBean bean) {
        // FastClickUtil skips taps that come too quickly; items with an empty jump value do
        // nothing.
        if (!FastClickUtil.isFastClick()) {
            String jump = bean.getJump();
            if (!TextUtils.isEmpty(jump))
                JsToJumpUtil.getInstance().JsTo(jump,getActivity(),"",false);
        }
    }

    @Override
    public void onMoreClick() {
        // Forwards to the host only when a listener has been set through
        // setOnTabMoreClickListener.
        if (onTabMoreClickListener != null) {
            if (this!= null) {
                onTabMoreClickListener.onTabClick();
            }
        }
    }

    @Override
    public void onLeftClick(String url) {
        // Opens the left image's url unless the tap came too quickly.
        if (!FastClickUtil.isFastClick()) {
            JsToJumpUtil.getInstance().JsTo(url,getActivity(),"",false);
        }
    }

    @Override
    public void onRightClick(String url) {
        // Opens the right image's url unless the tap came too quickly.
        if (!FastClickUtil.isFastClick()) {
            JsToJumpUtil.getInstance().JsTo(url,getActivity(),"",false);
        }
    }

    private void onAnimation() {
    }

    @Override
    public void onRefresh() {
        // The loading animation covers the page until a callback shows success or an error page.
        loadService.showCallback(LottieLoadingCallback.class);
        offset = 0;
        loadData();

    }

    @Override
    public void onChangeLayoutClick(ImageView layoutStyle) {

    }


    /**
     * Implemented by the host to react when the more action in a section is clicked.
     */
    public interface onTabMoreClickListener {
        void onTabClick();
    }

}
