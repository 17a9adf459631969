/*
 * Builds the add-friend screen: a header with contact, friend-code and QR-scan actions above a
 * list of recommended friends that is paged by offset. initView builds the adapter and the header.
 * initData and loadData fetch recommendations. initClickListener wires load-more, item taps and
 * the not-recommend action. The header views tv_recommend_title and ll_empty are shared by the
 * load path and the remove path to switch between the list title and the empty view. On Android M
 * and later, the contact and scan actions go through
 * ContactFindFriendFragmentPermissionsDispatcher; below M they open their activities directly.
 */
package com.dratelor.doushu.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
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
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.ContactFindFriendResponse;
import com.dratelor.doushu.entity.response.SloganResponse;
import com.dratelor.doushu.event.UserAttentionAction;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.activity.MobilePhoneContactActivity;
import com.dratelor.doushu.ui.activity.QrCodeActivity;
import com.dratelor.doushu.ui.adapter.ContactFindFriendAdapter;
import com.dratelor.doushu.utils.AppManager;
import com.dratelor.doushu.utils.FastClickUtil;
import com.dratelor.doushu.view.InviteFriendDialog;
import com.dratelor.doushu.view.SloganDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ContactFindFriendFragment extends BaseFragment implements IEventBus {

    @BindView(R.id.recyclerView)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Number of friends already loaded (the header row not counted), sent as the paging offset; 0 means the first page.
     */
    private int offset = 0;
    /**
     * Holds the last page returned by recommendFriends, which is either set as the adapter's data
     * or appended to it.
     */
    private List<ContactFindFriendResponse> entityData;
    ContactFindFriendAdapter contactFindFriendAdapter;

    /**
     * The friend code typed into InviteFriendDialog last. getData sends it as the "friend"
     * parameter.
     */
    private String anchor = "";
    /**
     * Header view that titles the recommendation list. It is hidden whenever ll_empty is shown.
     */
    TextView tv_recommend_title;
    /**
     * Header view shown in place of the list title when there are no recommendations.
     */
    View ll_empty;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_collect;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mthis));
        contactFindFriendAdapter = new ContactFindFriendAdapter();
        mRecycler.setAdapter(contactFindFriendAdapter);

        // Inflated without a parent. The adapter takes it as its header view below.
        View headerView = LayoutInflater.from(mthis).inflate(R.layout.adapter_findfriend_headview, null);
        TextView tv_head_title = headerView.findViewById(R.id.tv_head_title);
        tv_recommend_title = headerView.findViewById(R.id.tv_recommend_title);
        ll_empty = headerView.findViewById(R.id.ll_empty);
        tv_head_title.setTextColor(getResources().getColor(R.color._4A4F4F));
        tv_head_title.setText(getString(R.string.add_friend));
        // The header sits before the data rows in the adapter, which is why removeIndex shifts
        // positions by one.
        contactFindFriendAdapter.addHeaderView(headerView);
        headerView.findViewById(R.id.contact_tv).setOnClickListener(view -> {
            // Below API 23 the permissions are granted at install time, so the contacts screen
            // opens without a runtime check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                gotoActivity(MobilePhoneContactActivity.class);
            } else {
                ContactFindFriendFragmentPermissionsDispatcher.getContactsWithPermissionCheck(this);
            }
        });
        headerView.findViewById(R.id.command_tv).setOnClickListener(view -> {
            // Asks for a friend code with no parameters and shows the text, code and avatar of the
            // reply in a SloganDialog. Failures are ignored.
            AppApiService.getInstance().getfriendcode(null, new NetObserver<BaseResponse<SloganResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<SloganResponse> response) {
                    SloganResponse data = response.getData();
                    SloganDialog sloganDialog = new SloganDialog(mthis);
                    // The dialog is shown first and filled afterwards.
                    sloganDialog.show();
                    sloganDialog.setText(data.getText());
                    sloganDialog.setSlogan(data.getCode());
                    sloganDialog.setAvatar(data.getAvatar());
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        });
        // A long press on the same button, configured with 3000 and a new Handler, opens
        // InviteFriendDialog. A non-empty entry is sent to getData and closes the dialog; an empty
        // one keeps the dialog open and shows a toast.
        FastClickUtil.setLongClick(new Handler(), headerView.findViewById(R.id.command_tv), 3000, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                InviteFriendDialog inviteFriendDialog=new InviteFriendDialog(mthis);
                inviteFriendDialog.setPositiveButton(v1 -> {
                    anchor=inviteFriendDialog.mTxtEdit.getText().toString();
                    if (!TextUtils.isEmpty(anchor)){
                        getData(anchor);
                        inviteFriendDialog.dismiss();
                    }else {
                        ToastUtils.showShort(getString(R.string.not_fill_in));
                    }
                }).setNegativeButton(v1 -> inviteFriendDialog.dismiss());
                inviteFriendDialog.show();
                return true;
            }
        });
        // Same permission split as the contacts button, but for the QR scanner.
        headerView.findViewById(R.id.qrcode_tv).setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                gotoActivity(QrCodeActivity.class);
            } else {
                ContactFindFriendFragmentPermissionsDispatcher.scanCodeWithPermissionCheck(this);
            }
        });

    }

    /**
     * Same request and dialog as the friend-code button, but with the typed code sent as "friend".
     */
    private void getData(String anchor){
        Map<String, Object> params = new HashMap<>();
        params.put("friend", anchor);
        AppApiService.getInstance().getfriendcode(params, new NetObserver<BaseResponse<SloganResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }
            @Override
            public void onSuccess(BaseResponse<SloganResponse> response) {
                SloganResponse data = response.getData();
                SloganDialog sloganDialog = new SloganDialog(mthis);
                sloganDialog.show();
                sloganDialog.setText(data.getText());
                sloganDialog.setSlogan(data.getCode());
                sloganDialog.setAvatar(data.getAvatar());
            }
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Loads the first recommendation page, because offset starts at 0.
     */
    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        // offset is the number of rows already loaded. It is 0 for the first page, after a
        // UserAttentionAction and on first load.
        params.put("offset", offset);
        AppApiService.getInstance().recommendFriends(params, new NetObserver<BaseResponse<List<ContactFindFriendResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ContactFindFriendResponse>> response) {
                entityData = response.getData();
                if (entityData != null && entityData.size() > 0) {
                    tv_recommend_title.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                    // The first page replaces all rows, clears any earlier no-more-data state and
                    // leaves the loading screen. Later pages are appended and close load-more.
                    if (offset == 0) {
                        tv_recommend_title.setVisibility(View.VISIBLE);
                        tv_recommend_title.setText(R.string.all_recommend);
                        refreshLayout.finishRefresh();
                        contactFindFriendAdapter.setNewData(entityData);
                        refreshLayout.setNoMoreData(false);
                        loadService.showSuccess();
                    } else {
                        contactFindFriendAdapter.addData(entityData);
                        refreshLayout.finishLoadMore();
                    }
                    refreshLayout.setNoMoreData(false);
                    // Refreshes the whole adapter after either setNewData or addData.
                    contactFindFriendAdapter.notifyDataSetChanged();
                } else {//没有更多了
                    // An empty first page keeps the list screen but shows the empty view in the
                    // header. An empty later page marks the end of the data.
                    if (offset == 0){//第一次就是空数据
                        tv_recommend_title.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                        loadService.showSuccess();
                    }else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both spinners are closed, since the callback does not track whether a refresh or
                // a load-more started the request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                // Code 600 shows DataCallback on any page. Other errors show ErrorCallback only
                // while offset is 0, so rows already loaded stay visible.
                if (code==600){
                    if (loadService!=null) loadService.showCallback(DataCallback.class);
                }else {
                    if (loadService!=null && offset == 0) loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset counts the data rows only, without the header view.
                offset = contactFindFriendAdapter.getData().size();
                // Example: with 20 rows loaded, offset becomes 20. If that page comes back empty,
                // load-more finishes with no more data.
                loadData();
            }
        });
        contactFindFriendAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContactFindFriendResponse contactFindFriendResponse = contactFindFriendAdapter.getItem(position);
            // Rows without a friend id do not open a home page.
            if (TextUtils.isEmpty(contactFindFriendResponse.getFriend_id())) return;
            Intent intent = new Intent(mthis, HomePageActivity.class);
            intent.putExtra("user_id", contactFindFriendResponse.getFriend_id());
            startActivity(intent);
        });
        contactFindFriendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ContactFindFriendResponse contactFindFriendResponse = contactFindFriendAdapter.getItem(position);
            Map<String, Object> params = new HashMap<>();
            // The row's addbook id, not its friend id, identifies the recommendation to withdraw.
            params.put("id", contactFindFriendResponse.getAddbook_id());
            AppApiService.getInstance().unrecommend(params, new NetObserver<BaseResponse>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    // 不再推荐
                    if (0 == response.getCode()) {
                        ToastUtils.showShort(response.getMsg());
                        // The row is looked up again by identity because its position can change
                        // while the request runs. If it is no longer in the list, nothing is
                        // removed.
                        int index = contactFindFriendAdapter.getData().indexOf(contactFindFriendResponse);
                        if (index >= 0) {
                            removeIndex(index);
                        }
                        // getItemCount includes the header, so subtracting 1 counts the data rows.
                        // Example: one row left and removed gives 1 - 1 = 0, which shows the empty
                        // view.
                        int size = contactFindFriendAdapter.getItemCount() - 1;
                        if (size == 0){
                            tv_recommend_title.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.showShort(msg);
                }
            });
        });
    }

    /**
     * Removes the row from the adapter's data list directly, then notifies by adapter position.
     */
    public void removeIndex(int index) {
        contactFindFriendAdapter.getData().remove(index);
        // +1 skips the header view
        contactFindFriendAdapter.notifyItemRemoved(index + 1);
        // Rebinds from the removed position to the end. Example: removing index 2 of 5 rows leaves
        // 4 rows, so positions 3 onward are rebound with count 4 - 2 = 2.
        contactFindFriendAdapter.notifyItemRangeChanged(index + 1, contactFindFriendAdapter.getData().size() - index);
    }

    /**
     * Opens the same contacts screen as the pre-M branch of the contacts button.
     */
    void getContacts() {
        gotoActivity(MobilePhoneContactActivity.class);
    }

    /**
     * Opens the same scanner as the pre-M branch of the QR button.
     */
    void scanCode() {
        gotoActivity(QrCodeActivity.class);
    }

    /**
     * Shows the app's missing-permission dialog for the hosting activity.
     */
    void showNotAskForPostcover() {
        AppManager.getInstance().showMissingPermissionDialog(getActivity());
    }

    void showDeniedByCamera() {
        ToastUtils.showShort("该功能需要访问相关权限，不开启将无法正常工作！");
    }

    /**
     * Passes the grant results to the dispatcher that started the contact or scan permission
     * request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ContactFindFriendFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Subscribe
    public void onEvet(UserAttentionAction event) {
        // A UserAttentionAction reloads the recommendations from the first page, replacing the
        // current rows.
        if (event == null) return;
        offset = 0;
        loadData();
    }
}
