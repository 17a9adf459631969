/*
 * Shows a paged list of room managers and lets the user cancel one. initView wires a
 * ManageListAdapter over the activity's own data list, a refresh layout that resets or advances
 * mPage, and a row-button handler. loadData and each refresh call initData, which shows the
 * loading state and sends the manageList request for mPage. The response either replaces or
 * extends data and switches the load-state view between loading, empty, error and content. A
 * cancel through manageSwitch removes the chosen row and makes the same state choice on what
 * remains, while mPage is shared by the refresh listener and both requests' callbacks.
 */
package com.dratelor.doushu.ui.activity.voicelive;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.callback.LottieLoadingCallback;
import com.dratelor.doushu.entity.response.ActivityConnectVoice;
import com.dratelor.doushu.entity.response.bean.LiveSetBean;
import com.dratelor.doushu.entity.response.bean.ManageListBean;
import com.dratelor.doushu.ui.adapter.InviteMicAdapter;
import com.dratelor.doushu.ui.adapter.ManageListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
 * 管理员列表
 */
public class ManagersListActivity extends BaseActivity {
    String mic_seat_id, roomId;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private InviteMicAdapter micAdapter;
    private String anchor_id;
    /**
     * Cleared whenever page 1 loads with rows, or a cancel leaves rows while mPage is 1.
     */
    private List<ActivityConnectVoice.ActivityConnect> mConnectVoices = new ArrayList<>();
    /**
     * Same list instance the adapter was built with, so clearing or adding here and then calling
     * notifyDataSetChanged updates the rows shown.
     */
    private List<ManageListBean> data;
    /**
     * Page the next manageList request asks for. It starts at 1, is raised before a load-more and
     * is lowered again if that request fails.
     */
    private int mPage = 1;
    private ManageListAdapter listAdapter;

    private ImageView ivEmpty;

    /**
     * The refresh layout is the view handed to the load-state service, whose showCallback and
     * showSuccess swap the list area between states.
     */
    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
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

    /**
     * anchor_id comes only from the launching bundle and is sent with every cancel request; it is
     * null if the key is missing.
     */
    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        anchor_id=bundle.getString("anchor_id");
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("邀请管理员");
        data=new ArrayList<>();
        listAdapter=new ManageListAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(listAdapter);

        // Only taps on a row's tv_masterFollow child act; position is the adapter position at tap
        // time, which onCancelManager uses to pick the row.
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_masterFollow:
                        onCancelManager(position);
                        break;
                }
            }
        });
        // Load-more raises mPage before requesting, so the request asks for the next page; refresh
        // resets it to 1 so the response replaces the list. Example: with pages 1 and 2 shown,
        // load-more sets mPage to 3, and a pull-down sets it back to 1.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage = mPage + 1;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                initData();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void loadData() {
        super.loadData();
        initData();

    }

    /**
     * Shows the loading state over the list before every request, including pull-to-refresh and
     * load-more; the response callbacks then choose which state replaces it.
     */
    @Override
    protected void initData() {
        super.initData();

        if (loadService != null) {
            loadService.showCallback(LottieLoadingCallback.class);
        }
        //获取管理员列表
        getLiveActiveUser();
    }

    private void getLiveActiveUser() {

        // The request carries the page. mPage also decides how the returned list is merged:
        // replace on page 1, append otherwise.
        Map<String, Object> map = new HashMap<>();
        map.put("page", mPage);
        AppApiService.getInstance().manageList(map, new NetObserver<BaseResponse<List<ManageListBean>>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ManageListBean>> response) {
                // A null data field is treated as a failure: the error state is shown and both the
                // refresh and load-more spinners are stopped, since either could be running.
                List<ManageListBean> list = response.getData();
                if (list != null) {
                    // An empty page 1 means there are no managers and shows the empty state; an
                    // empty later page only marks the end of the list and leaves the loaded rows.
                    if (list.size() == 0) {
                        if (mPage == 1) {
                            if (loadService != null) {
                                loadService.showCallback(EmptyCallback.class);
                            }
                            if (null != mRefreshLayout) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (null != mRefreshLayout) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        // Page 1 clears the old rows before adding, so a refresh replaces rather
                        // than duplicates; later pages append. Example: with 20 rows loaded, page
                        // 3 returns 10 and data grows to 30.
                        if (mPage == 1) {
                            mConnectVoices.clear();
                            data.clear();
                            if (null != mRefreshLayout) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (null != mRefreshLayout) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        data.addAll(list);
                        listAdapter.notifyDataSetChanged();
                        if (loadService != null) {
                            loadService.showSuccess();
                        }
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                    if (null != mRefreshLayout) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != mRefreshLayout) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // A failed later page steps the page back and keeps the loaded list in place of
                // the loading view; only page 1 shows the error state.
                if (mPage > 1) {
                    // Example: if loading page 3 fails, mPage returns to 2, so the next load-more
                    // asks for page 3 again instead of skipping it.
                    mPage = mPage - 1;
                    if (loadService != null) {
                        loadService.showSuccess();
                    }
                } else if (loadService != null) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    /**
     * 取消管理员
     *
     * @param position 列表中的位置
     */
    private void onCancelManager(final int position) {
        Map<String, Object> map = new HashMap<>();
        // user_id is taken from the row at the tapped position. On success that row is looked up
        // again by identity and removed.
        final ManageListBean item = listAdapter.getItem(position);
        map.put("user_id", item.getUser_id());
        // The anchor id is the same for every row, taken from the launching bundle.
        map.put("anchor_id", anchor_id);
        AppApiService.getInstance().manageSwitch(map, new NetObserver<BaseResponse<LiveSetBean>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                // Finding the row again instead of trusting position means that if a refresh
                // replaced the list while the request was in flight, indexOf gives -1 and nothing
                // is removed.
                int index = listAdapter.getData().indexOf(item);
                if (index >= 0) {
                    listAdapter.remove(index);
                }
                // The remaining rows then get the same state choice as a page load: none left
                // while on page 1 shows the empty state, otherwise the content view stays. A
                // removal never changes mPage.
                listAdapter.notifyDataSetChanged();
                List<ManageListBean> list = listAdapter.getData();
                if (list != null) {
                    if (list.size() == 0) {
                        if (mPage == 1) {
                            if (loadService != null) {
                                loadService.showCallback(EmptyCallback.class);
                            }
                            if (null != mRefreshLayout) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (null != mRefreshLayout) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        if (mPage == 1) {
                            mConnectVoices.clear();
                            if (null != mRefreshLayout) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (null != mRefreshLayout) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        if (loadService != null) {
                            loadService.showSuccess();
                        }
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }


            @Override
            public void onError(int code, String msg) {
                // A failed cancel keeps the row but replaces the whole list area with the error
                // state.
                if (loadService != null) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        // This layout must contain the recyclerView and refreshLayout ids that
        // ManagersListActivity_ViewBinding requires.
        return R.layout.activity_invite_mic;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
