/*
 * Shared base for a full-screen movie live room, used by both anchor and viewer subclasses:
 * userType "Anchor" or "Consumer" picks the first message sent after the socket connects.
 * startLiveStream attaches a listener to the shared WsChatService. Each socket callback is wrapped
 * in a Message with a numeric what code and posted to mHandler, and onHandle then dispatches it to
 * the chat list, danmaku, gift animation, join-room banner and online-count handlers. Chat rows
 * live in mListChats, while isListViewFlag, mChatCache and currentChatCache track whether the
 * reader has scrolled up, so that new rows can be held behind a counter badge. Outgoing chat,
 * barrage, gift, moderation and follow actions go back through wsChatService, some of them
 * triggered by EventBus events. Subclasses must set mHandler, roomId and userType before socket
 * messages arrive, because this class never assigns them.
 */
package com.dratelor.doushu.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.base.RecyclerBaseAdapter;
import com.dratelor.doushu.entity.response.ChatMessageText;
import com.dratelor.doushu.entity.response.ChortcutBean;
import com.dratelor.doushu.entity.response.ReportList;
import com.dratelor.doushu.entity.response.bean.CreateRoomBean;
import com.dratelor.doushu.entity.response.bean.EnterRoomBean;
import com.dratelor.doushu.entity.response.bean.GuardListBean;
import com.dratelor.doushu.entity.response.bean.LiveGiftBean;
import com.dratelor.doushu.entity.response.bean.LiveSetBean;
import com.dratelor.doushu.entity.response.bean.LiveUserPopBeanV2;
import com.dratelor.doushu.entity.response.bean.OnlineAudienceBean;
import com.dratelor.doushu.entity.response.bean.SendGiftBean;
import com.dratelor.doushu.entity.response.socket.BroadCast;
import com.dratelor.doushu.entity.response.socket.ChatMsg;
import com.dratelor.doushu.entity.response.socket.EnterMsg;
import com.dratelor.doushu.entity.response.socket.OnlineTotal;
import com.dratelor.doushu.entity.response.socket.ShowGift;
import com.dratelor.doushu.entity.response.socket.ShowLight;
import com.dratelor.doushu.event.PayResultEvent;
import com.dratelor.doushu.listener.GiftSwitchPlayAnimListener;
import com.dratelor.doushu.ui.adapter.AudienceAdapter;
import com.dratelor.doushu.ui.adapter.ChatMovieListAdapter;
import com.dratelor.doushu.ui.fragment.dialog.GiftDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.LiveEndAnchorFragmentDialog;
import com.dratelor.doushu.ui.fragment.dialog.LiveEndUserFragmentDialog;
import com.dratelor.doushu.ui.fragment.dialog.SetDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.UserInfoDialogFragment;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GiftUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.GsonUtils;
import com.dratelor.doushu.utils.InputMethodUtils;
import com.dratelor.doushu.utils.LiveUtils;
import com.dratelor.doushu.utils.PaymentHelper;
import com.dratelor.doushu.utils.PropertyAnimationUtils;
import com.dratelor.doushu.utils.StringUtils;
import com.dratelor.doushu.utils.TLog;
import com.dratelor.doushu.utils.WebSocketUtils;
import com.dratelor.doushu.view.ReportViewDialog;
import com.dratelor.doushu.websocket.ChatBean;
import com.dratelor.doushu.websocket.WsChatService;
import com.dratelor.doushu.websocket.listener.ChatServerInterface;
import com.dratelor.doushu.widget.ManagerPopupWindow;
import com.dratelor.doushu.widget.MyLinearLayoutManager;
import com.dratelor.doushu.widget.MySurfaceView;
import com.dratelor.doushu.widget.ShowListPopupWindow;
import com.dratelor.doushu.widget.SpaceItemDecoration;
import com.dratelor.doushu.widget.VerticalImageSpan;
import com.dratelor.doushu.widget.danmu.DanMuHelper;
import com.dratelor.doushu.widget.danmu.DanmakuEntity;
import com.dratelor.doushu.widget.wkvideoplayer.view.SuperVideoPlayer;
import com.dratelor.hipraiseanimation.HiPraiseAnimationView;
import com.dratelor.hipraiseanimation.HiPraiseWithCallback;
import com.dratelor.hipraiseanimation.OnDrawCallback;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankm.danmu.DanMuView;
import com.blankm.danmu.model.DanMuModel;
import com.blankm.danmu.view.OnDanMuTouchCallBackListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.koushikdutta.async.http.WebSocket;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电影直播间
 */
public abstract class MovieLiveActivityBase extends BaseActivity implements IEventBus {

    /**
     * Badge reading "N 条新信息", shown while the reader is away from the bottom of the chat list.
     * Tapping it jumps to the newest row.
     */
    @BindView(R.id.tv_cacheChat)
    TextView tvCacheChat;
    @BindView(R.id.view_live_content)
    RelativeLayout viewLiveContent;
    @BindView(R.id.bt_send_chat)
    Button btSendChat;
    @BindView(R.id.et_live_chat_input)
    EditText etLiveChatInput;
    @BindView(R.id.danMuView)
    DanMuView danMuView;
    @BindView(R.id.bubbleView)
    HiPraiseAnimationView bubbleView;
    @BindView(R.id.ll_animation)
    LinearLayout mLlAnimation;

    @BindView(R.id.fl_one)
    FrameLayout mFlOne;
    @BindView(R.id.fl_two)
    ConstraintLayout mFlTwo;
    @BindView(R.id.tv_live_honorcar_join_room_animation)
    TextView mLiveHonorCar;
    @BindView(R.id.live_honorcar_avatar)
    ImageView mLiveHonorCarAvatar;
    @BindView(R.id.tv_honorcar_name)
    TextView mTvHonorCarName;
    @BindView(R.id.tv_userNick)
    TextView tvUserNick;
    @BindView(R.id.tv_yingpiao_num)
    TextView tvYingpiaoNum;
    /**
     * 送礼动画
     */
    @BindView(R.id.ll_show_gift_animator)
    LinearLayout llShowGiftAnimator;

    /**
     * Surface that GiftUtil.loadBigGift draws full-screen luxury gift animations on.
     */
    @BindView(R.id.sv_main)
    MySurfaceView mSurfaceView;

