/*
 * Shows the user's collected music in a paged list with pull to refresh and load more, plays or
 * stops a track on tap, and opens a track's detail page. offset drives loadData: refresh sets it
 * to 0 and replaces the list, and load more sets it to the row count and appends. musicId tracks
 * the playing track and is handed to the adapter so it can mark that row, and a RefreshEvent
 * clears the adapter's mark.
 */
package com.dratelor.doushu.ui.fragment;

import android.content.Intent;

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
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.event.RefreshEvent;
import com.dratelor.doushu.ui.activity.MusicDetailActivity;
import com.dratelor.doushu.ui.adapter.MyMusicCollectAdapter;
import com.dratelor.doushu.utils.MediaPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 音乐收藏
 */
public class MyMusicCollectFragment extends BaseFragment implements IEventBus {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Rows to skip in the next request; 0 means the first page.
     */
    private int offset = 0;
    /**
     * The same list is given to the adapter in initView, and the load callbacks change it in place
     * before notifyDataSetChanged.
     */
    private List<MusicRespone> data = new ArrayList<>();
    private MyMusicCollectAdapter musicCollectAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * music_id of the track currently playing, or an empty string when none is.
     */
    private String musicId = "";

    public static MyMusicCollectFragment newInstance() {
        return new MyMusicCollectFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }


    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        // 初始化recyclerview
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        musicCollectAdapter = new MyMusicCollectAdapter(data);
        mRecyclerView.setAdapter(musicCollectAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load uses the initial offset of 0, so it takes the first-page branch.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String,Object> map = new HashMap<>();
        map.put("offset",offset);
        map.put("type","music");
        AppApiService.getInstance().ownListMusic(map,new NetObserver<BaseResponse<List<MusicRespone>>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }
            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> data) {
                List<MusicRespone> listLikes = data.getData();
                if (listLikes.size() > 0){
                    // An offset above 0 means a load more, so rows are appended; at 0 the old rows
                    // are dropped first, so a refresh replaces the list. E.g. with 20 rows listed,
                    // load more sends offset 20, and a page of 10 gives 30 rows.
                    if (offset > 0){
                        // 已经加载了一页
                        mRefreshLayout.finishLoadMore();
                    }else{
                        MyMusicCollectFragment.this.data.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                        mRefreshLayout.setNoMoreData(false);
                    }
                    MyMusicCollectFragment.this.data.addAll(listLikes);
                    musicCollectAdapter.notifyDataSetChanged();
                }else{
                    // An empty first page shows the empty state, and an empty later page turns
                    // load more off.
                    if (offset == 0){
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    }else{
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
            @Override
            public void onError(int errorCode, String msg) {
                //错误页面显示
                if (mRefreshLayout!=null){
                    // Both spinners are ended because the failed request may have come from either
                    // a refresh or a load more.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Error code 600 shows DataCallback; every other code shows ErrorCallback on the
                // first page.
                if (errorCode != 600) {
                    //请求失败
                    if (loadService!=null && offset == 0){
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else if (loadService!=null){
                    //数据为空
                    loadService.showCallback(DataCallback.class);
                }
            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                offset = data.size();
                loadData();
            }
        });
        // Uses musicCollectAdapter, which initView creates, so this must run after initView; a
        // null adapter would throw here.
        musicCollectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MusicRespone musicRespone = musicCollectAdapter.getItem(position);
            switch (view.getId()){
                case R.id.ll_min:
                case R.id.rl_right:
                    //播放
                    if (musicRespone.getMusic_id().equals(musicId)){
                        musicId = "";
                        MediaPlayerUtils.getInstance().stopPlayMusic();
                    }else{
                        musicId=musicRespone.getMusic_id();
                        MediaPlayerUtils.getInstance().play(musicRespone.getLink());
                    }
                    // The adapter receives the new id, which may be empty, and redraws all rows so
                    // the mark moves.
                    musicCollectAdapter.setplayMusicId(musicId);
                    musicCollectAdapter.notifyDataSetChanged();
                    break;
                case R.id.tv_go:
                    //查看详情
                    Intent intent =  new Intent(mthis, MusicDetailActivity.class);
                    intent.putExtra("music_id",musicRespone.getMusic_id());
                    startActivity(intent);
                    break;
            }
        });
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event==null)return;
        if (event instanceof RefreshEvent) {
            // An empty id tells the adapter that no row is playing.
            musicCollectAdapter.setplayMusicId("");
            musicCollectAdapter.notifyDataSetChanged();
        }
    }
}
