/*
 * Loads a list of VideoLocation entries from AppApiService.ownListLocation into a RecyclerView
 * inside a SmartRefreshLayout, with each request sending type "location" and an offset. The shared
 * offset field drives paging. Pull-to-refresh resets it to 0, load-more sets it to the adapter's
 * item count, and the response callback reads it again to choose between replacing the list and
 * appending to it. An empty first page switches the load service to EmptyCallback, while an empty
 * later page ends load-more with no more data. Tapping an item opens SameLocVideosActivity with
 * that item's name and id as extras.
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
import com.dratelor.doushu.entity.response.VideoLocation;
import com.dratelor.doushu.ui.activity.SameLocVideosActivity;
import com.dratelor.doushu.ui.adapter.LocationCollectAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationFragment extends BaseFragment  {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;
    /**
     * Created in initView, and initClickListener registers its item click listener, so initView
     * must run before initClickListener.
     */
    private LocationCollectAdapter collectAdapter;

    public static LocationFragment newInstance() {

        return new LocationFragment();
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
        mRecyClerview.setLayoutManager(new LinearLayoutManager(mthis));
        collectAdapter = new LocationCollectAdapter();
        mRecyClerview.setAdapter(collectAdapter);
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
                // The next page starts right after what is already shown: with 20 items loaded,
                // the request goes out with offset 20.
                offset = collectAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes onSuccess replace the adapter contents instead of appending
                // to them.
                offset = 0;
                loadData();
            }
        });
        collectAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoLocation item = collectAdapter.getItem(position);
            Intent intent = new Intent(mthis, SameLocVideosActivity.class);
            intent.putExtra("locationname",item.getName());
            intent.putExtra("location_id",item.getId());
            startActivity(intent);
        });
    }
/**
 * Read both when the request map is built and again when the response arrives, so the first-page
 * branches in onSuccess and onError depend on its value at callback time.
 */
private int offset=0;
    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("type", "location");
        AppApiService.getInstance().ownListLocation(map, new NetObserver<BaseResponse<List<VideoLocation>>>(getActivity(), false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoLocation>> response) {
                List<VideoLocation> data = response.getData();
                // A null list and an empty list are handled the same way, as no data.
                if (data != null && data.size() > 0) {
                    if (offset == 0) {
                        collectAdapter.setNewData(data);
                        loadService.showSuccess();
                        mRefreshLayout.finishRefresh();
                    } else {
                        collectAdapter.addData(data);
                        // Clears any earlier no-more-data state, so load-more stays available
                        // after a non-empty page.
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    if (offset == 0) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        // Marks the list as exhausted; load-more stays off until
                        // setNoMoreData(false) clears it after a later non-empty page.
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The view binding's unbind sets this field to null, so a late response can find
                // it gone. Both finish calls run because the failed request may have been either a
                // refresh or a load-more.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 gets its own DataCallback screen. Every other code shows the generic
                // error screen on the first page.
                switch (code) {
                    case 600:
                        if (loadService != null) {
                            loadService.showCallback(DataCallback.class);
                        }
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
