/*
 * Runs a voice chat room screen. It sets up the room layout, an Agora RtcEngine for audio and a
 * shared websocket chat service, and turns their events into updates to seats, chat, gifts,
 * danmaku and red packets. MyChatServerInterface wraps each socket event in a Message with a
 * numeric code and posts it to mHandler, and onHandle switches on those codes to reach handlers
 * such as onRefreshMicSeat, addChatMessage and showGiftInit. Engine callbacks drive the speaking
 * ripples and the background-music state, and they use runOnUiThread before touching views. Seat
 * state is shared through micSiteInfoMap, micSites and the per-seat view arrays. Subclasses supply
 * onRefreshRoom and onCloseVideoLive, may fill the empty hooks, and must call initAgoraEngine and
 * startLiveStream before audio or socket actions are used.
 */
package com.dratelor.doushu.ui.activity.voicelive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dratelor.db.DbMusicListUtil;
import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.dialog.ArrangeMicPop;
import com.dratelor.doushu.dialog.HornConfessionDialog;
import com.dratelor.doushu.dialog.MusicPop;
import com.dratelor.doushu.dialog.ShareLiveRoomDialog;
import com.dratelor.doushu.entity.response.ActivityConnectVoice;
import com.dratelor.doushu.entity.response.ChatHotWordsInfo;
import com.dratelor.doushu.entity.response.MicSiteInfo;
import com.dratelor.doushu.entity.response.MusicList;
import com.dratelor.doushu.entity.response.RedPacketInfo;
import com.dratelor.doushu.entity.response.ShareResponse;
import com.dratelor.doushu.entity.response.bean.CreateRoomBean;
import com.dratelor.doushu.entity.response.bean.EnterRoomBean;
import com.dratelor.doushu.entity.response.bean.LiveUserPopBeanV2;
import com.dratelor.doushu.entity.response.bean.PublicMicInfoBean;
import com.dratelor.doushu.entity.response.bean.SendGiftBean;
import com.dratelor.doushu.entity.response.socket.BroadCast;
import com.dratelor.doushu.entity.response.socket.ChatMsg;
import com.dratelor.doushu.entity.response.socket.EnterMsg;
import com.dratelor.doushu.entity.response.socket.RefreshMicSeatMsg;
import com.dratelor.doushu.entity.response.socket.RefreshRedPacketMsg;
import com.dratelor.doushu.entity.response.socket.RefreshRoomInfoMsg;
import com.dratelor.doushu.entity.response.socket.ShowGift;
import com.dratelor.doushu.entity.response.socket.TipMsg;
import com.dratelor.doushu.entity.response.socket.VoiceBanPassive;
import com.dratelor.doushu.event.OpenRedPacketEvent;
import com.dratelor.doushu.listener.DialogListener;
import com.dratelor.doushu.listener.GiftSwitchPlayAnimListener;
import com.dratelor.doushu.listener.VoiceDialogListener;
import com.dratelor.doushu.ui.activity.AuthActivity;
import com.dratelor.doushu.ui.activity.BeanRankActivity;
import com.dratelor.doushu.ui.activity.LiveSongListActivity;
import com.dratelor.doushu.ui.adapter.VoiceChatListAdapter;
import com.dratelor.doushu.ui.fragment.dialog.ArrangeMicDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.GiftDialogVoiceFragment;
import com.dratelor.doushu.ui.fragment.dialog.InviteMgrMicDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.InviteMicDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.LiveEndAnchorFragmentDialog;
import com.dratelor.doushu.ui.fragment.dialog.LiveEndUserFragmentDialog;
import com.dratelor.doushu.ui.fragment.dialog.LiveNiuDanJiDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.MicUserInfoDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.RedPacketDialog;
import com.dratelor.doushu.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.UserInfoDialogFragment;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.FastClickUtil;
import com.dratelor.doushu.utils.GiftUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.dratelor.doushu.utils.PropertyAnimationUtils;
import com.dratelor.doushu.utils.RtcEngineManager;
import com.dratelor.doushu.utils.StringUtils;
import com.dratelor.doushu.utils.TLog;
import com.dratelor.doushu.utils.Util;
import com.dratelor.doushu.view.CommonWhiteDialog;
import com.dratelor.doushu.view.ReportViewDialog;
import com.dratelor.doushu.websocket.ChatBean;
import com.dratelor.doushu.websocket.WsChatService;
import com.dratelor.doushu.websocket.listener.ChatVoiceServerInterface;
import com.dratelor.doushu.widget.LoadUrlImageView;
import com.dratelor.doushu.widget.MyLinearLayoutManager;
import com.dratelor.doushu.widget.MySurfaceView;
import com.dratelor.doushu.widget.SpaceItemDecoration;
import com.dratelor.doushu.widget.TagGroup;
import com.dratelor.doushu.widget.VerticalImageSpan;
import com.dratelor.doushu.widget.WaveView;
import com.dratelor.doushu.widget.danmu.DanMuHelper;
import com.dratelor.doushu.widget.danmu.DanmakuEntity;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankm.danmu.DanMuView;
import com.blankm.danmu.model.DanMuModel;
import com.blankm.danmu.view.OnDanMuTouchCallBackListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.shuyu.textutillib.adapter.ExpressionPagerAdapter;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.xw.repo.BubbleSeekBar;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.reactivex.disposables.Disposable;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract, so each concrete room screen decides how room refreshes and closing are handled. It
 * also implements View.OnClickListener: every view registered with setOnClickListener(this) is
 * routed through the single onClick switch on the view id.
 */
