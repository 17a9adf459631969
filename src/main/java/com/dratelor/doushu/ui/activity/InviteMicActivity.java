/*
 * Shows a paged list of users who can be invited onto a mic seat in a room and returns the chosen
 * one to the activity that started it. parseInt reads roomId and mic_seat_id from the launch
 * bundle; initView sets up the list, the row-button handler and the refresh listener; loadData and
 * every refresh or load-more go through initData, which shows the loading state and calls
 * getLiveActiveUser. The page number mPage is shared by all of these: refresh sets it to 1,
 * load-more raises it and a failed later page lowers it again. Tapping a row's text_upMic button
 * ends the activity with RESULT_OK, the chosen entry and the mic_seat_id.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.dratelor.doushu.ui.adapter.InviteMicAdapter;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 邀请上麦
 */
public class InviteMicActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * One-based page sent as "p". Example: pages 1 and 2 are shown, load-more makes it 3; if that
     * request fails onError brings it back to 2, so the next load-more asks for page 3 again.
     */
    private int mPage = 1;
    private InviteMicAdapter micAdapter;
    /**
     * All rows loaded so far; every successful non-empty page is appended here and the adapter is
     * handed this same list again. It is cleared only when a non-empty first page arrives.
     */
    private List<ActivityConnectVoice.ActivityConnect> mConnectVoices = new ArrayList<>();
    /**
     * Sent to the server as room_id; mic_seat_id is never sent and only travels back in the result
     * intent.
     */
    String roomId;
    String mic_seat_id;


    @Override
    protected View layoutLoadService() {
        // The loading, empty and error states are drawn over the refresh layout, not over the
        // whole screen.
        return mRefreshLayout;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_invite_mic;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3F)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        roomId = bundle.getString("roomId");
        mic_seat_id = bundle.getString("mic_seat_id");
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("邀请上麦");
        // The adapter starts empty; rows arrive only through setNewData in getLiveActiveUser.
        micAdapter = new InviteMicAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        micAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the up-mic button in a row returns a result; other child clicks do nothing.
                if(view.getId() == R.id.text_upMic)
                {
                    // position indexes the adapter's data, which after a successful load is
                    // mConnectVoices.
                    ActivityConnectVoice.ActivityConnect connect = micAdapter.getData().get(position);

                    Intent intent = new Intent();
                    // The caller must read the entry back under this exact key, and the seat id
                    // under "mic_seat_id".
                    intent.putExtra("Extras.EXTRA_FILE_PATH",connect);
                    intent.putExtra("mic_seat_id",mic_seat_id);
                    // The result is set before finish so it is delivered when the activity closes.
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number rises before the request goes out. onError leaves mPage unchanged.
                mPage++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page; the list itself is replaced only once that
                // page returns rows.
                mPage = 1;
                initData();
            }
        });
        recyclerView.setAdapter(micAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    @Override
    protected void loadData() {
        super.loadData();
        // First load when the screen opens.
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading state is shown before every request, load-more included, and loadService may
        // be null.
        if (loadService != null) {
            loadService.showCallback(LottieLoadingCallback.class);
        }
        getLiveActiveUser();
    }

    /**
     * 获取可邀请上麦的连麦用户
     */
    private void getLiveActiveUser() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("p", mPage);
        // Page size and ordering are decided by the server; only the room and page number are
        // sent.
        AppApiService.getInstance().getLiveActiveUser(map, new NetObserver<ActivityConnectVoice>(this, false) {
            @Override
            public void disposable(Disposable d) {
                // Registering the subscription with the activity's composite disposable lets it be
                // disposed together with the activity.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(ActivityConnectVoice data) {
                // Logs the whole response as JSON under a fixed tag.
                LogUtils.wTag("活跃用户0", new Gson().toJson(data));
                List<ActivityConnectVoice.ActivityConnect> newData = data.getData();
                if (newData != null) {
                    if (newData.size() == 0) {
                        // An empty first page shows the empty state; an empty later page marks the
                        // list as complete and keeps the rows already shown.
                        if (mPage == 1) {
                            if (loadService != null) {
                                loadService.showCallback(EmptyCallback.class);
                            }
                            if(mRefreshLayout!=null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if(mRefreshLayout!=null) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (loadService != null) {
                                loadService.showSuccess();
                            }
                        }
                    } else {
                        if (mPage == 1) {
                            // Clearing before appending makes a page-1 result replace the old list
                            // instead of extending it.
                            mConnectVoices.clear();
                            if(mRefreshLayout!=null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if(mRefreshLayout!=null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        mConnectVoices.addAll(newData);
                        // setNewData gets the full accumulated list, so the adapter always shows
                        // every loaded page.
                        micAdapter.setNewData(mConnectVoices);
                        if (loadService != null) {
                            loadService.showSuccess();
                        }
                    }
                } else {
                    // A response with no data list at all is treated as an error, whatever page
                    // was asked for.
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                    if (mRefreshLayout != null) {
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed first page shows the error state; a failed later page keeps the loaded
                // list. Only the spinner for the current page, refresh or load-more, is stopped.
                if (loadService != null) {
                    if (mPage == 1) {
                        loadService.showCallback(ErrorCallback.class);
                    } else {
                        loadService.showSuccess();
                    }
                }
                if (mRefreshLayout != null) {
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // A failed later page is stepped back, so the next load-more asks for it again.
                if (mPage > 1) {
                    mPage--;
                }
            }
        });


    }



}
