/*
 * Lists topics in a paged vertical list and opens a topic's detail screen when one is tapped.
 * initClickListener and loadData rely on the list and adapter that initView creates. offset is
 * shared by the refresh and load-more handlers and by loadData: it is 0 for the first page and
 * otherwise the number of topics already held. Each successful response replaces or extends data,
 * which the adapter displays. The load service switches between the success, empty, error and data
 * screens.
 */
package com.dratelor.doushu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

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
import com.dratelor.doushu.entity.response.bean.TopicCollectBean;
import com.dratelor.doushu.ui.activity.TopicDetailActivity;
import com.dratelor.doushu.ui.adapter.TopicCollectAdapter;
import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;
    /**
     * Start position sent to the server; reset to 0 on refresh and set to data.size() on load
     * more.
     */
    private int offset = 0;
    private TopicCollectAdapter collectAdapter;
    /**
     * Created in initView and handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<TopicCollectBean> data;

    /**
     * Stores user_id in the arguments Bundle so that it survives recreation of the fragment.
     */
    public static TopicFragment newInstance(String user_id) {
        TopicFragment topicFragment = new TopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user_id);
        topicFragment.setArguments(bundle);
        return topicFragment;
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
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initView() {
        data = new ArrayList<>();
        collectAdapter = new TopicCollectAdapter(data);
        mRecyClerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyClerview.setAdapter(collectAdapter);
    }


    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // E.g. with 20 topics held, the next request asks for offset 20.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh empties the list at once, before the response arrives, so the old topics
                // disappear while the first page reloads.
                data.clear();
                collectAdapter.notifyDataSetChanged();
                offset = 0;
                loadData();
            }
        });
        // getItem reads from the same data list, and the topic's id goes to the detail screen as
        // the topic_id extra.
        collectAdapter.setOnItemClickListener((adapter, view, position) -> {
            TopicCollectBean topicCollectBean = collectAdapter.getItem(position);
            Intent intentTopicDetail = new Intent(getActivity(), TopicDetailActivity.class);
            intentTopicDetail.putExtra("topic_id", topicCollectBean.getId());
            ActivityUtils.startActivity(intentTopicDetail);
        });

    }


    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("type", "topic");
        AppApiService.getInstance().ownListTopic(map, new NetObserver<BaseResponse<List<TopicCollectBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<TopicCollectBean>> baseResponse) {
                List<TopicCollectBean> datas = baseResponse.getData();
                if (datas.size() > 0) {
                    // A later page only ends the load-more animation; a first page also clears
                    // data, shows the content screen and reopens paging.
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                    } else {
                        data.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                        mRefreshLayout.setNoMoreData(false);
                    }
                    data.addAll(datas);
                    collectAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty screen; an empty later page marks the
                    // end of paging.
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
                // Both animations are stopped because either a refresh or a load more may have
                // sent the request; the null check covers a binding already cleared by unbind.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                switch (code) {
                    // Code 600 gets its own DataCallback screen. Every other code shows the
                    // generic error on the first page.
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
