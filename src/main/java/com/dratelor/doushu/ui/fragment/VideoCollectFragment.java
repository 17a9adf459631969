/*
 * Lists videos from AppApiService.ownListVideo with type "video" in a three-column grid, paged by
 * offset. Refresh resets offset to 0, and load-more uses the adapter's item count. onSuccess keeps
 * videoInfos as a parallel copy of the shown videos, replacing it on the first page and appending
 * to it after that. Tapping a cell opens VideoListScrollActivity with that list and the tapped
 * position.
 */
package com.dratelor.doushu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.ui.activity.VideoListScrollActivity;
import com.dratelor.doushu.ui.adapter.VideoCollectAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCollectFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView rlvSmallVideo;
    private VideoCollectAdapter videoCollectAdapter;
    private String user_id;
    private int offset = 0;
    /**
     * Mirrors the adapter's rows in the same order, so a grid position indexes the same video
     * here. It is rebuilt when offset is 0 and appended to otherwise.
     */
    private List<VideoInfo> videoInfos;

    public static VideoCollectFragment newInstance(String user_id) {
        VideoCollectFragment fragment = new VideoCollectFragment();
        Bundle args = new Bundle();
        args.putString("user_id", user_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments(Bundle arguments) {
        super.managerArguments(arguments);
        // The fragment must be created through newInstance so that the arguments Bundle exists
        // when it is read here.
        user_id = getArguments().getString("user_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected void initView() {
        videoInfos = new ArrayList<>();
        rlvSmallVideo.setLayoutManager(new GridLayoutManager(mthis, 3));
        videoCollectAdapter = new VideoCollectAdapter();
        rlvSmallVideo.setAdapter(videoCollectAdapter);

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
                // For example, 18 videos on screen give an offset of 18 for the next page.
                offset = videoCollectAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

        videoCollectAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mthis, VideoListScrollActivity.class);
            // A new ArrayList is built because putParcelableArrayListExtra takes an ArrayList
            // while videoInfos is declared only as a List. The cast relies on VideoInfo being
            // Parcelable.
            List<VideoInfo> listClips = new ArrayList<>();
            if (videoInfos.size() > 0) {
                for (int i = 0; i < videoInfos.size(); i++) {
                    listClips.add(videoInfos.get(i));
                }
            }
            intent.putParcelableArrayListExtra("videoinfolist", (ArrayList<? extends Parcelable>) listClips);
            // The grid position matches the index into the list, because both follow the same
            // order.
            intent.putExtra("pos", position);
            startActivity(intent);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap();
        map.put("offset", offset);
        map.put("type", "video");


        AppApiService.getInstance().ownListVideo(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> listBaseResponse) {
                List<VideoInfo> clips = listBaseResponse.getData();
                // On the first page, old entries are dropped so that positions line up with
                // setNewData below.
                if (offset == 0) {
                    videoInfos.clear();
                }
                videoInfos.addAll(clips);
                if (clips.size() > 0) {
                    // A later page is appended to the adapter. The first page replaces the adapter
                    // data, shows the success state and re-enables load-more after an earlier end.
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                        videoCollectAdapter.addData(clips);
                    } else {
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                        videoCollectAdapter.setNewData(clips);
                        mRefreshLayout.setNoMoreData(false);
                    }
                } else {
                    // An empty first page shows the empty view, while an empty later page ends
                    // paging.
                    if (offset == 0) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The null check is needed because the binding's unbind sets this field to null.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }


}
