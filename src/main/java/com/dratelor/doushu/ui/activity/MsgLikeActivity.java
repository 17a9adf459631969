/*
 * Shows a paged list of likes the user received in a pull-to-refresh recycler view, requesting
 * pages from msgGetList with cat_type "like". An offset of 0 loads a first page that replaces the
 * rows. Any other offset equals the rows already held, and that page is appended. The result also
 * drives the refresh layout and the load-state screen. Tapping an avatar or username opens that
 * sender's home page, and tapping a row opens the liked video.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.CommentListResponse;
import com.dratelor.doushu.ui.adapter.MsgDiggerAdapter;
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

/**
 * 点赞me
 */
public class MsgLikeActivity extends BaseActivity {


    @BindView(R.id.recyclerView_msg_digger)
    RecyclerView recyclerViewMsgDigger;
    @BindView(R.id.refreshLayout_msg_digger)
    SmartRefreshLayout refreshLayoutMsgDigger;

    /**
     * It is 0 for the first page and holds data.size() after a pull-up. onSuccess reads it again
     * to decide between replacing and appending.
     */
    private int offset = 0;


    /**
     * Rows behind diggerAdapter, which onSuccess changes in place and the click listeners read by
     * position.
     */
    private List<CommentListResponse> data;
    private MsgDiggerAdapter diggerAdapter;




    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_mag_like;
    }

    @Override
    protected View layoutLoadService() {
        return refreshLayoutMsgDigger;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }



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
    protected void initView() {
        super.initView();
        setUpBackToolbar("点赞我的");


        recyclerViewMsgDigger.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();

        diggerAdapter = new MsgDiggerAdapter(data);

        recyclerViewMsgDigger.setAdapter(diggerAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutMsgDigger.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, 15 rows held gives offset 15 for the next request.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

        // Child clicks on the avatar or username views open HomePageActivity with the sender's id
        // under "user_id". Clicks on any other child view fall through and do nothing.
        diggerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.avatar:
                    case R.id.username:
                        // Returns without navigating when the adapter yields no item for this
                        // position.
                        if (diggerAdapter.getItem(position) == null) {
                            return;
                        }
                        Intent intent = new Intent(MsgLikeActivity.this, HomePageActivity.class);
                        intent.putExtra("user_id", diggerAdapter.getItem(position).getSend_uid());
                        startActivity(intent);
                        break;
                }
            }
        });

        // A row click opens VideoDetail_DoushuActivity, passing the item's film id under
        // "video_id". It also returns early when no item exists for the position.
        diggerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (diggerAdapter.getItem(position) == null) {
                    return;
                }

                Intent intent = new Intent(MsgLikeActivity.this, VideoDetail_DoushuActivity.class);
                intent.putExtra("video_id", diggerAdapter.getItem(position).getFilm_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // offset selects the page and cat_type picks the like category.
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("cat_type", "like");



        AppApiService.getInstance().msgGetList( map,new NetObserver<BaseResponse<List<CommentListResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<CommentListResponse>> response) {
                // On a non-empty page, the first page clears the rows and shows success, while a
                // later page only closes the footer. Either way the items are appended and the
                // no-more-data flag is cleared.
                if (response.getData().size() > 0) {
                    if (offset == 0) {
                        data.clear();
                        refreshLayoutMsgDigger.finishRefresh();
                        loadService.showSuccess();
                    } else {
                        refreshLayoutMsgDigger.finishLoadMore();
                    }
                    data.addAll(response.getData());
                    refreshLayoutMsgDigger.setNoMoreData(false);
                    diggerAdapter.notifyDataSetChanged();
                } else {
                    if (offset == 0) {
                        refreshLayoutMsgDigger.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayoutMsgDigger.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int responseError, String errorMsg) {
                // unbind nulls the view fields, so this guards an error that arrives late. Both
                // spinners stop because either may be running.
                if (refreshLayoutMsgDigger != null) {
                    refreshLayoutMsgDigger.finishRefresh();
                    refreshLayoutMsgDigger.finishLoadMore();
                }
                switch (responseError) {
                    // Code 600 shows DataCallback and every other code shows ErrorCallback on the
                    // first page.
                    case 600:
                        if (loadService != null)
                            loadService.showCallback(DataCallback.class);
                        break;
                    default:
                        // Errors past the first page keep the loaded rows visible.
                        if (loadService != null && offset == 0)
                            loadService.showCallback(ErrorCallback.class);
                        break;
                }
            }
        });
    }



}
