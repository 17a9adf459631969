/*
 * Shows the user's friends as a paged list with pull-to-refresh and load-more. Both gestures set
 * the shared offset field and call loadData, which sends it to getFriendsList. On success, offset
 * 0 replaces the list and its header titled from R.string.my_friend, any other offset appends, and
 * an empty page shows the empty state or ends paging. Tapping a row opens HomePageActivity for
 * that user, while a child-view click starts a RongIM private chat through
 * ContactFriendListFragmentPermissionsDispatcher, whose result this fragment forwards.
 */
package com.dratelor.doushu.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class ContactFriendListFragment extends BaseFragment {

    private ContactFriendListAdapter contactFriendListAdapter;
    /**
     * The response callback reads this field when the reply arrives, not the value that was sent,
     * to choose between replacing and appending.
     */
    private int offset = 0;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        contactFriendListAdapter = new ContactFriendListAdapter();
        recyclerView.setAdapter(contactFriendListAdapter);
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts a load with the current offset, which is 0 on a fresh fragment.
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("zjp", "isVisibleToUser=" + isVisibleToUser);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page starts after the users already loaded, the header not counted. For
                // example, 20 loaded users request offset 20.
                offset = contactFriendListAdapter.getData().size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from the first page, so onSuccess replaces the data and
                // rebuilds the header.
                offset = 0;
                loadData();
            }
        });

        contactFriendListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A click on a child view of a row checks the chat permissions before startChat runs
            // with that row's user.
            ContactFriendListFragmentPermissionsDispatcher.startChatWithPermissionCheck(ContactFriendListFragment.this, contactFriendListAdapter.getItem(position));
        });

        contactFriendListAdapter.setOnItemClickListener((adapter, view, position) -> {
            FansResponse fansResponse = contactFriendListAdapter.getItem(position);
            // Rows without a user id open nothing.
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
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        // The observer passes its Disposable to addCompositeDisposable so the fragment's composite
        // holds the request.
        AppApiService.getInstance().getFriendsList(params, new NetObserver<BaseResponse<List<FansResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<FansResponse>> response) {
                List<FansResponse> result = response.getData();
                if (result != null && result.size() > 0) {
                    if (offset == 0) {
                        // Dropping the old header first keeps a refresh from stacking a second one
                        // above the list.
                        if (contactFriendListAdapter.getHeaderLayoutCount() != 0) {
                            contactFriendListAdapter.removeAllHeaderView();
                        }
                        View headView = LayoutInflater.from(mthis).inflate(R.layout.textview, null);
                        TextView textView = headView.findViewById(R.id.tv_head_title);
                        textView.setText(R.string.my_friend);
                        contactFriendListAdapter.addHeaderView(headView);

                        // Finishing the refresh and clearing the no-more-data flag reset paging
                        // after an earlier load-more reached the end, and showSuccess swaps an
                        // empty or error state back to the list.
                        smartRefreshLayout.finishRefresh();
                        contactFriendListAdapter.setNewData(result);
                        smartRefreshLayout.setNoMoreData(false);
                        loadService.showSuccess();
                    } else {
                        // A later page goes after the current rows, and only the load-more
                        // animation is finished.
                        contactFriendListAdapter.addData(result);
                        smartRefreshLayout.finishLoadMore();
                    }

                    smartRefreshLayout.setNoMoreData(false);
                    contactFriendListAdapter.notifyDataSetChanged();
                } else {
                    // An empty or null first page shows the empty state, while an empty later page
                    // marks the end so load-more stops.
                    if (offset == 0) {
                        smartRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both animations are finished because either refresh or load-more may be the one
                // running.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }

                // Code 600 shows the data callback, and every other code shows the generic error
                // callback on the first page.
                if (code == 600) {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else {
                    // Errors on later pages keep the loaded list on screen.
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }

    /**
     * Opens a private chat titled with the user's nickname; the dispatcher calls this only once
     * the permissions are held.
     */
    void startChat(FansResponse item) {
        RongIM.getInstance().startPrivateChat(getActivity(), item.getUser_id(), item.getNickname());
    }

    /**
     * The dispatcher calls this after a denial when no rationale would be shown; it opens the
     * missing-permission dialog.
     */
    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(getActivity());
    }

    /**
     * The dispatcher calls this after a denial that still allows a rationale; it shows a short
     * toast.
     */
    void showDeniedByCamera() {
        ToastUtils.showShort("该功能需要访问相关权限，不开启将无法正常工作！");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what lets a grant resume the pending chat.
        ContactFriendListFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
