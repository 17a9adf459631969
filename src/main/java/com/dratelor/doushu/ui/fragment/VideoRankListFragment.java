/*
 * Shows a ranked list of videos from AppApiService.videoSearchrankList with type "film" in a
 * vertical list, without paging, so each refresh fetches the whole list again. onSuccess copies
 * the result into arrayList and gives the same items to the adapter. Tapping a row therefore opens
 * VideoListScrollActivity with the full list and that row's position. Failures show an error page,
 * or the DataCallback page for code 600.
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
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.ui.activity.VideoListScrollActivity;
import com.dratelor.doushu.ui.adapter.HotSearchVideoRankListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoRankListFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;

    private HotSearchVideoRankListAdapter hotSearchVideoRankListAdapter;
    /**
     * Kept in the same order as the adapter's rows so that a click position indexes it. It is
     * created at field initialisation, so it exists before the first response arrives.
     */
    private ArrayList<VideoInfo> arrayList = new ArrayList<>();


    public static VideoRankListFragment newInstance() {
        return new VideoRankListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_rank_refreshlayout;
    }

    @Override
    protected void initView() {
        mRecyClerview.setLayoutManager(new LinearLayoutManager(mthis));
        hotSearchVideoRankListAdapter = new HotSearchVideoRankListAdapter();
        mRecyClerview.setAdapter(hotSearchVideoRankListAdapter);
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
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads the whole list, and no offset is sent.
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        hotSearchVideoRankListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mthis, VideoListScrollActivity.class);
            // arrayList is already an ArrayList of Parcelable VideoInfo, so it is passed without
            // copying.
            intent.putParcelableArrayListExtra("videoinfolist", arrayList);
            intent.putExtra("pos", position);
            startActivity(intent);
        });

    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap();
        map.put("type", "film");
        AppApiService.getInstance().videoSearchrankList(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> listBaseResponse) {
                // Both finish calls are made because this one response ends whichever action
                // started it. They are null-checked because unbind clears the field.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                List<VideoInfo> list = listBaseResponse.getData();
                // The list is replaced rather than appended to, since it is always fetched whole.
                arrayList.clear();
                arrayList.addAll(list);
                if (list.size() > 0) {
                    loadService.showSuccess();
                    // Nested scrolling is turned on only when rows exist. With an empty result it
                    // is turned off while the empty view is shown.
                    mRecyClerview.setNestedScrollingEnabled(true);
                    hotSearchVideoRankListAdapter.setNewData(list);
                } else {
                    mRecyClerview.setNestedScrollingEnabled(false);
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // The error page is shown whatever the state of the list, because this list has no
                // pages that could keep earlier rows visible.
                if (code != 600) {//不是空数据才显示加载错误页面
                    if (loadService != null) {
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


}
