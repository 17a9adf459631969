/*
 * Shows a paged list of connect-voice applications for one room and lets the host open an
 * applicant's jump target or accept the applicant. initView hands the shared mApplyConnects list
 * to the adapter and wires item clicks and the refresh layout. initData and loadData show a
 * loading view and call initDatas, which fetches page mP for the room id stored by newInstance.
 * Refresh resets mP to 1 and load-more raises it. Each response replaces the list on page 1,
 * appends on later pages, or switches loadService to an empty or error view.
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
import com.dratelor.doushu.event.AcceptEvent;
import com.dratelor.doushu.ui.adapter.ApplyConnectVoiceAdapter;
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

public class ApplyConnectVoiceFragment extends BaseFragment {
    private Activity mActivity;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Current page sent as "p"; 1 means a fresh load whose results replace the list, higher values
     * append.
     */
    private int mP = 1;
    /**
     * The same list instance the adapter was built with, so responses clear and refill it rather
     * than reassigning it.
     */
    private List<ApplyConnectVoice.ApplyConnect> mApplyConnects;
    private ApplyConnectVoiceAdapter mApplyConnectVoiceAdapter;

    /**
     * The room id is stored under "roomId" and initDatas reads it back from getArguments(), so the
     * fragment needs to be created through this factory.
     */
    public static ApplyConnectVoiceFragment newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        ApplyConnectVoiceFragment fragment = new ApplyConnectVoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_connect_voice;
    }

    @Override
    protected void initView() {
        mActivity = getActivity();
        mApplyConnects = new ArrayList<>();
        mApplyConnectVoiceAdapter = new ApplyConnectVoiceAdapter(mApplyConnects);
        mRecyclerView.setAdapter(mApplyConnectVoiceAdapter);
        // Adapter positions index straight into mApplyConnects, which works because the adapter
        // was built over that same list.
        mApplyConnectVoiceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_header:
                    if (mApplyConnects != null && mApplyConnects.size() > 0) {
                        ApplyConnectVoice.ApplyConnect applyConnect = mApplyConnects.get(position);
                        if (applyConnect != null) {
                            String jump = applyConnect.getJump();
                            JsToJumpUtil.getInstance().JsTo(jump, mActivity, "", false);
                        }
                    }
                    // Opening the profile leaves the request pending.
                    break;
                case R.id.tv_accept:
                    if (mApplyConnects != null && mApplyConnects.size() > 0) {
                        ApplyConnectVoice.ApplyConnect applyConnect = mApplyConnects.get(position);
                        if (applyConnect != null) {
                            // Acceptance is broadcast as an AcceptEvent carrying the applicant,
                            // then the entry is dropped locally without refetching; removing the
                            // last one switches to the empty view.
                            EventBus.getDefault().post(new AcceptEvent(applyConnect));
                            mApplyConnects.remove(applyConnect);
                            mApplyConnectVoiceAdapter.notifyItemRemoved(position);
                            if (mApplyConnectVoiceAdapter.getItemCount() == 0) {
                                loadService.showCallback(EmptyCallback.class);
                            }
                        }
                    }
                    break;
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page; the response handlers finish the footer and
                // undo this increment on failure.
                mP = mP + 1;
                initDatas();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, whose non-empty response clears the list
                // before adding.
                mP = 1;
                initDatas();
            }
        });
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        if (loadService != null) {
            loadService.showCallback(LottieLoadingCallback.class);
        }
        // Fetches whatever page mP holds; loadData sets it to 1 first.
        initDatas();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Resetting first makes a reload start over, e.g. after pages 1 to 3 were loaded it
        // fetches page 1 and the list is replaced.
        mP = 1;
        initData();
    }

    private void initDatas() {
        String roomId = getArguments().getString("roomId");
        HashMap<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("p", mP);
        AppApiService.getInstance().getLinkReplyList(params, new NetObserver<ApplyConnectVoice>(mActivity, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(ApplyConnectVoice applyConnectVoice) {
                LogUtils.wTag("申请列表", new Gson().toJson(applyConnectVoice));
                List<ApplyConnectVoice.ApplyConnect> data = applyConnectVoice.getData();
                if (data != null) {
                    // An empty page 1 means there are no applications, so the empty view shows; an
                    // empty later page means the end was reached, so load-more is closed with no
                    // more data.
                    if (data.size() == 0) {
                        if (mP == 1) {
                            if (loadService != null) {
                                loadService.showCallback(EmptyCallback.class);
                            }
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        // Clearing on page 1 keeps a refresh from duplicating entries; later pages
                        // just finish the footer and append.
                        if (mP == 1) {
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
                        mApplyConnectVoiceAdapter.notifyDataSetChanged();
                        if (loadService != null) {
                            loadService.showSuccess();
                        }
                    }
                } else {
                    // A response without a data list is handled like a failure: error view, header
                    // or footer finished, and a later page number stepped back.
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
                    if (mP > 1) {
                        mP--;
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Only a failed first page replaces the content with the error view; after a
                // failed later page the loaded items stay visible.
                if (loadService != null && mP == 1) {
                    loadService.showCallback(ErrorCallback.class);
                }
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
