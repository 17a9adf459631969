/*
 * Searches users by keyword and shows the results as a paged list in a pull-to-refresh layout,
 * with placeholder screens for empty, error and code-600 states. A search is started by the
 * keyboard's search key, pull-down, load-more, the first load and returning to the screen. Every
 * start goes through getUserSearch, which sends the trimmed keyword and the current offset. The
 * offset field is the state these paths share: zero means a first page that replaces the list,
 * while a non-zero value appends. Row clicks open each result's jump target, and the manager
 * button calls toggleManager, which updates that row's identity from the server's answer.
 */
package com.dratelor.doushu.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.dratelor.doushu.entity.response.SearchUser;
import com.dratelor.doushu.entity.response.bean.LiveSetBean;
import com.dratelor.doushu.ui.adapter.FriendSearchAdapter;
import com.dratelor.doushu.widget.ClearEditText;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendSearchActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_search)
    ClearEditText etSearch;//搜索
    @BindView(R.id.rlv_searchFriend)
    RecyclerView rlvSearchFriend;
    @BindView(R.id.srl_searchFriend)
    SmartRefreshLayout srlSearchFriend;

    /**
     * Click handlers read this list by adapter position, so it must stay in the same order as the
     * rows shown.
     */
    private List<SearchUser.DataBean> data;
    private FriendSearchAdapter searchAdapter;
    /**
     * This is the number of results already loaded and is sent as "offset"; 0 also tells onSuccess
     * to replace the list rather than append to it.
     */
    private int offset = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected View layoutLoadService() {
        // The placeholder callbacks shown through loadService cover this refresh layout.
        return srlSearchFriend;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("搜索用户");
        data = new ArrayList<>();
        searchAdapter = new FriendSearchAdapter(data);
        rlvSearchFriend.setLayoutManager(new LinearLayoutManager(this));
        rlvSearchFriend.setAdapter(searchAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();

        //软键盘搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for other actions lets the
                // editor handle them itself.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    offset = 0;
                    getUserSearch();
                    KeyboardUtils.toggleSoftInput();
                    return true;
                }
                return false;
            }
        });

        //上拉、下拉刷新
        srlSearchFriend.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {//上拉
                // The next page starts after the rows already shown, so with 20 rows loaded the
                // request carries offset 20.
                offset = searchAdapter.getItemCount();
                getUserSearch();
            }

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {//下拉
                offset = 0;
                getUserSearch();
            }
        });

        //清除监听回调
        etSearch.setOnClearCallback(new ClearEditText.OnClearCallback() {
            @Override
            public void Callback() {
                // Clearing the text resets to the first page and empties the list, so a later
                // load-more cannot append to the old results.
                offset = 0;
                data.clear();
                searchAdapter.notifyDataSetChanged();
                loadService.showCallback(EmptyCallback.class);
            }
        });

        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
                final SearchUser.DataBean info = data.get(position);
                switch (view.getId()) {
                    // Avatar and username fall through to the same jump as a plain row click.
                    case R.id.avatar:
                    case R.id.username:
                        //跳转个人主页
                        JsToJumpUtil.getInstance().JsTo(info.getJump(), FriendSearchActivity.this, "", false);
                        break;
                    case R.id.tv_masterManager:
                        //主播设置成管理员/取消
                        toggleManager(info);
                        break;
                }
            }
        });

        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                SearchUser.DataBean info = data.get(position);
                JsToJumpUtil.getInstance().JsTo(info.getJump(), FriendSearchActivity.this, "", false);
            }
        });

    }

    /**
     * 初始化加载数据
     */
    @Override
    protected void loadData() {
        super.loadData();
        // Also runs when the screen first opens; with an empty field this takes the empty-keyword
        // path in getUserSearch.
        getUserSearch();
    }

    /**
     * 返回页面时重新搜索
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only the first page, so rows appended through load-more are replaced by page one
        // after returning.
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim())){//输入框不为空时重新搜索
            offset = 0;
            getUserSearch();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadService.showCallback(EmptyCallback.class);
    }

    /**
     * 搜索
     */
    private void getUserSearch() {
        String s = etSearch.getText().toString().trim();
        // Both the refresh and load-more animations are stopped because either gesture may have
        // started this call.
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showShort("请输入内容再搜索！");
            srlSearchFriend.finishRefresh();
            srlSearchFriend.finishLoadMore();
            loadService.showCallback(EmptyCallback.class);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("keyword", s);
        params.put("offset", offset);
        AppApiService.getInstance().getUserSearch(params, new NetObserver<SearchUser>(this, false) {

            @Override
            public void disposable(Disposable disposable) {
                // The request is added to the activity's composite of disposables through
                // addCompositeDisposable.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(SearchUser result) {
                List<SearchUser.DataBean> infos = result.getData();
                Log.e("FriendSearchActivity","onSuccess infos.size(): "+infos.size());
                Log.e("FriendSearchActivity","onSuccess offset: "+offset);
                // Trace: a fresh search (offset 0) returning 10 users stops the refresh, shows the
                // list and replaces it with those 10; a load-more at offset 10 returning none
                // marks no more data and keeps the 10 rows.
                if (infos.size() > 0) {
                    if (offset == 0) {
                        srlSearchFriend.finishRefresh();
                        loadService.showSuccess();
                        data.clear();
                    } else {
                        srlSearchFriend.finishLoadMore();
                    }
                    data.addAll(infos);
                    // This re-enables load-more after an earlier empty page had marked the list as
                    // having no more data.
                    srlSearchFriend.setNoMoreData(false);
                    searchAdapter.notifyDataSetChanged();
                } else {
                    if (offset == 0) {
                        srlSearchFriend.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        srlSearchFriend.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The null check covers the case where the view fields have already been cleared
                // by unbind when the response arrives.
                if (srlSearchFriend != null) {
                    srlSearchFriend.finishRefresh();
                    srlSearchFriend.finishLoadMore();
                }

                // Code 600 shows DataCallback. Every other code shows ErrorCallback on the first
                // page.
                if (code != 600) {
                    // A failed load-more (offset above 0) leaves the rows already loaded on screen
                    // and only stops the spinner.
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
     * Sends the row's user_id with the current user's getUserId_2 as anchor_id; the server's
     * answer, not a local flip, decides the new identity.
     */
    private void toggleManager(final SearchUser.DataBean info) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", info.getUser_id());
        params.put("anchor_id", MyApplication.getInstance().getUserId_2());
        AppApiService.getInstance().manageSwitch(params, new NetObserver<BaseResponse<LiveSetBean>>(mthis, false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> model) {
                // Status 1 stores identity "1"; any other status stores "0", and the whole list is
                // then redrawn so the button reflects it.
                if (model.getData().getStatus() == 1) {//管理员
                    info.setIdentity("1");
                } else {//非管理员
                    info.setIdentity("0");
                }
                searchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    protected boolean isInitLoadService() {
        // Returning true asks the base class to set up loadService over the view returned by
        // layoutLoadService.
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_friend_search;
    }

}
