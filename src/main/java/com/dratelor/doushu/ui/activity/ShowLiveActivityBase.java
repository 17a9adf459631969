/*
 * Shared base for the live-room screens of both anchors and viewers. It sets up the chat list, the
 * audience and PK guard strips, danmaku, layout changes driven by the soft keyboard, gift and
 * entry animations, activity web views and the many room dialogs. Socket events arrive through
 * MyChatServerInterface, which packs each ChatBean into a Message with a numeric what code and
 * sends it to mHandler; onHandle turns those codes into UI work. mHandler is never assigned in
 * this class, so a subclass must create it before socket callbacks arrive or startTimer runs.
 * EventBus events carry dialog results, payment results and moderation actions back into the room
 * and on to the socket service.
 */
package com.dratelor.doushu.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.dialog.HornConfessionDialog;
import com.dratelor.doushu.dialog.ShareLiveRoomDialog;
import com.dratelor.doushu.entity.response.ChatHotWordsInfo;
import com.dratelor.doushu.entity.response.ChortcutBean;
import com.dratelor.doushu.entity.response.PkParams;
import com.dratelor.doushu.entity.response.ReportList;
import com.dratelor.doushu.entity.response.ShareResponse;
import com.dratelor.doushu.entity.response.bean.CreateRoomBean;
import com.dratelor.doushu.entity.response.bean.EnterRoomBean;
import com.dratelor.doushu.entity.response.bean.GuardListBean;
import com.dratelor.doushu.entity.response.bean.LiveGiftBean;
import com.dratelor.doushu.entity.response.bean.LiveSetBean;
import com.dratelor.doushu.entity.response.bean.LiveUserPopBeanV2;
import com.dratelor.doushu.entity.response.bean.OnlineAudienceBean;
import com.dratelor.doushu.entity.response.bean.SendGiftBean;
import com.dratelor.doushu.entity.response.socket.ActiveInfo;
import com.dratelor.doushu.entity.response.socket.BroadCast;
import com.dratelor.doushu.entity.response.socket.ChatMsg;
import com.dratelor.doushu.entity.response.socket.EffectMsg;
import com.dratelor.doushu.entity.response.socket.EnterMsg;
import com.dratelor.doushu.entity.response.socket.GoodsExplainMsg;
import com.dratelor.doushu.entity.response.socket.OnlineTotal;
import com.dratelor.doushu.entity.response.socket.PkMsg;
import com.dratelor.doushu.entity.response.socket.RefreshActivityMsg;
import com.dratelor.doushu.entity.response.socket.RemoveGoodsExplainMsg;
import com.dratelor.doushu.entity.response.socket.ShowGift;
import com.dratelor.doushu.entity.response.socket.ShowLight;
import com.dratelor.doushu.entity.response.socket.TargetInfo;
import com.dratelor.doushu.entity.response.socket.TipMsg;
import com.dratelor.doushu.entity.response.socket.UnlockGiftInfo;
import com.dratelor.doushu.entity.response.socket.UpdatePkEnergy;
import com.dratelor.doushu.event.PayResultEvent;
import com.dratelor.doushu.listener.DialogListener;
import com.dratelor.doushu.listener.GiftSwitchPlayAnimListener;
import com.dratelor.doushu.listener.SingleCallback;
import com.dratelor.doushu.service.RecordService;
import com.dratelor.doushu.ui.activity.store.ShopDetailsActivity;
import com.dratelor.doushu.ui.adapter.AudienceAdapter;
import com.dratelor.doushu.ui.adapter.ChatListAdapter;
import com.dratelor.doushu.ui.adapter.PK_GuardList;
import com.dratelor.doushu.ui.fragment.dialog.EditFunctionPasterDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.GiftDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.InputPKDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.LiveEndAnchorFragmentDialog;
import com.dratelor.doushu.ui.fragment.dialog.LiveEndUserFragmentDialog;
import com.dratelor.doushu.ui.fragment.dialog.LiveNiuDanJiDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.PasterDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.PkInviteDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.PkInviteSetDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.PlaySetDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.PmDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.RecordVideoDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.ResolutionDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.SelectPKSetDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.SetDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.SetPKDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.SetPK_SecDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.UserInfoDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.WishListAudienceDialogFragment;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.FastClickUtil;
import com.dratelor.doushu.utils.GiftUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.GsonUtils;
import com.dratelor.doushu.utils.LiveUtils;
import com.dratelor.doushu.utils.PaymentHelper;
import com.dratelor.doushu.utils.PropertyAnimationUtils;
import com.dratelor.doushu.utils.StringUtils;
import com.dratelor.doushu.utils.TLog;
import com.dratelor.doushu.view.MovableLinearLayout;
import com.dratelor.doushu.view.MovableWebView;
import com.dratelor.doushu.view.PKMatchAlertDialog;
import com.dratelor.doushu.view.ReportViewDialog;
import com.dratelor.doushu.websocket.ChatBean;
import com.dratelor.doushu.websocket.WsChatService;
import com.dratelor.doushu.websocket.listener.ChatServerInterface;
import com.dratelor.doushu.widget.ManagerPopupWindow;
import com.dratelor.doushu.widget.MyLinearLayoutManager;
import com.dratelor.doushu.widget.MySurfaceView;
import com.dratelor.doushu.widget.ShowListPopupWindow;
import com.dratelor.doushu.widget.SpaceItemDecoration;
import com.dratelor.doushu.widget.TagGroup;
import com.dratelor.doushu.widget.VerticalImageSpan;
import com.dratelor.doushu.widget.circularPro.CircularProgressButton;
import com.dratelor.doushu.widget.danmu.DanMuHelper;
import com.dratelor.doushu.widget.danmu.DanmakuEntity;
import com.dratelor.hipraiseanimation.HiPraiseAnimationView;
import com.dratelor.hipraiseanimation.HiPraiseWithCallback;
import com.dratelor.hipraiseanimation.OnDrawCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankm.danmu.DanMuView;
import com.blankm.danmu.model.DanMuModel;
import com.blankm.danmu.view.OnDanMuTouchCallBackListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播基类
 */
public abstract class ShowLiveActivityBase extends BaseActivity implements IEventBus, GlobalScreenShot.onScreenShotListener {
    protected EditFunctionPasterDialogFragment editFunctionPasterDialogFragment;
    /**
     * PK mode tag. It is sent as the last argument of requestPk in the select.pkinviteset_friend
     * event. The fog overlay after gift 208 is shown only when it equals "pk_rank". It stays empty
     * until a subclass assigns it.
     */
    protected String pk_type = "";

    /**
     * Request codes exposed to subclasses. Nothing in this class starts an activity for a result
     * with them.
     */
    public static final int RECORD_REQUEST_CODE = 101;
    protected static final int STORAGE_REQUEST_CODE = 102;
    protected static final int AUDIO_REQUEST_CODE = 103;
    /**
     * Fee strings spliced into the input hint by switchChatType. barrageFee is used for room
     * danmaku and hornFee for site-wide notices, for example "发送直播间弹幕" + "10" + unit + "/条". Empty
     * strings leave only the unit in the hint.
     */
    protected String barrageFee = "";
    protected String hornFee = "";
    /**
     * Latest coin balance. It is replaced by socket code 8 and by PayResultEvent, and handed to
     * the gift dialog opened from the wish-list page.
     */
    protected String coin = "";
    protected String publishUrl;
    /**
     * Filled by recordScreen on API 21 and above; it stays null on older devices.
     */
    protected MediaProjectionManager projectionManager;
    /**
     * Set only when the service binding in connection succeeds. Until then it is null, so callers
     * must wait for onServiceConnected before using it.
     */
    protected RecordService recordService;
    public static final int REQUEST_MEDIA_PROJECTION = 18;
    protected MediaProjection mediaProjection;
    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    private PmDialogFragment pmDialogFragment;
    @BindView(R.id.rel_live_content_new_title)
    RelativeLayout relLiveContentNewTitle;
    @BindView(R.id.record_layout)
    RelativeLayout record_layout;
    @BindView(R.id.record_progress)
    CircularProgressButton record_progress;
    @BindView(R.id.out_record)
    TextView out_record;
    @BindView(R.id.screen_shot)
    TextView screen_shot;
    /**
     * Stopped in onDestroy when non-null on API 21 and above. It is never assigned in this class.
     */
    Intent shotScreenService;
    @BindView(R.id.view_dot)
    View ViewDot;
    @BindView(R.id.cons_right)
    ConstraintLayout cons_right;
    @BindView(R.id.cons_left)
    ConstraintLayout cons_left;
    @BindView(R.id.rl_arrow)
    RelativeLayout rl_arrow;
    @BindView(R.id.ll_show_gift_animator)
    LinearLayout llShowGiftAnimator;
    /**
     * Looked up from the inflated goods stub in dealGoodsExplainMsg. Tapping it hides the goods
     * card.
     */
    private ImageView iv_closeSpeaker;
    @BindView(R.id.tv_info_left)
    TextView tv_info_left;
    @BindView(R.id.tv_info_right)
    TextView tv_info_right;


    /**
     * 是否全面屏
     */
    @Override
    public boolean isSetFullScreen() {
        // Returning true asks BaseActivity for a full-screen window for every live-room subclass.
        return true;
    }

