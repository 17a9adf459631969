/*
 * Lists the audio files that MediaStore reports on external storage, lets the user tick songs,
 * search them by keyword with a saved history, and saves the ticked songs into the local
 * music-list database. initData waits 500 ms and then calls getMusic. A worker thread walks the
 * cursor, and each SongBean is added to arrayList on the main thread through handler, which also
 * drives a progress dialog. A keyboard search saves the keyword, filters arrayList into searchdata
 * and shows a second adapter over it. Whether searchdata is empty decides if select-all and send
 * act on the search results or on the full list. isSacn is cleared when the dialog is closed,
 * which stops the scan.
 */
package com.dratelor.doushu.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.db.DbMusicListUtil;
import com.dratelor.db.DbUploadUtil;
import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.MusicList;
import com.dratelor.doushu.entity.response.MusicSearchHistory;
import com.dratelor.doushu.entity.response.SongBean;
import com.dratelor.doushu.ui.adapter.SelectLocationMusicAdapter;
import com.dratelor.doushu.ui.adapter.delegate.SearchMusicHistoryAdapter;
import com.dratelor.doushu.view.MusicNumDialog;
import com.dratelor.doushu.widget.ClearEditText;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Receives three kinds of callback: clicks on the cancel and clear-history views, the close button
 * on a history row, and a click on a history row.
 */
