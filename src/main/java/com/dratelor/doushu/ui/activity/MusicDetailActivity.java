/*
 * Shows one music track's detail page: detailByMusicId fills the cover, title, singer, use count
 * and collect state, and getvideolist pages a three-column grid of videos for the track, 15 per
 * request. The music_id extra read in initView keys every request, and loadData sends nothing
 * while it is empty. The fetched MusicRespone is kept in musicRespone and is checked by the play
 * button, the singer link and the join button, which downloads the track and hands its local path
 * to the recording screen. statePlay tracks preview playback, and resetUIState releases the shared
 * player whenever the page stops or opens another screen.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.entity.response.bean.CollectionBean;
import com.dratelor.doushu.event.AppBarStateChangeListener;
import com.dratelor.doushu.listener.DownloadListener;
import com.dratelor.doushu.ui.adapter.TopicDetailAdapter;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.DownLoadMusicUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.MediaPlayerUtils;
import com.dratelor.doushu.view.IosLoadDialog;
import com.dratelor.doushu.widget.SpaceItemDecoration;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//音乐详情

public class MusicDetailActivity extends BaseActivity {
    /**
     * Replaced in initView by the intent extra, which may be null; loadData checks it with
     * TextUtils.isEmpty, which treats null and empty alike.
     */
    private String music_id = "";
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_imagebg)
    ImageView iv_imagebg;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.tv_musicname)
    TextView tvMusicname;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_player)
    TextView tvPlayer;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collspsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.main_abl_app_bar)
    AppBarLayout mainAblAppBar;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.iv_join)
    ImageView ivJoin;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerviewlist;
    private TopicDetailAdapter detailAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Start index of the next video page, where 0 means the first page; onLoadMore sets it to the
     * adapter's item count, so after 15 items the next request sends offset 15.
     */
    private int offset = 0;
    /**
     * Initial list given to the adapter; the success callback in getvideolist declares a local
     * list with the same name, which shadows this field.
     */
    private List<VideoInfo> videolist = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Null until detailByMusicId succeeds; the join, play and singer handlers check it before use.
     */
    MusicRespone musicRespone;
    private String topic_id;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_musicdetail;
    }

    @Override
    protected boolean isInitLoadService(){
        // Returning true turns on the base class load service, whose success, empty and error
        // states getvideolist switches over the view returned by layoutLoadService.
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.black)
                .init();
    }
    @Override
    protected void initView() {
        super.initView();
        music_id = getIntent().getStringExtra("music_id");
        detailAdapter = new TopicDetailAdapter(videolist);
        // Three items per row, with a 4dp gap added by the item decoration.
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerviewlist.setLayoutManager(gridLayoutManager);
        recyclerviewlist.addItemDecoration(new SpaceItemDecoration(DimensUtil.dp2px(this, 4f)));
        recyclerviewlist.setAdapter(detailAdapter);

    }

    @Override
    protected View layoutLoadService() {
        return refreshLayout;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Load-more also comes through here, so the detail is fetched again with every new page of
        // videos.
        if(!TextUtils.isEmpty(music_id)){
            detailByMusicId();
            getvideolist();
        }
    }



    @Override
    protected void initListener() {
        super.initListener();
        // Join: downloads the track, then opens the recorder with the local file as background
        // music and closes this page.
        ivJoin.setOnClickListener(view -> {
            if(musicRespone != null && !TextUtils.isEmpty(musicRespone.getLink())){
                downloadMusic(musicRespone,musicRespone.getLink(), new DownloadListener() {
                    @Override
                    public void onStart() {
                        // Kept in a field so that onFinish and onFailure, which run later, can
                        // dismiss it.
                        iosLoadDialog = new IosLoadDialog(MusicDetailActivity.this);
                        iosLoadDialog.show();
                    }

                    @Override
                    public void onProgress(int currentLength) {
                        Log.d("zjp", "currentLength=" + currentLength);
                    }

                    @Override
                    public void onFinish(String localPath) {
                        if (iosLoadDialog != null )
                            if(iosLoadDialog.isShowing())
                                iosLoadDialog.dismiss();

                        // The recorder receives the local path, the title and the music id as
                        // extras; finish() then removes this page from the back stack.
                        Intent intent = new Intent(MusicDetailActivity.this, TCVideoRecordNewActivity.class);
                        intent.putExtra("bgm_path", localPath);
                        intent.putExtra("bgm_name", musicRespone.getTitle());
                        intent.putExtra("bgm_music_id",musicRespone.getMusic_id());
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (iosLoadDialog != null && iosLoadDialog.isShowing())
                            iosLoadDialog.dismiss();
                        ToastUtils.showShort(msg);
                    }
                });
            }else{
                ToastUtils.showShort("音乐地址无效");
            }
        });
        ivStart.setOnClickListener(view -> {
            // statePlay 0 means stopped, and a tap streams the link and shows the playing icon,
            // but only if a link exists. Any other value stops playback and shows the paused icon.
            if(statePlay == 0){
                if(musicRespone != null && !TextUtils.isEmpty(musicRespone.getLink())){
                    MediaPlayerUtils.getInstance().play(musicRespone.getLink());
                    statePlay = 1;
                    ivStart.setImageResource(R.drawable.music_playing);
                }
            }else{
                MediaPlayerUtils.getInstance().stopPlayMusic();
                statePlay = 0;
                ivStart.setImageResource(R.drawable.music_pause);
            }
        });
        ivLeftBack.setOnClickListener(view -> {
             finishActivity();
        });
        tvCollect.setOnClickListener(view -> {
            collection();
        });
        tvUsername.setOnClickListener(view -> {
            // Stops preview playback before leaving for the profile page.
            resetUIState();
            if(musicRespone != null && musicRespone.getUser_id()!=null && !TextUtils.isEmpty(musicRespone.getUser_id())){
                Intent  intent = new Intent(this, HomePageActivity.class);
                intent.putExtra("user_id",musicRespone.getUser_id());
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the items already shown. For example, 30 loaded items
                // give offset 30.
                offset = detailAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });

        // Posted so the listener is attached from the message queue, after layout has measured the
        // app bar and toolbar heights that the callback reads.
        mCollapsingToolbarLayout.post(() -> {
            mainAblAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {

                    if (state == State.EXPANDED) {
                        //展开状态
                    } else if (state == State.COLLAPSED) {
                        //折叠状态
                    } else {
                        //中间状态
                    }
                    Rect rect = new Rect();
                    // The top of the visible display frame is used as the status-bar height and is
                    // subtracted from the fade range.
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    int top = rect.top;

                    // startOffset is a scroll-offset threshold. With 0, the toolbar is
                    // fully transparent only at exactly zero offset. The fade range is the app bar
                    // height minus the toolbar height minus the status-bar top. Example: with
                    // heights 600 and 150 and a top of 60, the range is 390, and an offset of -195
                    // gives alpha round(195/390*255) = 128.
                    int startOffset = 0;
                    final int maxAlpha = 255;
                    // toolbar fades in over the scroll range above the collapsed toolbar
                    int alpha = Math.round((float) (Math.abs(verticalOffset) - startOffset) / (appBarLayout.getHeight() - mToolbar.getHeight() - top) * maxAlpha);
                    // Three bands. At rest the toolbar is clear, the title hidden and the status
                    // text light. Inside the range the alpha grows and the status text is dark.
                    // Past the range the toolbar is opaque and the title is shown.
                    if (Math.abs(verticalOffset) <= startOffset) {
                        // mutate() gives this background its own drawable state, so the alpha
                        // change does not spread to other views that share the same drawable.
                        mToolbar.getBackground().mutate().setAlpha(0);
                        mImmersionBar.statusBarDarkFont(false)
                                .init();
                        toolbarTitle.setVisibility(View.GONE);
                    } else if (Math.abs(verticalOffset) > startOffset && Math.abs(verticalOffset) < (appBarLayout.getHeight() - mToolbar.getHeight() - top)) {
                        mToolbar.getBackground().mutate().setAlpha(alpha);
                        mImmersionBar.statusBarDarkFont(true)
                                .init();
                    } else if (Math.abs(verticalOffset) >= (appBarLayout.getHeight() - mToolbar.getHeight() - top)) {
                        mToolbar.getBackground().mutate().setAlpha(maxAlpha);
                        toolbarTitle.setVisibility(View.VISIBLE);
                        mImmersionBar.statusBarDarkFont(false,0.2f)
                                .init();
                    }
                }
            });
        });

        detailAdapter.setOnItemClickListener((adapter, view, position) -> {
            resetUIState();
            // putParcelableArrayListExtra needs an ArrayList, so the adapter's list is cast; the
            // scrolling player receives every loaded video plus the tapped position.
            ArrayList<VideoInfo> infolist = (ArrayList<VideoInfo>) detailAdapter.getData();
            Intent intent = new Intent(this,VideoListScrollActivity.class);
            intent.putParcelableArrayListExtra("videoinfolist",infolist);
            intent.putExtra("pos",position);
            startActivity(intent);
        });
    }

    /**
     * Releases the shared player before finishing, so playback stops along with the page.
     */
    private void finishActivity(){
        MediaPlayerUtils.getInstance().release();
        finish();
    }

    /**
     * Sends a collect request for music_id. A returned status of 1 shows the collected label and
     * icon, and any other value shows the uncollected ones.
     */
    private void collection(){
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", music_id);
        map.put("type","music");
        // Each request passes its Disposable to addCompositeDisposable, so the base class holds it
        // with the page's other subscriptions.
        AppApiService.getInstance().collection(map, new NetObserver<BaseResponse<CollectionBean>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<CollectionBean> result) {
                   if(result.getData().getStatus()==1){
                       tvCollect.setText("已收藏");
                       tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.collection_btn_select,0,0,0);
                   }else{
                       tvCollect.setText("收藏");
                       tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.comment_unfocus,0,0,0);
                   }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }

    /**
     * Fetches the music detail; a reply with null data leaves the page unchanged. Otherwise it
     * stores the result, loads the image as a square cover and as a blurred background, and fills
     * the text fields and the collect state.
     */
    private void detailByMusicId() {
        Map<String, Object> map = new HashMap<>();
        map.put("music_id", music_id);
        AppApiService.getInstance().detailByMusicId(map, new NetObserver<BaseResponse<MusicRespone>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MusicRespone> result) {
                if(result.getData()!=null){
                    musicRespone = result.getData();
                    GlideUtil.getInstance().loadSquareDefaultCorner(MusicDetailActivity.this,result.getData().getImage(),ivCover);
                    GlideUtil.getInstance().loadBlurry(MusicDetailActivity.this,result.getData().getImage(),20,8,iv_imagebg);
                    tvMusicname.setText(result.getData().getTitle());
                    tvUsername.setText(result.getData().getSinger());
                    tvPlayer.setText(result.getData().getUse_num()+" 人使用");
                    toolbarTitle.setText(result.getData().getTitle());
                    if(result.getData().getIs_collect()==1){
                        tvCollect.setText("已收藏");
                        tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.collection_btn_select,0,0,0);
                    }else{
                        tvCollect.setText("收藏");
                        tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.comment_unfocus,0,0,0);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }


    private void getvideolist() {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        // Page size sent together with offset; onLoadMore advances offset by the number of items
        // the adapter already holds.
        map.put("length", 15);
        map.put("music_id", music_id);
        AppApiService.getInstance().videosByMusicId(map, new NetObserver<BaseResponse<List<VideoInfo>>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> result) {
                List<VideoInfo> videolist = result.getData();
                // Non-empty with offset > 0 appends. Non-empty at offset 0 replaces the list and
                // shows content. Empty at offset 0 shows the empty view, and empty later marks
                // that there is no more data.
                if (videolist.size() > 0) {
                    if (offset > 0) {
                        detailAdapter.addData(videolist);
                        //当数据加载完毕时
                        refreshLayout.finishLoadMore();
                    } else {
                        detailAdapter.setNewData(videolist);
                        loadService.showSuccess();
                        refreshLayout.finishRefresh();
                    }
                    // Turns load-more back on in case an earlier empty page switched it off.
                    refreshLayout.setNoMoreData(false);
                } else if (offset == 0) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Null-checked because unbind clears the view fields, and this reply can arrive
                // after that.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Code 600 gets its own state view. Every other error on the first page shows the
                // generic error view. Both first stop any refresh or load-more spinner.
                if (errorCode == 600) {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else if (offset == 0) {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops preview playback whenever the page leaves the screen, including when another
        // activity opens over it.
        resetUIState();
    }

    /**
     * Releases the player and puts the play button back in its stopped state, so the next tap
     * starts playback again.
     */
    private void resetUIState(){
        MediaPlayerUtils.getInstance().release();
        statePlay = 0;
        ivStart.setImageResource(R.drawable.music_pause);
    }

    /**
     * 下载音乐文件
     *
     * @param url
     * @param onDownLoadListener
     */
    public void downloadMusic(MusicRespone itemBean, String url, DownloadListener onDownLoadListener) {
        // onStart runs on the caller's thread before the request is queued, so the dialog appears
        // at once.
        onDownLoadListener.onStart();
        Call<ResponseBody> call = AppApiService.getInstance().download(url);
        // On Android, Retrofit's enqueue runs the call in the background and delivers callbacks on
        // the main thread. DownLoadMusicUtil writes the body to disk and reports back through the
        // same listener.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    DownLoadMusicUtil.getInsatance().writeMusicToDir(MusicDetailActivity.this,itemBean, response, onDownLoadListener);
                } else {
                    // An HTTP error status reports the response message, and a transport failure
                    // reports the throwable's message.
                    onDownLoadListener.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onDownLoadListener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 0 means stopped and 1 means playing; only the play button and resetUIState change it.
     */
    private int statePlay = 0;
    IosLoadDialog iosLoadDialog;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Also releases the shared player when the user navigates back.
        finishActivity();
    }
}
