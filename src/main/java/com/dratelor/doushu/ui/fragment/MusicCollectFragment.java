/*
 * Shows the user's collected music as a list loaded page by page from ownListMusic, and lets a row
 * be uncollected, played or stopped, and a finished download be handed on to the rest of the app.
 * initView builds the adapter over the data list, wires its three callbacks back into this
 * fragment, then calls initData, which appends each page to that list. Load more, loadData,
 * becoming hidden and an UpdateMusicCollect event all lead back into initData or initView.
 * Playback goes through the shared MediaPlayerUtils instance, which is released when the fragment
 * is hidden or destroyed.
 */
package com.dratelor.doushu.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.ChangeState;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.event.UpdateMusicCollect;
import com.dratelor.doushu.ui.adapter.MusicCollectAdapter;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.MediaPlayerUtils;
import com.dratelor.doushu.view.ViewWidthWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.liteav.demo.MusicEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicCollectFragment extends BaseFragment implements IEventBus, MusicCollectAdapter.onCollectCallback,MusicCollectAdapter.onDownLoadFinishCallBack,MusicCollectAdapter.onItemClickListener{

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private MusicCollectAdapter musicCollectAdapter;
    /**
     * Rows shown by the adapter; initView makes a new list each time it runs, and initData appends
     * to it.
     */
    private List<MusicRespone> data;
    /**
     * Becomes true once initView has built the adapter, so setUserVisibleHint leaves data alone
     * before it exists.
     */
    private boolean isShow = false;
    /**
     * Passed to MusicCollectAdapter; set by the type constructor or read back from the arguments,
     * otherwise 0.
     */
    private int type;

    public MusicCollectFragment(){
    }

    /**
     * type is passed unchanged to MusicCollectAdapter when initView builds it. It is kept in the
     * arguments too, so the fragment the system builds again on a restore reads it back.
     */
    public MusicCollectFragment(int type){
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    protected void managerArguments(Bundle bundle) {
        super.managerArguments(bundle);
        // Reads back the value the type constructor stored; Bundle.getInt gives 0 when the key is
        // absent.
        type = bundle.getInt("type");
    }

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
        // 初始化recyclerview
        linearLayoutManager = new LinearLayoutManager(mthis);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        data = new ArrayList<>();
        // The adapter gets this fragment's data list, and it is created again with a new list
        // whenever initView reruns, such as on an UpdateMusicCollect event.
        musicCollectAdapter = new MusicCollectAdapter(getActivity(),data,type);
        musicCollectAdapter.setOnCollectCallback(this::onCollectCallBackListener);
        musicCollectAdapter.setOnDownLoadFinishCallBack(this::onDownLoadFinish);
        musicCollectAdapter.setOnItemClickListener(this::onItemClickListener);
        mRecyclerView.setAdapter(musicCollectAdapter);
        // The first page is requested only after the adapter exists, since initData reads its item
        // count as the offset.
        initData();
        isShow = true;
        mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        Map<String,Object> map = new HashMap<>();
        // The offset is the adapter's current row count, so each call asks for the rows after
        // those already shown; e.g. with 20 rows listed, the next request sends offset 20.
        map.put("offset",musicCollectAdapter.getItemCount());
        map.put("type","music");
        AppApiService.getInstance().ownListMusic(map,new NetObserver<BaseResponse<List<MusicRespone>>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> data) {
                if (data.getData().size() > 0){
                    // The response parameter is also named data, so the field is reached through
                    // MusicCollectFragment.this.
                    MusicCollectFragment.this.data.addAll(data.getData());
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setNoMoreData(false);
                    loadService.showSuccess();
                }else{
                    // An empty page with nothing listed means there is no collection at all. An
                    // empty page after earlier rows means the end was reached, so load more is
                    // turned off.
                    if (MusicCollectFragment.this.data.size() == 0){
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    }else{
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Runs on every success, including empty pages, so the list matches data after the
                // clear in setUserVisibleHint.
                musicCollectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String msg) {
                // The spinners end; with nothing listed the error state shows (600 the empty
                // one), and a tap on it loads again through loadData.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (loadService != null && MusicCollectFragment.this.data.size() == 0) {
                    loadService.showCallback(errorCode == 600 ? EmptyCallback.class : ErrorCallback.class);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        initData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Pull to refresh does nothing here; only load more fetches, through initData.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initData();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event == null)return;
        if (event instanceof UpdateMusicCollect){
            if (TextUtils.equals(((UpdateMusicCollect) event).getFlag(),"collect_music")){
                // Rebuilds the layout manager, a new empty list and the adapter, then requests
                // data again, so a change to the collection made elsewhere shows here.
                initView();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only when the fragment becomes hidden after initView has run. The list is emptied
        // and requested again so it is fresh next time, and the shared player is released.
        if (!isVisibleToUser && isShow){
            data.clear();
            initData();
            MediaPlayerUtils.getInstance().release();
        }
    }

    @Override
    public void onCollectCallBackListener(ImageView imageView, String targetId,int position) {
        Map<String,Object> map = new HashMap<>();
        map.put("target_id",targetId);
        map.put("type","music");
        AppApiService.getInstance().submitcollect(map,new NetObserver<BaseResponse<ChangeState>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }
            @Override
            public void onSuccess(BaseResponse<ChangeState> data) {
                loadService.showSuccess();
                // Status 1 sets the selected icon and any other value sets the unselected one;
                // either way the row is then removed from the list.
                if (data.getData().getStatus()==1){
                    imageView.setImageResource(R.mipmap.collection_btn_select);
                }else{
                    imageView.setImageResource(R.mipmap.comment_unfocus);
                }
                musicCollectAdapter.removeIndex(position);
                // Removing the last row switches to the empty state without another request.
                if (musicCollectAdapter.getItemCount() == 0){
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player so no track keeps playing after the fragment is gone.
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    public void onDownLoadFinish(String id, String title, String link) {
        // The downloaded track's link, title and id go out on the default EventBus under the key
        // music_message, and then MyApplication.finishAllActivity is called.
        EventBus.getDefault().post(new MessageEvent("music_message",new MusicEvent(link,title,id)));
        MyApplication.getInstance().finishAllActivity();
    }

    @Override
    public void onItemClickListener(int position, ImageView iv_use) {
        // The row is looked up in the adapter, while changePlayState below indexes the fragment's
        // data list with the same position.
        MusicRespone musicRespone = musicCollectAdapter.getItemPos(position);
        if (!musicRespone.isPlay()){
            // 播放歌曲,切换状态
            MediaPlayerUtils.getInstance().play(musicRespone.getLink());
            // Marks only the tapped row as playing and all others as stopped, then redraws every
            // row.
            changePlayState(data,musicRespone.getIs_collect(),true,position);
            musicCollectAdapter.notifyDataSetChanged();
        }else{
            // 停止播放
            MediaPlayerUtils.getInstance().stopPlayMusic();
            musicRespone.setPlay(false);
            // If the use button is on screen, it shrinks to a width of 0 dp converted to pixels
            // over 300 ms and is set GONE when the animation ends; otherwise it is left as it is.
            if(iv_use.isShown()){
                iv_use.setVisibility(View.VISIBLE);
                ObjectAnimator oa = ObjectAnimator.ofInt(new ViewWidthWrapper(iv_use),"width", DimensUtil.dp2px(mthis,0));
                oa.setDuration(300);
                oa.start();
                oa.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        iv_use.setVisibility(View.GONE);
                    }
                });
            }
            musicCollectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the row at position to isPlay and every other row to the opposite; e.g. three rows,
     * position 1 and isPlay true give false, true, false.
     */
    private void changePlayState(List<MusicRespone> listRespone,int isCollect,boolean isPlay,int position){
        for (int i=0;i<listRespone.size();i++){
            if (i != position){
                listRespone.get(i).setPlay(!isPlay);
            }else {
                listRespone.get(i).setPlay(isPlay);
            }
        }
    }
}