public class LocationMusicActivity extends BaseActivity implements View.OnClickListener, SearchMusicHistoryAdapter.onCloseClickListener,
        SearchMusicHistoryAdapter.onClickHistoryItemListener {

    @BindView(R.id.et_search)
    ClearEditText etSearch;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.ll_et)
    LinearLayout llEt;

    @BindView(R.id.rc_music_list)
    RecyclerView rcMusicList;

    @BindView(R.id.tv_send)
    TextView tvSend;

    @BindView(R.id.ll_send)
    LinearLayout llSend;

    @BindView(R.id.cb_choose)
    CheckBox cbChoose;

    @BindView(R.id.recycler_history)
    RecyclerView recyclerHistory;
    @BindView(R.id.scrollView2)
    NestedScrollView scrollView2;
    private SearchMusicHistoryAdapter searchMusicHistoryAdapter;
    /**
     * Holds the history in the reverse of the query order, because fillHistory and onCloseListener
     * both reverse it, so adapter positions index this list directly.
     */
    private List<MusicSearchHistory> musicSearchHistories;
    @BindView(R.id.clear_history_tv)
    TextView clearHistoryTv;
    @BindView(R.id.history_page)
    LinearLayout historyPage;
    @BindView(R.id.refreshLayout_blacklist)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView_layout)
    RecyclerView mRecyclerViewResult;
    /**
     * Stays true while scanning is allowed. The dialog's close listener sets it false. The worker
     * checks it before each cursor row and stops, and handler only shows the dialog while it is
     * true.
     */
    private boolean isSacn = true;

    @Override
    protected View layoutLoadService() {
        // The refresh layout is the view handed to the base load service; message 2 in handler
        // calls showSuccess on that service.
        return mRefreshLayout;
    }


    /**
     * Full scan result, shared by reference with selectLocationMusicAdapter. It is only modified
     * on the main thread: the worker posts each add through handler.
     */
    private ArrayList<SongBean> arrayList = new ArrayList<>();
    private SelectLocationMusicAdapter selectLocationMusicAdapter;
    /**
     * Songs that match the current keyword. They are the same SongBean objects as in arrayList, so
     * ticking a search result also ticks that song in the full list.
     */
    private ArrayList<SongBean> searchdata = new ArrayList<>();
    private MusicNumDialog musicNumDialog;


    /**
     * Rebuilt on every search. cbChoose only touches it when searchdata is non-empty, which first
     * happens inside showSearchResultPage after it has been assigned.
     */
    private SelectLocationMusicAdapter musicRecommendAdaper;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;

    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;

    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.ll_no_have_music)
    LinearLayout llNoHaveMusic;

    @BindView(R.id.top_head)
    RelativeLayout topHead;

    @BindView(R.id.search_result_tv)
    TextView searchResultTv;

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        //获取本地音乐
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getMusic(LocationMusicActivity.this);
            }
        }, 500);
    }



    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_location_music;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("本地歌曲");
        tvBarRight.setVisibility(View.GONE);
        titleTxt.setTextColor(mthis.getResources().getColor(R.color.textColor12));
        titleTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mToolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.ic_back_music_list));


        // The adapter wraps arrayList itself, so songs added later appear after
        // notifyDataSetChanged without setting a new list.
        selectLocationMusicAdapter = new SelectLocationMusicAdapter(this, arrayList);
        rcMusicList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcMusicList.setAdapter(selectLocationMusicAdapter);

        recyclerHistory.setLayoutManager(new LinearLayoutManager(mthis));
        searchMusicHistoryAdapter = new SearchMusicHistoryAdapter();
        searchMusicHistoryAdapter.setOnCloseClickListener(this);
        searchMusicHistoryAdapter.setOnClickHistoryItemListener(this);
        recyclerHistory.setAdapter(searchMusicHistoryAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();

        selectLocationMusicAdapter.setOnClcikListener(new SelectLocationMusicAdapter.OnClcikListener() {
            @Override
            public void OnClick(int position) {
                // Flips the row, then counts the songs still unticked. The select-all box is
                // checked only when that count is zero. For example, with 3 songs of which 2 are
                // ticked, count is 1 and the box is unchecked.
                SongBean songBean = arrayList.get(position);
                songBean.setSelect(!songBean.isSelect);
                arrayList.set(position, songBean);
                selectLocationMusicAdapter.notifyDataSetChanged();
                int count = 0;
                for (int i = 0; i < arrayList.size(); i++) {
                    boolean isSelect = arrayList.get(i).isSelect;
                    if (!isSelect) {
                        count = count + 1;
                    }
                }
                if (count > 0) {
                    cbChoose.setChecked(false);
                } else {
                    cbChoose.setChecked(true);
                }
            }
        });

        cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when this runs, and its new state is copied to every
                // search result when there are any, otherwise to every song.
                if (searchdata.size() > 0) {
                    for (int i = 0; i < searchdata.size(); i++) {
                        SongBean songBean = searchdata.get(i);
                        songBean.setSelect(cbChoose.isChecked());
                        searchdata.set(i, songBean);
                        musicRecommendAdaper.notifyDataSetChanged();
                    }
                } else {
                    for (int i = 0; i < arrayList.size(); i++) {
                        SongBean songBean = arrayList.get(i);
                        songBean.setSelect(cbChoose.isChecked());
                        arrayList.set(i, songBean);
                        selectLocationMusicAdapter.notifyDataSetChanged();
                    }
                }

            }
        });

        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            // Gaining focus switches to the search page, widens the right margin for the cancel
            // button and loads history. Losing focus clears the text and restores the initial
            // page.
            if (hasFocus) {
                setLayoutShow(false);
                expandLayout();
                fillHistory();
            } else {
                etSearch.setText("");
                setLayoutShow(true);
                reduceLayout();
            }
        });

        etSearch.setOnTouchListener((v, event) -> {
            // Focusability is restored here because setEditTextFocus(false) turns it off.
            // Returning false lets the EditText still handle the touch itself.
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();
            return false;
        });


        //点击点击键盘搜索时
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // An empty or whitespace-only keyword only shows a toast and keeps focus.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                setEditTextFocus(true);
                String s = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showShort("请输入内容再搜索！");
                } else {
                    saveDB(s);
                    // Dropping focus fires the focus listener, which clears the text. The next
                    // line puts the keyword back before the results are shown.
                    setEditTextFocus(false);
                    etSearch.setText(s);
                    showSearchResultPage(s);
                }
                return true;
            }
            return false;
        });


        tvCancel.setOnClickListener(this);
        clearHistoryTv.setOnClickListener(this);
    }

    /**
     * Wires a fresh adapter over searchdata, with the same toggle-and-count logic as the main
     * list, then fills searchdata and picks which result views to show.
     */
    private void showSearchResultPage(String s) {
        mRecyclerViewResult.setLayoutManager(new LinearLayoutManager(mthis));
        musicRecommendAdaper = new SelectLocationMusicAdapter(this, searchdata);
        musicRecommendAdaper.setOnClcikListener(new SelectLocationMusicAdapter.OnClcikListener() {
            @Override
            public void OnClick(int position) {
                SongBean songBean = searchdata.get(position);
                songBean.setSelect(!songBean.isSelect);
                searchdata.set(position, songBean);
                musicRecommendAdaper.notifyDataSetChanged();
                int count = 0;
                for (int i = 0; i < searchdata.size(); i++) {
                    boolean isSelect = searchdata.get(i).isSelect;
                    if (!isSelect) {
                        count = count + 1;
                    }
                }
                if (count > 0) {
                    cbChoose.setChecked(false);
                } else {
                    cbChoose.setChecked(true);
                }
            }
        });
        mRecyclerViewResult.setAdapter(musicRecommendAdaper);
        mRecyclerViewResult.setVisibility(View.VISIBLE);
        llSend.setVisibility(View.VISIBLE);
        searchResultTv.setVisibility(View.GONE);
        scrollView2.setVisibility(View.GONE);
        // The adapter was bound to this same list object above, so clearing and refilling it in
        // place is enough for notifyDataSetChanged.
        searchdata.clear();
        for (int i = 0; i < arrayList.size(); i++) {
            // The match is a case-sensitive substring test on title or artist. Keyword "Love"
            // matches the title "Lovely Day" but not "love song".
            if (arrayList.get(i).getTitle().contains(s) ||
                    arrayList.get(i).getArtist().contains(s)) {
                searchdata.add(arrayList.get(i));
            }
        }

        if (searchdata.size() > 0) {
            searchResultTv.setVisibility(View.GONE);
            mRecyclerViewResult.setVisibility(View.VISIBLE);
            llSend.setVisibility(View.VISIBLE);
            musicRecommendAdaper.notifyDataSetChanged();
            // Every match takes the current select-all state. Because the objects are shared, this
            // also overwrites their selection in arrayList.
            for (int i = 0; i < searchdata.size(); i++) {
                SongBean songBean = searchdata.get(i);
                songBean.setSelect(cbChoose.isChecked());
                searchdata.set(i, songBean);
                musicRecommendAdaper.notifyDataSetChanged();
            }
        } else {
            // No match shows the empty-result text and hides the list and the send bar.
            searchResultTv.setVisibility(View.VISIBLE);
            mRecyclerViewResult.setVisibility(View.GONE);
            llSend.setVisibility(View.GONE);
        }
    }

    /**
     * 设置不同情况下页面显示内容
     */
    void setLayoutShow(boolean isFirstOpen) {
        // Both modes hide the search results and the empty-result text. true is the initial page;
        // false shows the cancel button and the history area.
        mRecyclerViewResult.setVisibility(View.GONE);
        searchResultTv.setVisibility(View.GONE);
        if (isFirstOpen) {
            //默认进入的初始化页面
            tvCancel.setVisibility(View.GONE);
            scrollView2.setVisibility(View.GONE);
        } else {
            //点击搜索框进入搜索页面
            tvCancel.setVisibility(View.VISIBLE);
            scrollView2.setVisibility(View.VISIBLE);
        }
    }

    //历史记录
    private void fillHistory() {
        musicSearchHistories = DbUploadUtil.getInstance().queryMusicHistoryList();
        // The main list and the send bar are hidden while history is shown; the cancel handler
        // brings them back.
        rcMusicList.setVisibility(View.GONE);
        llSend.setVisibility(View.GONE);
        if (musicSearchHistories.size() > 0 && !musicSearchHistories.isEmpty()) {
            // Reversed in place, so the record from the last query comes first in the adapter.
            Collections.reverse(musicSearchHistories);
            scrollView2.setVisibility(View.VISIBLE);
            searchMusicHistoryAdapter.setDataList(musicSearchHistories);
        } else {
            scrollView2.setVisibility(View.GONE);
        }
    }

    /**
     * edit聚焦展开布局动画
     */
    void expandLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llEt.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // A 60 dp right margin leaves room for the cancel button; reduceLayout goes back to 16 dp.
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis, 60), 0);
        llEt.setLayoutParams(layoutParams);
        beginDelayedTransition(llEt);
    }

    /**
     * edit失去焦点缩小布局动画
     */
    void reduceLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llEt.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis, 16), 0);
        llEt.setLayoutParams(layoutParams);
        beginDelayedTransition(llEt);
    }

    /**
     * 拉伸动画
     *
     * @param viewGroup
     */
    void beginDelayedTransition(ViewGroup viewGroup) {
        AutoTransition autoTransition = new AutoTransition();
        // Runs a 300 ms AutoTransition on the group's next layout pass, so the margin change set
        // just before it is animated.
        autoTransition.setDuration(300);
        TransitionManager.beginDelayedTransition(viewGroup, autoTransition);
    }

    /**
     * 设置EditText焦点
     */
    void setEditTextFocus(boolean isFocus) {
        // true also shows the soft keyboard. false removes focusability as well, so the field
        // cannot take focus again until the touch listener turns it back on.
        if (isFocus) {
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();
            etSearch.findFocus();
            KeyboardUtils.showSoftInput(etSearch);
        } else {
            etSearch.clearFocus();
            etSearch.setFocusable(false);
            KeyboardUtils.hideSoftInput(etSearch);
        }
    }

    void saveDB(String s) {
        // The last keyword is also kept in SharedPreferences under "music_keywords". The database
        // history is separate.
        SPUtils.getInstance().put("music_keywords", s);
        List<MusicSearchHistory> mMusicHistorysList = DbUploadUtil.getInstance().queryMusicHistoryList();     // 把所有历史记录取出来，首先进行遍历
        if (mMusicHistorysList.size() > 0 && !mMusicHistorysList.isEmpty()) {
            for (MusicSearchHistory bean : mMusicHistorysList) {
                if (TextUtils.equals(s, bean.getName())) {        // 发现了重复的历史记录
                    DbUploadUtil.getInstance().deleteMusicKeyWords(s);      // 删除后 再插入 就可以把重复的历史记录的时间刷新了哦
                }
            }
        }
        DbUploadUtil.getInstance().insertMusicKeyWords(s);
    }

    @OnClick(R.id.tv_send)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                ArrayList<SongBean> songBeanList = new ArrayList<>();
                songBeanList.clear();
                if (searchdata.size() > 0) {
                    for (int i = 0; i < searchdata.size(); i++) {
                        if (searchdata.get(i).isSelect) {
                            songBeanList.add(searchdata.get(i));
                        }
                    }
                } else {
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (arrayList.get(i).isSelect) {
                            songBeanList.add(arrayList.get(i));
                        }
                    }
                }
                if (songBeanList.size() > 0) {
                    for (int i = 0; i < songBeanList.size(); i++) {
                        // Each song becomes a MusicList with from set to 2, an empty lyric and not
                        // playing. The id is turned into a string. The duration is copied from
                        // SongBean, which getMusic fills with an empty string.
                        MusicList musicList = new MusicList();
                        musicList.setMusic_id(songBeanList.get(i).getId() + "");
                        musicList.setTitle(songBeanList.get(i).getTitle() + "");
                        musicList.setMusic_path(songBeanList.get(i).getUrl());
                        musicList.setDuration(songBeanList.get(i).getDuration());
                        musicList.setFrom(2);
                        musicList.setAuthor(songBeanList.get(i).getArtist());
                        musicList.setIsPlay(false);
                        musicList.setLrc("");
                        DbMusicListUtil.getInstance().save(this, musicList);
                    }
                    ToastUtils.showShort("添加成功");
                    // The activity closes only when at least one song was saved; otherwise a toast
                    // asks for a selection and the page stays.
                    finish();
                } else {
                    showToast("至少选择一个");
                }

                break;
        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is padded as the title bar. The status bar is white with dark icons, and the
        // navigation bar is black.
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    private void getMusic(Context context) {
        // A null projection, selection and sort order return every column of every audio row on
        // external storage.
        Cursor musicCursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null);
        if (musicCursor != null) {
            Thread mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (musicCursor.moveToNext()) {
                        if (!isSacn) {
                            break;
                        }
                        // Message 2 marks loading as succeeded. The add is posted before message
                        // 1, and both go to the same main-thread queue in order, so the dialog
                        // count already includes this song.
                        handler.sendEmptyMessage(2);
                        SongBean songBean = new SongBean();
                        long id = musicCursor.getLong(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns._ID));
                        String title = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE));
                        String artist = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST));
                        String url = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA));
                        int duration = musicCursor.getInt(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION));
                        songBean.setId(id);
                        songBean.setTitle(title);
                        songBean.setArtist(artist);
                        songBean.setUrl(url);
                        songBean.setDuration("");
                        songBean.setSelect(false);
                        handler.post(() -> arrayList.add(songBean));
                        handler.sendEmptyMessage(1);
                    }
                    // The cursor is closed on the worker after the loop ends, whether it ran out
                    // of rows or isSacn stopped it.
                    musicCursor.close();
                    // This post is queued behind every posted add, so it sees the final list size.
                    handler.post(() -> llNoHaveMusic.setVisibility(arrayList.size() == 0 ? View.VISIBLE : View.GONE));
                }

            });
            mThread.start();
        } else {
            showToast("扫描失败");
        }
        // Runs on the main thread right after the worker starts, before any posted add can run, so
        // it shows the empty view until the worker's last post updates it.
        if (arrayList.size() == 0) {
            llNoHaveMusic.setVisibility(View.VISIBLE);
        } else {
            llNoHaveMusic.setVisibility(View.GONE);
        }
    }

    /**
     * Created on the main thread with the default constructor, so both messages and posted
     * runnables run on the main looper. what 2 only reports load success. Any other message
     * refreshes the scan dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                if (loadService != null)
                    loadService.showSuccess();
                return;
            }
            if (musicNumDialog == null) {
                // The dialog is created once and reused. Its listeners are set again on each
                // message.
                musicNumDialog = new MusicNumDialog(LocationMusicActivity.this, R.style.dialog);
            }
            // The count is wrapped in a font tag coloured #7A55FF; after 12 songs the number 12
            // shows in that colour.
            musicNumDialog.setTvNumMusic("已经扫描<font color=\'#7A55FF\'> " + arrayList.size() + " </font>首，请稍后…");
            musicNumDialog.setOnCloseListener(new MusicNumDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog) {
                    // Only stops further scanning. Rows already posted are still added.
                    isSacn = false;
                }
            });
            musicNumDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    // Undoes the 0.5 dimming applied while the dialog is shown.
                    lp.alpha = 1.0f;
                    getWindow().setAttributes(lp);
                }
            });
            if (isSacn) {
                musicNumDialog.show();
                // The list is refreshed only while scanning is allowed, which shows the songs
                // added so far.
                selectLocationMusicAdapter.notifyDataSetChanged();
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_history_tv:
                // Deletes every stored keyword and hides the history. Clearing searchdata sends
                // select-all and send back to the full list.
                DbUploadUtil.getInstance().deleteMusicAll();
                scrollView2.setVisibility(View.GONE);
                searchdata.clear();
                break;
            case R.id.tv_cancel:
                // Restores the initial page, drops focus and shows the full list again. Clearing
                // searchdata means later select-all and send act on arrayList, and the current
                // select-all state is applied to every song.
                setLayoutShow(true);
                setEditTextFocus(false);
                rcMusicList.setVisibility(View.VISIBLE);
                llSend.setVisibility(View.VISIBLE);
                searchdata.clear();
                for (int i = 0; i < arrayList.size(); i++) {
                    SongBean songBean = arrayList.get(i);
                    songBean.setSelect(cbChoose.isChecked());
                    arrayList.set(i, songBean);
                    selectLocationMusicAdapter.notifyDataSetChanged();
                }
                break;
        }

    }

    @Override
    public void onCloseListener(int index) {
        // index comes from the adapter, so it follows the reversed order of musicSearchHistories.
        // The record is deleted by name in the database and removed locally.
        searchdata.clear();
        if (musicSearchHistories != null) {
            if (musicSearchHistories.size() > 0) {
                MusicSearchHistory bean = musicSearchHistories.get(index);
                DbUploadUtil.getInstance().deleteMusicKeyWords(bean.getName());
                musicSearchHistories.remove(index);
                searchMusicHistoryAdapter.setDataList(musicSearchHistories);
                // Re-queries and reverses so the field matches the database order shown in the
                // adapter. When nothing is left, both the history area and the clear button are
                // hidden.
                musicSearchHistories = DbUploadUtil.getInstance().queryMusicHistoryList();
                Collections.reverse(musicSearchHistories);
                if (musicSearchHistories.size() == 0) {
                    scrollView2.setVisibility(View.GONE);
                    clearHistoryTv.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onHistoryItemListener(int position) {
        if (musicSearchHistories != null) {
            if (musicSearchHistories.size() > 0) {
                MusicSearchHistory bean = musicSearchHistories.get(position);
                reduceLayout();
                saveDB(bean.getName());
                setEditTextFocus(false);
                etSearch.setText(bean.getName());
                showSearchResultPage(bean.getName());
            }


        }
    }
}
