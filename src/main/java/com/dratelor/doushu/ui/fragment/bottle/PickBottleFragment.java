/*
 * Shows the bottles the user has picked up as a pull-to-refresh, paged list, and opens a chat when
 * a row is tapped. Refresh and load-more both set the shared offset field and then call loadData.
 * The response callback reads offset again to decide whether to replace the list or append to it,
 * and whether an empty or failed result affects the whole screen or only the load-more footer.
 * Anonymous bottles open a bottle chat screen. Other bottles start a private chat through the
 * permission dispatcher, which calls initChat once the five listed permissions are granted.
 */
package com.dratelor.doushu.ui.fragment.bottle;

import android.Manifest;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.bottle.PickBottleListBean;
import com.dratelor.doushu.ui.activity.bottle.BottleChatActivity;
import com.dratelor.doushu.ui.adapter.DriftListAdapter;
import com.dratelor.doushu.utils.AppManager;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PickBottleFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayoutDrift;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;

    private DriftListAdapter driftListAdapter;
    /**
     * Number of items the server should skip. 0 means first page or refresh. Load-more sets it to
     * the current item count, so with 20 rows shown the next request sends offset 20 and its rows
     * are appended.
     */
    private int offset = 0;

    public static PickBottleFragment newInstance() {
        return new PickBottleFragment();
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected void initView() {
        // initClickListener attaches a listener to driftListAdapter, so the adapter must already
        // exist when that method runs.
        driftListAdapter = new DriftListAdapter();
        mRecyClerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyClerview.setAdapter(driftListAdapter);
    }


    @Override
    protected void initClickListener() {
        super.initClickListener();
        refreshLayoutDrift.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Uses the count of rows already shown as the offset. For example, 40 rows leads
                // to a request with offset 40.
                offset = driftListAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes onSuccess replace the adapter data rather than append to
                // it.
                offset = 0;
                loadData();
            }
        });

        driftListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PickBottleListBean.DataBean dataBean = driftListAdapter.getItem(position);
                int is_anonymous = dataBean.getIs_anonymous();
                // is_anonymous == 1 opens the bottle chat keyed by bottle_id. Any other value
                // starts a private chat with the sender's user id and nickname.
                if (is_anonymous == 1) {
                    gotoActivity(BottleChatActivity.class, "bottle_id", dataBean.getBottle_id());
                } else {
                    // Goes through the dispatcher, so initChat runs at once if the permissions are
                    // already held, or after the user grants them.
                    PickBottleFragmentPermissionsDispatcher.initChatWithPermissionCheck(PickBottleFragment.this, dataBean.getUser_info().getUser_id(),
                            dataBean.getUser_info().getNickname());
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // offset is still 0 here, so the first load fills the list and switches the page to its
        // loaded or empty state.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        // offset is the only request parameter; the server decides the page size.
        params.put("offset", offset);
        AppApiService.getInstance().pickBottleList(params, new NetObserver<PickBottleListBean>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(PickBottleListBean response) {
                // offset is read when the response arrives, not when the request was sent, so a
                // refresh or load-more started in between changes which branch runs.
                List<PickBottleListBean.DataBean> list = response.getData();
                if (list != null && list.size() > 0) {
                    // For the first page, replace all rows, show the content view and end the
                    // refresh spinner.
                    if (offset == 0) {
                        driftListAdapter.setNewData(list);
                        loadService.showSuccess();
                        refreshLayoutDrift.finishRefresh();
                    } else {
                        driftListAdapter.addData(list);
                        // Re-enables load-more, in case an earlier empty page had marked the list
                        // as having no more data.
                        refreshLayoutDrift.setNoMoreData(false);
                        refreshLayoutDrift.finishLoadMore();
                    }
                } else {
                    // An empty or null list on the first page shows the empty state. On a later
                    // page it only tells the footer that there is nothing more to load.
                    if (offset == 0) {
                        refreshLayoutDrift.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayoutDrift.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // finishRefresh(false) ends the spinner as failed. The error view replaces the
                // page only when no rows are shown, so a failed refresh keeps an existing list
                // visible.
                if (offset == 0) {
                    refreshLayoutDrift.finishRefresh(false);
                    if (driftListAdapter.getData().isEmpty()) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else {
                    refreshLayoutDrift.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * Called only by the dispatcher, after the five permissions listed here are held.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    void initChat(String userId, String displayName) {
        RongIM.getInstance().startPrivateChat(getActivity(), userId, displayName);
    }

    /**
     * The dispatcher calls this when the request is denied and the system no longer allows a
     * rationale to be shown. It opens the missing-permission dialog.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(getActivity());
    }


    /**
     * The dispatcher calls this when the request is denied but the user can still be asked again.
     * It shows a short toast.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    void showDeniedByCamera() {
        ToastUtils.showShort("该功能需要访问相关权限，不开启将无法正常工作！");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so a chat that was waiting on the permission request can be started
        // or refused.
        PickBottleFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
