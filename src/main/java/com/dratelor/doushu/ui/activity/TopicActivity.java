/*
 * Topic picker screen. It shows a paged list of topics loaded from the API by offset. Tapping a
 * row toggles its selection, and the finish button returns the chosen topics to the caller.
 * Selections live in topicMap, keyed by adapter position, and are read only when the user
 * finishes. loadData serves both the first page (offset 0, set by refresh) and later pages (offset
 * set to the current list size by load-more), and the response handler uses offset to tell which
 * case it is handling.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.bean.TopicBean;
import com.dratelor.doushu.ui.adapter.TopicAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.model.TopicModel;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function:话题
 */
public class TopicActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView rlvTopicList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TopicAdapter topicAdapter;
    private List<TopicBean> data;

    private int offset = 0;
    /**
     * Selected topics keyed by adapter position. Entries are added or removed as the adapter
     * reports each row's selection state, so a row appears at most once.
     */
    private SimpleArrayMap<Integer, TopicBean> topicMap;


    @OnClick({R.id.text_cancel, R.id.text_finish, R.id.text_notTopic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_cancel:
                finish();
                break;
            case R.id.text_finish:
                ArrayList<TopicModel> list = new ArrayList<>();
                // Keys are Integer positions, and SimpleArrayMap orders entries by key hash, which
                // for Integer is the value itself. Topics therefore come out in list order:
                // selecting row 4 and then row 1 yields row 1 first.
                for (int i = 0; i < topicMap.size(); i++) {
                    TopicBean bean = topicMap.valueAt(i);
                    // Topics without an id are skipped, so the result can be empty even when rows
                    // were selected.
                    if (!TextUtils.isEmpty(bean.getTopic_id())) {
                        list.add(new TopicModel(bean.getTitle(), bean.getTopic_id()));
                    }

                }

                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("info", list);
                // The caller must check for result code 2035 with the "info" extra. Cancel and
                // no-topic both finish without setting a result.
                setResult(2035, intent);

                finish();
                break;
            case R.id.text_notTopic:
                // Finishes without a result, as cancel does, after dropping all selections.
                topicMap.clear();
                finish();
                break;
        }
    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_topic;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true, R.color.background_pager_color)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(false, 0.3f)
                .keyboardEnable(true)
                .init();
    }

    /**
     * The load service wraps refreshLayout, so the empty, error and data screens replace the list
     * area.
     */
    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return refreshLayout;
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter receives this same list, so the screen updates by changing data and then
        // calling notifyDataSetChanged.
        data = new ArrayList<>();
        topicMap = new SimpleArrayMap<>();

        topicAdapter = new TopicAdapter(data);
        rlvTopicList.setLayoutManager(new LinearLayoutManager(this));
        rlvTopicList.setAdapter(topicAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();
        topicAdapter.setOnItemClickListener((adapter, view, i) -> {

            // setSelection returns the row's new selected state: true stores the row's bean, and
            // false removes any stored entry.
            if (topicAdapter.setSelection(i)) {
                topicMap.put(i, topicAdapter.getItem(i));
            } else {
                if (topicMap.containsKey(i)) {
                    topicMap.remove(i);
                }
            }

        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying before the reload empties the list at once; offset 0
                // marks the request as a first page.
                TopicActivity.this.data.clear();
                topicAdapter.notifyDataSetChanged();
                offset = 0;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page starts after the items already loaded; for example, 20 loaded rows
                // give offset 20.
                offset = data.size();
                loadData();
            }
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
        // The callbacks below read the offset field again when the response arrives, not the value
        // sent here.
        map.put("offset", offset);
        AppApiService.getInstance().getTopic(map, new NetObserver<BaseResponse<List<TopicBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<TopicBean>> response) {

                List<TopicBean> list = response.getData();

                // A non-empty page ends whichever refresh or load-more is pending and is appended
                // to the list.
                if (list.size() > 0) {
                    if (offset > 0) {
                        refreshLayout.finishLoadMore();
                    } else {
                        // A first page replaces whatever was shown and re-enables load-more, which
                        // an earlier empty page may have switched off.
                        data.clear();
                        loadService.showSuccess();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }

                    data.addAll(list);
                    topicAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty screen. An empty later page marks the
                    // end of the data, so load-more stops.
                    if (offset == 0) {
                        data.clear();
                        loadService.showCallback(EmptyCallback.class);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                // Both finish calls are made because either a refresh or a load-more may be
                // pending.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                // Code 600 shows the DataCallback screen; any other error code on the first page
                // shows the generic error screen.
                if (code == 600) {
                    if (loadService != null)
                        loadService.showCallback(DataCallback.class);
                } else {
                    if (loadService != null && offset == 0)
                        loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }
}
