/*
 * Shows system notices in a pull-to-refresh recycler view, paged through getSystemList with
 * cat_type "system". Each notice from the server becomes two rows in data: a type-1 row holding
 * its relative time and a type-2 row holding its summary and link. data therefore holds twice as
 * many rows as notices fetched, and pull-up derives the next offset from half its size. A zero
 * offset marks a first page that replaces the rows, and the result also drives the refresh layout
 * and the load-state screen.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.NotifyResponse;
import com.dratelor.doushu.ui.adapter.MsgNotifyAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知
 */
public class MsgNotifyActivity extends BaseActivity {


    @BindView(R.id.recyclerView_msg_system)
    RecyclerView recyclerViewMsgSystem;
    @BindView(R.id.refreshLayout_msg_system)
    SmartRefreshLayout refreshLayoutMsgSystem;


    /**
     * It is 0 for the first page. After a pull-up it counts the notices already fetched, not rows.
     */
    private int offset = 0;


    /**
     * Two rows per notice, always the time row followed by the summary row.
     */
    private List<NotifyResponse> data;
    private MsgNotifyAdapter msgNotifyAdapter;





    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_system;
    }

    @Override
    protected View layoutLoadService() {
        return refreshLayoutMsgSystem;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }



    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();

    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("系统通知");


        recyclerViewMsgSystem.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();

        msgNotifyAdapter = new MsgNotifyAdapter(data);

        recyclerViewMsgSystem.setAdapter(msgNotifyAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutMsgSystem.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Example: 10 notices fetched give 20 rows and an offset of 10.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next request starts at the number of server items loaded, half the row count
                // of data.
                offset = data.size() / 2;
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
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // offset selects the page and cat_type picks the system category.
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("cat_type", "system");

        AppApiService.getInstance().getSystemList( map,new NetObserver<BaseResponse<List<NotifyResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<NotifyResponse>> response) {
                if (response.getData().size() > 0) {
                    // A non-empty first page clears the rows and shows success. A later page only
                    // closes the footer.
                    if (offset == 0) {
                        data.clear();
                        refreshLayoutMsgSystem.finishRefresh();
                        loadService.showSuccess();
                    } else {
                        refreshLayoutMsgSystem.finishLoadMore();
                    }
                    // The type-1 row gets time_before with an empty link, and the type-2 row gets
                    // the summary with the notice's url. A page with one notice still adds two
                    // rows.
                    for (NotifyResponse responseItem :response.getData()){
                        data.add(new NotifyResponse(1,responseItem.getTime_before(),""));
                        data.add(new NotifyResponse(2,responseItem.getSummary(),responseItem.getUrl()));
                    }
                    // Cleared after every non-empty page, so a refresh that returns notices
                    // re-enables pull-up after an earlier end.
                    refreshLayoutMsgSystem.setNoMoreData(false);

                    msgNotifyAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows EmptyCallback. An empty later page sets
                    // no-more-data until a refresh returns notices.
                    if (offset == 0) {
                        refreshLayoutMsgSystem.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayoutMsgSystem.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int responseError, String errorMsg) {
                // unbind nulls these fields, so a late error skips them. Both spinners stop
                // because either may be running.
                if (refreshLayoutMsgSystem != null) {
                    refreshLayoutMsgSystem.finishRefresh();
                    refreshLayoutMsgSystem.finishLoadMore();
                }
                switch (responseError) {
                    // Code 600 shows DataCallback and every other code shows ErrorCallback on the
                    // first page.
                    case 600:
                        if (loadService != null)
                            loadService.showCallback(DataCallback.class);
                        break;
                    default:
                        // Errors past the first page leave the loaded notices visible.
                        if (loadService != null && offset == 0)
                            loadService.showCallback(ErrorCallback.class);
                        break;
                }
            }
        });
    }



}
