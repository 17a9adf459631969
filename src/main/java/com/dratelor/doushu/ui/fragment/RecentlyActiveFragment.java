/*
 * Shows a paged list of the users active in one room, fetched from the API one page at a time.
 * Refresh resets the page to 1, load more raises it, and each request goes through initDatas. The
 * result handlers read the shared mPage to decide whether to replace or append rows, which spinner
 * to stop, and whether the empty or error view applies. Tapping a row's avatar follows the row's
 * jump link, and tapping its invite button posts a ConnectVoiceEvent. The row list is owned by the
 * fragment, handed to the adapter once, and then changed only in place.
 */
package com.dratelor.doushu.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.ActivityConnectVoice;
import com.dratelor.doushu.event.ConnectVoiceEvent;
import com.dratelor.doushu.ui.adapter.RecentlyActiveAdapter;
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

public class RecentlyActiveFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Set in initView and used as the context for inflating, jumping and the network observer, so
     * initView has to run before any request.
     */
    private FragmentActivity mActivity;
    private String roomId;
    /**
     * This is a 1-based page number. It is sent as "p", raised before a load-more request, and
     * stepped back after a failed later page.
     */
    private int mPage = 1;
    private RecentlyActiveAdapter mRecentlyActiveAdapter;
    /**
     * The adapter is built on this same list instance, so onSuccess changes it in place and then
     * notifies. Assigning a new list would leave the adapter showing the old one.
     */
    private List<ActivityConnectVoice.ActivityConnect> mConnectVoices;

    /**
     * initData reads roomId back from these arguments, so the fragment needs to be created through
     * this factory to have a room to query.
     */
    public static RecentlyActiveFragment newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        RecentlyActiveFragment fragment = new RecentlyActiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        mActivity = getActivity();

        mConnectVoices = new ArrayList<>();
        mRecentlyActiveAdapter = new RecentlyActiveAdapter(mConnectVoices);
        mRecyclerView.setAdapter(mRecentlyActiveAdapter);

        AppCompatTextView textView = (AppCompatTextView) LayoutInflater.from(mActivity).inflate(R.layout.view_footer_num, null, false);
        mRecentlyActiveAdapter.addFooterView(textView);

        // The adapter position indexes mConnectVoices directly. The invite case sends the row's
        // user id and its position to whichever subscriber handles ConnectVoiceEvent.
        mRecentlyActiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_header:
                    if (mConnectVoices != null && mConnectVoices.size() > 0) {
                        ActivityConnectVoice.ActivityConnect activityConnect = mConnectVoices.get(position);
                        if (activityConnect != null) {
                            String jump = activityConnect.getJump();
                            JsToJumpUtil.getInstance().JsTo(jump, mActivity, "", false);
                        }
                    }
                    break;
                case R.id.tv_invite_connect:
                    ActivityConnectVoice.ActivityConnect activityConnect = mConnectVoices.get(position);
                    activityConnect.getInvite_connect();
                    EventBus.getDefault().post(new ConnectVoiceEvent(activityConnect.getUser_id(), position));
                    break;
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The page number is raised before the request. initDatas reads mPage to choose
                // between replacing and appending.
                mPage++;
                initDatas();
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                // Going back to page 1 makes onSuccess clear the old rows before adding the new
                // ones, instead of appending.
                mPage = 1;
                initDatas();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The page is reset here because loadData can run again later. Without the reset, a reload
        // would ask for whatever page load more last reached.
        mPage = 1;
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // roomId is read from the arguments again on each initData, just before the request that
        // needs it.
        roomId = getArguments().getString("roomId");
        initDatas();
    }

    private void initDatas() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);//    房间ID
        map.put("p", mPage);//    页码
        // The subscription is handed to addCompositeDisposable from the base fragment, and both
        // handlers below rely on the value of mPage at the moment the response arrives.
        AppApiService.getInstance().getLiveActiveUser(map, new NetObserver<ActivityConnectVoice>(mActivity, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(ActivityConnectVoice activityConnectVoices) {
                LogUtils.wTag("活跃用户0", new Gson().toJson(activityConnectVoices));
                // A null list shows the error view on page 1 and steps a later page back. An empty
                // page 1 shows the empty view. An empty later page ends paging. Otherwise the rows
                // are appended.
                List<ActivityConnectVoice.ActivityConnect> datas = activityConnectVoices.getData();
                if (datas != null) {
                    if (datas.size() == 0) {
                        if (mPage == 1) {
                            if (loadService != null) {
                                loadService.showCallback(EmptyCallback.class);
                            }
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                // An empty later page leaves mPage at that page number. Only a
                                // refresh or a reload sets it back to 1.
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        // Example: on a refresh, page 1 with 20 rows clears the list and then adds
                        // 20. Page 2 with 15 rows then appends them, giving 35 rows.
                        if (mPage == 1) {
                            mConnectVoices.clear();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        mConnectVoices.addAll(datas);
                        mRecentlyActiveAdapter.notifyDataSetChanged();
                        // Any non-empty page switches the load view back to content, which also
                        // replaces an earlier empty or error view.
                        if (loadService != null) {
                            loadService.showSuccess();
                        }
                    }
                } else {
                    // The error view covers only page 1. A failed later page keeps the rows
                    // already shown.
                    if (loadService != null && mPage == 1) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                    if (mRefreshLayout != null) {
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                    // Example: load more raises mPage from 2 to 3. A null list then brings it back
                    // to 2, so the next load more asks for page 3 again.
                    if (mPage > 1) {
                        mPage--;
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (loadService != null && mPage == 1) {
                    loadService.showCallback(ErrorCallback.class);
                }
                if (mRefreshLayout != null) {
                    // mPage decides which spinner to stop: page 1 means a refresh, anything higher
                    // means load more.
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recently_active;
    }

    @Override
    protected boolean isInitLoadService() {
        // Returning true enables the base fragment's loadService, which the result handlers use to
        // show the empty and error views.
        return true;
    }
}
