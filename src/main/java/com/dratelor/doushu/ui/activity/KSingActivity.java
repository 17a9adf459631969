/*
 * Runs the song-picking screen. It loads grouped songs from musicHome into mkSingAdapter, under a
 * header with three shortcut links. It also turns the search box into a search mode that swaps the
 * list for keyword history and then for searchMusic results. Focus changes on mEtSearch drive the
 * switch: gaining focus widens the box and fills history, and losing it clears the text and brings
 * the list back. Keywords are kept through MusicSingSearch and SPUtils. Picking a song from either
 * list posts a SingSongEvent, asks MyApplication to finish all activities and closes this one.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.db.DbUploadUtil;
import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.MusicSingSearchHistory;
import com.dratelor.doushu.entity.response.MusicMoreResponse;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.event.SingSongEvent;
import com.dratelor.doushu.event.UpdateMusicCollect;
import com.dratelor.doushu.listener.SingSongListener;
import com.dratelor.doushu.ui.adapter.KMusicRecommendAdaper;
import com.dratelor.doushu.ui.adapter.KSingAdapter;
import com.dratelor.doushu.ui.adapter.KSingChildAdapter;
import com.dratelor.doushu.ui.adapter.delegate.SearchSingMusicHistoryAdapter;
import com.dratelor.doushu.utils.MediaPlayerUtils;
import com.dratelor.doushu.utils.MusicSingSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the history row callbacks (close and click), IEventBus and SingSongListener, so the
 * adapters can call back into this screen.
 */
