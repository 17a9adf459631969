/*
 * Shows paged film search results in a two-column grid and reloads them on pull-to-refresh,
 * load-more and search events. Every load goes through loadData, which reads the saved keyword and
 * the current offset. Its success path hands the page to showItems, which either replaces or
 * extends videoInfoList and then refreshes the adapters. The offset field is the shared state that
 * tells showItems and onError whether a response belongs to a fresh search (offset 0) or to a
 * further page. Bus events can start a new search or patch the counters of one listed video.
 */
package com.dratelor.doushu.ui.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.event.SearchEvent;
import com.dratelor.doushu.event.UpdateMineDataEvent;
import com.dratelor.doushu.ui.adapter.delegate.VideoSearchDelegateAdapter;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class VideoSearchFragment extends BaseFragment implements IEventBus {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Number of items already shown; 0 means the next response replaces the list, anything larger
     * means it is appended.
     */
    private int offset = 0;
    /**
     * Backing list shared with videoSearchDelegateAdapter; it is only assigned in initAdapter and
     * afterwards cleared and filled in place, so the adapter keeps seeing the same list.
     */
    private ArrayList<VideoInfo> videoInfoList;

    private VideoSearchDelegateAdapter videoSearchDelegateAdapter;

    private List<VideoInfo> data;

    public static VideoSearchFragment newInstance() {
        return new VideoSearchFragment();
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(mthis);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets the pool keep up to 50 recycled holders of view type 0.
        viewPool.setMaxRecycledViews(0, 50);

        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // initAdapter calls setAdapters on delegateAdapter, so it must run after delegateAdapter
        // is created above.
        initAdapter();
        recyclerView.setAdapter(delegateAdapter);
    }


    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void initAdapter() {
        adapters = new LinkedList<>();
        videoInfoList = new ArrayList<>();

        // Two-column grid with margins, padding and gaps around the result cards.
        GridLayoutHelper helper2 = new GridLayoutHelper(2);
        helper2.setMarginTop(10);
        helper2.setPadding(16, 0, 16, 20);
        helper2.setVGap(8);
        helper2.setHGap(6);
        helper2.setBgColor(getResources().getColor(R.color.background_pager_color));
        videoSearchDelegateAdapter = new VideoSearchDelegateAdapter(mthis, helper2, videoInfoList);
        adapters.add(videoSearchDelegateAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Offset is an item count, not a page number: with 20 videos shown, the next
                // request asks from offset 20.
                offset = videoInfoList.size();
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

        // The keyword is read at load time, so whoever posts a SearchEvent must have saved the new
        // keyword under "keywords" first.
        String keyword = SPUtils.getInstance().getString("keywords");
        Map<String, Object> params = new HashMap<>();
        params.put("type", "film");
        params.put("keyword", keyword);
        params.put("offset", offset);
        AppApiService.getInstance().searchFilms(params, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {

            @Override
            public void disposable(Disposable d) {
                // Hands the subscription to the base class's composite disposable so it is tracked
                // with the fragment's other requests.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                // data holds only the most recent page.
                data = response.getData();
                showItems(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

                if (mRefreshLayout != null) {
                    // Both indicators are stopped because this callback cannot tell whether a
                    // refresh or a load-more started the request.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 switches to the DataCallback page whatever the offset; other errors
                // show the error page only on a first-page load, so a failed load-more keeps the
                // items already shown.
                if (errorCode == 600) {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }


    private void showItems(List<VideoInfo> infoList) {
        // Worked case: a refresh returns 10 videos with offset 0, so the list is cleared and
        // refilled with 10; a later load-more sets offset to 10 and appends the next page, and an
        // empty later page marks the end of data.
        if (infoList != null && infoList.size() > 0) {
            if (offset == 0) {
                videoInfoList.clear();
                mRefreshLayout.finishRefresh();
                loadService.showSuccess();
                // Clears an earlier no-more-data state so load-more works again after a new
                // search.
                mRefreshLayout.setNoMoreData(false);
            } else {
                mRefreshLayout.finishLoadMore();
            }
            videoInfoList.addAll(infoList);
        } else {
            // An empty first page empties the list and shows the EmptyCallback page instead of the
            // grid.
            if (offset == 0) {
                videoInfoList.clear();
                mRefreshLayout.finishRefresh();
                loadService.showCallback(EmptyCallback.class);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // A whole-list notify is used because the list may have been cleared as well as extended.
        videoSearchDelegateAdapter.notifyDataSetChanged();
        delegateAdapter.notifyDataSetChanged();
    }


    /**
     * EventBus
     */
    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event == null) {
            return;
        }
        if (event instanceof SearchEvent) {
            // Only searches whose type is "film" concern this list; autoRefresh leads to
            // onRefresh, which resets offset to 0 and reloads.
            if (TextUtils.equals("film", ((SearchEvent) event).getType())) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
            }
        } else if (event instanceof UpdateMineDataEvent) {
            // Nothing loaded yet, so no item to update
            if (data == null) {
                return;
            }
            VideoInfo videoInfo = ((UpdateMineDataEvent) event).getVideoInfo();
            // Matches on id, copies the play and zan counts and the is_zan flag onto the shown
            // item, and notifies just that position with the item as payload; only the first match
            // is updated.
            for (int i = 0; i < videoInfoList.size(); i++) {
                String id = videoInfoList.get(i).getId();
                if (TextUtils.equals(videoInfo.getId(), id)) {
                    VideoInfo videoInfo2 = videoInfoList.get(i);
                    videoInfo2.setPlay_sum(videoInfo.getPlay_sum());
                    videoInfo2.setZan_sum(videoInfo.getZan_sum());
                    videoInfo2.setIs_zan(videoInfo.getIs_zan());
                    videoSearchDelegateAdapter.notifyItemChanged(i, videoInfo2);
                    break;
                }
            }
        }
    }
}
