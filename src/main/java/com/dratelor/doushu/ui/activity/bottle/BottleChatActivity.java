/*
 * Shows the reply thread of one bottle, named by the "bottle_id" intent extra, as rows of InfoBean
 * that the activity keeps in list and BottleChatAdapter draws. Every page request goes through
 * loadData, which sends bottle_id with the current respond_id cursor and search_type.
 * Pull-to-refresh sends search_type "0" and the page is inserted at the list head; load-more sends
 * "1" and the page is appended. The first time a "0" load reports is_over 1, bottleDetail puts a
 * row built from the bottle itself at index 0, and later cursors skip that row. Sending text posts
 * a reply and appends the server's returned row at the tail.
 */
package com.dratelor.doushu.ui.activity.bottle;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.bottle.BottleDetailBean;
import com.dratelor.doushu.entity.bottle.ReplyBottleBean;
import com.dratelor.doushu.entity.response.AnonymousListInfo;
import com.dratelor.doushu.listener.SoftKeyBoardListener;
import com.dratelor.doushu.ui.adapter.BottleChatAdapter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat screen for one drift bottle. The list is oldest-first, the adapter renders it directly, and
 * older pages are inserted at the head while newer pages are appended at the tail.
 */
public class BottleChatActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.recyclerView_anonymous)
    RecyclerView recyclerViewAnonymous;
    @BindView(R.id.refreshLayout_anonymous)
    SmartRefreshLayout refreshLayoutAnonymous;
    @BindView(R.id.edit_Content)
    AppCompatEditText editContent;
    /**
     * Rows handed to BottleChatAdapter at construction; this class only mutates this one instance
     * and calls notifyDataSetChanged after each change.
     */
    private List<AnonymousListInfo.DataBean.InfoBean> list;
    private BottleChatAdapter chatAdapter;
    private String bottle_id;
    /**
     * Cursor sent with page loads and replies; it starts empty for the first load and is set from
     * a row of list just before most requests, so it holds whichever row the last action picked.
     */
    private String respond_id = "";
    /**
     * Keeps its last value between requests: after a load-more it stays "1" until the next
     * pull-to-refresh sets "0", and onSuccess reads it when the response arrives to choose where
     * to insert.
     */
    private String search_type = "0";//搜索方式：0.向后查找1.向前查找
    private SoftKeyBoardListener softKeyBoardListener;
    /**
     * True until the bottle's own row has been requested; it picks row 0 or row 1 as the refresh
     * cursor and keeps bottleDetail from running twice.
     */
    private boolean isFirst;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_bottle_chat;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("匿名用户");
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_left_arrow_gray);
        titleTxt.setTextColor(getResources().getColor(R.color.textColor12));
        // The list must exist before the adapter is built, because the adapter receives it here;
        // it is never reassigned afterwards.
        list = new ArrayList<>();
        chatAdapter = new BottleChatAdapter(this, list);
        recyclerViewAnonymous.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAnonymous.setAdapter(chatAdapter);
        softKeyBoardListener = new SoftKeyBoardListener(mthis);
        isFirst = true;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Scrolling to the last row when the keyboard opens keeps the tail of the thread visible
        // above the input box.
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                scrollToBottom();
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });

        editContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is consumed; empty text is ignored but still returns
                // true, while other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!TextUtils.isEmpty(editContent.getText())) {
                        // With two or more rows the last row's respond_id is the reply cursor;
                        // with zero or one row (for example only the bottle's own row, which has
                        // no respond_id) the reply is sent with an empty cursor.
                        if (list.size() > 1) {
                            respond_id = list.get(list.size() - 1).getRespond_id();
                        } else {
                            respond_id = "";
                        }
                        replyBottle(editContent.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        //点击隐藏键盘
        recyclerViewAnonymous.setOnTouchListener((v, event) -> {
            // Hides the keyboard on touch-down but returns false, so the RecyclerView still
            // receives the touch and scrolls.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //隐藏键盘
                KeyboardUtils.hideSoftInput(this);
            }
            return false;
        });
        refreshLayoutAnonymous.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                if (list.size() > 1) {
                    // Uses the tail row as cursor with search_type "1" so the page is appended;
                    // with one row or none no request is made and only the loading indicator is
                    // closed.
                    respond_id = list.get(list.size() - 1).getRespond_id();
                    search_type = "1";
                    loadData();
                } else {
                    refreshLayoutAnonymous.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Before the bottle's row exists, row 0 is the head reply and serves as cursor;
                // afterwards row 0 is that row, which has no respond_id, so row 1 is used.
                // Example: list [bottle, r1, r2] gives r1's id. An empty list only closes the
                // indicator.
                if (list.size() > 0) {
                    if (isFirst) {
                        respond_id = list.get(0).getRespond_id();
                    } else {
                        if (list.size() > 1) {
                            respond_id = list.get(1).getRespond_id();
                        } else {
                            // Closes the indicator when only the bottle's row is present; control
                            // then continues to the request below, which reuses the respond_id
                            // left from the previous action.
                            refreshLayoutAnonymous.finishRefresh();
                        }
                    }
                    search_type = "0";
                    loadData();
                } else {
                    refreshLayoutAnonymous.finishRefresh();
                }
            }
        });
    }

    private void scrollToBottom() {
        // Requesting layout and posting the scroll lets pending adapter changes be laid out first,
        // so index list.size() - 1 exists when the scroll runs.
        recyclerViewAnonymous.requestLayout();
        recyclerViewAnonymous.post(new Runnable() {
            @Override
            public void run() {
                recyclerViewAnonymous.scrollToPosition(list.size() - 1);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Read once here and reused by loadData, bottleDetail and replyBottle.
        bottle_id = getIntent().getStringExtra("bottle_id");
        // The first load runs with the initial empty respond_id and search_type "0".
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("bottle_id", bottle_id);
        map.put("respond_id", respond_id);
        map.put("search_type", search_type); //#搜索方式：0.向后查找1.向前查找
        AppApiService.getInstance().newAnonymousList(map, new NetObserver<AnonymousListInfo>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(AnonymousListInfo anonymousListInfo) {
                // The null check covers a response arriving after unbind has cleared the field;
                // both indicators are closed because one handler serves refresh and load-more.
                if (null != refreshLayoutAnonymous) {
                    refreshLayoutAnonymous.finishRefresh();
                    refreshLayoutAnonymous.finishLoadMore();
                }
                // Backward pages are prepended and forward pages are appended, so the list stays
                // oldest-first.
                if (TextUtils.equals(search_type, "1")) {
                    list.addAll(anonymousListInfo.getData().getInfo());
                } else {
                    list.addAll(0, anonymousListInfo.getData().getInfo());
                }
                // When a "0" load reports is_over 1 while isFirst is still true, the bottle's own
                // content is fetched and put above the replies; clearing isFirst here, before that
                // call returns, blocks a second fetch and switches refresh to row 1.
                if (anonymousListInfo.getData().getIs_over() == 1 && TextUtils.equals(search_type, "0") && isFirst) {
                    bottleDetail(bottle_id);
                    isFirst = false;
                }
                chatAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Errors only close the indicators and leave list unchanged.
                if (null != refreshLayoutAnonymous) {
                    refreshLayoutAnonymous.finishRefresh();
                    refreshLayoutAnonymous.finishLoadMore();
                }
            }
        });
    }

    /**
     * 详情
     *
     * @param bottle_id
     */
    private void bottleDetail(String bottle_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("bottle_id", bottle_id);
        AppApiService.getInstance().bottleDetail(map, new NetObserver<BottleDetailBean>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BottleDetailBean bottleDetailBean) {
                // Copies avatar, mine flag, content, type, duration and file URL into a new row
                // but leaves respond_id, bottle_id and create_time unset, which is why the paging
                // and reply cursors skip this row.
                AnonymousListInfo.DataBean.InfoBean infoBean = new AnonymousListInfo.DataBean.InfoBean();
                infoBean.setAvatar(bottleDetailBean.getData().getUser_info().getAvatar());
                infoBean.setIs_mine(bottleDetailBean.getData().getIs_mine());
                infoBean.setContent(bottleDetailBean.getData().getContent());
                infoBean.setType(bottleDetailBean.getData().getType());
                infoBean.setDuration(bottleDetailBean.getData().getDuration());
                infoBean.setFile_url(bottleDetailBean.getData().getFile_url());
                // Index 0 places it above every reply already loaded.
                list.add(0, infoBean);
                chatAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String errorMsg) {
            }
        });
    }

    /**
     * 回复漂流瓶
     *
     * @param content
     */
    private void replyBottle(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("bottle_id", bottle_id);
        map.put("content", content);
        map.put("respond_id", respond_id);
        AppApiService.getInstance().replyBottle(map, new NetObserver<ReplyBottleBean>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(ReplyBottleBean replyBottleBean) {
                // Only the first element of the response data is used; it becomes the new tail row
                // and so gives the next send and the next load-more their cursor.
                AnonymousListInfo.DataBean.InfoBean infoBean = new AnonymousListInfo.DataBean.InfoBean();
                infoBean.setAvatar(replyBottleBean.getData().get(0).getAvatar());
                infoBean.setIs_mine(replyBottleBean.getData().get(0).getIs_mine());
                infoBean.setContent(replyBottleBean.getData().get(0).getContent());
                infoBean.setRespond_id(replyBottleBean.getData().get(0).getRespond_id());
                infoBean.setBottle_id(replyBottleBean.getData().get(0).getBottle_id());
                infoBean.setCreate_time(replyBottleBean.getData().get(0).getCreate_time());
                list.add(infoBean);
                chatAdapter.notifyDataSetChanged();
                // The input is cleared only after the server accepts the reply, so a failed send
                // keeps the typed text.
                editContent.setText("");
                scrollToBottom();
            }

            @Override
            public void onError(int code, String errorMsg) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the adapter's player only when one exists.
        if (chatAdapter.mPlayer != null) {
            chatAdapter.mPlayer.stop();
            chatAdapter.mPlayer.release();
        }
    }
}
