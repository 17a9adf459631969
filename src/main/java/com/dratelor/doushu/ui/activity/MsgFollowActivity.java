/*
 * Shows a paged list of follow messages in a pull-to-refresh recycler view. loadData sends the
 * current offset with cat_type "follow". An offset of 0 marks a first page that replaces the list;
 * any other offset marks a next page that is appended. The response also moves the refresh layout
 * and the load-state screen between success, empty and error. Pull-down resets the offset to 0 and
 * pull-up sets it to the number of rows held, while an UpdateFollowEvent aimed at this screen
 * changes the follow flag of one row in place.
 */
package com.dratelor.doushu.ui.activity;

import android.text.TextUtils;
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
import com.dratelor.doushu.entity.response.FollowResponse;
import com.dratelor.doushu.event.UpdateFollowEvent;
import com.dratelor.doushu.ui.adapter.MsgFollowAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * fan
 */
public class MsgFollowActivity extends BaseActivity implements IEventBus{


    @BindView(R.id.recyclerView_msg_follow)
    RecyclerView recyclerViewMsgFollow;
    @BindView(R.id.refreshLayout_msg_follow)
    SmartRefreshLayout refreshLayoutMsgFollow;


    /**
     * Paging cursor sent as "offset". It is 0 for the first page and otherwise equals data.size()
     * at the time of the pull-up. onSuccess reads it again to choose between the refresh branch
     * and the load-more branch.
     */
    private int offset = 0;


    /**
     * Rows shown by msgFollowAdapter. onSuccess fills them in place and onEvent indexes them by
     * position.
     */
    private ArrayList<FollowResponse> data;
    private MsgFollowAdapter msgFollowAdapter;




    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_mag_follow;
    }

    @Override
    protected View layoutLoadService() {
        return refreshLayoutMsgFollow;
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
        setUpBackToolbar("粉丝");


        recyclerViewMsgFollow.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();


        msgFollowAdapter = new MsgFollowAdapter(data);

        recyclerViewMsgFollow.setAdapter(msgFollowAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutMsgFollow.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the rows already held: with 20 rows loaded, offset
                // becomes 20.
                offset = data.size();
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
        // offset selects the page and cat_type picks the follow message category.
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("cat_type", "follow");



        AppApiService.getInstance().msgFollowGetList( map,new NetObserver<BaseResponse<List<FollowResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Passes the subscription to the activity's composite through
                // addCompositeDisposable.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<FollowResponse>> response) {
                // A non-empty first page replaces the list and clears the no-more-data flag, so
                // pull-up works again after an earlier end. A non-empty later page only closes the
                // footer before its items are appended.
                if (response.getData().size() > 0) {
                    if (offset == 0) {
                        data.clear();
                        refreshLayoutMsgFollow.finishRefresh();
                        loadService.showSuccess();
                        refreshLayoutMsgFollow.setNoMoreData(false);
                    } else {
                        refreshLayoutMsgFollow.finishLoadMore();
                    }
                    data.addAll(response.getData());
                    msgFollowAdapter.notifyDataSetChanged();
                } else {
                    if (offset == 0) {
                        refreshLayoutMsgFollow.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayoutMsgFollow.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int responseError, String errorMsg) {
                // unbind nulls the view fields, so this guards an error that arrives after
                // teardown. Both spinners are stopped because the error path does not check which
                // one started the request.
                if (refreshLayoutMsgFollow != null) {
                    refreshLayoutMsgFollow.finishRefresh();
                    refreshLayoutMsgFollow.finishLoadMore();
                }
                switch (responseError) {
                    // Code 600 shows DataCallback and every other code shows ErrorCallback on the
                    // first page.
                    case 600:
                        if (loadService != null)
                            loadService.showCallback(DataCallback.class);
                        break;
                    default:
                        // An error on a later page keeps the loaded list on screen.
                        if (loadService != null && offset == 0)
                            loadService.showCallback(ErrorCallback.class);
                        break;
                }
                ToastUtils.showShort("获取点赞列表："+"error"+errorMsg);
            }
        });
    }


    @Subscribe
    public void onEvent(UpdateFollowEvent event) {
        if (event != null) {
            if (TextUtils.equals(event.getType(),"MsgFollowActivity")){
                int pos = event.getPosition();
                int isFollow = event.getIsFollow();
                FollowResponse collectResponse = this.data.get(pos);
                collectResponse.setIs_follow(isFollow);
                this.msgFollowAdapter.notifyItemChanged(pos, collectResponse);
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Releases the adapter's own subscriptions before the base teardown runs.
        if (msgFollowAdapter!=null) msgFollowAdapter.onDestroyDisposable();
        super.onDestroy();
    }
}
