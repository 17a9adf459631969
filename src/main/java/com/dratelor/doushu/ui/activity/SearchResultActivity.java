/*
 * Search screen that switches between two modes: a results mode with the back button, tabs and a
 * ViewPager of four search fragments, and an editing mode with cancel text, a history list and
 * hot-keyword chips. The search field's focus drives the switch between them. Every search,
 * whether typed, picked from history or tapped as a hot keyword, goes through saveDB to store the
 * keyword. startSeachKeywords then posts a SearchEvent carrying the current type, which
 * onPageSelected and SearchFocusPageEvent keep up to date. History rows come from DbUploadUtil and
 * are reversed for display, and adapter callbacks index that reversed list by position. The
 * clear-history label text doubles as state: it decides between expanding the list and deleting
 * all history.
 */
package com.dratelor.doushu.ui.activity;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dratelor.db.DbUploadUtil;
import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.SearchHistory;
import com.dratelor.doushu.entity.response.SearchHomeResponse;
import com.dratelor.doushu.event.SearchEvent;
import com.dratelor.doushu.event.SearchFocusPageEvent;
import com.dratelor.doushu.ui.adapter.TabPagerAdapter;
import com.dratelor.doushu.ui.adapter.delegate.SearchHistoryAdapter;
import com.dratelor.doushu.ui.adapter.delegate.SearchHotAdapter;
import com.dratelor.doushu.ui.fragment.AllSearchFragment;
import com.dratelor.doushu.ui.fragment.LiveSearchFragment;
import com.dratelor.doushu.ui.fragment.UserSearchFragment;
import com.dratelor.doushu.ui.fragment.VideoSearchFragment;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.star.baselibrary.interf.IEventBus;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchResultActivity extends BaseActivity implements TabPagerAdapter.TabPagerListener, View.OnClickListener, SearchHistoryAdapter.onCloseClickListener,
        SearchHotAdapter.onHotClickListener, SearchHistoryAdapter.onClickHistoryItemListener , IEventBus {

    @BindView(R.id.top_head)
    RelativeLayout mtopHead;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.ll_et)
    LinearLayout mLlLet;
    @BindView(R.id.left_back)
    ImageButton mLeftBack;
    @BindView(R.id.history_page)
    View mHistoryPage;
    @BindView(R.id.recycler_history)
    RecyclerView mRecyHistory;
    @BindView(R.id.clear_history_tv)
    TextView mClearHistoryTv;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.iv_search)
    ImageView mSearch;
    @BindView(R.id.underline)
    View mUnderLine;
    @BindView(R.id.flex_layout_history)
    FlexboxLayout mFlexboxLayout;
    @BindView(R.id.chakan_more)
    TextView mChakanMore;

    /**
     * Holds the rows in the order the history adapter shows them, which is the query result
     * reversed. onCloseListener and onHistoryItemListener index it by adapter position, so every
     * reload must reverse it again.
     */
    private List<SearchHistory> searchHistories;
    //TabPager 适配器
    private TabPagerAdapter tabPagerAdapter;
    //搜索历史列表 适配器
    private SearchHistoryAdapter searchHistoryAdapter;

    /**
     * Shared by onCloseListener and clickItemSkipPage; initView and fillHistory use local
     * variables of the same name instead.
     */
    private LinearLayout.LayoutParams layoutParams;

    /**
     * Search category sent with each SearchEvent: "all", "film", "user" or "live". onPageSelected
     * sets it, history, chip and hot-keyword searches reset it to "all", and a
     * SearchFocusPageEvent overwrites it.
     */
    private String type = "all";

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_search_result;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarDarkFont(false, 0.3f)
                .init();
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Hot keywords parsed from the JSON stored under "hotsBeanList". It stays null when nothing is
     * stored, and fillHistory then adds no chips.
     */
    private ArrayList<SearchHomeResponse.HotsBean> hotsBeanList;

    @Override
    protected void initView() {
        super.initView();

        String hotsBeanjson = SPUtils.getInstance().getString("hotsBeanList");
        if (!hotsBeanjson.isEmpty()) {
            hotsBeanList = (ArrayList<SearchHomeResponse.HotsBean>) GsonUtils.getInsatance().jsonToList(hotsBeanjson, SearchHomeResponse.HotsBean.class);
        }

        // The keyword last saved by saveDB prefills the field when the screen opens.
        String  keywords = SPUtils.getInstance().getString("keywords");
        mEtSearch.setText(keywords);


        // Pushes the header below the status bar by adding its height to the top margin. The value
        // is added to, not assigned, so running this twice on the same view would double the
        // offset.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mtopHead.getLayoutParams();
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(mthis);
        mtopHead.setLayoutParams(layoutParams);

        String[] strings = getResources().getStringArray(R.array.search_item);
        // Tab titles come from the search_item array, and the array length sets the page count
        // that getFragment is asked to fill.
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), strings.length, Arrays.asList(strings));
        tabPagerAdapter.setListener(this);
        mViewPager.setAdapter(tabPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mRecyHistory.setLayoutManager(new LinearLayoutManager(mthis));


        // The activity handles both the close and the click callbacks of the history rows; the
        // positions they pass index searchHistories.
        searchHistoryAdapter = new SearchHistoryAdapter();
        searchHistoryAdapter.setOnCloseClickListener(this);
        searchHistoryAdapter.setOnClickHistoryItemListener(this);
        mRecyHistory.setAdapter(searchHistoryAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // On releases above KitKat, finishAfterTransition plays any return transition set for the
        // activity; older releases simply finish.
        mLeftBack.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                finishAfterTransition();
            } else {
                finish();
            }
        });

        // Gaining focus opens editing mode and reloads the history and hot chips. Losing focus
        // clears the text and returns to results mode. Because of that clear, every search path
        // drops focus before writing the keyword into the field.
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

        // setEditTextFocus(false) leaves the field unfocusable, so a touch makes it focusable
        // again and requests focus, which fires the focus listener. Returning false lets the
        // EditText still handle the touch itself.
        mEtSearch.setOnTouchListener((view, motionEvent) -> {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            return false;
        });

        // Only the IME search action is consumed; other actions return false and get default
        // handling. Blank input (after trim) only shows a toast and leaves both the mode and the
        // field as they are.
        mEtSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            switch (i) {
                case EditorInfo.IME_ACTION_SEARCH:
                    setEditTextFocus(true);
                    String keyString = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyString)) {
                        ToastUtils.showShort("请输入内容再搜索！");
                    } else {
                        saveDB(keyString);
                        mHistoryPage.setVisibility(View.GONE);
                        mLeftBack.setVisibility(View.VISIBLE);
                        mTvCancel.setVisibility(View.GONE);
                        mTabLayout.setVisibility(View.VISIBLE);
                        mViewPager.setVisibility(View.VISIBLE);
                        reduceLayout();
                        // This must come before setText. Dropping focus fires the focus-loss
                        // branch, which clears the text, so the keyword is written back
                        // afterwards, and startSeachKeywords would post nothing on an empty field.
                        setEditTextFocus(false);
                        mEtSearch.setText(keyString);
                        startSeachKeywords();
                    }
                    return true;
            }
            return false;
        });

        mTvCancel.setOnClickListener(this);
        mClearHistoryTv.setOnClickListener(this);
        mChakanMore.setOnClickListener(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // Maps the tab position to the type sent with the next search and to the field's hint,
            // e.g. position 2 sets "user". A position outside 0 to 3 leaves type unchanged and
            // sets an empty hint.
            @Override
            public void onPageSelected(int i) {
                String str = "";
                switch (i) {
                    case 0:
                        type = "all";
                        str = "综合搜索";
                        break;
                    case 1:
                        type = "film";
                        str = "搜索视频";
                        break;
                    case 2:
                        type = "user";
                        str = "搜索用户";
                        break;
                    case 3:
                        type = "live";
                        str = "搜索直播";
                        break;
                }
                mEtSearch.setHint(str);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public Fragment getFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = AllSearchFragment.newInstance();
                break;
            case 1:
                fragment = VideoSearchFragment.newInstance();
                break;
            case 2:
                fragment = UserSearchFragment.newInstance();
                break;
            default:
                fragment = LiveSearchFragment.newInstance();
                break;
        }
        return fragment;
    }

    /**
     * Posts nothing when the field is empty, so callers set the text first. The event carries only
     * type; the keyword itself has already been stored under "keywords" by saveDB.
     */
    private void startSeachKeywords() {
        if (!TextUtils.isEmpty(mEtSearch.getText().toString())) {
            EventBus.getDefault().post(new SearchEvent(type));
        }
    }

    /**
     * Stores the keyword as the latest one. It then deletes any existing history row with the same
     * name before inserting it, so a repeated keyword ends up as a single freshly inserted row.
     */
    void saveDB(String keyStr) {
        SPUtils.getInstance().put("keywords", keyStr);

        List<SearchHistory> searchLists = DbUploadUtil.getInstance().queryHistoryList();
        if (searchLists.size() > 0 && !searchLists.isEmpty()) {
            for (SearchHistory bean : searchLists) {
                if (TextUtils.equals(keyStr, bean.getName())) {
                    DbUploadUtil.getInstance().deleteKeyWords(keyStr);
                }
            }
        }
        DbUploadUtil.getInstance().insertKeyWords(keyStr);
    }

    /**
     * Runs on each focus gain: rebuilds the history section from the database and the hot-keyword
     * chips from hotsBeanList.
     */
    private void fillHistory() {
        searchHistories = DbUploadUtil.getInstance().queryHistoryList();
        if (searchHistories != null) {
            // Reverses in place the list that was just queried; onCloseListener reverses its
            // re-query the same way, so adapter positions match.
            Collections.reverse(searchHistories);
            if (searchHistories.size() > 0 && !searchHistories.isEmpty()) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
                // Heights use 44dp per row: one entry gives 44dp and two give 88dp, with the label
                // offering to clear. With three or more, the height keeps its current value and
                // the label offers to expand. For example, five entries after a cancel stay in the
                // 88dp box that tv_cancel set.
                if (searchHistories.size() == 1) {
                    layoutParams.height = DimensUtil.dp2px(mthis, 44f);
                    mClearHistoryTv.setText("清除全部历史记录");
                } else if (searchHistories.size() == 2) {
                    layoutParams.height = DimensUtil.dp2px(mthis, 88f);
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
        }


        if (hotsBeanList != null && hotsBeanList.size() > 0) {
            // Old chips are removed first, so repeated focus gains do not stack duplicates.
            mFlexboxLayout.removeAllViews();

            // Inside the loop, hotsBeanList names a single bean, so each click lambda captures its
            // own entry.
            for (SearchHomeResponse.HotsBean hotsBeanList : hotsBeanList) {
                // Inflated without a parent, so the item root's XML layout params are not applied
                // and FlexboxLayout supplies default params in addView.
                View view = LayoutInflater.from(mthis).inflate(R.layout.hotkeywords_item, null);
                TextView textView = view.findViewById(R.id.tv_label);

                // The right-hand drawable depends only on whether the badge equals "hot"; any
                // other badge, null included, takes the other icon.
                if (TextUtils.equals("hot", hotsBeanList.getBadge())) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.new_icon, 0);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.hot_icon, 0);
                }

                textView.setText(hotsBeanList.getTitle());
                // Follows the IME search sequence but forces type "all" and selects the first tab.
                // setEditTextFocus(false) again precedes setText, so the focus-loss clear cannot
                // wipe the keyword.
                textView.setOnClickListener(v -> {
                    saveDB(hotsBeanList.getTitle());
                    type = "all";
                    mHistoryPage.setVisibility(View.GONE);
                    mLeftBack.setVisibility(View.VISIBLE);
                    mTvCancel.setVisibility(View.GONE);
                    mTabLayout.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.VISIBLE);
                    reduceLayout();
                    setEditTextFocus(false);
                    mEtSearch.setText(hotsBeanList.getTitle());
                    mTabLayout.getTabAt(0).select();
                    startSeachKeywords();
                });
                mFlexboxLayout.addView(view);
            }
        }
    }

    /**
     * Editing-mode geometry: 15dp left and 60dp right margins on the search box, with the icon
     * 23dp in. reduceLayout switches back to 45dp and 16dp with the icon 55dp in. Both then
     * animate the change.
     */
    void expandLayout() {
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        linearParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        linearParams.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis, 60), 0);
        mLlLet.setLayoutParams(linearParams);

        RelativeLayout.LayoutParams linearParams2 = (RelativeLayout.LayoutParams) mSearch.getLayoutParams();
        linearParams2.width = DensityUtil.dip2px(mthis, 12);
        linearParams2.leftMargin = DensityUtil.dip2px(mthis, 23);
        mSearch.setLayoutParams(linearParams2);
        beginDelayedTransition(mLlLet);
    }

    void reduceLayout() {
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        linearParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        linearParams.setMargins(DensityUtil.dip2px(mthis, 45), 0, DensityUtil.dip2px(mthis, 16), 0);
        mLlLet.setLayoutParams(linearParams);

        RelativeLayout.LayoutParams linearParams2 = (RelativeLayout.LayoutParams) mSearch.getLayoutParams();
        linearParams2.width = DensityUtil.dip2px(mthis, 12);
        linearParams2.leftMargin = DensityUtil.dip2px(mthis, 55);
        mSearch.setLayoutParams(linearParams2);
        beginDelayedTransition(mLlLet);
    }

    /**
     * Animates the pending layout change under view for 300ms. It works after the params are set
     * because they only take effect at the next layout pass.
     */
    void beginDelayedTransition(ViewGroup view) {
        AutoTransition autoTransition = new AutoTransition();
        autoTransition.setDuration(300);
        TransitionManager.beginDelayedTransition(view, autoTransition);
    }

    /**
     * Passing true focuses the field and shows the keyboard. Passing false makes the field
     * unfocusable, which also takes focus away and fires the focus listener, and then hides the
     * keyboard.
     */
    void setEditTextFocus(boolean isFocus) {
        if (isFocus) {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            mEtSearch.findFocus();
            KeyboardUtils.showSoftInput(mEtSearch);
        } else {
            mEtSearch.setFocusable(false);
            KeyboardUtils.hideSoftInput(mEtSearch);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id. The clear_history_tv label is compared by exact text, so it
        // must match the strings written in fillHistory, onCloseListener, tv_cancel and
        // clickItemSkipPage.
        switch (view.getId()) {
            case R.id.chakan_more://查看更多热门搜索
                gotoActivity(HotSearchActivity.class);
                break;

            case R.id.tv_cancel://取消编辑
                // Dropping focus here also runs the focus-loss branch, which clears the text and
                // narrows the search box. The history box is then reset to 88dp with the expand
                // label for the next time it opens.
                setLayoutShow(true);
                setEditTextFocus(false);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
                linearParams.height = DimensUtil.dp2px(mthis, 88f);
                mRecyHistory.setLayoutParams(linearParams);
                mClearHistoryTv.setText("全部搜索记录");
                break;

            case R.id.clear_history_tv://展开全部或清空搜索记录
                // The label "全部搜索记录" means the list is collapsed: a tap expands it to full height
                // and switches the label. A tap on any other label deletes every history row from
                // the database and hides the history section.
                if (TextUtils.equals(mClearHistoryTv.getText().toString(), "全部搜索记录")) {
                    LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
                    linearParams2.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    mRecyHistory.setLayoutParams(linearParams2);
                    mClearHistoryTv.setText("清除全部历史记录");
                    KeyboardUtils.hideSoftInput(mEtSearch);
                } else {
                    DbUploadUtil.getInstance().deleteAll();
                    mRecyHistory.setVisibility(View.GONE);
                    mClearHistoryTv.setVisibility(View.GONE);
                    mUnderLine.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onCloseListener(int position) {//删除历史记录
        if (searchHistories != null && searchHistories.size() > 0) {
            SearchHistory searchHistory = searchHistories.get(position);
            DbUploadUtil.getInstance().deleteKeyWords(searchHistory.getName());
            searchHistories.remove(position);
            searchHistoryAdapter.setDataList(searchHistories);
            searchHistories = DbUploadUtil.getInstance().queryHistoryList();
            // keep the same order as the displayed list
            Collections.reverse(searchHistories);
            if (searchHistories.size() == 0) {
                mRecyHistory.setVisibility(View.GONE);
                mClearHistoryTv.setVisibility(View.GONE);
                mUnderLine.setVisibility(View.GONE);
            }

            if (searchHistories.size() == 1) {
                layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
                layoutParams.height = DimensUtil.dp2px(mthis, 44f);
                mRecyHistory.setLayoutParams(layoutParams);
                mClearHistoryTv.setText("清除全部历史记录");
            } else if (searchHistories.size() == 2) {
                layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
                layoutParams.height = DimensUtil.dp2px(mthis, 88f);
                mRecyHistory.setLayoutParams(layoutParams);
                mClearHistoryTv.setText("清除全部历史记录");
            } else {
                layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
                layoutParams.height = DimensUtil.dp2px(mthis, 88f);
                mRecyHistory.setLayoutParams(layoutParams);
                mClearHistoryTv.setText("全部搜索记录");
            }
        }
    }

    @Override
    public void onClickHotSearchListener(TextView textView, String title) {
        mEtSearch.setText(title);
        saveDB(title);
        type = "all";
        startSeachKeywords();
    }

    @Override
    public void onHistoryItemListener(int position) {
        if (searchHistories != null && searchHistories.size() > 0) {
            SearchHistory searchHistory = searchHistories.get(position);
            saveDB(searchHistory.getName());
            type = "all";
            mHistoryPage.setVisibility(View.GONE);
            mLeftBack.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            reduceLayout();
            setEditTextFocus(false);
            mEtSearch.setText(searchHistory.getName());
            mTabLayout.getTabAt(0).select();
            startSeachKeywords();
        }
    }

    /**
     * After 1000ms on a Handler bound to the calling thread's looper, this returns to results mode
     * and collapses the history box to 88dp with the expand label.
     */
    private void clickItemSkipPage() {
        new Handler().postDelayed(() -> {
            setLayoutShow(true);
            setEditTextFocus(false);
            layoutParams = (LinearLayout.LayoutParams) mRecyHistory.getLayoutParams();
            layoutParams.height = DimensUtil.dp2px(mthis, 88f);
            mRecyHistory.setLayoutParams(layoutParams);
            mClearHistoryTv.setText("全部搜索记录");
        }, 1000);
    }

    void setLayoutShow(boolean isShow) {
        // true shows results mode (back button, tabs, pager) and false shows editing mode (cancel
        // text, history page). Each call hides the other set.
        if (isShow) {
            mLeftBack.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.GONE);
            mHistoryPage.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
        } else {
            mLeftBack.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.VISIBLE);
            mHistoryPage.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(SearchFocusPageEvent event) {
        if (event != null) {
            type = event.getType();
        }
    }
}
