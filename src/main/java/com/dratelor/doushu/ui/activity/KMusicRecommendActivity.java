/*
 * Lists songs, either recommended ones or those of one category, loads them in pages by offset and
 * lets the user pick one to sing. initView reads category_id and title from the intent, registers
 * the activity with MyApplication and builds the list with this activity as the adapter's
 * SingSongListener; refresh and load-more set offset and call loadData, which picks the endpoint
 * by category_id. mList holds every row shown, so its size is the offset of the next page. Picking
 * a song posts a SingSongEvent and finishes every activity registered with MyApplication along
 * with this one; onStop releases the shared media player.
 */
package com.dratelor.doushu.ui.activity;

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
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.entity.response.RecommendMusicResponse;
import com.dratelor.doushu.event.SingSongEvent;
import com.dratelor.doushu.listener.SingSongListener;
import com.dratelor.doushu.ui.adapter.KMusicRecommendAdaper;
import com.dratelor.doushu.utils.MediaPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class KMusicRecommendActivity extends BaseActivity implements SingSongListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    private LinearLayoutManager layoutManager;
    private KMusicRecommendAdaper kMusicRecommendAdaper;
    /**
     * Mirrors the rows the adapter shows; its size is the next offset.
     */
    private List<MusicRespone> mList;
    /**
     * Number of rows already loaded; 0 means the first page, any larger value means the page is
     * appended.
     */
    private int offset = 0;
    /**
     * -1, the default when the intent has no category_id extra, selects the recommendation
     * endpoint.
     */
    private int category_id;
    /**
     * The page most recently received, overwritten by every successful response.
     */
    private List<MusicRespone> item;

    private String title;

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_recommend_music;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3F)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Registering here lets finishAllActivity in onSingSongItem close this screen and lets
        // onDestroy remove it.
        MyApplication.getInstance().addActivity(mthis);
        titleTxt.setTextColor(getResources().getColor(R.color.textColor12));
        category_id = getIntent().getIntExtra("category_id", -1);
        title = getIntent().getStringExtra("title");
        // Without a title extra the toolbar title is left unchanged.
        if (!TextUtils.isEmpty(title)) {
            setUpBackToolbar(title);
        }
        // Set after setUpBackToolbar so the back arrow simply finishes this screen.
        mToolbar.setNavigationOnClickListener(view -> finish());
        mList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mthis);
        mRecyclerView.setLayoutManager(layoutManager);
        kMusicRecommendAdaper = new KMusicRecommendAdaper();
        // Picks from the adapter reach onSingSongItem through this listener.
        kMusicRecommendAdaper.setSingSongListener(this);
        mRecyclerView.setAdapter(kMusicRecommendAdaper);
    }

    @Override
    protected void initListener() {
        super.initListener();


        kMusicRecommendAdaper.setOnItemClickListener((adapter, view, position) -> {
            // A row tap only passes its position to the adapter; it neither loads nor plays
            // anything here.
            kMusicRecommendAdaper.setPosition(position);
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the rows already held. Example: 20 rows loaded gives
                // offset 20.
                offset = mList.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh asks for the first page again; the rows are replaced only when that page
                // comes back with data.
                offset = 0;
                loadData();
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
        Map<String, Object> params = new HashMap<>();
        // Both branches send offset and handle the reply the same way; only the endpoint and the
        // shape of its data differ.
        if (category_id == -1) {
            params.put("offset", offset);
            AppApiService.getInstance().recommendMusic(params, new NetObserver<BaseResponse<RecommendMusicResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<RecommendMusicResponse> response) {
                    RecommendMusicResponse data = response.getData();
                    item = data.getItem();

                    if (item.size() > 0) {

                        // A later page is appended and a first page replaces everything, and mList
                        // is cleared on the first page so it keeps matching the adapter.
                        if (offset > 0) {
                            kMusicRecommendAdaper.addData(item);
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mList.clear();
                            kMusicRecommendAdaper.setNewData(item);
                            loadService.showSuccess();
                            mRefreshLayout.finishRefresh();
                        }
                        mList.addAll(item);
                        // Turns load-more back on in case an earlier empty page marked the list as
                        // complete.
                        mRefreshLayout.setNoMoreData(false);

                    } else {
                        // An empty first page shows the empty state; an empty later page marks the
                        // list as complete and keeps the rows.
                        kMusicRecommendAdaper.loadMoreEnd();
                        if (offset == 0) {
                            mList.clear();
                            loadService.showCallback(EmptyCallback.class);
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // Both spinners are stopped because the request does not record which one
                    // started it. offset is left as it was, and the next load-more recomputes it
                    // from mList.size(), so the failed page is asked for again.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });
        } else {
            params.put("offset", offset);
            // category_id narrows the list to one category; the reply is a plain list rather than
            // a wrapper with an item field.
            params.put("category_id", category_id);
            AppApiService.getInstance().musicsByCategory(params, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<List<MusicRespone>> response) {
                    item = response.getData();

                    if (item.size() > 0) {

                        if (offset > 0) {
                            kMusicRecommendAdaper.addData(item);
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mList.clear();
                            kMusicRecommendAdaper.setNewData(item);
                            loadService.showSuccess();
                            mRefreshLayout.finishRefresh();
                        }
                        mList.addAll(item);
                        mRefreshLayout.setNoMoreData(false);

                    } else {
                        kMusicRecommendAdaper.loadMoreEnd();
                        if (offset == 0) {
                            mList.clear();
                            loadService.showCallback(EmptyCallback.class);
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping playback when the screen leaves view keeps a song from playing on in the
        // background.
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the MyApplication registry it joined in initView.
        MyApplication.getInstance().finishActivity(mthis);
    }

    @Override
    public void onSingSongItem(MusicRespone musicRespone) {
        // The song is posted before finishAllActivity, so a subscriber outside the registered
        // activities receives it; this screen then finishes as well.
        EventBus.getDefault().post(new SingSongEvent(musicRespone));
        MyApplication.getInstance().finishAllActivity();
        finish();
    }
}