    /**
     * 软键盘弹起/收回动画
     */
    private AnimatorSet animatorSetHide = new AnimatorSet();
    /**
     * Both sets are replaced on every animateToShow / animateToHide call. The instances created
     * here are never started; they only keep the fields non-null.
     */
    private AnimatorSet animatorSetShow = new AnimatorSet();
    /**
     * 动画是否执行
     */
    private boolean isOpen;
    /**
     * 参与PK信息
     */
    protected PkParams params;
    /**
     * 视频宽度
     */
    protected int widthPixels;
    /**
     * 房间id
     */
    protected String roomId;
    /**
     * 用户身份
     */
    protected String userType;
    /**
     * 主播id
     */
    protected String anchorUid;
    /**
     * 直播内容-标题
     */
    protected String title;
    /**
     * 直播服务类
     */
    protected WsChatService wsChatService;
    /**
     * 直播房间界面
     */
    @BindView(R.id.sv_main)
    MySurfaceView mSurfaceView;
    @BindView(R.id.et_live_chat_input)
    EditText etLiveChatInput;
    @BindView(R.id.ll_live_room_info)
    LinearLayout llLiveRoomInfo;
    @BindView(R.id.iv_live_head)
    ImageView ivLiveHead;
    @BindView(R.id.tv_attention)
    ImageView tvAttention;
    @BindView(R.id.tv_userNick)
    TextView tvUserNick;
    @BindView(R.id.tv_live_num)
    TextView tvLiveNum;
    @BindView(R.id.tv_yingpiao_num)
    TextView tvTatolGoldNum;
    @BindView(R.id.lv_live_room)
    RecyclerView lvLiveRoom;
    @BindView(R.id.tv_live_join_room_animation)
    TextView tvLiveJoinRoomAnimation;
    @BindView(R.id.iv_star)
    AppCompatImageView ivStar;
    @BindView(R.id.tv_red_packet)
    AppCompatTextView mTvRedPacket;
    @BindView(R.id.bubbleView)
    HiPraiseAnimationView bubbleView;
    @BindView(R.id.hl_room_user_list)
    RecyclerView hlRoomUserList;
    @BindView(R.id.hl_room_user_target_list)
    RecyclerView hlRoomUserTargetList;
    @BindView(R.id.hl_room_user_active_list)
    RecyclerView hlRoomUserActiveList;
    @BindView(R.id.danMuView)
    DanMuView danMuView;
    @BindView(R.id.iv_shou)
    ImageView ivShou;
    @BindView(R.id.view_stub_sticker)
    ViewStub viewStubSticker;
    @BindView(R.id.view_stub_shop)
    ViewStub viewStubShop;
    @BindView(R.id.pk_avatar_my)
    ImageView pkAvatarMy;
    @BindView(R.id.pk_name_my)
    TextView pkNameMy;
    @BindView(R.id.pk_avatar_other)
    ImageView pkAvatarOther;
    @BindView(R.id.pk_name_other)
    TextView pkNameOther;
    @BindView(R.id.svgFanTan)
    SVGAImageView svgFanTan;
    @BindView(R.id.lottie_fan_tan)
    LottieAnimationView lottieFanTan;
    @BindView(R.id.iv_pkRank)
    ImageView ivPkRank;
    @BindView(R.id.ll_bottom_menu)
    View llBottomMenu;
    @BindView(R.id.ll_live_chat_edit)
    LinearLayout llLiveChatEdit;
    @BindView(R.id.tv_roomDanmaku)
    TextView tvRoomDanmaku;
    @BindView(R.id.tv_generalChat)
    TextView tvGeneralChat;
    @BindView(R.id.tv_generalNotify)
    TextView tvGeneralNotify;
    @BindView(R.id.tv_privateMessage)
    TextView tvPrivateMessage;
    @BindView(R.id.l_red_packet)
    FrameLayout mLRedPacket;
    @BindView(R.id.ll_animation)
    LinearLayout mLlAnimation;
    @BindView(R.id.lottieview)
    LottieAnimationView mLottieView;
    @BindView(R.id.ll_videoplay)
    RelativeLayout llVideoplay;
    @BindView(R.id.ll_timepanel)
    LinearLayout llTimepanel;
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.countdown_iv)
    ImageView mCountDownIv;
    @BindView(R.id.ic_close)
    ImageView icClose;
    @BindView(R.id.iv_timeicon)
    ImageView ivTimeicon;
    @BindView(R.id.iv_progressicon)
    ImageView ivProgressicon;
    @BindView(R.id.tv_timetext)
    TextView tvTimetext;
    @BindView(R.id.id_progressbar01)
    ProgressBar idProgressbar01;
    @BindView(R.id.tv_cacheChat)
    TextView tvCacheChat;
    @BindView(R.id.iv_video01_result)
    ImageView ivVideo01Result;
    @BindView(R.id.video_view02)
    TXCloudVideoView videoView02;
    @BindView(R.id.iv_video02_result)
    ImageView ivVideo02Result;
    @BindView(R.id.rl_live_root)
    RelativeLayout rlLiveRoot;
    @BindView(R.id.ll_room_info)
    LinearLayout llRoomInfo;
    @BindView(R.id.animationView)
    SVGAImageView animationView;
    @BindView(R.id.cons_default_gift)
    ConstraintLayout consDefaultGift;
    @BindView(R.id.fl_default_gift)
    FrameLayout flDefaultGift;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_sun)
    ImageView ivSun;
    @BindView(R.id.fl_one)
    FrameLayout mFlOne;
    @BindView(R.id.time)
    TextView mTvTimer;
    @BindView(R.id.view_stub_fly)
    ViewStub mViewStubFly;
    @BindView(R.id.webView_act)
    WebView mWeb;
    @BindView(R.id.webview_niudanji)
    MovableWebView mWevViewNiuDanji;
    @BindView(R.id.rl_gold)
    RelativeLayout rlGold;
    @BindView(R.id.rl_pkprogress_panel)
    RelativeLayout rlPkprogressPanel;
    @BindView(R.id.tv_pk_progress_leftside)
    TextView tvPkProgressLeftside;
    @BindView(R.id.tv_pk_progress_rightside)
    TextView tvPkProgressRightside;
    @BindView(R.id.view_live_content)
    RelativeLayout viewLiveContent;
    private ImageView iv_cover, ivFly;
    private MovableLinearLayout ll_movable;
    private TextView text_name, text_money;
    private LinearLayout llFly;
    private View mStubShop;
    private View mFlyView;
    private TextView textFlyName, textFlyContent;
    private AudienceAdapter audienceAdapter;
    private String fanTanUrl;
    /**
     * 聊天模块
     */
    protected ChatListAdapter mChatListAdapter;
    protected EnterRoomBean.RoomBean roomInfo;
    protected EnterRoomBean.UserBean userInfo;
    protected EnterRoomBean.AnchorBean anchorInfo;
    protected EnterRoomBean.ActivityBean.GuardBean guardInfo;
    protected EnterRoomBean.ActivityBean.LiveSliderBean liveInfo;
    protected EnterRoomBean.ActivityBean.LiveActBean actInfo;
    protected SetDialogFragment setDialogFragment;
    protected ResolutionDialogFragment resolutionDialogFragment;
    protected PlaySetDialogFragment playSetDialogFragment;
    protected RecordVideoDialogFragment recordVideoDialogFragment;
    protected GiftDialogFragment mGiftDialogFragment;
    protected LiveNiuDanJiDialogFragment liveNiuDanJiDialogFragment;
    protected SetPKDialogFragment setPKDialogFragment;
    protected SetPK_SecDialogFragment setPK_secDialogFragment;
    protected PasterDialogFragment pasterDialogFragment;
    protected PkInviteDialogFragment pkInviteDialogFragment;
    protected PkInviteSetDialogFragment pkInviteSetDialogFragment;
    protected SelectPKSetDialogFragment selectPKSetDialogFragment;
    protected InputPKDialogFragment inputPKDialogFragment;
    protected PKMatchAlertDialog pkMatchAlertDialog;
    protected Timer mTimer;
    protected TimerTask timerTask;
    protected Handler mHandler;
    protected ImageView[] mIndictorViews;
    protected CreateRoomBean.RoomBean roomBean;
    protected String from;
    protected String guardId, anchorName;
    protected CreateRoomBean.AnchorBean anchorBean;
    protected CreateRoomBean.ActivityBean.GuardBean guardBean;
    protected CreateRoomBean.ActivityBean.LiveSliderBean liveSlider;
    protected CreateRoomBean.ActivityBean.LiveActBean actBean;
    protected ActiveInfo activeInfo;
    protected TargetInfo targetInfo;
    protected UpdatePkEnergy.DataBean pkenergy;
    protected PK_GuardList pk_guardList_active;
    protected PK_GuardList pk_guardList_target;
    /**
     * 是否缓存为历史消息
     */
    protected boolean isHistoryMsg = false;
    /**
     * 分享弹窗
     */
    protected ShareLiveRoomDialog mShareLiveRoomDialog;
    /**
     * 入场动画队列
     */
    protected List<EnterMsg.DataBean> mJoinRoomAnimationQueue = new ArrayList<>();
    /**
     * 聊天信息
     */
    protected List<ChatBean> msgBeans;
    /**
     * 聊天内容
     */
    protected List<ChatBean> mListChats = new ArrayList<>();
    /**
     * Messages that arrived while the user was scrolled away from the bottom. Its size drives the
     * "N 条新信息" banner, and it is cleared whenever the list is scrolled back to the end.
     */
    protected List<ChatBean> mChatCache = new ArrayList<>();
    /**
     * 历史缓存聊天内容
     */
    protected List<ChatBean> mHistoryCache = new ArrayList<>();
    /**
     * 是否首次连接socket
     */
    protected boolean isFirstConnect = true;
    /**
     * Turns true in onConnected. sendChat and both hot-word tag listeners refuse to send while it
     * is false. Nothing in this class sets it back to false.
     */
    public boolean mConnectionState = false;
    /**
     * 弹幕是否打开
     */
    protected boolean mDanMuIsOpen = false;
    /**
     * 礼物动画是否播放结束
     */
    protected boolean giftAnimationPlayEnd = true;
    /**
     * 是否进入pk模式
     */
    protected boolean isPkstate = false;
    /**
     * PK session id. It is sent with every gift and prop, and with onEnter. verifyPk is called on
     * first connect when it is non-empty.
     */
    protected String pk_id = "";

