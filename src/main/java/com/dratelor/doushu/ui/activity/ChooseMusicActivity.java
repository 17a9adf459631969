/*
 * Screen for picking background music: a banner loaded from the slider endpoint, two tabs
 * (discover and favourites) in a non-swipeable pager, and a search box that swaps the page between
 * history and results. Focusing the box shows the history list read from the local database.
 * Submitting a keyword, from the keyboard or a history row, saves it and runs a search that fills
 * a fresh result adapter. When that adapter reports a finished download, the choice is posted on
 * EventBus and every activity tracked by MyApplication is closed. musicSearchHistories mirrors the
 * adapter's rows, so row positions index it directly.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.db.DbUploadUtil;
import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.ChooseMusicBannerResponse;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.entity.response.MusicSearchHistory;
import com.dratelor.doushu.ui.adapter.MusicRecommendAdaper;
import com.dratelor.doushu.ui.adapter.MyPagerAdapter;
import com.dratelor.doushu.ui.adapter.delegate.SearchMusicHistoryAdapter;
import com.dratelor.doushu.ui.fragment.FindMusicFragment;
import com.dratelor.doushu.ui.fragment.MusicCollectFragment;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.MediaPlayerUtils;
import com.dratelor.doushu.widget.ClearEditText;
import com.dratelor.doushu.widget.MyNestedScrollView;
import com.dratelor.doushu.widget.NoScrollViewPager;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.liteav.demo.MusicEvent;
import com.tencent.liteav.demo.common.utils.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:选择背景音乐界面
 */
