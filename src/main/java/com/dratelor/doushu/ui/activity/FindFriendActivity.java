/*
 * Shows a paged list of recommended friends under a header that offers phone contacts, a personal
 * code, a long-press code entry and QR scanning. initData calls loadData with offset 0. Each
 * load-more sets offset to the number of rows already held and calls loadData again. The reply
 * either replaces the list when offset is 0 or is appended to it. The header's recommendation
 * title and empty view are switched by loadData and by the not-interested handler, which removes a
 * row after the server confirms. On API 23 and above, contacts and scanning go through
 * FindFriendActivityPermissionsDispatcher, which calls back into getContacts or scanCode; a
 * UserAttentionAction event resets offset and reloads the first page.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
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
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.ContactFindFriendResponse;
import com.dratelor.doushu.entity.response.SloganResponse;
import com.dratelor.doushu.event.UserAttentionAction;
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

public class FindFriendActivity extends BaseActivity implements IEventBus {

    ContactFindFriendAdapter contactFindFriendAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Number of data rows already loaded, sent as the "offset" parameter. A value of 0 means the
     * first page, which makes loadData replace the list instead of appending to it.
     */
    private int offset = 0;
    /**
     * Holds only the most recent page returned by recommendFriends; the adapter keeps the
     * accumulated rows.
     */
    private List<ContactFindFriendResponse> entityData;

    /**
     * Both views live in the header, so they stay on screen while rows change. loadData and the
     * not-interested handler show one of them and hide the other.
     */
    TextView tv_recommend_title;
    View ll_empty;
    /**
     * Last non-empty text entered in the long-press dialog; getData sends it as the "friend"
     * parameter.
     */
    private String anchor = "";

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
    protected View layoutLoadService() {
        return refreshLayout;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_find_friend;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("发现好友");
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        contactFindFriendAdapter = new ContactFindFriendAdapter();
        recyclerView.setAdapter(contactFindFriendAdapter);

        // Inflated with a null parent and added as the adapter header, so it scrolls with the list
        // and moves every data row down by one adapter position.
        View headView = LayoutInflater.from(mthis).inflate(R.layout.adapter_findfriend_headview, null);
        TextView tv_head_title = headView.findViewById(R.id.tv_head_title);
        tv_recommend_title = headView.findViewById(R.id.tv_recommend_title);
        ll_empty = headView.findViewById(R.id.ll_empty);
        tv_head_title.setTextColor(getResources().getColor(R.color.textColor2));
        tv_head_title.setText(getString(R.string.add_friend));
        contactFindFriendAdapter.addHeaderView(headView);
       //发现好友功能
        // 手机联系人
        headView.findViewById(R.id.contact_tv).setOnClickListener(v -> {
            // Below API 23 permissions are granted at install time, so the contacts screen opens
            // directly. Otherwise the dispatcher first checks or requests the READ and WRITE
            // contacts permissions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                gotoActivity(MobilePhoneContactActivity.class);
            } else {
                FindFriendActivityPermissionsDispatcher.getContactsWithPermissionCheck(this);
            }
        });
        // 专属口令
        headView.findViewById(R.id.command_tv).setOnClickListener(view -> {
            // Sends a null parameter map, unlike getData, which sends the "friend" key. The
            // reply's text, code and avatar fill a SloganDialog, and errors are ignored.
            AppApiService.getInstance().getfriendcode(null, new NetObserver<BaseResponse<SloganResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable disposable) {
                    // Hands the subscription to addCompositeDisposable so it is tracked with the
                    // activity's other requests; the other observers below do the same.
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<SloganResponse> baseResponse) {
                    SloganResponse data = baseResponse.getData();
                    SloganDialog dialog = new SloganDialog(mthis);
                    dialog.show();
                    dialog.setText(data.getText());
                    dialog.setSlogan(data.getCode());
                    dialog.setAvatar(data.getAvatar());
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        });
        //长按暗码
        Handler mHandler = new Handler();
        // The same command view also gets a long-press handler through FastClickUtil on mHandler.
        // It opens InviteFriendDialog and returns true, which consumes the long press.
        FastClickUtil.setLongClick(mHandler, headView.findViewById(R.id.command_tv), 3000, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                InviteFriendDialog inviteFriendDialog = new InviteFriendDialog(mthis);
                inviteFriendDialog.setPositiveButton(v1 -> {
                    anchor = inviteFriendDialog.mTxtEdit.getText().toString();
                    // Empty input keeps the dialog open and shows a toast. Non-empty input calls
                    // getData(anchor) and closes the dialog; for example, typing abc sends
                    // {"friend": "abc"}.
                    if (!TextUtils.isEmpty(anchor)) {
                        getData(anchor);
                        inviteFriendDialog.dismiss();
                    } else {
                        ToastUtils.showShort(getString(R.string.not_fill_in));
                    }
                }).setNegativeButton(v1 -> {
                    inviteFriendDialog.dismiss();
                });
                inviteFriendDialog.show();
                return true;
            }
        });
        // 扫一扫
        headView.findViewById(R.id.qrcode_tv).setOnClickListener(view ->{
            // Uses the same API 23 split as contacts, here for CAMERA and READ_EXTERNAL_STORAGE
            // before QrCodeActivity opens.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                gotoActivity(QrCodeActivity.class);
            } else {
                FindFriendActivityPermissionsDispatcher.scanCodeWithPermissionCheck(this);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset counts the data rows only, without the header.
                offset = contactFindFriendAdapter.getData().size();
                // Example: with 20 rows loaded, offset becomes 20 and the reply is appended. An
                // empty reply ends loading with no more data.
                loadData();
            }
        });
        //条目点击头像
        contactFindFriendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows with an empty friend_id do nothing on click. Otherwise the id is passed to
            // HomePageActivity as the "user_id" extra.
            ContactFindFriendResponse item = contactFindFriendAdapter.getItem(position);
            if (!TextUtils.isEmpty(item.getFriend_id())) {
                Intent intent = new Intent(mthis, HomePageActivity.class);
                intent.putExtra("user_id", item.getFriend_id());
                startActivity(intent);

            }
        });
        //不感兴趣
        contactFindFriendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ContactFindFriendResponse item = contactFindFriendAdapter.getItem(position);
            Map<String, Object> map = new HashMap<>();
            // The server receives the row's addbook_id. The row is removed locally, and the server
            // message toasted, only when the reply code is 0.
            map.put("id", item.getAddbook_id());
            AppApiService.getInstance().unrecommend(map, new NetObserver<BaseResponse>(mthis, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    if (baseResponse.getCode() == 0) {
                        ToastUtils.showShort(baseResponse.getMsg());
                        //刷新
                        removeIndex(position);
                        // getItemCount counts the header as well, so subtracting one gives the
                        // remaining rows; at zero the title hides and the empty view shows.
                        // Example: with one row left, removing it gives a count of 1, and 1 minus
                        // 1 is 0.
                        if (contactFindFriendAdapter.getItemCount() - 1 == 0) {
                            tv_recommend_title.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        });

    }


    /**
     * Calls the same getfriendcode endpoint as the command click, with the dialog's text as
     * "friend", and shows the reply in a SloganDialog in the same way. Errors are dropped.
     */
    private void getData(String anchor) {
        Map<String, Object> map = new HashMap<>();
        map.put("friend", anchor);
        AppApiService.getInstance().getfriendcode(map, new NetObserver<BaseResponse<SloganResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<SloganResponse> baseResponse) {
                SloganResponse data = baseResponse.getData();
                SloganDialog dialog = new SloganDialog(mthis);
                dialog.show();
                dialog.setText(data.getText());
                dialog.setSlogan(data.getCode());
                dialog.setAvatar(data.getAvatar());
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load runs with offset still 0, so it fills the list through setNewData.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        // offset is read when the request is built, so callers set it before calling. onSuccess
        // reads the field again to choose between replacing and appending.
        map.put("offset", offset);

        AppApiService.getInstance().recommendFriends(map, new NetObserver<BaseResponse<List<ContactFindFriendResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<ContactFindFriendResponse>> baseResponse) {
               //衔接数据
                entityData = baseResponse.getData();
                // For a non-empty page the title is shown and the empty view hidden. Offset 0
                // replaces the list and ends the refresh, any other offset appends and ends
                // load-more, and in both cases further loading stays enabled.
                if (entityData != null && entityData.size() > 0) {
                    tv_recommend_title.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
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
                    contactFindFriendAdapter.notifyDataSetChanged();
                } else {
                    // For an empty page at offset 0 the header switches to the empty view and the
                    // page still shows success. At later offsets the layout is only marked as out
                    // of data, so load-more stops.
                    if (offset == 0) {
                        refreshLayout.finishRefresh();
                        tv_recommend_title.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                        loadService.showSuccess();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both refresh and load-more are finished, because either one may have started
                // this request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Error code 600 gets the data callback state. Every other code gets the error
                // state on the first page.
                if (code != 600) {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                }

            }
        });
    }

    /**
     * index is the position in the adapter's data list. Adapter positions are shifted by one for the header.
     * Example: 5 rows, index 2 removed, gives notifyItemRemoved(3) and notifyItemRangeChanged(3,
     * 2).
     */
    public void removeIndex(int index) {
        // The row is removed from the adapter's own list before the notify calls, so the range
        // count uses the new size. An index outside the list makes List.remove throw
        // IndexOutOfBoundsException.
        contactFindFriendAdapter.getData().remove(index);
        contactFindFriendAdapter.notifyItemRemoved(index + 1);  // 刷新被删除的地方
        contactFindFriendAdapter.notifyItemRangeChanged(index + 1, contactFindFriendAdapter.getData().size() - index); // 刷新被删除数据，以及其后面的数据
    }



    /**
     * Package-private so the dispatcher in the same package can call it once contacts permissions
     * are held or granted.
     */
    void getContacts() {
        gotoActivity(MobilePhoneContactActivity.class);
    }

    /**
     * Called by the dispatcher once the camera and storage permissions are held or granted.
     */
    void scanCode() {
        gotoActivity(QrCodeActivity.class);
    }

    void showNotAskForPostcover() {
        //申请没有得到权限
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    void showDeniedByCamera() {

        ToastUtils.showShort("该功能需要访问相关权限，不开启将无法正常工作！");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can match the request code and, if every
        // permission was granted, open the contacts or scanner screen.
        FindFriendActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Subscribe
    public void onEvet(UserAttentionAction event) {
        if (event == null)
            return;
        // Resetting offset first makes loadData treat the reply as the first page and replace the
        // list.
        offset = 0;
        loadData();
    }
}
