/*
 * Lists live channels and hands the tapped one back to the caller as an activity result. initView
 * builds the adapter over mList, and initData calls loadData, which asks liveChannel for the list
 * with a "parent_id" value. A non-empty answer replaces the adapter data, and an empty or failed
 * answer switches the state view laid over the refresh layout. Tapping a row puts the channel's
 * name and id into a result intent with RESULT_OK and closes the screen.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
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
import com.dratelor.doushu.entity.response.bean.LiveChannelBean;
import com.dratelor.doushu.ui.adapter.ChannelListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveChannelActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView rlvLiveChannel;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Sent as the "parent_id" request value; it is never reassigned in this class.
     */
    private String type = "";
    /**
     * Passed to the adapter constructor, then cleared and refilled with each successful result.
     */
    private List<LiveChannelBean> mList;
    private ChannelListAdapter listAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_live_channel;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // The launching intent must carry extras, since getExtras() returning null would throw
        // here; the "liveType" value becomes the toolbar title.
        setUpBackToolbar(getIntent().getExtras().getString("liveType"));
        mList = new ArrayList<>();
        listAdapter = new ChannelListAdapter(mList);
        rlvLiveChannel.setLayoutManager(new LinearLayoutManager(this));
        rlvLiveChannel.setAdapter(listAdapter);
        // Both the list and the refresh layout get the page background colour so no other colour
        // shows around short lists.
        rlvLiveChannel.setBackgroundColor(this.getResources().getColor(R.color.background_pager_color));
        mRefreshLayout.setBackgroundColor(this.getResources().getColor(R.color.background_pager_color));
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The caller reads the chosen channel's name and id from the result intent; the activity
        // then closes without any further request.
        listAdapter.setOnItemClickListener((adapter, view, i) -> {
            LiveChannelBean item = listAdapter.getItem(i);
            Intent intent = new Intent();
            intent.putExtra("liveType_extra", item.getName());
            intent.putExtra("LIVE_CHANNEL_ID ", item.getId());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("parent_id", type);
        AppApiService.getInstance().liveChannel(map, new NetObserver<BaseResponse<List<LiveChannelBean>>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveChannelBean>> response) {
                List<LiveChannelBean> data = response.getData();
                // A non-empty list replaces the adapter data and shows the content; an empty one
                // shows the empty view.
                if (data.size() > 0) {
                    mList.clear();
                    listAdapter.setNewData(data);
                    loadService.showSuccess();
                    mRefreshLayout.finishRefresh();
                    mList.addAll(data);
                    mRefreshLayout.setNoMoreData(false);
                } else {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // There is only one page here, so a failure shows the error view with no offset
                // check: code 600 gets the data state view, any other code the generic error view.
                if (code == 600) {
                    if (loadService != null)
                        loadService.showCallback(DataCallback.class);
                } else {
                    if (loadService != null)
                        loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

}