    @BindView(R.id.rl_live_root)
    RelativeLayout rlLiveRoot;
    @BindView(R.id.ll_bottom_menu)
    LinearLayout llBottomMenu;
    @BindView(R.id.ll_live_chat_edit)
    LinearLayout llLiveChatEdit;
    /**
     * Video player. Plain chat messages (type "1") are also pushed onto it as danmaku through
     * addDanMu.
     */
    @BindView(R.id.video_view)
    SuperVideoPlayer mSuperVideoPlayer;
    @BindView(R.id.tv_live_join_room_animation)
    TextView tvLiveJoinRoomAnimation;
    /**
     * Star that slides in with the type 1 join banner and then pulses without end until cancelled.
     */
    @BindView(R.id.iv_star)
    AppCompatImageView ivStar;
    @BindView(R.id.hl_room_user_list)
    RecyclerView hlRoomUserList;
    @BindView(R.id.lv_live_room)
    RecyclerView lvLiveRoom;
    @BindView(R.id.tv_live_num)
    TextView tvLiveNum;
    @BindView(R.id.iv_live_gift)
    ImageView ivLiveGift;
    @BindView(R.id.iv_live_share)
    ImageView ivLiveShare;
    @BindView(R.id.iv_shou)
    ImageView ivShou;
    @BindView(R.id.iv_live_chat)
    ImageView ivLiveChat;
    @BindView(R.id.iv_live_zoom)
    ImageView ivLiveZoom;
    /**
     * Built over mListChats itself, so adding to that list and calling notifyDataSetChanged is
     * enough to show a new row.
     */
    private ChatMovieListAdapter mChatListAdapter;
    private AudienceAdapter audienceAdapter;
    @BindView(R.id.iv_live_head)
    ImageView ivLiveHead;
    @BindView(R.id.iv_live_close)
    ImageView ivLiveClose;
    @BindView(R.id.tv_attention)
    ImageView tvAttention;
    /**
     * Created on first use in showRechargeDialog and then reused, so the added/visible checks
     * there apply to one instance.
     */
    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    protected GiftDialogFragment mGiftDialogFragment;
    /**
     * Stays null until the first luxury gift inflates mViewStubFly. llFly, textFlyName, ivFly and
     * textFlyContent below are filled at the same moment.
     */
    private View mFlyView;
    @BindView(R.id.view_stub_fly)
    ViewStub mViewStubFly;
    private LinearLayout llFly;
    private TextView textFlyName;
    private ImageView ivFly;
    private TextView textFlyContent;
    protected SetDialogFragment setDialogFragment;
    /**
     * Refreshed from WebSocketUtils.chatSocket on every onConnected, so after a reconnect it holds
     * the latest socket.
     */
    protected WebSocket chatSocket;
    protected String userType;
    protected String roomId;
    protected String title;
    protected String anchorUid;
    protected String publishUrl;
    /**
     * Price per barrage shown in the input hint by openOrCloseDanMu. While empty, the hint shows
     * no amount.
     */
    protected String barrageFee = "";
    /**
     * Coin balance as text. Updated from cuckooInfo socket messages (code 8) and from
     * PayResultEvent.
     */
    protected String coin = "";
    protected String guardId;
    /**
     * Every socket callback posts to this handler, and delayed join-banner steps run on it.
     * onDestroy clears and nulls it, which is why the animation listeners check for null before
     * posting.
     */
    protected Handler mHandler;
    protected Random mRandom = new Random();
    /**
     * FIFO of join-room banners. The head is the one playing. A non-empty queue means a chain of
     * banners is running, so newly queued entries wait for it.
     */
    protected List<EnterMsg.DataBean> mJoinRoomAnimationQueue = new ArrayList<>();
    protected CreateRoomBean.RoomBean roomBean;
    protected EnterRoomBean.RoomBean roomInfo;
    protected EnterRoomBean.AnchorBean anchorInfo;
    protected EnterRoomBean.FilmBean filmInfo;
    protected EnterRoomBean.ActivityBean.GuardBean guardInfo;
    protected EnterRoomBean.UserBean userInfo;
    /**
     * When non-null, it is preferred over anchorInfo as the source of the anchor avatar for gift
     * 97.
     */
    protected CreateRoomBean.AnchorBean anchorBean;
    protected CreateRoomBean.ActivityBean.GuardBean guardBean;
    //聊天数据
    protected List<ChatBean> mListChats = new ArrayList<>();
    //缓存聊天记录List
    protected List<ChatBean> mChatCache = new ArrayList<>();
    //首次连接标记
    private boolean isFirstConnect = true;
    //ws连接状态
    public boolean mConnectionState = false;
    /**
     * Read once in initView from DimensUtil and used to size the chat list.
     */
    protected int mScreenWidth;//屏幕宽度
    protected int mScreenHeight;//屏幕高度
    /**
     * Barrage toggle. In this class it changes only the input hint, and sending still depends on
     * which send method a subclass calls.
     */
    protected boolean mDanMuIsOpen = false;//弹幕开关
    protected boolean giftAnimationPlayEnd = true;
    protected WsChatService wsChatService;
    //分别是两个消息事件记录的uid
    protected int mShowGiftFirstUid = 0;
    protected int mShowGiftSecondUid = 0;
    /**
     * True while the chat list counts as scrolled to the bottom. New rows then auto-scroll into
     * view. When false, they are held and counted in mChatCache until the reader returns to the
     * bottom or the backlog grows too large.
     */
    private boolean isListViewFlag = true;
    private List<ReportList> reportLists;
    /**
     * Size of mChatCache recorded while the reader is away from the bottom. addChatMessage
     * measures the backlog from this baseline, and updateChatAdapter resets it to 0.
     */
    private int currentChatCache = 0;
    /**
     * Created in initView around danMuView. Released and nulled in onDestroy, so addRoomDanmaku
     * checks it for null.
     */
    private DanMuHelper mDanMuHelper;
    /**
     * User id waiting for the report dialog while the list of report reasons is still loading.
     * reportList clears it once the dialog is shown.
     */
    private String mPendingReportTarget;
    /**
     * Current endless star pulse. It is kept so a new pulse or onDestroy can cancel it, because a
     * repeat count of -1 never ends on its own.
     */
    private ObjectAnimator mStarAnimator;

    /**
     * Asks the base activity for full-screen mode.
     */
    @Override
    public boolean isSetFullScreen() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Keeps the display awake for as long as this window is showing, so playback is not
        // interrupted by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Turns off swipe-back so a horizontal gesture over the room cannot close it.
        setSwipeBackEnable(false);

        //init recyclerView list
        mChatListAdapter = new ChatMovieListAdapter(this, mListChats);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
        lvLiveRoom.setLayoutManager(myLinearLayoutManager);
        // Adds 5dp of spacing between chat rows, converted to pixels for the device density.
        lvLiveRoom.addItemDecoration(new SpaceItemDecoration(DimensUtil.dp2px(this, 5)));
        mChatListAdapter.openLoadAnimation();
        // The first two rows skip the load animation, and later rows fade in (ALPHAIN) as they are
        // bound.
        mChatListAdapter.setNotDoAnimationCount(2);
        mChatListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        lvLiveRoom.setAdapter(mChatListAdapter);

        //观众列表
        audienceAdapter = new AudienceAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hlRoomUserList.setLayoutManager(linearLayoutManager);
        hlRoomUserList.setAdapter(audienceAdapter);

        // setX puts the banner and the star three screen widths to the right, off screen. They
        // stay hidden there until startJoinRoomAnimation animates translationX from one screen
        // width down to 0.
        tvLiveJoinRoomAnimation.setX(DimensUtil.getInsatance().getwidthPixels(this) * 3);
        ivStar.setX(DimensUtil.getInsatance().getwidthPixels(this) * 3);

        mDanMuHelper = new DanMuHelper(this);
        // danMuView is prepared before it is handed to the helper that feeds it.
        danMuView.prepare();
        mDanMuHelper.add(danMuView);

        mScreenWidth = DimensUtil.getInsatance().getwidthPixels(this);
        mScreenHeight = DimensUtil.getInsatance().getheightPixels(this);