// 屏幕的宽高

    protected int mScreenWidth;
    /**
     * Cached from DimensUtil in initView; mScreenWidth sizes the chat list to 80 % of the screen.
     */
    protected int mScreenHeight;

    /**
     * Created in initView around danMuView and released and nulled in onDestroy. addRoomDanmaku
     * skips work once it is null.
     */
    private DanMuHelper mDanMuHelper;
    /**
     * 守护粉丝列表
     */
    protected ArrayList<GuardListBean> guardListBeans_active = new ArrayList<>();
    /**
     * Backing lists of the two PK guard strips: the "active" side and the "target" side. The
     * PK_GuardList adapters are built on them in initView.
     */
    protected ArrayList<GuardListBean> guardListBeans_target = new ArrayList<>();

    /**
     * Chat channel code sent with every message: "1" general chat, "2" room danmaku, "3" site-wide
     * notice, "0" private whisper to the anchor. Set by switchChatType.
     */
    protected String chatType = "1";

    @BindView(R.id.tag_singleWords)
    TagGroup tagSingleWords;
    @BindView(R.id.tag_hotWords)
    TagGroup tagHotWords;
    @BindView(R.id.text_moreWords)
    TextView textMoreWords;
    @BindView(R.id.ll_TagGroup)
    LinearLayout llTagGroup;
    @BindView(R.id.ll_fogShelter)
    LinearLayout llFogShelter;

    /**
     * 直播倒计时图片
     */
    protected int[] arrayId = {R.mipmap.apz, R.mipmap.apy, R.mipmap.apx, R.mipmap.apw, R.mipmap.apv, R.mipmap.apu, R.mipmap.apt,
            R.mipmap.aps, R.mipmap.apr, R.mipmap.apq};

    /**
     * Id of the friend picked in the "pkfriend" event. Later used as the target of requestPk.
     */
    protected String pkfriendId = "";
    protected List<String> mNiuDanjiList = new ArrayList<>();
    /**
     * 聊天列表是否在底部
     */
    private boolean isListViewFlag = true;
    /**
     * Size of mChatCache when the user last scrolled away from the bottom. addChatMessage compares
     * against it to decide when to force a jump back down.
     */
    private int currentChatCache = 0;
    private boolean isSlidingToLast = false;

    /**
     * Runs the shared view setup before subclasses add their own. It sets the keep-screen-on flag,
     * turns off swipe-back, wires the chat, audience and guard lists, prepares danmaku, selects
     * general chat and binds the recording service. It then asks the IM client for the unread
     * private-message count to drive the red dot.
     */
    @Override
    protected void initView() {
        super.initView();

        DimensUtil.getInsatance()
                .getwidthPixels(this);
        DimensUtil.getInsatance()
                .getheightPixels(this);

        //设置屏幕保持常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Swipe-back is off so horizontal gestures over the video and lists do not close the room.
        setSwipeBackEnable(false);
        mChatListAdapter = new ChatListAdapter(this, mListChats);
        lvLiveRoom.setLayoutManager(new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        lvLiveRoom.addItemDecoration(new SpaceItemDecoration(DimensUtil.dp2px(this, 5)));
        mChatListAdapter.openLoadAnimation();
        // The first two items skip the item animation. The rest fade in with ALPHAIN.
        mChatListAdapter.setNotDoAnimationCount(2);
        mChatListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        lvLiveRoom.setAdapter(mChatListAdapter);

        audienceAdapter = new AudienceAdapter(this);
        hlRoomUserList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hlRoomUserList.setAdapter(audienceAdapter);


        // Parks the entry banner and its star at twice the screen width, fully off screen.
        // startJoinRoomAnimation slides them in from one screen width and puts them back here
        // afterwards.
        tvLiveJoinRoomAnimation.setX(DimensUtil.getInsatance().getwidthPixels(this) * 2);
        ivStar.setX(DimensUtil.getInsatance().getwidthPixels(this) * 2);
        //获取屏幕宽度
        mScreenWidth = DimensUtil.getInsatance().getwidthPixels(this);
        //获取屏幕高度
        mScreenHeight = DimensUtil.getInsatance().getheightPixels(this);

        //底部聊天信息布局占屏幕80%
        ViewGroup.LayoutParams layoutP = lvLiveRoom.getLayoutParams();
        // The chat list width is fixed to 80 % of the screen, for example 1080 px becomes 864 px,
        // so messages never run under the right-hand controls.
        layoutP.width = (int) (mScreenWidth * 0.8f);
        lvLiveRoom.setLayoutParams(layoutP);

        // Each guard strip adapter is built on its own backing list, then handed the same list
        // again through addData.
        pk_guardList_active = new PK_GuardList(R.layout.item_menber_img, guardListBeans_active);
        pk_guardList_target = new PK_GuardList(R.layout.item_menber_img, guardListBeans_target);
        hlRoomUserTargetList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false));
        hlRoomUserTargetList.setAdapter(pk_guardList_target);
        pk_guardList_target.addData(guardListBeans_target);

        hlRoomUserActiveList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false));
        hlRoomUserActiveList.setAdapter(pk_guardList_active);
        pk_guardList_active.addData(guardListBeans_active);

        // prepare must run before the view is handed to the helper, which then owns it until
        // release in onDestroy.
        mDanMuHelper = new DanMuHelper(this);
        //添加弹幕
        danMuView.prepare();
        mDanMuHelper.add(danMuView);

        // Starts in general chat mode, so chatType is "1" and the plain hint is shown.
        switchChatType(tvGeneralChat);

        recordScreen();

        // The dot is shown for any count above zero and hidden for zero. ViewDot is checked first
        // because the result arrives asynchronously.
        RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (ViewDot == null) {
                    return;
                }
                if (integer > 0) {
                    ViewDot.setVisibility(View.VISIBLE);
                } else {
                    ViewDot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }


    /**
     * On API 21 and above, fetches the MediaProjectionManager and binds RecordService with
     * BIND_AUTO_CREATE. The binder is turned into recordService inside connection. Below API 21
     * nothing is bound and recordService stays null.
     */
    public void recordScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            projectionManager = (MediaProjectionManager) this.getSystemService(MEDIA_PROJECTION_SERVICE);
            Intent intent = new Intent(this, RecordService.class);
            this.bindService(intent, connection, BIND_AUTO_CREATE);
        }
    }

    /**
     * Registers the interactive behaviour. This covers user cards from the audience strip, chat
     * rows and danmaku, the chat scroll tracking, the entry and fan-tan animation chaining,
     * sending from the keyboard and from the hot-word tags, and the keyboard-driven layout swap.
     */
    @Override
    protected void initListener() {
        super.initListener();
        audienceAdapter.setOnItemClickListener((view, position) -> {
            OnlineAudienceBean audienceBean = audienceAdapter.getItem(position);
            if (!TextUtils.isEmpty(audienceBean.getUser_id())) {
                // 个人资料
                showUserInfoDialog(audienceBean.getUser_id());
            }
        });
        mChatListAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChatBean bean = mChatListAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            // A user id of 0 opens nothing. This covers rows not tied to a user.
            if (TextUtils.isEmpty(bean.getUserId() + "")) {
                return;
            }
            if (bean.getUserId() == 0) {
                return;
            }
            showUserInfoDialog(bean.getUserId() + "");
        });
        // Tapping the income counter opens BeanRankActivity for the anchor, with flag "fromlive".
        tvTatolGoldNum.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("flag", "fromlive");
            bundle.putString("userId", anchorUid);
            gotoActivity(BeanRankActivity.class, false, bundle);
        });

        // Tracks whether the chat list sits at its bottom edge. The flag is recomputed only when
        // scrolling settles (SCROLL_STATE_IDLE). Every state change acts on the last computed
        // value.
        lvLiveRoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isListViewFlag = isListViewReachBottomEdge(recyclerView);
                }
                // At the bottom, hide the new-message banner and flush any cached messages by
                // scrolling to the last item. Away from the bottom, remember the cache size as the
                // baseline for addChatMessage's jump rule.
                if (isListViewFlag) {
                    if (tvCacheChat != null) {
                        tvCacheChat.setVisibility(View.GONE);
                    }
                    if (mChatCache.size() > 0) {
                        mChatListAdapter.notifyDataSetChanged();
                        if (lvLiveRoom != null) {
                            lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
                            mChatCache.clear();
                        }
                    }

                } else {
                    // 获取 mChatCache 当前数量
                    currentChatCache = mChatCache.size();
                }
            }
        });

        // Entry animations of types 2 and 3 play in animationView. When one finishes, the head of
        // the queue is dropped and the next entry starts, which keeps the queue strictly one at a
        // time.
        animationView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                if (mJoinRoomAnimationQueue.size() > 0) {
                    mJoinRoomAnimationQueue.remove(0);
                }
                if (mJoinRoomAnimationQueue.size() != 0) {
                    startJoinRoomAnimation();
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });

        // A fan-tan message first plays the Lottie intro. When it ends, the SVGA file at fanTanUrl
        // is decoded and played in svgFanTan, so the URL from the latest case 58 message is the
        // one shown.
        lottieFanTan.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!TextUtils.isEmpty(fanTanUrl)) {
                    SVGAParser parser = new SVGAParser(ShowLiveActivityBase.this);
                    try {
                        // A malformed URL throws at construction and is caught below. In that case
                        // and on a decode error, nothing is shown.
                        parser.decodeFromURL(new URL(fanTanUrl), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                                if (svgFanTan != null) {
                                    svgFanTan.setVideoItem(videoItem);
                                    svgFanTan.startAnimation();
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
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        etLiveChatInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME "send" action sends. Returning true for every action keeps other
                // keyboard actions from doing anything in this field.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendChat();
                }
                return true;
            }
        });

        tagSingleWords.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String str) {
                // Tag taps send the tag text directly on the current chatType without touching the
                // input box. They are dropped while disconnected or when the tag is empty.
                if (mConnectionState && !TextUtils.isEmpty(str)) {
                    if (wsChatService != null) {
                        wsChatService.sendchatMsg(roomId, getUserID(), chatType, str);
                    }
                }
            }
        });

        tagHotWords.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String str) {
                if (mConnectionState && !TextUtils.isEmpty(str)) {
                    if (wsChatService != null) {
                        wsChatService.sendchatMsg(roomId, getUserID(), chatType, str);
                    }
                }
            }
        });
        // Stops parent views from intercepting touches that start in the chat edit row.
        llLiveChatEdit.requestDisallowInterceptTouchEvent(true);
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A keyboard height of 0 means it closed. Then the chat list returns to 180 dp,
                // the gift area wraps again, danmaku is shown and the top bars slide back. When
                // the keyboard is open, the list shrinks to 100 dp, the gift area is pinned,
                // danmaku is hidden and the bars slide out.
                if (height == 0) {
                    // 关闭时执行
                    dynamicChangeRecycleViewH(180);
                    dynamicChangeGiftParentH(false);
                    danMuView.setVisibility(View.VISIBLE);
                    animateToShow();
                } else {
                    // 开启时执行
                    dynamicChangeRecycleViewH(100);
                    dynamicChangeGiftParentH(true);
                    danMuView.setVisibility(View.GONE);
                    animateToHide();
                }
            }
        });
    }

    /**
     * 动态改变聊天列表高度
     *
     * @param i 高度 dp
     */
    private void dynamicChangeRecycleViewH(int i) {
        // Converts dp to pixels before applying it, for example 180 dp on a 3.0 density screen
        // becomes 540 px.
        ViewGroup.LayoutParams layoutParams = lvLiveRoom.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(i);
        lvLiveRoom.setLayoutParams(layoutParams);
    }

    /**
     * @param b 是否按礼物高度修改
     */
    private void dynamicChangeGiftParentH(boolean b) {
        // When true and at least one gift row is showing, the gift container is fixed to the first
        // row's height. This leaves room for one row while typing. When false, it goes back to
        // WRAP_CONTENT. With no rows, a true call leaves the height as it was.
        if (b) {
            // 如果为true 则在礼物不等于0的情况下
            if (llShowGiftAnimator.getChildCount() != 0) {
                ViewGroup.LayoutParams layoutParams = llShowGiftAnimator.getLayoutParams();
                // 父布局直接使用礼物height作为参数
                layoutParams.height = llShowGiftAnimator.getChildAt(0).getHeight();
                llShowGiftAnimator.setLayoutParams(layoutParams);
            }
        } else {
            // 为false恢复高度
            ViewGroup.LayoutParams layoutParams = llShowGiftAnimator.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            llShowGiftAnimator.setLayoutParams(layoutParams);
        }
    }


    /**
     * 执行键盘收回后的显示动画
     */
    private void animateToShow() {
        // Slides rlGold in from the left and llLiveRoomInfo in from above. Each starts twice its
        // size away, so a 200 px wide rlGold starts at translationX −400. isOpen is set for the
        // duration; if a show or hide set is still running, this call does not start at all.
        ObjectAnimator gold11 = ObjectAnimator
                .ofFloat(rlGold, "translationX", -rlGold.getWidth() * 2, 0);
        ObjectAnimator gold2 = ObjectAnimator
                .ofFloat(llLiveRoomInfo, "translationY", -llLiveRoomInfo.getHeight() * 2, 0);


        animatorSetShow = new AnimatorSet();
        animatorSetShow.playTogether(gold11, gold2);
        animatorSetShow.setDuration(300);
        animatorSetShow.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isOpen = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isOpen = true;
            }
        });
        if (!isOpen) {
            animatorSetShow.start();
        }
    }

    /**
     * 执行键盘弹起后的隐藏动画
     */
    private void animateToHide() {
        // The reverse of animateToShow. It moves both bars from their rest position to twice their
        // size off screen over 300 ms. It is skipped the same way while another set holds isOpen.
        ObjectAnimator gold1 = ObjectAnimator
                .ofFloat(rlGold, "translationX", 0, -rlGold.getWidth() * 2);
        ObjectAnimator gold2 = ObjectAnimator
                .ofFloat(llLiveRoomInfo, "translationY", 0, -llLiveRoomInfo.getHeight() * 2);

        animatorSetHide = new AnimatorSet();
        animatorSetHide.playTogether(gold1, gold2);
        animatorSetHide.setDuration(300);
        animatorSetHide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isOpen = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isOpen = true;
            }
        });

        if (!isOpen) {
            animatorSetHide.start();
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Loads room hot words. With more than four, the first four fill tagSingleWords and the rest
     * fill tagHotWords; for example, seven words split as 0–3 and 4–6. With one to four, all go to
     * tagHotWords. With none, or on error, the hot-word group and its "more" button are hidden.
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
            public void onSuccess(ChatHotWordsInfo response) {
                if (response.getData().size() > 4) {
                    tagSingleWords.setTags(response.getData().subList(0, 4));
                    tagHotWords.setTags(response.getData().subList(4, response.getData().size()));
                } else if (response.getData().size() > 0) {
                    tagHotWords.setTags(response.getData());
                } else {
                    tagHotWords.setVisibility(View.GONE);
                    textMoreWords.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String error) {
                tagHotWords.setVisibility(View.GONE);
                textMoreWords.setVisibility(View.GONE);
            }
        });
    }

    /**
     * True only when the list has at least one attached child and the last visible position is the
     * final item. For example, 20 items with position 19 visible gives true. An empty list gives
     * false.
     */
    public boolean isListViewReachBottomEdge(RecyclerView recyclerView) {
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

    /**
     * 发送聊天消息
     */
    protected void sendChat() {
        // The text is trimmed first, so input made only of spaces counts as empty. The box is
        // cleared only after the connection and emptiness checks pass.
        String content = etLiveChatInput.getText().toString().trim();
        if (!mConnectionState || TextUtils.isEmpty(content)) {
            TLog.log("onDataAvailable roomid: 未连接");
            return;
        }
        if (wsChatService != null) {
            wsChatService.sendchatMsg(roomId, getUserID(), chatType, content);
        }
        etLiveChatInput.setText("");
    }

    /**
     * Butter Knife click hub. Tapping the input hides the hot-word tags, and "more words" shows
     * them and closes the keyboard. The chat-type buttons go through switchChatType. The cache
     * banner flushes pending messages and marks the list as at the bottom.
     */
    @OnClick({R.id.tv_generalChat, R.id.tv_generalNotify, R.id.tv_privateMessage,
            R.id.tv_roomDanmaku, R.id.iv_live_head, R.id.iv_shou, R.id.fl_send_msg
            , R.id.tv_cacheChat, R.id.text_moreWords, R.id.et_live_chat_input})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_live_chat_input:
                tagHotWords.setVisibility(View.GONE);
                break;
            case R.id.text_moreWords:
                tagHotWords.setVisibility(View.VISIBLE);
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.fl_send_msg:
                // 会话
                showPmDialog();
                break;
            case R.id.tv_roomDanmaku: // 弹幕
                switchChatType(tvRoomDanmaku);
                break;
            case R.id.tv_generalChat: // 普通聊天
                switchChatType(tvGeneralChat);
                break;
            case R.id.tv_generalNotify: // 全站通知
                switchChatType(tvGeneralNotify);
                break;
            case R.id.tv_privateMessage: // 私聊
                switchChatType(tvPrivateMessage);
                break;
            case R.id.iv_live_head: // 主播图片
                showUserInfoDialog(anchorUid);
                break;
            case R.id.iv_shou:
                showGuardPopwindow();
                break;
            case R.id.tv_cacheChat:
                tvCacheChat.setVisibility(View.GONE);
                if (mChatCache.size() > 0) {
                    isListViewFlag = true;
                    mChatListAdapter.notifyDataSetChanged();
                    if (lvLiveRoom != null) {
                        lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
                        mChatCache.clear();
                    }
                }
                break;
        }
    }

    /**
     * 切换聊天模式
     */
    private void switchChatType(TextView textView) {
        // Sets chatType and highlights the chosen tab. Every other tab is greyed out and the hint
        // is changed. The currency unit comes from the "init" preferences, with "斗币" as the
        // default.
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

            etLiveChatInput.setHint("发送直播间弹幕"
                    + barrageFee
                    + SPUtils.getInstance("init").getString("app_recharge_unit", "斗币") + "/条");
        } else if (textView.equals(tvGeneralNotify)) {
            // Site-wide notices need a stored noble_level of at least 3, for example "3" or "5". A
            // lower or missing level leaves chatType and the tab colours untouched. It opens
            // HornConfessionDialog instead, debounced by FastClickUtil.
            if (StringUtils.getInsatance().toInt(SPUtils.getInstance().getString("noble_level", "0")) >= 3) {
                chatType = "3";
                tvGeneralNotify.setTextColor(getResources().getColor(R.color.main_color));
                tvGeneralChat.setTextColor(getResources().getColor(R.color.textColor3));
                tvRoomDanmaku.setTextColor(getResources().getColor(R.color.textColor3));
                tvPrivateMessage.setTextColor(getResources().getColor(R.color.textColor3));
                etLiveChatInput.setHint("发送全站弹幕"
                        + hornFee
                        + SPUtils.getInstance("init").getString("app_recharge_unit", "斗币") + "/条");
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

    /**
     * Main-thread EventBus entry point for the room. MessageEvent flags map to socket commands
     * (manage, kick, mute, gifts, follow, PK invitation), dialogs (report, recharge, PK option
     * pickers) and subclass hooks. PayResultEvent only refreshes coin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent baseEvent) {
        if (baseEvent instanceof MessageEvent) {
            MessageEvent event = (MessageEvent) baseEvent;
            switch (event.flag) {
                case "set.manage":
                    if (wsChatService != null) {
                        wsChatService.sendControl(roomId, getUserID(), event.data);
                    }
                    break;
                case "set.kick":
                    if (wsChatService != null) {
                        wsChatService.sendKicking(roomId, getUserID(), event.data);
                    }
                    break;
                case "set.shutUp":
                    if (wsChatService != null) {
                        wsChatService.sendShutup(roomId, getUserID(), event.data);
                        TLog.error("=======>");
                    }
                    break;
                case "giftLive":
                    LiveGiftBean giftBean = (LiveGiftBean) event.object;
                    if (wsChatService != null) {
                        wsChatService.sendGift(roomId, getUserID(), giftBean.getId(), "1", pk_id, "gift");
                    }

                    break;
                case "propsLive":
                    LiveGiftBean propsBean = (LiveGiftBean) event.object;
                    if (wsChatService != null) {
                        wsChatService.sendGift(roomId, getUserID(), propsBean.getId(), "1", pk_id, "props");
                    }
                    break;
                case "follow":
                    // Only data "1" counts as followed. It sends the follow over the socket, marks
                    // anchorInfo, and hides the follow button. Any other value shows the button
                    // again.
                    if (event.data.equals("1")) {
                        if (wsChatService != null) {
                            wsChatService.sendFollow(roomId, getUserID());
                            if (anchorInfo != null) {
                                anchorInfo.setIs_follow(1);
                            }
                        }
                        tvAttention.setVisibility(View.GONE);
                    } else {
                        tvAttention.setVisibility(View.VISIBLE);
                    }
                    break;
                case "report":
                    // The report reasons are cached in preferences under "reportlistfilm". On a
                    // cache miss the target is parked in pendingReportTarget and reportList opens
                    // the dialog after loading. On a hit the cached list is used immediately.
                    if (TextUtils.isEmpty(SPUtils.getInstance().getString("reportlistfilm"))) {
                        pendingReportTarget = event.data;
                        reportList();
                        break;
                    } else {
                        reportLists = GsonUtils.getInsatance().jsonToList(SPUtils.getInstance().getString("reportlistfilm"), ReportList.class);
                    }
                    new ReportViewDialog(this, event.data, reportLists, "user").showAtLocation(rlLiveRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case "aboutMe":
                    String isAcitveInfo = event.data;
                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("nickname", isAcitveInfo);
                        jsonObject.put("isAboutMe", true);

                        // Reuses the edit-box opener with isAboutMe true, so the input is
                        // prefilled with "@nickname ".
                        changeEditStatus(true, jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "chortcut_live_room":
                    ChortcutBean bean = (ChortcutBean) event.object;
                    initPay(bean.getPayMode(), bean.getRecharge());
                    break;
                case "chortcutCallback":
                    onRechargeCallback(event.data);
                    break;
                case "vipRecharge":
                    onVipCallback(event.data);
                    break;
                case "fromGift":
                    showRechargeDialog("0");
                    break;
                case "vipCancel":
                    onCancelRecharge("vip");
                    break;
                case "chargeCancel":
                    onCancelRecharge("charge");
                    break;
                case "pkfriend":
                    // Both PK setup dialogs are dismissed before the invite settings open. This
                    // assumes they were created earlier.
                    setPKDialogFragment.dismiss();
                    setPK_secDialogFragment.dismiss();
                    pkfriendId = event.data;
                    pkInviteSetDialogFragment();
                    break;
                case "pkfriend_inputtopic":
                    pkInviteSetDialogFragment.setReturnContent(event.flag, event.data);
                    break;
                case "pkfriend_inputpunish":
                    pkInviteSetDialogFragment.setReturnContent(event.flag, event.data);
                    break;
                case "pkfriend_inputtime":
                    pkInviteSetDialogFragment.setReturnContent(event.flag, event.data);
                    break;
                case "pkfriend_selecttopic":
                    // The three select cases store the PkParams and open the picker with that
                    // field's default choices: topics, punishments or durations.
                    params = (PkParams) event.object;
                    SelectPKSetDialogFragment(event.flag, params.getPk_default().getPk_topic());
                    break;
                case "pkfriend_selectpunish":
                    params = (PkParams) event.object;
                    SelectPKSetDialogFragment(event.flag, params.getPk_default().getAc_topic());
                    break;
                case "pkfriend_selecttime":
                    params = (PkParams) event.object;
                    SelectPKSetDialogFragment(event.flag, params.getPk_default().getPk_duration());
                    break;
                case "return_pkfriend_selecttopic":
                    selectPKSetDialogFragment.dismiss();
                    pkInviteSetDialogFragment.setReturnContent("pkfriend_inputtopic", event.data);
                    break;
                case "return_pkfriend_selectpunish":
                    selectPKSetDialogFragment.dismiss();
                    pkInviteSetDialogFragment.setReturnContent("pkfriend_inputpunish", event.data);
                    break;
                case "return_pkfriend_selecttime":
                    selectPKSetDialogFragment.dismiss();
                    // The duration comes back in seconds and is shown in whole minutes, for
                    // example "300" becomes "5" and "90" becomes "1". A non-numeric value throws
                    // NumberFormatException.
                    pkInviteSetDialogFragment.setReturnContent("pkfriend_inputtime", "" + Integer.parseInt(event.data) / 60);
                    break;
                case "select.pkinviteset_friend":
                    params = (PkParams) event.object;
                    if (wsChatService != null) {
                        // Sends the PK request with the user-defined duration, topic and
                        // punishment, plus pk_type. The target is pkfriendId, taken from the
                        // earlier "pkfriend" event.
                        wsChatService.requestPk(getUserID(), pkfriendId,
                                params.getUser_defined().getPk_duration(),
                                params.getUser_defined().getPk_topic(),
                                params.getUser_defined().getAc_topic(), pk_type);
                    }
                    break;
                case "sendRedPacket":
                    sendRedPacket(event.data);
                    break;
                default:
                    break;
            }
        } else if (baseEvent instanceof PayResultEvent) {
            PayResultEvent resultEvent = (PayResultEvent) baseEvent;
            coin = resultEvent.getBean();
        }
    }

    /**
     * The dialog is created lazily and reused. A call while it is added dismisses it instead, so
     * the method acts as a toggle. Its listener opens the text input for topic, punishment or
     * time.
     */
    protected void pkInviteSetDialogFragment() {
        if (pkInviteSetDialogFragment == null) {
            pkInviteSetDialogFragment = new PkInviteSetDialogFragment();
        }
        if (pkInviteSetDialogFragment.isAdded()) {
            pkInviteSetDialogFragment.dismiss();
        } else {
            pkInviteSetDialogFragment.setListener(flag -> {
                switch (flag) {
                    case "pkfriend_inputtopic":
                        inputPKDialogFragment("pkfriend_inputtopic");
                        break;
                    case "pkfriend_inputpunish":
                        inputPKDialogFragment("pkfriend_inputpunish");
                        break;
                    case "pkfriend_inputtime":
                        inputPKDialogFragment("pkfriend_inputtime");
                        break;
                }
            });
            pkInviteSetDialogFragment.show(getSupportFragmentManager(), "PkInviteSetDialogFragment", true);
        }
    }

    /**
     * 输入框
     */
    protected void inputPKDialogFragment(String type) {
        // Same toggle pattern. The type is passed in the arguments so the input dialog knows which
        // field it edits; results come back through the pkfriend_input* events.
        if (inputPKDialogFragment == null) {
            inputPKDialogFragment = new InputPKDialogFragment();
        }
        if (inputPKDialogFragment.isAdded()) {
            inputPKDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            inputPKDialogFragment.setArguments(bundle);
            inputPKDialogFragment.setListener(flag -> {
                switch (flag) {
                    case "select.pkinviteset_friend":
                        break;
                }
            });
            inputPKDialogFragment.show(getSupportFragmentManager(), "InputPKDialogFragment", true);
        }
    }

    /**
     * 默认选项
     */
    protected void SelectPKSetDialogFragment(String type, ArrayList pk_topic) {
        // Toggles the picker. The raw list goes in as a CharSequence list under "list" and the
        // field type under "type". It is shown under the same fragment tag as the input dialog.
        if (selectPKSetDialogFragment == null) {
            selectPKSetDialogFragment = new SelectPKSetDialogFragment();
        }
        if (selectPKSetDialogFragment.isAdded()) {
            selectPKSetDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putCharSequenceArrayList("list", pk_topic);
            selectPKSetDialogFragment.setArguments(bundle);
            selectPKSetDialogFragment.show(getSupportFragmentManager(), "InputPKDialogFragment", true);
        }
    }

    /**
     * Empty hook, called for the "chortcutCallback" event; subclasses override it.
     */
    protected void onRechargeCallback(String data) {

    }

    /**
     * Empty hook, called with "vip" or "charge" when a recharge is cancelled.
     */
    protected void onCancelRecharge(String data) {

    }

    /**
     * Empty hook for the "vipRecharge" event.
     */
    protected void onVipCallback(String data) {

    }

    /**
     * Empty hook, run at the end of every onConnected, after mConnectionState becomes true.
     */
    protected void onCacheChatMsg() {

    }

    /**
     * Empty hook, run in onConnected just before onCacheChatMsg.
     */
    protected void onTimeFee() {

    }

    /**
     * 发送红包
     */
    protected void sendRedPacket(String data) {

    }

    /**
     * Maps the pay mode string to the channel number given to PaymentHelper: "alipay" → 1,
     * "wechat" → 2. Any other mode does nothing.
     */
    private void initPay(String paymode, String recharge) {
        PaymentHelper paymentHelper = new PaymentHelper(this);
        switch (paymode) {
            case "alipay":
                paymentHelper.initPay(recharge, 1);
                break;
            case "wechat":
                paymentHelper.initPay(recharge, 2);
                break;
        }
    }

    /**
     * @param webView       要加载的WebView
     * @param themeActivity 要加载网页的连接
     * @param live_act_url  要加载网页的左右上下
     */
    protected void initThemeActivities(WebView webView, String themeActivity, String live_act_url) {
        //如果未开启 或者 为青少年模式 不进行显示处理
        if (TextUtils.isEmpty(themeActivity) || TextUtils.equals(SPUtils.getInstance().getString("youth_model"), "1")) {
            // Hidden (INVISIBLE, still taking layout space) when there is no activity page or
            // youth mode is "1".
            webView.setVisibility(View.INVISIBLE);
        } else {
            webView.setVisibility(View.VISIBLE);
            // The position string holds four comma-separated dp values in the order right margin,
            // bottom margin, width, height. For example "10,120,80,90" gives an 80×90 dp view 10
            // dp from the right and 120 dp from the bottom. Fewer than four parts throws
            // ArrayIndexOutOfBoundsException.
            String[] live_actSplit = live_act_url.split(",");

            String sRightMargin = live_actSplit[0];
            String sBottomMargin = live_actSplit[1];
            String sWidth = live_actSplit[2];
            String sHeight = live_actSplit[3];

            //设置webview 布局大小 位置
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWeb.getLayoutParams();
            layoutParams.width = SizeUtils.dp2px(StringUtils.getInsatance().toInt(sWidth));
            layoutParams.height = SizeUtils.dp2px(StringUtils.getInsatance().toInt(sHeight));
            layoutParams.rightMargin = SizeUtils.dp2px(StringUtils.getInsatance().toInt(sRightMargin));
            layoutParams.bottomMargin = SizeUtils.dp2px(StringUtils.getInsatance().toInt(sBottomMargin));
            webView.setLayoutParams(layoutParams);

            final String theme = "?";
            String mActivities;
            // The user and room ids are appended as query parameters. If the address already holds
            // a "?", they are joined with "&"; otherwise "?" starts the query.
            if (themeActivity.contains(theme)) {
                mActivities = themeActivity + "&user_id=" + getUserID() + "&room_id=" + roomId;
            } else {
                mActivities = themeActivity + "?user_id=" + getUserID() + "&room_id=" + roomId;
            }
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true); // 支持js
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setAppCacheEnabled(false);
            // No caching and no file or content access, so the page is always fetched fresh and
            // cannot read local files.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowContentAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);

            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setDefaultTextEncodingName("utf-8");

            // Software layering together with the fully transparent background keeps the page
            // backdrop see-through.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.loadUrl(mActivities);

            // Loading starts before the clients are attached. Navigations from the loaded page go
            // through webViewClient's routing.
            webView.setWebChromeClient(mWebChromeClient);
            webView.setWebViewClient(webViewClient);
        }
    }

    /**
     * Only logs load progress.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("Info", "progress:" + newProgress);
        }
    };

    /**
     * Routes every navigation the activity pages start. URLs containing "active_type=1" open the
     * gashapon dialog with its height, transparency and colour query values. "active_type=2" opens
     * the wish list. Anything else goes to JsToJumpUtil. Returning true means the WebView never
     * loads these URLs itself.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("Info", "url:" + url);

            // Substring checks run in order, so a URL containing "active_type=12" also takes this
            // first branch.
            if (url.contains("active_type=1")) {
                Uri u = Uri.parse(url);
                String view_height = u.getQueryParameter("view_height"); // 高度
                String view_transparent = u.getQueryParameter("view_transparent"); // 透明
                String view_color = u.getQueryParameter("view_color"); // 颜色控制
                //打开扭蛋机弹窗
                openNiuDanjiFragment(url, view_height, view_transparent, view_color);
            } else if (url.contains("active_type=2")) {
                WishListAudienceDialogFragment fragment = new WishListAudienceDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("room_id", roomId);
                bundle.putString("anchor_id", anchorUid);
                fragment.setArguments(bundle);
                fragment.setSingleCallback(new SingleCallback<String, String>() {
                    @Override
                    public void onSingleCallback(String action, String liveGiftBeans) {
                        // forWish	开启观众全部送我心愿
                        if (TextUtils.equals(action, "forWish")) {
                            if (TextUtils.equals(userType, "Consumer")) {
                                if (mGiftDialogFragment == null) {
                                    mGiftDialogFragment = new GiftDialogFragment();
                                }
                                if (mGiftDialogFragment.isAdded()) {
                                    mGiftDialogFragment.dismiss();
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("userType", "Consumer");
                                    bundle.putString("coin", coin);
                                    bundle.putString("room_id", roomId);
                                    bundle.putString("anchor_uid", anchorUid);
                                    bundle.putString("anchor_name", anchorName);
                                    mGiftDialogFragment.setArguments(bundle);
                                    mGiftDialogFragment.setListener(new DialogListener() {
                                        @Override
                                        public void onComplete(String action) {
                                            // Inside the gift dialog, "gift.sendRedPacket" leaves
                                            // for RedPacketActivity with the room id.
                                            if (TextUtils.equals(action, "gift.sendRedPacket")) {
                                                gotoActivity(RedPacketActivity.class, "roomId", roomId);
                                            }
                                        }
                                    });
                                    mGiftDialogFragment.show(getSupportFragmentManager(), GiftDialogFragment.class.getSimpleName(), true);
                                }
                            }
                        }
                    }
                });
                fragment.show(getSupportFragmentManager(), WishListAudienceDialogFragment.class.getSimpleName(), true);
            } else {
                JsToJumpUtil.getInstance().JsTo(url, mthis, "", false);
            }
            return true;
        }
    };

    /**
     * Like initThemeActivities, but it also hides the view when the position string is empty, and
     * it enables DOM storage. It makes the background fully transparent with alpha 0 and does not
     * set a chrome client. Its navigations use the same webViewClient routing.
     */
    public void initNiuDanjiWebView(WebView mWeb, String themeActivity, String live_act_url) {
        if (TextUtils.isEmpty(themeActivity) || TextUtils.isEmpty(live_act_url) || TextUtils.equals(SPUtils.getInstance().getString("youth_model"), "1")) {
            mWeb.setVisibility(View.INVISIBLE);
        } else {
            mWeb.setVisibility(View.VISIBLE);
            String[] live_actSplit = live_act_url.split(",");
            String sRightMargin = live_actSplit[0];
            String sBottomMargin = live_actSplit[1];
            String sWidth = live_actSplit[2];
            String sHeight = live_actSplit[3];
            //设置webview 布局大小 位置
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWeb.getLayoutParams();
            layoutParams.width = SizeUtils.dp2px(StringUtils.getInsatance().toInt(sWidth));
            layoutParams.height = SizeUtils.dp2px(StringUtils.getInsatance().toInt(sHeight));
            layoutParams.rightMargin = SizeUtils.dp2px(StringUtils.getInsatance().toInt(sRightMargin));
            layoutParams.bottomMargin = SizeUtils.dp2px(StringUtils.getInsatance().toInt(sBottomMargin));
            mWeb.setLayoutParams(layoutParams);

            final String theme = "?";
            String mActivities;
            if (themeActivity.contains(theme)) {
                mActivities = themeActivity + "&user_id=" + getUserID() + "&room_id=" + roomId;
            } else {
                mActivities = themeActivity + "?user_id=" + getUserID() + "&room_id=" + roomId;
            }
            mWeb.setVerticalScrollBarEnabled(true);
            mWeb.setHorizontalScrollBarEnabled(false);
            mWeb.getSettings().setSupportZoom(true);
            mWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWeb.getSettings().setBuiltInZoomControls(false);
            mWeb.getSettings().setJavaScriptEnabled(true);
            mWeb.getSettings().setDomStorageEnabled(true);
            mWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWeb.requestFocus();
            mWeb.getSettings().setUseWideViewPort(true);
            mWeb.getSettings().setLoadWithOverviewMode(true);
            mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWeb.getSettings().setAllowFileAccess(false);
            mWeb.getSettings().setAllowContentAccess(false);
            mWeb.getSettings().setAllowFileAccessFromFileURLs(false);
            mWeb.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mWeb.setBackgroundColor(Color.TRANSPARENT);

            mWeb.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
            mWeb.loadUrl(mActivities);
            mWeb.setWebViewClient(webViewClient);
        }
    }

    /**
     * Report reasons, kept from the last fetch or read back from the preferences cache.
     */
    private List<ReportList> reportLists;
    /**
     * Target waiting for the report list to load. It is consumed or cleared by reportList's
     * callbacks, so one fetch opens at most one dialog.
     */
    private String pendingReportTarget;

    /**
     * Fetches report reasons for target "film" and stores them both in the field and, as JSON, in
     * preferences. Later reports can then skip the network. A waiting target gets its dialog on
     * success; an error just drops it.
     */
    public void reportList() {
        Map<String, Object> map = new HashMap<>();
        map.put("target", "film");
        AppApiService.getInstance().reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> listBaseResponse) {
                reportLists = listBaseResponse.getData();
                SPUtils.getInstance().put("reportlistfilm", GsonUtils.getInsatance().beanToJson(listBaseResponse.getData()));
                if (pendingReportTarget != null) {
                    new ReportViewDialog(ShowLiveActivityBase.this, pendingReportTarget, reportLists, "user").showAtLocation(rlLiveRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    pendingReportTarget = null;
                }
            }

            @Override
            public void onError(int code, String error) {
                pendingReportTarget = null;
            }
        });
    }

    /**
     * 显示用户资料卡弹窗
     *
     * @param uid 用户 id
     */
    protected void showUserInfoDialog(String uid) {
        // The user card needs server data, so the dialog is shown only after liveUserPop succeeds;
        // a failure shows a toast. A fresh fragment is built each time.
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("user_id", uid);
        AppApiService.getInstance().liveUserPop(map, new NetObserver<BaseResponse<LiveUserPopBeanV2>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveUserPopBeanV2> liveUserPopBeanBaseResponse) {
                LiveUserPopBeanV2 liveUserPopBean = liveUserPopBeanBaseResponse.getData();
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
            public void onError(int code, String error) {
                ToastUtils.showShort("数据获取错误！");
            }
        });
    }

    /**
     * 直播结束显示dialog
     */
    protected void showLiveEndDialog(String liveRoomId, String type) {
        // Only "anchor" gets the anchor summary; every other value, including an empty one, gets
        // the viewer version. type must not be null.
        if (type.equals("anchor")) {
            LiveEndAnchorFragmentDialog liveEndAnchorFragmentDialog = new LiveEndAnchorFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("roomId", liveRoomId);
            liveEndAnchorFragmentDialog.setArguments(bundle);
            liveEndAnchorFragmentDialog.show(getSupportFragmentManager(), "liveEndFragmentDialog", true);
        } else {
            LiveEndUserFragmentDialog liveEndUserFragmentDialog = new LiveEndUserFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("roomId", liveRoomId);
            liveEndUserFragmentDialog.setArguments(bundle);
            liveEndUserFragmentDialog.show(getSupportFragmentManager(), "liveEndFragmentDialog", true);
        }
    }

    /**
     * Turns a light-up message's icon name into a drawable id. If that lookup throws, it falls
     * back to livelight_1. The bitmap is then floated as a bubble. An empty icon name shows
     * nothing.
     */
    protected void showLit(ChatBean obj) {
        ShowLight showLight = obj.getShowLight();
        if (showLight.getData().getIcon().isEmpty()) {
            return;
        }
        int drawResId = 0;
        try {
            drawResId = LiveUtils.getDrawResourceID(this, showLight.getData().getIcon());
        } catch (Exception e) {
            e.printStackTrace();
            drawResId = R.mipmap.livelight_1;
        }

        HiPraiseWithCallback cb = new HiPraiseWithCallback(getHeartBitmap(drawResId), new OnDrawCallback() {
            @Override
            public void onFinish() {

            }
        });
        if (bubbleView != null) {
            bubbleView.addPraise(cb);
        }
    }

    /**
     * Decoded bitmaps keyed by resource id. Soft references let the GC reclaim them under memory
     * pressure.
     */
    private SparseArray<SoftReference<Bitmap>> mBitmapCacheArray = new SparseArray<>();

    /**
     * Returns the cached bitmap when its reference is still alive. Otherwise it decodes the
     * resource again and replaces the entry, so a cleared reference costs one decode.
     */
    private Bitmap getHeartBitmap(int index) {
        Bitmap bitmap = null;
        SoftReference<Bitmap> softRe = mBitmapCacheArray.get(index);
        if (softRe != null) {
            bitmap = softRe.get();
        }
        if (bitmap == null) {
            //根据资源id解码并缓存
            bitmap = BitmapFactory.decodeResource(getResources(), index);
            mBitmapCacheArray.put(index, new SoftReference<>(bitmap));
        }
        return bitmap;
    }

    /**
     * 开启直播间聊天服务
     */
    protected void startLiveStream() {
        // Uses the instance returned by getWsChatServiceManager and initialises it only once. The
        // listener is replaced on every call, before the socket connects, so callbacks (the
        // connect handshake included) reach this activity.
        wsChatService = WsChatService.getWsChatServiceManager();
        // Two separate null checks cover a manager that getWsChatServiceManager could not provide.
        if (wsChatService != null) {
            wsChatService.setChatServer(new MyChatServerInterface());
        }

        if (wsChatService != null) {
            if (!wsChatService.isInit()) {
                wsChatService.initWsManager(this);
            }
        }
    }

    /**
     * 切换聊天输入框的打开/关闭
     */
    protected void changeEditStatus(boolean status, JSONObject jsonObject) {
        // With true, it focuses the input, prefills "@nickname " with the cursor at the end when
        // isAboutMe is set, toggles the keyboard, and swaps the bottom menu for the edit row. With
        // false, it acts only when the edit row is not already GONE.
        if (status) {
            etLiveChatInput.setFocusable(true);
            etLiveChatInput.setFocusableInTouchMode(true);
            etLiveChatInput.requestFocus();
            if (jsonObject != null) {
                try {
                    String nickname = jsonObject.getString("nickname");
                    boolean isAboutMe = jsonObject.getBoolean("isAboutMe");
                    if (isAboutMe) {
                        etLiveChatInput.setText("@" + nickname + " ");
                        etLiveChatInput.setSelection(etLiveChatInput.getText().toString().length());
                    }
                    // The toggle sits inside the try, so a JSON object missing either key skips
                    // the keyboard toggle but still shows the edit row.
                    KeyboardUtils.toggleSoftInput();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                KeyboardUtils.toggleSoftInput();
            }
            llLiveChatEdit.setVisibility(View.VISIBLE);
            llBottomMenu.setVisibility(View.GONE);
            tagHotWords.setVisibility(View.GONE);
        } else {
            if (llLiveChatEdit.getVisibility() != View.GONE) {
                KeyboardUtils.hideSoftInput(this);
                llBottomMenu.setVisibility(View.VISIBLE);
                llLiveChatEdit.setVisibility(View.GONE);
                tagHotWords.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The bubble view animates only between onResume and onStop.
     */
    @Override
    protected void onResume() {
        super.onResume();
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

    /**
     * Releases danmaku, then drains and nulls mHandler. Delayed work that checks mHandler, such as
     * the entry-banner reset, then stops. It also unregisters from EventBus, stops the screenshot
     * service and unbinds the recording service.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDanMuHelper != null) {
            mDanMuHelper.release();
            mDanMuHelper = null;
        }
        if (mHandler != null) {
            // 移除所有  handler 循环
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (shotScreenService != null) {
                stopService(shotScreenService);
            }
        }

        if (connection != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            unbindService(connection);
        }

    }

    /**
     * 处理信息
     *
     * @param msg 消息
     */
    protected void onHandle(Message msg) {
        // Dispatches the what codes set by MyChatServerInterface. Codes not handled here, such as
        // 7, 11, 19, 21–28, 50–56, 63–65 and the timer's 2020, fall through to default and do
        // nothing in this class.
        switch (msg.what) {
            case 66:
                RefreshActivityMsg refreshActivityMsg = ((ChatBean) msg.obj).getRefreshActivityMsg();
                // Activity refresh. A missing or empty act_url hides the activity page, otherwise
                // it is reloaded with its new position. The gashapon page is reloaded only when a
                // slider URL is present; otherwise it is left as it was.
                if (refreshActivityMsg.getData().getLive_act() == null ||
                        TextUtils.isEmpty(refreshActivityMsg.getData().getLive_act().getAct_url())) {
                    mWeb.setVisibility(View.GONE);
                } else {
                    initThemeActivities(mWeb, refreshActivityMsg.getData().getLive_act().getAct_url(), refreshActivityMsg.getData().getLive_act().getPosition());
                }

                if (refreshActivityMsg.getData().getLive_slider() != null &&
                        !TextUtils.isEmpty(refreshActivityMsg.getData().getLive_slider().getSlider_url())) {
                    initNiuDanjiWebView(mWevViewNiuDanji, refreshActivityMsg.getData().getLive_slider().getSlider_url(), refreshActivityMsg.getData().getLive_slider().getPosition());
                }
                break;
            case 0: // 接收到tip消息
                TipMsg tipMsg = ((ChatBean) msg.obj).getTipMsg();
                // Tip code 1005 closes the gift panel and opens quick recharge. Any other tip with
                // text becomes a toast.
                if (tipMsg.getCode() == 1005) {
                    hideGiftDialogFragment();
                    showRechargeDialog("0");
                } else {
                    if (!TextUtils.isEmpty(tipMsg.getMsg())) {
                        ToastUtils.showShort(tipMsg.getMsg());
                    }
                }
                break;
            case 29: // 实时_PK
                PkMsg pkMsg = ((ChatBean) msg.obj).getPkMsg();
                if (!TextUtils.isEmpty(pkMsg.getMsg())) {
                    ToastUtils.showShort(pkMsg.getMsg());
                }
                break;
            // These codes all become rows in the chat list. 6 is a mute and 1 also carries kick
            // notices.
            case 1: // 系统消息
            case 4:  // 礼物消息
            case 6:
            case 16: // 关注消息
            case 17: // 管理操作消息
            case 60: //课程/商品 推送信息
                addChatMessage((ChatBean) msg.obj);
                break;
            case 2: // 聊天
                onChat((ChatBean) msg.obj);
                break;
            case 5: // 点亮消息
                onLight((ChatBean) msg.obj);
                break;
            case 3: // 观众进入房间
                onEnter((ChatBean) msg.obj);
                break;
            case 8: // 斗币信息
                // The balance is broadcast as a "coin" event for open dialogs and kept in coin for
                // later gift dialogs.
                EventBus.getDefault().post(new MessageEvent("coin", ((ChatBean) msg.obj).getInfo().getData().getCuckoo()));
                coin = ((ChatBean) msg.obj).getInfo().getData().getCuckoo();
                break;
            case 9: // 在线观众
                onOnline((ChatBean) msg.obj);
                break;
            case 10:// 用户送礼物
                ShowGift showGift = ((ChatBean) msg.obj).getShowGift();
                // When the sender is the current user, the level from the message is saved so the
                // UI shows the level reached after gifting.
                if (TextUtils.equals(showGift.getData().getUser_info().getUser_id(), getUserID())) {
                    //送完礼物升级刷新
                    String level = showGift.getData().getUser_info().getLevel();
                    SPUtils.getInstance().put("level", level);
                }
                onShowGift((ChatBean) msg.obj);
                break;
            case 20: // 直播间模式切换
                break;
            case 13:
            case 18: // 领取红包
                break;
            case 12: // 超管关闭房间
                break;
            case 14: // 系统广播
                onBroad((ChatBean) msg.obj);
                break;
            case 15: // 点亮
                showLit((ChatBean) msg.obj);
                break;
            case 57: //礼物解锁
                UnlockGiftInfo unlockGiftInfo = ((ChatBean) msg.obj).getUnlockGiftInfo();
                String gift_info = SPUtils.getInstance().getString("gift_info");
                // Rewrites the cached "gift_info" JSON. Every entry is parsed, and the one whose
                // id matches the unlocked gift takes the new name, type, tips, picture, price,
                // badge and lock flag. The whole list is saved back in its original order. Nothing
                // is rewritten when the cache is empty, but the "unlockGift" event is posted
                // either way.
                if (!TextUtils.isEmpty(gift_info)) {
                    String gift_info_str;
                    List<LiveGiftBean> mLiveGiftBeans = new ArrayList<>();
                    JSONArray arr = null;
                    try {
                        arr = new JSONArray(gift_info);
                        if (arr != null && arr.length() > 0) {
                            for (int i = 0; i < arr.length(); i++) {
                                String gift_str = arr.getString(i);
                                LiveGiftBean liveGiftBean = new Gson().fromJson(gift_str, LiveGiftBean.class);
                                if (TextUtils.equals(unlockGiftInfo.getData().getGift_info().getId(), liveGiftBean.getId())) {
                                    liveGiftBean.setId(unlockGiftInfo.getData().getGift_info().getId());
                                    liveGiftBean.setName(unlockGiftInfo.getData().getGift_info().getName());
                                    liveGiftBean.setType(unlockGiftInfo.getData().getGift_info().getType());
                                    liveGiftBean.setTips(unlockGiftInfo.getData().getGift_info().getTips());
                                    liveGiftBean.setPicture_url(unlockGiftInfo.getData().getGift_info().getPicture_url());
                                    liveGiftBean.setPrice(unlockGiftInfo.getData().getGift_info().getPrice());
                                    liveGiftBean.setBadge(unlockGiftInfo.getData().getGift_info().getBadge());
                                    liveGiftBean.setEnable_lock(unlockGiftInfo.getData().getGift_info().getEnable_lock());
                                }
                                mLiveGiftBeans.add(liveGiftBean);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    gift_info_str = new Gson().toJson(mLiveGiftBeans);
                    SPUtils.getInstance().put("gift_info", gift_info_str);
                }
                EventBus.getDefault().post(new MessageEvent("unlockGift", unlockGiftInfo.getData().getGift_info()));
                break;
            case 58: //直播间翻糖数据 svg
                fanTanUrl = ((ChatBean) msg.obj).getFanTanMsg().getData().getUrl();
                // A running Lottie intro is cancelled and restarted, so the newest fan-tan message
                // wins. Its end listener then plays the SVGA from fanTanUrl.
                if (lottieFanTan.isAnimating()) {
                    lottieFanTan.cancelAnimation();
                }
                lottieFanTan.playAnimation();
                break;
            case 59: //直播间特效
                EffectMsg effectMsg = ((ChatBean) msg.obj).getEffectMsg();
                if (!TextUtils.isEmpty(effectMsg.getData().getUrl())) {
                    SVGAParser parser = new SVGAParser(this);
                    try {
                        parser.decodeFromURL(new URL(effectMsg.getData().getUrl()), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                                // The effect's title is drawn in yellow at 12 sp. It is drawn over
                                // an empty placeholder image, both bound to the img_type key
                                // inside the SVGA file.
                                dynamicEntity.setDynamicImage(getHeartBitmap(R.mipmap.icon_live_svg_empty), effectMsg.getData().getImg_type());
                                TextPaint textPaint = new TextPaint();
                                textPaint.setColor(Color.YELLOW);
                                textPaint.setTextSize(SizeUtils.sp2px(12));
                                dynamicEntity.setDynamicText(effectMsg.getData().getTitle(), textPaint, effectMsg.getData().getImg_type());

                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                                svgFanTan.setImageDrawable(drawable);
                                svgFanTan.startAnimation();
                            }

                            @Override
                            public void onError() {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 61: //讲解商品
                GoodsExplainMsg goodsExplainMsg = ((ChatBean) msg.obj).getGoodsExplainMsg();
                dealGoodsExplainMsg(goodsExplainMsg);
                break;
            case 62:  //移除讲解商品
                RemoveGoodsExplainMsg removeGoodsExplainMsg = ((ChatBean) msg.obj).getRemoveGoodsExplainMsg();
                // Other screens are told which goods stopped being explained, and the floating
                // goods card is hidden if it was ever inflated.
                EventBus.getDefault().post(new MessageEvent("removeGoodsSpeaker", removeGoodsExplainMsg.getData().getGoods_info().getId()));
                if (mStubShop != null)
                    mStubShop.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Posts "goodsSpeaker" with the goods id. The goods card stub is inflated on first use and its
     * views and listeners are set up once. Each call refreshes the image, title and price, and
     * shows the card.
     */
    private void dealGoodsExplainMsg(GoodsExplainMsg goodsExplainMsg) {
        GoodsExplainMsg.DataBean.GoodsInfoBean goods_info = goodsExplainMsg.getData().getGoods_info();
        EventBus.getDefault().post(new MessageEvent("goodsSpeaker", goods_info.getId()));
        if (mStubShop == null) {
            mStubShop = viewStubShop.inflate();
            iv_cover = mStubShop.findViewById(R.id.iv_cover);
            ll_movable = mStubShop.findViewById(R.id.ll_movable);
            iv_closeSpeaker = mStubShop.findViewById(R.id.iv_closeSpeaker);
            text_name = mStubShop.findViewById(R.id.text_name);
            text_money = mStubShop.findViewById(R.id.text_money);

            iv_closeSpeaker.setOnClickListener(v -> mStubShop.setVisibility(View.GONE));
            mStubShop.setOnClickListener(view -> {
                // A tap that ends a drag of the movable card is ignored. Other taps open
                // ShopDetailsActivity with a goods_id extra.
                if (!ll_movable.isDrag()) {
                    Intent intent = new Intent(this, ShopDetailsActivity.class);
                    intent.putExtra("goods_id", goods_info.getId());
                    ActivityUtils.startActivity(intent);
                }
            });
        }

        GlideUtil.getInstance().loadSquareCustomCorner(this,
                goods_info.getDisplay_url(), iv_cover, 1f);
        text_name.setText(goods_info.getTitle());
        text_money.setText("¥" + goods_info.getPrice());
        mStubShop.setVisibility(View.VISIBLE);
    }

    /**
     * Hands the broadcast banner to PropertyAnimationUtils, which animates it over rlLiveRoot
     * using mHandler and the room id.
     */
    private void onBroad(ChatBean obj) {
        BroadCast broadCast = obj.getBroadCast();
        PropertyAnimationUtils.playWithAfter(this, mHandler, rlLiveRoot, broadCast, roomId, "systemBroadCast");
    }

    /**
     * 直播间礼物的不同展示
     */
    protected void onShowGift(ChatBean obj) {//直播间礼物
        // Maps the socket gift payload into a SendGiftBean with a count of 1. The user role is "1"
        // only for VIP status 1 with a non-empty nobility level. The duration is copied only when
        // show_params has one. The anchor's income text is then updated.
        SendGiftBean sendGiftBean = new SendGiftBean();
        ShowGift showGift = obj.getShowGift();

        sendGiftBean.setAvatar(showGift.getData().getUser_info().getAvatar()); // 用户头像
        sendGiftBean.setGiftid(StringUtils.getInsatance().toInt(showGift.getData().getGift_info().getId())); // 礼物id
        sendGiftBean.setGifticon(showGift.getData().getGift_info().getIcon()); // 礼物图片
        sendGiftBean.setNicename(showGift.getData().getUser_info().getNice_name());
        sendGiftBean.setGiftname(showGift.getData().getGift_info().getName()); // 礼物名字
        sendGiftBean.setUser_id(StringUtils.getInsatance().toInt(showGift.getData().getUser_info().getUser_id())); // 谁的礼物
        sendGiftBean.setGiftcount(1); // 礼物数目
        sendGiftBean.setType(showGift.getData().getGift_info().getType()); // 礼物类型 普通礼物和豪华礼物
        if (showGift.getData().getGift_info().getShow_params() != null && !TextUtils.isEmpty(showGift.getData().getGift_info().getShow_params().getDuration())) {
            sendGiftBean.setFps(showGift.getData().getGift_info().getShow_params().getDuration());// 礼物时长
        }
        if (showGift.getData().getUser_info().getVip_status() == 1
                && showGift.getData().getUser_info().getNobility() != null
                && !TextUtils.isEmpty(showGift.getData().getUser_info().getNobility().getLevel())) {
            sendGiftBean.setUserRole("1");
        } else {
            sendGiftBean.setUserRole("0");
        }
        showGiftInit(sendGiftBean);
        tvTatolGoldNum.setText(showGift.getData().getAnchor_income());
    }

    /**
     * 显示礼物
     *
     * @param showGiftBean 礼物首要实体
     */
    protected void showGiftInit(final SendGiftBean showGiftBean) {
        // Type "0" is a luxury gift. It is queued in GiftUtil's luxury queue, closes the sender's
        // own gift panel, and starts the full-screen path. Every other type goes to the row-style
        // animation in llShowGiftAnimator.
        int giftId = showGiftBean.getGiftid();
        if (TextUtils.equals("0", showGiftBean.getType())) {
            // 豪华礼物
            GiftUtil.getInstance().getmLuxuryGiftShowQueue().add(showGiftBean);
            if (String.valueOf(showGiftBean.getUser_id()).equals(getUserID())) {
                hideGiftDialogFragment();
            }
            switchPlayAnimation(showGiftBean);
        } else {
            GiftUtil.getInstance().showOrdinaryGiftInit(this, mHandler, llShowGiftAnimator, showGiftBean);
        }
    }

    /**
     * Safe to call before the panel was ever created.
     */
    private void hideGiftDialogFragment() {
        if (mGiftDialogFragment != null) {
            mGiftDialogFragment.dismiss();
        }
    }

    /**
     * 切换播放动画
     *
     * @param showGiftBean 礼物实体
     */
    protected void switchPlayAnimation(final SendGiftBean showGiftBean) {
        // Inflates the fly banner on first use and fills it with the sender, gift name and avatar.
        // It then picks the full-screen animation by gift id. Every onComplete calls back into
        // this method with the bean GiftUtil returns, which chains the next queued luxury gift. A
        // missing resource falls back to GiftUtil.startAnim on the default gift views.
        if (mFlyView == null) {
            mFlyView = mViewStubFly.inflate();
            mFlyView.bringToFront();
            llFly = mFlyView.findViewById(R.id.ll_fly);
            textFlyName = mFlyView.findViewById(R.id.text_flyName);
            ivFly = mFlyView.findViewById(R.id.iv_fly);
            textFlyContent = mFlyView.findViewById(R.id.text_flyContent);
        }
        if (textFlyName != null)
            textFlyName.setText(showGiftBean.getNicename());

        if (textFlyContent != null)
            textFlyContent.setText("送出 " + showGiftBean.getGiftname());

        if (ivFly != null)
            GlideUtil.getInstance().loadRound(this, showGiftBean.getAvatar(), ivFly);

        // Role "1" (VIP with nobility) gets the VIP banner background, anything else the common
        // one.
        if (TextUtils.equals(showGiftBean.getUserRole(), "1")) {
            llFly.setBackgroundResource(R.drawable.shape_gift_fly_vip);
        } else {
            llFly.setBackgroundResource(R.drawable.shape_gift_fly_common);
        }
        int giftId = showGiftBean.getGiftid();

        switch (giftId) {
            case 97:
                CreateRoomBean.AnchorBean anchor = anchorBean;
                // The castle animation shows the anchor's avatar. It uses anchorBean on the anchor
                // side, where it is set, and falls back to anchorInfo otherwise, so one of them
                // must be non-null.
                String avatar = (anchor == null) ? anchorInfo.getAvatar() : anchor.getAvatar();
                GiftUtil.getInstance()
                        .showNewCastalAnimation(this, mHandler, viewLiveContent, avatar, showGiftBean,
                                new GiftSwitchPlayAnimListener() {
                                    @Override
                                    public void onComplete(int giftId, String senderAvatar, SendGiftBean sendGiftBean) {
                                        switchPlayAnimation(sendGiftBean);
                                    }

                                    @Override
                                    public void onMissingResource(int giftId, String avatar, SendGiftBean sendGiftBean) {
                                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this,
                                                sendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                                    }
                                });
                break;
            case 100:
                //天使守护
                GiftUtil.getInstance()
                        .showAngelAnimation(this, mHandler, viewLiveContent,
                                new GiftSwitchPlayAnimListener() {
                                    @Override
                                    public void onComplete(int giftId, String senderAvatar, SendGiftBean sendGiftBean) {
                                        switchPlayAnimation(sendGiftBean);
                                    }

                                    @Override
                                    public void onMissingResource(int giftId, String avatar, SendGiftBean sendGiftBean) {
                                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this,
                                                sendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                                    }
                                });
                break;
            case 101:
                GiftUtil.getInstance()
                        .showCuteGirlAnimation(this, mHandler, viewLiveContent,
                                new GiftSwitchPlayAnimListener() {
                                    @Override
                                    public void onComplete(int giftId, String senderAvatar, SendGiftBean sendGiftBean) {
                                        switchPlayAnimation(sendGiftBean);
                                    }

                                    @Override
                                    public void onMissingResource(int giftId, String avatar, SendGiftBean sendGiftBean) {
                                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this,
                                                sendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                                    }
                                });
                break;
            case 131:
            case 132:
                // 统一按 131 播放，并刷新守护头像
                showGiftBean.setGiftid(131);
                GiftUtil.getInstance()
                        .loadBigGift(this, mSurfaceView, llFly, showGiftBean, new GiftSwitchPlayAnimListener() {
                            @Override
                            public void onComplete(int giftId, String senderAvatar, SendGiftBean sendGiftBean) {
                                switchPlayAnimation(sendGiftBean);
                            }

                            @Override
                            public void onMissingResource(int giftId, String avatar, SendGiftBean sendGiftBean) {
                                GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this,
                                        sendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                            }
                        });
                updateGuard();
                break;
            case 208:
                GiftUtil.getInstance().loadBigGiftByFog(this, mSurfaceView, showGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftId, String senderId, SendGiftBean sendGiftBean) {
                        // The fog covers the video for 20 countdown seconds only for a viewer who
                        // did not send it, and only while pk_type is "pk_rank". The chain then
                        // continues only if GiftUtil returned another bean.
                        if (!TextUtils.equals(userType, "Anchor")
                                && !TextUtils.equals(senderId, getUserID())
                                && TextUtils.equals(pk_type, "pk_rank") && giftId == 208) {
                            llFogShelter.setVisibility(View.VISIBLE);
                            onFogCountDown(20);
                        }
                        if (sendGiftBean != null) {
                            switchPlayAnimation(sendGiftBean);
                        }
                    }

                    @Override
                    public void onMissingResource(int giftId, String avatar, SendGiftBean sendGiftBean) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this,
                                sendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            default:
                GiftUtil.getInstance()
                        .loadBigGift(this, mSurfaceView, llFly, showGiftBean, new GiftSwitchPlayAnimListener() {
                            @Override
                            public void onComplete(int giftId, String senderAvatar, final SendGiftBean sendGiftBean) {
                                switchPlayAnimation(sendGiftBean);
                            }

                            @Override
                            public void onMissingResource(int giftId, String avatar, SendGiftBean sendGiftBean) {
                                GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this,
                                        sendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                            }
                        });

                break;

        }

    }

    /**
     * 迷雾计时
     *
     * @param count 计时
     */
    protected void onFogCountDown(int count) {
        // Restarts the fog timer. Any earlier runnable is removed first. time is a one-element
        // array so the anonymous Runnable can change it. With count 20, the first run at once
        // leaves 19, and the view hides when the value hits 0, about 19 seconds later. A count of
        // 1 hides immediately.
        TLog.error("==================onFogCountDown=>start");
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
            runnable = null;
        }
        time = new int[]{count};
        runnable = new Runnable() {
            @Override
            public void run() {
                time[0] -= 1;
                TLog.error("==================onFogCountDown=>" + time[0]);
                if (time[0] < 1) {
                    llFogShelter.setVisibility(View.GONE);
                    mHandler.removeCallbacks(this);
                } else {
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        mHandler.postDelayed(runnable, 0);
    }

    /**
     * Reloads the anchor's guard list and shows the first guard's avatar in ivShou. An empty list
     * or an error leaves the old image.
     */
    private void updateGuard() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", anchorUid);
        AppApiService.getInstance().guardList(map, new NetObserver<BaseResponse<List<GuardListBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<GuardListBean>> baseResponse) {
                List<GuardListBean> list = baseResponse.getData();
                if (list.size() > 0) {
                    String url = list.get(0).getAvatar();
                    GlideUtil.getInstance().loadRound(mthis, url, ivShou);
                }

            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    /**
     * Countdown value shared with the fog runnable, replaced on every onFogCountDown call.
     */
    private int[] time = new int[]{20};
    /**
     * The pending fog runnable, kept so a new countdown can cancel the old one.
     */
    private Runnable runnable = null;

    /**
     * 房间特效抖动
     */
    private void shakeAnimation(final View view, int width, int height) {
        // Endless shake made of two 200 ms rotations between ±0.2 degrees. Each one's end starts
        // the other. The pivot is width × density / 2, so a width of 100 on a 3.0 density screen
        // pivots at 150 px.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float mDensity = dm.density;
        Log.e("TAG", "mDensity=" + mDensity);
        RotateAnimation ra1 = new RotateAnimation(0.2f, -0.2f,
                width * mDensity / 2, height * mDensity / 2);
        RotateAnimation ra2 = new RotateAnimation(-0.2f, 0.2f,
                width * mDensity / 2, height * mDensity / 2);
        ra1.setDuration(200);
        ra2.setDuration(200);

        ra1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ra1.reset();
                view.startAnimation(ra2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ra2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ra2.reset();
                view.startAnimation(ra1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(ra1);
    }

    /**
     * 添加聊天消息
     *
     * @param msg 聊天消息
     */
    protected void addChatMessage(ChatBean msg) {
        // Drops the oldest row once the list exceeds 100 before adding, so the live list holds at
        // most 101 messages. While isHistoryMsg is set, messages go to msgBeans instead, with no
        // animation; msgBeans must be non-null.
        if (mListChats.size() > 100) {
            mListChats.remove(0);
        }
        if (isHistoryMsg) {
            msgBeans.add(msg);
            mChatListAdapter.setDuration(0);
        } else {
            mChatListAdapter.setDuration(300);
            if (isListViewFlag) {
                tvCacheChat.setVisibility(View.GONE);
                mListChats.add(msg);
                updateChatAdapter();
            } else {
                // When the user is scrolled up, new rows are shown but also cached behind the "N
                // 条新信息" banner. Once more than six have piled up since the user left the bottom,
                // the list jumps back down. For example, with a baseline of 0, the eighth message
                // (cache size 7) forces the jump.
                if (currentChatCache < mChatCache.size() && mChatCache.size() - currentChatCache > 6) {
                    tvCacheChat.setVisibility(View.GONE);
                    isListViewFlag = true;
                    mListChats.add(msg);
                    updateChatAdapter();
                } else {
                    mListChats.add(msg);
                    mChatCache.add(msg);
                    mChatListAdapter.notifyDataSetChanged();
                    tvCacheChat.setText(mChatCache.size() + " 条新信息");
                    tvCacheChat.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Scrolls to the last row and resets the cache and its baseline, so the banner count starts
     * again from zero.
     */
    public void updateChatAdapter() {
        mChatListAdapter.notifyDataSetChanged();
        if (lvLiveRoom != null) {
            lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
            mChatCache.clear();
            currentChatCache = 0;
        }
    }

    /**
     * 显示观众列表
     */
    protected void onOnline(ChatBean obj) {
        // Shows the total as "N人". The full audience strip is fetched again only when the server
        // sets need_pull to 1.
        OnlineTotal onlineTotal = obj.getOnlineTotal();

        if (onlineTotal == null || tvLiveNum == null) {
            return;
        }
        tvLiveNum.setText(String.format("%s人", onlineTotal.getData().getTotal()));
        if (onlineTotal.getData().getNeed_pull() == 1) {
            getAudienceList();
        }
    }

    /**
     * Light-up notices become plain chat rows.
     */
    protected void onLight(ChatBean obj) {
        addChatMessage(obj);
    }

    /**
     * 直播间聊天
     */
    protected void onChat(ChatBean obj) {
        // typeX "1" becomes a chat row. "2" (room danmaku) and "3" (site-wide notice) fly across
        // the danmaku view instead and are not added to the list. Other values are ignored. The
        // sender's own level is saved as with gifts.
        ChatMsg chatMsg = obj.getChatMsg();
        if (TextUtils.equals(chatMsg.getData().getTypeX(), "1")) {
            addChatMessage(obj);
        } else if (TextUtils.equals(chatMsg.getData().getTypeX(), "2")
                || TextUtils.equals(chatMsg.getData().getTypeX(), "3")) {
            String user_id = chatMsg.getData().getUser_info().getUser_id();
            if (TextUtils.equals(user_id, getUserID())) {
                String level = chatMsg.getData().getUser_info().getLevel();
                SPUtils.getInstance().put("level", level);
            }
            if (!TextUtils.isEmpty(user_id)) {
                DanmakuEntity entity = new DanmakuEntity();
                entity.setUserId(user_id);
                entity.setAvatar(chatMsg.getData().getUser_info().getAvatar());
                entity.setLevel(chatMsg.getData().getUser_info().getLevel());
                entity.setName(chatMsg.getData().getUser_info().getNice_name());
                if (chatMsg.getData().getUser_info().getNobility() != null && !TextUtils.isEmpty(chatMsg.getData().getUser_info().getNobility().getLevel())) {
                    // The nobility level becomes the danmaku role; without nobility the role is
                    // −1.
                    entity.setRole(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getNobility().getLevel()));
                } else {
                    entity.setRole(-1);
                }
                entity.setType(1);
                entity.setVip(chatMsg.getData().getUser_info().getVip_status());
                entity.setText(chatMsg.getData().getContent());
                addRoomDanmaku(entity);
            }
        }
    }

    /**
     * Adds a flying message. Tapping it opens that sender's user card.
     */
    private void addRoomDanmaku(DanmakuEntity danmakuEntity) {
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
     * 房间
     */
    protected void onEnter(ChatBean obj) {
        // Entry types 1–3 also get an entry animation; every entry adds a chat row.
        EnterMsg enterMsg = obj.getEnterMsg();
        if (enterMsg.getData().getType() != 0 && (enterMsg.getData().getType() == 1 || enterMsg.getData().getType() == 2 || enterMsg.getData().getType() == 3)) { // 进入直播间的动画
            joinRoomAnimation(enterMsg);
        }
        addChatMessage(obj);
    }

    /**
     * 展示进入房间动画
     */
    private void joinRoomAnimation(EnterMsg enterMsg) {
        // The queue head is the entry currently playing. Only an entry that lands in an empty
        // queue starts playback at once. Later ones wait for the finish paths to pop the head.
        mJoinRoomAnimationQueue.add(enterMsg.getData());
        if (mJoinRoomAnimationQueue.size() == 1) {
            startJoinRoomAnimation();
        }

    }

    /**
     * Plays the queue head. onEnter queues only types 1 to 3, which these cases cover. Type 1 is a
     * sliding text banner with a level badge. Types 2 and 3 are mount SVGA files played in
     * animationView, whose finish callback moves the queue on. Type 3 also fills in dynamic text
     * and images.
     */
    private void startJoinRoomAnimation() {
        EnterMsg.DataBean dataBean = mJoinRoomAnimationQueue.get(0);
        EnterMsg.DataBean.UserInfoBean user_info = dataBean.getUser_info();
        switch (dataBean.getType()) {
            case 1:
                //入场文字动画
                mFlOne.setVisibility(View.VISIBLE);
                // The two-space start gives the level badge a character to replace at index 0. The
                // badge is drawn 34×14 dp before the nickname.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("  ");
                Drawable drawable = getResources().getDrawable(LiveUtils.getLevelRes(user_info.getLevel()));
                int dimens34 = DimensUtil.getInsatance().dp2px(this, 34);
                int dimens14 = DimensUtil.getInsatance().dp2px(this, 14);
                drawable.setBounds(0, 0, dimens34, dimens14);
                VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable);
                spannableStringBuilder.setSpan(verticalImageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.append(user_info.getNice_name() + "进入房间");
                tvLiveJoinRoomAnimation.setText(spannableStringBuilder);

                ObjectAnimator enterRoomAdd = ObjectAnimator.ofFloat(tvLiveJoinRoomAnimation,
                        "translationX", DimensUtil.getInsatance().getwidthPixels(this), 0);
                ObjectAnimator starAdd = ObjectAnimator.ofFloat(ivStar, "translationX",
                        DimensUtil.getInsatance().getwidthPixels(this), 0);

                AnimatorSet enterRoomAnimatorSet = new AnimatorSet();
                enterRoomAnimatorSet.playTogether(enterRoomAdd, starAdd);
                enterRoomAnimatorSet.setDuration(1500);
                enterRoomAnimatorSet.start();

                enterRoomAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        //星星动画
                        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.5f, 0.5f, 0.8f);
                        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.5f, 0.5f, 0.8f);
                        ObjectAnimator enterStarAnimator = ObjectAnimator.ofPropertyValuesHolder(ivStar, p1, p2);
                        enterStarAnimator.setDuration(1500);
                        enterStarAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        enterStarAnimator.start();

                        if (mHandler == null) {
                            return;
                        }
                        // After the slide and 1.5 s more, the banner returns off screen. The head
                        // is popped only if it is still this entry, so a queue already advanced
                        // elsewhere is not popped twice.
                        mHandler.postDelayed(() -> {
                            tvLiveJoinRoomAnimation.setX(DimensUtil.getInsatance().getwidthPixels(ShowLiveActivityBase.this) * 2);
                            ivStar.setX(DimensUtil.getInsatance().getwidthPixels(ShowLiveActivityBase.this) * 2);
                            if (!mJoinRoomAnimationQueue.isEmpty() && mJoinRoomAnimationQueue.get(0) == dataBean) {
                                mJoinRoomAnimationQueue.remove(0);
                                if (mJoinRoomAnimationQueue.size() != 0) {
                                    startJoinRoomAnimation();
                                }
                            }
                        }, 1500);
                    }
                });

                break;
            case 2:
                // Without a mount URL, or if parsing fails, the entry is skipped through
                // finishJoinRoomAnimation so the queue keeps moving.
                if (!TextUtils.isEmpty(dataBean.getUser_info().getMount_url())) {
                    SVGAParser parser = new SVGAParser(this);
                    try {
                        parser.decodeFromURL(new URL(dataBean.getUser_info().getMount_url()), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                                if (animationView != null) {
                                    animationView.setVideoItem(videoItem);
                                    animationView.startAnimation();
                                }
                            }

                            @Override
                            public void onError() {
                                finishJoinRoomAnimation();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        finishJoinRoomAnimation();
                    }
                } else {
                    finishJoinRoomAnimation();
                }
                break;
            case 3:
                //高贵用户
                if (!TextUtils.isEmpty(dataBean.getUser_info().getMount_url())) {
                    LogUtils.eTag("DevTag", dataBean.getUser_info().getMount_url());
                    SVGAParser parser = new SVGAParser(this);
                    try {
                        parser.decodeFromURL(new URL(dataBean.getUser_info().getMount_url()), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                                for (EnterMsg.DataBean.UserInfoBean.SvgaConfigBean svgaConfigBean : dataBean.getUser_info().getSvga_config()) {
                                    // Config entries of type "text" render their HTML content as
                                    // centred 12 sp text over an empty placeholder image. Other
                                    // entries load an image from their content, each bound to its
                                    // key inside the SVGA.
                                    if (TextUtils.equals(svgaConfigBean.getType(), "text")) {
                                        dynamicEntity.setDynamicImage(getHeartBitmap(R.mipmap.icon_nobility_svg_empty), svgaConfigBean.getIndex());
                                        TextPaint textPaint = new TextPaint();
                                        textPaint.setTextSize(SizeUtils.sp2px(12));
                                        Spanned spanned = Html.fromHtml(svgaConfigBean.getContent());
                                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
                                        StaticLayout staticLayout = new StaticLayout(spannableStringBuilder, 0, spannableStringBuilder.length(), textPaint, 0,
                                                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
                                        dynamicEntity.setDynamicText(staticLayout, svgaConfigBean.getIndex());
                                    } else {
                                        dynamicEntity.setDynamicImage(svgaConfigBean.getContent(), svgaConfigBean.getIndex());
                                    }
                                }
                                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                                if (animationView != null) {
                                    animationView.setImageDrawable(drawable);
                                    animationView.startAnimation();
                                }
                            }

                            @Override
                            public void onError() {
                                finishJoinRoomAnimation();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        finishJoinRoomAnimation();
                    }
                } else {
                    finishJoinRoomAnimation();
                }
                break;
        }
    }

    /**
     * Drops the finished head and starts the next entry if one is waiting. On an empty queue it
     * does nothing.
     */
    private void finishJoinRoomAnimation() {
        if (mJoinRoomAnimationQueue.size() > 0) {
            mJoinRoomAnimationQueue.remove(0);
        }
        if (mJoinRoomAnimationQueue.size() != 0) {
            startJoinRoomAnimation();
        }
    }

    /**
     * 直播间守护
     */
    private void showGuardPopwindow() {
        // Opens the guard list for the anchor at the bottom of the room.
        ShowListPopupWindow showListPopupWindow = new ShowListPopupWindow(this,
                anchorUid);

        showListPopupWindow.showAtLocation(rlLiveRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 直播间管理
     */
    protected void showManagePopwindow() {
        // Opens the room management popup for this room and anchor.
        new ManagerPopupWindow(this, roomId, anchorUid).showAtLocation(rlLiveRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Replaces the audience strip with the server list. An empty result or an error keeps the
     * current faces.
     */
    private void getAudienceList() {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        AppApiService.getInstance().onlineAudience(map, new NetObserver<BaseResponse<List<OnlineAudienceBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<OnlineAudienceBean>> respone) {
                List<OnlineAudienceBean> results = respone.getData();
                if (results.size() > 0) {
                    audienceAdapter.clear();
                    audienceAdapter.addList(results);
                    audienceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    /**
     * 关注用户
     *
     * @param uid 用户唯一标识
     */
    protected void getFollow(String uid) {
        // Status 0 keeps the follow button visible. Any other status counts as success: it toasts,
        // announces the follow on the socket, and marks anchorInfo when the followed user is the
        // anchor.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> baseResponse) {
                if (baseResponse.getData().getStatus() == 0) {
                    if (tvAttention != null) {
                        tvAttention.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tvAttention != null) {
                        tvAttention.setVisibility(View.GONE);
                    }
                    ToastUtils.showShort("关注成功");
                    if (wsChatService != null) {
                        wsChatService.sendFollow(roomId, getUserID());
                    }
                    if (anchorInfo != null && anchorInfo.getUser_id().equals(uid)) {
                        anchorInfo.setIs_follow(1);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    /**
     * 直播间弹出充值框
     */
    protected void showRechargeDialog(String isCallback) {
        // One recharge fragment is reused. If it is added, visible or being removed, the call
        // returns, since showing a fragment that is already added throws. isCallback and the
        // "liveRoom" origin are passed as arguments.
        if (rechargeDialogFragment == null) {
            rechargeDialogFragment = new ShortcutRechargeDialogFragment();
        }
        if (rechargeDialogFragment.isAdded() || rechargeDialogFragment.isVisible() || rechargeDialogFragment.isRemoving()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("isCallback", isCallback);
        bundle.putString("from", "liveRoom");
        rechargeDialogFragment.setArguments(bundle);
        rechargeDialogFragment.onAttach(this);
        rechargeDialogFragment.show(getSupportFragmentManager(), "ShortcutRechargeDialogFragment");
    }

    /**
     * One inbox fragment is reused and not shown twice. Its callback reports the unread count,
     * which drives the red dot the same way as the startup query.
     */
    protected void showPmDialog() {
        if (pmDialogFragment == null) {
            pmDialogFragment = new PmDialogFragment();
        }
        if (pmDialogFragment.isAdded() || pmDialogFragment.isVisible() || pmDialogFragment.isRemoving()) {
            return;
        }
        pmDialogFragment.setMsg(size -> {
            if (ViewDot != null) {
                if (size > 0) {
                    ViewDot.setVisibility(View.VISIBLE);
                } else {
                    ViewDot.setVisibility(View.GONE);
                }
            }
        });
        pmDialogFragment.show(getSupportFragmentManager(), "PmDialogFragment");
    }

    /**
     * 创建倒计时线程，用于处理动画
     */
    protected void createCountdownThread() {
        // Ticks start at 0 and come every second. Ticks 0–9 show arrayId[tick] and shrink it from
        // full size to nothing over 500 ms, so tick 3 shows the fourth image. Later ticks do
        // nothing, but the interval runs until the composite disposable is cleared.
        addCompositeDisposable(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (aLong < 10) {
                        if (mCountDownIv != null) {
                            mCountDownIv.setImageResource(arrayId[aLong.intValue()]);
                            mCountDownIv.setScaleX(0);
                            mCountDownIv.setScaleY(0);
                            ObjectAnimator scaleXb = ObjectAnimator.ofFloat(mCountDownIv, "scaleX", 1f, 0f);
                            scaleXb.setDuration(500);
                            ObjectAnimator scaleYb = ObjectAnimator.ofFloat(mCountDownIv, "scaleY", 1f, 0f);
                            scaleYb.setDuration(500);
                            AnimatorSet bouncer = new AnimatorSet();
                            bouncer.playTogether(scaleXb, scaleYb);
                            bouncer.start();
                        }
                    }
                }));
    }

    /**
     * 分享直播间
     */
    protected void onShare() {
        // Fetches share parameters and toggles the share dialog. The dialog is built once with the
        // first response's data, so later calls reuse those arguments.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "live");
        map.put("anchor", anchorUid);
        map.put("room_id", roomId);
        AppApiService.getInstance().getShareParams(map, new NetObserver<BaseResponse<ShareResponse>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ShareResponse> shareBaseResponse) {
                LogUtils.wTag("分享成功", new Gson().toJson(shareBaseResponse));
                ShareResponse shareResponse = shareBaseResponse.getData();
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
            public void onError(int code, String error) {
            }
        });
    }

    /**
     * 开始
     */
    protected void startTimer() {
        // Counts elapsed seconds on the Timer thread, starting at 1. Each tick sends what 2020
        // with the count to mHandler, which must exist. onHandle here ignores 2020.
        mTimer = new Timer();
        timerTask = new TimerTask() {
            int cnt = 0;

            @Override
            public void run() {
                cnt++;
                Message msg = new Message();
                msg.obj = cnt;
                msg.what = 2020;
                mHandler.sendMessage(msg);
            }
        };
        mTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * 获取时间
     */
    protected String getStringTime(int cnt) {
        // Formats seconds as hh:mm:ss, for example 3725 gives "01:02:05". Hours above 99 print
        // extra digits.
        int hour = cnt / 3600;
        int min = cnt % 3600 / 60;
        int second = cnt % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
    }

    /**
     * 结束
     */
    protected void stopTimer() {
        // timerTask must exist, so startTimer must have run first. mTimer is nulled afterwards.
        if (!timerTask.cancel()) {
            timerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 展示录制
     */
    public void showRecordVideoDialog(long duration, String path) {
        // Toggle. It shows the recording result with type 1, the clip duration and the file path,
        // or dismisses the dialog if it is already added.
        if (recordVideoDialogFragment == null) {
            recordVideoDialogFragment = new RecordVideoDialogFragment();
        }
        if (recordVideoDialogFragment.isAdded()) {
            recordVideoDialogFragment.dismiss();
        } else {
            Bundle mBundle = new Bundle();
            mBundle.putInt("type", 1);
            mBundle.putLong("duration", duration);
            mBundle.putString("path", path);
            recordVideoDialogFragment.setArguments(mBundle);
            recordVideoDialogFragment.show(getSupportFragmentManager(), "recordVideoDialogFragment", true);
        }
    }


    /**
     * 房间扭蛋机
     */
    public void openNiuDanjiFragment(String active_url, String view_height, String view_transparent, String view_color) {
        // Toggle for the gashapon dialog. It passes the page URL and the height, transparency and
        // colour values from the activity page's link.
        if (liveNiuDanJiDialogFragment == null) {
            liveNiuDanJiDialogFragment = new LiveNiuDanJiDialogFragment();
        }
        if (liveNiuDanJiDialogFragment.isAdded()) {
            liveNiuDanJiDialogFragment.dismiss();
        } else {
            Bundle mBundle = new Bundle();
            mBundle.putString("niudanjiurl", active_url);
            mBundle.putString("view_height", view_height);
            mBundle.putString("view_transparent", view_transparent);
            mBundle.putString("view_color", view_color);
            liveNiuDanJiDialogFragment.setArguments(mBundle);
            liveNiuDanJiDialogFragment.show(getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }

    /**
     * With EventBus's default event inheritance, a MessageEvent also reaches
     * onMessageEvent(BaseEvent) above. This one runs on the posting thread and reacts only to
     * "noble_buy_success", which the other has no case for.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if ("noble_buy_success".equals(event.flag)) {
            setNoble();
        }
    }

    /**
     * 播放贵族身份动画
     */
    private void setNoble() {
        // Plays the nobility SVGA whose address is stored under "noble_identity_svg". A missing or
        // malformed address throws and is caught, so nothing plays. It shares animationView with
        // entry animations, whose finish callback fires when it ends.
        SVGAParser parser = new SVGAParser(this);
        try {
            parser.decodeFromURL(new URL(SPUtils.getInstance().getString("noble_identity_svg")), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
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

    /**
     * Socket listener. Apart from onConnected and the empty onWebMsg, each callback wraps the
     * ChatBean in a Message with a fixed what code and sends it to mHandler, so view work happens
     * on the handler's thread. onBeginPk does this only while isPkstate is false.
     */
    public class MyChatServerInterface implements ChatServerInterface {

        /**
         * On the first connection, an anchor creates the room and a viewer enters it, verifying
         * the PK session when pk_id is set. Any other userType sends nothing. Later connections
         * only rejoin. Either way the state turns connected before the two subclass hooks run.
         * userType must be non-null.
         */
        @Override
        public void onConnected() {
            if (isFirstConnect) {
                if (userType.equals("Anchor")) {
                    if (wsChatService != null) {
                        wsChatService.onCreate(roomId, getUserID());
                    }
                } else if (userType.equals("Consumer")) {
                    if (wsChatService != null) {
                        wsChatService.onEnter(roomId, getUserID(), pk_id, from);
                    }
                    if (!TextUtils.isEmpty(pk_id)) {
                        if (wsChatService != null) {
                            wsChatService.verifyPk(pk_id, getUserID());
                        }
                    }
                }
                isFirstConnect = false;
            } else {  // 重连房间
                if (wsChatService != null) {
                    wsChatService.joinAgain(roomId, getUserID());
                }
            }
            mConnectionState = true;
            onTimeFee();
            onCacheChatMsg();
        }

        @Override
        public void onTipMsg(ChatBean obj) {  // 提示
            Message message = new Message();
            message.what = 0;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onSystemMsg(ChatBean obj) { // 系统
            Message message = new Message();
            message.what = 1;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onChatMsg(ChatBean obj) {  // 聊天
            Message message = new Message();
            message.what = 2;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onEnterMsg(ChatBean obj) {  // 进入房间
            Message message = new Message();
            message.what = 3;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onGiftMsg(ChatBean obj) {// 礼物
            Message message = new Message();
            message.what = 4;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onLightMsg(ChatBean obj) { // 点亮
            Message message = new Message();
            message.what = 5;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onShutupMsg(ChatBean obj) { // 禁言
            Message message = new Message();
            message.what = 6;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onKickingMsg(ChatBean obj) { // 踢人
            Message message = new Message();
            // Kick notices reuse code 1, so they land in the chat list like system messages. The
            // kick of this user itself uses code 7.
            message.what = 1;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onKicking(ChatBean obj) { // 踢人
            Message message = new Message();
            message.what = 7;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onCuckooInfo(ChatBean obj) { // 斗币信息
            Message message = new Message();
            message.what = 8;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onOnlineTotal(ChatBean obj) { // 在线人数
            Message message = new Message();
            message.what = 9;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onShowGift(ChatBean obj) { //礼物
            Message message = new Message();
            message.what = 10;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onCloseRoom(ChatBean obj) {
            Message message = new Message();
            message.what = 11;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onSuperClose(ChatBean obj) {
            Message message = new Message();
            message.what = 12;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onExit(ChatBean obj) {
            Message message = new Message();
            message.what = 13;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onBroadCast(ChatBean obj) {
            Message message = new Message();
            message.what = 14;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onShowLight(ChatBean obj) {
            Message message = new Message();
            message.what = 15;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onFollowMsg(ChatBean obj) {
            Message message = new Message();
            message.what = 16;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onControlMsg(ChatBean obj) {
            Message message = new Message();
            message.what = 17;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onRedPacket(ChatBean obj) {
            Message message = new Message();
            message.what = 18;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onKickRoom(ChatBean obj) {
            Message message = new Message();
            message.what = 19;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onSwitchMode(ChatBean obj) {
            Message message = new Message();
            message.what = 20;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        /**
         * 开播付费
         */
        @Override
        public void onLivePay(ChatBean obj) {
            Message message = new Message();
            message.what = 21;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        /**
         * 请求PK
         */
        @Override
        public void onAskPk(ChatBean obj) {
            Message message = new Message();
            message.what = 22;
            message.obj = obj;
            mHandler.sendMessage(message);

        }

        /**
         * pk匹配成功
         */
        @Override
        public void onBeginPk(ChatBean obj) {
            // Match results that arrive while already in a PK are dropped here instead of being
            // queued.
            if (!isPkstate) {
                Message message = new Message();
                message.what = 23;
                message.obj = obj;
                mHandler.sendMessage(message);
            }
        }

        /**
         * pk匹配广播
         */
        @Override
        public void onPking(ChatBean obj) {
            Message message = new Message();
            message.what = 24;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onPkResult(ChatBean obj) {
            Message message = new Message();
            message.what = 25;
            message.obj = obj;
            mHandler.sendMessage(message);
        }


        @Override
        public void onAcing(ChatBean obj) {
            Message message = new Message();
            message.what = 26;
            message.obj = obj;
            mHandler.sendMessage(message);
        }


        @Override
        public void onEndPk(ChatBean obj) {
            Message message = new Message();
            message.what = 27;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onUpdatePkEnergy(ChatBean obj) {
            Message message = new Message();
            message.what = 28;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onPkMsg(ChatBean obj) {
            Message message = new Message();
            message.what = 29;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        //上麦
        @Override
        public void inviteLinkMic(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 50;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void denyConnect(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 51;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void replyLinkMic(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 52;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void buildLinkMic(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 53;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void finishLinkMic(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 54;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void refreshReplyLinkmic(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 55;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void refreshRedPacket(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 56;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void unlockGift(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 57;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onFanTanMsg(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 58;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onEffectMsg(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 59;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onComMsg(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 60;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onGoodsExplainMsg(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 61;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onRemoveGoodsExplainMsg(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 62;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onShowStickerInfoMsg(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 63;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onUpdateStickerTextMsg(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 64;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onUpdateStickerPositionMsg(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 65;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onRefreshActivityMsg(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 66;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onWebMsg(ChatBean obj) {

        }
    }

    /**
     * Receives the RecordService binder and configures the recorder with the current screen width,
     * height and density. For example, a 1080×2340 screen at 440 dpi is passed as those three
     * numbers.
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            RecordService.RecordBinder binder = (RecordService.RecordBinder) service;
            recordService = binder.getRecordService();
            recordService.setConfig(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
}