public abstract class BaseVoiceLiveActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BaseVoiceLiveActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_liveRightMore)
    ImageView ivLiveRightMore;
    @BindView(R.id.text_roomId)
    TextView textRoomId;
    @BindView(R.id.text_audienceNum)
    TextView textAudienceNum;
    @BindView(R.id.text_userName)
    TextView textUserName;
    @BindView(R.id.iv_arrangeMic)
    ImageView ivArrangeMic;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.ll_bottom_menu)
    RelativeLayout llBottomMenu;
    @BindView(R.id.ll_live_chat_edit)
    LinearLayout llLiveChatEdit;
    @BindView(R.id.tag_hotWords)
    TagGroup tagHotWords;
    @BindView(R.id.tag_singleWords)
    TagGroup tagSingleWords;
    @BindView(R.id.text_moreWords)
    TextView textMoreWords;
    //语聊房收益
    TextView textIncome;
    //语聊房玩法和排麦
    TextView textPlayingMethod;
    //语聊房主播
    WaveView waveViewEmcee;
    /**
     * Anchor seat views. The anchor has no entry in micSite, micBossSite or textMicNames, but it
     * does take index 0 in micSiteGift and waveViews, which shifts the guest seats there by one.
     */
    ImageView ivEmceeAvatar;
    TextView textEmceeName;
    ImageView ivMicEmceeGift;
    RelativeLayout rlEmcee;
    //语聊房1号麦
    WaveView waveViewMicOne;
    ImageView ivMicOneGift;
    ImageView ivMicOne;
    ImageView ivMicOneBoss;
    TextView textMicOne;
    Guideline guideOne;
    //语聊房2号麦
    WaveView waveViewMicTwo;
    ImageView ivMicTwoGift;
    ImageView ivMicTwo;
    ImageView ivMicTwoBoss;
    TextView textMicTwo;
    Guideline guideTwo;
    //语聊房3号麦
    WaveView waveViewMicThree;
    ImageView ivMicThreeGift;
    ImageView ivMicThree;
    ImageView ivMicThreeBoss;
    TextView textMicThree;
    Guideline guideThree;
    //语聊房4号麦
    WaveView waveViewMicFour;
    ImageView ivMicFourGift;
    ImageView ivMicFour;
    ImageView ivMicFourBoss;
    TextView textMicFour;
    //语聊房5号麦
    WaveView waveViewMicFive;
    ImageView ivMicFiveGift;
    ImageView ivMicFive;
    ImageView ivMicFiveBoss;
    TextView textMicFive;
    //语聊房6号麦
    WaveView waveViewMicSex;
    ImageView ivMicSexGift;
    ImageView ivMicSex;
    ImageView ivMicSexBoss;
    TextView textMicSex;
    //语聊房7号麦
    WaveView waveViewMicSeven;
    ImageView ivMicSevenGift;
    ImageView ivMicSeven;
    ImageView ivMicSevenBoss;
    TextView textMicSeven;
    //语聊房8号麦
    WaveView waveViewMicEight;
    ImageView ivMicEightGift;
    ImageView ivMicEight;
    ImageView ivMicEightBoss;
    TextView textMicEight;
    //麦位组
    Group groupMic;
    //聊天消息筛选
    protected TextView textCurrentType;
    /**
     * The three filter chips shown next to textCurrentType. setScreeningText gives the chosen chip
     * the select background and every other chip the default one.
     */
    TextView textChatTypeOne;
    TextView textChatTypeTwo;
    TextView textChatTypeThree;
    /**
     * Row that holds the filter chips. animateClose collapses it when the chat list stops after
     * scrolling down, and animateOpen expands it again when the list stops after scrolling up.
     */
    protected LinearLayout llChatTypeExtend;
    //麦克风开关
    @BindView(R.id.iv_MicState)
    ImageView ivMicState;
    //语聊房底部输入框
    @BindView(R.id.et_live_chat_input)
    EditText etLiveChatInput;
    /**
     * The four bottom tabs that set chatType through switchChatType. The selected tab is drawn in
     * main_color and the others in textColor3.
     */
    @BindView(R.id.tv_generalChat)
    TextView tvGeneralChat;
    @BindView(R.id.tv_privateMessage)
    TextView tvPrivateMessage;
    @BindView(R.id.tv_roomDanmaku)
    TextView tvRoomDanmaku;
    @BindView(R.id.tv_generalNotify)
    TextView tvGeneralNotify;
    //语聊房聊天列表
    RecyclerView lvLiveRoom;
    //语聊房缓存聊天消息数量
    TextView tvCacheChat;
    //语聊房动画区域div
    LinearLayout llAnimation;
    //语聊房webView
    WebView webViewBanner;
    WebView webViewAct;
    ConstraintLayout consTop;
    @BindView(R.id.cons_head_content)
    ConstraintLayout consHeadContent;
    //语聊房根div
    RelativeLayout rlContent;
    //语聊房礼物槽位动画
    LinearLayout llShowGiftAnimator;
    //红包入口
    FrameLayout mLRedPacket;
    //大礼物播放
    MySurfaceView mSurfaceView;
    //默认礼物动画
    ConstraintLayout consDefaultGift;
    ImageView ivSun;
    ImageView ivIcon;
    FrameLayout flDefaultGift;
    //进房动画
    FrameLayout mFlOne;
    /**
     * Entry banner text and star. Between entries both are parked at twice the screen width, past
     * the right edge. The slide animation then brings them in by animating translationX from the
     * screen width down to 0.
     */
    TextView tvLiveJoinRoomAnimation;
    AppCompatImageView ivStar;
    /**
     * SVGA player used only for type 2 entries that carry a mount url.
     */
    SVGAImageView animationView;
    //背景音乐
    RelativeLayout rlCd;
    /**
     * Rotating music disc. It is shown when the engine reports that audio mixing is playing, and
     * hidden when the user closes the music popup. Tapping it opens musicPop with the current play
     * state.
     */
    ImageView ivCd;
    /**
     * 直播房间ID
     */
    protected String roomId;
    /**
     * 房间类型 Anchor 主播 Consumer 用户
     */
    protected String userType;
    /**
     * 语聊房标题
     */
    protected String roomTitle;
    /**
     * 主播个人信息
     */
    protected CreateRoomBean.AnchorBean anchorBean;
    /**
     * The anchor's data sits in the CreateRoomBean fields and other users' data in the
     * EnterRoomBean fields. switchPlayAnimation reads anchorBean when it is non-null and otherwise
     * falls back to getAnchorInfo().
     */
    protected EnterRoomBean.AnchorBean anchorInfo;
    /**
     * 活动专区
     */
    protected EnterRoomBean.ActivityBean.LiveActBean actInfo;
    protected CreateRoomBean.ActivityBean.LiveActBean actBean;
    /**
     * 守护活动
     */
    protected EnterRoomBean.ActivityBean.GuardBean guardInfo;
    /**
     * 守护活动
     */
    protected CreateRoomBean.ActivityBean.GuardBean guardBean;
    protected EnterRoomBean.ActivityBean.LiveSliderBean liveInfo;
    protected CreateRoomBean.ActivityBean.LiveSliderBean liveSlider;
    /**
     * 语聊房agora
     */
    protected RtcEngine mRtcEngine;
    /**
     *声网token
     */
    protected String voiceToken;
    /**
     * 房间信息
     */
    protected EnterRoomBean.RoomBean roomInfo;
    /**
     * The text_playMethod click reads the rule notice from roomBean for the anchor and from
     * roomInfo for everyone else, so whichever of the two a subclass fills must match userType.
     */
    protected CreateRoomBean.RoomBean roomBean;
    /**
     * 我的个人信息
     */
    protected EnterRoomBean.UserBean userInfo;
    protected CreateRoomBean.UserBean userBean;
    /**
     * 进房来源
     */
    protected String from;
    /**
     * 房主UID
     */
    protected String anchorUid;
    /**
     * 聊天类型
     */
    protected String chatType = "1";
    /**
     * 页面是否处于前台
     */
    protected boolean isResume = true;
    /**
     * Receives every Message built by MyChatServerInterface, and its what codes match the cases of
     * onHandle. startJoinRoomAnimation also uses it to delay moving on to the next entry, and
     * schedules nothing when it is null.
     */
    protected BaseActivity.MyHandler mHandler;
    /**
     * 当前聊天信息
     */
    protected List<ChatBean> mListChats;
    /**
     * Mirror of mListChats shown on the left pager page. addChatMessage appends to both lists and
     * trims both to the same cap, so the two stay the same length.
     */
    private List<ChatBean> mListChatsFull;
    /**
     * Adapter for the main chat list. Its setChatType call applies the filter chosen in
     * setScreeningText, and its item count decides every scroll-to-end position.
     */
    protected VoiceChatListAdapter chatListAdapter;
    private VoiceChatListAdapter chatListFullAdapter;
    /**
     * 聊天缓存
     */
    protected List<ChatBean> mChatCache;
    /**
     * 历史消息
     */
    protected List<ChatBean> msgBeans;
    /**
     * 弹幕Helper类
     */
    private DanMuHelper mDanMuHelper;
    /**
     * 系统弹幕是否开启
     */
    protected boolean mDanMuIsOpen = false;
    /**
     * 弹幕view
     */
    DanMuView danMuView;
    /**
     * Latest coin balance, updated from code 8 socket messages.
     */
    protected String coin = "";
    /**
     * Per-message fee texts that switchChatType and openOrCloseDanMu put into the input hint for
     * room danmaku and whole-site danmaku.
     */
    protected String barrageFee = "";
    protected String hornFee = "";
    /**
     * Room role as a string code. onUpMic maps "0" to an ordinary user, "1" to a hall manager, "2"
     * to the anchor and "3" to an admin. Any other value makes onUpMic do nothing on an unlocked
     * seat.
     */
    protected String identity = "";
    /**
     * websocket
     */
    protected WsChatService wsChatService;
    /**
     * True until the first onConnected. The first connect sends a create or an enter request, and
     * every later connect sends joinAgain instead.
     */
    protected boolean isFirstConnect = true;
    /**
     * Set to true in onConnected. sendChat, sendBarrage and the quick-word tags send nothing while
     * it is false.
     */
    protected boolean mConnectionState = false;
    /**
     * While this is true, addChatMessage stores incoming messages in msgBeans and adds them to
     * neither visible list.
     */
    protected boolean isHistoryMsg = false;
    /**
     * True while the chat list rests on its last item. When it is false, addChatMessage counts new
     * messages in mChatCache and shows the unread badge instead of scrolling to them.
     */
    private boolean isListViewFlag = true;
    /**
     * Size of mChatCache recorded when the list last changed scroll state away from the bottom.
     * addChatMessage compares the cache against this value to decide when to jump back down.
     */
    private int currentChatCache = 0;
    /**
     * 麦位相关
     */
    protected ArrayList<String> micSites;
    /**
     * Seat state keyed by the seat id string "1" to "8". initData creates it as a synchronized
     * map. onRefreshMicSeat and onMicBan write to it, and onSpeakAnim reads it from inside the
     * engine's volume callback.
     */
    public Map<String, PublicMicInfoBean> micSiteInfoMap;
    /**
     * Seat ids as strings, in seat order.
     */
    protected String[] micSiteNum = {"1", "2", "3", "4", "5", "6", "7", "8"};
    /**
     * Avatar, boss frame and name views for seats 1 to 8, so seat n sits at index n - 1 in
     * micSite, micBossSite and textMicNames.
     */
    protected ImageView[] micSite;
    protected ImageView[] micBossSite;
    /**
     * Gift slots listed with the anchor first, so seat n sits at index n, one higher than in
     * micSite.
     */
    protected ImageView[] micSiteGift;
    protected TextView[] textMicNames;
    /**
     * Same layout as micSiteGift: index 0 is the anchor ripple and index n is seat n. The
     * empty-report branch of the volume callback stops every entry in it.
     */
    protected WaveView[] waveViews;
    /**
     * 进房动画队列
     */
    protected List<EnterMsg.DataBean> mJoinRoomAnimationQueue = new ArrayList<>();
    /**
     * Infinite scale animator on the star from the current entry banner. It is kept in this field
     * so onDestroy can cancel it.
     */
    private ObjectAnimator mStarScaleAnimator;
    /**
     * 礼物弹窗
     */
    protected GiftDialogVoiceFragment mGiftDialogVoiceFragment;
    /**
     * 我是否正在麦上
     */
    protected boolean isMicing = false;
    /**
     * 我的麦位信息
     */
    protected String currentSite = "";
    /**
     * 禁麦状态
     */
    protected boolean isBanStatus = false;
    /**
     * 静音状态
     */
    protected boolean isMuteMic = false;
    /**
     * Last scroll state and last vertical delta of the chat list. When scrolling stops, a positive
     * last delta collapses the filter row and a negative one reopens it; a zero delta changes
     * nothing.
     */
    private int scrollState = 0;
    private int scrollDy;
    /**
     * Whether the filter row is expanded. It is set only when an open or close animation ends.
     */
    private boolean isSelectVisible = true;
    private List<String> screeningList;
    /**
     * Dialog fragments kept as single instances. Each show method toggles its dialog: a call made
     * while the dialog is already added dismisses it instead of showing it again.
     */
    private ArrangeMicDialogFragment micDialogFragment;
    private InviteMicDialogFragment inviteMicDialogFragment;
    private InviteMgrMicDialogFragment inviteMgrMicDialogFragment;
    private MicUserInfoDialogFragment micUserInfoDialogFragment;
    protected LiveEndAnchorFragmentDialog liveEndAnchorFragmentDialog;
    protected LiveEndUserFragmentDialog liveEndUserFragmentDialog;
    protected LiveNiuDanJiDialogFragment liveNiuDanJiDialogFragment;
    /**
     * Replaced on every code 22 message, and the previous popup is dismissed first.
     */
    private ArrangeMicPop arrangeMicPop;
    /**
     * Created on the first onMusicPlayer call and null before that. The volume slider and the
     * auto-advance on stop both go through it.
     */
    private MusicPop musicPop;
    /**
     * Set when the user closes the music popup, so the stop state that follows does not advance to
     * the next track. It is cleared again when playback starts.
     */
    private boolean isCloseMusic = false;
    /**
     * 充值弹窗
     */
    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    /**
     * 贡献榜
     */
    ConstraintLayout consContribution;
    /**
     * Pending red packets, one entry per packet. Its size is the number shown on the red packet
     * entry, and showRedPacket hands the list to the dialog.
     */
    protected ArrayList<RefreshRedPacketMsg> mRedPacketInfoList = new ArrayList<>();
    /**
     * 中间滚动布局
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Pages of the view pager: index 0 is the full-height chat list and index 1 is the room
     * content.
     */
    private List<View> viewList;
    private RecyclerView recyclerViewLeft;
    /**
     * Height of the filter row recorded by the last animateClose. animateOpen grows the row back
     * to this height.
     */
    private int origHeight;
    @BindView(R.id.view_stub_fly)
    ViewStub mViewStubFly;
    /**
     * Inflated from mViewStubFly on the first effect gift. A ViewStub can only be inflated once,
     * so the null check in switchPlayAnimation guards the inflate.
     */
    private View mFlyView;
    private LinearLayout llFly;
    private TextView textFlyName;
    private ImageView ivFly;
    private TextView textFlyContent;
    /**
     * 语聊房语音回调
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
        }

        @Override
        public void onMicrophoneEnabled(boolean enabled) {
            super.onMicrophoneEnabled(enabled);
        }

        @Override
        public void onAudioVolumeIndication(final AudioVolumeInfo[] speakers, final int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            //onSpeakAnim
            if (speakers.length > 0) {
                for (AudioVolumeInfo info : speakers) {
                    // In the engine's volume report, uid 0 is the local user. The local volume
                    // goes to the anchor ripple for the anchor, or to the ripple of currentSite
                    // for a guest who is on a seat. A local user who is neither gets no ripple.
                    if (info.uid == 0) {
                        if (TextUtils.equals(userType, "Anchor")) {
                            onWaveView(info.volume, waveViewEmcee);
                        } else if (isMicing) {
                            switch (currentSite) {
                                case "1":
                                    onWaveView(info.volume, waveViewMicOne);
                                    break;
                                case "2":
                                    onWaveView(info.volume, waveViewMicTwo);
                                    break;
                                case "3":
                                    onWaveView(info.volume, waveViewMicThree);
                                    break;
                                case "4":
                                    onWaveView(info.volume, waveViewMicFour);
                                    break;
                                case "5":
                                    onWaveView(info.volume, waveViewMicFive);
                                    break;
                                case "6":
                                    onWaveView(info.volume, waveViewMicSex);
                                    break;
                                case "7":
                                    onWaveView(info.volume, waveViewMicSeven);
                                    break;
                                case "8":
                                    onWaveView(info.volume, waveViewMicEight);
                                    break;
                            }
                        }
                    } else {
                        // Remote uids are compared as strings with the anchor uid and with the
                        // seated user ids.
                        onSpeakAnim(info.uid + "", info.volume);
                    }
                }
            } else {
                for (WaveView waveView : waveViews) {
                    stopWaveView(waveView);
                }
            }
        }

        @Override
        public void onActiveSpeaker(int uid) {
            super.onActiveSpeaker(uid);
        }

        @Override
        public void onFirstLocalAudioFrame(int elapsed) {
            super.onFirstLocalAudioFrame(elapsed);
        }

        @Override
        public void onFirstRemoteAudioFrame(int uid, int elapsed) {
            super.onFirstRemoteAudioFrame(uid, elapsed);
        }

        @Override
        public void onAudioMixingStateChanged(int state, int reason) {
            super.onAudioMixingStateChanged(state, reason);
            switch (state) {
                case 710://播放中
                    LogUtils.eTag("Hale", "音乐文件正常播放");
                    // Playing state: the track flagged as playing in the local music table is
                    // handed to the popup and the disc is shown, both inside runOnUiThread. The
                    // two flags are set outside that block.
                    MusicList musicListBean = DbMusicListUtil.getInstance().queryByIsPlay(Utils.getApp(), true);
                    runOnUiThread(() -> {
                        if (musicListBean != null) {
                            onMusicPlayer(musicListBean);
                        }
                        rlCd.setVisibility(View.VISIBLE);
                    });
                    currentMusicPlaying = true;
                    isCloseMusic = false;
                    break;
                case 711://暂停
                    LogUtils.eTag("Hale", "音乐文件暂停播放");
                    currentMusicPlaying = false;
                    break;
                case 713://停止
                    LogUtils.eTag("Hale", "音乐文件停止播放");
                    // Stop state: the playing flag is cleared in the table. Then, unless the close
                    // button set isCloseMusic beforehand, switchMusic(1) moves on to the next
                    // track.
                    if (DbMusicListUtil.getInstance().queryByIsPlay(Utils.getApp(), true) != null) {
                        DbMusicListUtil.getInstance().queryUpdateByIsPlay(Utils.getApp(), true, false);
                    }
                    currentMusicPlaying = false;
                    if (!isCloseMusic) {
                        musicPop.switchMusic(1);
                    }
                    break;
                case 714://出错
                    LogUtils.eTag("Hale", "音乐文件报错");
                    break;
            }
        }
    };
    /**
     * Last play state reported by the engine. The music popup receives it when the disc is tapped.
     */
    private boolean currentMusicPlaying = false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable lets the layout adjust when the soft keyboard opens under the immersive
        // bars.
        mImmersionBar.keyboardEnable(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must run first: initViewPager inflates the content page, and initConetentView assigns
        // most of the view fields that the rest of this method uses.
        initViewPager();
        setSwipeBackEnable(false);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) consHeadContent.getLayoutParams();
        // Pushes the header down by the status bar height, because the bar is drawn over the
        // content.
        params.topMargin = ImmersionBar.getStatusBarHeight(this);
        consHeadContent.setLayoutParams(params);
        // Parks the entry banner and star past the right edge until the first entry plays.
        tvLiveJoinRoomAnimation.setX(DimensUtil.getInsatance().getwidthPixels(this) * 2);
        ivStar.setX(DimensUtil.getInsatance().getwidthPixels(this) * 2);
        // Index order in the per-seat arrays matters: seat n maps to micSite[n - 1], while
        // micSiteGift and waveViews start with the anchor, so their seat n is at index n.
        micSite = new ImageView[]{
                ivMicOne, ivMicTwo, ivMicThree, ivMicFour, ivMicFive, ivMicSex, ivMicSeven, ivMicEight
        };
        micBossSite = new ImageView[]{
                ivMicOneBoss, ivMicTwoBoss, ivMicThreeBoss, ivMicFourBoss, ivMicFiveBoss, ivMicSexBoss, ivMicSevenBoss, ivMicEightBoss
        };
        //所有语聊房麦位礼物槽位
        micSiteGift = new ImageView[]{
                ivMicEmceeGift, ivMicOneGift, ivMicTwoGift, ivMicThreeGift, ivMicFourGift, ivMicFiveGift, ivMicSexGift, ivMicSevenGift, ivMicEightGift
        };
        //麦位名字
        textMicNames = new TextView[]{
                textMicOne, textMicTwo, textMicThree, textMicFour, textMicFive, textMicSex, textMicSeven, textMicEight
        };
        //麦位波纹
        waveViews = new WaveView[]{
                waveViewEmcee, waveViewMicOne, waveViewMicTwo, waveViewMicThree, waveViewMicFour, waveViewMicFive, waveViewMicSex, waveViewMicSeven, waveViewMicEight
        };
        // The chat list gets 65 percent of the screen width; for example, 1080 px becomes 702 px
        // after the int cast.
        int screenWidth = DimensUtil.getInsatance().getwidthPixels(this);
        ViewGroup.LayoutParams layoutParams = lvLiveRoom.getLayoutParams();
        layoutParams.width = (int) (screenWidth * 0.65F);
        lvLiveRoom.setLayoutParams(layoutParams);
        //添加弹幕
        mDanMuHelper = new DanMuHelper(this);
        danMuView.prepare();
        mDanMuHelper.add(danMuView);
        //初始化聊天列表
        mListChats = new ArrayList<>();
        mChatCache = new ArrayList<>();
        chatListAdapter = new VoiceChatListAdapter(mListChats);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        lvLiveRoom.setLayoutManager(layoutManager);

        chatListAdapter.openLoadAnimation();
        chatListAdapter.setNotDoAnimationCount(2);
        chatListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        lvLiveRoom.setLayoutManager(new LinearLayoutManager(this));
        lvLiveRoom.setAdapter(chatListAdapter);
        initSlideAnimation();
        // Labels for the chat filter, read from a string array resource.
        screeningList = Arrays.asList(getResources().getStringArray(R.array.voice_live_screening_text));
        // Starts on the room chat tab, which sets chatType to "1" and the matching hint.
        switchChatType(tvGeneralChat);
    }

    private void initViewPager() {
        // Builds a two-page pager: page 0 is a full-height chat list over mListChatsFull, and page
        // 1 is the inflated room content.
        viewList = new ArrayList<>();
        recyclerViewLeft = new RecyclerView(this);
        recyclerViewLeft.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(15), SizeUtils.dp2px(10), 0);
        viewList.add(recyclerViewLeft);
        initLiveRoomFullRecyclerView(recyclerViewLeft);
        View viewLayer = LayoutInflater.from(this).inflate(R.layout.layout_voice_content, null);
        initConetentView(viewLayer);
        viewList.add(viewLayer);
        viewpager.setAdapter(new ExpressionPagerAdapter(viewList));
        // Any touch on the pager closes the input bar. Returning false lets the pager still handle
        // the gesture.
        viewpager.setOnTouchListener((v, event) -> {
            changeEditStatus(false, null);
            return false;
        });
        // Opens on the room content page, so the full chat list is reached by swiping.
        viewpager.setCurrentItem(1);
    }

    /**
     * 初始化中间内容页 View
     */
    private void initConetentView(View view) {
        // Every view field that is not a @BindView field in the content page is looked up here, so
        // those fields stay null until initViewPager runs.
        consContribution = view.findViewById(R.id.cons_contribution);
        textPlayingMethod = view.findViewById(R.id.text_playMethod);
        textIncome = view.findViewById(R.id.text_income);
        waveViewEmcee = view.findViewById(R.id.waveView_emcee);
        ivEmceeAvatar = view.findViewById(R.id.iv_emceeAvatar);
        textEmceeName = view.findViewById(R.id.text_emceeName);
        rlEmcee = view.findViewById(R.id.rl_emcee);

        waveViewMicOne = view.findViewById(R.id.waveView_micOne);
        ivMicEmceeGift = view.findViewById(R.id.iv_micEmceeGift);
        ivMicOneGift = view.findViewById(R.id.iv_micOneGift);
        ivMicOne = view.findViewById(R.id.iv_micOne);
        ivMicOneBoss = view.findViewById(R.id.iv_micOneBoss);
        textMicOne = view.findViewById(R.id.text_micOne);
        guideOne = view.findViewById(R.id.guide_one);

        waveViewMicTwo = view.findViewById(R.id.waveView_micTwo);
        ivMicTwoGift = view.findViewById(R.id.iv_micTwoGift);
        ivMicTwo = view.findViewById(R.id.iv_micTwo);
        ivMicTwoBoss = view.findViewById(R.id.iv_micTwoBoss);
        textMicTwo = view.findViewById(R.id.text_micTwo);
        guideTwo = view.findViewById(R.id.guide_two);

        waveViewMicThree = view.findViewById(R.id.waveView_micThree);
        ivMicThreeGift = view.findViewById(R.id.iv_micThreeGift);
        ivMicThreeGift = view.findViewById(R.id.iv_micThreeGift);
        ivMicThree = view.findViewById(R.id.iv_micThree);
        ivMicThreeBoss = view.findViewById(R.id.iv_micThreeBoss);
        textMicThree = view.findViewById(R.id.text_micThree);
        guideThree = view.findViewById(R.id.guide_three);

        waveViewMicFour = view.findViewById(R.id.waveView_micFour);
        ivMicFourGift = view.findViewById(R.id.iv_micFourGift);
        ivMicFour = view.findViewById(R.id.iv_micFour);
        ivMicFourBoss = view.findViewById(R.id.iv_micFourBoss);
        textMicFour = view.findViewById(R.id.text_micFour);

        waveViewMicFive = view.findViewById(R.id.waveView_micFive);
        waveViewMicFive = view.findViewById(R.id.waveView_micFive);
        ivMicFiveGift = view.findViewById(R.id.iv_micFiveGift);
        ivMicFive = view.findViewById(R.id.iv_micFive);
        ivMicFiveBoss = view.findViewById(R.id.iv_micFiveBoss);
        textMicFive = view.findViewById(R.id.text_micFive);

        waveViewMicSex = view.findViewById(R.id.waveView_micSex);
        ivMicSexGift = view.findViewById(R.id.iv_micSexGift);
        ivMicSex = view.findViewById(R.id.iv_micSex);
        ivMicSexBoss = view.findViewById(R.id.iv_micSexBoss);
        textMicSex = view.findViewById(R.id.text_micSex);

        waveViewMicSeven = view.findViewById(R.id.waveView_micSeven);
        ivMicSevenGift = view.findViewById(R.id.iv_micSevenGift);
        ivMicSeven = view.findViewById(R.id.iv_micSeven);
        ivMicSevenBoss = view.findViewById(R.id.iv_micSevenBoss);
        textMicSeven = view.findViewById(R.id.text_micSeven);

        waveViewMicEight = view.findViewById(R.id.waveView_micEight);
        ivMicEightGift = view.findViewById(R.id.iv_micEightGift);
        ivMicEight = view.findViewById(R.id.iv_micEight);
        ivMicEightBoss = view.findViewById(R.id.iv_micEightBoss);
        textMicEight = view.findViewById(R.id.text_micEight);
        groupMic = view.findViewById(R.id.group_mic);

        textCurrentType = view.findViewById(R.id.text_currentType);
        textChatTypeOne = view.findViewById(R.id.text_chatTypeOne);
        textChatTypeTwo = view.findViewById(R.id.text_chatTypeTwo);
        textChatTypeThree = view.findViewById(R.id.text_chatTypeThree);
        llChatTypeExtend = view.findViewById(R.id.ll_chatTypeExtend);
        lvLiveRoom = view.findViewById(R.id.lv_live_room);
        tvCacheChat = view.findViewById(R.id.tv_cacheChat);
        llAnimation = view.findViewById(R.id.ll_animation);
        webViewBanner = view.findViewById(R.id.webView_banner);
        webViewAct = view.findViewById(R.id.webView_act);
        consTop = view.findViewById(R.id.cons_top);
        danMuView = view.findViewById(R.id.danMuView);
        rlContent = view.findViewById(R.id.rl_content);
        llShowGiftAnimator = view.findViewById(R.id.ll_show_gift_animator);
        mLRedPacket = view.findViewById(R.id.l_red_packet);
        mSurfaceView = view.findViewById(R.id.sv_main);
        consDefaultGift = view.findViewById(R.id.cons_default_gift);
        ivSun = view.findViewById(R.id.iv_sun);
        ivIcon = view.findViewById(R.id.iv_icon);
        flDefaultGift = view.findViewById(R.id.fl_default_gift);
        mFlOne = view.findViewById(R.id.fl_one);
        rlCd = view.findViewById(R.id.rl_cd);
        ivCd = view.findViewById(R.id.iv_cd);
        tvLiveJoinRoomAnimation = view.findViewById(R.id.tv_live_join_room_animation);
        ivStar = view.findViewById(R.id.iv_star);
        animationView = view.findViewById(R.id.animationView);
        mTvRedPacket = view.findViewById(R.id.tv_red_packet);
        ivBgLoading = view.findViewById(R.id.iv_bgLoading);
        Log.e(TAG, "initConetentView: " + textAudienceNum);
        // ivBack, ivLiveRightMore and ivMicState are @BindView fields, so they must already be
        // bound when these listeners are set.
        ivBack.setOnClickListener(this);
        textPlayingMethod.setOnClickListener(this);
        ivLiveRightMore.setOnClickListener(this);
        waveViewEmcee.setOnClickListener(this);
        ivEmceeAvatar.setOnClickListener(this);
        ivMicOne.setOnClickListener(this);
        ivMicTwo.setOnClickListener(this);
        ivMicThree.setOnClickListener(this);
        ivMicFour.setOnClickListener(this);
        mLRedPacket.setOnClickListener(this);
        ivMicFive.setOnClickListener(this);
        ivMicSex.setOnClickListener(this);
        ivMicSeven.setOnClickListener(this);
        ivMicEight.setOnClickListener(this);
        textCurrentType.setOnClickListener(this);
        ivMicState.setOnClickListener(this);
        textChatTypeOne.setOnClickListener(this);
        textChatTypeTwo.setOnClickListener(this);
        textChatTypeThree.setOnClickListener(this);
        tvCacheChat.setOnClickListener(this);
        consContribution.setOnClickListener(this);
        ivCd.setOnClickListener(this);
        // Starts with the filter row collapsed. animateClose records the row's current height in
        // origHeight for the next open.
        animateClose(llChatTypeExtend);
    }

    /**
     * Counter text on the red packet entry, kept equal to the size of mRedPacketInfoList.
     */
    AppCompatTextView mTvRedPacket;
    LoadUrlImageView ivBgLoading;

    /**
     * 初始化牛蛋机
     */
    protected void initNiuDanjiWebView(WebView liveVoiceWebView, String urls, String configUrl) {
        // Nothing is set up when either argument is empty or when the stored youth_model flag is
        // "1". configUrl must hold at least four comma-separated values, in the order right
        // margin, bottom margin, width and height, all in dp. For example, "10,20,80,90" gives an
        // 80 by 90 dp view placed 10 dp from the right and 20 dp from the bottom.
        if (!TextUtils.isEmpty(urls) && !TextUtils.isEmpty(configUrl) && !TextUtils.equals(SPUtils.getInstance().getString("youth_model"), "1")) {
            String[] stringList = configUrl.split(",");
            String right = stringList[0];
            String bottom = stringList[1];
            String width = stringList[2];
            String height = stringList[3];
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) liveVoiceWebView.getLayoutParams();
            params.width = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(width));
            params.height = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(height));
            params.rightMargin = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(right));
            params.bottomMargin = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(bottom));
            liveVoiceWebView.setLayoutParams(params);
            // user_id and room_id are appended with "&" when the url already has a query string,
            // and with "?" when it does not.
            urls = urls.contains("?") ? urls + "&user_id=" + getUserID() + "&room_id=" + roomId :
                    urls + "?user_id=" + getUserID() + "&room_id=" + roomId;
            liveVoiceWebView.setVerticalScrollBarEnabled(true); //垂直滚动条
            liveVoiceWebView.setHorizontalScrollBarEnabled(false);//水平滚动条
            WebSettings webSettings = liveVoiceWebView.getSettings();
            //说明WebView对象支持缩放功能，但是不一定显示出来
            webSettings.setSupportZoom(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setBuiltInZoomControls(false);
            liveVoiceWebView.getSettings().setJavaScriptEnabled(true);         // 是否允许执行js，默认为false
            liveVoiceWebView.getSettings().setDomStorageEnabled(true);     // 开启localStorage功能
            liveVoiceWebView.getSettings().setPluginState(WebSettings.PluginState.ON);//启用插件支持
            liveVoiceWebView.requestFocus();
            //缩放至屏幕的大小
            liveVoiceWebView.getSettings().setUseWideViewPort(true);
            liveVoiceWebView.getSettings().setLoadWithOverviewMode(true);
            liveVoiceWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // A transparent background with alpha 0, so the room shows through the page.
            liveVoiceWebView.setBackgroundColor(0); // 设置背景色
            liveVoiceWebView.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
            liveVoiceWebView.loadUrl(urls);
            //如果不设置WebViewClient，请求会跳转系统浏览器
            liveVoiceWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String weburls) {
                    // Urls containing active_type=1 open the dialog, sized and coloured by their
                    // view_height, view_transparent and view_color query values. Every other url
                    // is handed to JsToJumpUtil.
                    if (weburls.contains("active_type=1")) {
                        Uri uri = Uri.parse(weburls);
                        String view_height = uri.getQueryParameter("view_height");
                        String view_transparent = uri.getQueryParameter("view_transparent");
                        String view_color = uri.getQueryParameter("view_color");
                        openNiuDanjiFragment(weburls, view_height, view_transparent, view_color);
                    } else {
                        JsToJumpUtil.getInstance().JsTo(weburls, mthis, "", false);
                    }
                    return true;//返回true，由应用自行处理跳转
                }
            });

            liveVoiceWebView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // During a move the WebView tells its parents not to intercept, so dragging
                    // scrolls the page instead of the pager. Down and up hand control back.
                    // Returning false leaves the event to the WebView itself.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            liveVoiceWebView.requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_DOWN:
                            liveVoiceWebView.requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
        }
    }

    public EnterRoomBean.AnchorBean getAnchorInfo() {
        return anchorInfo;
    }

    public void openNiuDanjiFragment(String weburls, String view_height, String view_transparent, String view_color) {
        // One instance is reused. If it is already added, this call dismisses it instead, so two
        // quick link taps open the dialog and then close it.
        if (liveNiuDanJiDialogFragment == null) {
            liveNiuDanJiDialogFragment = new LiveNiuDanJiDialogFragment();
        }
        if (liveNiuDanJiDialogFragment.isAdded()) {
            liveNiuDanJiDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("niudanjiurl", weburls);
            bundle.putString("view_height", view_height);
            bundle.putString("view_transparent", view_transparent);
            bundle.putString("view_color", view_color);
            liveNiuDanJiDialogFragment.setArguments(bundle);
            liveNiuDanJiDialogFragment.show(getSupportFragmentManager(), LiveNiuDanJiDialogFragment.class.getSimpleName(), true);
        }
    }

    private void initLiveRoomFullRecyclerView(RecyclerView mRecyclerView) {
        // Sets up the left-page list over mListChatsFull with the same fade-in animation as the
        // main list and 5 dp spacing between items.
        mListChatsFull = new ArrayList<>();
        chatListFullAdapter = new VoiceChatListAdapter(mListChatsFull);
        chatListFullAdapter.openLoadAnimation();
        chatListFullAdapter.setNotDoAnimationCount(2);
        chatListFullAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DimensUtil.dp2px(this, 5)));
        mRecyclerView.setAdapter(chatListFullAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 标签名称获取
     */
    protected void getTagData() {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        AppApiService.getInstance().chatHotWords(map, new NetObserver<ChatHotWordsInfo>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(ChatHotWordsInfo bean) {
                // With more than four words, the first four go to tagSingleWords and the rest to
                // tagHotWords, so seven words split into 4 and 3. With one to four words, all of
                // them go to tagHotWords.
                if (bean.getData().size() > 4) {
                    tagSingleWords.setTags(((List) bean.getData()).subList(0, 4));
                    tagHotWords.setTags(((List) bean.getData()).subList(4, bean.getData().size()));
                } else if (bean.getData().size() > 0) {
                    tagHotWords.setTags((List) bean.getData());
                } else {
                    // No words, or a failed request, hides both the hot words and the more button.
                    tagHotWords.setVisibility(View.GONE);
                    textMoreWords.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                tagHotWords.setVisibility(View.GONE);
                textMoreWords.setVisibility(View.GONE);
            }
        });
    }

    private void initSlideAnimation() {
        // Collapses or reopens the filter row only when scrolling comes to rest, based on the sign
        // of the last delta reported by onScrolled.
        lvLiveRoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollDy > 0 && isSelectVisible) {
                        animateClose(llChatTypeExtend);
                    } else if (scrollDy < 0 && !isSelectVisible) {
                        animateOpen(llChatTypeExtend);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDy = dy;
            }
        });
    }

    private void animateOpen(LinearLayout view) {
        // Makes the row visible first, so the height animation from 1 px up to origHeight can be
        // seen. isSelectVisible turns true only when the animation ends.
        view.setVisibility(View.VISIBLE);
        ValueAnimator anim = createDropAnimator(view, 1, origHeight);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isSelectVisible = true;
            }
        });
        anim.start();
    }

    private void animateClose(LinearLayout view) {
        // Records the current height as origHeight before shrinking it to 0, so the next open
        // restores it. The row is set to GONE only once the animation has finished.
        origHeight = view.getHeight();
        ValueAnimator anim = createDropAnimator(view, origHeight, 0);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                isSelectVisible = false;
            }
        });
        anim.start();
    }

    private ValueAnimator createDropAnimator(final View view, int start, int end) {
        // Animates layoutParams.height between two pixel values and applies the params again on
        // every frame, so the row is laid out again as it changes.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                int value = (int) arg0.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvGeneralChat.setOnClickListener(this);
        tvPrivateMessage.setOnClickListener(this);
        tvRoomDanmaku.setOnClickListener(this);
        tvGeneralNotify.setOnClickListener(this);
        textMoreWords.setOnClickListener(this);
        etLiveChatInput.setOnClickListener(this);
        // A finger pressed anywhere on the root, or on the left chat list, closes the input bar.
        // Returning false lets the touch continue to its normal handler.
        rlRoot.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                changeEditStatus(false, null);
            }
            return false;
        });
        recyclerViewLeft.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                changeEditStatus(false, null);
            }
            return false;
        });
        // Second scroll listener on the chat list. The bottom check runs only when the list is
        // idle, but the code below runs on every state change using the last result. At the bottom
        // it hides the badge and scrolls to the cached messages, which are already in the list;
        // away from the bottom it records the cache size as currentChatCache.
        lvLiveRoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == 0) {
                    isListViewFlag = isListViewReachBottomEdge(recyclerView);
                }
                if (isListViewFlag) {
                    if (tvCacheChat != null) {
                        tvCacheChat.setVisibility(View.GONE);
                    }
                    if (mChatCache.size() > 0) {
                        chatListAdapter.notifyDataSetChanged();
                        if (lvLiveRoom != null) {
                            lvLiveRoom.scrollToPosition(chatListAdapter.getItemCount() - 1);
                            mChatCache.clear();
                        }
                    }
                } else {
                    currentChatCache = mChatCache.size();
                }
            }
        });

        // Tapping a chat row opens the sender's profile. Rows with user id 0 are skipped.
        chatListAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            ChatBean chatBean = chatListAdapter.getItem(position);
            if (chatBean != null && !TextUtils.isEmpty(chatBean.getUserId() + "") && chatBean.getUserId() != 0) {
                showUserInfoDialog(chatBean.getUserId() + "");
            }
        });

        // The send action sends the message. Returning true consumes every editor action,
        // including the ones that are not send.
        etLiveChatInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendChat();
            }
            return true;
        });
        // Quick-word tags are sent unchanged with the current chatType, and only while the socket
        // is connected.
        tagSingleWords.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String name) {
                if (!mConnectionState || TextUtils.isEmpty(name) || wsChatService == null) {
                    return;
                }
                wsChatService.sendchatMsg(roomId, getUserID(), chatType, name);
            }
        });
        tagHotWords.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String name) {
                if (!mConnectionState || TextUtils.isEmpty(name) || wsChatService == null) {
                    return;
                }
                wsChatService.sendchatMsg(roomId, getUserID(), chatType, name);
            }
        });
        llLiveChatEdit.requestDisallowInterceptTouchEvent(true);
    }

    /**
     * True only when the list has visible children and the last visible position is the last item.
     * With 50 items, a last visible position of 49 gives true and 48 gives false. An empty list
     * gives false because it has no children.
     */
    public boolean isListViewReachBottomEdge(final RecyclerView recyclerView) {
        boolean result = false;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();

        int totalItemCount = layoutManager.getItemCount();
        recyclerView.getScrollState();
        if (visibleItemCount > 0 && lastVisibleItem == totalItemCount - 1) {
            result = true;
        }
        return result;
    }

    @Override
    protected void initData() {
        super.initData();
        // The seat collections are created here, so seat and ban messages must not be handled
        // before this runs.
        micSites = new ArrayList<>();
        micSiteInfoMap = Collections.synchronizedMap(new HashMap<>());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isResume is passed to the show and dismiss calls of the seat dialogs as their flag.
        isResume = true;
    }


    /**
     * 切换聊天框类型
     */
    private void switchChatType(TextView textView) {
        // chatType codes: "1" is room chat, "2" room danmaku, "3" whole-site danmaku and "0" a
        // private message. The tab colours and the hint follow the chosen tab.
        if (textView.equals(tvGeneralChat)) {
            chatType = "1";
            tvGeneralChat.setTextColor(getResources().getColor(R.color.main_color));
            tvRoomDanmaku.setTextColor(getResources().getColor(R.color.textColor3));
            tvGeneralNotify.setTextColor(getResources().getColor(R.color.textColor3));
            tvPrivateMessage.setTextColor(getResources().getColor(R.color.textColor3));
            etLiveChatInput.setHint("说点什么...");
        } else if (textView.equals(tvRoomDanmaku)) {
            chatType = "2";
            tvRoomDanmaku.setTextColor(getResources().getColor(R.color.main_color));
            tvGeneralChat.setTextColor(getResources().getColor(R.color.textColor3));
            tvGeneralNotify.setTextColor(getResources().getColor(R.color.textColor3));
            tvPrivateMessage.setTextColor(getResources().getColor(R.color.textColor3));
            // The hint shows the per-message fee and the recharge unit name stored in the init
            // preferences, with a default unit when none is stored.
            etLiveChatInput.setHint("发送直播间弹幕" + barrageFee + SPUtils.getInstance("init").getString("app_recharge_unit", "斗币") + "/条");
        } else if (textView.equals(tvGeneralNotify)) {
            // The whole-site tab needs a stored noble_level of at least 3. Below that, chatType
            // and the tab colours stay as they were, and HornConfessionDialog opens unless
            // FastClickUtil reports a fast click.
            if (StringUtils.getInsatance().toInt(SPUtils.getInstance().getString("noble_level", "0")) >= 3) {
                chatType = "3";
                tvGeneralNotify.setTextColor(getResources().getColor(R.color.main_color));
                tvGeneralChat.setTextColor(getResources().getColor(R.color.textColor3));
                tvRoomDanmaku.setTextColor(getResources().getColor(R.color.textColor3));
                tvPrivateMessage.setTextColor(getResources().getColor(R.color.textColor3));
                etLiveChatInput.setHint("发送全站弹幕" + hornFee + SPUtils.getInstance("init").getString("app_recharge_unit", "斗币") + "/条");
            } else {
                if (!FastClickUtil.isFastClick()) {
                    new HornConfessionDialog(mthis).show();
                }
            }
        } else if (textView.equals(tvPrivateMessage)) {
            chatType = "0";
            tvPrivateMessage.setTextColor(getResources().getColor(R.color.main_color));
            tvGeneralChat.setTextColor(getResources().getColor(R.color.textColor3));
            tvRoomDanmaku.setTextColor(getResources().getColor(R.color.textColor3));
            tvGeneralNotify.setTextColor(getResources().getColor(R.color.textColor3));
            etLiveChatInput.setHint("和主播说点悄悄话……");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared while the screen is in the background, so dialogs shown or dismissed then
        // receive false as their flag.
        isResume = false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:/*返回按钮*/
                onBackPressed();
                break;
            case R.id.text_playMethod:/*直播间玩法规则*/
                String content = "";
                // The anchor reads the notice from roomBean. Other users first get the
                // playingMethod hook and then read roomInfo's notice.
                if (TextUtils.equals("Anchor", userType)) {
                    content = roomBean.getRule_notice();
                } else {
                    playingMethod();
                    content = roomInfo.getRule_notice();
                }
                gotoActivity(PlayRulesActivity.class,
                        "rule_notice", content);
                break;
            case R.id.iv_emceeAvatar:/*主播信息*/
                showUserInfoDialog(anchorUid);
                break;
            case R.id.iv_micOne:
                onUpMic("1");
                break;
            case R.id.iv_micTwo:
                onUpMic("2");
                break;
            case R.id.iv_micThree:
                onUpMic("3");
                break;
            case R.id.iv_micFour:
                onUpMic("4");
                break;
            case R.id.iv_micFive:
                onUpMic("5");
                break;
            case R.id.iv_micSex:
                onUpMic("6");
                break;
            case R.id.iv_micSeven:
                onUpMic("7");
                break;
            case R.id.iv_micEight:
                onUpMic("8");
                break;
            case R.id.l_red_packet://抢红包
                // Goes through the generated permission dispatcher, which wraps showRedPacket in a
                // permission check.
                BaseVoiceLiveActivityPermissionsDispatcher.showRedPacketWithPermissionCheck(this);
                break;
            case R.id.iv_MicState://开关话筒
                // Toggles the mute state. setMuteMic ignores an unmute while a ban is active.
                setMuteMic(!isMuteMic);
                break;
            case R.id.text_moreWords:/*查看更多快捷消息*/
                // Shows the full quick-word list and hides the keyboard; tapping the input field
                // hides the list again.
                tagHotWords.setVisibility(View.VISIBLE);
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.et_live_chat_input:
                tagHotWords.setVisibility(View.GONE);
                break;
            case R.id.iv_cd:
                if (musicPop != null) {
                    // The popup is null until the first track starts playing, so tapping the disc
                    // before then does nothing.
                    musicPop.show(ivCd);
                    musicPop.setMusicState(currentMusicPlaying);
                }
                break;
            case R.id.tv_generalChat:
                switchChatType(tvGeneralChat);
                break;
            case R.id.tv_privateMessage:
                switchChatType(tvPrivateMessage);
                break;
            case R.id.tv_roomDanmaku:
                switchChatType(tvRoomDanmaku);
                break;
            case R.id.tv_generalNotify:
                switchChatType(tvGeneralNotify);
                break;
            case R.id.iv_liveRightMore:/*更多*/
                showDialog();
                break;
            case R.id.tv_cacheChat:
                // Tapping the unread badge forces the bottom flag and jumps to the newest message.
                // The cached messages are already in the list, so clearing mChatCache only resets
                // the count.
                tvCacheChat.setVisibility(View.GONE);
                if (mChatCache.size() > 0) {
                    isListViewFlag = true;
                    chatListAdapter.notifyDataSetChanged();
                    if (lvLiveRoom != null) {
                        lvLiveRoom.scrollToPosition(chatListAdapter.getItemCount() - 1);
                        mChatCache.clear();
                    }
                }
                break;
            case R.id.cons_contribution:
                // Opens the contribution ranking for the anchor, marked as opened from the live
                // room.
                if (!FastClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "fromlive");
                    bundle.putString("userId", anchorUid);
                    gotoActivity(BeanRankActivity.class, false, bundle);
                }
                break;
            case R.id.text_currentType:
                // Filter index: 0 is all, 1 chat, 2 gifts and 3 system messages.
                setScreeningText(0);
                break;
            case R.id.text_chatTypeOne:
                setScreeningText(1);
                break;
            case R.id.text_chatTypeTwo:
                setScreeningText(2);
                break;
            case R.id.text_chatTypeThree:
                setScreeningText(3);
                break;
            default:
                break;
        }
    }

    protected void onMusicPlayer(MusicList musicList) {
        // The popup and the disc rotation are set up only once, on the first call. Every call then
        // hands the current track to the popup.
        if (musicPop == null) {
            musicPop = MusicPop.create(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = view.getId();
                    switch (id) {
                        case R.id.iv_music_more:
                            gotoActivity(LiveSongListActivity.class);
                            musicPop.dismiss();
                            break;
                        case R.id.iv_closeMusic:
                            // isCloseMusic is set before stopPlayer, so the stop state that
                            // follows does not advance to the next track. The playing flag is
                            // cleared in the table and the disc is hidden.
                            isCloseMusic = true;
                            RtcEngineManager.getInstance().stopPlayer();
                            DbMusicListUtil.getInstance().queryUpdateByIsPlay(BaseVoiceLiveActivity.this, true, false);
                            rlCd.setVisibility(View.GONE);
                            musicPop.dismiss();
                            break;
                        case R.id.iv_music_state:
                            musicPop.setMusicStateClickListener();
                            break;
                        case R.id.iv_music_up_song:
                            musicPop.switchMusic(-1);
                            break;
                        case R.id.iv_music_down_song:
                            musicPop.switchMusic(1);
                            break;
                        default:
                            break;
                    }
                }
            }, new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                    // Converts the slider fraction to an engine volume: 0.5 becomes 50 for both
                    // the published mix and the local playout, truncated by the int cast.
                    // mRtcEngine must already be initialised.
                    mRtcEngine.adjustAudioMixingPublishVolume((int) (progressFloat * 100));
                    mRtcEngine.adjustAudioMixingPlayoutVolume((int) (progressFloat * 100));
                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                }

                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

                }
            });
            PropertyAnimationUtils.onRotateAnimation(ivCd, true);
        }
        musicPop.setMusicList(musicList);
    }

    private void setScreeningText(int type) {
        // After switching the filter, this jumps to the last item of the filtered list.
        switch (type) {
            case 0:
                chatListAdapter.setChatType("all");
                textCurrentType.setBackgroundResource(R.drawable.background_chat_type_select);
                textChatTypeOne.setBackgroundResource(R.drawable.background_chat_type_default);
                textChatTypeTwo.setBackgroundResource(R.drawable.background_chat_type_default);
                textChatTypeThree.setBackgroundResource(R.drawable.background_chat_type_default);
                break;
            case 1:
                chatListAdapter.setChatType("chat");
                textCurrentType.setBackgroundResource(R.drawable.background_chat_type_default);
                textChatTypeOne.setBackgroundResource(R.drawable.background_chat_type_select);
                textChatTypeTwo.setBackgroundResource(R.drawable.background_chat_type_default);
                textChatTypeThree.setBackgroundResource(R.drawable.background_chat_type_default);
                break;
            case 2:
                chatListAdapter.setChatType("gift");
                textCurrentType.setBackgroundResource(R.drawable.background_chat_type_default);
                textChatTypeOne.setBackgroundResource(R.drawable.background_chat_type_default);
                textChatTypeTwo.setBackgroundResource(R.drawable.background_chat_type_select);
                textChatTypeThree.setBackgroundResource(R.drawable.background_chat_type_default);
                break;
            case 3:
                chatListAdapter.setChatType("system");
                textCurrentType.setBackgroundResource(R.drawable.background_chat_type_default);
                textChatTypeOne.setBackgroundResource(R.drawable.background_chat_type_default);
                textChatTypeTwo.setBackgroundResource(R.drawable.background_chat_type_default);
                textChatTypeThree.setBackgroundResource(R.drawable.background_chat_type_select);
                break;
        }
        lvLiveRoom.scrollToPosition(chatListAdapter.getItemCount() - 1);
    }

    private void onUpMic(String sites) {
        // Taps on seats with no map entry do nothing. A seat status of "2" is the locked state,
        // and the status is compared as a string.
        PublicMicInfoBean siteInfo = micSiteInfoMap.get(sites);
        if (null != siteInfo) {
            MicSiteInfo userInfo = siteInfo.getUser_info();
            //麦位状态 2 代表锁麦
            if (!TextUtils.equals(String.valueOf(siteInfo.getMic_seat_status()), "2")) {
                // Identity strings other than "0" to "3" leave the index at -1, so no branch below
                // runs.
                int identityIndex = -1;
                switch (identity) {
                    case "0":
                        identityIndex = 0;
                        break;
                    case "1":
                        identityIndex = 1;
                        break;
                    case "2":
                        identityIndex = 2;
                        break;
                    case "3":
                        identityIndex = 3;
                        break;
                }
                switch (identityIndex) {
                    case 0: //普通用户
                        // An ordinary user may only apply for an empty seat; tapping an occupied
                        // seat does nothing.
                        if (userInfo == null || TextUtils.isEmpty(userInfo.getUser_id())) {
                            applyMicDialogFragment(siteInfo.getMic_seat_id());
                        }
                        break;
                    case 1://厅管
                        //上麦
                        if (userInfo == null || TextUtils.isEmpty(userInfo.getUser_id())) {
                            // A hall manager on an empty seat gets the invite dialog when the
                            // stored verified value is "1", and a real-name prompt when it is "0"
                            // or "3". On an occupied seat the hall manager gets the seated user's
                            // dialog.
                            String isName = SPUtils.getInstance().getString("verified");
                            if (TextUtils.equals(isName, "1")) {
                                inviteMgrMicDialogFragment(siteInfo);
                            } else if (TextUtils.equals(isName, "0") || TextUtils.equals(isName, "3")) {
                                ToastUtils.showShort("请实名认证后继续");
                            } else if (TextUtils.equals(isName, "0")) {
                                ToastUtils.showShort("请等待实名认证申请处理通过");
                            }
                        } else {
                            onMicUserInfoDialogFragment(siteInfo);
                        }
                        break;
                    case 2://主播
                        // The anchor's tap on an unlocked seat does nothing here.
                        break;
                    case 3://管理
                        // An admin gets the seat-setting dialog on an empty seat and the seated
                        // user's dialog on an occupied one.
                        if (userInfo == null || TextUtils.isEmpty(userInfo.getUser_id())) {
                            inviteMicDialogFragment(siteInfo);
                        } else {
                            onMicUserInfoDialogFragment(siteInfo);
                        }
                        break;
                }
            } else {
                //主播或者管理身份，邀请上麦
                if (TextUtils.equals(identity, "2") || TextUtils.equals(identity, "3")) {
                    inviteMicDialogFragment(siteInfo);
                }
            }
        }
    }

    /**
     * 开启直播
     */
    protected void startLiveStream() {
        // The socket service is a shared instance. It is initialised once, but the callback
        // interface is replaced on every call, so the most recent caller receives the room
        // messages. It is set before the socket connects, so the connect handshake reaches it.
        wsChatService = WsChatService.getWsChatServiceManager();
        if (wsChatService != null) {
            wsChatService.setVoiceServerInterface(new MyChatServerInterface());
        }
        if (wsChatService != null && !wsChatService.isInit()) {
            wsChatService.initWsManager(this);
        }
    }

    protected void onHandle(Message message) {
        // The codes are the what values set by MyChatServerInterface. Codes without a case here
        // reach the default branch and are ignored by this method.
        switch (message.what) {
            case 0://提示消息
                TipMsg tipMsg = ((ChatBean) message.obj).getTipMsg();
                // Tip code 1005 closes the gift dialog before the recharge dialog opens with
                // source "0". Any other tip is shown as a toast, but only when it carries text.
                if (tipMsg.getCode() == 1005) {
                    hideGiftDialogFragment();
                    //弹出充值
                    showRechargeDialog("0");
                } else {
                    if (!TextUtils.isEmpty(tipMsg.getMsg())) {
                        ToastUtils.showShort(tipMsg.getMsg());
                    }
                }
                break;
            // System messages, kick notices sent as code 1, gifts, shut-up, follow and control
            // messages are only added to the chat list.
            case 1:
            case 4:
            case 6:
            case 16:
            case 17:
                addChatMessage(((ChatBean) message.obj));
                break;
            case 2://聊天
                onChat(((ChatBean) message.obj));
                break;
            case 3://进房
                onEnter(((ChatBean) message.obj));
                break;
            case 8://斗币信息
                // The balance is posted on EventBus under the "coin" key and also kept in the coin
                // field.
                EventBus.getDefault().post(new MessageEvent("coin", ((ChatBean) message.obj).getInfo().getData().getCuckoo()));
                coin = ((ChatBean) message.obj).getInfo().getData().getCuckoo();
                break;
            case 9://在线人数
                textAudienceNum.setText("热度:" + ((ChatBean) message.obj).getOnlineTotal().getData().getTotal());
                break;
            case 10://礼物展示
                ShowGift showGift = ((ChatBean) message.obj).getShowGift();
                // When the shown gift is the user's own, the stored level is updated from it
                // before the animation starts.
                if (TextUtils.equals(showGift.getData().getUser_info().getUser_id(), getUserID())) {
                    String level = showGift.getData().getUser_info().getLevel();
                    TLog.error("======================level=========>" + level);
                    SPUtils.getInstance().put("level", level);
                }
                onShowGift(((ChatBean) message.obj));
                break;
            case 14://广播
                onBroad(((ChatBean) message.obj));
                break;
            case 70://房间信息刷新
                onRefreshRoom(((ChatBean) message.obj).getRefreshRoomInfoMsg());
                break;
            case 22://上麦申请提醒
                // Every role gets the alert icon and a fresh popup listing the application; the
                // breathing animation runs only for hall managers and admins.
                if (TextUtils.equals(identity, "1") || TextUtils.equals(identity, "3")) {
                    PropertyAnimationUtils.startScaleBreathAnimation(ivArrangeMic, 3);
                }
                ivArrangeMic.setImageDrawable(getResources().getDrawable(R.mipmap.icon_voice_s_arrange_mic_point_point));
                if (arrangeMicPop != null) {
                    arrangeMicPop.dismiss();
                }
                arrangeMicPop = ArrangeMicPop.create(this, ((ChatBean) message.obj).getApplyMsg());
                arrangeMicPop.show(ivArrangeMic);
                break;
            case 56://红包刷新
                RefreshRedPacketMsg redPacketMsg = ((ChatBean) message.obj).getRedPacketMsg();
                if (redPacketMsg != null) {
                    RedPacketInfo redPacketInfo = redPacketMsg.getData().getRedPacket_info();
                    // A share packet that is already listed, found with equals, only has its
                    // shared amount updated. New share packets and every other packet type are
                    // appended.
                    if (TextUtils.equals(redPacketInfo.getType(), "share")) {//分享红包
                        boolean flag = false;
                        //是否更新过存在的共享红包
                        if (mRedPacketInfoList.size() > 0) {
                            for (int i = 0; i < mRedPacketInfoList.size(); i++) {
                                RedPacketInfo red = mRedPacketInfoList.get(i).getData().getRedPacket_info();
                                if (red.equals(redPacketInfo)) {
                                    red.setShare_result_amount(redPacketInfo.getShare_result_amount());
                                    flag = true;
                                    break;
                                }
                            }
                        }
                        //不存在，添加进list
                        if (!flag) {
                            mRedPacketInfoList.add(redPacketMsg);
                        }
                    } else {//普通红包奖励,
                        mRedPacketInfoList.add(redPacketMsg);
                    }
                    // The entry is shown and the counter shows the list size; for example, two
                    // pending packets show "2".
                    if (mLRedPacket.getVisibility() == View.GONE) {
                        mLRedPacket.setVisibility(View.VISIBLE);
                    }
                    mTvRedPacket.setText(mRedPacketInfoList.size() + "");
                    // An is_pop of 1 opens the red packet dialog, unless the dialog already exists
                    // and is showing.
                    if (redPacketMsg.getData().getIs_pop() == 1) {
                        if (mRedPacketDialog != null) {
                            if (!mRedPacketDialog.isShowing()) {
                                BaseVoiceLiveActivityPermissionsDispatcher.showRedPacketWithPermissionCheck(this);
                            }
                        } else {
                            BaseVoiceLiveActivityPermissionsDispatcher.showRedPacketWithPermissionCheck(this);
                        }
                    }
                }
                break;
            case 24://麦位刷新
                onRefreshMicSeat(((ChatBean) message.obj));
                break;
            case 27://被禁麦
                onMicBan(((ChatBean) message.obj));
                break;
            default:
                break;
        }
    }

    /**
     * 禁麦处理
     */
    private void onMicBan(ChatBean chatBean) {
        VoiceBanPassive voiceBanPassive = chatBean.getBanPassive();
        // When the ban targets this user, local audio capture and the mute state follow it. On a
        // lift, isBanStatus is cleared before setMuteMic(false), because setMuteMic refuses to
        // unmute while it is true.
        if (TextUtils.equals(voiceBanPassive.getData().getUser_info().getUser_id(), getUserID())) {
            if (TextUtils.equals(voiceBanPassive.getData().getUser_info().getBan_status(), "1")) {
                isBanStatus = true;
                mRtcEngine.enableLocalAudio(false);
                setMuteMic(true);
                ToastUtils.showShort(voiceBanPassive.getData().getContent());
            } else {
                isBanStatus = false;
                mRtcEngine.enableLocalAudio(true);
                setMuteMic(false);
            }
        }
        //厅管
        if (TextUtils.equals(identity, "1")) {
            // Hall managers see the ban notice for any user, not only for themselves.
            ToastUtils.showShort(voiceBanPassive.getData().getContent());
        }
        // Seat entries held by the target user copy the new ban status. The keys are copied to an
        // array before the loop.
        Object[] micSiteKeys = micSiteInfoMap.keySet().toArray();
        for (Object o : micSiteKeys) {
            PublicMicInfoBean info = micSiteInfoMap.get((String) o);
            if (info != null && info.getUser_info() != null) {
                if (TextUtils.equals(info.getUser_info().getUser_id(), voiceBanPassive.getData().getUser_info().getUser_id())) {
                    info.getUser_info().setBan_status(voiceBanPassive.getData().getUser_info().getBan_status());
                }
            }
        }
    }

    /**
     * 麦位信息刷新
     */
    private void onRefreshMicSeat(ChatBean chatBean) {
        RefreshMicSeatMsg refreshMicSeatMsg = chatBean.getRefreshMicSeatMsg();
        PublicMicInfoBean voice_info = refreshMicSeatMsg.getData().getVoice_info();
        String micSeatStatus = voice_info.getMic_seat_status();
        String micSeatType = voice_info.getMic_seat_type();
        // Seat ids are 1-based, so seat n updates index n - 1 of micSite, micBossSite and
        // textMicNames. Ids above the eight seat names are skipped.
        int site = StringUtils.getInsatance().toInt(voice_info.getMic_seat_id());
        if (site <= textMicNames.length) {
            switch (micSeatStatus) {
                // Empty and locked seats reset the name and icon, replace the map entry and stop
                // the boss frame rotation. Boss seats show the boss label and normal seats show
                // their number; for seat 3 that is "3号麦".
                case "0"://空麦
                    if (TextUtils.equals(micSeatType, "boss")) {
                        //老板麦
                        textMicNames[site - 1].setText("老板麦");
                        micSite[site - 1].setImageResource(R.mipmap.icon_boss_mic);
                        micBossSite[site - 1].setImageResource(R.mipmap.icon_empty);
                    } else {
                        //普通麦
                        textMicNames[site - 1].setText(site + "号麦");
                        micSite[site - 1].setImageResource(R.mipmap.icon_up_mic);
                        micBossSite[site - 1].setImageResource(R.mipmap.icon_empty);
                    }
                    micSiteInfoMap.remove(site + "");
                    micSiteInfoMap.put(site + "", voice_info);
                    GiftUtil.getInstance().onRotateAnimation(micBossSite[site - 1], false);
                    break;
                case "1"://有人在麦上
                    // An occupied seat stores its entry, shows the nickname and a round avatar,
                    // and rotates the boss frame only on a boss seat.
                    if (TextUtils.equals(micSeatType, "boss")) {
                        //老板麦
                        micBossSite[site - 1].setImageResource(R.mipmap.icon_boss_mic_bg);
                        GiftUtil.getInstance().onRotateAnimation(micBossSite[site - 1], true);
                    } else {
                        //头像框 素材
                        micBossSite[site - 1].setImageResource(R.mipmap.icon_empty);
                    }
                    micSiteInfoMap.put(site + "", voice_info);
                    textMicNames[site - 1].setText(voice_info.getUser_info().getNickname());
                    GlideUtil.getInstance().loadRound(this, voice_info.getUser_info().getAvatar(), micSite[site - 1]);
                    break;
                case "2"://锁麦
                    if (TextUtils.equals(micSeatType, "boss")) {
                        //老板麦
                        textMicNames[site - 1].setText("老板麦");
                        micSite[site - 1].setImageResource(R.mipmap.icon_lock_mic);
                        micBossSite[site - 1].setImageResource(R.mipmap.icon_empty);
                    } else {
                        textMicNames[site - 1].setText(site + "号麦");
                        micSite[site - 1].setImageResource(R.mipmap.icon_lock_mic);
                        micBossSite[site - 1].setImageResource(R.mipmap.icon_empty);
                    }
                    micSiteInfoMap.remove(site + "");
                    micSiteInfoMap.put(site + "", voice_info);
                    GiftUtil.getInstance().onRotateAnimation(micBossSite[site - 1], false);
                    break;
            }
            //连麦麦位波纹特效
            if (!TextUtils.equals(micSeatStatus, "1")) {
                switch (site) {
                    case 1:
                        stopWaveView(waveViewMicOne);
                        break;
                    case 2:
                        stopWaveView(waveViewMicTwo);
                        break;
                    case 3:
                        stopWaveView(waveViewMicThree);
                        break;
                    case 4:
                        stopWaveView(waveViewMicFour);
                        break;
                    case 5:
                        stopWaveView(waveViewMicFive);
                        break;
                    case 6:
                        stopWaveView(waveViewMicSex);
                        break;
                    case 7:
                        stopWaveView(waveViewMicSeven);
                        break;
                    case 8:
                        stopWaveView(waveViewMicEight);
                        break;
                    default:
                        break;
                }
            }
            // micSite entries that contain this seat id are dropped when the seat becomes occupied
            // or locked. If none was dropped, the id is appended and the list is sorted as
            // strings, which for single digits matches seat order. showMicDialogFragment passes
            // this list on as micSites.
            String mic_seat_id = voice_info.getMic_seat_id();
            boolean seatRemoved = false;
            Iterator<String> iter = micSites.iterator();
            while (iter.hasNext()) {
                String string = iter.next();
                if (string.contains(mic_seat_id)) {
                    if (TextUtils.equals(micSeatStatus, "1") || TextUtils.equals(micSeatStatus, "2")) {
                        iter.remove();
                        seatRemoved = true;
                    }
                }
            }
            if (!seatRemoved) {
                micSites.add(mic_seat_id);
                Collections.sort(micSites);
            }
        }
        // If the refreshed seat belongs to this user, the subclass hook receives the seat status
        // and the user's identity. currentSite then records the seat, so the local volume drives
        // the right ripple.
        if (refreshMicSeatMsg.getData().getUser_info() != null) {
            if (TextUtils.equals(refreshMicSeatMsg.getData().getUser_info().getUser_id(), getUserID())) {
                onBottomNav(micSeatStatus, voice_info.getUser_info().getIdentity());
                currentSite = voice_info.getMic_seat_id();
            }
        }
    }

    /**
     * 底部我的音视频控制判断
     */
    protected void onBottomNav(String status, String identity) {

    }

    /**
     * 聊天内容
     */
    protected void onChat(ChatBean chatBean) {
        ChatMsg chatMsg = chatBean.getChatMsg();
        // typeX "1" goes into the chat list, and "2" becomes a danmaku. A danmaku from the user
        // also refreshes the stored level.
        if (TextUtils.equals(chatMsg.getData().getTypeX(), "1")) {
            addChatMessage(chatBean);
        } else if (TextUtils.equals(chatMsg.getData().getTypeX(), "2")) {
            String userId = chatMsg.getData().getUser_info().getUser_id();
            if (TextUtils.equals(userId, getUserID())) {
                String level = chatMsg.getData().getUser_info().getLevel();
                SPUtils.getInstance().put("level", level);
            }
            // Danmaku without a user id are dropped. The role is the nobility level as an int, or
            // -1 when the sender has no nobility level.
            if (!TextUtils.isEmpty(userId)) {
                DanmakuEntity danmakuEntity = new DanmakuEntity();
                danmakuEntity.setUserId(userId);
                danmakuEntity.setAvatar(chatMsg.getData().getUser_info().getAvatar());
                danmakuEntity.setLevel(chatMsg.getData().getUser_info().getLevel());
                danmakuEntity.setName(chatMsg.getData().getUser_info().getNice_name());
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
    }

    /**
     * 进入房间
     */
    protected void onEnter(ChatBean chatBean) {
        EnterMsg enterMsg = chatBean.getEnterMsg();
        // Only types 1 and 2 queue an entry animation. Every enter message, type 0 included, is
        // also added to the chat list.
        if (enterMsg.getData().getType() != 0) {
            if (enterMsg.getData().getType() == 1 || enterMsg.getData().getType() == 2) {
                joinRoomAnimation(enterMsg);
            }
        }
        addChatMessage(chatBean);
    }

    /**
     * 房间信息刷新
     */
    protected abstract void onRefreshRoom(RefreshRoomInfoMsg chatBean);

    /**
     * 非主播点击玩法时回调
     */
    protected void playingMethod() {

    }

    /**
     * 计时
     */
    protected void onTimeFee() {

    }

    private void joinRoomAnimation(EnterMsg enterMsg) {
        // Only the add that brings the queue to size 1 starts playback. Later entries wait for the
        // running chain, which starts the next entry after removing the head.
        mJoinRoomAnimationQueue.add(enterMsg.getData());
        if (mJoinRoomAnimationQueue.size() == 1) {
            startJoinRoomAnimation();
        }
    }

    /**
     * Plays the head of the queue. For type 1, the head is removed and the
     * next entry started 1500 ms after the slide ends, about 3 s per entry. For type 2, the head
     * is removed once its mount animation has been requested.
     */
    private void startJoinRoomAnimation() {
        // The head stays in the queue while it plays, so joinRoomAnimation sees a size above 1 and
        // does not start a second chain.
        EnterMsg.DataBean data = mJoinRoomAnimationQueue.get(0);
        EnterMsg.DataBean.UserInfoBean info = data.getUser_info();
        int type = data.getType();
        if (type == 1) {
            mFlOne.setVisibility(View.VISIBLE);
            // The first of the two spaces is replaced by the level badge, drawn at 34 by 14 dp;
            // the second space separates the badge from the name.
            SpannableStringBuilder spanString = new SpannableStringBuilder("  ");
            Drawable drawable = getResources().getDrawable(LiveUtils.getLevelRes(info.getLevel()));
            DimensUtil.getInsatance();
            int dp2px = DimensUtil.dp2px(this, 34);
            DimensUtil.getInsatance();
            drawable.setBounds(0, 0, dp2px, DimensUtil.dp2px(this, 14));
            spanString.setSpan(new VerticalImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.append(info.getNice_name() + "进入房间");
            tvLiveJoinRoomAnimation.setText(spanString);
            // The text and the star slide in together from one screen width to their resting
            // position over 1500 ms.
            ObjectAnimator translateAnimation = ObjectAnimator.ofFloat(tvLiveJoinRoomAnimation, "translationX", DimensUtil.getInsatance().getwidthPixels(this), 0);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(ivStar, "translationX", DimensUtil.getInsatance().getwidthPixels(this), 0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translateAnimation, anim2);
            animatorSet.setDuration(1500);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    //星星循环缩放
                    PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.5f, 0.5f, 0.8f);
                    PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.5f, 0.5f, 0.8f);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(ivStar, pvhScaleX, pvhScaleY);
                    objectAnimator.setDuration(1500);
                    objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                    objectAnimator.start();
                    mStarScaleAnimator = objectAnimator;
                    // With no handler, nothing is scheduled and the head is not removed.
                    if (mHandler == null) {
                        return;
                    }
                    // 1500 ms later the star stops, both views are parked off screen again, the
                    // head is removed, and the next entry, if there is one, starts.
                    mHandler.postDelayed(() -> {
                        objectAnimator.cancel();
                        tvLiveJoinRoomAnimation.setX(DimensUtil.getInsatance().getwidthPixels(BaseVoiceLiveActivity.this) * 2);
                        ivStar.setX(DimensUtil.getInsatance().getwidthPixels(BaseVoiceLiveActivity.this) * 2);
                        mJoinRoomAnimationQueue.remove(0);
                        if (mJoinRoomAnimationQueue.size() != 0) {
                            startJoinRoomAnimation();
                        }
                    }, 1500);
                }
            });
        } else if (type == 2) {
            // The mount animation is decoded asynchronously and played once it is ready. A
            // malformed url is caught and logged. The queue moves on at once and does not wait for
            // playback.
            if (!TextUtils.isEmpty(data.getUser_info().getMount_url())) {
                SVGAParser parser = new SVGAParser(this);
                try {
                    //加载网络svga座驾
                    parser.decodeFromURL(new URL(data.getUser_info().getMount_url()), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            if (animationView != null) {
                                animationView.setVideoItem(videoItem);
                                animationView.startAnimation();
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mJoinRoomAnimationQueue.remove(0);
            if (mJoinRoomAnimationQueue.size() != 0) {
                startJoinRoomAnimation();
            }
        }
    }

    private void onBroad(ChatBean chatBean) {
        BroadCast broadCast = chatBean.getBroadCast();
        // Broadcast banners are played over rlRoot by PropertyAnimationUtils, together with the
        // room id and the systemBroadCast tag.
        PropertyAnimationUtils.playWithAfter(this, mHandler, rlRoot, broadCast, roomId, "systemBroadCast");
    }

    protected abstract void onCloseVideoLive();

    /**
     * 礼物展示
     */
    protected void onShowGift(ChatBean chatBean) {
        // Converts the socket gift into a SendGiftBean with a count of 1. Ids become ints through
        // toInt, and the play duration is copied into fps only when show_params has one.
        SendGiftBean giftBean = new SendGiftBean();
        ShowGift showGift = chatBean.getShowGift();
        giftBean.setAvatar(showGift.getData().getUser_info().getAvatar());
        giftBean.setGiftid(StringUtils.getInsatance().toInt(showGift.getData().getGift_info().getId()));
        giftBean.setGifticon(showGift.getData().getGift_info().getIcon());
        giftBean.setNicename(showGift.getData().getUser_info().getNice_name());
        giftBean.setGiftname(showGift.getData().getGift_info().getName());
        giftBean.setUser_id(StringUtils.getInsatance().toInt(showGift.getData().getUser_info().getUser_id()));
        giftBean.setGiftcount(1);
        giftBean.setType(showGift.getData().getGift_info().getType());
        if (showGift.getData().getGift_info().getShow_params() != null && !TextUtils.isEmpty(showGift.getData().getGift_info().getShow_params().getDuration())) {
            giftBean.setFps(showGift.getData().getGift_info().getShow_params().getDuration());
        }
        showGiftInit(giftBean);
        // The anchor income text is refreshed on every gift shown, whatever its type.
        textIncome.setText(showGift.getData().getAnchor_income());
    }

    /**
     * 礼物初始化
     */
    protected void showGiftInit(SendGiftBean giftBean) {
        giftBean.getGiftid();
        // Type "0" gifts join the luxury queue and play through switchPlayAnimation, and the gift
        // dialog closes first when the sender is this user. Every other type uses the ordinary
        // slot animation in llShowGiftAnimator.
        if (TextUtils.equals("0", giftBean.getType())) {   //特效礼物
            GiftUtil.getInstance().getmLuxuryGiftShowQueue().add(giftBean);
            if (String.valueOf(giftBean.getUser_id()).equals(getUserID())) {
                hideGiftDialogFragment();
            }
            switchPlayAnimation(giftBean);
        } else {
            GiftUtil.getInstance().showOrdinaryGiftInit(this, mHandler, llShowGiftAnimator, giftBean);
        }
    }

    /**
     * 播放特效礼物动画
     */
    protected void switchPlayAnimation(SendGiftBean giftBean) {
        if (mFlyView == null) {
            // The view is brought to the front so the banner draws above the room content.
            mFlyView = mViewStubFly.inflate();
            mFlyView.bringToFront();
            llFly = mFlyView.findViewById(R.id.ll_fly);
            textFlyName = mFlyView.findViewById(R.id.text_flyName);
            ivFly = mFlyView.findViewById(R.id.iv_fly);
            textFlyContent = mFlyView.findViewById(R.id.text_flyContent);
        }
        if (textFlyName != null) {
            textFlyName.setText(giftBean.getNicename());
        }
        if (textFlyContent != null) {
            textFlyContent.setText("送出 " + giftBean.getGiftname());
        }
        if (ivFly != null) {
            GlideUtil.getInstance().loadRound(this,
                    giftBean.getAvatar(), ivFly);
        }
        // Senders with role "1" get the vip banner background, and everyone else gets the common
        // one.
        if (TextUtils.equals(giftBean.getUserRole(), "1")) {
            llFly.setBackgroundResource(R.drawable.shape_gift_fly_vip);
        } else {
            llFly.setBackgroundResource(R.drawable.shape_gift_fly_common);
        }
        // Each branch passes a listener whose onComplete calls this method again with the bean it
        // reports, so effects play one after another. onMissingResource falls back to the default
        // animation and passes the same listener, so the fallback continues the chain.
        switch (giftBean.getGiftid()) {
            case 97:
                //主播头像
                CreateRoomBean.AnchorBean anchorBean = this.anchorBean;
                String anchor_avatar = "";
                // Gift 97 needs the anchor avatar: it uses anchorBean when that is set, and
                // getAnchorInfo() otherwise.
                if (anchorBean == null) {
                    anchor_avatar = getAnchorInfo().getAvatar();
                } else {
                    anchor_avatar = anchorBean.getAvatar();
                }
                GiftUtil.getInstance().showNewCastalAnimation(this, mHandler, rlRoot,
                        anchor_avatar, giftBean, new GiftSwitchPlayAnimListener() {
                            @Override
                            public void onComplete(int code, String msg, SendGiftBean giftBean) {
                                switchPlayAnimation(giftBean);
                            }

                            @Override
                            public void onMissingResource(int code, String msg, SendGiftBean giftBean) {
                                GiftUtil.getInstance().startAnim(BaseVoiceLiveActivity.this, giftBean, consDefaultGift, flDefaultGift,
                                        ivSun, ivIcon, this);
                            }
                        });
                break;
            case 100:
                //天使心
                GiftUtil.getInstance().showAngelAnimation(BaseVoiceLiveActivity.this, mHandler, rlRoot, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int code, String msg, SendGiftBean giftBean) {
                        switchPlayAnimation(giftBean);
                    }

                    @Override
                    public void onMissingResource(int code, String msg, SendGiftBean giftBean) {
                        GiftUtil.getInstance().startAnim(BaseVoiceLiveActivity.this, giftBean, consDefaultGift, flDefaultGift,
                                ivSun, ivIcon, this);
                    }
                });
                break;
            case 208://烟雾
                GiftUtil.getInstance().loadBigGiftByFog(this, mSurfaceView, giftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int code, String msg, SendGiftBean giftBean) {
                        // The fog branch chains only when a bean is reported, so a null bean ends
                        // the chain there.
                        if (giftBean != null) {
                            switchPlayAnimation(giftBean);
                        }
                    }

                    @Override
                    public void onMissingResource(int code, String msg, SendGiftBean giftBean) {
                        GiftUtil.getInstance().startAnim(BaseVoiceLiveActivity.this, giftBean, consDefaultGift, flDefaultGift,
                                ivSun, ivIcon, this);
                    }
                });
                break;
            case 101:
                //灵动小萌娘
                GiftUtil.getInstance().showCuteGirlAnimation(BaseVoiceLiveActivity.this, mHandler, rlRoot, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int code, String msg, SendGiftBean giftBean) {
                        switchPlayAnimation(giftBean);
                    }

                    @Override
                    public void onMissingResource(int code, String msg, SendGiftBean giftBean) {
                        GiftUtil.getInstance().startAnim(BaseVoiceLiveActivity.this, giftBean, consDefaultGift, flDefaultGift,
                                ivSun, ivIcon, this);
                    }
                });
                break;
            case 131:
            case 132:
                // Ids 131 and 132 are both played as 131.
                giftBean.setGiftid(131);
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, llFly, giftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int code, String msg, SendGiftBean giftBean) {
                        switchPlayAnimation(giftBean);
                    }

                    @Override
                    public void onMissingResource(int code, String msg, SendGiftBean giftBean) {
                        GiftUtil.getInstance().startAnim(BaseVoiceLiveActivity.this, giftBean, consDefaultGift, flDefaultGift,
                                ivSun, ivIcon, this);
                    }
                });
                break;
            default:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, llFly, giftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int code, String msg, SendGiftBean giftBean) {
                        switchPlayAnimation(giftBean);
                    }

                    @Override
                    public void onMissingResource(int code, String msg, SendGiftBean giftBean) {
                        GiftUtil.getInstance().startAnim(BaseVoiceLiveActivity.this, giftBean, consDefaultGift, flDefaultGift,
                                ivSun, ivIcon, this);
                    }
                });
                break;
        }
    }

    /**
     * 添加聊天消息
     */
    protected void addChatMessage(ChatBean messageTemp) {
        //聊天的消息删除上一条
        if (mListChats.size() > 100) {
            // Trimming runs before the add, so each list peaks at 101 entries: at 101 one is
            // dropped, and the new message brings the count back to 101.
            mListChats.remove(0);
        }
        if (mListChatsFull.size() > 100) {
            mListChatsFull.remove(0);
        }
        if (isHistoryMsg) {
            // History messages skip both visible lists. The adapter animation duration is 0 for
            // them and 300 ms for live messages.
            msgBeans.add(messageTemp);
            chatListAdapter.setDuration(0);
        } else {
            chatListAdapter.setDuration(300);
            if (isListViewFlag) {
                // At the bottom, the message is shown and the list scrolls to it.
                tvCacheChat.setVisibility(View.GONE);
                mListChats.add(messageTemp);
                mListChatsFull.add(messageTemp);
                updateChatAdapter();
            } else {
                // Away from the bottom, the message is still added to both lists, but it is
                // counted in mChatCache and the badge shows the count. When more than six have
                // arrived since the recorded count, the list snaps back. For example, with
                // currentChatCache at 2 and 9 cached, 9 - 2 = 7, which is more than 6, so this
                // message scrolls to the end and updateChatAdapter empties the cache.
                if (currentChatCache < mChatCache.size()) {
                    if (mChatCache.size() - currentChatCache > 6) {
                        tvCacheChat.setVisibility(View.GONE);
                        isListViewFlag = true;
                        mListChats.add(messageTemp);
                        mListChatsFull.add(messageTemp);
                        updateChatAdapter();
                    } else {
                        mListChats.add(messageTemp);
                        mListChatsFull.add(messageTemp);
                        mChatCache.add(messageTemp);
                        chatListAdapter.notifyDataSetChanged();
                        chatListFullAdapter.notifyDataSetChanged();
                        tvCacheChat.setText(mChatCache.size() + " 条新信息");
                        tvCacheChat.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Once the cache has been emptied below the recorded count, every new message
                    // is cached and counted on the badge without scrolling.
                    mListChats.add(messageTemp);
                    mListChatsFull.add(messageTemp);
                    mChatCache.add(messageTemp);
                    chatListAdapter.notifyDataSetChanged();
                    chatListFullAdapter.notifyDataSetChanged();
                    tvCacheChat.setText(mChatCache.size() + " 条新信息");
                    tvCacheChat.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void updateChatAdapter() {
        // Refreshes both lists and scrolls each to its last item. The unread cache and the
        // recorded count reset only when lvLiveRoom exists.
        chatListAdapter.notifyDataSetChanged();
        chatListFullAdapter.notifyDataSetChanged();
        if (lvLiveRoom != null) {
            lvLiveRoom.scrollToPosition(chatListAdapter.getItemCount() - 1);
            mChatCache.clear();
            currentChatCache = 0;
        }
        if (recyclerViewLeft != null) {
            recyclerViewLeft.scrollToPosition(chatListFullAdapter.getItemCount() - 1);
        }
    }

    /**
     * 开关弹幕
     */
    protected void openOrCloseDanMu() {
        // Toggles mDanMuIsOpen. Opening changes the hint colour and text only while the input is
        // empty, and closing clears the hint.
        mDanMuIsOpen = !mDanMuIsOpen;
        if (mDanMuIsOpen) {
            if (etLiveChatInput.getText().toString().equals("")) {
                etLiveChatInput.setHintTextColor(getResources().getColor(R.color.textColor24));
                etLiveChatInput.setHint("开启弹幕，" + barrageFee + SPUtils.getInstance("init").getString("app_recharge_unit") + "/条");
            }
        } else {
            etLiveChatInput.setHint("");
        }
    }

    /**
     * 添加弹幕
     */
    private void addRoomDanmaku(DanmakuEntity danmakuEntity) {
        // Tapping a danmaku opens the sender's profile. Nothing is added after onDestroy has
        // released and nulled the helper.
        if (mDanMuHelper != null) {
            mDanMuHelper.addDanMu(danmakuEntity, false, new OnDanMuTouchCallBackListener() {
                @Override
                public void callBack(DanMuModel danMuModel) {
                    showUserInfoDialog(danmakuEntity.getUserId());
                }
            });
        }
    }

    /**
     * 底部内容切换布局
     */
    protected void changeEditStatus(boolean change, JSONObject jsonObject) {
        if (change) {
            // Passing true opens the input bar with focus. A JSON with isAboutMe set to true
            // prefills "@nickname " and puts the cursor at the end.
            etLiveChatInput.setFocusable(true);
            etLiveChatInput.setFocusableInTouchMode(true);
            etLiveChatInput.requestFocus();
            if (jsonObject != null) {
                try {
                    String nickname = jsonObject.getString("nickname");
                    if (jsonObject.getBoolean("isAboutMe")) {
                        etLiveChatInput.setText("@" + nickname + " ");
                        etLiveChatInput.setSelection(etLiveChatInput.getText().toString().length());
                    }
                    // A JSON that lacks nickname or isAboutMe throws before this toggle runs, so
                    // the bar opens without the keyboard.
                    KeyboardUtils.toggleSoftInput();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                KeyboardUtils.toggleSoftInput();
            }
            // Opening the input swaps out the bottom menu and hides the quick-word list.
            llLiveChatEdit.setVisibility(View.VISIBLE);
            llBottomMenu.setVisibility(View.GONE);
            tagHotWords.setVisibility(View.GONE);
        } else {
            // Passing false acts only while the bar is not GONE, so repeated touches do not hide
            // the keyboard again or touch the menu.
            if (llLiveChatEdit.getVisibility() != View.GONE) {
                KeyboardUtils.hideSoftInput(this);
                llBottomMenu.setVisibility(View.VISIBLE);
                llLiveChatEdit.setVisibility(View.GONE);
                tagHotWords.setVisibility(View.GONE);
            }
        }
    }

    private void hideGiftDialogFragment() {
        if (mGiftDialogVoiceFragment == null) {
            return;
        }
        mGiftDialogVoiceFragment.dismiss();
    }

    protected void showMicDialogFragment() {
        if (micDialogFragment == null) {
            micDialogFragment = new ArrangeMicDialogFragment();
        }
        if (micDialogFragment.isAdded()) {
            micDialogFragment.dismiss(isResume);
        } else {
            Bundle bundle = new Bundle();
            // Passes the current micSites list and the room id each time the dialog opens.
            bundle.putStringArrayList("micSites", micSites);
            bundle.putString("room_id", roomId);
            micDialogFragment.setArguments(bundle);
            micDialogFragment.setDialogListener(new VoiceDialogListener<MicSiteInfo>() {
                @Override
                public void onCompleteTwo(String siteId, MicSiteInfo userInfo) {
                    // A pick from the dialog agrees to the application only when the chosen seat
                    // has no user yet.
                    if (!TextUtils.isEmpty(siteId)) {
                        PublicMicInfoBean siteInfo = micSiteInfoMap.get(siteId);
                        MicSiteInfo siteUserInfo = siteInfo.getUser_info();
                        if (siteUserInfo == null || TextUtils.isEmpty(siteUserInfo.getUser_id())) {
                            wsChatService.agreeMicSeatApply(roomId, getUserID(), siteInfo.getMic_seat_id(), userInfo.getUser_id());
                        }
                    }
                }
            });
            micDialogFragment.setListener(new DialogListener() {
                @Override
                public void onComplete(String flag) {
                    // When a refresh leaves no applications, the arrange icon goes back to its
                    // plain form without the alert mark.
                    if (flag.equals("refresh")) {
                        if (micDialogFragment.getData() == null || micDialogFragment.getData().size() == 0) {
                            ivArrangeMic.setImageDrawable(getResources().getDrawable(R.mipmap.icon_voice_s_arrange_mic));
                        }
                    }
                }
            });
            micDialogFragment.show(getSupportFragmentManager(), "SetVoiceDialogFragment", isResume);
        }
    }

    protected void showRechargeDialog(String source) {
        if (rechargeDialogFragment == null) {
            rechargeDialogFragment = new ShortcutRechargeDialogFragment();
        }
        // The dialog shows only when it is not added, not visible and not being removed, so
        // repeated 1005 tips open it just once. source is passed on as isCallback.
        if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
            Bundle bundle = new Bundle();
            bundle.putString("isCallback", source);
            bundle.putString("from", "voiceLive");
            rechargeDialogFragment.setArguments(bundle);
            rechargeDialogFragment.onAttach(this);
            rechargeDialogFragment.show(getSupportFragmentManager(), "ShortcutRechargeDialogFragment");
        }
    }

    protected void inviteMgrMicDialogFragment(PublicMicInfoBean siteInfo) {
        if (inviteMgrMicDialogFragment == null) {
            inviteMgrMicDialogFragment = new InviteMgrMicDialogFragment();
        }
        if (inviteMgrMicDialogFragment.isAdded()) {
            inviteMgrMicDialogFragment.dismiss(isResume);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            bundle.putParcelable("siteInfo", siteInfo);
            inviteMgrMicDialogFragment.setArguments(bundle);
            inviteMgrMicDialogFragment.setListener(new VoiceDialogListener<String>() {
                @Override
                public void onCompleteTwo(String flag, String identity) {
                    switch (flag) {
                        case "downMic":
                            //下麦
                            wsChatService.cancelMicSeat(roomId, getUserID(), getUserID());
                            break;
                        case "upMic"://上麦
                            // upMic goes through the same confirmation and verification as an
                            // ordinary application for this seat.
                            applyMicDialogFragment(siteInfo.getMic_seat_id());
                            break;
                    }
                }
            });
            inviteMgrMicDialogFragment.show(getSupportFragmentManager(), "SetVoiceDialogFragment", isResume);
        }
    }

    protected void inviteMicDialogFragment(PublicMicInfoBean siteInfo) {
        if (inviteMicDialogFragment == null) {
            inviteMicDialogFragment = new InviteMicDialogFragment();
        }
        if (inviteMicDialogFragment.isAdded()) {
            inviteMicDialogFragment.dismiss(isResume);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            bundle.putParcelable("siteInfo", siteInfo);
            inviteMicDialogFragment.setArguments(bundle);
            inviteMicDialogFragment.setListener(new VoiceDialogListener<String>() {
                @Override
                public void onCompleteTwo(String flag, String siteId) {
                    switch (flag) {
                        // setBoss and cancelBoss send the same setMicSeatType request, and
                        // closeMic and openMic send the same setMicSeatLock request, with the seat
                        // id as the second argument. Nothing is sent without a socket service.
                        case "setBoss":
                        case "cancelBoss":
                            if (wsChatService == null) return;
                            wsChatService.setMicSeatType(roomId, getUserID(), siteId);
                            break;
                        case "closeMic":
                        case "openMic":
                            if (wsChatService == null) return;
                            wsChatService.setMicSeatLock(roomId, getUserID(), siteId);
                            break;
                    }
                }
            });
            inviteMicDialogFragment.show(getSupportFragmentManager(), "SetVoiceDialogFragment", isResume);
        }
    }

    protected void onMicUserInfoDialogFragment(PublicMicInfoBean siteInfo) {
        if (micUserInfoDialogFragment == null) {
            micUserInfoDialogFragment = new MicUserInfoDialogFragment();
        }
        if (micUserInfoDialogFragment.isAdded()) {
            micUserInfoDialogFragment.dismiss(isResume);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("anchorId", anchorUid);
            bundle.putString("identity", identity);
            bundle.putParcelable("siteInfo", siteInfo);
            micUserInfoDialogFragment.setArguments(bundle);
            micUserInfoDialogFragment.setListener(new VoiceDialogListener<String>() {
                @Override
                public void onCompleteTwo(String flag, String identity) {
                    // The second callback argument goes straight to the socket call as its target.
                    // For manager_states it is stored as the seated user's identity instead.
                    switch (flag) {
                        case "manager":
                            wsChatService.sendControl(roomId, getUserID(), identity);
                            break;
                        case "noMic"://禁麦
                            wsChatService.voiceBan(roomId, getUserID(), identity);
                            break;
                        case "manager_states":
                            siteInfo.getUser_info().setIdentity(identity);
                            break;
                        case "openMicSeat":
                        case "closeMicSeat":
                            wsChatService.setMicSeatLock(roomId, getUserID(), identity);
                            break;
                        case "cancelMicSeat":
                            wsChatService.cancelMicSeat(roomId, getUserID(), identity);
                            break;
                    }
                }
            });
            micUserInfoDialogFragment.show(getSupportFragmentManager(), "MicUserInfoDialogFragment",
                    isResume);
        }
    }

    protected void applyMicDialogFragment(String site) {
        CommonWhiteDialog mDialogCommon = new CommonWhiteDialog(this);
        mDialogCommon.setCanceledOnTouchOutside(false);
        mDialogCommon.setCancelable(false);
        // On confirm, a stored verified value of "1" applies for the seat over the socket. A value
        // of "0" or "3" opens a second dialog that leads to AuthActivity.
        mDialogCommon.setPositiveButton(view -> {
            mDialogCommon.dismiss();
            String isName = SPUtils.getInstance().getString("verified");
            if (TextUtils.equals(isName, "1")) {
                if (wsChatService != null) {
                    wsChatService.applyMicSeat(roomId, getUserID(), site);
                }
            } else if (TextUtils.equals(isName, "0") || TextUtils.equals(isName, "3")) {
                CommonWhiteDialog mDialogCommon1 = new CommonWhiteDialog(this);
                mDialogCommon1.setCanceledOnTouchOutside(false);
                mDialogCommon1.setCancelable(false);
                mDialogCommon1.setPositiveButton(views -> {
                    gotoActivity(AuthActivity.class);
                    mDialogCommon1.dismiss();
                });
                mDialogCommon1.setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialogCommon1.dismiss();
                    }
                });
                mDialogCommon1.show();
                mDialogCommon1.mTxtSure.setText("确定");
                mDialogCommon1.mTxtCancel.setText("取消");
                mDialogCommon1.mTvTips.setText("请实名认证后继续");
            } else if (TextUtils.equals(isName, "0")) {
                ToastUtils.showShort("请等待实名认证申请处理通过");
            }
        });
        mDialogCommon.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogCommon.dismiss();
            }
        });
        mDialogCommon.show();
        mDialogCommon.mTxtSure.setText("确定");
        mDialogCommon.mTxtCancel.setText("取消");
        // The tip asks whether to take a seat again when the user is already on one.
        if (isMicing) {
            mDialogCommon.mTvTips.setText("当前已在麦位上，确定是否重新上麦？");
        } else {
            mDialogCommon.mTvTips.setText("申请上麦");
        }
    }

    /**
     * 连接代理实现
     */
    public class MyChatServerInterface implements ChatVoiceServerInterface {

        @Override
        public void onConnected() {
            // On the first connect, the anchor creates the room and a consumer enters it with from
            // as the source; any other userType sends nothing. Every later connect rejoins the
            // room. After that, sending is enabled and the onTimeFee and onCacheChatMsg hooks run.
            if (isFirstConnect) {
                if (userType.equals("Anchor")) {
                    if (wsChatService != null) {
                        wsChatService.onCreate(roomId, getUserID());
                    }
                } else if (userType.equals("Consumer")) {
                    if (wsChatService != null) {
                        wsChatService.onEnter(roomId, getUserID(), "", from);
                    }
                }
                isFirstConnect = false;
            } else {
                if (wsChatService != null) {
                    wsChatService.joinAgain(roomId, getUserID());
                }
            }
            mConnectionState = true;
            onTimeFee();
            onCacheChatMsg();
        }

        @Override
        public void onTipMsg(ChatBean chatBean) {
            // Each callback below only wraps the ChatBean in a Message and posts it to mHandler;
            // onHandle decides what each code does.
            Message message = new Message();
            message.what = 0;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onSystemMsg(ChatBean chatBean) {
            Message message = new Message();
            message.what = 1;
            message.obj = chatBean;
            mHandler.sendMessage(message);
            // Logs the message content after posting, so the log runs whether or not the message
            // is shown.
            TLog.error("===================>0" + chatBean.getSendChatMsg().toString());
        }

        @Override
        public void onChatMsg(ChatBean chatBean) {
            Message message = new Message();
            message.what = 2;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onEnterMsg(ChatBean chatBean) {
            Message message = new Message();
            message.what = 3;
            message.obj = chatBean;
            mHandler.sendMessage(message);

        }

        @Override
        public void onGiftMsg(ChatBean chatBean) {
            Message message = new Message();
            message.what = 4;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onLightMsg(ChatBean chatBean) {
            Message message = new Message();
            message.what = 5;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onShutupMsg(ChatBean chatBean) {
            Message message = new Message();
            message.what = 6;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onKickingMsg(ChatBean chatBean) {
            Message message = new Message();
            // Kick notices reuse code 1, the system message code, so they appear in the chat list
            // like system messages.
            message.what = 1;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onKicking(ChatBean chatBean) {
            Message message = new Message();
            // Code 7 has no case in onHandle here, and neither do codes 5, 11 to 13, 15, 18 to 21,
            // 23, 25 and 26.
            message.what = 7;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }


        @Override
        public void onCuckooInfo(ChatBean chatBean) {
            Message message = new Message();
            message.what = 8;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onOnlineTotal(ChatBean chatBean) {
            Message message = new Message();
            message.what = 9;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onShowGift(ChatBean chatBean) {
            Message message = new Message();
            message.what = 10;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onCloseRoom(ChatBean chatBean) {
            Message message = new Message();
            message.what = 11;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onSuperClose(ChatBean chatBean) {
            Message message = new Message();
            message.what = 12;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onExit(ChatBean chatBean) {
            Message message = new Message();
            message.what = 13;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onBroadCast(ChatBean chatBean) {
            Message message = new Message();
            message.what = 14;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onShowLight(ChatBean chatBean) {
            Message message = new Message();
            message.what = 15;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onFollowMsg(ChatBean chatBean) {
            Message message = new Message();
            message.what = 16;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onControlMsg(ChatBean chatBean) {
            Message message = new Message();
            message.what = 17;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onRedPacket(ChatBean chatBean) {
            Message message = new Message();
            message.what = 18;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onKickRoom(ChatBean chatBean) {
            Message message = new Message();
            message.what = 19;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onSwitchMode(ChatBean chatBean) {
            Message message = new Message();
            message.what = 20;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onLivePay(ChatBean chatBean) {
            Message message = new Message();
            message.what = 21;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onRemindApplyMsg(ChatBean chatBean) {
            Message message = new Message();
            message.what = 22;
            message.obj = chatBean;
            mHandler.sendMessage(message);

        }

        @Override
        public void onApplyResultMsg(ChatBean chatBean) {
            Message message = new Message();
            message.what = 23;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onRefreshMicSeatMsg(ChatBean chatBean) {
            Message message = new Message();
            message.what = 24;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }


        @Override
        public void onInviteMicSeatMsg(ChatBean chatBean) {
            Message message = new Message();
            message.what = 25;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onControlInfoMsg(ChatBean chatBean) {
            Message message = new Message();
            message.what = 26;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void refreshRedPacket(ChatBean chatBean) {
            // The last three callbacks take pooled messages from Message.obtain; they carry the
            // red packet, ban and room info codes.
            Message message = Message.obtain();
            message.what = 56;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void voiceBanPassiveMsg(ChatBean chatBean) {
            Message message = Message.obtain();
            message.what = 27;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onRefreshRoomInfo(ChatBean chatBean) {
            Message message = Message.obtain();
            message.what = 70;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the endless star animation and releases the danmaku helper. The helper is nulled,
        // so addRoomDanmaku skips any later messages.
        if (mStarScaleAnimator != null) {
            mStarScaleAnimator.cancel();
        }
        if (mDanMuHelper != null) {
            mDanMuHelper.release();
            mDanMuHelper = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which completes or drops the pending
        // red packet call.
        BaseVoiceLiveActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the invite picker started with REQUEST_CODE_INVITE_MIC: the chosen user and
        // seat id are sent as a seat invitation.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_INVITE_MIC) {
            ActivityConnectVoice.ActivityConnect connectVoice = data.getParcelableExtra("Extras.EXTRA_FILE_PATH");
            String site_id = data.getStringExtra("mic_seat_id");
            wsChatService.inviteMicSeat(roomId, getUserID(), site_id, connectVoice.getUser_id());
        }
    }

    protected void onCacheChatMsg() {

    }

    public static final int REQUEST_CODE_INVITE_MIC = 1;

    protected void initAgoraEngine() {
        // Must run before any mute, ban or music-volume handling, because all of them call
        // mRtcEngine directly. The handler attached here drives the ripples and the music state.
        mRtcEngine = RtcEngineManager.getInstance().initAgoraEngine(this, mRtcEventHandler);
    }

    protected void setMuteMic(boolean flag) {
        // Muting always applies. Unmuting returns early while isBanStatus is true, which leaves
        // the icon and isMuteMic unchanged.
        if (flag) {
            mRtcEngine.muteLocalAudioStream(true);
            ivMicState.setImageDrawable(getResources().getDrawable(R.mipmap.icon_voice_s_close_mic));
            isMuteMic = true;
        } else {
            if (isBanStatus) {
                return;
            }
            mRtcEngine.muteLocalAudioStream(false);
            ivMicState.setImageDrawable(getResources().getDrawable(R.mipmap.icon_voice_s_open_mic));
            isMuteMic = false;
        }
    }

    private void onSpeakAnim(String mUid, int audioLevel) {
        // An empty uid is ignored. The anchor's uid drives the anchor ripple through
        // runOnUiThread.
        if (mUid.length() == 0)
            return;
        if (TextUtils.equals(mUid, anchorUid)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (audioLevel > 0) {
                        startWaveView(waveViewEmcee);
                    } else {
                        stopWaveView(waveViewEmcee);
                    }
                }
            });
        } else {
            // Otherwise, every seat whose user id matches gets its ripple, and keys outside "1" to
            // "8" are ignored. The keys are copied to an array before the loop.
            Object[] micSiteKeys = micSiteInfoMap.keySet().toArray();
            for (Object o : micSiteKeys) {
                PublicMicInfoBean info = micSiteInfoMap.get((String) o);
                if (info != null && info.getUser_info() != null) {
                    if (TextUtils.equals(info.getUser_info().getUser_id(), mUid)) {
                        switch ((String) o) {
                            case "1":
                                onWaveView(audioLevel, waveViewMicOne);
                                break;
                            case "2":
                                onWaveView(audioLevel, waveViewMicTwo);
                                break;
                            case "3":
                                onWaveView(audioLevel, waveViewMicThree);
                                break;
                            case "4":
                                onWaveView(audioLevel, waveViewMicFour);
                                break;
                            case "5":
                                onWaveView(audioLevel, waveViewMicFive);
                                break;
                            case "6":
                                onWaveView(audioLevel, waveViewMicSex);
                                break;
                            case "7":
                                onWaveView(audioLevel, waveViewMicSeven);
                                break;
                            case "8":
                                onWaveView(audioLevel, waveViewMicEight);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    private void onWaveView(final int level, final WaveView waveView) {
        // Posts to the UI thread. A positive level starts the ripple, and a level of 0 stops it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (level > 0) {
                    startWaveView(waveView);
                } else {
                    stopWaveView(waveView);
                }
            }
        });
    }

    protected void displayBackground(String url) {
        // Loads the url with Glide and sets the result as rlRoot's background once it is ready.
        Glide.with(this)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        rlRoot.setBackgroundDrawable(drawable);
                    }
                });
    }

    protected void startWaveView(WaveView waveView) {
        // Ripples grow from 31 dp to 54 dp over 5000 ms in translucent white. This setup runs
        // again on every positive volume report.
        waveView.setDuration(5000);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(Color.WHITE);
        waveView.setAlpha(0.7f);
        waveView.setMaxRadius(SizeUtils.dp2px(54));
        waveView.setInitialRadius(SizeUtils.dp2px(31));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.start();
    }

    protected void stopWaveView(WaveView waveView) {
        waveView.stop();
    }

    protected void showUserInfoDialog(String uid) {
        // Fetches the profile for uid in this room, then shows a new UserInfoDialogFragment with
        // it. A failed request shows nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("user_id", uid);
        AppApiService.getInstance().liveUserPop(map, new NetObserver<BaseResponse<LiveUserPopBeanV2>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveUserPopBeanV2> bean) {
                LiveUserPopBeanV2 userPopBean = bean.getData();
                UserInfoDialogFragment userInfoDialogFragment = new UserInfoDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("roomId", roomId);
                bundle.putString("uid", uid);
                bundle.putString("anchorId", anchorUid);
                bundle.putParcelable("liveUserPopBean", userPopBean);
                userInfoDialogFragment.setArguments(bundle);
                userInfoDialogFragment.show(getSupportFragmentManager(), "UserInfoDialogFragment", true);
            }

            @Override
            public void onError(int errCode, String errMsg) {

            }
        });
    }

    /**
     * 发送弹幕消息
     */
    protected void sendBarrage() {
        // Input that is only whitespace is ignored. While disconnected, the text stays in the box.
        // The message is always sent as type "2", whatever tab is selected.
        if (etLiveChatInput.getText().toString().trim().length() == 0) {
            return;
        }
        if (mConnectionState) {
            if (wsChatService != null) {
                wsChatService.sendchatMsg(roomId, getUserID(), "2", etLiveChatInput.getText().toString());
            }
            etLiveChatInput.setText("");
        }
    }

    /**
     * 发送聊天
     */
    protected void sendChat() {
        String data = "";
        // Sends the trimmed text as type "1". The box is cleared only when connected and the text
        // is not empty; otherwise the text stays and only a log line is written.
        String msg = etLiveChatInput.getText().toString().trim();
        TLog.log("onDataAvailable roomid:" + roomId);
        if (mConnectionState && !msg.equals("")) {
            etLiveChatInput.setText("");
            data = msg;
            if (wsChatService != null) {
                wsChatService.sendchatMsg(roomId, getUserID(), "1", data);
            }
        } else {
            TLog.log("onDataAvailable roomid: 未连接");
        }
    }

    protected void showLiveEndDialog(String roomId, String type) {
        // The type "Anchor" gets the anchor end dialog, and any other type gets the user end
        // dialog. Each dialog is created once and given the room id again on every call.
        if (type.equals("Anchor")) {
            if (liveEndAnchorFragmentDialog == null) {
                liveEndAnchorFragmentDialog = new LiveEndAnchorFragmentDialog();
            }
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            liveEndAnchorFragmentDialog.setArguments(bundle);
            liveEndAnchorFragmentDialog.show(getSupportFragmentManager(), "liveEndFragmentDialog", true);
        } else {
            if (liveEndUserFragmentDialog == null) {
                liveEndUserFragmentDialog = new LiveEndUserFragmentDialog();
            }
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            liveEndUserFragmentDialog.setArguments(bundle);
            liveEndUserFragmentDialog.show(getSupportFragmentManager(), "liveEndFragmentDialog", true);
        }
    }

    /**
     * 红包弹窗
     */
    void showRedPacket() {
        // The dialog and its arguments, the red packet list, the room id and a roomType of 0, are
        // built only once. Later calls toggle the dialog between shown and dismissed.
        if (mRedPacketDialog == null) {
            mRedPacketDialog = new RedPacketDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("redPacket", mRedPacketInfoList);
            bundle.putString("roomId", roomId);
            bundle.putInt("roomType", 0);
            mRedPacketDialog.setArguments(bundle);
        }
        if (!mRedPacketDialog.isAdded()) {
            mRedPacketDialog.show(getSupportFragmentManager(), RedPacketDialog.class.getSimpleName(), true);
        } else {
            mRedPacketDialog.dismiss();
        }
    }

    private RedPacketDialog mRedPacketDialog;

    protected void deleteRedPacket(RedPacketInfo info) {
        // Removes only the first entry whose packet info equals info, then returns. A null or
        // empty list is left as it is.
        if (mRedPacketInfoList == null || mRedPacketInfoList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mRedPacketInfoList.size(); i++) {
            if (mRedPacketInfoList.get(i).getData().getRedPacket_info().equals(info)) {
                mRedPacketInfoList.remove(i);
                return;
            }
        }
    }

    protected void openRedPacket(OpenRedPacketEvent openRedPacketEvent) {
        deleteRedPacket(openRedPacketEvent.getRedPacketInfo());
        // After the removal, the entry is hidden with an empty counter when no packets remain;
        // otherwise it shows the new count, so going from 3 to 2 shows "2".
        if (mRedPacketInfoList.size() == 0) {
            mLRedPacket.setVisibility(View.GONE);
            mTvRedPacket.setText("");
        } else {
            mLRedPacket.setVisibility(View.VISIBLE);
            mTvRedPacket.setText(mRedPacketInfoList.size() + "");
        }
    }

    private void showDialog() {
        String[] extra;
        // The menu items come from a role-specific string array.
        if (TextUtils.equals(userType, "Anchor")) {
            extra = getResources().getStringArray(R.array.anchor_room_type);
        } else {
            extra = getResources().getStringArray(R.array.consumer_room_type);
        }
        final ActionSheetDialog dialog1 = new ActionSheetDialog(mthis, extra, null);
        dialog1.isTitleShow(false)
                .itemTextColor(getResources().getColor(R.color.textColor7))
                .cancelText(getResources().getColor(R.color.black))
                .show();
        dialog1.setOnOperItemClickL((parent, view, position, id) -> {
            dialog1.dismiss();
            // Position 0 shares the room. Position 1 opens the close-room confirmation for the
            // anchor or a report popup for others. Position 2 runs onCloseVideoLive and finishes
            // the screen.
            switch (position) {
                case 0:
                    onShare();
                    break;
                case 1:
                    if (TextUtils.equals(userType, "Anchor")) {
                        onClickGoBack();
                    } else {
                        //举报
                        new ReportViewDialog(this, anchorUid, null, "user").showAtLocation(ivLiveRightMore, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                    break;
                case 2:
                    onCloseVideoLive();
                    finish();
                    break;
            }
        });
    }

    /**
     * 主播关闭直播间dialog
     */
    protected void onClickGoBack() {
        CommonWhiteDialog mDialogCommon = new CommonWhiteDialog(this);
        mDialogCommon.setCanceledOnTouchOutside(false);
        mDialogCommon.setCancelable(false);
        mDialogCommon.setPositiveButton(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("room_id", roomId);
            // With a network, the room is closed through the API first. On success the socket
            // close, the subclass teardown and the end dialog follow; on error only a toast is
            // shown.
            if (Util.checkNetwork(this)) {
                AppApiService.getInstance().getCloseRoom(map, new NetObserver(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(Object bean) {
                        wsChatService.onClose(roomId, getUserID(), "1", "");
                        onCloseVideoLive();
                        showLiveEndDialog(roomId, "Anchor");
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        ToastUtils.showShort(errMsg);
                    }
                });
            } else {
                // Without a network, the local teardown and the end dialog run at once, with no
                // close request sent.
                onCloseVideoLive();
                showLiveEndDialog(roomId, "Anchor");
            }
            // The confirm dialog is dismissed right away, before the close request returns.
            mDialogCommon.dismiss();
        });
        mDialogCommon.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogCommon.dismiss();
            }
        });
        mDialogCommon.show();
        mDialogCommon.mTxtSure.setText("确定");
        mDialogCommon.mTxtCancel.setText("取消");
        mDialogCommon.mTvTips.setText(getString(R.string.iscloselive));
    }

    private ShareLiveRoomDialog mShareLiveRoomDialog;

    /**
     * 直播间分享
     */
    protected void onShare() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "live");
        map.put("anchor", anchorUid);
        map.put("room_id", roomId);
        // Requests share parameters for this room and anchor. The dialog and its arguments are
        // built from the first successful response only, and each later success toggles the dialog
        // between shown and dismissed.
        AppApiService.getInstance().getShareParams(map, new NetObserver<BaseResponse<ShareResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ShareResponse> bean) {
                LogUtils.wTag("分享成功", new Gson().toJson(bean));
                ShareResponse shareResponse = bean.getData();
                if (mShareLiveRoomDialog == null) {
                    mShareLiveRoomDialog = new ShareLiveRoomDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ShareResponse", shareResponse);
                    mShareLiveRoomDialog.setArguments(bundle);
                }
                if (!mShareLiveRoomDialog.isAdded() && !mShareLiveRoomDialog.isShowing()) {
                    mShareLiveRoomDialog.show(getSupportFragmentManager(), ShareLiveRoomDialog.class.getSimpleName(), true);
                } else {
                    mShareLiveRoomDialog.dismiss();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {

            }
        });
    }
}
