/*
 * Lists the friends the user has invited, page by page, under a header of totals passed in by the
 * invite screen. loadData sends the current offset; a first page replaces the list, and later
 * pages are appended. Pull-to-refresh resets the offset to 0, load-more sets it to the current
 * item count, and loadService swaps between content, empty and error views. The top-right icon
 * appears only when an apply URL was supplied.
 */
package com.dratelor.doushu.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.InviteFriendListResponse;
import com.dratelor.doushu.ui.adapter.InviteFriendAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteFriendListActivity extends BaseActivity {
    @BindView(R.id.cons_invite)
    ConstraintLayout cons_invite;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;

    @BindView(R.id.invite_people_nums)
    TextView invite_people_nums;
    @BindView(R.id.invite_acounts_income)
    TextView invite_acounts_income;

    /**
     * The same list instance is given to the adapter, so it is changed in place and then announced
     * with notifyDataSetChanged.
     */
    private List<InviteFriendListResponse>  data;
    private InviteFriendAdapter inviteFriendAdapter;
    /**
     * 0 means a first page or a refresh; load-more sets it to the current item count, so 20 items
     * loaded means the next request sends offset 20.
     */
    private int offset = 0;
    private int invitePeopleNum,reward_millet;
    private String invitApplyUrl;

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
    protected int getInflaterLayout() {
        return R.layout.activity_headinvitefriend;
    }

    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // Keys match those put by InviteFriendActivity; missing extras fall back to 0 and "".
        invitePeopleNum = bundle.getInt("invite_people_num",0);
        reward_millet = bundle.getInt("reward_millet",0);
        invitApplyUrl = bundle.getString("invite_apply_url","");
    }

    @Override
    protected void initView() {
        super.initView();
        cons_invite.setVisibility(View.VISIBLE);
        setUpBackToolbar("邀请列表");
        ivTitleRight.setImageResource(R.mipmap.add_money);
        data = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        inviteFriendAdapter = new InviteFriendAdapter(data);
        recyclerView.setAdapter(inviteFriendAdapter);
        // Concatenating with "" turns the int into text; setText(int) would instead treat it as a
        // string resource id.
        invite_people_nums.setText(""+invitePeopleNum);
        invite_acounts_income.setText(""+reward_millet);
        if (!TextUtils.isEmpty(invitApplyUrl)){
            ivTitleRight.setVisibility(View.VISIBLE);
        }else {
            ivTitleRight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

        // The tap passes the apply URL to JsToJumpUtil; the icon is visible only when that URL is
        // non-empty.
        ivTitleRight.setOnClickListener(view -> JsToJumpUtil.getInstance().JsTo(invitApplyUrl,this,"",false));
    }

    @Override
    protected void initData() {
        super.initData();
        // The first request runs with offset 0, so it takes the first-page path.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset",offset);
        AppApiService.getInstance().getList(map,new NetObserver<BaseResponse<List<InviteFriendListResponse>>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<InviteFriendListResponse>> data) {
                List<InviteFriendListResponse> inviteFriendListResponses = data.getData();
                // A non-empty first page clears old rows, ends the refresh, shows content and
                // re-enables load-more; a later page only ends the load-more before appending.
                if (inviteFriendListResponses.size() > 0) {
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                    } else {
                        InviteFriendListActivity.this.data.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                        mRefreshLayout.setNoMoreData(false);
                    }
                    InviteFriendListActivity.this.data.addAll(inviteFriendListResponses);
                    inviteFriendAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty view; an empty later page marks the list
                    // as having no more data.
                    if (offset == 0) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Both indicators are ended because the failed request may have come from either
                // gesture.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                switch (errorCode) {
                    // Code 600 shows DataCallback, and every other code shows ErrorCallback on the
                    // first page.
                    case 600:
                        if (loadService != null) {
                            loadService.showCallback(DataCallback.class);
                        }
                        break;
                    default:
                        // Errors on later pages keep the rows already shown and show no error
                        // view.
                        if (loadService != null && offset == 0) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                }
            }
        });
    }
}
