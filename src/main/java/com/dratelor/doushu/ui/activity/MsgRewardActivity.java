/*
 * Shows a paged list of rewards the user has received and lets the user reply to one of them.
 * initData loads the first page. Pull-to-refresh sets offset back to zero, and load-more sets it
 * to the current row count; both then call loadData, which either replaces or appends rows and
 * switches the load-service state between content, empty and error. Tapping a row's reply button
 * stores that row's position and id and opens the reply bar. The send button posts the typed text
 * for the stored id, and on success marks that row as replied in place. Lifting a finger on the
 * list hides the reply bar and keyboard.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.RewardMineBean;
import com.dratelor.doushu.ui.adapter.MsgRewardAdapter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgRewardActivity extends BaseActivity {
    private MsgRewardAdapter msgRewardAdapter;
    /**
     * loadData changes this list in place and then notifies the adapter built from it, so the same
     * instance must stay in use.
     */
    private List<RewardMineBean> data;
    /**
     * msgId and mPosition are set when a reply button is tapped, and getRewardReplyMsg reads them
     * when the reply is sent.
     */
    private String msgId = "";
    private String giftId = "";
    /**
     * Stays -1 until a reply button is tapped.
     */
    private int mPosition = -1;
    /**
     * Paging offset sent to the server: 0 for the first page, otherwise the number of rows already
     * loaded; onSuccess also reads it to decide between replacing and appending.
     */
    private int offset = 0;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.edit_text_content)
    EditText editTextContent;
    @BindView(R.id.text_reply_btn)
    TextView textReplyBtn;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;

    /**
     * Returns the view that the base class's load service uses, so its empty and error states
     * cover the refresh layout.
     */
    @Override
    protected View layoutLoadService() {
        return refreshLayout;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("打赏我的");
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();
        msgRewardAdapter = new MsgRewardAdapter(data);
        recyclerView.setAdapter(msgRewardAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with 20 rows loaded the next request asks for rows starting at
                // offset 20.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Offset 0 makes onSuccess clear the list instead of appending to it.
                offset = 0;
                loadData();
            }
        });
        msgRewardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RewardMineBean rewardMineBean = msgRewardAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.avatar:
                    case R.id.tv_name:
                        // Both the avatar and the name open the sender's home page, keyed by
                        // send_uid.
                        Intent intent3 = new Intent(MsgRewardActivity.this, HomePageActivity.class);
                        intent3.putExtra("user_id", rewardMineBean.getSend_uid());
                        startActivity(intent3);
                        break;
                    case R.id.video_cover: {
                        Intent intent = new Intent(MsgRewardActivity.this, VideoDetail_DoushuActivity.class);
                        // The video id is passed as a String extra.
                        intent.putExtra("video_id", "" + rewardMineBean.getVideo_id());
                        startActivity(intent);
                    }
                    break;
                    case R.id.btn_reply:
                        // Remembers which reward is being answered, because the send button and
                        // the reply callback run later.
                        mPosition = position;
                        msgId = rewardMineBean.getId();
                        giftId = rewardMineBean.getGift_id();
                        llReply.setVisibility(View.VISIBLE);
                        // Both focus flags are set before requestFocus so the edit text can take
                        // focus, and the soft keyboard then opens into it.
                        editTextContent.setFocusable(true);
                        editTextContent.setFocusableInTouchMode(true);
                        editTextContent.requestFocus();
                        KeyboardUtils.showSoftInput(MsgRewardActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // The keyboard is hidden only if the reply bar is showing, but the bar is
                        // hidden on every touch-up.
                        if (llReply.isShown()) {
                            KeyboardUtils.hideSoftInput(MsgRewardActivity.this);
                        }
                        llReply.setVisibility(View.GONE);
                        break;
                }
                // Returning false leaves the event unconsumed, so the list still scrolls and its
                // rows still get clicks.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_reward;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void loadData() {
        // Each call sends the current offset with the reward category, so callers must set offset
        // first.
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        params.put("cat_type", "reward");
        AppApiService.getInstance().getRewardMineList(params, new NetObserver<BaseResponse<List<RewardMineBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<RewardMineBean>> listBaseResponse) {
                if (listBaseResponse.getData().size() > 0) {
                    // A non-empty first page replaces all rows and switches from any empty or
                    // error state back to the list.
                    if (offset == 0) {
                        data.clear();
                        refreshLayout.finishRefresh();
                        loadService.showSuccess();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    data.addAll(listBaseResponse.getData());
                    // Clears an earlier no-more-data mark, so load-more works again after a
                    // refresh.
                    refreshLayout.setNoMoreData(false);
                    msgRewardAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty state, while an empty later page marks
                    // the end of the list so load-more stops.
                    if (offset == 0) {
                        refreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // The view binding's unbind sets these views to null, so a response that arrives
                // late must check before using them.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                switch (errorCode) {
                    // Error code 600 gets its own DataCallback state; every other code shows the
                    // generic error state on the first page.
                    case 600:
                        if (loadService != null) {
                            loadService.showCallback(DataCallback.class);
                        }
                        break;
                    default:
                        // On later pages an error only stops the footer spinner, and the rows
                        // already loaded stay visible.
                        if (loadService != null && offset == 0) {
                            loadService.showCallback(ErrorCallback.class);

                        }
                        break;
                }
            }
        });
    }

    /**
     * Sends the typed reply; empty text shows a toast and sends nothing.
     */
    @OnClick(R.id.text_reply_btn)
    public void onViewClicked() {
        String content = editTextContent.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            getRewardReplyMsg(content);
        } else {
            ToastUtils.showShort("回复内容为空！");
        }
    }

    /**
     * Posts the reply under the type reward_gift against msgId, the reward whose reply button was
     * tapped last.
     */
    private void getRewardReplyMsg(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "reward_gift");
        params.put("id", msgId);
        params.put("content", content);
        AppApiService.getInstance().getRewardReplyMsg(params, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // The list may have changed since the tap, for example after a refresh. An index
                // past the end, or a row holding another reward, then skips the row update.
                if (mPosition < msgRewardAdapter.getData().size()
                        && TextUtils.equals(msgId, msgRewardAdapter.getItem(mPosition).getId())) {
                    RewardMineBean rewardMineBean = msgRewardAdapter.getItem(mPosition);
                    // The row is updated locally from the sent text instead of reloading the list.
                    rewardMineBean.setReply_msg(content);
                    rewardMineBean.setMsg_status("2");
                    msgRewardAdapter.notifyItemChanged(mPosition);
                    // The input is cleared and the bar closed only when the row matched; otherwise
                    // the text and bar stay as they were.
                    editTextContent.setText("");
                    KeyboardUtils.hideSoftInput(MsgRewardActivity.this);
                    llReply.setVisibility(View.GONE);
                }
            }

            // Errors are ignored, so the typed text and the reply bar stay for another try.
            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }

}
