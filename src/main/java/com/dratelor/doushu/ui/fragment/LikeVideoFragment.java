package com.dratelor.doushu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.DataSlideCallback;
import com.dratelor.doushu.callback.EmptySlideCallback;
import com.dratelor.doushu.callback.ErrorSlideCallback;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.event.UpdateMineDataEvent;
import com.dratelor.doushu.event.UpdateZanNumsEvent;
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
 * 喜欢: the videos a user liked, in a three-column grid paged by offset, beside the works tab
 * of the mine and home pages. "from" 12 (a home page) asks for the "userId" user's likes, any
 * other the signed-in user's. Tapping a video plays the loaded list from there.
 */
public class LikeVideoFragment extends BaseFragment implements IEventBus {

    private SmartRefreshLayout mRefreshLayout;
    private ProductionAdapter productionAdapter;
    private int offset = 0;
    private int from = -1;
    private String userId;

    public static LikeVideoFragment newInstance(int from, String userId) {
        LikeVideoFragment fragment = new LikeVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void managerArguments(Bundle bundle) {
        super.managerArguments(bundle);
        from = bundle.getInt("from");
        userId = bundle.getString("userId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.screens_fragment_like_video;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        mRefreshLayout = mView.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        recyclerView.setFocusable(false);
        productionAdapter = new ProductionAdapter();
        recyclerView.setLayoutManager(new ScrollGridLayoutManager(mthis, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(SizeUtils.dp2px(4),
                getResources().getColor(R.color.background_pager_color)));
        recyclerView.setAdapter(productionAdapter);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                offset = 0;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                offset = productionAdapter.getData().size();
                loadData();
            }
        });
        productionAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (getActivity() instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) getActivity();
                // With the side menu open, a tap only closes it.
                if (mainActivity.slideMenuLayout != null && mainActivity.slideMenuLayout.isRightSlideOpen()) {
                    mainActivity.slideMenuLayout.closeRightSlide();
                    return;
                }
            }
            Intent intent = new Intent(mthis, VideoListScrollActivity.class);
            intent.putParcelableArrayListExtra("videoinfolist", new ArrayList<>(productionAdapter.getData()));
            intent.putExtra("pos", position);
            intent.putExtra("from", from);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        final int requestOffset = offset;
        map.put("offset", requestOffset);
        map.put("length", 12);
        if (from == 12) {
            map.put("user_id", userId);
        }
        AppApiService.getInstance().getLikeList(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                List<VideoInfo> list = response.getData();
                if (mRefreshLayout == null) {
                    return;
                }
                mRefreshLayout.finishLoadMore();
                if (requestOffset == 0) {
                    productionAdapter.getData().clear();
                    mRefreshLayout.setNoMoreData(false);
                } else if (list == null || list.isEmpty()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (list != null) {
                    productionAdapter.getData().addAll(list);
                }
                productionAdapter.notifyDataSetChanged();
                if (productionAdapter.getData().isEmpty()) {
                    loadService.showCallback(EmptySlideCallback.class);
                } else {
                    loadService.showSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                }
                if (loadService != null && offset == 0) {
                    loadService.showCallback(code == 600 ? DataSlideCallback.class : ErrorSlideCallback.class);
                }
            }
        });
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        // A like or unlike anywhere, or fresh profile data, reloads from the first page.
        if (event instanceof UpdateZanNumsEvent || event instanceof UpdateMineDataEvent) {
            offset = 0;
            loadData();
        }
    }

    /**
     * Turns the refresh layout (and its load-more) on or off as the page above scrolls.
     */
    public void setNestedScrollingEnabled(boolean enabled) {
        mRefreshLayout.setEnabled(enabled);
    }
}