        ViewGroup.LayoutParams layoutParams1 = lvLiveRoom.getLayoutParams();
        // The chat list is made 80% of the screen width, truncated to int. For example, a 1080px
        // screen gives 864px, which leaves the right side clear.
        layoutParams1.width = (int) (mScreenWidth * 0.8f);
        lvLiveRoom.setLayoutParams(layoutParams1);

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Tapping an audience avatar opens that user's info dialog. Entries with an empty user id
        // do nothing.
        audienceAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                OnlineAudienceBean item = audienceAdapter.getItem(position);
                if (!TextUtils.isEmpty(item.getUser_id())) {
                    showUserInfoDialog(item.getUser_id());
                }
            }
        });
        mChatListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChatBean item = mChatListAdapter.getItem(position);
                // getUserId is numeric, so the string built from it is never empty. Only the != 0
                // test filters anything: rows with user id 0 do not open a dialog.
                if (!TextUtils.isEmpty(item.getUserId() + "") && item.getUserId() != 0) {
                    showUserInfoDialog(item.getUserId() + "");
                }
            }
        });
        // The anchor income counter opens BeanRankActivity for the anchor, passing flag "fromlive"
        // and anchorUid as userId.
        tvYingpiaoNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("flag", "fromlive");
                bundle.putString("userId", anchorUid);
                gotoActivity(BeanRankActivity.class, false, bundle);
            }
        });
        lvLiveRoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The at-bottom state is recomputed only when scrolling stops. During a drag or
                // fling the last idle result is kept.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isListViewFlag = isListViewReachBottomEdge(recyclerView);
                }
                // Back at the bottom, held rows are already in mListChats, so one refresh, a
                // scroll to the last row and clearing the backlog are enough.
                if (isListViewFlag) {
                    tvCacheChat.setVisibility(View.GONE);
                    if (mChatCache.size() > 0) {
                        mChatListAdapter.notifyDataSetChanged();
                        if (null != lvLiveRoom) {
                            lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
                            mChatCache.clear();
                        }
                    }
                } else {
                    // Away from the bottom, the current backlog size becomes the new baseline. For
                    // example, a baseline of 3 means addChatMessage jumps to the bottom once the
                    // backlog has reached 10, because 10 - 3 = 7 is more than 6.
                    currentChatCache = mChatCache.size();
                }
            }
        });

    }


    /**
     * Reports true only when at least one child is laid out and the last visible adapter position
     * is the final item. With 20 items, a last visible position of 19 gives true and 17 gives
     * false. An empty list gives false, because no children are laid out. The cast requires a
     * LinearLayoutManager.
     */
    public boolean isListViewReachBottomEdge(final RecyclerView recyclerView) {
        boolean result = false;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int state = recyclerView.getScrollState();
        if (visibleItemCount > 0 && lastVisiblePosition == totalItemCount - 1) {
            result = true;
        }
        return result;
    }

    //控制弹幕开关，开启时提示弹幕价格
    protected void openOrCloseDanMu() {
        // Flips the barrage switch. Turning it on while the input is empty shows a hint built from
        // barrageFee and the "app_recharge_unit" value in the "init" preferences, e.g. fee "5"
        // gives "开启弹幕，5<unit>/条". If the input already has text, the hint is left unchanged.
        // Turning it off always clears the hint.
        mDanMuIsOpen = !mDanMuIsOpen;
        if (mDanMuIsOpen) {
            if (etLiveChatInput.getText().toString().equals("")) {
                etLiveChatInput.setHintTextColor(getResources().getColor(R.color.textColor24));
                etLiveChatInput.setHint("开启弹幕，" + barrageFee
                        + SPUtils.getInstance("init").getString("app_recharge_unit") + "/条");
            }
        } else {
            etLiveChatInput.setHint("");
        }
    }


    protected void sendBarrage() {
        // Blank or whitespace-only input is ignored. The untrimmed text is what gets sent.
        if (etLiveChatInput.getText().toString().trim().length() == 0) {
            return;
        }
        // Sends as message type "2" (barrage). When the socket is not connected, nothing is sent
        // and the typed text stays in the input so it is not lost.
        if (mConnectionState) {
            if (null != wsChatService) {
                wsChatService.sendchatMsg(roomId, getUserID(), "2", etLiveChatInput.getText().toString());
            }
            etLiveChatInput.setText("");
        }
    }

    //发送文字聊天
    protected void sendChat() {
        // Sends the trimmed text as message type "1" (plain chat). The input is cleared only when
        // the socket is connected and the text is non-empty. Otherwise only a log line is written
        // and the text stays.
        String chatContent = etLiveChatInput.getText().toString().trim();
        TLog.log("onDataAvailable roomid:" + roomId);
        if (mConnectionState == true && !chatContent.equals("")) {
            etLiveChatInput.setText("");
            if (null != wsChatService) {
                wsChatService.sendchatMsg(roomId, getUserID(), "1", chatContent);
            }
        } else {
            TLog.log("onDataAvailable roomid: 未连接");
        }

    }

    @OnClick({R.id.iv_live_head, R.id.iv_shou, R.id.tv_cacheChat, R.id.tv_attention})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_live_head: //主播信息
                // Opens the anchor's own info dialog, using the same request as tapping any user.
                showUserInfoDialog(anchorUid);
                break;
            case R.id.iv_shou: //显示守护的人
                showGuardPopwindow();
                break;
            case R.id.tv_cacheChat: //最新消息的提示
                // Same flush as the scroll listener at the bottom: hide the badge, mark the list
                // as at the bottom, refresh, jump to the last row and drop the backlog counter.
                tvCacheChat.setVisibility(View.GONE);
                if (mChatCache.size() > 0) {
                    isListViewFlag = true;
                    mChatListAdapter.notifyDataSetChanged();
                    if (null != lvLiveRoom) {
                        lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
                        mChatCache.clear();
                    }
                }
                break;
        }
    }

    /**
     * Runs on the main thread. MessageEvent flags are mapped to socket sends, payment or dialogs,
     * and a PayResultEvent only refreshes coin. Flags that are not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof MessageEvent) {
            MessageEvent messageEvent = (MessageEvent) event;
            switch (messageEvent.flag) {
                case "set.manage": //设置管理
                    if (null != wsChatService) {
                        // Manager, kick and mute actions forward messageEvent.data unchanged to
                        // the matching socket command, tagged with this room and the current user.
                        wsChatService.sendControl(roomId, getUserID(), messageEvent.data);
                    }
                    break;
                case "set.kick": //踢人
                    if (null != wsChatService) {
                        wsChatService.sendKicking(roomId, getUserID(), messageEvent.data);
                    }
                    break;
                case "set.shutUp": //禁言
                    if (null != wsChatService) {
                        wsChatService.sendShutup(roomId, getUserID(), messageEvent.data);
                        TLog.error("=======>");
                    }
                    break;
                case "giftLive": //送礼
                    LiveGiftBean livegiftBean = (LiveGiftBean) messageEvent.object;
                    if (null != wsChatService) {
                        // Gifts and props go through the same sendGift call with a count of "1".
                        // Only the last argument differs: "gift" here and "props" below.
                        wsChatService.sendGift(roomId, getUserID(), livegiftBean.getId(), "1", "", "gift");
                    }
                    break;
                case "propsLive": //道具
                    LiveGiftBean liveGiftBean = (LiveGiftBean) messageEvent.object;
                    if (null != wsChatService) {
                        wsChatService.sendGift(roomId, getUserID(), liveGiftBean.getId(), "1", "", "props");
                    }
                    break;
                case "chortcut": //快捷充值
                    ChortcutBean chortcutBean = (ChortcutBean) messageEvent.object;
                    // Quick recharge starts a payment using the mode and amount carried by the
                    // event.
                    initPay(chortcutBean.getPayMode(), chortcutBean.getRecharge());
                    break;
                case "fromGift": //礼物充值
                    // Opens the recharge dialog with isCallback "0".
                    showRechargeDialog("0");
                    break;
                case "follow":
                    // A data value of "1" means the follow succeeded. It is announced on the
                    // socket and the follow button is hidden. Any other value shows the button
                    // again.
                    if (messageEvent.data.equals("1")) {
                        if (null != wsChatService) {
                            wsChatService.sendFollow(roomId, getUserID());
                        }
                        tvAttention.setVisibility(View.GONE);
                    } else {
                        tvAttention.setVisibility(View.VISIBLE);
                    }
                    break;
                case "report":
                    // With no cached report reasons, the list is requested from the network and
                    // the dialog is shown once it arrives.
                    if (TextUtils.isEmpty(SPUtils.getInstance().getString("reportlist"))) {
                        mPendingReportTarget = messageEvent.data;
                        reportList();
                        break;
                    } else {
                        // Report reasons already cached in preferences as JSON are parsed, and the
                        // dialog opens at once.
                        reportLists = GsonUtils.getInsatance().jsonToList(SPUtils.getInstance().getString("reportlist"), ReportList.class);
                    }
                    // The report dialog is anchored to the bottom centre of the room root with
                    // target type "user".
                    ReportViewDialog view = new ReportViewDialog(this, messageEvent.data, reportLists, "user");
                    view.showAtLocation(rlLiveRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case "chatMessage":
                    ChatMessageText chatMessageText = (ChatMessageText) messageEvent.object;
                    // Chat text from elsewhere in the app is sent with the type it carries, and
                    // only when its content is non-empty.
                    if (!TextUtils.isEmpty(chatMessageText.getContent())) {
                        if (null != wsChatService) {
                            wsChatService.sendchatMsg(roomId, getUserID(), chatMessageText.getType(), chatMessageText.getContent());
                        }
                    }
                    break;
            }
        } else if (event instanceof PayResultEvent) {
            PayResultEvent payResultEvent = (PayResultEvent) event;
            // A finished payment replaces the shown balance with the value carried by the event.
            coin = payResultEvent.getBean();
        }
    }

    /**
     * Maps the payment mode to the PaymentHelper channel: "alipay" is 1 and "wechat" is 2. Any
     * other mode starts no payment.
     */
    private void initPay(String payMode, String recharge) {
        PaymentHelper paymentHelper = new PaymentHelper(mthis);
        switch (payMode) {
            case "alipay":
                paymentHelper.initPay(recharge, 1);
                break;
            case "wechat":
                paymentHelper.initPay(recharge, 2);
                break;
        }
    }

    /**
     * Loads report reasons for target "film", keeps them in reportLists and stores them as JSON
     * under "reportlistfilm". If a report was waiting on this load, its dialog opens and the
     * pending target is cleared. On error nothing happens and the pending target stays set.
     */
    public void reportList() {
        Map<String, Object> params = new HashMap<>();
        params.put("target", "film");
        AppApiService.getInstance().reportList(params, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // The subscription is handed to addCompositeDisposable so the base activity can
                // dispose of it together with the others.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> baseListBean) {
                reportLists = baseListBean.getData();
                SPUtils.getInstance().put("reportlistfilm", GsonUtils.getInsatance().beanToJson(baseListBean.getData()));
                if (mPendingReportTarget != null) {
                    ReportViewDialog view = new ReportViewDialog(MovieLiveActivityBase.this, mPendingReportTarget, reportLists, "user");
                    view.showAtLocation(rlLiveRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    mPendingReportTarget = null;
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    //显示用户信息弹窗
    protected void showUserInfoDialog(String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("user_id", uid);
        AppApiService.getInstance().liveUserPop(params, new NetObserver<BaseResponse<LiveUserPopBeanV2>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveUserPopBeanV2> baseListBean) {
                LiveUserPopBeanV2 liveUserPopBean = baseListBean.getData();
                UserInfoDialogFragment userInfoDialogFragment = new UserInfoDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("roomId", roomId);
                bundle.putString("uid", uid);
                bundle.putString("anchorId", anchorUid);
                bundle.putParcelable("liveUserPopBean", liveUserPopBean);
                userInfoDialogFragment.setArguments(bundle);
                userInfoDialogFragment.show(getSupportFragmentManager(), "UserInfoDialogFragment", true);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    //显示直播结束弹窗
    protected void showLiveEndDialog(String roomId, String role) {
        // Role "anchor" gets the anchor summary dialog. Any other role gets the viewer dialog.
        // Both use the same fragment tag.
        if (role.equals("anchor")) {
            LiveEndAnchorFragmentDialog liveEndAnchorFragmentDialog = new LiveEndAnchorFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            liveEndAnchorFragmentDialog.setArguments(bundle);
            liveEndAnchorFragmentDialog.show(getSupportFragmentManager(), "liveEndFragmentDialog", true);
        } else {
            LiveEndUserFragmentDialog liveEndUserFragmentDialog = new LiveEndUserFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            liveEndUserFragmentDialog.setArguments(bundle);
            liveEndUserFragmentDialog.show(getSupportFragmentManager(), "liveEndFragmentDialog", true);
        }
    }


    //展示点赞
    protected void showLit(ChatBean chatBean) {
        // Shows one floating "light" icon for a like message. Messages with an empty icon name are
        // skipped.
        ShowLight showLight = chatBean.getShowLight();
        if (showLight.getData().getIcon().isEmpty()) {
            return;
        }

        int drawable;
        // The icon name is resolved to a drawable id through LiveUtils. If that throws,
        // livelight_1 is used so that a like still shows something.
        try {
            drawable = LiveUtils.getDrawResourceID(this, showLight.getData().getIcon());
        } catch (Exception e) {
            e.printStackTrace();
            drawable = R.mipmap.livelight_1;
        }

        // The finish callback is empty, so each praise bubble simply runs its course in
        // bubbleView.
        HiPraiseWithCallback prise = new HiPraiseWithCallback(getHeartBitmap(drawable),
                new OnDrawCallback() {
                    @Override
                    public void onFinish() {

                    }
                });
        bubbleView.addPraise(prise);
    }

    /**
     * Decoded like-icon bitmaps keyed by resource id. They are held through SoftReference so the
     * garbage collector may reclaim them under memory pressure.
     */
    private SparseArray<SoftReference<Bitmap>> mBitmapCacheArray = new SparseArray<>();

    /**
     * The first call for an id decodes the resource and caches it. Later calls reuse the cached
     * bitmap. If the soft reference has been cleared, the bitmap is decoded again and the entry is
     * replaced.
     */
    private Bitmap getHeartBitmap(int resId) {
        SoftReference<Bitmap> bitmapSR = mBitmapCacheArray.get(resId);
        Bitmap heart = null;
        if (bitmapSR != null) {
            heart = bitmapSR.get();
        }
        if (heart == null) {
            heart = BitmapFactory.decodeResource(getResources(), resId);
            mBitmapCacheArray.put(resId, new SoftReference<>(heart));
        }
        return heart;
    }

    //开始直播的socket初始化
    protected void startLiveStream() {
        // The chat service is shared. initWsManager runs only if it has not been initialised yet,
        // but the listener is replaced every time this is called, before the socket connects.
        wsChatService = WsChatService.getWsChatServiceManager();
        if (null != wsChatService) {
            wsChatService.setChatServer(new MyChatServerInterface());
        }

        if (null != wsChatService) {
            if (!wsChatService.isInit()) {
                wsChatService.initWsManager(this);
            }
        }
    }

    /**
     * Listener the chat service calls with parsed socket events. Each handled callback only wraps
     * the ChatBean in a Message with its own what code and posts it to mHandler, so all view work
     * happens on the handler's thread. Callbacks with empty bodies drop their events.
     */
    public class MyChatServerInterface implements ChatServerInterface {

        /**
         * On the first connect, an anchor announces the room with onCreate and a viewer announces
         * entry with onEnter (empty extra fields). Any other userType sends nothing, but still
         * uses up the first connect. Every later connect calls joinAgain instead. mConnectionState
         * is set last, and the send methods check it.
         */
        @Override
        public void onConnected() {
            chatSocket = WebSocketUtils.chatSocket;
            if (isFirstConnect == true) {
                if (userType.equals("Anchor")) {//主播开播给服务端发送通知
                    if (null != wsChatService) {
                        wsChatService.onCreate(roomId, getUserID());
                    }
                } else if (userType.equals("Consumer")) {//用户用此socket发送连接通知
                    if (null != wsChatService) {
                        wsChatService.onEnter(roomId, getUserID(), "", "");
                    }
                }
                isFirstConnect = false;
            } else {
                if (null != wsChatService) {
                    wsChatService.joinAgain(roomId, getUserID());
                }
            }
            mConnectionState = true;
        }

        @Override
        public void onTipMsg(ChatBean chatBean) {
            // Code 0: tip text, which onHandle shows as a toast.
            Message m = new Message();
            m.what = 0;
            m.obj = chatBean;
            mHandler.sendMessage(m);

        }

        @Override
        public void onSystemMsg(ChatBean chatBean) {
            // Code 1: system notice, added to the chat list.
            Message m = new Message();
            m.what = 1;
            m.obj = chatBean;
            mHandler.sendMessage(m);

        }

        @Override
        public void onChatMsg(ChatBean chatBean) {
            // Code 2: chat or barrage, routed by onChat.
            Message m = new Message();
            m.what = 2;
            m.obj = chatBean;
            mHandler.sendMessage(m);
        }

        @Override
        public void onEnterMsg(ChatBean chatBean) {
            // Code 3: room entry, handled by onEnter.
            Message m = new Message();
            m.what = 3;
            m.obj = chatBean;
            mHandler.sendMessage(m);
        }

        @Override
        public void onGiftMsg(ChatBean chatBean) {
            // Code 4: gift message, added as a chat row.
            Message m = new Message();
            m.what = 4;
            m.obj = chatBean;
            mHandler.sendMessage(m);
        }

        @Override
        public void onLightMsg(ChatBean chatBean) {
            Message m = new Message();
            m.what = 5;
            m.obj = chatBean;
            mHandler.sendMessage(m);
        }

        @Override
        public void onShutupMsg(ChatBean chatBean) {
            Message m = new Message();
            m.what = 6;
            m.obj = chatBean;
            mHandler.sendMessage(m);
        }

        @Override
        public void onKickingMsg(ChatBean chatBean) {
            Message m = new Message();
            // Uses code 1, the same as a system notice, so a kick notice appears as a chat row.
            m.what = 1;
            m.obj = chatBean;
            mHandler.sendMessage(m);
        }

        @Override
        public void onKicking(ChatBean chatBean) {
            Message m = new Message();
            // onHandle in this class has no case for code 7, so nothing is done with it here. The
            // same holds for codes 11, 12, 13, 14, 18 and 19.
            m.what = 7;
            m.obj = chatBean;
            mHandler.sendMessage(m);
        }

        @Override
        public void onCuckooInfo(ChatBean chatBean) {
            Message m = new Message();
            // Code 8: balance update, stored in coin and re-posted on EventBus.
            m.what = 8;
            m.obj = chatBean;
            mHandler.sendMessage(m);
        }

        @Override
        public void onOnlineTotal(ChatBean chatBean) {
            Message m = new Message();
            m.what = 9;
            m.obj = chatBean;
            mHandler.sendMessage(m);
        }

        @Override
        public void onShowGift(ChatBean chatBean) {
            Message m = new Message();
            // Code 10: gift display, converted by onShowGift into a gift animation.
            m.what = 10;
            m.obj = chatBean;
            mHandler.sendMessage(m);

        }

        @Override
        public void onCloseRoom(ChatBean chatBean) {
            Message m = new Message();
            m.what = 11;
            m.obj = chatBean;
            mHandler.sendMessage(m);
        }

        @Override
        public void onSuperClose(ChatBean chatBean) {
            Message m = new Message();
            m.what = 12;
            m.obj = chatBean;
            mHandler.sendMessage(m);
        }

        @Override
        public void onExit(ChatBean chatBean) {
            Message m = new Message();
            m.what = 13;
            m.obj = chatBean;
            mHandler.sendMessage(m);
        }

        @Override
        public void onBroadCast(ChatBean chatBean) {
            Message m = new Message();
            m.what = 14;
            m.obj = chatBean;
            mHandler.sendMessage(m);
        }

        @Override
        public void onShowLight(ChatBean chatBean) {
            Message m = new Message();
            // Code 15: like, shown as a floating icon by showLit.
            m.what = 15;
            m.obj = chatBean;
            mHandler.sendMessage(m);
        }

        @Override
        public void onFollowMsg(ChatBean chatBean) {
            Message m = new Message();
            m.what = 16;
            m.obj = chatBean;
            mHandler.sendMessage(m);
        }

        @Override
        public void onControlMsg(ChatBean chatBean) {
            Message m = new Message();
            m.what = 17;
            m.obj = chatBean;
            mHandler.sendMessage(m);
        }

        @Override
        public void onRedPacket(ChatBean chatBean) {
            Message m = new Message();
            m.what = 18;
            m.obj = chatBean;
            mHandler.sendMessage(m);
        }

        @Override
        public void onKickRoom(ChatBean chatBean) {
            Message m = new Message();
            m.what = 19;
            m.obj = chatBean;
            mHandler.sendMessage(m);
        }

        /**
         * From here on, every callback has an empty body, so these socket events are not acted on
         * in this class.
         */
        @Override
        public void onFanTanMsg(ChatBean chatBean) {

        }

        @Override
        public void onComMsg(ChatBean chatBean) {

        }

        @Override
        public void onLivePay(ChatBean chatBean) {

        }

        @Override
        public void onEffectMsg(ChatBean chatBean) {

        }

        @Override
        public void unlockGift(ChatBean chatBean) {

        }

        /**
         * 发起连麦会话
         */
        @Override
        public void inviteLinkMic(ChatBean chatBean) {
        }

        @Override
        public void replyLinkMic(ChatBean chatBean) {
        }

        @Override
        public void refreshReplyLinkmic(ChatBean chatBean) {
        }

        @Override
        public void onPkMsg(ChatBean chatBean) {
        }

        @Override
        public void onWebMsg(ChatBean chatBean) {
        }

        @Override
        public void buildLinkMic(ChatBean chatBean) {
        }

        @Override
        public void finishLinkMic(ChatBean chatBean) {
        }

        @Override
        public void denyConnect(ChatBean chatBean) {
        }

        @Override
        public void onAskPk(ChatBean chatBean) {
        }

        @Override
        public void onPkResult(ChatBean chatBean) {
        }

        @Override
        public void onBeginPk(ChatBean chatBean) {
        }

        @Override
        public void onEndPk(ChatBean chatBean) {
        }

        @Override
        public void onPking(ChatBean chatBean) {
        }

        @Override
        public void onAcing(ChatBean chatBean) {
        }

        @Override
        public void onUpdatePkEnergy(ChatBean chatBean) {
        }

        @Override
        public void onGoodsExplainMsg(ChatBean chatBean) {
        }

        @Override
        public void onRemoveGoodsExplainMsg(ChatBean chatBean) {
        }

        @Override
        public void refreshRedPacket(ChatBean chatBean) {
        }

        @Override
        public void onShowStickerInfoMsg(ChatBean chatBean) {
        }

        @Override
        public void onSwitchMode(ChatBean chatBean) {
        }

        @Override
        public void onUpdateStickerTextMsg(ChatBean chatBean) {
        }

        @Override
        public void onUpdateStickerPositionMsg(ChatBean chatBean) {
        }

        @Override
        public void onRefreshActivityMsg(ChatBean chatBean) {
        }
    }


    //直播间某用户全局广播
    private void onBroad(ChatBean chatBean) {
        // Hands a room-wide broadcast to PropertyAnimationUtils.playWithAfter, which plays it over
        // rlLiveRoot tagged "systemBroadCast", using mHandler for timing.
        BroadCast broadCast = chatBean.getBroadCast();
        PropertyAnimationUtils.playWithAfter(this, mHandler, rlLiveRoot,
                broadCast, roomId,
                "systemBroadCast");
    }


    /**
     * Runs on mHandler's thread and dispatches on the code set by MyChatServerInterface. Every
     * branch casts msg.obj to ChatBean. Codes with no case here are ignored.
     */
    protected void onHandle(Message msg) {
        switch (msg.what) {
            case 0: //系统提示消息，例如禁言等
                ToastUtils.showShort(((ChatBean) msg.obj).getTipMsg().getMsg());
                break;
            case 1: //系统公告
                addChatMessage(((ChatBean) msg.obj));
                break;
            case 2: //聊天消息
                onChat(((ChatBean) msg.obj));
                break;
            case 3: //进入直播间与退出直播间
                onEnter(((ChatBean) msg.obj));
                break;
            case 4: //送礼消息
                addChatMessage(((ChatBean) msg.obj));
                break;
            case 5: //点亮消息
                onLight((ChatBean) msg.obj);
                break;
            case 6: //禁言消息
                addChatMessage((ChatBean) msg.obj);
                break;
            case 8: //cuckooInfo
                // The new balance is posted as a "coin" MessageEvent for other subscribers and
                // also stored in coin.
                EventBus.getDefault().post(new MessageEvent("coin", ((ChatBean) msg.obj).getInfo().getData().getCuckoo()));
                coin = ((ChatBean) msg.obj).getInfo().getData().getCuckoo();
                break;
            case 9: //onOnlineTotal
                onOnline(((ChatBean) msg.obj));
                break;
            case 10: //onShowGift
                onShowGift(((ChatBean) msg.obj));
                break;
            case 15: //showLight
                showLit(((ChatBean) msg.obj));
                break;
            case 16:
                addChatMessage(((ChatBean) msg.obj));
                break;
            case 17:
                addChatMessage(((ChatBean) msg.obj));
                break;
        }
    }

    protected void onShowGift(ChatBean chatBean) {
        // Builds a SendGiftBean from the socket payload, with user and gift ids parsed to int. The
        // count is always 1, one animation per message.
        SendGiftBean bean = new SendGiftBean();
        ShowGift showGift = chatBean.getShowGift();
        bean.setAvatar(showGift.getData().getUser_info().getAvatar());
        bean.setGiftid(StringUtils.getInsatance().toInt(showGift.getData().getGift_info().getId()));
        bean.setGifticon(showGift.getData().getGift_info().getIcon());
        bean.setNicename(showGift.getData().getUser_info().getNice_name());
        bean.setGiftname(showGift.getData().getGift_info().getName());
        bean.setUser_id(StringUtils.getInsatance().toInt(showGift.getData().getUser_info().getUser_id()));
        bean.setGiftcount(1);
        bean.setType(showGift.getData().getGift_info().getType());
        // An animation duration is copied into fps only when show_params exists and its duration
        // is non-empty. Otherwise the bean keeps its default.
        if (showGift.getData().getGift_info().getShow_params() != null
                && !TextUtils.isEmpty(showGift.getData().getGift_info().getShow_params().getDuration()))
            bean.setFps(showGift.getData().getGift_info().getShow_params().getDuration());
        //处理礼物类型
        showGiftInit(bean);
        // Each gift message also carries the anchor's running income, which refreshes the counter.
        tvYingpiaoNum.setText(showGift.getData().getAnchor_income());
    }

    /**
     * Type "0" marks a luxury gift: it joins GiftUtil's luxury queue, closes the gift panel if the
     * current user sent it, and starts the fly-in animation. Any other type plays as an ordinary
     * gift row inside llShowGiftAnimator.
     */
    protected void showGiftInit(SendGiftBean sendGiftBean) {
        int id = sendGiftBean.getGiftid();
        if (TextUtils.equals("0", sendGiftBean.getType())) {
            GiftUtil.getInstance().getmLuxuryGiftShowQueue().add(sendGiftBean);
            if (String.valueOf(sendGiftBean.getUser_id()).equals(getUserID())) {
                hideGiftDialogFragment();
            }
            switchPlayAnimation(sendGiftBean);
        } else {
            GiftUtil.getInstance().showOrdinaryGiftInit(this, mHandler, llShowGiftAnimator, sendGiftBean);
        }
    }

    private void hideGiftDialogFragment() {
        if (mGiftDialogFragment != null) {
            mGiftDialogFragment.dismiss();
        }
    }

    /**
     * Shows the fly-in bar for a luxury gift and starts the animation for its id. Each listener's
     * onComplete calls this method again with the bean GiftUtil passes back, so the next animation
     * starts from the completion callback.
     */
    protected void switchPlayAnimation(SendGiftBean sendGiftBean) {
        if (mFlyView == null) {
            // The ViewStub can be inflated only once, so the view and its children are kept in
            // fields and reused on later gifts.
            mFlyView = mViewStubFly.inflate();//加载ViewStub真正布局
            mFlyView.bringToFront();
            llFly = mFlyView.findViewById(R.id.ll_fly);
            textFlyName = mFlyView.findViewById(R.id.text_flyName);
            ivFly = mFlyView.findViewById(R.id.iv_fly);
            textFlyContent = mFlyView.findViewById(R.id.text_flyContent);
        }
        if (textFlyName != null) {
            textFlyName.setText(sendGiftBean.getNicename());
        }
        if (textFlyContent != null) {
            textFlyContent.setText("送出 " + sendGiftBean.getGiftname());
        }
        if (ivFly != null) {
            GlideUtil.getInstance().loadRound(this, sendGiftBean.getAvatar(), ivFly);
        }
        // A user role of "1" gets the VIP background on the fly bar, and every other role gets the
        // common one.
        if (TextUtils.equals(sendGiftBean.getUserRole(), "1")) {
            llFly.setBackgroundResource(R.drawable.shape_gift_fly_vip);
        } else {
            llFly.setBackgroundResource(R.drawable.shape_gift_fly_common);
        }


        int giftId = sendGiftBean.getGiftid();
        switch (giftId) {
            // Gift 97's animation shows the anchor avatar, taken from anchorBean when it is set
            // and from anchorInfo otherwise.
            case 97:
                String avatar = "";
                if (anchorBean == null) {
                    avatar = anchorInfo.getAvatar();
                } else {
                    avatar = anchorBean.getAvatar();
                }
                GiftUtil.getInstance().showNewCastalAnimation(this, mHandler, viewLiveContent, avatar, sendGiftBean,
                        new GiftSwitchPlayAnimListener() {
                            @Override
                            public void onComplete(int value1, String value2, SendGiftBean sendGiftBean) {
                                switchPlayAnimation(sendGiftBean);
                            }

                            @Override
                            public void onMissingResource(int value1, String value2, SendGiftBean sendGiftBean) {
                            }
                        });
                break;
            case 100:
                //天使
                GiftUtil.getInstance().showAngelAnimation(this, mHandler, viewLiveContent, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int value1, String value2, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int value1, String value2, SendGiftBean sendGiftBean) {
                    }
                });
                break;
            case 101:
                //可爱
                GiftUtil.getInstance().showCuteGirlAnimation(this, mHandler, viewLiveContent, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int value1, String value2, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int value1, String value2, SendGiftBean sendGiftBean) {

                    }
                });
                break;
            case 131:
            case 132:
                // Ids 131 and 132 are both set to 131 before loading, so they share one big-gift
                // animation.
                sendGiftBean.setGiftid(131);
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, llFly, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int value1, String value2, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int value1, String value2, SendGiftBean sendGiftBean) {
                    }
                });
                // The guard avatar is refreshed right after this animation starts, without waiting
                // for it to finish.
                updateGuard();
                break;
            default:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, llFly, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int value1, String value2, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int value1, String value2, SendGiftBean sendGiftBean) {
                    }
                });

                break;
        }
    }

    /**
     * Asks for the anchor's guard list and shows the first entry's avatar in ivShou. An empty list
     * leaves the old image.
     */
    private void updateGuard() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", anchorUid);
        AppApiService.getInstance().guardList(params, new NetObserver<BaseResponse<List<GuardListBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<GuardListBean>> baseListBean) {
                List<GuardListBean> guardListBeans = baseListBean.getData();
                if (guardListBeans.size() > 0) {
                    String avatar = guardListBeans.get(0).getAvatar();
                    GlideUtil.getInstance().loadRound(mthis, avatar, ivShou);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 添加到聊天List 并刷新recyclerView 显示滑动到最新聊天
     */
    protected void addChatMessage(ChatBean bean) {
        // Caps the list: once it holds more than 100 rows, the oldest is removed before the new
        // one is added. Starting at 101 rows, one removal and one add leave 101 again, so the list
        // never grows past 101.
        if (mListChats.size() > 100) {
            mListChats.remove(0);
        }
        if (isListViewFlag) { //状态恢复 收起提示的最新聊天,更新adapter,展示最新的聊天数据。
            tvCacheChat.setVisibility(View.GONE);
            mListChats.add(bean);
            updateChatAdapter();
        } else {
            // Measured from the baseline: baseline 2 with a backlog of 9 gives 9 - 2 = 7, which is
            // more than 6, so this message forces the jump to the bottom and clears the backlog.
            if (currentChatCache < mChatCache.size() && mChatCache.size() - currentChatCache > 6) { //停止滑动的状态,最新消息超过六条,收起提示的最新消息,更新adapter,展示最新的聊天数据。
                tvCacheChat.setVisibility(View.GONE);
                isListViewFlag = true;
                mListChats.add(bean);
                updateChatAdapter(); //更新一次adapter

            } else {
                // Below the threshold, the message goes into the list, which is refreshed in place
                // without jumping to the bottom. It is also counted in mChatCache, so the badge can
                // show how many messages arrived unseen.
                mListChats.add(bean);
                mChatCache.add(bean);
                mChatListAdapter.notifyDataSetChanged();
                // The badge shows the backlog size, e.g. three held rows give "3 条新信息".
                tvCacheChat.setText(mChatCache.size() + " 条新信息");
                tvCacheChat.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Refreshes the list, scrolls to the last row, then clears the backlog and its baseline so
     * counting restarts from zero.
     */
    private void updateChatAdapter() {
        mChatListAdapter.notifyDataSetChanged();
        if (null != lvLiveRoom) {
            lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
            mChatCache.clear();
            currentChatCache = 0;
        }
    }

    //直播间在线人数
    protected void onOnline(ChatBean bean) {
        // Shows the online total with the "人" suffix, e.g. 25 gives "25人". The audience list is
        // fetched again only when need_pull is 1.
        OnlineTotal onlineTotal = bean.getOnlineTotal();
        tvLiveNum.setText(onlineTotal.getData().getTotal() + "人");
        if (onlineTotal.getData().getNeed_pull() == 1) {
            getAudienceList();
        }
    }

    //点亮消息
    protected void onLight(ChatBean chatBean) {
        // A light message is shown only as a chat row.
        addChatMessage(chatBean);
    }

    //文字聊天
    protected void onChat(ChatBean bean) {
        // Type "1" is plain chat: a chat row plus danmaku on the video player. Type "2" is a paid
        // barrage sent to the danmaku helper. Other types are ignored.
        ChatMsg chatMsg = bean.getChatMsg();
        TLog.log("onDataAvailable 聊天消息" + chatMsg.toString());
        if (TextUtils.equals(chatMsg.getData().getTypeX(), "1")) {
            addChatMessage(bean);
            mSuperVideoPlayer.addDanMu(chatMsg.getData().getContent());
        } else if (TextUtils.equals(chatMsg.getData().getTypeX(), "2")) {
            String uid = chatMsg.getData().getUser_info().getUser_id();
            // When the barrage comes from the current user, the level it carries is saved to
            // preferences as "level".
            if (TextUtils.equals(uid, getUserID())) { //用户本人的等级更新
                String level = chatMsg.getData().getUser_info().getLevel();
                SPUtils.getInstance().put("level", level);
            }
            // A barrage without a sender id is dropped here, after the level update above.
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(uid)) {
                return;
            }
            DanmakuEntity danmakuEntity = new DanmakuEntity();
            danmakuEntity.setUserId(uid);
            danmakuEntity.setAvatar(chatMsg.getData().getUser_info().getAvatar());
            danmakuEntity.setLevel(chatMsg.getData().getUser_info().getLevel());
            danmakuEntity.setName(chatMsg.getData().getUser_info().getNice_name());
            // Role is the nobility level parsed to int when present, and -1 when the sender has no
            // nobility level.
            if (chatMsg.getData().getUser_info().getNobility() != null && !TextUtils.isEmpty(chatMsg.getData().getUser_info().getNobility().getLevel())) {
                danmakuEntity.setRole(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getNobility().getLevel()));
            } else {
                danmakuEntity.setRole(-1);
            }
            danmakuEntity.setType(1);
            danmakuEntity.setVip(chatMsg.getData().getUser_info().getVip_status());
            danmakuEntity.setText(chatMsg.getData().getContent());
            addRoomDanmaku(danmakuEntity);
        }

    }

    /**
     * Queues one danmaku on the helper. Tapping it opens the sender's user info dialog. Nothing is
     * shown once the helper has been released.
     */
    private void addRoomDanmaku(final DanmakuEntity danmakuEntity) {
        if (mDanMuHelper != null) {
            mDanMuHelper.addDanMu(danmakuEntity, false, new OnDanMuTouchCallBackListener() {
                @Override
                public void callBack(DanMuModel danMuModel) {
                    //进入个人信息详情页
                    showUserInfoDialog(danmakuEntity.getUserId());
                }
            });
        }
    }

    //加入退出房间消息
    protected void onEnter(ChatBean bean) {
        // Types 1 and 2 play an entry banner. Every enter message, banner or not, is also added as
        // a chat row.
        EnterMsg enterMsg = bean.getEnterMsg();
        boolean enter = false;
        if (enterMsg.getData().getType() != 0) {
            if (enterMsg.getData().getType() == 1 || enterMsg.getData().getType() == 2) {
                enter = true;
            }
        }
        if (enter) {
            joinRoomAnimation(enterMsg);
        }
        addChatMessage(bean);
    }

    /**
     * Appends to the banner queue. The car name for type 2 is written at once, even while other
     * banners are still queued. Playback starts only when the queue goes from empty to one entry,
     * because a running chain picks up later entries itself.
     */
    private void joinRoomAnimation(EnterMsg enterMsg) {
        mJoinRoomAnimationQueue.add(enterMsg.getData());
        if (enterMsg.getData().getType() == 2) {
            mTvHonorCarName.setText(enterMsg.getData().getContent());
        }
        if (mJoinRoomAnimationQueue.size() == 1) {
            startJoinRoomAnimation();
        }
    }

    /**
     * Plays the banner at the head of the queue. Type 1 slides in a level badge with the nickname,
     * and any other type slides in the avatar panel, plus a car animation for props 10, 11 or 12.
     * After the 1500 ms slide and a further 1500 ms hold, the banner is moved off screen, the head
     * is removed and the next entry plays.
     */
    private void startJoinRoomAnimation() {
        EnterMsg.DataBean entity = mJoinRoomAnimationQueue.get(0);
        EnterMsg.DataBean.UserInfoBean userInfoBean = entity.getUser_info();
        if (entity.getType() == 1) {
            mFlOne.setVisibility(View.VISIBLE);
            mFlTwo.setVisibility(View.GONE);
            // The leading two spaces give the image span a character to replace. The first
            // character becomes the level icon, drawn 34dp by 14dp.
            final SpannableStringBuilder ssb = new SpannableStringBuilder("  ");
            Drawable drawable = getResources().getDrawable(LiveUtils.getLevelRes(userInfoBean.getLevel()));
            DimensUtil dimensUtil = DimensUtil.getInsatance();
            int dp2px = dimensUtil.dp2px(this, 34);
            DimensUtil dimensUtil3 = DimensUtil.getInsatance();
            drawable.setBounds(0, 0, dp2px, dimensUtil3.dp2px(this, 14));
            VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable);
            ssb.setSpan(verticalImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(userInfoBean.getNice_name() + "进入房间");
            tvLiveJoinRoomAnimation.setText(ssb);
            // The banner and the star slide together from one screen width to their resting place
            // over 1500 ms.
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(tvLiveJoinRoomAnimation, "translationX", DimensUtil.getInsatance()
                    .getwidthPixels(this), 0);
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(ivStar, "translationX", DimensUtil.
                    getInsatance().getwidthPixels(this), 0);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(oa1, oa2);
            set.setDuration(1500);
            set.start();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    //设置五角星在X轴和Y轴震动缩放
                    PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.5f, 0.5f, 0.8f);
                    PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.5f, 0.5f, 0.8f);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(ivStar, pvhX, pvhY);
                    objectAnimator.setDuration(1500);
                    // A repeat count of -1 makes the star pulse indefinitely. The previous
                    // pulse is cancelled when a new one starts, and the last one at destroy.
                    objectAnimator.setRepeatCount(-1);
                    if (mStarAnimator != null) {
                        mStarAnimator.cancel();
                    }
                    mStarAnimator = objectAnimator;
                    objectAnimator.start();
                    if (mHandler == null) {
                        return;
                    }
                    // After 1500 ms the views are moved to twice the screen width, off screen.
                    // Removing the head and starting the next entry continues the chain until the
                    // queue is empty.
                    mHandler.postDelayed(() -> {
                        tvLiveJoinRoomAnimation.setX(DimensUtil.getInsatance().getwidthPixels(MovieLiveActivityBase.this) * 2);
                        ivStar.setX(DimensUtil.getInsatance().getwidthPixels(MovieLiveActivityBase.this) * 2);
                        mJoinRoomAnimationQueue.remove(0);
                        if (mJoinRoomAnimationQueue.size() == 0) {
                            return;
                        }
                        startJoinRoomAnimation();
                    }, 1500);

                }
            });
        } else {
            // props_id picks the vehicle animation: "10" car, "11" motorbike, "12" activity car.
            // Other ids skip the vehicle but still show the avatar panel.
            if (TextUtils.equals("10", userInfoBean.getProps_id())) {
                GiftUtil.getInstance().showHonoraCarAnimation(this, mHandler, mLlAnimation, R.drawable.honorable_car_animation, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int value1, String value2, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int value1, String value2, SendGiftBean sendGiftBean) {

                    }
                });
            } else if (TextUtils.equals("11", userInfoBean.getProps_id())) {
                GiftUtil.getInstance().showHonoraCarAnimation(this, mHandler, mLlAnimation, R.drawable.honorable_motor_animation, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int value1, String value2, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int value1, String value2, SendGiftBean sendGiftBean) {

                    }
                });
            } else if (TextUtils.equals("12", userInfoBean.getProps_id())) {
                GiftUtil.getInstance().showHonoraCarAnimation(this, mHandler, mLlAnimation, R.drawable.honorable_activity_car_animation, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int value1, String value2, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int value1, String value2, SendGiftBean sendGiftBean) {

                    }
                });
            }
            mFlOne.setVisibility(View.GONE);
            mFlTwo.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRound(mthis, userInfoBean.getAvatar(), mLiveHonorCarAvatar);
            // The level is turned into a string for the lookup. Its icon is sized 26dp by 10dp and
            // set as the left drawable of the name text.
            Drawable drawable = getResources().getDrawable(LiveUtils.getLevelRes(userInfoBean.getLevel() + ""));
            DimensUtil dimensUtil = DimensUtil.getInsatance();
            int dp2px = dimensUtil.dp2px(mthis, 26);
            DimensUtil dimensUtil3 = DimensUtil.getInsatance();
            drawable.setBounds(0, 0, dp2px, dimensUtil3.dp2px(mthis, 10));
            mLiveHonorCar.setCompoundDrawables(drawable, null, null, null);
            mLiveHonorCar.setText(" " + userInfoBean.getNice_name());
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(mFlTwo, "translationX", DimensUtil.getInsatance()
                    .getwidthPixels(this), 0);
            oa1.setDuration(1500);
            oa1.start();
            oa1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mHandler == null) {
                        return;
                    }
                    // Same advance step as the type 1 path, but only mFlTwo is moved off screen.
                    mHandler.postDelayed(() -> {
                        mFlTwo.setX(DimensUtil.getInsatance().getwidthPixels(mthis) * 2);
                        mJoinRoomAnimationQueue.remove(0);
                        if (mJoinRoomAnimationQueue.size() == 0) {
                            return;
                        }
                        startJoinRoomAnimation();
                    }, 1500);
                }
            });
        }
    }


    //显示守护的人信息
    private void showGuardPopwindow() {
        // Lists the anchor's guards in a popup anchored to the bottom of the room.
        ShowListPopupWindow showListPopupWindow = new ShowListPopupWindow(this, anchorUid);
        showListPopupWindow.showAtLocation(rlLiveRoot,
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示管理会话弹窗
     */
    protected void showManagePopwindow() {
        // Opens the management popup for this room and anchor at the bottom of the screen.
        ManagerPopupWindow managerPopupWindow = new ManagerPopupWindow(this, roomId, anchorUid);
        managerPopupWindow.showAtLocation(rlLiveRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Replaces the horizontal audience strip with the fetched list: the old items are cleared
     * first, so entries are never duplicated.
     */
    private void getAudienceList() {
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        AppApiService.getInstance().onlineAudience(params, new NetObserver<BaseResponse<List<OnlineAudienceBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<OnlineAudienceBean>> baseListBean) {
                audienceAdapter.clear();
                List<OnlineAudienceBean> onlineAudienceBeans = baseListBean.getData();
                audienceAdapter.addList(onlineAudienceBeans);
                audienceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    //显示充值弹窗
    protected void showRechargeDialog(String isCallback) {
        // The single instance is shown only when it is not already added, visible or being
        // removed, which keeps repeated taps from stacking dialogs. isCallback is passed in its
        // arguments.
        if (rechargeDialogFragment == null) {
            rechargeDialogFragment = new ShortcutRechargeDialogFragment();
        }
        if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
            Bundle bundle = new Bundle();
            bundle.putString("isCallback", isCallback);
            rechargeDialogFragment.setArguments(bundle);
            rechargeDialogFragment.onAttach(this);
            rechargeDialogFragment.show(getSupportFragmentManager(), "ShortcutRechargeDialogFragment");
        }
    }

    /**
     * Reads the follow status for the given user. Status 0 shows the follow button. Any other
     * status hides it, shows "关注成功" and announces the follow on the socket.
     */
    protected void getFollow(String anchorUid) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", anchorUid);
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> baseListBean) {
                LiveSetBean liveSetBean = baseListBean.getData();
                if (liveSetBean.getStatus() == 0) {
                    tvAttention.setVisibility(View.VISIBLE);
                } else {
                    if (null != tvAttention) {
                        tvAttention.setVisibility(View.GONE);
                    }
                    ToastUtils.showShort("关注成功");
                    if (null != wsChatService) {
                        wsChatService.sendFollow(roomId, getUserID());
                    }
                    tvAttention.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 改变底部Bottom菜单布局
     *
     * @param isShow 是否展示输入框状态
     */
    protected void changeEditStatus(boolean isShow) {
        // Showing the editor focuses the input, toggles the soft keyboard and swaps the bottom
        // menu for the edit bar. Hiding takes effect only while the edit bar is not GONE and the
        // keyboard is up. Otherwise the call does nothing.
        if (isShow) {
            etLiveChatInput.setFocusable(true);
            etLiveChatInput.setFocusableInTouchMode(true);
            etLiveChatInput.requestFocus();//获取焦点 光标出现
            InputMethodUtils.toggleSoftKeyboardState(this);
            llLiveChatEdit.setVisibility(View.VISIBLE);
            llBottomMenu.setVisibility(View.GONE);
        } else {
            if (llLiveChatEdit.getVisibility() != View.GONE && InputMethodUtils.isShowSoft(this)) {
                InputMethodUtils.closeSoftKeyboard(this);
                llBottomMenu.setVisibility(View.VISIBLE);
                llLiveChatEdit.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Like bubbles animate only between onResume and onStop.
        bubbleView.start();
    }


    @Override
    protected void onStop() {
        super.onStop();
        bubbleView.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cleanup order matters: the danmaku helper is released, the endless star pulse is
        // cancelled, and the handler's pending banner steps and socket messages are removed and
        // the handler nulled, so late callbacks find null and stop.
        super.onDestroy();
        if (null != mDanMuHelper) {
            mDanMuHelper.release();
            mDanMuHelper = null;
        }
        if (null != mStarAnimator) {
            mStarAnimator.cancel();
            mStarAnimator = null;
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        //解除注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
