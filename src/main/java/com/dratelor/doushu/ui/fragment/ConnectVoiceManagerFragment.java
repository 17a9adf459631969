/*
 * Shows a paged list of connect-voice applications for one room and lets the host open an
 * applicant's page or drop an applicant from the list. The room id goes from newInstance into the
 * fragment arguments and is read back in initView. initView also creates the list that the adapter
 * shares, so edits to mApplyConnects appear once the adapter is notified. initDatas sends room_id
 * and the page counter mP. Its callback replaces the list for page 1 or appends to it for later
 * pages, then closes the refresh or load-more spinner to match. Pull-to-refresh resets mP to 1,
 * load-more raises it before the request, and a failed later page lowers it again.
 */
package com.dratelor.doushu.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.callback.LottieLoadingCallback;
import com.dratelor.doushu.entity.response.ApplyConnectVoice;
import com.dratelor.doushu.event.CallDownEvent;
import com.dratelor.doushu.ui.adapter.ConnectVoiceManagerAdapter;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 连麦
 */
public class ConnectVoiceManagerFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Kept from initView and used as the context for requests and for the jump opened from an
     * applicant's header.
     */
    private Activity mActivity;
    private ConnectVoiceManagerAdapter mVoiceManagerAdapter;
    /**
     * The same list object the adapter was built with, so it is cleared and filled in place and
     * never replaced.
     */
    private List<ApplyConnectVoice.ApplyConnect> mApplyConnects;
    private String mRoomId;
    /**
     * One-based page number sent as "p". Page 1 means the reply replaces the list; any higher page
     * is appended.
     */
    private int mP = 1;
    /**
     * initView reads the room id back under the same "roomId" key, so create the fragment through
     * this method or the arguments are missing.
     */
    public static ConnectVoiceManagerFragment newInstance(String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId",roomId);
        ConnectVoiceManagerFragment fragment = new ConnectVoiceManagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_connect_voice_manager;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        mActivity = getActivity();
        // The fragment needs arguments set before this runs, as newInstance does.
        mRoomId = getArguments().getString("roomId");
        mApplyConnects = new ArrayList<>();
        mVoiceManagerAdapter = new ConnectVoiceManagerAdapter(mApplyConnects);
        mRecyclerView.setAdapter(mVoiceManagerAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mP = 1;
                initDatas();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2, mP is 2, so load-more asks for page 3 with the
                // rows already shown kept.
                mP++;
                initDatas();
            }
        });
        // position is used as an index into mApplyConnects, the list the adapter displays.
        mVoiceManagerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_header:
                    if (mApplyConnects != null && mApplyConnects.size() > 0) {
                        ApplyConnectVoice.ApplyConnect applyConnect = mApplyConnects.get(position);
                        if (applyConnect != null) {
                            String userIdentity = applyConnect.getJump();
                            // The applicant's jump value is handed to JsToJumpUtil with this
                            // activity as context.
                            JsToJumpUtil.getInstance().JsTo(userIdentity, mActivity,"",false);
                        }
                    }
                    break;
                case R.id.tv_call_down:
                    if (mApplyConnects != null && mApplyConnects.size() > 0) {
                        ApplyConnectVoice.ApplyConnect applyConnect = mApplyConnects.get(position);
                        if (applyConnect != null) {
                            // The event is posted before the row is removed, so subscribers
                            // receive the applicant that was dropped.
                            EventBus.getDefault().post(new CallDownEvent(applyConnect));
                            mApplyConnects.remove(applyConnect);
                            // Only the removed row is animated out; the rows after it keep their
                            // data.
                            mVoiceManagerAdapter.notifyItemRemoved(position);
                            // Removing the last row switches the screen to the empty view without
                            // another request.
                            if (mVoiceManagerAdapter.getItemCount() == 0) {
                                loadService.showCallback(EmptyCallback.class);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        });
    }
    @Override
    protected void initData() {
        super.initData();
        initDatas();
    }

    /**
     * Shows the loading animation and restarts at page 1. It then goes through initData, which
     * reaches initDatas.
     */
    @Override
    protected void loadData() {
        super.loadData();
        if (loadService!=null)loadService.showCallback(LottieLoadingCallback.class);
        mP = 1;
        initData();
    }

    private void initDatas() {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("room_id", mRoomId);
        requestMap.put("p", mP);
        // The second NetObserver argument is false, the same as every other request in these
        // fragments.
        AppApiService.getInstance().getLinkMicList(requestMap, new NetObserver<ApplyConnectVoice>(mActivity, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(ApplyConnectVoice homePageUtils) {
                LogUtils.wTag("连麦管理", new Gson().toJson(homePageUtils));
                List<ApplyConnectVoice.ApplyConnect> data = homePageUtils.getData();
                if (data != null) {
                    // An empty page 1 shows the empty screen. An empty later page only tells the
                    // refresh layout that no more data exists.
                    if (data.size() == 0) {
                        if (mP == 1) {
                            if (loadService!=null) loadService.showCallback(EmptyCallback.class);
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        if (mP == 1) {
                            // A fresh first page drops the old rows before the new ones are added
                            // below.
                            mApplyConnects.clear();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        mApplyConnects.addAll(data);
                        // A full refresh covers both the replaced and the appended case.
                        mVoiceManagerAdapter.notifyDataSetChanged();
                        if (loadService != null) {
                            loadService.showSuccess();
                        }
                    }
                } else {
                    // A reply without a data list shows the error screen on any page and only
                    // closes the spinner that was running.
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                    if (mRefreshLayout != null) {
                        if (mP == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The error screen is shown only for the first page; a failed load-more keeps the
                // rows already loaded.
                if (loadService!=null && mP == 1) loadService.showCallback(ErrorCallback.class);
                if (mRefreshLayout != null) {
                    if (mP == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // A failed later page is stepped back, so the next load-more asks for it again.
                if (mP > 1) {
                    mP--;
                }
            }
        });
    }
}
