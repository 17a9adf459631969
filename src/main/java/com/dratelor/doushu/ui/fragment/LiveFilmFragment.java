/*
 * Shows a film live screen as a pull-to-refresh list with a notice banner, a ranking block and a
 * paged grid of live items. initView builds one DelegateAdapter over two sub-adapters, which
 * render the shared lists mRankList and mHotLiveList. loadData fires three independent requests,
 * and getList pages through the page field, which load-more raises and refresh resets to 1. Each
 * request hands its Disposable to addCompositeDisposable. The list callbacks end the refresh or
 * load-more state and switch loadService between the content, empty, data and error views.
 */
package com.dratelor.doushu.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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
import com.dratelor.doushu.entity.response.RecentlyNoticeResponse;
import com.dratelor.doushu.entity.response.bean.HotLiveListBean;
import com.dratelor.doushu.ui.adapter.LiveRecentlyAdapter;
import com.dratelor.doushu.ui.adapter.delegate.LiveRankAdapter;
import com.dratelor.doushu.utils.FastClickUtil;
import com.dratelor.doushu.utils.GsonUtils;
import com.dratelor.doushu.view.NoticeTimeLineDialog;
import com.blankj.utilcode.util.SPUtils;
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

public class LiveFilmFragment extends BaseFragment {

    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    private LiveRankAdapter liveRankAdapter;
    private LiveRecentlyAdapter liveRecentlyAdapter;
    private GridLayoutHelper gridLayoutHelper;
    private VirtualLayoutManager layoutManager;
    @BindView(R.id.cardview)
    CardView mCardView;
    @BindView(R.id.notice_tv)
    TextView mNoticeTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;
    private NoticeTimeLineDialog noticeTimeLineDialog;
    /**
     * Both lists are handed by reference to the sub-adapters in initAdapter. The fragment changes
     * them in place and then notifies the adapter, so reassigning either field would leave the
     * adapter showing a stale list.
     */
    private List<HotLiveAllList> mRankList;
    private List<HotLiveListBean> mHotLiveList;
    /**
     * The 1-based page requested by getList. onLoadMore raises it before fetching, onRefresh sets
     * it back to 1, and a failed later page steps it back down.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_film_list;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyClerview.setLayoutManager(layoutManager);
        //设置回收复用
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyClerview.setRecycledViewPool(recycledViewPool);
        // Caps pooled views of view type 0 at 3; other view types keep the pool's default limit.
        recycledViewPool.setMaxRecycledViews(0, 3);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // initAdapter calls setAdapters on delegateAdapter, so it must run after that adapter is
        // constructed and before it is attached.
        initAdapter();
        mRecyClerview.setAdapter(delegateAdapter);
    }


    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void initAdapter(){
        mRankList = new ArrayList<>();
        mHotLiveList = new ArrayList<>();
        adapters = new LinkedList<>();
        liveRankAdapter = new LiveRankAdapter(getActivity(), new LinearLayoutHelper(),mRankList);
        // The column count comes from the saved "switchmode" preference. An empty value or
        // "GRIDLAYOUT" gives 2 columns, and any other value gives 1.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("switchmode"))) {
            gridLayoutHelper = new GridLayoutHelper(2);
        }else {
            if (TextUtils.equals(SPUtils.getInstance().getString("switchmode"), "GRIDLAYOUT")) {
                gridLayoutHelper = new GridLayoutHelper(2);
            }else {
                gridLayoutHelper = new GridLayoutHelper(1);
            }
        }
        // Padding is 5dp on the left and right, 0 at the top and 20 px at the bottom. The gaps
        // below are 8 px between rows and between columns.
        gridLayoutHelper.setPadding(DensityUtil.dip2px(mthis, 5), 0, DensityUtil.dip2px(mthis, 5), 20);
        gridLayoutHelper.setVGap(8);
        gridLayoutHelper.setHGap(8);
        gridLayoutHelper.setBgColor(getResources().getColor(R.color.white));
        liveRecentlyAdapter = new LiveRecentlyAdapter(getActivity(),gridLayoutHelper,mHotLiveList,1);
        // Insertion order sets the on-screen order, so the ranking block sits above the live grid.
        adapters.add(liveRankAdapter);
        adapters.add(liveRecentlyAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    protected void isCanLoadData() {
        super.isCanLoadData();
        // Repeats the preference check from initAdapter, so a "switchmode" changed elsewhere takes
        // effect here. notifyDataSetChanged then redraws the grid with the new span count.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("switchmode"))){
            gridLayoutHelper.setSpanCount(2);
        }else {
            if (TextUtils.equals(SPUtils.getInstance().getString("switchmode"), "GRIDLAYOUT")){
                gridLayoutHelper.setSpanCount(2);
            }else {
                gridLayoutHelper.setSpanCount(1);
            }
        }
        liveRecentlyAdapter.notifyDataSetChanged();
    }



    @Override
    protected void initClickListener() {
        super.initClickListener();
        mCardView.setOnClickListener(view->{
            // The dialog is created once and reused. A tap while it is added to a fragment manager
            // dismisses it; otherwise the tap shows it.
            if (noticeTimeLineDialog == null){
                noticeTimeLineDialog = new NoticeTimeLineDialog();
            }
            if (noticeTimeLineDialog.isAdded()){
                noticeTimeLineDialog.dismiss();
            }else {
                noticeTimeLineDialog.show(getActivity().getSupportFragmentManager(),"NoticeTimeLineDialog",true);
            }
        });
        mRecyClerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The item count is the layout manager's total over both sub-adapters. With 20
                // items, this fires only when a scroll-state change finds position 16 as the last
                // visible item.
                if (layoutManager.findLastVisibleItemPosition() == (recyclerView.getLayoutManager().getItemCount()-4)){
                    // Skips the call while a load-more is already running, so the page is not
                    // raised twice for one fetch.
                    if (mRefreshLayout.getState() != RefreshState.Loading) {
                        mRefreshLayout.autoLoadMore();
                    }
                }
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. getList's onError lowers it again if this
                // fetch fails, so the next load-more asks for the same page.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads the notice and the ranking as well as page 1 of the list.
                page=1;
                loadData();
            }
        });
        liveRecentlyAdapter.setMonLiveClickListener((position, bean) -> {
            if (!FastClickUtil.isFastClick()) {
                // Opens the item's jump target only when FastClickUtil.isFastClick returns false.
                JsToJumpUtil.getInstance().JsTo(bean.getJump(), getActivity(), "", false);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        getNotice();
        getHotRank();
        getList();
    }

    private void getNotice(){
        AppApiService.getInstance().getNotice(null, new NetObserver<BaseResponse<RecentlyNoticeResponse>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<RecentlyNoticeResponse> response) {
                RecentlyNoticeResponse data = response.getData();
                // An empty notice hides the whole banner card. Errors are ignored, so the banner
                // keeps its previous state.
                if (TextUtils.isEmpty(data.getNotice())){
                    mCardView.setVisibility(View.GONE);
                }else {
                    mNoticeTv.setSelected(true);
                    mCardView.setVisibility(View.VISIBLE);
                    mNoticeTv.setText(data.getNotice());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    private void getHotRank(){
        Map<String,Object> params = new HashMap<>();
        // The "film" nav_type selects the tree that fills the ranking block.
        params.put("nav_type","film");
        AppApiService.getInstance().getNavTree(params, new NetObserver<BaseResponse<List<NavTreeResponse>>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<NavTreeResponse>> response) {
                List<NavTreeResponse> data = response.getData();
                if (data != null && data.size()>0) {
                    // Parses each entry's toString output as a JSON object and collects the
                    // results under "itemNav". Gson then turns the wrapper into a single
                    // HotLiveAllList, so mRankList holds at most one element, which wraps every
                    // nav entry.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        JSONArray array = new JSONArray();
                        for (NavTreeResponse response1 : data) {
                            JSONObject object1 = new JSONObject(response1.toString());
                            array.put(object1);
                        }
                        jsonObject.put("itemNav", array);
                        HotLiveAllList obj = GsonUtils.getInsatance().jsonTobean(jsonObject.toString(), HotLiveAllList.class);
                        if (data.size() > 0) {
                            mRankList.clear();
                            mRefreshLayout.finishRefresh();
                            mRankList.add(obj);
                        }
                    } catch (JSONException e) {
                        // On a JSONException, mRankList stays unchanged and this path does not
                        // finish the refresh. The success view and the notify call below still
                        // run.
                        e.printStackTrace();
                    }
                }else {
                    mRankList.clear();
                    mRefreshLayout.finishRefresh();
                }
                // Shows content whether or not the ranking is empty. The grid's own result may
                // later switch this to the empty or error view.
                loadService.showSuccess();
                liveRankAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    private void getList(){
        Map<String,Object> params = new HashMap<>();
        // The page number is sent under the "p" key.
        params.put("p",page);
        AppApiService.getInstance().filmLiveList(params, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> response) {
                List<HotLiveListBean> data = response.getData();
                if (data.size() > 0){
                    // A later page only ends load-more and appends its items. Page 1 clears the
                    // old items and lifts any earlier no-more-data flag, so load-more works again.
                    // It then ends the refresh and shows content.
                    if (page>1) {
                        mRefreshLayout.finishLoadMore();
                    }else {
                        mHotLiveList.clear();
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                    }
                    mHotLiveList.addAll(data);
                    liveRecentlyAdapter.notifyDataSetChanged();
                }else {
                    // An empty first page shows the empty view and clears the grid. An empty later
                    // page marks that no more data exists, which blocks further load-more until
                    // page 1 succeeds again.
                    if (page == 1){
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                        mHotLiveList.clear();
                        liveRecentlyAdapter.notifyDataSetChanged();
                    }else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Ends refresh and load-more together, since either could be the one in progress.
                // The null check covers a failure arriving after unbind has cleared the view
                // fields.
                if (null != mRefreshLayout) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Error code 600 shows DataCallback, and every other code shows ErrorCallback on
                // page 1.
                if(600 == errorCode) {
                    if (null != loadService) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else {
                    if (null != loadService && page == 1) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
                // A failed later page is stepped back, so the next load-more asks for it again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

}
