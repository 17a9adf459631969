/*
 * Shows a paged list of the user's own collected music, lets the user preview a track, remove it
 * from the collection, or pick it for singing. Pull-to-refresh and load-more both set offset and
 * go through initData to loadData. loadData replaces the adapter data when offset is zero and
 * appends it otherwise. Previews use the shared MediaPlayerUtils instance, and each row's play
 * flag is kept so that after a tap only the tapped row is marked playing. Removing a row from the
 * collection is done locally after the server answers and is announced with UpdateMusicCollect,
 * while choosing a song posts SingSongEvent and closes activities.
 */
package com.dratelor.doushu.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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
import com.dratelor.doushu.entity.response.ChangeState;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.event.SingSongEvent;
import com.dratelor.doushu.event.UpdateMusicCollect;
import com.dratelor.doushu.listener.SingSongListener;
import com.dratelor.doushu.ui.adapter.KSongLikeAdapter;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.MediaPlayerUtils;
import com.dratelor.doushu.view.ViewWidthWrapper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter reports collect taps and sing taps back here through the two interfaces, once
 * initView registers this activity as both listeners.
 */
public class KSongLikeActivity extends BaseActivity implements KSongLikeAdapter.onCollectCallback, SingSongListener {

    @BindView(R.id.refreshLayout_blacklist)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView_blacklist)
    RecyclerView mRecyclerView;

    @BindView(R.id.title_txt)
    TextView titleTxt;
    /**
     * Number of rows already shown, sent as the "offset" query value; zero marks a first page or
     * refresh, so the result replaces the list instead of being appended.
     */
    private int offset = 0;
    private String title;
    private KSongLikeAdapter kSongLikeAdapter;
    /**
     * Holds only the most recent page returned by the server and is overwritten on every
     * successful load.
     */
    private List<MusicRespone> data;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected View layoutLoadService() {
        // The loading, empty and error state views are laid over the refresh layout rather than
        // the whole screen.
        return smartRefreshLayout;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_k_song;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when the launching intent has no "title" extra, and is then passed to the
            // toolbar as is.
            title = intent.getStringExtra("title");
        }
        // The same instance is handed to finishActivity in onDestroy, pairing this registration.
        MyApplication.getInstance().addActivity(mthis);
        setUpBackToolbar(title);
        titleTxt.setTextColor(getResources().getColor(R.color.textColor12));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        kSongLikeAdapter = new KSongLikeAdapter();
        kSongLikeAdapter.setOnCollectCallback(this);
        kSongLikeAdapter.setSingSongListener(this);
        mRecyclerView.setAdapter(kSongLikeAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {//刷新监听
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances paging to the current row count, e.g. after 20 rows the next request
                // asks for offset 20 and its rows are appended.
                offset = kSongLikeAdapter.getItemCount();
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Zero makes loadData replace the whole list and re-enable load-more.
                offset = 0;
                initData();
            }
        });
        kSongLikeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        kSongLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MusicRespone respone = kSongLikeAdapter.getItem(position);
                // A tap on a row that is not playing starts its link and marks it as the only
                // playing row; a tap on the playing row stops the player and clears its flag.
                if (!respone.isPlay()) {
                    MediaPlayerUtils.getInstance().play(respone.getLink());
                    changePlayState(kSongLikeAdapter.getData(), respone.getIs_collect(), true, position);
                    // All rows are re-bound because changePlayState may have cleared the flag of a
                    // row other than the tapped one.
                    kSongLikeAdapter.notifyDataSetChanged();
                } else {
                    MediaPlayerUtils.getInstance().stopPlayMusic();
                    respone.setPlay(false);
                    // Only when the iv_use view is actually on screen, its width is animated down
                    // to zero over 300 ms through ViewWidthWrapper, and it is set to GONE when the
                    // animation ends so it no longer takes space.
                    if (view.findViewById(R.id.iv_use).isShown()) {
                        view.findViewById(R.id.iv_use).setVisibility(View.VISIBLE);
                        final ObjectAnimator animator = ObjectAnimator.ofInt(new ViewWidthWrapper(view.findViewById(R.id.iv_use)), "width", DimensUtil.dp2px(mthis, 0));
                        animator.setDuration(300);
                        animator.start();
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                view.findViewById(R.id.iv_use).setVisibility(View.GONE);
                            }
                        });
                    }
                    kSongLikeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Gives the row at position the flag isPLay and every other row the opposite; e.g. with four
     * rows, position 2 and isPLay true, rows 0, 1 and 3 become false and row 2 becomes true.
     */
    private void changePlayState(List<MusicRespone> data, int is_collect, boolean isPLay, int position) {
        for (int i = 0; i < data.size(); i++) {
            if (i != position) {
                data.get(i).setPlay(!isPLay);
            } else {
                data.get(i).setPlay(isPLay);
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        // The request carries the paging offset and the "music" type.
        map.put("offset", offset);
        map.put("type", "music");
        AppApiService.getInstance().ownListMusic(map, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> baseResponse) {
                data = baseResponse.getData();
                // A non-empty page with offset above zero is a load-more and is appended;
                // otherwise it is a refresh that replaces the list and shows the content view.
                if (data.size() > 0) {
                    if (offset > 0) {
                        smartRefreshLayout.finishLoadMore();
                        kSongLikeAdapter.addData(data);
                    } else {
                        smartRefreshLayout.finishRefresh();
                        // Clears the no-more-data state left by finishLoadMoreWithNoMoreData, so
                        // load-more works again after a refresh.
                        smartRefreshLayout.setNoMoreData(false);
                        kSongLikeAdapter.setNewData(data);
                        loadService.showSuccess();

                    }
                } else {
                    // An empty first page shows the empty view; an empty later page just ends
                    // load-more and marks that nothing more is left.
                    if (offset == 0) {
                        smartRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }
            }

            @Override
            public void onError(int code, String message) {
                // The bound views are set to null by unbind, so the refresh layout is checked
                // before use.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // Code 600 gets its own state view, and every other failure shows the generic
                // error view on the first page.
                if (code == 600) {
                    if (loadService != null)
                        loadService.showCallback(DataCallback.class);
                } else {
                    if (loadService != null && offset == 0)
                        loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    @Override
    public void onCollectCallBackListener(ImageView imageView, String targetId, int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", targetId);
        map.put("type", "music");
        AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
                loadService.showSuccess();
                // A returned status of 1 shows the collection_btn_select icon, and any other
                // status shows comment_unfocus.
                if (response.getData().getStatus() == 1) {
                    imageView.setImageResource(R.mipmap.collection_btn_select);
                } else {
                    imageView.setImageResource(R.mipmap.comment_unfocus);
                }
                //局部刷新
                kSongLikeAdapter.getData().remove(pos);
                kSongLikeAdapter.notifyItemRemoved(pos);
                kSongLikeAdapter.notifyItemRangeChanged(pos, kSongLikeAdapter.getData().size());
                // Once the last row is gone the empty view replaces the list.
                if (kSongLikeAdapter.getItemCount() == 0) {
                    loadService.showCallback(EmptyCallback.class);
                }
                // Other subscribers learn about the change through this "like_music" event.
                EventBus.getDefault().post(new UpdateMusicCollect("like_music"));
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The shared player is released every time this activity stops, not only when it is
        // destroyed.
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in initView.
        MyApplication.getInstance().finishActivity(mthis);
    }

    @Override
    public void onSingSongItem(MusicRespone bean) {
        // The event is posted before finishAllActivity and finish run, so the chosen song is sent
        // out before the screens close.
        EventBus.getDefault().post(new SingSongEvent(bean));
        MyApplication.getInstance().finishAllActivity();
        finish();
    }
}
