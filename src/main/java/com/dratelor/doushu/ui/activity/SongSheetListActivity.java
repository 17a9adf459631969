/*
 * Shows a list of song-sheet categories fetched from the category-list API, and opens a
 * recommendation screen for the tapped entry. The calls run in the base activity's order: parseInt
 * reads the launch extras, initView builds the RecyclerView and adapter, initData triggers
 * loadData, and initListener attaches the item click. The load-service state covers the refresh
 * layout and switches between success, empty, data and error views depending on the response. The
 * flag and type read from the launch bundle are carried through to choose the next screen and fill
 * its extras.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.CategoryListBean;
import com.dratelor.doushu.ui.adapter.SongSheetListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐歌单列表
 */
public class SongSheetListActivity extends BaseActivity {


    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    private SongSheetListAdapter songSheetListAdapter;
    private String title;
    private String flag;//点歌标识
    private int type;
    private Intent intent;

    /**
     * Page position: zero means the response is a first load, which replaces the list and drives
     * the load-service state; anything above zero means a later page, which is appended to the
     * list.
     */
    private int offset = 0;
    /**
     * Holds only the most recent response's items, not the adapter's full list.
     */
    private List<CategoryListBean.ItemBean> data;
    private LinearLayoutManager linearLayoutManager;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // Missing keys leave title and flag null; type falls back to 0.
        title = bundle.getString("title");
        flag = bundle.getString("flag");
        type = bundle.getInt("type", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered with the application's activity list here and removed in onDestroy, so the
        // two calls must stay paired.
        MyApplication.getInstance().addActivity(mthis);
        setUpBackToolbar(title);
        titleTxt.setTextColor(getResources().getColor(R.color.textColor12));
        linearLayoutManager = new LinearLayoutManager(mthis);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        songSheetListAdapter = new SongSheetListAdapter();
        mRecyclerView.setAdapter(songSheetListAdapter);
    }

    @Override
    protected View layoutLoadService() {
        // The refresh layout is the area the load-service covers with its empty, data and error
        // state views.
        return mRefreshLayout;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();

        songSheetListAdapter.setOnItemClickListener((adapter, view, position) -> {
            CategoryListBean.ItemBean itemData = songSheetListAdapter.getItem(position);
            // Only an exact "ksong" flag routes to the K-song screen; a null flag or any other
            // value goes to the ordinary recommendation screen.
            if (TextUtils.equals(flag, "ksong")) {
                intent = new Intent(mthis, KMusicRecommendActivity.class);
            } else {
                intent = new Intent(mthis, MusicRecommendActivity.class);
            }

            intent.putExtra("category_id", itemData.getCategory_id());
            intent.putExtra("title", itemData.getTitle());
            // type is passed on unchanged from this screen's own launch extras.
            intent.putExtra("type", type);
            startActivity(intent);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        // Only api_v is sent; no offset or page parameter goes with the request.
        params.put("api_v", "v2");
        AppApiService.getInstance().categoryList(params, new NetObserver<BaseResponse<CategoryListBean>>(mthis, false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<CategoryListBean> response) {
                CategoryListBean categoryListBean = response.getData();
                data = categoryListBean.getItem();
                if (data.size() > 0) {
                    // A non-empty later page is appended and ends the load-more spinner; a
                    // non-empty first page replaces the list and switches the load-service to its
                    // success view.
                    if (offset > 0) {
                        songSheetListAdapter.addData(data);
                        mRefreshLayout.finishLoadMore();
                    } else {

                        songSheetListAdapter.setNewData(data);
                        loadService.showSuccess();
                    }
                    // Re-enables load-more after any non-empty page, in case an earlier empty page
                    // had marked the end.
                    mRefreshLayout.setNoMoreData(false);
                } else {
                    // An empty first page shows the empty view; an empty later page closes
                    // load-more as finished with no more data.
                    songSheetListAdapter.loadMoreEnd();
                    if (offset == 0) {
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                // Both finish calls run so that whichever gesture started the request stops its
                // spinner; the null check guards against the bound view having been cleared.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 gets its own data-state view; every other code shows the generic error
                // view.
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

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().finishActivity(mthis);
    }
    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_recommend_music;
    }
}
