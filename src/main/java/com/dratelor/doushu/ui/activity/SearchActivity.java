/*
 * Shows a search home screen and a search history page that take turns on screen. The home screen
 * is a vlayout feed of a hot-search grid, a "see more" row and a recommended-video grid. loadData
 * fetches both lists from searchIndex and refills hotsBeanList and recommendsBeanList in place,
 * and the adapters were built on those lists. Focus on the search field swaps in the history page,
 * animates the search bar and rebuilds history rows from the database plus keyword chips from
 * hotsBeanList. Every way of picking a keyword (typed, history row, chip or grid item) first goes
 * through saveDB and then opens SearchResultActivity.
 */
package com.dratelor.doushu.ui.activity;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dratelor.db.DbUploadUtil;
import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.SearchHistory;
import com.dratelor.doushu.entity.response.SearchHomeResponse;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.ui.adapter.delegate.FollowCategoryAdapter;
import com.dratelor.doushu.ui.adapter.delegate.SearchHistoryAdapter;
import com.dratelor.doushu.ui.adapter.delegate.SearchHotAdapter;
import com.dratelor.doushu.ui.adapter.delegate.SearchHotMoreAdapter;
import com.dratelor.doushu.ui.adapter.delegate.SearchWonderfulAdapter;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GsonUtils;
import com.dratelor.doushu.widget.ClearEditText;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as its own listener for history-row close and click, hot-grid clicks and the "more" row, so
 * all of these callbacks read and change the shared fields below.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchHistoryAdapter.onCloseClickListener,
        SearchHotAdapter.onHotClickListener, SearchHistoryAdapter.onClickHistoryItemListener, SearchHotMoreAdapter.onTabClickListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mCustomRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.left_back)
    ImageButton mLeftBack;
    @BindView(R.id.chakan_more)
    TextView mChakanMore;
    @BindView(R.id.flex_layout_history)
    FlexboxLayout mFlexboxLayout;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.clear_history_tv)
    TextView mClearHistoryTv;
    @BindView(R.id.history_page)
    View mHistoryPage;
    @BindView(R.id.recycler_history)
    RecyclerView mRecyHistory;
    @BindView(R.id.top_head)
    RelativeLayout mtopHead;
    @BindView(R.id.iv_search)
    ImageView mSearch;
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    @BindView(R.id.ll_et)
    LinearLayout mLlLet;


    @BindView(R.id.underline)
    View mUnderLine;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Sections are drawn in the order they are added to this list in initAdapter.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private SearchHotAdapter searchHotAdapter;
    private SearchHotMoreAdapter searchHotMoreAdapter;
    private SearchWonderfulAdapter searchWonderfulAdapter;
    /**
     * Passed to searchHotAdapter at construction and also read by fillHistory to build chips;
     * onSuccess clears and refills it rather than replacing it.
     */
    private ArrayList<SearchHomeResponse.HotsBean> hotsBeanList;
    /**
     * Holds history in reversed database order; onCloseListener and onHistoryItemListener index
     * into it with adapter positions, so it must match what the history adapter shows.
     */
    private List<SearchHistory> searchHistories;
    private SearchHistoryAdapter searchHistoryAdapter;
    private ArrayList<VideoInfo> recommendsBeanList;
    private FollowCategoryAdapter followCategoryAdapter;
    /**
     * Scratch holder for mRecyHistory's params, reused by the click and history handlers; initView
     * declares a local of the same name that hides it.
     */
    private LinearLayout.LayoutParams layoutParams;

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        // The load service wraps the refresh layout, and both loadData callbacks switch it to its
        // success state.
        return mCustomRefresh;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(false, 0.3f).init();
    }

    @Override
    protected void initView() {
        super.initView();

        // Pushes the header down by the status-bar height so it sits below the immersive status
        // bar; the margin grows by that amount on each call.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mtopHead.getLayoutParams();
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(mthis);
        mtopHead.setLayoutParams(layoutParams);

        layoutManager = new VirtualLayoutManager(mthis);
        recyclerView.setLayoutManager(layoutManager);
        // One pool is shared by the whole feed, and view type 0 may keep up to 50 recycled views
        // so the grids can scroll without re-inflating.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(pool);
        pool.setMaxRecycledViews(0, 50);
        // Passing true lets sub-adapters that return the same item type share view types in the
        // vlayout DelegateAdapter.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        initAdapter();
        // The sections only appear once loadData succeeds and calls setAdapters; until then the
        // adapter has no sub-adapters.
        recyclerView.setAdapter(delegateAdapter);


        //搜索历史列表
        mRecyHistory.setLayoutManager(new LinearLayoutManager(mthis));
        searchHistoryAdapter = new SearchHistoryAdapter();
        searchHistoryAdapter.setOnCloseClickListener(this);
        searchHistoryAdapter.setOnClickHistoryItemListener(this);
        mRecyHistory.setAdapter(searchHistoryAdapter);
    }


    /**
     * Must run before any loadData success, since onSuccess notifies and toggles the adapters
     * created here.
     */
    private void initAdapter() {


        adapters = new LinkedList<>();
        hotsBeanList = new ArrayList<>();
        recommendsBeanList = new ArrayList<>();


        followCategoryAdapter = new FollowCategoryAdapter(mthis, new LinearLayoutHelper(), "3");
        adapters.add(followCategoryAdapter);
        //热门搜索主播列表
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        // The side margins are converted from 13dp, but the gaps below pass 8 as raw pixels.
        gridLayoutHelper.setMargin(DensityUtil.dip2px(mthis, 13), 0, DensityUtil.dip2px(mthis, 13), 0);
        gridLayoutHelper.setVGap(8);
        gridLayoutHelper.setHGap(8);
        gridLayoutHelper.setBgColor(getResources().getColor(R.color.background_pager_color));
        searchHotAdapter = new SearchHotAdapter(mthis, gridLayoutHelper, hotsBeanList);
        searchHotAdapter.setOnHotClickListener(this);
        adapters.add(searchHotAdapter);
        //查看更热搜榜更多
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        searchHotMoreAdapter = new SearchHotMoreAdapter(mthis, linearLayoutHelper, "查看更多热搜榜单", "hotsearch", 4);
        // Any tap on this row reaches onTabClick, which opens HotSearchActivity.
        searchHotMoreAdapter.setOnTabClickListener(this::onTabClick);
        adapters.add(searchHotMoreAdapter);

        //精彩推荐tab
        FollowCategoryAdapter followTabAdapter = new FollowCategoryAdapter(mthis, new LinearLayoutHelper(), "4");
        adapters.add(followTabAdapter);
        //精彩推荐列表
        GridLayoutHelper gridLayoutHelper2 = new GridLayoutHelper(2);
        // Uses padding rather than margin, with 13dp on each side and 20 raw pixels at the bottom.
        gridLayoutHelper2.setPadding(DensityUtil.dip2px(mthis, 13), 0, DensityUtil.dip2px(mthis, 13), 20);
        gridLayoutHelper2.setVGap(8);
        gridLayoutHelper2.setHGap(8);
        gridLayoutHelper2.setBgColor(getResources().getColor(R.color.background_pager_color));
        searchWonderfulAdapter = new SearchWonderfulAdapter(mthis, gridLayoutHelper2, recommendsBeanList);
        adapters.add(searchWonderfulAdapter);

    }

    @Override
    protected void initData() {
        super.initData();

        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();


        // Only pull-to-refresh reloads; load-more is left empty, so the feed is never paged.
        mCustomRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });

        mLeftBack.setOnClickListener(view -> {
            // finishAfterTransition exists from API 21, which is the first level above KITKAT.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                finishAfterTransition();//共享动画退出，没有共享元素时同finish
            } else {
                finish();
            }
        });

        // Gaining focus switches to the history page and widens the bar. Losing focus clears the
        // text and restores the feed, and clearFocus in setEditTextFocus(false) fires this branch
        // too.
        mEtSearch.setOnFocusChangeListener((view, b) -> {
            if (b) {
                setLayoutShow(false);
                expandLayout();
                fillHistory();
            } else {
                mEtSearch.setText("");
                setLayoutShow(true);
                reduceLayout();
            }
        });
        // Makes the field focusable again because setEditTextFocus(false) turns focusability off.
        // Returning false lets the EditText still handle the touch itself.
        mEtSearch.setOnTouchListener((view, motionEvent) -> {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            return false;
        });

        // Only the IME search action is consumed. Empty or whitespace-only input shows a toast and
        // stays on the page; otherwise the keyword is saved and results open.
        mEtSearch.setOnEditorActionListener((view, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                setEditTextFocus(true);

                String realKeywords = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(realKeywords)) {
                    ToastUtils.showShort("请输入内容再搜索！");
                } else {
                    saveDB(realKeywords);
                    skipActivity();
                }


                return true;
            }
            return false;
        });
        mTvCancel.setOnClickListener(this);
        mClearHistoryTv.setOnClickListener(this);
        mChakanMore.setOnClickListener(this);

    }

    /**
     * Re-reads history from the database each time, so rows deleted or added elsewhere show up on
     * the next focus.
     */
    private void fillHistory() {
        searchHistories = DbUploadUtil.getInstance().queryHistoryList();
        Collections.reverse(searchHistories);
        if (searchHistories.size() > 0 && !searchHistories.isEmpty()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
            // Sizes the list by count. One row gets 44dp, and two rows get 22*2+22*2 = 88dp. Three
            // or more keep the current height, which is 88dp after cancel or a row click and
            // MATCH_PARENT after expansion, and the label switches to the expand prompt.
            if (searchHistories.size() == 1) {
                layoutParams.height = DimensUtil.dp2px(mthis, 44);
                mClearHistoryTv.setText("清除全部历史记录");
            } else if (searchHistories.size() == 2) {
                layoutParams.height = DimensUtil.dp2px(mthis, (22 * 2 + 22 * 2));
                mClearHistoryTv.setText("清除全部历史记录");
            } else {
                mClearHistoryTv.setText("全部搜索记录");
            }
            mRecyHistory.setLayoutParams(layoutParams);
            mRecyHistory.setVisibility(View.VISIBLE);
            mClearHistoryTv.setVisibility(View.VISIBLE);
            mUnderLine.setVisibility(View.VISIBLE);
            searchHistoryAdapter.setDataList(searchHistories);
        } else {
            mRecyHistory.setVisibility(View.GONE);
            mClearHistoryTv.setVisibility(View.GONE);
            mUnderLine.setVisibility(View.GONE);
        }

        // Chips are rebuilt from the latest hot list; removeAllViews stops repeated focus from
        // stacking duplicates. When the list is empty, the existing chips are left as they are.
        if (hotsBeanList.size() > 0) {
            mFlexboxLayout.removeAllViews();
            for (final SearchHomeResponse.HotsBean item : hotsBeanList) {
                View inflate = LayoutInflater.from(mthis).inflate(R.layout.hotkeywords_item, null);
                TextView tvLabel = inflate.findViewById(R.id.tv_label);
                String badge = item.getBadge();
                // A badge of "new" or "hot" adds a right-hand icon; any other value leaves the
                // freshly inflated label plain.
                if (TextUtils.equals("new", badge)) {
                    tvLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.new_icon, 0);
                } else if (TextUtils.equals("hot", badge)) {
                    tvLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.hot_icon, 0);
                }
                tvLabel.setText(item.getTitle());
                // Chips are shown on the history page, so they use clickItemSkipPage, which later
                // switches back to the feed.
                tvLabel.setOnClickListener(view -> {
                    saveDB(item.getTitle());
                    clickItemSkipPage();
                });
                mFlexboxLayout.addView(inflate);
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        AppApiService mApiService = AppApiService.getInstance();
        // Any disposable is handed to addCompositeDisposable so the request is tied to the
        // activity's disposal.
        mApiService.searchIndex(null, new NetObserver<BaseResponse<SearchHomeResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<SearchHomeResponse> response) {
                // Reads getData without a null check, so a success response must carry data.
                SearchHomeResponse searchHomeResponse = response.getData();
                List<SearchHomeResponse.HotsBean> hotsBeans = searchHomeResponse.getHots();

                mCustomRefresh.finishRefresh();

                // Both lists are cleared before refilling, so a refresh replaces the feed instead
                // of appending to it.
                hotsBeanList.clear();
                recommendsBeanList.clear();
                loadService.showSuccess();
                if (hotsBeans != null && hotsBeans.size() > 0) {
                    hotsBeanList.addAll(hotsBeans);
                    // The hot list is also cached as JSON under the "hotsBeanList" key.
                    SPUtils.getInstance().put("hotsBeanList", GsonUtils.getInsatance().beanToJson(hotsBeanList));
                    searchHotAdapter.notifyDataSetChanged();
                    // The hot header and "more" row are shown only when there is at least one hot
                    // entry; with none, both are hidden.
                    searchHotMoreAdapter.setVisible(true);
                    followCategoryAdapter.setVisible(true);

                } else {
                    searchHotMoreAdapter.setVisible(false);
                    followCategoryAdapter.setVisible(false);
                }
                searchHotMoreAdapter.notifyDataSetChanged();
                followCategoryAdapter.notifyDataSetChanged();
                List<VideoInfo> recommendsBeans = searchHomeResponse.getRecommends();

                if (recommendsBeans != null && recommendsBeans.size() > 0) {
                    recommendsBeanList.addAll(recommendsBeans);
                    searchWonderfulAdapter.notifyDataSetChanged();
                }

                // Called on every success; the sub-adapter list is the same one built in
                // initAdapter.
                delegateAdapter.setAdapters(adapters);
            }

            @Override
            public void onError(int code, String msg) {
                // Marks the refresh as failed but still puts the load service in its success
                // state, then shows the server message.
                mCustomRefresh.finishRefresh(false);
                loadService.showSuccess();
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Stores the keyword under "keywords", then deletes any history row with the same name before
     * inserting it. Example: with history a, b, saving "a" deletes a and inserts it again, so each
     * name is kept once.
     */
    void saveDB(String keywords) {
        SPUtils.getInstance().put("keywords", keywords);

        List<SearchHistory> searchHistories = DbUploadUtil.getInstance().queryHistoryList();
        if (searchHistories.size() > 0 && !searchHistories.isEmpty()) {
            for (SearchHistory item : searchHistories) {
                if (TextUtils.equals(keywords, item.getName())) {
                    DbUploadUtil.getInstance().deleteKeyWords(keywords);
                }
            }
        }
        DbUploadUtil.getInstance().insertKeyWords(keywords);
    }

    /**
     * true shows the feed with the back button; false shows the history page with the cancel
     * button.
     */
    void setLayoutShow(boolean visibility) {
        if (visibility) { //显示内容

            mLeftBack.setVisibility(View.VISIBLE);

            mTvCancel.setVisibility(View.GONE);
            mHistoryPage.setVisibility(View.GONE);
            mCustomRefresh.setVisibility(View.VISIBLE);
        } else {//隐藏内容
            mLeftBack.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.VISIBLE);
            mHistoryPage.setVisibility(View.VISIBLE);
            mCustomRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * The 60dp right margin leaves room for the cancel button. The icon sits 23dp from the parent,
     * which is 8dp inside the 15dp left edge of the box.
     */
    void expandLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis, 60), 0);
        mLlLet.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mSearch.getLayoutParams();
        layoutParams2.width = DensityUtil.dip2px(mthis, 12);
        layoutParams2.leftMargin = DensityUtil.dip2px(mthis, 23);
        mSearch.setLayoutParams(layoutParams2);

        // Called after the new params are set but before the next layout pass, so the current
        // bounds act as the start of the 300 ms animation.
        beginDelayedTransition(mLlLet);

    }

    /**
     * The 45dp left margin clears the back button. The icon moves to 55dp, which is 10dp inside
     * the box edge.
     */
    void reduceLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 45), 0, DensityUtil.dip2px(mthis, 16), 0);
        mLlLet.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mSearch.getLayoutParams();
        layoutParams2.width = DensityUtil.dip2px(mthis, 12);
        layoutParams2.leftMargin = DensityUtil.dip2px(mthis, 55);
        mSearch.setLayoutParams(layoutParams2);

        beginDelayedTransition(mLlLet);
    }


    void beginDelayedTransition(ViewGroup view) {
        AutoTransition transition = new AutoTransition();
        transition.setDuration(300);
        TransitionManager.beginDelayedTransition(view, transition);
    }

    /**
     * Turning focus off also makes the field unfocusable, so it stays unfocused until the touch
     * listener enables it again.
     */
    void setEditTextFocus(boolean isFocus) {
        if (isFocus) {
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
     * Passes no extras; the keyword was stored under "keywords" by saveDB just before each call.
     */
    void skipActivity() {
        gotoActivity(SearchResultActivity.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Restores the feed and resets history to the collapsed 88dp height with the expand
            // label, so the next focus starts collapsed.
            case R.id.tv_cancel:
                setLayoutShow(true);
                setEditTextFocus(false);
                layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
                layoutParams.height = DimensUtil.dp2px(mthis, (22 * 2 + 22 * 2));
                mRecyHistory.setLayoutParams(layoutParams);
                mClearHistoryTv.setText("全部搜索记录");
                break;
            case R.id.clear_history_tv:
                // The label doubles as a two-state button. Example: with five rows, the first tap
                // expands the list to full height and turns the label into "clear all", and a
                // second tap deletes all history and hides the section.
                if (TextUtils.equals(mClearHistoryTv.getText().toString(), "全部搜索记录")) {
                    layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mRecyHistory.setLayoutParams(layoutParams);
                    mClearHistoryTv.setText("清除全部历史记录");
                    KeyboardUtils.hideSoftInput(mEtSearch);
                } else {
                    DbUploadUtil.getInstance().deleteAll();
                    mRecyHistory.setVisibility(View.GONE);
                    mClearHistoryTv.setVisibility(View.GONE);
                    mUnderLine.setVisibility(View.GONE);
                }


                break;
            case R.id.chakan_more:
                gotoActivity(HotSearchActivity.class);
                break;
        }
    }

    /**
     * position must be a valid index into searchHistories. The row is deleted from the database by
     * name and removed locally. The list is then re-read and reversed so it again mirrors the
     * database.
     */
    @Override
    public void onCloseListener(int position) {
        if (searchHistories != null && searchHistories.size() > 0) {
            SearchHistory searchHistory = searchHistories.get(position);
            DbUploadUtil.getInstance().deleteKeyWords(searchHistory.getName());
            searchHistories.remove(position);
            searchHistoryAdapter.setDataList(searchHistories);
            searchHistories = DbUploadUtil.getInstance().queryHistoryList();
            Collections.reverse(searchHistories);

            // An empty list hides the section, and the else branch below still sets its height and
            // label.
            if (searchHistories.size() == 0) {
                mRecyHistory.setVisibility(View.GONE);
                mClearHistoryTv.setVisibility(View.GONE);
                mUnderLine.setVisibility(View.GONE);
            }
            // Same sizing rules as fillHistory, except three or more rows also reset to 88dp.
            // Example: deleting one of three rows leaves two, so the height is 88dp with the clear
            // label.
            if (searchHistories.size() == 1) {
                layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
                layoutParams.height = DimensUtil.dp2px(mthis, 44);
                mRecyHistory.setLayoutParams(layoutParams);
                mClearHistoryTv.setText("清除全部历史记录");
            } else if (searchHistories.size() == 2) {
                layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
                layoutParams.height = DimensUtil.dp2px(mthis, (22 * 2 + 22 * 2));
                mRecyHistory.setLayoutParams(layoutParams);
                mClearHistoryTv.setText("清除全部历史记录");
            } else {
                layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
                layoutParams.height = DimensUtil.dp2px(mthis, (22 * 2 + 22 * 2));
                mRecyHistory.setLayoutParams(layoutParams);
                mClearHistoryTv.setText("全部搜索记录");
            }

        }
    }

    /**
     * Re-saving moves the tapped keyword to the newest insert before results open.
     */
    @Override
    public void onHistoryItemListener(int position) {
        if (searchHistories != null && searchHistories.size() > 0) {
            SearchHistory searchHistory = searchHistories.get(position);
            saveDB(searchHistory.getName());
            clickItemSkipPage();
        }
    }

    /**
     * Hot-grid items live in the feed, which is only visible when the history page is closed, so
     * no delayed reset is needed.
     */
    @Override
    public void onClickHotSearchListener(TextView tag, String name) {
        saveDB(name);
        skipActivity();
    }

    private void clickItemSkipPage() {
        skipActivity();
        // One second after results open, puts this screen back in feed mode with focus dropped and
        // history collapsed to 88dp.
        new Handler().postDelayed(() -> {
            setLayoutShow(true);
            setEditTextFocus(false);
            layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
            layoutParams.height = DimensUtil.dp2px(mthis, (22 * 2 + 22 * 2));
            mRecyHistory.setLayoutParams(layoutParams);
            mClearHistoryTv.setText("全部搜索记录");
        }, 1000);
    }

    /**
     * Every position opens the same screen; the position is not used.
     */
    @Override
    public void onTabClick(int position) {
        gotoActivity(HotSearchActivity.class);
    }


}
