/*
 * Shows a user's videos as a paged three-column grid and opens a tapped video in a scrolling
 * player. loadData asks for 12 items starting at offset. A zero offset replaces the list and sets
 * the page state to content, empty or error. A positive offset appends to the list and ends the
 * load-more spinner. Load-more sets offset to the current item count before calling loadData,
 * while update, upload and add-video events reset offset to 0 and reload. The from and userId
 * arguments decide whether a user_id filter is sent, and both are passed on to the player.
 */
package com.dratelor.doushu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.DataSlideCallback;
import com.dratelor.doushu.callback.EmptySlideCallback;
import com.dratelor.doushu.callback.ErrorSlideCallback;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.event.SetRecycleStateEvent;
import com.dratelor.doushu.event.UpdateMineDataEvent;
import com.dratelor.doushu.event.UpdateZanNumsEvent;
import com.dratelor.doushu.event.UploadVideoEvent;
import com.dratelor.doushu.ui.activity.AddVideoEvevt;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.VideoListScrollActivity;
import com.dratelor.doushu.ui.adapter.ProductionAdapter;
import com.dratelor.doushu.utils.ScrollGridLayoutManager;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.widget.GridSpacingItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements IEventBus and receives posted BaseEvent objects in onEvent, which picks the reload
 * cases by event type.
 */
public class ProductionFragment extends BaseFragment implements IEventBus {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ScrollGridLayoutManager gridLayoutManager;
    private ProductionAdapter productionAdapter;
    /**
     * 偏移量
     */
    private int offset = 0;
    /**
     * Replaced in managerArguments. When it is 12, requests carry userId as a filter. It is always
     * forwarded to the player as the "from" extra.
     */
    private int from = -1;
    private String userId;

    /**
     * Stores both values in the arguments bundle so they survive fragment recreation and are read
     * back in managerArguments.
     */
    public static ProductionFragment newInstance(int from, String userId) {
        ProductionFragment fragment = new ProductionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void managerArguments(Bundle bundle) {
        super.managerArguments(bundle);
        // Bundle.getInt returns 0 when the key is absent, so the -1 default only lasts until the
        // arguments are read.
        from = bundle.getInt("from");
        userId = bundle.getString("userId");
    }

    protected int getLayoutId() {
        return R.layout.no_refresh_layout;
    }

    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        mRecyclerView.setFocusable(false);
        productionAdapter = new ProductionAdapter();
        // Three columns, so each full page of 12 items adds four rows.
        gridLayoutManager = new ScrollGridLayoutManager(mthis, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(SizeUtils.dp2px(4),
                getResources().getColor(R.color.background_pager_color)));
        mRecyclerView.setAdapter(productionAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    /**
     * 请求数据
     */
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        // offset counts the items already shown. A value of 0 asks for the first page; after a
        // first page of 12 items, a load-more sends offset 12 with length 12.
        map.put("offset", offset);
        map.put("length", 12);
        if (from == 12) {//主页拉取用户视频
            map.put("user_id", userId);
        }
        AppApiService.getInstance().getUserVideo(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> baseResponse) {
                ArrayList<VideoInfo> list = (ArrayList<VideoInfo>) baseResponse.getData();
                // A null or empty list ends paging. On the first page it shows the empty state; on
                // later pages it marks that no more data is available.
                if (list != null && list.size() > 0) {
                    // Later pages are appended. mRefreshLayout is null-checked because unbinding
                    // clears it and the response can arrive after that.
                    if (offset > 0) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMore();
                        }
                        productionAdapter.addData(list);
                    } else {
                        // A first page replaces the content. Old items are cleared before the new
                        // ones are added, and the no-more-data flag is reset so load-more works
                        // again after a reload.
                        loadService.showSuccess();
                        productionAdapter.getData().clear();
                        productionAdapter.addData(list);
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setNoMoreData(false);
                        }
                    }
                } else {
                    if (offset == 0) {
                        loadService.showCallback(EmptySlideCallback.class);
                    } else {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Any failure stops the load-more spinner. Code 600 shows the data callback and
                // every other code shows the error callback, even when the failure happens on a
                // later page.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                }
                switch (code) {
                    case 600:
                        if (loadService != null) {
                            loadService.showCallback(DataSlideCallback.class);
                        }
                        break;
                    default:
                        if (loadService != null) {
                            loadService.showCallback(ErrorSlideCallback.class);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page starts where the list ends; for example, 24 loaded items give
                // offset 24.
                offset = productionAdapter.getItemCount();
                loadData();
            }
        });

        // Both branches pass the whole loaded list, the tapped position and from to the player.
        // Taps in any other host activity are ignored.
        productionAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (getActivity() instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) getActivity();
                // While the right slide menu is open, a tap only closes it instead of opening the
                // player.
                if (mainActivity != null && mainActivity.slideMenuLayout != null && mainActivity.slideMenuLayout.isRightSlideOpen()) {
                    mainActivity.slideMenuLayout.closeRightSlide();
                } else {
                    ArrayList<VideoInfo> videoInfoList = (ArrayList<VideoInfo>) productionAdapter.getData();
                    Intent intent = new Intent(mthis, VideoListScrollActivity.class);
                    intent.putParcelableArrayListExtra("videoinfolist", videoInfoList);
                    intent.putExtra("pos", position);
                    intent.putExtra("from", from);
                    startActivity(intent);//打开播放页面
                }
            } else if (getActivity() instanceof HomePageActivity) {
                ArrayList<VideoInfo> videoInfoList = (ArrayList<VideoInfo>) productionAdapter.getData();
                Intent intent = new Intent(mthis, VideoListScrollActivity.class);
                intent.putParcelableArrayListExtra("videoinfolist", videoInfoList);
                intent.putExtra("pos", position);
                intent.putExtra("from", from);
                startActivity(intent);//打开播放页面
            }
        });
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        // Null events are ignored.
        if (event == null) {
            return;
        }
        if (event instanceof UpdateMineDataEvent || event instanceof UpdateZanNumsEvent) {
            // Reloads from the first page so the list is replaced rather than appended.
            offset = 0;
            loadData();
        } else if (event instanceof SetRecycleStateEvent) {
            if (event instanceof SetRecycleStateEvent) {
                ((SetRecycleStateEvent) event).getStr();
            }
        } else if (event instanceof UploadVideoEvent) {
            // Same first-page reload as the update events, so the new video shows up at once.
            offset = 0;
            loadData();
        } else if (event instanceof AddVideoEvevt) {
            offset = 0;
            loadData();
        }
    }

    /**
     * 开关刷新布局
     */
    public void setNestedScrollingEnabled(boolean enabled) {
        // Only toggles the refresh layout's enabled state.
        mRefreshLayout.setEnabled(enabled);
    }

}
