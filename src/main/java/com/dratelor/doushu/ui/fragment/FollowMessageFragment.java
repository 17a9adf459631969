/*
 * Lists the users the signed-in user follows, with pull-to-refresh and paging. A row tap opens
 * that user's profile, and a child-view tap starts a private chat through a permission check.
 * loadData sends the stored user_id and the current offset to messageFollowList. An offset of 0
 * replaces the data and rebuilds a single title header, and any other offset appends the page.
 * Permission results are forwarded to FollowMessageFragmentPermissionsDispatcher, and the two show
 * methods react to denial with a dialog or a toast.
 */
package com.dratelor.doushu.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.FansResponse;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.adapter.ContactFriendListAdapter;
import com.dratelor.doushu.utils.AppManager;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowMessageFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Built with no arguments in initView; its rows arrive later through setNewData and addData.
     */
    private ContactFriendListAdapter contactFriendListAdapter;
    /**
     * Paging offset; 0 means a refresh that replaces the rows and rebuilds the header.
     */
    private int offset = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        contactFriendListAdapter = new ContactFriendListAdapter();
        recyclerView.setAdapter(contactFriendListAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes are only logged here and do not trigger a load.
        Log.d("FollowMessage", "isVisibleToUser=" + isVisibleToUser);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after every user already loaded (the header not counted).
                offset = contactFriendListAdapter.getData().size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, which takes the header-rebuilding
                // path in onSuccess.
                offset = 0;
                loadData();
            }
        });

        contactFriendListAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // The chat is not opened directly; the dispatcher runs the permission check and passes
            // along the tapped row's FansResponse.
            FollowMessageFragmentPermissionsDispatcher.startChatWithPermissionCheck(this, contactFriendListAdapter.getItem(position));

        });
        contactFriendListAdapter.setOnItemClickListener((adapter, view, position) -> {
            FansResponse fansResponse = contactFriendListAdapter.getItem(position);
            // Rows with an empty user_id ignore the tap instead of opening a profile with no id.
            if (!TextUtils.isEmpty(fansResponse.getUser_id())) {
                Intent intent = new Intent(mthis, HomePageActivity.class);
                intent.putExtra("user_id", fansResponse.getUser_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> objectMap = new HashMap<>();
        // The follower list is requested for the user_id read from SPUtils' default store.
        objectMap.put("user_id", SPUtils.getInstance().getString("user_id"));
        objectMap.put("offset", offset);

        AppApiService.getInstance().messageFollowList(objectMap, new NetObserver<BaseResponse<List<FansResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable dis) {
                addCompositeDisposable(dis);
            }

            @Override
            public void onSuccess(BaseResponse<List<FansResponse>> response) {
                List<FansResponse> temp = response.getData();
                if (temp != null && temp.size() > 0) {
                    if (offset == 0) {
                        // The old header is removed first, so repeated refreshes show one title
                        // header instead of a growing stack.
                        if (contactFriendListAdapter.getHeaderLayoutCount() != 0) {
                            contactFriendListAdapter.removeAllHeaderView();
                        }
                        View view = LayoutInflater.from(mthis).inflate(R.layout.textview, null);
                        TextView textView = view.findViewById(R.id.tv_head_title);
                        textView.setText("关注的人");
                        contactFriendListAdapter.addHeaderView(view);
                        smartRefreshLayout.finishRefresh();
                        // setNewData replaces the adapter's rows, which keeps a refresh from
                        // duplicating earlier pages.
                        contactFriendListAdapter.setNewData(temp);
                        smartRefreshLayout.setNoMoreData(false);
                        loadService.showSuccess();
                    } else {
                        contactFriendListAdapter.addData(temp);
                        smartRefreshLayout.finishLoadMore();
                    }
                    // Runs for both first and later pages, so any non-empty page reopens
                    // load-more.
                    smartRefreshLayout.setNoMoreData(false);
                    contactFriendListAdapter.notifyDataSetChanged();
                } else {
                    if (offset == 0) {
                        smartRefreshLayout.finishRefresh();
                        // An empty first page swaps the list for the empty state; an empty later
                        // page only marks the end of data.
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String error) {

                // Both finish calls run because the failed request may have come from either a
                // refresh or a load-more.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                //错误码 600 显示 DataCallback，其余在首页显示 ErrorCallback
                if (code != 600) {
                    // The error view replaces the list only for a first page, so a failed
                    // load-more keeps the loaded rows visible.
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else if (loadService != null) {
                    loadService.showCallback(DataCallback.class);
                }
            }
        });
    }

    void startChat(FansResponse fansResponse) {
        // Opens a RongIM private chat with the user's id as the target and the nickname as the
        // title.
        RongIM.getInstance().startPrivateChat(getActivity(), fansResponse.getUser_id(), fansResponse.getNickname());
    }

    void showNotAskForStartLive() {
        // Opens the shared missing-permission dialog from AppManager.
        AppManager.getInstance().showMissingPermissionDialog(getActivity());
    }

    void showDeniedByCamera() {
        // Shows a short toast saying the feature needs the related permissions.
        ToastUtils.showShort("该功能需要访问相关权限，不开启将无法正常工作！");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded to the dispatcher so it can continue or abandon the pending chat
        // request.
        FollowMessageFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
