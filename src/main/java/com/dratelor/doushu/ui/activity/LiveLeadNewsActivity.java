/*
 * Shows a paged, divided list of live headline articles and opens a tapped article's H5 page
 * through JsToJumpUtil. loadData sends an offset to getArticleList and wraps each article in a
 * LiveNewLeadSection whose type depends on the article's image count. Depending on offset, the
 * wrapped page either replaces or is appended to the adapter data. Pull-to-refresh resets offset
 * to zero and load-more sets it to the current row count, and both call loadData directly.
 * Failures only stop the refresh spinners.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.entity.response.LiveNewLeadResponse;
import com.dratelor.doushu.entity.response.LiveNewLeadSection;
import com.dratelor.doushu.ui.adapter.LiveLeadNewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveLeadNewsActivity extends BaseActivity {
    @BindView(R.id.refreshLayout_blacklist)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_blacklist)
    RecyclerView mRecyclerView;
    /**
     * Rows already shown, sent as "offset"; zero means the result replaces the list.
     */
    private int offset = 0;
    private LiveLeadNewAdapter liveLeadNewAdapter;
    private DividerItemDecoration divider;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false,0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("直播头条");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        // The adapter starts without data and is filled by setNewData or addData after each load.
        liveLeadNewAdapter = new LiveLeadNewAdapter(0, null);
        // A vertical divider drawn with the custom_divider drawable separates the rows.
        divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(liveLeadNewAdapter);
    }

    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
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
        map.put("offset", offset);
        AppApiService.getInstance().getArticleList(map, new NetObserver<BaseResponse<List<LiveNewLeadResponse>>>(mthis,false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveNewLeadResponse>> response) {
                List<LiveNewLeadResponse> data = response.getData();
                List<LiveNewLeadSection> newList = new ArrayList<>();
                if (data.size() > 0) {
                    for (LiveNewLeadResponse leadItem : data) {
                        // Articles with one or two images become section type 1, and all others,
                        // including zero or three or more images, become type 2; e.g. three images
                        // give type 2 and two give type 1.
                        int size = leadItem.getImageList().size();
                        if (size == 1 || size == 2) {
                            newList.add(new LiveNewLeadSection(1, leadItem));
                        } else {
                            newList.add(new LiveNewLeadSection(2, leadItem));
                        }
                    }
                    // A load-more page is appended; a first page replaces the list, clears any
                    // earlier no-more-data state and shows the content.
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                        liveLeadNewAdapter.addData(newList);
                    } else {
                        mRefreshLayout.finishRefresh();
                        liveLeadNewAdapter.setNewData(newList);
                        mRefreshLayout.setNoMoreData(false);
                        loadService.showSuccess();
                    }
                } else {
                    // An empty first page shows the empty view; an empty later page ends load-more
                    // and marks that no more articles remain.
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
                // Only the spinners stop, so whatever state view was showing stays in place after
                // a failure.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {//刷新监听
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Paging continues after the rows already shown, e.g. 10 rows give offset 10.
                offset = liveLeadNewAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
        liveLeadNewAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveNewLeadSection item = liveLeadNewAdapter.getItem(position);
            // The tapped section's article H5 address is passed to JsTo together with this
            // activity.
            JsToJumpUtil.getInstance().JsTo(item.getLiveNewLeadResponse().getH5_url(),mthis,"",false);

        });
    }
}