public class KSingActivity extends BaseActivity implements SearchSingMusicHistoryAdapter.onCloseClickListener,
        SearchSingMusicHistoryAdapter.onClickHistoryItemListener, IEventBus, SingSongListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_history)
    RecyclerView mRecyclerRecord;
    @BindView(R.id.history_page)
    LinearLayout mHistoryPage;
    @BindView(R.id.recycler_result)
    RecyclerView mRecyclerResult;

    @BindView(R.id.ll_et)
    LinearLayout mLlLet;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.search_result_tv)
    TextView mSearchResultTv;
    /**
     * Home list adapter. Its cate map holds one KSingChildAdapter per category, and initView and
     * initUI walk it to clear play flags.
     */
    private KSingAdapter mkSingAdapter;
    private SearchSingMusicHistoryAdapter mSearchSingMusicHistoryAdapter;
    /**
     * Holds the history as shown, which is the reverse of what queryMusicSingHistoryList returns.
     * The positions passed to onCloseListener and onHistoryItemListener index into this list, so
     * it must stay in step with the adapter.
     */
    private List<MusicSingSearchHistory> musicSearchHistories;
    /**
     * Sent as the paging offset in searchMusic. At 0 the results replace the list and an empty
     * answer shows the empty text. Above 0 the results are appended.
     */
    private int offset=0;
    private KMusicRecommendAdaper kMusicRecommendAdaper;
    /**
     * Sets a white status bar with dark icons and a black navigation bar, with status_view used as
     * the title bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.
                titleBar(R.id.status_view).
                statusBarColor(R.color.white).
                statusBarDarkFont(true).
                navigationBarColor(R.color.black).
                init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_k_sing;
    }



    /**
     * Registers the activity with MyApplication so that finishAllActivity in onSingSongItem
     * reaches it. MusicSingSearch is initialised here, before any history query or save can run.
     */
    @Override
    protected void initView() {
        super.initView();
        MyApplication.getInstance().addActivity(mthis);
        MusicSingSearch.getInstance().init(this);
        mIvBack.setOnClickListener((choose)->onBackPressed());
        initAdapter();
        /**
         *清空点击状态
         */
        Map<Integer, KSingChildAdapter> cateMap = mkSingAdapter.getCateMap();
        // Clears the play flag on every song of every category adapter, refreshing each adapter
        // once per item. A null map or null adapter is skipped.
        if(cateMap!=null){
            for (Integer key : cateMap.keySet()) {
                KSingChildAdapter adapter = cateMap.get(key);
                if(adapter!=null){
                    List<MusicRespone> data = adapter.getData();
                    for (MusicRespone datum : data) {
                        datum.setPlay(false);
                        adapter.notifyDataSetChanged();

                    }
                }

            }
        }
    }

    /**
     * Sets up the home list and the history list. A tap on a home song goes straight to
     * onSingSongItem.
     */
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        mkSingAdapter = new KSingAdapter();
        /**
         * 点击
         */
        mkSingAdapter.setSingSongListener((item)->{
            onSingSongItem(item);
        });
        mRecyclerView.setAdapter(mkSingAdapter);
        mRecyclerRecord.setLayoutManager(new LinearLayoutManager(mthis));
        /**
         * record 搜索记录
         */
        mSearchSingMusicHistoryAdapter = new SearchSingMusicHistoryAdapter();
        mSearchSingMusicHistoryAdapter.setOnCloseClickListener(this);
        mSearchSingMusicHistoryAdapter.setOnClickHistoryItemListener(this);
        mRecyclerRecord.setAdapter(mSearchSingMusicHistoryAdapter);
    }



    /**
     * Fetches the home groups with an empty parameter map. It is also called again from onEvent
     * when a like changes.
     */
    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        AppApiService.getInstance().musicHome(map, new NetObserver<BaseResponse<List<MusicMoreResponse>>>(this,false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicMoreResponse>> response) {
                List<MusicMoreResponse> data = response.getData();
                // The header is set before the empty check, so the three shortcut links are
                // attached even when the server returns no groups.
                addHeadView();
                if (data != null && data.size() > 0) {
                    mkSingAdapter.setNewData(data);
                    mkSingAdapter.notifyDataSetChanged();
                }
            }

            // Errors are ignored, so the list keeps whatever it showed before.
            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * 添加头布局
     */
    private void addHeadView() {
        // Each shortcut passes its own label text to the next screen as the "title" extra.
        View rootView = LayoutInflater.from(this).inflate(R.layout.header_music_home, null);
        TextView personCenter = rootView.findViewById(R.id.haved_sing);
        TextView songClassify = rootView.findViewById(R.id.song_classify);
        TextView mineLike = rootView.findViewById(R.id.like_song);
        //唱过的歌
        personCenter.setOnClickListener((v)->{
            Intent intent = new Intent(mthis, HaveSongActivity.class);
            intent.putExtra("title",personCenter.getText().toString());
            startActivity(intent);
        });
        //歌单分类
        songClassify.setOnClickListener((v)->{
            Intent intent = new Intent(mthis, SongSheetListActivity.class);
            intent.putExtra("flag","ksong");
            intent.putExtra("title",songClassify.getText().toString());
            startActivity(intent);
        });
        //我的喜欢
        mineLike.setOnClickListener((v)-> {
            Intent intent = new Intent(mthis, KSongLikeActivity.class);
            intent.putExtra("title",mineLike.getText().toString());
            startActivity(intent);
        });
        mkSingAdapter.setHeaderView(rootView);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Any focus change stops playback through MediaPlayerUtils.release.
        mEtSearch.setOnFocusChangeListener((v,hasFocus)->{
            MediaPlayerUtils.getInstance().release();
            if (hasFocus) {
                setLayoutShow(false);
                expandLayout(); //editText由短边长
                fillHistory();
            } else {
                // Losing focus empties the box. Any caller that drops focus and wants text to stay
                // must set the text again afterwards.
                mEtSearch.setText("");
                setLayoutShow(true);
                reduceLayout();
            }
        });
        // Makes the box focusable again before a touch, because setEditTextFocus(false) turns
        // focusability off. Returning false lets the EditText still handle the touch as usual.
        mEtSearch.setOnTouchListener((view,motionEvent)->{
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            return false;
        });
        mEtSearch.setOnEditorActionListener((textView,i,keyEvent)->{
            if (i == EditorInfo.IME_ACTION_SEARCH) {   //判断系统键盘按下的是否为Search键
                // Focus is taken first so that an empty search keeps the keyboard open. For a real
                // search, setEditTextFocus(false) fires the focus listener, which clears the text
                // and shows the home list. The next line then puts the text back, and
                // showSearchResultPage hides the list again, so the order of these steps matters.
                setEditTextFocus(true);
                String searchContent = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchContent)) { //判断搜索内容是否为空
                    ToastUtils.showShort("请输入内容再搜索！");
                } else {
                    setEditTextFocus(false); //edittext失去焦点
                    mEtSearch.setText(searchContent);
                    saveDB(searchContent);   //存入数据库
                    showSearchResultPage(searchContent);
                }
                return true;
            }
            return false;
        });
    }
    //存入数据库
    void saveDB(String searchContent) {
        SPUtils.getInstance().put("music_sing_keywords", searchContent);    //在文件中存一份
        List<MusicSingSearchHistory> musicSingSearchHistories = MusicSingSearch.getInstance().queryMusicSingHistoryList();
        if (musicSingSearchHistories.size() > 0) {
            for (MusicSingSearchHistory singHistory : musicSingSearchHistories) { //是否存储
                if (TextUtils.equals(searchContent, singHistory.getName()))
                    MusicSingSearch.getInstance().deleteSingMusicKeyWords(searchContent);
            }
        }
        MusicSingSearch.getInstance().insertMusicSingKeyWords(searchContent);
    }
    /**
    显示历史输入
    */
    private void fillHistory() {
        musicSearchHistories = MusicSingSearch.getInstance().queryMusicSingHistoryList();
        if (musicSearchHistories.size() > 0) {
            Collections.reverse(musicSearchHistories); //集合正序的内容逆序（累积起来的）
            mHistoryPage.setVisibility(View.VISIBLE);
            mSearchSingMusicHistoryAdapter.setDataList(musicSearchHistories);
        } else {
            mHistoryPage.setVisibility(View.GONE);
        }
    }
    /**
     * 展开布局
     */
    void expandLayout() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        lp.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis,60), 0);
        mLlLet.setLayoutParams(lp);
        beginDelayedTransition(mLlLet);
    }

    /**
     * 回缩布局
     */
    void reduceLayout() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        lp.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis, 16), 0);
        mLlLet.setLayoutParams(lp);
        beginDelayedTransition(mLlLet);
    }

    /**
     * 布局过渡动画
     */
    void beginDelayedTransition(ViewGroup mViewGroup) {
        AutoTransition autoTransition = new AutoTransition();
        autoTransition.setDuration(300L);
        TransitionManager.beginDelayedTransition(mViewGroup, autoTransition);
    }
    /**
     * 获取焦点后隐藏或显示部分布局
     * @param Show true显示
     */
    void setLayoutShow(boolean Show) {
        mSearchResultTv.setVisibility(View.GONE);
        mRecyclerResult.setVisibility(View.GONE);
        if (Show) {
            //没有focus状态
            mTvCancel.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mHistoryPage.setVisibility(View.GONE);
        } else { //focus状态
            //有取消
            mTvCancel.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            //显示搜索历史
            mHistoryPage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCloseListener(int position) {
        if (musicSearchHistories != null && musicSearchHistories.size() > 0) {
            MusicSingSearchHistory singHistory = musicSearchHistories.get(position);
            MusicSingSearch.getInstance().deleteSingMusicKeyWords(singHistory.getName());
            musicSearchHistories.remove(position);  //移除一个条目
            mSearchSingMusicHistoryAdapter.setDataList(musicSearchHistories);
            musicSearchHistories = MusicSingSearch.getInstance().queryMusicSingHistoryList();
            Collections.reverse(musicSearchHistories);
            if (musicSearchHistories.size() == 0) mHistoryPage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHistoryItemListener(int position) {
        if (musicSearchHistories != null && musicSearchHistories.size() > 0) {
            MusicSingSearchHistory history = musicSearchHistories.get(position);
            reduceLayout();
            saveDB(history.getName());
            setEditTextFocus(false);
            mEtSearch.setText(history.getName());    //搜索内容
            showSearchResultPage(history.getName());
        }
    }
    /**
     * 查看搜索结果
     */
    private void showSearchResultPage(String searchContent) {
        mRecyclerResult.setLayoutManager(new LinearLayoutManager(mthis));
        kMusicRecommendAdaper = new KMusicRecommendAdaper();
        kMusicRecommendAdaper.setSingSongListener((musicRespone)->{
            onSingSongItem(musicRespone);
        });
        mRecyclerResult.setAdapter(kMusicRecommendAdaper);
        mRecyclerResult.setVisibility(View.VISIBLE);
        mSearchResultTv.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mHistoryPage.setVisibility(View.GONE);
        getSearchLoadMore(searchContent);  //请求接口
        //点击item回调

        kMusicRecommendAdaper.setOnItemClickListener((adapter, view, position) ->kMusicRecommendAdaper.setPosition(position));
    }

    /**
     * Sends the keyword and the current offset.
     */
    private void getSearchLoadMore(String wordStr) {
        Map<String, Object> map = new HashMap<>();
        map.put("words",wordStr);
        map.put("offset",offset);
        AppApiService.getInstance().searchMusic(map, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis,false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> response) {
                List<MusicRespone> data = response.getData();
                mSearchResultTv.setVisibility(View.GONE);
                mRecyclerResult.setVisibility(View.VISIBLE);
                if(data!=null && data.size()>0){
                    if(offset>0){
                        kMusicRecommendAdaper.addData(data);
                    }else{
                        kMusicRecommendAdaper.setNewData(data);
                    }
                }else{
                    // An empty page when offset is above 0 leaves the appended results as they
                    // are.
                    if(offset==0){
                        addEmptyView();
                    }
                }

            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * Leaving the screen clears every play flag and releases the player, so nothing keeps playing
     * in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        initUI();
    }

    private void initUI() {
        Map<Integer, KSingChildAdapter> cateMap = mkSingAdapter.getCateMap();
        if(cateMap!=null){
            for (Integer key : cateMap.keySet()) {
                KSingChildAdapter adapter = cateMap.get(key);
                if(adapter!=null){
                    List<MusicRespone> data = adapter.getData();
                    for (MusicRespone datum : data) {
                        datum.setPlay(false);
                        adapter.notifyDataSetChanged();

                    }
                }

            }
        }
        MediaPlayerUtils.getInstance().release();
    }

    /**
     * Removes the activity from MyApplication's list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().finishActivity(mthis);
    }
    /**
     * 显示空视图
     */
    private void addEmptyView() {
        mSearchResultTv.setVisibility(View.VISIBLE);
        mRecyclerResult.setVisibility(View.GONE);
    }

    /**
     * Clear history deletes every stored keyword and hides the page. Cancel restores the home
     * list. Dropping focus then fires the focus listener, which also empties the box and shrinks
     * it.
     */
    @OnClick({R.id.tv_cancel, R.id.clear_history_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_history_tv://清除搜索结果
                MusicSingSearch.getInstance().deleteMusicAll();
                mHistoryPage.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel://取消
                setLayoutShow(true);
                setEditTextFocus(false);
                MediaPlayerUtils.getInstance().release();
                break;
            default:
                break;
        }
    }
    /**
     * 设置输入框焦点
     */
    void setEditTextFocus(boolean isFocus) {
        if (isFocus) { //获取焦点
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            mEtSearch.findFocus();
            KeyboardUtils.showSoftInput(mEtSearch);
        } else {
            mEtSearch.clearFocus();
            mEtSearch.setFocusable(false);
            KeyboardUtils.hideSoftInput(mEtSearch);
        }
    }

    /**
     * Reloads the home list when an UpdateMusicCollect arrives with the flag "like_music". Null
     * events and other types are ignored.
     */
    @Subscribe
    public void onEvent(BaseEvent event) {
        if(event==null)
            return;
        if (event instanceof UpdateMusicCollect) {
            UpdateMusicCollect event1 = (UpdateMusicCollect) event;
            if(TextUtils.equals(event1.getFlag(),"like_music"))
                initData();
        }

    }
    /**
     * Posts the song before closing anything, so the receiver gets it even though this activity
     * and the others tracked by MyApplication are finished.
     */
    @Override
    public void onSingSongItem(MusicRespone singSongItem) {
        EventBus.getDefault().post(new SingSongEvent(singSongItem));//进入点歌
        MyApplication.getInstance().finishAllActivity();
        finish();
    }

}
