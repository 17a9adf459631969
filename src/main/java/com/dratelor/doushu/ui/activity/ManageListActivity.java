/*
 * Shows the list returned by the manageList request. A user can open an entry's jump target
 * through JsToJumpUtil, remove an entry with manageSwitch, or open FriendSearchActivity to add
 * one. loadData fills data on first load, on pull-to-refresh and whenever that search screen
 * returns. onCancelManager deletes a row only after the server confirms. Both requests register
 * their disposables with the base class, and their results switch the load-state view between
 * content, empty, data and error callbacks.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.bean.LiveSetBean;
import com.dratelor.doushu.entity.response.bean.ManageListBean;
import com.dratelor.doushu.ui.adapter.ManageListAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManageListActivity extends BaseActivity {

    @BindView(R.id.recyclerView_blacklist)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout_blacklist)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;

    /**
     * List handed to the adapter at creation; loadData refills it in place and the click handlers
     * read it by position.
     */
    private List<ManageListBean> data;

    private ManageListAdapter listAdapter;

    /**
     * Extends the base bar setup: the toolbar is treated as the title bar, and the status and
     * navigation bar colours are set before init applies them.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color).statusBarDarkFont(false, 0.3f).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.manage_list));
        // The toolbar's right text is turned into the add action whose click is handled in
        // initListener.
        tvBarRight.setVisibility(View.VISIBLE);
        tvBarRight.setText("添加");
        // The adapter is created here, so initView must run before initListener, which registers
        // listeners on it.
        data = new ArrayList<>();
        listAdapter = new ManageListAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //下拉刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });

        // Avatar and username taps open the entry's jump target, a tv_masterFollow tap removes
        // that entry through onCancelManager, and other child ids do nothing.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.avatar:
                case R.id.username:
                    final ManageListBean bean = data.get(position);
                    JsToJumpUtil.getInstance().JsTo(bean.getJump(), ManageListActivity.this, "", false);
                    break;
                case R.id.tv_masterFollow:
                    onCancelManager(position);
                    break;
            }
        });

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            ManageListBean item = listAdapter.getItem(position);
            JsToJumpUtil.getInstance().JsTo(item.getJump(), ManageListActivity.this, "", false);
        });

        // Opens FriendSearchActivity with request code 2038, which onActivityResult matches in
        // order to reload the list.
        tvBarRight.setOnClickListener(view -> {
            gotoActivity(FriendSearchActivity.class, 2038);

        });
    }

    /**
     * The refresh layout is the view handed to the base class's load-state handling, which
     * isInitLoadService turns on.
     */
    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for 2038 triggers a reload, including a cancelled search; other request
        // codes are ignored here.
        if(requestCode==2038){
            loadData();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Sends manageList with a null argument and keeps the subscription's disposable through
        // addCompositeDisposable.
        AppApiService.getInstance().manageList(null, new NetObserver<BaseResponse<List<ManageListBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<ManageListBean>> response) {
                // Stops the refresh spinner before branching. With, say, 3 items returned, data is
                // cleared, refilled with those 3 and the content is shown. With 0 items, only the
                // empty callback is shown and data is left as it was.
                mRefreshLayout.finishRefresh();
                if (response.getData().size() >0) {
                    data.clear();
                    data.addAll(response.getData());
                    listAdapter.notifyDataSetChanged();
                    loadService.showSuccess();
                } else {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Stops both the refresh and load-more indicators. Then code 600 shows
                // DataCallback and any other code shows ErrorCallback.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                switch (code) {
                    case 600:
                        if (loadService != null) {
                            loadService.showCallback(DataCallback.class);
                        }

                        break;
                    default:
                        if (loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Sends manageSwitch with the entry's user_id and with getUserId_2 as anchor_id. The bean is
     * captured before the request, and its index is looked up again on success, because a reload
     * in between can change positions. If the bean is no longer in data (index -1), nothing is
     * removed. An adapter left empty switches to the empty callback, and the server message is
     * toasted on both success and error.
     */
    private void onCancelManager(int position) {
        ManageListBean bean = data.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", bean.getUser_id());
        map.put("anchor_id", MyApplication.getInstance().getUserId_2());
        AppApiService.getInstance().manageSwitch(map, new NetObserver<BaseResponse<LiveSetBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                int index = data.indexOf(bean);
                if (index >= 0) {
                    listAdapter.remove(index);
                }
                listAdapter.notifyDataSetChanged();
                if (listAdapter.getItemCount() == 0) {
                    loadService.showCallback(EmptyCallback.class);
                }
                ToastUtils.showShort(response.getMsg());
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_manager_list;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }
}