public class ChooseMusicActivity extends BaseActivity implements
        View.OnClickListener,
        SearchMusicHistoryAdapter.onCloseClickListener,
        SearchMusicHistoryAdapter.onClickHistoryItemListener,
        MusicRecommendAdaper.onDownLoadFinishCallBack {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.ll_et)
    LinearLayout mLlLet;

    //历史搜索页
    @BindView(R.id.nsv)
    MyNestedScrollView mScrollView1;
    @BindView(R.id.cd_music)
    CardView cdMusic;
    @BindView(R.id.banner_music)
    Banner bannerMusic;
    @BindView(R.id.clear_history_tv)
    TextView mClearHistoryTv;
    @BindView(R.id.recycler_history)
    RecyclerView mRecyClerHistroy;
    @BindView(R.id.scrollView2)
    NestedScrollView mScrollView2;

    //点击搜索后展示的结果页
    @BindView(R.id.recyclerView_layout)
    RecyclerView mRecyclerViewResult;
    @BindView(R.id.search_result_tv)
    TextView mSearchResultTv;

    @BindView(R.id.music_page)
    LinearLayout musicPage;
    @BindView(R.id.text_discovery_music)
    TextView textDiscoveryMusic;
    @BindView(R.id.text_muso)
    TextView textMuso;
    //viewpager
    @BindView(R.id.viewpager_music)
    NoScrollViewPager viewpagerMusic;
    private SearchMusicHistoryAdapter searchMusicHistoryAdapter;
    private List<MusicSearchHistory> musicSearchHistories;
    private MusicRecommendAdaper musicRecommendAdaper;
    /**
     * Adapters replaced by later searches are kept here only so onDestroy can call
     * onDestroyDisposable on each of them.
     */
    private final List<MusicRecommendAdaper> previousSearchAdapters = new ArrayList<>();
    /**
     * Sent as the "offset" search parameter; above 0 results are appended, at 0 they replace the
     * list.
     */
    private int offset = 0;
    @BindView(R.id.top_head)
    RelativeLayout topHead;
    /**
     * The activity's content frame; its measured height sizes the pager in onPullDown.
     */
    @BindView(android.R.id.content)
    View rootView;
    /**
     * Selected tab (0 discover, 1 favourites), written by onViewClicked and read by onPullDown to
     * pick the pager height.
     */
    private int pagerIndex = 0;
    /**
     * Taken from the "type" intent extra and passed to both fragments and to every result adapter;
     * stays 0 when there are no extras.
     */
    private int type = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_bgmmusic;
    }


    @Override
    protected void initView() {
        super.initView();
        // Registers with the application's activity list so onDestroy and finishAllActivity in
        // onDownLoadFinish can remove it.
        MyApplication.getInstance().addActivity(mthis);
        setUpBackToolbar(getString(R.string.choose_music));
        mToolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.pop_icon_close));
        titleTxt.setTextColor(ContextCompat.getColor(this, R.color.textColor12));

        ViewGroup.LayoutParams layoutParams = bannerMusic.getLayoutParams();
        // Banner fills the screen width minus 32dp, and its height is a fixed fraction of that
        // width; e.g. on a 1080px screen where 32dp is 96px, width 984 gives height (int)(984 ×
        // 0.26239067) = 258.
        layoutParams.width = DimensUtil.getInsatance().getwidthPixels(this) - DimensUtil.dp2px(this, 32);
        layoutParams.height = (int) (layoutParams.width * 0.26239067f);
        bannerMusic.setLayoutParams(layoutParams);
        mRecyClerHistroy.setLayoutManager(new LinearLayoutManager(mthis));
        searchMusicHistoryAdapter = new SearchMusicHistoryAdapter();
        searchMusicHistoryAdapter.setOnCloseClickListener(this);
        searchMusicHistoryAdapter.setOnClickHistoryItemListener(this);
        mRecyClerHistroy.setAdapter(searchMusicHistoryAdapter);
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            // Bundle.getInt returns 0 when the key is absent, so type defaults to 0.
            type = bundle.getInt("type");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        //Adjust page elements when pulling up and down the page
        onPullDown();
        //触发焦点改变
        mEtSearch.setOnFocusChangeListener((v, hasFocus) -> {
            MediaPlayerUtils.getInstance().release();
            if (hasFocus) {
                //显示搜索布局
                setLayoutShow(false);
                //展开布局
                expandLayout();
                //填充历史数据
                fillHistory();
            } else {
                //收起布局
                mEtSearch.setText("");
                setLayoutShow(true);
                reduceLayout();
            }
        });

        //触发点击
        mEtSearch.setOnTouchListener((v, event) -> {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            return false;
        });

        //触发搜索动作
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // On an empty keyword the box keeps focus and the keyboard so the user can type;
            // returning true consumes the action either way.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //控制edittxt焦点
                setEditTextFocus(true);
                String keyStr = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyStr)) {
                    ToastUtils.showShort("请输入内容再搜索！");
                } else {
                    //保存数据
                    saveDB(keyStr);
                    //控制edittxt焦点
                    setEditTextFocus(false);
                    //显示结果页
                    mEtSearch.setText(keyStr);
                    showSearchResultPage(keyStr);
                }
                return true;
            }
            return false;
        });
        mTvCancel.setOnClickListener(this);
        mClearHistoryTv.setOnClickListener(this);
    }

    /**
     * Adds a one-shot global layout listener that removes itself on its first call, so each call
     * measures once after the next layout pass; it runs at start-up and again on every tab switch.
     */
    private void onPullDown() {
        /*过滤多次触发*/
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除global监听
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                /*设置滚动高度与viewpager高度*/
                mScrollView1.setMyScrollHeight(DimensUtil.dp2px(ChooseMusicActivity.this, 391));
                int height;
                // The discover tab gets almost twice the root height, the favourites tab exactly
                // the root height; e.g. a 2000px root gives 3900px or 2000px.
                if (pagerIndex == 0) {
                    height = (int) (rootView.getHeight() * 1.95);
                } else {
                    height = rootView.getHeight();
                }
                viewpagerMusic.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        FindMusicFragment findMusicFragment = new FindMusicFragment(type);
        MusicCollectFragment musicCollectFragment = new MusicCollectFragment(type);

        fragmentList.add(findMusicFragment);
        fragmentList.add(musicCollectFragment);
        String[] titles = {"发现音乐", "音乐收藏"};
        MyPagerAdapter pageAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewpagerMusic.setAdapter(pageAdapter);
        /*设置viewpager不可滑动*/
        viewpagerMusic.setScanScroll(false);
        viewpagerMusic.setCurrentItem(0);
        textDiscoveryMusic.setTextColor(getResources().getColor(R.color.black));
        textMuso.setTextColor(getResources().getColor(R.color.colorTextG1));
        //获取轮播图
        getSlider();
    }

    @OnClick({R.id.text_discovery_music, R.id.text_muso})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_discovery_music:
                viewpagerMusic.setCurrentItem(0);
                textDiscoveryMusic.setTextColor(getResources().getColor(R.color.black));
                textMuso.setTextColor(getResources().getColor(R.color.colorTextG1));
                pagerIndex = 0;
                onPullDown();
                break;
            case R.id.text_muso:
                viewpagerMusic.setCurrentItem(1);
                textDiscoveryMusic.setTextColor(getResources().getColor(R.color.colorTextG1));
                textMuso.setTextColor(getResources().getColor(R.color.black));
                pagerIndex = 1;
                // Re-measuring is needed because the pager height depends on pagerIndex.
                onPullDown();
                break;
            default:
                break;
        }
    }

    /**
     * 获取轮播图
     */
    private void getSlider() {
        Map<String, Object> params = new HashMap<>();
        // The subscription is added to the activity's composite disposable through disposable().
        AppApiService.getInstance().sliderAd(params, new NetObserver<BaseResponse<ChooseMusicBannerResponse>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ChooseMusicBannerResponse> response) {
                final List<ChooseMusicBannerResponse.ContentsBean> contents = response.getData().getContents();
                // A null or empty content list hides the banner card.
                if (contents != null && contents.size() > 0) {
                    cdMusic.setVisibility(View.VISIBLE);
                    List<String> images = new ArrayList<>();
                    // Only entries with an image are kept, in the same order as images, so a
                    // banner position maps to the URL of the entry shown there.
                    final List<ChooseMusicBannerResponse.ContentsBean> shownContents = new ArrayList<>();
                    for (ChooseMusicBannerResponse.ContentsBean content : contents) {
                        ChooseMusicBannerResponse.ContentsBean.ImageBean image = content.getImage();
                        if (image != null) {
                            images.add(image.getCommon());
                            shownContents.add(content);
                        }
                        if (images.size() > 0) {
                            bannerMusic.setImages(images)
                                    .setBannerStyle(1)
                                    .setImageLoader(new ImageLoader() {
                                        @Override
                                        public void displayImage(Context context, Object path, ImageView imageView) {
                                            //Glide 加载图片简单用法
                                            Glide.with(context.getApplicationContext()).load(path).into(imageView);
                                        }
                                    })
                                    .start();

                            //设置Banner的监听
                            bannerMusic.setOnBannerListener(position -> {
                                // Opens the tapped entry's URL through JsToJumpUtil.
                                String url = shownContents.get(position).getUrl();
                                //跳转
                                JsToJumpUtil.getInstance().JsTo(url, mthis, "", false);
                            });
                        }
                    }
                } else {
                    cdMusic.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(int code, String error) {

            }
        });


    }

    /**
     * 显示搜索页，还是历史页
     *
     * @param isShow
     */
    void setLayoutShow(boolean isShow) {
        // The result list and the empty-result text are hidden in both modes; isShow true hides
        // the cancel button and shows mScrollView1, false shows cancel and the history area
        // mScrollView2.
        mRecyclerViewResult.setVisibility(View.GONE);
        mSearchResultTv.setVisibility(View.GONE);
        if (isShow) {
            mTvCancel.setVisibility(View.GONE);
            mScrollView1.setVisibility(View.VISIBLE);
            mScrollView2.setVisibility(View.GONE);
        } else {
            mTvCancel.setVisibility(View.VISIBLE);
            mScrollView1.setVisibility(View.GONE);
            mScrollView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 填充历史数据
     */
    private void fillHistory() {
        // Rows are reversed before display, so the adapter shows them in the opposite order from
        // the query; this list is what onCloseListener and onHistoryItemListener index by
        // position.
        musicSearchHistories = DbUploadUtil.getInstance().queryMusicHistoryList();
        if (musicSearchHistories.size() > 0 && !musicSearchHistories.isEmpty()) {
            Collections.reverse(musicSearchHistories);
            mScrollView2.setVisibility(View.VISIBLE);
            mClearHistoryTv.setVisibility(View.VISIBLE);
            searchMusicHistoryAdapter.setDataList(musicSearchHistories);
        } else {
            //没有历史记录，隐藏历史页
            mScrollView2.setVisibility(View.GONE);
        }
    }

    /**
     * 展开editTextView布局
     */
    void expandLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The 60dp right margin leaves room for the cancel button shown in search mode;
        // reduceLayout returns it to 16dp.
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis, 60), 0);
        mLlLet.setLayoutParams(layoutParams);
        beginDelayedTransition(mLlLet);
    }

    /**
     * 收缩editTextView布局
     */
    void reduceLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis, 16), 0);
        mLlLet.setLayoutParams(layoutParams);
        beginDelayedTransition(mLlLet);
    }

    /**
     * 补间动画
     */
    void beginDelayedTransition(ViewGroup view) {
        AutoTransition autoTransition = new AutoTransition();
        autoTransition.setDuration(300);
        // Called after the layout params change but before the next layout, so the margin change
        // animates over 300ms.
        TransitionManager.beginDelayedTransition(view, autoTransition);
    }

    /**
     * 设置edittxt获取焦点与失去焦点
     *
     * @param isFouce 是否获取焦点
     */
    void setEditTextFocus(boolean isFouce) {
        if (isFouce) {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            mEtSearch.findFocus();
            KeyboardUtils.showSoftInput(mEtSearch);
        } else {
            mEtSearch.clearFocus();
            // Turning focusability off keeps the box from regaining focus by itself; the touch
            // listener turns it back on.
            mEtSearch.setFocusable(false);
            KeyboardUtils.hideSoftInput(mEtSearch);
        }
    }

    /**
     * 缓存数据，去重
     *
     * @param keyStr
     */
    void saveDB(String keyStr) {
        //保存到缓存
        SPUtils.getInstance().put("music_keywords", keyStr);
        //添加之前判断一下数据库内有没有重复名字的，有的话就删除旧的, 保持唯一
        List<MusicSearchHistory> historyList = DbUploadUtil.getInstance().queryMusicHistoryList();
        if (historyList.size() > 0 && !historyList.isEmpty()) {
            for (MusicSearchHistory musicSearchHistory : historyList) {
                // Every stored row with the same name is deleted, then the keyword is inserted
                // once, so history holds one copy as the newest insert; e.g. rows [a, b] and a
                // search for a leave [b, a].
                if (TextUtils.equals(keyStr, musicSearchHistory.getName())) {
                    DbUploadUtil.getInstance().deleteMusicKeyWords(keyStr);
                }
            }
        }
        DbUploadUtil.getInstance().insertMusicKeyWords(keyStr);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops playback whenever the screen is no longer visible.
        MediaPlayerUtils.getInstance().release();

    }

    @Override
    protected void onDestroy() {
        // The adapter is null until the first search. Earlier search adapters are released too.
        if (musicRecommendAdaper != null) {
            // Adapters are released before super.onDestroy, while the activity is still intact.
            musicRecommendAdaper.onDestroyDisposable();
        }
        for (MusicRecommendAdaper previousAdapter : previousSearchAdapters) {
            previousAdapter.onDestroyDisposable();
        }
        super.onDestroy();
        MyApplication.getInstance().finishActivity(mthis);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                //显示历史页
                setLayoutShow(true);
                //控制edittxt焦点
                setEditTextFocus(false);
                //暂停音乐
                MediaPlayerUtils.getInstance().release();
                break;
            case R.id.clear_history_tv:
                // Deletes every stored keyword and hides the history area.
                DbUploadUtil.getInstance().deleteMusicAll();
                mScrollView2.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 展示搜索结果
     *
     * @param keyStr
     */
    private void showSearchResultPage(String keyStr) {

        // Each search installs a new adapter; the previous one is parked in previousSearchAdapters
        // instead of being dropped, so its disposables can still be released in onDestroy.
        mRecyclerViewResult.setLayoutManager(new LinearLayoutManager(mthis));
        if (musicRecommendAdaper != null) {
            previousSearchAdapters.add(musicRecommendAdaper);
        }
        musicRecommendAdaper = new MusicRecommendAdaper(type);
        musicRecommendAdaper.setOnDownLoadFinishCallBack(this);
        mRecyclerViewResult.setAdapter(musicRecommendAdaper);

        //处理内部view
        mRecyclerViewResult.setVisibility(View.VISIBLE);
        mSearchResultTv.setVisibility(View.GONE);
        mScrollView1.setVisibility(View.GONE);
        mScrollView2.setVisibility(View.GONE);
        //search Load More
        getSearchLoadMore(keyStr);
        musicRecommendAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tells the adapter which row was tapped; playback and download are handled inside
                // the adapter, which reports back through onDownLoadFinish.
                musicRecommendAdaper.setPosition(position);
            }
        });
    }


    /**
     * 搜索加载更多数据
     *
     * @param keyStr
     */
    private void getSearchLoadMore(String keyStr) {
        Map<String, Object> map = new HashMap<>();
        map.put("words", keyStr);
        // The keyword and current offset are sent as the "words" and "offset" parameters.
        map.put("offset", offset);
        AppApiService.getInstance().searchMusic(map, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> response) {
                List<MusicRespone> list = response.getData();
                mSearchResultTv.setVisibility(View.GONE);
                mRecyclerViewResult.setVisibility(View.VISIBLE);
                // With offset above 0 results are appended; at 0 they replace the list. An empty
                // response at offset 0 shows the no-result text; an empty response at a later
                // offset changes nothing.
                if (list.size() > 0) {
                    if (offset > 0) {
                        musicRecommendAdaper.addData(list);
                    } else {
                        musicRecommendAdaper.setNewData(list);
                    }
                } else if (offset == 0) {
                    addEmptyView();
                }
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

    private void addEmptyView() {
        mSearchResultTv.setVisibility(View.VISIBLE);
        mRecyclerViewResult.setVisibility(View.GONE);
    }

    @Override
    public void onCloseListener(int position) {
        if (musicSearchHistories != null && musicSearchHistories.size() > 0) {
            // Position indexes the reversed list given to the adapter, so it matches the tapped
            // row; the row is deleted from the database by name.
            MusicSearchHistory musicSearchHistory = musicSearchHistories.get(position);
            DbUploadUtil.getInstance().deleteMusicKeyWords(musicSearchHistory.getName());
            musicSearchHistories.remove(position);
            searchMusicHistoryAdapter.setDataList(musicSearchHistories);
            // The list is reloaded and reversed again so it matches the database; when nothing
            // remains the history area and its clear button are hidden.
            musicSearchHistories = DbUploadUtil.getInstance().queryMusicHistoryList();
            Collections.reverse(musicSearchHistories);
            if (musicSearchHistories.size() == 0) {
                mScrollView2.setVisibility(View.GONE);
                mClearHistoryTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHistoryItemListener(int position) {
        if (musicSearchHistories != null && musicSearchHistories.size() > 0) {
            MusicSearchHistory musicSearchHistory = musicSearchHistories.get(position);
            //收起布局
            reduceLayout();
            saveDB(musicSearchHistory.getName());
            //控制edittxt焦点
            setEditTextFocus(false);
            //显示结果页
            mEtSearch.setText(musicSearchHistory.getName());
            showSearchResultPage(musicSearchHistory.getName());
        }
    }

    @Override
    public void onDownLoadFinish(String musicUrl, String imgUrl, String Name) {
        // MusicEvent takes name, image URL, then music URL, a different order from this callback's
        // parameters; finishAllActivity then closes every tracked activity, this one included.
        EventBus.getDefault().post(new MessageEvent("music_message", new MusicEvent(Name, imgUrl, musicUrl)));
        MyApplication.getInstance().finishAllActivity();
    }
}
