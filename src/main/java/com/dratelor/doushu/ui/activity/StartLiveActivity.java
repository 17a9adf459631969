/*
 * Runs the broadcaster's side of a live room. It reads the room that was created before launch
 * from the intent and starts a TXLivePusher, whose frames pass through FURenderer for beauty
 * effects, while a 3-2-1 countdown plays over the preview. Socket messages reach the screen as
 * Handler messages and drive PK battles, guest link-mic tiles, the applicant badge and red
 * packets. A PK battle shows the opponent's stream in videoView02 through mLivePlayer. Each
 * link-mic guest gets one MoveTXCloudVideoView and one TXLivePlayer, kept at matching indexes in
 * two lists. Settings dialogs call back into the pusher, and videoPlayerEnd stops media, streams
 * and the socket, then drops the handler.
 */
package com.dratelor.doushu.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.db.DbMusicListUtil;
import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.config.Constants;
import com.dratelor.doushu.dialog.DetailConnectVoiceDialog;
import com.dratelor.doushu.dialog.DialogHelp;
import com.dratelor.doushu.entity.AddStickerInfo;
import com.dratelor.doushu.entity.LrcRow;
import com.dratelor.doushu.entity.response.ApplyConnectVoice;
import com.dratelor.doushu.entity.response.MusicList;
import com.dratelor.doushu.entity.response.RedPacketInfo;
import com.dratelor.doushu.entity.response.StickerListBean;
import com.dratelor.doushu.entity.response.UseLastWishInfo;
import com.dratelor.doushu.entity.response.bean.AckLive;
import com.dratelor.doushu.entity.response.bean.BeautyParams;
import com.dratelor.doushu.entity.response.bean.CreateRoomBean;
import com.dratelor.doushu.entity.response.bean.JoinAgainAck;
import com.dratelor.doushu.entity.response.bean.LiveGiftBean;
import com.dratelor.doushu.entity.response.socket.Acing;
import com.dratelor.doushu.entity.response.socket.AskPk;
import com.dratelor.doushu.entity.response.socket.BeginPk;
import com.dratelor.doushu.entity.response.socket.BuildLinkMicMsg;
import com.dratelor.doushu.entity.response.socket.FinishLinkMicMsg;
import com.dratelor.doushu.entity.response.socket.PkResult;
import com.dratelor.doushu.entity.response.socket.Pking;
import com.dratelor.doushu.entity.response.socket.RefreshRedPacketMsg;
import com.dratelor.doushu.entity.response.socket.RefreshReplyLinkmicMsg;
import com.dratelor.doushu.entity.response.socket.SwitchMode;
import com.dratelor.doushu.entity.response.socket.UpdatePkEnergy;
import com.dratelor.doushu.event.AcceptEvent;
import com.dratelor.doushu.event.CallDownEvent;
import com.dratelor.doushu.event.ConnectVoiceEvent;
import com.dratelor.doushu.event.InviteEvent;
import com.dratelor.doushu.event.OpenRedPacketEvent;
import com.dratelor.doushu.event.RecordAvailableEvent;
import com.dratelor.doushu.event.startShotFinishScreen;
import com.dratelor.doushu.event.startShotScreen;
import com.dratelor.doushu.listener.MultipleCallback;
import com.dratelor.doushu.listener.PKDialogListener;
import com.dratelor.doushu.listener.SingleCallback;
import com.dratelor.doushu.service.ShotScreenService;
import com.dratelor.doushu.ui.adapter.LivePopBeautyListAdapter;
import com.dratelor.doushu.ui.fragment.dialog.AddWishDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.BeautyDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.EditFunctionPasterDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.LiveStoreDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.PasterDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.PkInviteDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.RedPacketDialog;
import com.dratelor.doushu.ui.fragment.dialog.ResolutionDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.RoomSetDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.SetDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.SetPKDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.SetPK_SecDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.SettingSoundEffectDialog;
import com.dratelor.doushu.ui.fragment.dialog.SongAgainDialog;
import com.dratelor.doushu.ui.fragment.dialog.SongLrcFeekBackDialog;
import com.dratelor.doushu.ui.fragment.dialog.WishGiftListDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.WishGiftNumberDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.WishListDialogFragment;
import com.dratelor.doushu.utils.BraetheInterpolator;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.FilterUtils;
import com.dratelor.doushu.utils.GiftUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.PropertyAnimationUtils;
import com.dratelor.doushu.utils.StringUtils;
import com.dratelor.doushu.utils.TLog;
import com.dratelor.doushu.utils.TXLivePusherManager;
import com.dratelor.doushu.utils.Util;
import com.dratelor.doushu.utils.lrc.DefaultLrcBuilder;
import com.dratelor.doushu.view.BeautyControlView;
import com.dratelor.doushu.view.CommonDialog;
import com.dratelor.doushu.view.CommonWhiteDialog;
import com.dratelor.doushu.view.MovableRelativeLayout;
import com.dratelor.doushu.view.MoveTXCloudVideoView;
import com.dratelor.doushu.view.PKMatchAlertDialog;
import com.dratelor.doushu.view.RecordLrcView;
import com.dratelor.doushu.websocket.ChatBean;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.faceunity.FURenderer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.sobot.chat.utils.MD5Util;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.NetUtils;
import com.star.baselibrary.widget.EffectControlView;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Combines the pusher's event callbacks, beauty-dialog changes, face-tracking status, beauty popup
 * clicks, the lyric download pool's end callback and the music selection callback from
 * TXLivePusherManager. All of them act on the same pusher, config and view fields.
 */
public class StartLiveActivity extends ShowLiveActivityBase implements ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener, FURenderer.OnTrackingStatusChangedListener, LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener, TXLivePusherManager.OnPlaySuccessListener {

    private static final String TAG = StartLiveActivity.class.getSimpleName();
    @BindView(R.id.iv_pkenter)
    ImageView ivPkenter;
    @BindView(R.id.iv_live_beautify)
    ImageView ivLiveMeiYan;
    @BindView(R.id.iv_live_more)
    ImageView ivLiveSet;
    @BindView(R.id.rl_beautycontrol)
    View rl_beautycontrol;
    @BindView(R.id.faceunity_control)
    BeautyControlView mBeautyControl;
    @BindView(R.id.effectview)
    EffectControlView mEffectControlView;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.iv_apply_connect)
    CircleImageView mIvApplyConnect;
    @BindView(R.id.iv_apply_connect_no)
    ImageView mIvApplyConnectNo;
    @BindView(R.id.l_connect_video)
    LinearLayoutCompat mLConnectVideo;
    @BindView(R.id.tv_apply_connect_voice)
    TextView mTvApplyConnectVoice;
    @BindView(R.id.l_connect_user_info)
    LinearLayoutCompat mLConnectUserInfo;
    @BindView(R.id.view_stub_lrc)
    ViewStub mViewStubLrc;
    /**
     * 主播清晰度与美颜值
     */
    private String sharpness = "1";
    /**
     * These four values are always sent to setBeautyFilter together. Each beauty-dialog change
     * overwrites one level and resends all four, so the other levels keep their last values. The
     * three levels start at 5, 3 and 2 and may be replaced from the "beauty" intent extra in
     * initData.
     */
    private int mBeautyStyle = 0;
    private int mBeautyLevel = 5;
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;

    /**
     * The beauty menu popup. showBeautyDialog builds a new one on each call, and onPopClick
     * dismisses it when an item is picked.
     */
    private PopupWindow myPop;
    /**
     * Holds every push setting. onPush, startPK and videoPlayerPKEnd change it in place, and each
     * change only reaches the pusher when setConfig is called again.
     */
    private TXLivePushConfig mLivePushConfig;
    private TXLivePusher mLivePusher;
    /**
     * Becomes true just before startPusher and false in stopPublishRtmp. onKeyDown only lets back
     * and home through to the default handling while this is false.
     */
    private boolean mVideoPublish;
    /**
     * Passed to the encoder mirror setting, to setMirror and to FURenderer.onDrawFrame on every
     * frame. The on-screen mirror and the beauty rendering therefore follow the same flag.
     * Switching to the back camera forces it to false.
     */
    private boolean isMirroring = true;//镜像
    /**
     * Tracks which camera is active. The mirror toggle checks it and refuses to mirror on the back
     * camera, and each camera switch flips it and pushes it into the config.
     */
    private boolean mFrontCamera = true;//前置镜头
    /**
     * Room mode sent to RoomSetDialogFragment. It starts at "0", is read from the "roomType"
     * extra, and is overwritten whenever the anchor picks a new mode.
     */
    private String roomType = "0";
    private RedPacketDialog mRedPacketDialog;
    /**
     * Measured width in pixels of the PK progress bar, captured once by the global layout listener
     * in fillUI. It stays 0 until that first layout, so icon positions computed earlier are based
     * on a zero width.
     */
    private int progresswidth = 0;
    /**
     * Last horizontal offset given to the PK progress icon, computed from the energy ratio in
     * message 28.
     */
    private float currentPosition;

    /**
     * Countdown sound started when the PK timer reaches "10". It is stopped, released and nulled
     * at "0", at overtime, in endPK and in videoPlayerEnd. Each of those paths checks for null
     * first, so it may be released from any of them.
     */
    MediaPlayer mMediaPlayer;//PK倒计时音效
    MoveTXCloudVideoView mConnectVoiceView3;
    /**
     * Set when a PK result message arrives and cleared in endPK. The PK button uses it to decide
     * whether to end at once (a result exists) or to ask for confirmation first (the battle is
     * still running).
     */
    PkResult pkResult;
    protected RoomSetDialogFragment setRoomDialogFragment;
    private SettingSoundEffectDialog mSettingSoundEffectDialog;

    /**
     * 拉流
     */
    private int mScreenWidth;
    /**
     * Play type passed to startPlay. The URL checks only overwrite it when the scheme or extension
     * matches, so a URL that matches nothing reuses the last chosen value, starting from 5.
     */
    private int mPlayType = 5;
    /**
     * Player for the PK opponent's stream, rendered into videoView02. It is separate from
     * mTXLivePlayers, which holds the link-mic guests' players. It is created once and reused
     * across battles.
     */
    private TXLivePlayer mLivePlayer = null;
    private TXLivePlayConfig mPlayConfig;
    /**
     * Set to true after the PK opponent's stream has been started.
     */
    private boolean isBeLive = false;
    private LiveStoreDialogFragment mLiveStoreDialogFragment;

    private AnimatorSet animatorSet;
    private AnimatorSet animatorSet2;
    String side01 = "";
    String side02 = "";
    /**
     * True while the 3-2-1 animation runs, and cleared when the last number finishes. While it is
     * set, close buttons, the close setting and back/home do nothing, and the PK button opens the
     * PK setup dialog.
     */
    private boolean countdown = false;
    /**
     * Shared breathing animation on the applicant badge. playAnim cancels and replaces it, and a
     * new link-mic connection (message 53) stops it.
     */
    AnimatorSet mBreathAnimatorSet;

    /**
     * Holds the starting beauty levels and the filter index. initLiveTencentPlay reads it to apply
     * the first beauty filter and colour filter.
     */
    private BeautyDialogFragment.BeautyParams mBeautyParams = new BeautyDialogFragment.BeautyParams();
    /**
     * FURenderer must create its GL resources on the thread that delivers textures. This flag
     * makes that happen on the first processed frame, and it is set back to true when the texture
     * is destroyed so the next surface recreates them.
     */
    private boolean mOnFirstCreate = true;
    private FURenderer mFURenderer;
    /**
     * PK modes sent by the server with the room. It is passed as a parcelable list to
     * SetPKDialogFragment.
     */
    private List<CreateRoomBean.PkConf> pk_conf = new ArrayList<>();
    private String mPullUrl;

    /**
     * Mirrors the lyric view's playback state through the isPlaying callback.
     */
    private boolean mIsPlaying = false;
    private View mLrcView;
    private RecordLrcView mRecordLrcView;

    /*网络日志*/
    private boolean isNetLog = false;
    /**
     * Sequence number sent with each network-status upload. It is incremented before each request.
     * isNetLog, just above it, is raised by a poor-network push event and lowered after one
     * upload, so each such event produces at most one upload.
     */
    private int logNum = 0;
    /**
     * Download manager for lyric files. It uses a folder under the app's inner storage and one
     * core thread, so lyric downloads run one at a time.
     */
    private OkDownload mOkDownload;
    private String mMusicLrc;
    private String mMusicLink;
    /**
     * The current lyric download, stored under the tag "lrc". It is removed before a new one
     * starts and when the song is ended.
     */
    private DownloadTask mDownloadTask;
    /**
     * Pending red packets, shown as a count badge. The same list object is put into
     * RedPacketDialog's arguments when that dialog is first created. Socket message 56 appends to
     * it or updates it, and OpenRedPacketEvent removes from it.
     */
    private ArrayList<RefreshRedPacketMsg> mRedPacketInfoList = new ArrayList<>();
    /**
     * Latest applicant data from socket message 55. It is passed to the link-mic detail dialog
     * when that dialog opens.
     */
    private RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData mLinkMicData;
    private DetailConnectVoiceDialog mDetailConnectVoiceDialog;
    /**
     * Guest tiles. Index i here, index i in mTXLivePlayers and child i of mLConnectVideo all refer
     * to the same guest. connectMic appends to all three, and message 54 removes the same index
     * from all three.
     */
    private List<MoveTXCloudVideoView> mMoveTXCloudVideoViews = new ArrayList<>();
    private List<TXLivePlayer> mTXLivePlayers = new ArrayList<>();
    /**
     * Set to true when a song is ended and false once the sound-effect dialog has been shown.
     */
    private boolean mIsMusicReset = true;
    private String musicId;
    /**
     * List position of the guest last invited to link mic. It is posted in an InviteEvent when the
     * invite result (message 52) arrives, then reset to -1.
     */
    int mInvitePosition = -1;
    /**
     * Pauses and resumes the pusher around phone calls. It is registered in initListener and
     * unregistered with LISTEN_NONE in onDestroy.
     */
    private TXPhoneStateListener mPhoneStateListener;


    /**
     * The handler must exist before anything else posts to it. On Lollipop and later the
     * screenshot service is started once; the null check stops a second start if initView runs
     * again on the same instance.
     */
    @Override
    protected void initView() {
        super.initView();
        initHandler();
        mVideoPublish = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && shotScreenService == null) {
            shotScreenService = new Intent(this, ShotScreenService.class);
            startService(shotScreenService);
        }
    }

    /**
     * Configures the lyric downloader, unpacks the created room and beauty extras into fields,
     * then starts pushing and fills the UI. The order matters: initLiveTencentPlay needs
     * publishUrl and roomBean, and fillUI needs anchorBean, guardBean and title. A missing bundle
     * or missing "createRoom" shows a toast and finishes the activity before anything starts.
     */
    @Override
    protected void initData() {
        super.initData();
        userType = "Anchor";
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            ToastUtils.showShort("开播失败！");
            finish();
            return;
        }
        mOkDownload = OkDownload.getInstance();
        mOkDownload.setFolder(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "music_lrc");
        // One core thread keeps lyric downloads sequential. Together with removing the previous
        // "lrc" task, this means only one lyric file is fetched at a time.
        mOkDownload.getThreadPool().setCorePoolSize(1);
        mOkDownload.addOnAllTaskEndListener(this);
        CreateRoomBean createRoom = extras.getParcelable("createRoom");
        if (createRoom == null) {
            ToastUtils.showShort("开播失败！");
            finish();
            return;
        }

        mTvApplyConnectVoice.setText("等待连麦");

        // The push and pull URLs both come from the room object. The pull URL is kept for this
        // room, and the push URL becomes publishUrl further down.
        mPullUrl = createRoom.getRoom().getPull();
        pk_conf = createRoom.getPk_conf();
        // Both strings have defaults, so missing extras fall back to room mode "0" and the
        // high-quality setting "1".
        roomType = extras.getString("roomType", "0");
        sharpness = extras.getString("sharpness", "1");
        roomBean = createRoom.getRoom();
        anchorBean = createRoom.getAnchor();
        // Guard, slider and activity data all come from createRoom.getActivity(), which must be
        // non-null here.
        guardBean = createRoom.getActivity().getGuard();
        liveSlider = createRoom.getActivity().getLive_slider();
        actBean = createRoom.getActivity().getLive_act();

        roomId = roomBean.getRoom_id();
        publishUrl = createRoom.getRoom().getPush();
        anchorUid = anchorBean.getUser_id();
        anchorName = anchorBean.getNickname();
        barrageFee = roomBean.getBarrage();
        hornFee = roomBean.getHorn();
        title = roomBean.getTitle();
        guardId = guardBean.getGuard_uid();
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;

        BeautyParams beauty = extras.getParcelable("beauty");
        if (beauty != null) {
            // Each chained assignment stores the level twice. mBeautyParams feeds the first
            // setBeautyFilter call in initLiveTencentPlay, and the level fields feed later changes
            // from the beauty dialog. When the extra is absent, the defaults 5, 2 and 3 stay in
            // the fields.
            mBeautyLevel = mBeautyParams.mBeautyProgress = beauty.mBeautyProgress;
            mRuddyLevel = mBeautyParams.mRuddyProgress = beauty.mRuddyProgress;
            mWhiteningLevel = mBeautyParams.mWhiteProgress = beauty.mWhiteProgress;
        }

        // Chat server host and port are written into static AppConfig fields, where the socket
        // connection can read them.
        AppConfig.chat_server = roomBean.getChat_server();
        AppConfig.chat_server_port = roomBean.getChat_server_port();

        // Must run after publishUrl and roomBean are set, because it starts the pusher with that
        // URL and checks the room's service platform.
        initLiveTencentPlay();
        fillUI();

        // The activity web view is only shown when the room has an activity URL; otherwise it is
        // hidden.
        if (actBean != null && !TextUtils.isEmpty(actBean.getAct_url())) {
            initThemeActivities(mWeb, actBean.getAct_url(), actBean.getPosition());
        } else {
            mWeb.setVisibility(View.GONE);
        }

        if (liveSlider != null) {
            initNiuDanjiWebView(mWevViewNiuDanji, liveSlider.getSlider_url(), liveSlider.getPosition());
        }

        // Input texture type 0, no EGL context of its own and no read-back image. Its
        // onSurfaceCreated and onDrawFrame calls come from the pusher's texture callback. Both
        // control panels are wired to this instance so their changes reach the renderer.
        mFURenderer = new FURenderer
            .Builder(this)
            .inputTextureType(0)
            .createEGLContext(false)
            .needReadBackImage(false)
            .setNeedFaceBeauty(true)
            .setOnTrackingStatusChangedListener(this)
            .setOnFUDebugListener((level, s) -> {})
            .defaultEffect(null)
            .build();
        mBeautyControl.setOnFUControlListener(mFURenderer);
        mEffectControlView.setOnFUControlListener(mFURenderer);
        getTagData();

    }

    @Override
    protected void initListener() {
        super.initListener();

        // A finger-down on the root layout or the bottom bar closes the text input state.
        // Returning false leaves the touch unconsumed, so children and other handlers still
        // receive it.
        rlLiveRoot.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    changeEditStatus(false, null);
                    break;
            }
            return false;
        });

        ll_bottom.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    changeEditStatus(false, null);
                    break;
            }
            return false;
        });

        // The listener captures whatever mLivePusher holds at this moment, through a weak
        // reference. A later reassignment of mLivePusher is never seen by it.
        mPhoneStateListener = new TXPhoneStateListener(mLivePusher);
        TelephonyManager mTm = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);
        mTm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Each case updates one stored level and resends all four values, so the levels that did not
     * change keep their last values. The filter key loads the bitmap for the chosen index. The mix
     * level is divided by 10: 7 becomes a ratio of 0.7. Every case does nothing while mLivePusher
     * is null.
     */
    @Override
    public void onBeautyParamsChange(BeautyDialogFragment.BeautyParams mBeautyParams, int key) {
        switch (key) {
            case BeautyDialogFragment.BEAUTYPARAM_BEAUTY:
                mBeautyLevel = mBeautyParams.mBeautyProgress;
                if (mLivePusher != null) {
                    mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
                break;
            case BeautyDialogFragment.BEAUTYPARAM_WHITE:
                mWhiteningLevel = mBeautyParams.mWhiteProgress;
                if (mLivePusher != null) {
                    mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
                break;
            case BeautyDialogFragment.BEAUTYPARAM_RUDDY:
                mRuddyLevel = mBeautyParams.mRuddyProgress;
                if (mLivePusher != null) {
                    mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
                break;
            case BeautyDialogFragment.BEAUTYPARAM_FILTER:
                //设置滤镜
                if (mLivePusher != null) {
                    mLivePusher.setFilter(FilterUtils.getFilterUtilsManager().getFilterBitmap(getResources(), mBeautyParams.mFilterIdx));
                }
                break;
            case BeautyDialogFragment.BEAUTYPARAM_FILTER_MIX_LEVEL:
                //滤镜程度
                if (mLivePusher != null) {
                    mLivePusher.setSpecialRatio(mBeautyParams.mFilterMixLevel / 10.0f);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gets the shared pusher, fills a fresh config, applies it, starts the camera preview and
     * starts pushing to publishUrl. The 3-2-1 countdown starts at the same time. The push-begin
     * event later reports success to the server through onAckLive(1).
     */
    private void initLiveTencentPlay() {
        mLivePusher = TXLivePusherManager.getInstance().initTXLivePusher(this);
        TXLivePusherManager.getInstance().setOnPlaySuccessListener(this);

        mLivePushConfig = new TXLivePushConfig();

        videoView.setLogMargin(12, 12, 110, 60);
        videoView.showLog(false);
        // The nearest-IP option is only enabled when the room reports the "tencent" service
        // platform.
        if (roomBean.getService_platform().equals("tencent")) {
            mLivePushConfig.enableNearestIP(true);
        } else {
            mLivePushConfig.enableNearestIP(false);
        }
        mLivePushConfig.enableHighResolutionCaptureMode(true);
        mLivePushConfig.enableAEC(false);
        mLivePushConfig.enablePureAudioPush(false);//关闭纯音频推流功能
        mLivePushConfig.enableScreenCaptureAutoRotate(false);//录屏过程中关闭屏幕旋转。
        mLivePushConfig.enableVideoHardEncoderMainProfile(true);//Android 硬编时，开启主要版本
        mLivePushConfig.setAudioChannels(2);//音频声道：双
        mLivePushConfig.setAudioSampleRate(48000);//音频采样率：48
        // Fills in the quality fields for the current sharpness without applying them or showing a
        // toast. setConfig a few lines below applies them together with the other settings.
        onPush(false, "");//设置视频质量
        mLivePushConfig.setVideoEncoderXMirror(isMirroring);//镜像
        mLivePushConfig.setConnectRetryCount(4);//设置连接重试次数
        mLivePushConfig.setConnectRetryInterval(10);//该函数用于设置 SDK 在遇到网络断开时，自动重试的间隔时间,单位秒
        mLivePushConfig.enableANS(true);
        mLivePushConfig.setFrontCamera(mFrontCamera);//是否使用前置摄像头，默认使用前置摄像头
        mLivePushConfig.setTouchFocus(false);//启动或禁用手动对焦事件。
        mLivePushConfig.setHardwareAcceleration(TXLiveConstants.ENCODE_VIDEO_HARDWARE);
        mLivePushConfig.setPauseImg(200, 5);//后台推流指定图片
        // When the pusher is paused, for example during a phone call, both video and audio stop
        // together.
        mLivePushConfig.setPauseFlag(TXLiveConstants.PAUSE_FLAG_PAUSE_VIDEO | TXLiveConstants.PAUSE_FLAG_PAUSE_AUDIO);
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.startCameraPreview(videoView);

        // The first beauty and colour filters come from mBeautyParams, which initData may have
        // filled from the "beauty" extra.
        mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyParams.mBeautyProgress, mBeautyParams.mWhiteProgress, mBeautyParams.mRuddyProgress);
        mLivePusher.setFilter(FilterUtils.getFilterUtilsManager().getFilterBitmap(getResources(), mBeautyParams.mFilterIdx));
        mLivePusher.setMirror(true);//开启镜像
        mLivePusher.setPushListener(this);
        // Set before startPusher, so onKeyDown treats the screen as live as soon as pushing is
        // requested.
        mVideoPublish = true;
        mLivePusher.startPusher(publishUrl);
        startAnimation(3);

        // Called for each captured frame on the pusher's rendering thread. The texture FURenderer
        // returns is the one the pusher encodes, so beauty effects appear in the published stream.
        mLivePusher.setVideoProcessListener(new TXLivePusher.VideoCustomProcessListener() {
            @Override
            public int onTextureCustomProcess(int textureId, int width, int height) {

                long start = System.currentTimeMillis();
                // GL setup has to happen on this thread. The flag runs onSurfaceCreated once,
                // before the first onDrawFrame.
                if (mOnFirstCreate) {
                    mFURenderer.onSurfaceCreated();
                    mOnFirstCreate = false;
                }
                int effectTextureId = mFURenderer.onDrawFrame(textureId, width, height, isMirroring);
                long stop = System.currentTimeMillis();
                return effectTextureId;
            }

            @Override
            public void onTextureDestoryed() {
                long start = System.currentTimeMillis();
                mFURenderer.onSurfaceDestroyed();
                mOnFirstCreate = true;
            }

            @Override
            public void onDetectFacePoints(float[] floats) {

            }
        });
    }

    /**
     * Writes bitrate, frame rate and resolution for sharpness "0", "1" or "2" into
     * mLivePushConfig. Any other value leaves the config unchanged. With isShow false the values
     * are only stored. With isShow true the toast is shown and the config is sent to the pusher at
     * once, which is how the resolution dialog switches quality during a broadcast.
     */
    private void onPush(boolean isShow, String toast) {
        switch (sharpness) {
            case "0":
                //标清
                mLivePushConfig.setAutoAdjustBitrate(true);//打开码率自适应
                mLivePushConfig.setMaxVideoBitrate(800);//视频最大码率
                mLivePushConfig.setMinVideoBitrate(600);//视频最小码率
                mLivePushConfig.setVideoFPS(20);
                mLivePushConfig.setVideoResolution(TXLiveConstants.VIDEO_RESOLUTION_TYPE_360_640);  //标清360
                break;
            case "1":
                //高清
                mLivePushConfig.setAutoAdjustBitrate(true);//打开码率自适应
                mLivePushConfig.setMaxVideoBitrate(1500);//视频最大码率
                mLivePushConfig.setMinVideoBitrate(1200);//视频最小码率
                mLivePushConfig.setVideoFPS(22);
                mLivePushConfig.setVideoResolution(TXLiveConstants.VIDEO_RESOLUTION_TYPE_540_960);
                break;
            case "2":
                //超清
                mLivePushConfig.setAutoAdjustBitrate(false);//关闭码率自适应
                mLivePushConfig.setMaxVideoBitrate(1500);//视频最大码率
                mLivePushConfig.setMinVideoBitrate(1200);//视频最小码率
                mLivePushConfig.setVideoBitrate(1800);//视频码率
                mLivePushConfig.setVideoFPS(30);
                mLivePushConfig.setVideoResolution(TXLiveConstants.VIDEO_RESOLUTION_TYPE_720_1280);
                break;
        }
        if (isShow) {
            ToastUtils.showShort(toast);
            mLivePusher.setConfig(mLivePushConfig);
        }
    }

    /**
     * Loads the anchor's and guard's avatars and fills nickname, gold total and a viewer count of
     * "0人". It also records the live-mute preference and starts the on-screen timer. title must be
     * non-null, because isEmpty is called on it.
     */
    private void fillUI() {
        GlideUtil.getInstance().loadRound(this, anchorBean.getAvatar(), ivLiveHead);
        mIvApplyConnectNo.setVisibility(View.VISIBLE);
        mIvApplyConnect.setVisibility(View.GONE);
        mTvApplyConnectVoice.setText("等待连麦");
        GlideUtil.getInstance().loadRound(this, guardBean.getGuard_avatar(), ivShou);
        tvUserNick.setText(anchorBean.getNickname());
        tvTatolGoldNum.setText(anchorBean.getTotal_millet());
        tvLiveNum.setText("0人");
        tvAttention.setVisibility(View.GONE);
        // Stores "1" under the live-mute key when a broadcast starts. The settings dialog's mute
        // action reads this key, and "1" there turns sound on.
        SPUtils.getInstance().put("set.liveMute", "1");
        if (!title.isEmpty()) {
            // The title banner appears 2000 ms after the UI is filled, and only when the title is
            // not empty.
            mHandler.postDelayed(() -> {
                PropertyAnimationUtils.onLiveTitleAnimation(this, mHandler, rlLiveRoot, title);
            }, 2000);
        }

        idProgressbar01.getViewTreeObserver();
        // Measures the PK progress bar once, after its first layout pass, then unregisters itself
        // so later layouts do not overwrite progresswidth.
        idProgressbar01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                progresswidth = idProgressbar01.getMeasuredWidth();
                idProgressbar01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        startTimer();
    }

    //function TXLivePushListener.onPushEvent(int, Bundle)
    @Override
    public void onPushEvent(int event, Bundle param) {
        // Handles push events, which may arrive off the main thread; that is why every dialog here
        // is posted with runOnUiThread. A push-begin event reports success through onAckLive(1).
        // The -1307 event and the 3004 event both report failure through onAckLive(0). The other
        // codes are only logged or shown as toasts.
        Log.e("NotifyCode", "LivePublisherActivity :" + event);
        String msg = param.getString("EVT_MSG");
        TLog.log(TAG, "msg:" + msg + ",event:" + event);
        switch (event) {
            case TXLiveConstants.PUSH_EVT_CONNECT_SUCC:
                TLog.log(TAG, "已经成功连接到腾讯云推流服务器");
                break;
            case TXLiveConstants.PUSH_EVT_PUSH_BEGIN:
                TLog.log(TAG, ",一切正常，准备开始推流");
                onAckLive(1);

                break;
            case TXLiveConstants.PUSH_EVT_OPEN_CAMERA_SUCC:
                TLog.log(TAG, "推流器已成功打开摄像与服务器握手完毕头（Android部分手机这个过程需要1-2秒）");
                break;
            // Its log text describes poor upstream bandwidth. It shows a toast and raises
            // isNetLog, so the next onNetStatus call uploads one network-status record.
            case 1101:
                TLog.log(TAG, "网络状况不佳：上行带宽太小，上传数据受阻");
                ToastUtils.showShort("当前网络状态不佳");
                isNetLog = true;
                break;
            case 1102:
                TLog.log(TAG, "网络断连, 已启动自动重连 (自动重连连续失败超过三次会放弃)");
                ToastUtils.showShort("网络断开");
                break;
            case 1103:
                TLog.log(TAG, "硬编码启动失败，采用软编码");
                break;
            // Its log text describes a camera open failure. The dialog goes through runOnUiThread,
            // while pushing is stopped at once on this thread. Confirming the dialog tears
            // everything down and finishes the activity.
            case -1301:
                TLog.log(TAG, "打开摄像头失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowCommonDialog(StartLiveActivity.this, "摄像头打开失败,请重新开播", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissCommonDialog();
                                videoPlayerEnd();
                                finish();
                            }
                        });
                    }
                });
                stopPublishRtmp();
                break;
            // Its log text describes a microphone open failure. This case only shows the teardown
            // dialog. Pushing goes on until the user confirms the dialog and videoPlayerEnd runs.
            case -1302:
                TLog.log(TAG, "打开麦克风失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowCommonDialog(StartLiveActivity.this, "麦克风打开失败,请重新开播", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissCommonDialog();
                                videoPlayerEnd();
                                finish();
                            }
                        });
                    }
                });
                break;
            case -1303:
                TLog.log(TAG, "视频编码失败");
                break;
            case -1304:
                TLog.log(TAG, "音频编码失败");
                break;
            case -1305:
                TLog.log(TAG, "不支持的视频分辨率");
                break;
            case -1306:
                TLog.log(TAG, "不支持的音频采样率");
                break;
            // Its log text describes giving up after repeated reconnect attempts. The failure is
            // reported to the server, and the teardown dialog is skipped if the activity is
            // already finishing.
            case -1307:
                TLog.log(TAG, "网络断连,且经三次抢救无效,可以放弃治疗,更多重试请自行重启推流");
                onAckLive(0);
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowCommonDialog(StartLiveActivity.this, "网络断连,请检查网络后重新开始直播", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissCommonDialog();
                                    videoPlayerEnd();
                                    finish();
                                }
                            });
                        }
                    });
                }
                break;
            case 3001:
                TLog.log(TAG, "RTMP -DNS解析失败（会触发重试流程）");
                break;
            case 3002:
                TLog.log(TAG, "RTMP服务器连接失败（会触发重试流程）");
                break;
            case 3003:
                TLog.log(TAG, "RTMP服务器握手失败（会触发重试流程）");
                break;
            // Its log text describes the server dropping the connection. Unlike the other RTMP
            // cases, this one also reports a failed push to the server.
            case 3004:
                onAckLive(0);
                TLog.log(TAG, "RTMP服务器主动断开连接（会触发重试流程）");
                break;
            default:
                break;
        }
    }

    //function TXLivePushListener.onNetStatus(Bundle)
    @Override
    public void onNetStatus(Bundle status) {
        // Builds one log line from the status bundle on every callback. A network-status upload
        // only follows while isNetLog is raised, and netLog lowers it again.
        String str = "Current status, CPU:" + status.getString(TXLiveConstants.NET_STATUS_CPU_USAGE) +
                ", RES:" + status.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH) + "*" + status.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT) +
                ", SPD:" + status.getInt(TXLiveConstants.NET_STATUS_NET_SPEED) + "Kbps" +
                ", FPS:" + status.getInt(TXLiveConstants.NET_STATUS_VIDEO_FPS) +
                ", ARA:" + status.getInt(TXLiveConstants.NET_STATUS_AUDIO_BITRATE) + "Kbps" +
                ", VRA:" + status.getInt(TXLiveConstants.NET_STATUS_VIDEO_BITRATE) + "Kbps";
        TLog.log(TAG, str);
        if (isNetLog)
            netLog(status);
    }

    /*网络状态日志记录*/
    private void netLog(Bundle status) {
        // Uploads one record: scene "live", upload rate from the status bundle, download rate
        // fixed at "0", the current connection type and the sequence number. isNetLog is cleared
        // right after the request is sent, without waiting for the reply, so later status
        // callbacks do not upload again until another poor-network event. Failures are ignored.
        logNum++;
        Map<String, Object> map = new HashMap<>();
        map.put("scene", "live");
        map.put("upload_rate", status.getInt(TXLiveConstants.NET_STATUS_NET_SPEED));
        map.put("download_rate", "0");
        map.put("network_status", NetUtils.getAPNType(this));
        map.put("num", logNum);
        AppApiService.getInstance().networkStatusLog(map, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                TLog.log(TAG, objectBaseResponse.getCode() + ",msg:" + objectBaseResponse.getMsg() + ",upload_rate:" + status.getInt(TXLiveConstants.NET_STATUS_NET_SPEED));
            }

            @Override
            public void onError(int errCode, String msg) {

            }
        });
        isNetLog = false;
    }


    /**
     * 推流结果回调code
     *
     * @param ack 1成功，0失败
     */
    private void onAckLive(int ack) {
        // Reports the push outcome for the room: 1 for a started push, 0 for a failure. Errors
        // from either request are ignored. After a successful report of ack 1, a second request
        // checks the room state, and status 0 in that reply shows the disconnect dialog, whose
        // confirm button tears everything down and finishes the activity.
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("ack", ack);
        AppApiService.getInstance().getAckLive(map, new NetObserver<BaseResponse<AckLive>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<AckLive> ackLiveBaseResponse) {
                if (ack == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("room_id", roomId);
                    AppApiService.getInstance().getJoinAgainAck(map, new NetObserver<BaseResponse<JoinAgainAck>>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<JoinAgainAck> joinAgainAckBaseResponse) {
                            if (joinAgainAckBaseResponse.getData().getStatus() == 0) {
                                ShowCommonDialog(StartLiveActivity.this, "网络断连,请检查网络后重新开始直播", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismissCommonDialog();
                                        videoPlayerEnd();
                                        finish();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(int errCode, String msg) {

                        }
                    });
                }
            }

            @Override
            public void onError(int errCode, String msg) {

            }
        });
    }

    private void initHandler() {
        // Socket traffic arrives here, keyed by msg.what. Most payloads are a ChatBean in msg.obj,
        // and the timer message carries an int. Codes not matched here go to onHandle.
        // videoPlayerEnd sets mHandler to null, so nothing can be posted to this handler after
        // teardown.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Code 11 only tears down the broadcast.
                if (msg.what == 11) {
                    videoPlayerEnd();
                } else if (msg.what == 2020) {//计时刷新
                    // msg.obj holds an Integer of elapsed time, formatted by getStringTime. The
                    // view check covers messages that arrive after the views are gone.
                    int time = (int) msg.obj;
                    if (mTvTimer != null) {
                        mTvTimer.setText(getStringTime(time));
                    }
                } else if (msg.what == 12) {
                    // Code 12 is a server-side close. The broadcast is torn down first, then the
                    // server's message is shown in a dialog that cannot be cancelled. Confirming
                    // it opens the live-end dialog for this room.
                    videoPlayerEnd();
                    DialogHelp.getMessageDialog(StartLiveActivity.this, ((ChatBean) msg.obj).getSuperClose().getData().getMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLiveEndDialog(roomId, "anchor");
                        }
                    }).setCancelable(false).show();
                } else if (msg.what == 20) {//切换模式
                    SwitchMode switchMode = ((ChatBean) msg.obj).getSwitchMode();
                    TLog.error("====SwitchMode==>" + switchMode.toString());
                    ToastUtils.showShort(switchMode.getMsg());

                } else if (msg.what == 22) {//PK邀请
                    // A PK invite is only shown when no invite dialog is showing. The fragment is
                    // created here so that isShowing can be asked even before the first invite.
                    if (pkInviteDialogFragment == null) {
                        pkInviteDialogFragment = new PkInviteDialogFragment();
                    }
                    if (!pkInviteDialogFragment.isShowing()) {
                        showinvitPKDialog(((ChatBean) msg.obj).getAskPk());
                    }

                } else if (msg.what == 23) {
                    // PK begins. Any open PK setup, second-step or invite dialog is closed first,
                    // then the PK id and both sides' info are stored for startPK.
                    if (setPK_secDialogFragment != null) {
                        setPK_secDialogFragment.dismiss();
                    }
                    if (setPKDialogFragment != null) {
                        setPKDialogFragment.dismiss();
                    }
                    if (pkInviteDialogFragment != null) {
                        pkInviteDialogFragment.dismiss();
                    }

                    BeginPk beginPk = ((ChatBean) msg.obj).getBeginPk();
                    pk_id = beginPk.getData().getPk_id();
                    activeInfo = beginPk.getData().getActive_info();
                    targetInfo = beginPk.getData().getTarget_info();

                    if (guardListBeans_active != null) {
                        // Calling removeAll with the list itself empties it while keeping the same
                        // instance, so adapters that hold this list see the new contents.
                        guardListBeans_active.removeAll(guardListBeans_active);
                    }
                    guardListBeans_active.addAll(activeInfo.getGuard_list());

                    // The target side's guards are copied in reverse. A guard list [A, B, C]
                    // becomes [C, B, A]. The target list is only replaced when the incoming list
                    // is non-empty, so an empty list leaves the previous guards in place.
                    if (targetInfo.getGuard_list().size() > 0) {
                        List targetacs = new ArrayList<>();
                        for (int i = targetInfo.getGuard_list().size() - 1; i >= 0; i--) {
                            targetacs.add(targetInfo.getGuard_list().get(i));
                        }

                        if (guardListBeans_target != null) {
                            guardListBeans_target.removeAll(guardListBeans_target);
                            guardListBeans_target.addAll(targetacs);
                        }

                    }
                    // The PK flag is set before the banner animation. When the banner's 3-2-1
                    // countdown reaches 1, startAnimation sees the flag and calls startPK instead
                    // of startLiveStream.
                    isPkstate = true;
                    startAnimationpk("匹配成功，开始PK");
                } else if (msg.what == 24) {
                    Pking pking = ((ChatBean) msg.obj).getPking();
                    // The remaining time arrives as a string of seconds. Integer.parseInt throws
                    // on a value that is not numeric.
                    String content = StringUtils.getTime(Integer.parseInt(pking.getData().getTime()));

                    tvTimetext.setText(content + "");
                    ivTimeicon.setVisibility(View.VISIBLE);
                    if (ivTimeicon.getVisibility() != View.VISIBLE) {
                        ivTimeicon.setVisibility(View.VISIBLE);
                    }

                    // At exactly "10" seconds, the countdown image and countdown thread start,
                    // along with the looping sound. Any other value only updates the text.
                    if ("10".equals(pking.getData().getTime())) {
                        mCountDownIv.setVisibility(View.VISIBLE);
                        createCountdownThread();
                        mMediaPlayer = MediaPlayer.create(StartLiveActivity.this, R.raw.doudou);
                        mMediaPlayer.start();//播放音乐
                        // Restarting the player on completion loops the sound until "0", overtime,
                        // endPK or teardown releases it.
                        mMediaPlayer.setOnCompletionListener(mp -> {   //设置循环播放
                            TLog.log("MediaPlayer onCompletion:");
                            mMediaPlayer.start();
                        });
                        // On a player error the player is released and cleared here. Returning
                        // false lets MediaPlayer also report completion. The later release paths
                        // check for null, so they skip the player once it is gone.
                        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                            TLog.log("MediaPlayer setOnErrorListener:");
                            if (mMediaPlayer != null) {    //释放资源
                                mMediaPlayer.reset();
                                mMediaPlayer.release();
                                mMediaPlayer = null;
                            }
                            return false;
                        });
                    }
                    if ("0".equals(pking.getData().getTime())) {
                        if (mMediaPlayer != null) {
                            //停止音乐
                            mMediaPlayer.stop();
                            //释放资源
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                        }
                    }

                } else if (msg.what == 25) {
                    pkResult = ((ChatBean) msg.obj).getPkResult();
                    // Result codes pick the images: "0" shows the same image on both sides, "1"
                    // shows it on the left and a transparent image on the right, "-1" does the
                    // reverse. Any other code leaves the result views unchanged.
                    if (pkResult.getData().getWin_status().equals("0")) {
                        ivVideo01Result.setImageResource(R.drawable.awb);
                        ivVideo02Result.setImageResource(R.drawable.awb);
                        ivVideo01Result.setVisibility(View.VISIBLE);
                        ivVideo02Result.setVisibility(View.VISIBLE);
                    } else if (pkResult.getData().getWin_status().equals("1")) {
                        ivVideo01Result.setImageResource(R.drawable.b26);
                        ivVideo02Result.setImageResource(R.drawable.toumingtup);
                        ivVideo01Result.setVisibility(View.VISIBLE);
                        ivVideo02Result.setVisibility(View.VISIBLE);

                    } else if (pkResult.getData().getWin_status().equals("-1")) {
                        ivVideo01Result.setImageResource(R.drawable.toumingtup);
                        ivVideo02Result.setImageResource(R.drawable.b26);
                        ivVideo02Result.setVisibility(View.VISIBLE);
                        ivVideo01Result.setVisibility(View.VISIBLE);
                    }

                } else if (msg.what == 26) {//加时PK
                    // Overtime. The label becomes the server's text followed by the formatted
                    // time, its colour changes, the clock icon is hidden and the countdown sound
                    // stops. endPK later restores the white label colour.
                    Acing acing = ((ChatBean) msg.obj).getAcing();
                    tvTimetext.setText(acing.getData().getText() + StringUtils.getTime(Integer.parseInt(acing.getData().getTime())));
                    tvTimetext.setTextColor(getResources().getColor(R.color.textColor7));
                    ivTimeicon.setVisibility(View.GONE);

                    if (mMediaPlayer != null) {
                        //停止音乐
                        mMediaPlayer.stop();
                        //释放资源
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }

                } else if (msg.what == 27) {//结束PK推送
                    endPK();
                } else if (msg.what == 28) {//pk进度广播
                    // The energy is used as a fraction of the bar. For a 600 px bar, energy 0.4
                    // and a 40 px icon: progress is 40, and the icon moves to 600 × 0.4 − 20 = 220
                    // px, which centres it on the split point.
                    UpdatePkEnergy updatePkEnergy = ((ChatBean) msg.obj).getUpdatePkEnergy();
                    pkenergy = updatePkEnergy.getData();
                    tvPkProgressLeftside.setText(side01 + pkenergy.getActive_energy());
                    tvPkProgressRightside.setText(side02 + pkenergy.getTarget_energy());
                    idProgressbar01.setProgress((int) (pkenergy.getEnergy() * 100));
                    currentPosition = progresswidth * pkenergy.getEnergy() - ivProgressicon.getWidth() / 2;
                    ivProgressicon.setTranslationX(currentPosition);

                } else if (msg.what == 50) {//连麦--主播同意，此处不处理
                } else if (msg.what == 51) {//拒绝连麦
                    ToastUtils.showShort(((ChatBean) msg.obj).getDenyConnectMsg().getData().getContent());
                } else if (msg.what == 52) {//邀请连麦结果
                    // Code 52 is the invite result. The event carries the position recorded by
                    // onConnectVoice, so the list can update that row, and the position is then
                    // cleared to -1.
                    EventBus.getDefault().post(new InviteEvent(mInvitePosition));
                    mInvitePosition = -1;
                } else if (msg.what == 53) {//等待中连麦 - 发起连麦
                    // A guest has joined, so the applicant badge stops breathing. Then a tile and
                    // a player are added for the guest's pull URL, avatar and link-mic id.
                    if (mBreathAnimatorSet != null && mBreathAnimatorSet.isStarted()) {
                        mBreathAnimatorSet.end();
                        mBreathAnimatorSet.cancel();
                    }
                    BuildLinkMicMsg buildLinkMicMsg = ((ChatBean) msg.obj).getBuildLinkMicMsg();
                    BuildLinkMicMsg.BuildLinkMic.LinkMicData link_mic_data = buildLinkMicMsg.getData().getLink_mic_data();
                    connectMic(link_mic_data.getUser_pull(), link_mic_data.getAvatar(), link_mic_data.getLink_mic_id());
                } else if (msg.what == 54) {//结束连麦
                    FinishLinkMicMsg finishLinkMicMsg = ((ChatBean) msg.obj).getFinishLinkMicMsg();
                    FinishLinkMicMsg.FinishLinkMic data = finishLinkMicMsg.getData();
                    LogUtils.wTag("结束连麦", data.getContent());
                    try {
                        // Finds the tile whose tag equals the ended link-mic id. It destroys that
                        // tile's video view, stops its player and removes index i from both lists
                        // and from the layout, which keeps all three aligned. The return leaves
                        // handleMessage, since nothing follows this branch. Any exception from
                        // mismatched indexes is caught and printed.
                        for (int i = 0; i < mLConnectVideo.getChildCount(); i++) {
                            MoveTXCloudVideoView moveTXCloudVideoView = mMoveTXCloudVideoViews.get(i);
                            TXLivePlayer txLivePlayer = mTXLivePlayers.get(i);
                            String tag = (String) moveTXCloudVideoView.getTag();
                            if (TextUtils.equals(tag, data.getLink_mic_data().getLink_mic_id())) {
                                moveTXCloudVideoView.getVideoView().onDestroy();
                                txLivePlayer.stopPlay(true);
                                mMoveTXCloudVideoViews.remove(i);
                                mTXLivePlayers.remove(i);
                                mLConnectVideo.removeViewAt(i);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (msg.what == 55) {//刷新连麦
                    RefreshReplyLinkmicMsg refreshReplyLinkmicMsg = ((ChatBean) msg.obj).getRefreshReplyLinkmicMsg();
                    RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData link_mic_data = refreshReplyLinkmicMsg.getData().getLink_mic_data();
                    // The latest applicant data is kept for showConnectDetail. A non-empty list
                    // shows "<total>人申请", the first applicant's avatar and the breathing
                    // animation. An empty or null list shows the waiting text and the placeholder
                    // icon. An open detail dialog is refreshed either way.
                    mLinkMicData = link_mic_data;
                    List<RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData.UserAvatar> data = link_mic_data.getData();
                    if (data != null && data.size() > 0) {
                        mTvApplyConnectVoice.setText(link_mic_data.getReply_total() + "人申请");
                        Glide.with(StartLiveActivity.this).load(data.get(0).getAvatar()).apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.icon_logo)).into(mIvApplyConnect);
                        mIvApplyConnect.setVisibility(View.VISIBLE);
                        mIvApplyConnectNo.setVisibility(View.GONE);
                        playAnim(mLConnectUserInfo);
                    } else {
                        mTvApplyConnectVoice.setText("等待申请");
                        mIvApplyConnectNo.setVisibility(View.VISIBLE);
                        mIvApplyConnect.setVisibility(View.GONE);
                    }

                    if (mDetailConnectVoiceDialog != null) {
                        mDetailConnectVoiceDialog.refreshManagerTitle(link_mic_data);
                    }
                } else if (msg.what == 56) {//红包
                    RefreshRedPacketMsg redPacketMsg = ((ChatBean) msg.obj).getRedPacketMsg();
                    if (redPacketMsg != null) {
                        RedPacketInfo redPacket_info = redPacketMsg.getData().getRedPacket_info();
                        // "share" packets are matched by red_id. A packet already in the list only
                        // gets its share result amount updated, so the count stays the same. For
                        // example, a second "share" message with the same red_id changes the
                        // amount without adding a row. Packets of any other type are always
                        // appended.
                        if (TextUtils.equals(redPacket_info.getType(), "share")) {
                            boolean isDeal = false;
                            if (mRedPacketInfoList.size() > 0) {
                                LogUtils.wTag("share", "" + mRedPacketInfoList.size());
                                for (int i = 0; i < mRedPacketInfoList.size(); i++) {
                                    RefreshRedPacketMsg refreshRedPacketMsg = mRedPacketInfoList.get(i);
                                    String red_id = refreshRedPacketMsg.getData().getRedPacket_info().getRed_id();
                                    LogUtils.wTag("share", "" + red_id);
                                    if (red_id.equals(redPacket_info.getRed_id())) {
                                        mRedPacketInfoList.get(i).getData().getRedPacket_info().setShare_result_amount(redPacket_info.getShare_result_amount());
                                        isDeal = true;
                                    }
                                }
                            }
                            if (!isDeal) {
                                mRedPacketInfoList.add(redPacketMsg);
                                LogUtils.wTag("share", false + "");
                            }
                        } else {
                            mRedPacketInfoList.add(redPacketMsg);
                        }

                        // The badge is shown and its count updated after each packet. When the
                        // message asks for a popup (is_pop 1), the red packet dialog opens unless
                        // it is already showing.
                        if (mLRedPacket.getVisibility() == View.GONE) {
                            mLRedPacket.setVisibility(View.VISIBLE);
                        }
                        mTvRedPacket.setText(mRedPacketInfoList.size() + "");
                        if (redPacketMsg.getData().getIs_pop() == 1) {
                            if (mRedPacketDialog != null) {
                                if (!mRedPacketDialog.isShowing())
                                    showRedPacket();
                            } else {
                                showRedPacket();
                            }
                        }
                    }
                } else {
                    onHandle(msg);
                }
            }
        };
    }


    /**
     * Replaces the breathing animation: any running set is ended and cancelled, and a new set is
     * built. The target scales from 1 to 0.9 on both axes, with 4 repeats (5 runs of 1000 ms each)
     * shaped by BraetheInterpolator.
     */
    public void playAnim(LinearLayoutCompat imageView) {
        if (mBreathAnimatorSet != null && mBreathAnimatorSet.isStarted()) {
            mBreathAnimatorSet.end();
            mBreathAnimatorSet.cancel();
        }
        if (mBreathAnimatorSet == null) {
            mBreathAnimatorSet = new AnimatorSet();
        } else {
            if (mBreathAnimatorSet.isStarted()) {
                mBreathAnimatorSet.end();
                mBreathAnimatorSet.cancel();
            }
            mBreathAnimatorSet = new AnimatorSet();
        }

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.9f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.9f);

        scaleX.setRepeatCount(4);
        scaleY.setRepeatCount(4);
        mBreathAnimatorSet.playTogether(scaleX, scaleY);
        mBreathAnimatorSet.setDuration(1000);
        mBreathAnimatorSet.setInterpolator(new BraetheInterpolator());
        mBreathAnimatorSet.start();
    }

    /**
     * 连麦
     */
    private void connectMic(String playUrl, String img, String linkMicId) {
        // Builds a guest tile tagged with the link-mic id, which message 54 uses to find it again.
        // The tile is 80x87 dp with 15 dp top and 12 dp right margins. The layout params can only
        // be cast and edited after addView has attached the tile.
        MoveTXCloudVideoView moveTXCloudVideoView = new MoveTXCloudVideoView(this);
        moveTXCloudVideoView.setTag(linkMicId);
        moveTXCloudVideoView.setBottomMargin(SizeUtils.dp2px(72));
        moveTXCloudVideoView.setIvCollectSelfVisibility(View.GONE);
        GlideUtil.getInstance().loadRound(mthis, img, moveTXCloudVideoView.getIvUserHeader());
        mLConnectVideo.addView(moveTXCloudVideoView);
        mMoveTXCloudVideoViews.add(moveTXCloudVideoView);
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) moveTXCloudVideoView.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(87);
        layoutParams.width = SizeUtils.dp2px(80);
        layoutParams.topMargin = SizeUtils.dp2px(15);
        layoutParams.rightMargin = SizeUtils.dp2px(12);
        moveTXCloudVideoView.setLayoutParams(layoutParams);
        // The empty platform string turns nearest-IP off. initVideoPlayer appends this guest's
        // player to mTXLivePlayers right after the tile was appended to mMoveTXCloudVideoViews, so
        // both lists keep the same index for the guest.
        initVideoPlayer(playUrl, moveTXCloudVideoView.getVideoView(), "");

    }

    @Override
    public void onTrackingStatusChanged(int status) {

    }

    @OnClick({R.id.iv_pkenter, R.id.ic_close, R.id.lottie_shop, R.id.iv_live_close, R.id.iv_live_beautify, R.id.iv_live_more, R.id.iv_music, R.id.rl_beautycontrol, R.id.l_red_packet, R.id.l_connect_user_info})
    public void onViewClicked(View view) {
        // Dispatches taps for the bottom bar, close buttons, beauty backdrop, red packet badge and
        // link-mic badge. Both close buttons are ignored while the countdown runs.
        switch (view.getId()) {
            case R.id.iv_music:
                gotoActivity(LiveSongListActivity.class, "fromType", "live");
                break;
            case R.id.l_connect_user_info:
                showConnectDetail();
                break;
            case R.id.ic_close:
            case R.id.iv_live_close:
                if (!countdown) {
                    onClickGoBack();
                }
                break;
            case R.id.iv_live_beautify:
                showBeautyDialog();
                break;
            case R.id.iv_live_more:
                showSetDialog();
                break;
            case R.id.rl_beautycontrol:
                // A tap on the dimmed backdrop hides it whenever either control panel is showing.
                if (mBeautyControl.isShown()) {
                    rl_beautycontrol.setVisibility(View.GONE);
                }
                if (mEffectControlView.isShown()) {
                    rl_beautycontrol.setVisibility(View.GONE);
                }

                break;
            case R.id.iv_pkenter:
                // The PK button opens the PK setup dialog when no battle is running or during the
                // countdown. During a battle it ends at once if a result has arrived, and
                // otherwise asks for confirmation, because ending early loses the match.
                if (isPkstate == false || countdown) {
                    showPKSetDialog();
                } else {
                    if (pkResult != null) {//已结束
                        wsChatService.endPk(getUserID(), pk_id);
                        endPK();
                    } else {
                        endpkDialogUp();
                    }
                }
                break;

            case R.id.lottie_shop:
                showShoppingDetail();
                break;
            case R.id.l_red_packet:
                showRedPacket();
                break;
        }
    }

    /**
     * Toggles the store dialog: if it is already added or visible it is dismissed, otherwise it is
     * opened for this room. A "goodsExplain" callback sends the opposite of the item's sale flag:
     * onSale "1" sends "0", and any other value sends "1".
     */
    private void showShoppingDetail() {
        if (mLiveStoreDialogFragment == null) {
            mLiveStoreDialogFragment = new LiveStoreDialogFragment();
        }
        if (mLiveStoreDialogFragment.isAdded() || mLiveStoreDialogFragment.isVisible()) {
            mLiveStoreDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("room_id", roomId);
            mLiveStoreDialogFragment.setArguments(bundle);
            mLiveStoreDialogFragment.setMultipleCallback(new MultipleCallback<String, String, String>() {
                @Override
                public void onSingleCallback(String type, String goodsId, String onSale) {
                    if (TextUtils.equals(type, "goodsExplain") && wsChatService != null) {
                        wsChatService.sendGoodsExplain(roomId, goodsId, TextUtils.equals(onSale, "1") ? "0" : "1");
                    }
                }
            });
            mLiveStoreDialogFragment.show(getSupportFragmentManager(), LiveStoreDialogFragment.class.getSimpleName());
        }
    }

    /**
     * The dialog is created once, and only then are its arguments set with mRedPacketInfoList and
     * the room id. Later calls toggle it: dismiss when added or showing, otherwise show it again.
     */
    private void showRedPacket() {
        if (mRedPacketDialog == null) {
            mRedPacketDialog = new RedPacketDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("redPacket", mRedPacketInfoList);
            bundle.putString("roomId", roomId);
            mRedPacketDialog.setArguments(bundle);
        }
        if (mRedPacketDialog.isAdded() || mRedPacketDialog.isShowing()) {
            mRedPacketDialog.dismiss();
        } else {
            mRedPacketDialog.show(getSupportFragmentManager(), RedPacketDialog.class.getSimpleName(), true);
        }
    }

    @Subscribe
    public void openRedPacketSuccess(OpenRedPacketEvent event) {
        // Removes the opened packet and then updates the badge: hidden and blank when the list is
        // empty, otherwise visible with the remaining count.
        deleteRedPacket(event.getRedPacketInfo());
        if (mRedPacketInfoList.size() == 0) {
            mLRedPacket.setVisibility(View.GONE);
            mTvRedPacket.setText("");
        } else {
            mLRedPacket.setVisibility(View.VISIBLE);
            mTvRedPacket.setText(mRedPacketInfoList.size() + "");
        }
    }

    private void deleteRedPacket(RedPacketInfo redPacketInfo) {
        // Does nothing on a null or empty list. Otherwise it removes the first entry whose packet
        // info equals the given one, so at most one entry is removed per call.
        if (mRedPacketInfoList == null || mRedPacketInfoList.size() <= 0)
            return;
        for (int i = 0; i < mRedPacketInfoList.size(); i++) {
            RefreshRedPacketMsg refreshRedPacketMsg = mRedPacketInfoList.get(i);
            if (refreshRedPacketMsg.getData().getRedPacket_info().equals(redPacketInfo)) {
                mRedPacketInfoList.remove(i);
                break;
            }
        }
    }

    @Override
    protected void sendRedPacket(String share_num) {
        // After the shared handling, the packet is also sent over the socket, but only while a
        // socket service exists.
        super.sendRedPacket(share_num);
        if (wsChatService != null) {
            wsChatService.sendRedPacket(roomId, share_num);
        }
    }

    private void showConnectDetail() {
        // A new dialog is built on every call with the current room id and the latest
        // mLinkMicData. Because it is new, isAdded and isVisible are false for it before it is
        // shown.
        mDetailConnectVoiceDialog = new DetailConnectVoiceDialog();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putSerializable("linkMicData", mLinkMicData);
        mDetailConnectVoiceDialog.setArguments(bundle);

        boolean added = mDetailConnectVoiceDialog.isAdded();
        boolean visible = mDetailConnectVoiceDialog.isVisible();
        if (added || visible) {
            mDetailConnectVoiceDialog.dismissAllowingStateLoss();
        } else {
            mDetailConnectVoiceDialog.show(getSupportFragmentManager(), DetailConnectVoiceDialog.class.getSimpleName());
        }

    }

    private void setLrcView() {
        // A ViewStub can only be inflated once, so the inflated view is kept and the stub is only
        // used the first time. Later calls just make the lyric view visible again.
        if (mLrcView == null) {
            mLrcView = mViewStubLrc.inflate();
            mRecordLrcView = mLrcView.findViewById(R.id.mRecordLrcView);
            mRecordLrcView.setListener(mLrcControllerListener);
        }
        if (mRecordLrcView != null && mRecordLrcView.getVisibility() == View.GONE) {
            mRecordLrcView.setVisibility(View.VISIBLE);
        }
    }

    private void initDownLrcTask(MusicList musicList) {
        // Needs mRecordLrcView, so setLrcView must run first. A missing music path shows a toast
        // and hides the lyric view. A lyric value starting with "http" is downloaded. Anything
        // else plays the music with an empty-lyrics message.
        mMusicLink = musicList.getMusic_path();
        mMusicLrc = musicList.getLrc();

        if (TextUtils.isEmpty(mMusicLink)) {
            ToastUtils.showShort("获取音乐地址错误！");
            mRecordLrcView.setVisibility(View.GONE);
            return;
        }

        if (!TextUtils.isEmpty(mMusicLrc) && mMusicLrc.startsWith("http")) {
            GetRequest<File> request = OkGo.get(mMusicLrc);
            String md5 = MD5Util.encode(mMusicLrc);
            // Any earlier task under the "lrc" tag is removed first, so only one lyric download
            // exists at a time. The file is named by the MD5 of the lyric URL.
            mDownloadTask = OkDownload.getInstance().getTask("lrc");
            if (mDownloadTask != null) {
                mDownloadTask.remove();
            }

            mDownloadTask = OkDownload.request("lrc", request)
                .save().register(new DownloadListener("lrc") {
                    @Override
                    public void onStart(Progress progress) {

                    }

                    @Override
                    public void onProgress(Progress progress) {

                    }

                    @Override
                    public void onError(Progress progress) {
                        // A failed lyric download still starts the song: the view shows the
                        // empty-lyrics text, and playback starts through setTXLivePusher.
                        if (mRecordLrcView != null) {
                            mRecordLrcView.setVisibility(View.VISIBLE);
                            mRecordLrcView.setTvEmpty("暂无歌词");
                            mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
                        }
                        LogUtils.wTag("event", "onError");
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        // Reads the file, parses it into lyric rows and drops rows with empty
                        // content. The rows are removed from a copy, because removing from the
                        // list being iterated would throw. The view then shows the rows and starts
                        // the song.
                        String song_list_content = StartLiveActivity.getFileContent(file);

                        List<LrcRow> parse = new DefaultLrcBuilder().getLrcRows(song_list_content);
                        List<LrcRow> resultParse = new ArrayList<>(parse);

                        for (LrcRow lrcRow : parse) {
                            if (TextUtils.isEmpty(lrcRow.content)) {
                                resultParse.remove(lrcRow);
                            }
                        }
                        mRecordLrcView.setVisibility(View.VISIBLE);
                        mRecordLrcView.setLrcRows(resultParse);
                        mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
                        LogUtils.wTag("event", "onFinish");
                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }
                }).fileName(md5);
            mDownloadTask.save();
            mDownloadTask.start();
        } else {
            if (mRecordLrcView != null) {
                mRecordLrcView.setVisibility(View.VISIBLE);
                mRecordLrcView.setTvEmpty("暂无歌词");
                mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
            }
        }
    }


    /**
     * 获取文件内容，返回字符串
     */
    public static String getFileContent(File file) {
        // Reads the file line by line with the platform's default charset and adds "\n" after
        // every line, including the last. Any exception is swallowed, so a missing or unreadable
        // file gives "" or whatever was read before the failure.
        String content = "";
        try {
            FileInputStream instream = new FileInputStream(file);
            InputStreamReader inputreader
                = new InputStreamReader(instream);
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line = "";
            //分行读取
            while ((line = buffreader.readLine()) != null) {
                content += line + "\n";
            }
            buffreader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.toString();
        }
        return content;
    }

    /**
     * Receives the lyric view's buttons: error report, sound effects, sing again and end song. It
     * also receives playback state and finish notices. It reads mLivePusher and mMusicLink at the
     * moment each callback runs.
     */
    private RecordLrcView.LrcControllerListener mLrcControllerListener = new RecordLrcView.LrcControllerListener() {
        @Override
        public void onClickLrcError() {
            musicLrcReport();
        }

        /**
         * 音效设置
         */
        @Override
        public void onClickSoundEffect() {
            // Takes a snapshot of the pushed frame first and passes it to the sound-effect dialog.
            // A null bitmap is passed on as null.
            mLivePusher.snapshot(new TXLivePusher.ITXSnapshotListener() {
                @Override
                public void onSnapshot(Bitmap bmp) {
                    if (bmp != null) {
                        LogUtils.wTag("截图", bmp.getHeight() + "");
                        showSoundEffectDialog(bmp);
                    } else {
                        showSoundEffectDialog(null);
                        LogUtils.wTag("截图", 0 + "");
                    }
                }
            });
        }

        /**
         * 重唱
         */
        @Override
        public void onClickSongAgain() {
            // Type 0 in the confirm dialog means "sing again". Confirming hands the same music
            // link to the lyric view again, which restarts the song through the pusher.
            SongAgainDialog songAgainDialog = new SongAgainDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            songAgainDialog.setArguments(bundle);
            songAgainDialog.setAgainListener(() -> {
                mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
                songAgainDialog.dismiss();
            });
            if (songAgainDialog.isAdded()) {
                songAgainDialog.dismiss();
            } else {
                songAgainDialog.show(getSupportFragmentManager(), SongAgainDialog.class.getSimpleName(), true);
            }
        }

        @Override
        public void onClickSongEnd() {
            // Type 1 means "end song". Confirming hides the lyric view, marks it as not playing,
            // stops background music, removes the lyric download and updates the play state stored
            // by DbMusicListUtil.
            SongAgainDialog songAgainDialog = new SongAgainDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            songAgainDialog.setArguments(bundle);
            songAgainDialog.setAgainListener(() -> {
                if (mRecordLrcView != null) {
                    mRecordLrcView.setVisibility(View.GONE);
                    mRecordLrcView.isPlaying(false);
                }
                mIsMusicReset = true;
                mLivePusher.stopBGM();
                if (mDownloadTask != null) {
                    mDownloadTask.remove();
                }
                DbMusicListUtil.getInstance().queryUpdateByIsPlay(StartLiveActivity.this, true, false);
                songAgainDialog.dismiss();
            });
            if (songAgainDialog.isAdded()) {
                songAgainDialog.dismiss();
            } else {
                songAgainDialog.show(getSupportFragmentManager(), SongAgainDialog.class.getSimpleName(), true);
            }
        }

        @Override
        public void isPlaying(boolean isPlaying) {
            mIsPlaying = isPlaying;
        }

        /**
         * 播放完成
         */
        @Override
        public void playFinish() {
            if (mRecordLrcView != null) {
                mRecordLrcView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 歌词错误上报
     */
    private void musicLrcReport() {
        // Reports bad lyrics for musicId, which onSuccess(MusicList) set when the song was chosen.
        // The feedback dialog only appears after the server accepts the report, and errors are
        // ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("music_id", musicId);
        AppApiService.getInstance().getMusicLrcReport(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                SongLrcFeekBackDialog songLrcFeekBackDialog = new SongLrcFeekBackDialog();
                if (songLrcFeekBackDialog.isAdded()) {
                    songLrcFeekBackDialog.dismiss();
                } else {
                    songLrcFeekBackDialog.show(getSupportFragmentManager(), SongLrcFeekBackDialog.class.getSimpleName(), true);
                }
            }

            @Override
            public void onError(int errCode, String msg) {

            }
        });
    }

    protected void showSetDialog() {
        // Toggles the settings sheet. When it opens, it receives the "Anchor" role and whether any
        // guest tile is present. Each action string from the sheet is handled in the switch below,
        // and unknown actions are ignored.
        if (setDialogFragment == null) {
            setDialogFragment = new SetDialogFragment();
        }
        if (setDialogFragment.isAdded()) {
            setDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("userType", "Anchor");
            boolean connectVoice = mLConnectVideo.getChildCount() > 0;
            bundle.putBoolean("connectVoice", connectVoice);
            setDialogFragment.setArguments(bundle);
            setDialogFragment.setListener(action -> {
                switch (action) {
                    case "set.closeLive":
                        if (!countdown)
                            onClickGoBack();
                        break;
                    case "set.liveMute":
                        //直播静音
                        String liveMute = SPUtils.getInstance().getString("set.liveMute");
                        // Applies the stored mute preference: "1" turns the microphone on and "0"
                        // mutes it. An empty or other value changes nothing. The flashlight case
                        // below reads its preference the same way.
                        if (!TextUtils.isEmpty(liveMute) && liveMute.equals("1")) {
                            if (mLivePusher != null)
                                mLivePusher.setMute(false);
                        } else if (!TextUtils.isEmpty(liveMute) && liveMute.equals("0")) {
                            if (mLivePusher != null)
                                mLivePusher.setMute(true);
                        }
                        break;
                    case "set.flashlight":
                        //设置闪光灯
                        String flashlight = SPUtils.getInstance().getString("set.flashlight");
                        if (!TextUtils.isEmpty(flashlight) && flashlight.equals("1")) {
                            if (mLivePusher != null)
                                mLivePusher.turnOnFlashLight(true);
                        } else if (!TextUtils.isEmpty(flashlight) && flashlight.equals("0")) {
                            if (mLivePusher != null)
                                mLivePusher.turnOnFlashLight(false);
                        }

                        break;
                    case "set.manage":
                        //主播后台管理
                        showManagePopwindow();
                        break;
                    case "set.roomSet":
                        //房间设置
                        showRoomSetDialog();
                        break;
                    case "set.mirroring":
                        //镜像
                        if (mLivePusher != null) {
                            if (mFrontCamera) {
                                isMirroring = !isMirroring;
                                mLivePusher.setMirror(isMirroring);
                                if (isMirroring) {
                                    ToastUtils.showShort("观众和你看到的是一样的了");
                                } else {
                                    ToastUtils.showShort("观众和你看到的是相反的了");
                                }
                            } else {
                                ToastUtils.showShort("后置摄像头不能使用镜像");
                            }
                        }
                        break;
                    case "set.cameraSwitch":
                        //切换摄像头
                        if (mLivePusher != null) {
                            // Switching cameras flips the front flag in both the field and the
                            // config. It forces mirroring on for the front camera and off for the
                            // back camera. It also tells FURenderer the new facing with
                            // orientation 0, so face tracking matches the new input.
                            mFrontCamera = !mFrontCamera;
                            mLivePusher.switchCamera();
                            mLivePushConfig.setFrontCamera(mFrontCamera);//前置摄像头的时候使用镜像

                            if (!mFrontCamera) {
                                isMirroring = false;
                            } else {
                                isMirroring = true;
                            }
                            mLivePusher.setMirror(isMirroring);
                            mFURenderer.onCameraChange(mFrontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT
                                : Camera.CameraInfo.CAMERA_FACING_BACK, 0);
                        }
                        break;
                    case "set.tv_shotscreen":
                        // Only starts the system screen-capture consent. The capture itself
                        // follows in onActivityResult.
                        requestCapturePermission();
                        //截屏
                        break;
                    case "set.tv_send_msg":
                        //发送消息
                        changeEditStatus(true, null);
                        break;
                    case "set.sound_effect":
                        // Same snapshot-then-open flow as the lyric view's sound-effect button.
                        // The else branch passes the null bitmap as it is.
                        mLivePusher.snapshot(new TXLivePusher.ITXSnapshotListener() {
                            @Override
                            public void onSnapshot(Bitmap bmp) {
                                if (bmp != null) {
                                    LogUtils.wTag("截图", bmp.getHeight() + "");
                                    showSoundEffectDialog(bmp);
                                } else {
                                    showSoundEffectDialog(bmp);
                                    LogUtils.wTag("截图", 0 + "");
                                }
                            }
                        });
                        break;
                    case "set.resolution":
                        //视频分辨率
                        showResolutionDialog();
                        break;
                    case "set.sendRedPacket":
                        //发红包
                        gotoActivity(RedPacketActivity.class, "roomId", roomId);
                        break;
                    case "set.shareRoom":
                        //分享
                        onShare();
                        break;
                    case "set.tv_paster":
                        //贴片
                        showPasterDialog();
                        break;
                    case "set.wish":
                        //心愿单
                        showWish();
                        break;
                    default:
                        break;
                }

            });

            setDialogFragment.show(getSupportFragmentManager(), "GameSetDialogFragment", true);
        }
    }

    /**
     * 心愿单
     */
    private void showWish() {
        // Opens the wish list. Adding a wish opens a nested dialog that can pick a gift (excluding
        // none itself; it receives the current gift id string), pick a gift count, or save the
        // wish into the list. Generating sends the whole list to the server.
        WishListDialogFragment wishListDialogFragment = new WishListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("room_id", roomId);
        bundle.putString("anchor_id", anchorUid);
        wishListDialogFragment.setArguments(bundle);
        wishListDialogFragment.setSingleCallback(new SingleCallback<String, String>() {
            @Override
            public void onSingleCallback(String type, String s) {
                switch (type) {
                    case "add_wish":
                        AddWishDialogFragment addWishDialogFragment = new AddWishDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("room_id", roomId);
                        addWishDialogFragment.setArguments(bundle);
                        addWishDialogFragment.setSingleCallback(new SingleCallback<String, UseLastWishInfo.DataBean>() {
                            @Override
                            public void onSingleCallback(String type2, UseLastWishInfo.DataBean dataBean) {
                                switch (type2) {
                                    case "wish_gift":
                                        WishGiftListDialogFragment wishGiftListDialogFragment = new WishGiftListDialogFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("gift_ids", wishListDialogFragment.getGiftIdString());
                                        wishGiftListDialogFragment.setArguments(bundle);
                                        wishGiftListDialogFragment.setSingleCallback(new SingleCallback<String, LiveGiftBean>() {
                                            @Override
                                            public void onSingleCallback(String s1, LiveGiftBean liveGiftBean) {
                                                if (liveGiftBean != null)
                                                    addWishDialogFragment.setWishGift(liveGiftBean);
                                            }
                                        });
                                        wishGiftListDialogFragment.show(getSupportFragmentManager(), WishGiftListDialogFragment.class.getSimpleName(), true);
                                        break;
                                    case "wish_gift_num":
                                        WishGiftNumberDialogFragment wishGiftNumberDialogFragment = new WishGiftNumberDialogFragment();
                                        wishGiftNumberDialogFragment.setSingleCallback(new SingleCallback<String, String>() {
                                            @Override
                                            public void onSingleCallback(String type, String s) {
                                                if (!TextUtils.isEmpty(s)) {
                                                    addWishDialogFragment.setWishGiftNum(s);
                                                }
                                            }
                                        });
                                        wishGiftNumberDialogFragment.show(getSupportFragmentManager(), WishGiftNumberDialogFragment.class.getSimpleName(), true);
                                        break;
                                    case "save_wish":
                                        wishListDialogFragment.addWish(dataBean);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        addWishDialogFragment.show(getSupportFragmentManager(), AddWishDialogFragment.class.getSimpleName(), true);
                        break;
                    case "generate_wish":
                        // An empty wish list only shows a toast. Otherwise a progress dialog
                        // covers the request, and it is dismissed on both success and error.
                        if (wishListDialogFragment.getWishList().length == 0) {
                            ToastUtils.showShort("请添加心愿");
                            return;
                        }
                        showDialog("生成中...", false);
                        Map<String, Object> map = new HashMap<>();
                        map.put("room_id", roomId);
                        // The wishes travel as one string made by Arrays.toString: two elements e1
                        // and e2 become "[e1, e2]", using each element's toString.
                        map.put("wish_params", Arrays.toString(wishListDialogFragment.getWishList()));
                        AppApiService.getInstance().addWish(map, new NetObserver<BaseResponse>(StartLiveActivity.this, false) {
                            @Override
                            public void disposable(Disposable d) {
                                addCompositeDisposable(d);
                            }

                            @Override
                            public void onSuccess(BaseResponse response) {
                                wishListDialogFragment.dismiss();
                                dismissDialog();
                            }

                            @Override
                            public void onError(int errCode, String msg) {
                                dismissDialog();
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });

        wishListDialogFragment.show(getSupportFragmentManager(), WishListDialogFragment.class.getSimpleName(), true);

    }

    protected void showResolutionDialog() {
        // Toggles the quality dialog and passes the current sharpness. A choice of "sd", "hd" or
        // "fhd" sets the key to "0", "1" or "2", applies it to the running pusher with a toast,
        // and saves it under "sharpness" in SPUtils. Any other value is ignored.
        if (resolutionDialogFragment == null) {
            resolutionDialogFragment = new ResolutionDialogFragment();
        }
        if (resolutionDialogFragment.isAdded()) {
            resolutionDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("sharpness", sharpness);
            resolutionDialogFragment.setArguments(bundle);
            resolutionDialogFragment.setListener(quality -> {
                switch (quality) {
                    case "sd":
                        //标清
                        sharpness = "0";
                        onPush(true, "切换标清模式成功");
                        SPUtils.getInstance().put("sharpness", "0");
                        break;
                    case "hd":
                        //高清
                        sharpness = "1";
                        onPush(true, "切换高清模式成功");
                        SPUtils.getInstance().put("sharpness", "1");
                        break;
                    case "fhd":
                        //超清
                        sharpness = "2";
                        onPush(true, "切换超清模式成功");
                        SPUtils.getInstance().put("sharpness", "2");
                        break;
                }
            });
            resolutionDialogFragment.show(getSupportFragmentManager(), "ResolutionDialogFragment", true);
        }
    }

    /**
     * The theme and content last chosen for an editable feature sticker. They are passed back into
     * EditFunctionPasterDialogFragment so it opens with the current text.
     */
    String theme = "";
    String themeContent = "";

    private ImageView ivSticker;
    EditText editStickerName;
    private ImageView ivCloseSticker;
    private View viewSticker;
    private MovableRelativeLayout rlMovable;

    private void showPasterDialog() {
        // The one-element arrays let the listeners below read and replace the sticker id and edit
        // mode. The id stays "" until the server creates a sticker. The stub is inflated once, but
        // the views are looked up and every listener is reassigned on each call.
        final String[] stickerId = {""};
        boolean[] isHasFocus = {true};
        if (viewSticker == null) {
            viewSticker = viewStubSticker.inflate();
        }
        ivSticker = viewSticker.findViewById(R.id.iv_sticker);
        rlMovable = viewSticker.findViewById(R.id.rl_movable);
        ivCloseSticker = viewSticker.findViewById(R.id.iv_closeSticker);
        editStickerName = viewSticker.findViewById(R.id.edit_stickerName);

        editStickerName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action pushes the typed text as the sticker content, using
                // mode "0", then drops focus and hides the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (wsChatService != null) {
                        wsChatService.updateSticker(roomId, stickerId[0], "0", editStickerName.getText().toString(), "");
                    }
                    editStickerName.clearFocus();
                    KeyboardUtils.hideSoftInput(StartLiveActivity.this);
                }
                return false;
            }
        });

        editStickerName.setOnClickListener(view -> {
            // When inline editing is allowed the field just takes focus. Otherwise the tap opens
            // the themed edit dialog. Its result is sent over the socket with mode "0" and also
            // shown in the field.
            if (isHasFocus[0]) {
                editStickerName.requestFocus();
            } else {
                editStickerName.clearFocus();
                EditFunctionPasterDialogFragment editFunctionPasterDialogFragment = new EditFunctionPasterDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("theme", theme);
                bundle.putString("content", themeContent);
                editFunctionPasterDialogFragment.setArguments(bundle);
                editFunctionPasterDialogFragment.setMultipleCallback(new MultipleCallback<String, String, String>() {
                    @Override
                    public void onSingleCallback(String theme, String others, String content) {

                        if (wsChatService != null) {
                            wsChatService.updateSticker(roomId, stickerId[0], "0", others, content);
                        }
                        StartLiveActivity.this.theme = others;
                        themeContent = content;
                        if (editStickerName != null) {
                            editStickerName.setText(others);
                        }
                    }
                });
                editFunctionPasterDialogFragment.show(getSupportFragmentManager(), EditFunctionPasterDialogFragment.class.getSimpleName(), true);

            }
        });

        ivCloseSticker.setOnClickListener(view -> {
            // Closing hides the sticker locally. The server delete and the id reset only happen
            // while the socket service exists.
            viewSticker.setVisibility(View.GONE);
            if (wsChatService != null) {
                wsChatService.delLiveSticker(roomId, stickerId[0]);
                stickerId[0] = "";
            }
        });
        // Dragging reports the new x and y with mode "1", so the server can tell position updates
        // from text updates.
        rlMovable.setMultipleCallback(new MultipleCallback<String, Float, Float>() {
            @Override
            public void onSingleCallback(String type, Float x, Float y) {
                if (wsChatService != null) {
                    wsChatService.updateSticker(roomId, stickerId[0], "1", x + "", y + "");
                }

            }
        });

        RelativeLayout.LayoutParams viewParams = (RelativeLayout.LayoutParams) viewSticker.getLayoutParams();
        RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) ivSticker.getLayoutParams();
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) editStickerName.getLayoutParams();
        final PasterDialogFragment[] pasterDialogFragment = {new PasterDialogFragment()};
        // Choosing a sticker asks the server to add it to the room. The reply provides the live
        // sticker id, the size in dp, a position ratio and the content, and the whole layout is
        // built from that reply.
        pasterDialogFragment[0].setSingleCallback(new SingleCallback<String, StickerListBean.DataBean>() {
            @Override
            public void onSingleCallback(String type, StickerListBean.DataBean dataBean) {
                Map<String, Object> map = new HashMap<>();
                map.put("room_id", roomId);
                map.put("sticker_id", dataBean.getId());
                AppApiService.getInstance().addSticker(map, new NetObserver<AddStickerInfo>(StartLiveActivity.this, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(AddStickerInfo addStickerInfo) {
                        stickerId[0] = addStickerInfo.getData().getLive_sticker_id();
                        viewParams.width = SizeUtils.dp2px(addStickerInfo.getData().getWidth());
                        viewParams.height = SizeUtils.dp2px(addStickerInfo.getData().getHeight());
                        // The left margin places the sticker within the free width: (screenWidth −
                        // stickerWidthPx) × position_x. For example, a 1080 px screen, a 300 px
                        // sticker and a ratio of 0.5 give 390 px. The top margin is
                        // (appScreenHeight − stickerHeightPx − 160 dp) × position_x + 95 dp.
                        viewParams.leftMargin = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(addStickerInfo.getData().getWidth())) * addStickerInfo.getData().getPosition_x());
                        viewParams.topMargin = (int) ((ScreenUtils.getAppScreenHeight() - SizeUtils.dp2px(addStickerInfo.getData().getHeight()) - SizeUtils.dp2px(160)) * addStickerInfo.getData().getPosition_x()) + SizeUtils.dp2px(95);

                        ivParams.width = SizeUtils.dp2px(addStickerInfo.getData().getWidth());
                        ivParams.height = SizeUtils.dp2px(addStickerInfo.getData().getHeight());
                        switch (type) {
                            // Image-type stickers only load the picture and hide the text field.
                            // The edit flag is set to true here, but the field is hidden.
                            case "feature":
                            case "exclusive":
                            case "image":
                                GlideUtil.getInstance().loadUrlNoDefaultImg(StartLiveActivity.this, addStickerInfo.getData().getImage(), ivSticker);
                                editStickerName.setVisibility(View.GONE);
                                isHasFocus[0] = true;
                                break;
                            case "text":
                            case "feature_edit":
                                // Text stickers read the text box position as an "x,y" string in
                                // dp, along with its size, colour and font size from the word
                                // template. The field is only focusable when update_type is "0".
                                // Any other value sends taps to the edit dialog. For
                                // "feature_edit", the sticker's word becomes the starting theme.
                                String[] position = addStickerInfo.getData().getWord_tpl().getPosition().split(",");
                                textParams.width = SizeUtils.dp2px(StringUtils.getInsatance().toInt(addStickerInfo.getData().getWord_tpl().getWidth()));
                                textParams.height = SizeUtils.dp2px(StringUtils.getInsatance().toInt(addStickerInfo.getData().getWord_tpl().getHeight()));
                                textParams.leftMargin = SizeUtils.dp2px(StringUtils.getInsatance().toInt(position[0]));
                                textParams.topMargin = SizeUtils.dp2px(StringUtils.getInsatance().toInt(position[1]));
                                editStickerName.setText(addStickerInfo.getData().getWord());
                                editStickerName.setTextColor(Color.parseColor(addStickerInfo.getData().getWord_tpl().getColor()));
                                editStickerName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, StringUtils.getInsatance().toInt(addStickerInfo.getData().getWord_tpl().getSize()));
                                GlideUtil.getInstance().loadUrlNoDefaultImg(StartLiveActivity.this, addStickerInfo.getData().getImage(), ivSticker);
                                editStickerName.setLayoutParams(textParams);
                                editStickerName.setVisibility(View.VISIBLE);
                                isHasFocus[0] = TextUtils.equals(addStickerInfo.getData().getWord_tpl().getUpdate_type(), "0");
                                editStickerName.setFocusable(TextUtils.equals(addStickerInfo.getData().getWord_tpl().getUpdate_type(), "0"));
                                if (TextUtils.equals(type, "feature_edit")) {
                                    theme = addStickerInfo.getData().getWord();
                                }
                                break;
                            default:
                                break;
                        }
                        ivSticker.setLayoutParams(ivParams);
                        viewSticker.setLayoutParams(viewParams);
                        viewSticker.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(int errCode, String msg) {

                    }
                });
            }
        });

        pasterDialogFragment[0].show(getSupportFragmentManager(), PasterDialogFragment.class.getSimpleName(), true);
    }


    /**
     * Toggles the sound-effect dialog and passes the snapshot bitmap, which may be null. Reverb
     * and slider changes go straight to the pusher: "bmg" sets the background-music volume,
     * "pitch" the music pitch and "mic" the microphone volume. Other types are ignored, and all of
     * them do nothing without a pusher.
     */
    final void showSoundEffectDialog(Bitmap bmp) {
        if (mSettingSoundEffectDialog == null) {
            mSettingSoundEffectDialog = new SettingSoundEffectDialog();
        }
        if (mSettingSoundEffectDialog.isAdded()) {
            mSettingSoundEffectDialog.dismiss();
        } else {
            mSettingSoundEffectDialog.setCallback(new SettingSoundEffectDialog.LiveSoundCallback() {
                @Override
                public void onReverb(int type) {
                    if (mLivePusher != null) {
                        mLivePusher.setReverb(type);
                    }
                }

                /**
                 * 调整背景音量、音调与麦克风音量
                 */
                @Override
                public void onSeekBar(String type, float volume) {
                    if (mLivePusher != null) {
                        switch (type) {
                            case "bmg":
                                mLivePusher.setBGMVolume(volume);
                                break;
                            case "pitch":
                                mLivePusher.setBGMPitch(volume);
                                break;
                            case "mic":
                                mLivePusher.setMicVolume(volume);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
            mSettingSoundEffectDialog.show(getSupportFragmentManager(), SettingSoundEffectDialog.class.getSimpleName(), true, bmp);
            mIsMusicReset = false;
        }
    }

    public void requestCapturePermission() {
        // Screen capture needs MediaProjection, which exists from Lollipop on. Older devices get a
        // toast. On newer ones the consent screen's result comes back to onActivityResult under
        // REQUEST_MEDIA_PROJECTION.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //5.0 之前是不支持录屏的
            ToastUtils.showShort("您的手机不支持截屏");
            return;
        }
        //5.0 之后才允许使用屏幕截图
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        startActivityForResult(
            mediaProjectionManager.createScreenCaptureIntent(),
            REQUEST_MEDIA_PROJECTION);
    }


    protected void showRoomSetDialog() {
        // Toggles the room mode dialog. A chosen mode is stored locally at once, and the switch is
        // sent to the server only while a socket service exists.
        if (setRoomDialogFragment == null) {
            setRoomDialogFragment = new RoomSetDialogFragment();
        }
        if (setRoomDialogFragment.isAdded()) {
            setRoomDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("roomType", roomType);
            setRoomDialogFragment.setArguments(bundle);
            setRoomDialogFragment.setListener((roomType, type) -> {
                this.roomType = roomType;
                if (wsChatService != null) {
                    wsChatService.switchRoomMode(roomId, roomType, type, getUserID());
                }
            });
            setRoomDialogFragment.show(getSupportFragmentManager(), "RoomSetDialogFragment", true);
        }
    }

    private void startAnimation(int num) {
        // Shows one large number that shrinks from 5x to 1x over 1000 ms, then removes it. It
        // calls itself with 3 → 2 → 1. After 1 it shows the timer, runs startPK when a battle is
        // pending or startLiveStream otherwise, and clears countdown. The null check on rlLiveRoot
        // covers animations that end after the views are gone.
        countdown = true;
        TextView tvNum = new TextView(this);

        tvNum.setTextColor(getResources().getColor(R.color.white));
        tvNum.setText(num + "");
        tvNum.setTextSize(30);
        rlLiveRoot.addView(tvNum);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvNum.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvNum.setLayoutParams(layoutParams);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(tvNum, "scaleX", 5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(tvNum, "scaleY", 5f, 1f);

        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(scaleX, scaleY);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (rlLiveRoot == null) {
                    return;
                }
                rlLiveRoot.removeView(tvNum);

                if (num == 1) {
                    mTvTimer.setVisibility(View.VISIBLE);
                    if (isPkstate) {
                        startPK();
                    } else {
                        TLog.error("============>startLiveStream,isPkstate->false");
                        startLiveStream();
                    }
                    countdown = false;
                } else {
                    // Any value other than 3 continues with 1, so calling with 2 gives a two-step
                    // countdown.
                    startAnimation(num == 3 ? 2 : 1);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(1000);
        animator.start();
    }

    //退出当前页面
    private void onClickGoBack() {
        //弹窗判断
        CommonWhiteDialog dialog = new CommonWhiteDialog(this);
        // The confirm dialog cannot be cancelled by outside taps or back. Confirming stops the
        // timer, then asks the server to close the room only when a network is available. Success,
        // error and no network all end the same way: teardown, then the live-end dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        //设置确认按钮
        dialog.setPositiveButton(view -> {
            //关闭推流
            Map<String, Object> map = new HashMap<>();
            map.put("room_id", roomId);
            stopTimer();
            if (Util.checkNetwork(this)) {//没网络不请求
                AppApiService.getInstance().getCloseRoom(map, new NetObserver(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        videoPlayerEnd();
                        showLiveEndDialog(roomId, "anchor");
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        stopTimer();
                        videoPlayerEnd();
                        showLiveEndDialog(roomId, "anchor");
                    }
                });
            } else {
                videoPlayerEnd();
                showLiveEndDialog(roomId, "anchor");
            }


            dialog.dismiss();
        });

        //设置取消按钮
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // The button and tip texts are set after show(), when the dialog's views are available.
        dialog.mTxtSure.setText("确定");
        dialog.mTxtCancel.setText("取消");
        dialog.mTvTips.setText(getString(R.string.iscloselive));
    }

    @Override
    protected void onResume() {
        // Tells the server that the anchor is in the foreground ("1") on resume and in the
        // background ("0") on pause, whenever a socket service exists.
        super.onResume();
        if (wsChatService != null) {
            wsChatService.change(roomId, getUserID(), "1");
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wsChatService != null) {
            wsChatService.change(roomId, getUserID(), "0");
        }
    }

    private void onLiveStop() {
        // Stops the PK opponent player and destroys videoView, the anchor's own preview view, then
        // drops the play config. It is reached from full teardown and from the end of a PK battle.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        mPlayConfig = null;
    }

    /**
     * 关闭视频
     */
    final void videoPlayerEnd() {
        // Full teardown. It releases the countdown sound, stops PK playback, stops pushing, clears
        // chat and gift animations, sends the leave notice before closing the socket, and finally
        // clears and nulls mHandler. stopPublishRtmp needs mLivePusher to be non-null. After this
        // runs, postDelayed calls guarded by a null check on mHandler are skipped.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        onLiveStop();

        stopPublishRtmp();
        mListChats.clear();
        if (mLottieView != null)
            mLottieView.cancelAnimation();
        if (llShowGiftAnimator != null)
            llShowGiftAnimator.removeAllViews();
        GiftUtil.getInstance().onGiftClear();

        if (wsChatService != null) {
            // The close notice carries the PK id, so an ongoing battle is reported along with the
            // leave, and it has to be sent before closeWebSocket.
            wsChatService.onClose(roomId, getUserID(), "1", pk_id);
            wsChatService.closeWebSocket();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void stopPublishRtmp() {
        // Both listeners are cleared before stopPusher, so no push events or frame callbacks
        // arrive during shutdown. FURenderer's items are destroyed only after the frame callback
        // has been detached.
        mVideoPublish = false;
        mLivePusher.stopBGM();
        mLivePusher.stopCameraPreview(true);
        mLivePusher.stopScreenCapture();
        mLivePusher.setPushListener(null);
        mLivePusher.setVideoProcessListener(null);
        mLivePusher.stopPusher();
        if (mFURenderer != null) {
            mFURenderer.destroyItems();
        }
        if (mLivePushConfig != null) {
            mLivePushConfig.setPauseImg(null);
        }
    }

    @Subscribe
    public void redord(RecordAvailableEvent event) {
        if (mLivePusher != null) {
            mLivePusher.setMute(true);
        }
    }


    /**
     * Pauses pushing while the phone rings or a call is active, and resumes when the line goes
     * idle. The pause flags set in initLiveTencentPlay stop both video and audio. The weak
     * reference does not keep the pusher alive, and each call checks that it still exists.
     */
    private class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXLivePusher> mPusher;

        TXPhoneStateListener(TXLivePusher pusher) {
            mPusher = new WeakReference<TXLivePusher>(pusher);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXLivePusher pusher = mPusher.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    //电话挂断
                    if (pusher != null)
                        pusher.resumePusher();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    //电话等待接听
                    if (pusher != null)
                        pusher.pausePusher();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    //电话接听
                    if (pusher != null)
                        pusher.pausePusher();
                    break;
            }
        }
    }

    @Override
    protected int getInflaterLayout() {
        // Layout used for this screen.
        return R.layout.activity_start_live;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While pushing, back and home are always consumed. They open the close confirmation,
        // except during the countdown, when they do nothing. Before pushing starts or after it
        // stops, the keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME: {

                if (!mVideoPublish) {
                    return super.onKeyDown(keyCode, event);
                }
                if (!countdown) {

                    onClickGoBack();
                }
                return true;
            }
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void endpkDialogUp() {
        // Confirming tells the server to end the PK and then resets the local PK view. The tip
        // says the match is forfeited. Cancelling just closes the dialog.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            })
            .setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wsChatService.endPk(getUserID(), pk_id);
                    endPK();
                    dialog.dismiss();

                }
            });
        dialog.show();
        dialog.mTvTips.setText("您正在参与PK，结束PK后本次比赛会直接输掉。确认结束？");
        dialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
        dialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
    }

    private void endPK() {
        // Resets everything a battle changed: it releases the sound, clears the result, pk_id and
        // the PK flag, hides the PK panels and lists, and makes the anchor's preview full screen
        // again with videoView02 at size 0. Last, videoPlayerPKEnd turns off echo cancellation and
        // stops the opponent stream.
        if (mMediaPlayer != null) {
            //停止音乐
            mMediaPlayer.stop();
            //释放资源
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        pkResult = null;
        tvTimetext.setText("");
        pk_id = "";
        isPkstate = false;
        tvTimetext.setTextColor(getResources().getColor(R.color.white));
        hlRoomUserTargetList.setVisibility(View.GONE);
        hlRoomUserActiveList.setVisibility(View.GONE);
        ivVideo01Result.setVisibility(View.GONE);
        ivVideo02Result.setVisibility(View.GONE);
        ivPkenter.setImageResource(R.mipmap.icon_live_pk);
        //竖
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams layoutParamsRight = new RelativeLayout.LayoutParams(0, 0);
        RelativeLayout.LayoutParams layoutParamsVideo = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(layoutParams);
        llVideoplay.setBackgroundResource(R.mipmap.icon_empty);
        videoView02.setLayoutParams(layoutParamsRight);
        llVideoplay.setLayoutParams(layoutParamsVideo);
        videoView02.setVisibility(View.GONE);
        llTimepanel.setVisibility(View.GONE);
        rlPkprogressPanel.setVisibility(View.GONE);
        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.GONE);
        }
        videoPlayerPKEnd();
    }

    protected void initVideoPlayer(String pullUrl, TXCloudVideoView videoView, String server_platform) {
        // Creates a player for one guest and appends it to mTXLivePlayers, keeping its index in
        // step with the tile list. The cache adjusts between 1 and 5 seconds, and a dropped
        // connection is retried 5 times, 3 seconds apart. The play type comes from the URL, and
        // playback starts immediately.
        TXLivePlayer txLivePlayer = new TXLivePlayer(this);
        videoView.showLog(false);
        mTXLivePlayers.add(txLivePlayer);
        TXLivePlayConfig txLivePlayConfig = new TXLivePlayConfig();
        txLivePlayer.setPlayerView(videoView);
        txLivePlayConfig.setAutoAdjustCacheTime(true);
        txLivePlayConfig.setCacheTime(5);
        txLivePlayConfig.setMaxAutoAdjustCacheTime(5);
        txLivePlayConfig.setMinAutoAdjustCacheTime(1);
        txLivePlayConfig.setMaxCacheItems(2);
        txLivePlayConfig.setConnectRetryCount(5);
        txLivePlayConfig.setConnectRetryInterval(3);
        if (server_platform.equals("tencent")) {
            txLivePlayConfig.setEnableNearestIP(true);
        } else {
            txLivePlayConfig.setEnableNearestIP(false);
        }
        txLivePlayConfig.setMaxAutoAdjustCacheTime(5);
        txLivePlayer.setConfig(txLivePlayConfig);

        txLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });

        //设置播放模式
        txLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        txLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        //开启硬件加速
        txLivePlayer.enableHardwareDecode(true);

        //根据直播地址判断直播类型
        if (!TextUtils.isEmpty(pullUrl)) {
            Uri uri = Uri.parse(pullUrl);
            String scheme = uri.getScheme();
            String lastPath = uri.getPath();
            // An rtmp scheme selects RTMP. For http or https, the text after the last dot in the
            // path decides: a path of /live/abc.flv gives "flv" and selects FLV, and "m3u8"
            // selects HLS. Any other URL keeps the previous mPlayType.
            if (TextUtils.equals(scheme, "rtmp")) {

                //rtmp链接
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;

            } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                if (lastPath != null) {
                    // lastIndexOf returns -1 when the path has no dot, so the substring starts at
                    // 0 and the whole path is compared, which matches neither extension.
                    lastPath = lastPath.substring(lastPath.lastIndexOf(".") + 1);
                    if (TextUtils.equals(lastPath, "flv")) {

                        //FLV链接
                        mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;

                    } else if (TextUtils.equals(lastPath, "m3u8")) {

                        mPlayType = TXLivePlayer.PLAY_TYPE_VOD_HLS;

                    }
                }
                TLog.error("scheme:" + scheme + ",path:" + lastPath);

            }
        }
        txLivePlayer.startPlay(pullUrl, mPlayType);
    }

    private void initVideoPlayer(String pullUrl) {
        // Reuses one player for the PK opponent and builds a fresh config on each call. It has the
        // same cache and retry settings as the guest players, plus echo cancellation. Nearest-IP
        // depends on the room's platform being "tencent". The stream shows in videoView02.
        if (mLivePlayer == null) {
            mLivePlayer = new TXLivePlayer(this);
        }

        videoView02.setLogMargin(12, 12, 110, 60);
        videoView02.showLog(false);
        mPlayConfig = new TXLivePlayConfig();
        mLivePlayer.setPlayerView(videoView02);
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setCacheTime(5);
        mPlayConfig.setMaxAutoAdjustCacheTime(5);
        mPlayConfig.setMinAutoAdjustCacheTime(1);
        mPlayConfig.setMaxCacheItems(2);
        mPlayConfig.setConnectRetryCount(5);
        mPlayConfig.setConnectRetryInterval(3);
        if (roomBean != null && !roomBean.getService_platform().isEmpty() && roomBean.getService_platform().equals("tencent")) {
            mPlayConfig.setEnableNearestIP(true);
        } else {
            mPlayConfig.setEnableNearestIP(false);
        }
        mPlayConfig.enableAEC(true);
        mPlayConfig.setMaxAutoAdjustCacheTime(5);
        mLivePlayer.setConfig(mPlayConfig);

        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });

        //设置播放模式
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        mLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        //开启硬件加速
        mLivePlayer.enableHardwareDecode(true);

        //根据直播地址判断直播类型
        if (!TextUtils.isEmpty(pullUrl)) {
            Uri uri = Uri.parse(pullUrl);
            String scheme = uri.getScheme();
            String lastPath = uri.getPath();
            if (TextUtils.equals(scheme, "rtmp")) {

                //rtmp链接
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;

            } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                if (lastPath != null) {
                    lastPath = lastPath.substring(lastPath.lastIndexOf(".") + 1);
                    if (TextUtils.equals(lastPath, "flv")) {

                        //FLV链接
                        mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;

                    } else if (TextUtils.equals(lastPath, "m3u8")) {

                        mPlayType = TXLivePlayer.PLAY_TYPE_VOD_HLS;

                    }
                }
                TLog.error("scheme:" + scheme + ",path:" + lastPath);

            }
        }
        mLivePlayer.startPlay(pullUrl, mPlayType);
        isBeLive = true;
    }

    protected void showPKSetDialog() {
        // Toggles the first PK dialog with the server's PK modes. Rules and record open the second
        // dialog as types 1 and 2. Open match, friend and ranked open types 3, 4 and 5, and each
        // of these first stores its PK type in pk_type.
        if (setPKDialogFragment == null) {
            setPKDialogFragment = new SetPKDialogFragment();
        }
        if (setPKDialogFragment.isAdded()) {
            setPKDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("userType", "Anchor");
            bundle.putParcelableArrayList("pkconf", (ArrayList) pk_conf);
            setPKDialogFragment.setArguments(bundle);
            setPKDialogFragment.setListener(new PKDialogListener<CreateRoomBean.PkConf>() {
                @Override
                public void onCompleteTwo(String action, CreateRoomBean.PkConf pkConf) {

                    switch (action) {
                        case "select.info_rule":
                            showPKSecSetDialog(1, null);
                            break;
                        case "select.pk_record":
                            showPKSecSetDialog(2, null);
                            break;
                        case "select.pk_allpeople":
                            pk_type = pkConf.getPk_type();
                            showPKSecSetDialog(3, pkConf);
                            break;
                        case "select.pk_friend":
                            pk_type = pkConf.getPk_type();
                            showPKSecSetDialog(4, pkConf);
                            break;
                        case "select.pk_rank":
                            pk_type = pkConf.getPk_type();
                            showPKSecSetDialog(5, pkConf);
                            break;

                        default:
                            break;
                    }
                }
            });
            setPKDialogFragment.show(getSupportFragmentManager(), "SetPKDialogFragment", true);
        }
    }

    protected void showPKSecSetDialog(int action_type, CreateRoomBean.PkConf pkConf) {
        // Opens the second PK dialog for the chosen type, passing the anchor's uid and the chosen
        // mode. "select.pk_startall" sends a match request. An empty action starts the PK view at
        // once, with the same steps the match path runs after its delay.
        if (setPK_secDialogFragment == null) {
            setPK_secDialogFragment = new SetPK_SecDialogFragment();
        }
        if (setPK_secDialogFragment.isAdded()) {
            setPK_secDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("action_type", action_type);
            bundle.putString("anchorUid", anchorUid);
            bundle.putParcelable("pkConf", pkConf);
            setPK_secDialogFragment.setArguments(bundle);
            setPK_secDialogFragment.setListener(action -> {
                switch (action) {
                    case "select.pk_startall":
                        setPK_secDialogFragment.dismiss();
                        setPKDialogFragment.dismiss();
                        wsChatService.systemMatch(getUserID(), pkConf.getPk_type());
                        // The match dialog stays up for 2000 ms. After that, a new Handler closes
                        // it and starts the PK view. Because this Handler is not mHandler,
                        // removeCallbacksAndMessages on mHandler does not cancel it.
                        showmatchDialog();
                        //2秒后关闭匹配弹窗
                        new Handler().postDelayed(new Runnable(){
                            public void run() {

                                if (pkMatchAlertDialog != null && pkMatchAlertDialog.isShowing()) {
                                    try {
                                        pkMatchAlertDialog.dismiss();
                                        pkMatchAlertDialog = null;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                isPkstate = true;
                                rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));
                                startAnimationpk("匹配成功，开始PK");
                                startPK();

                            }
                        }, 2000);
                        break;

                    case "":

                        isPkstate = true;
                        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));
                        startAnimationpk("匹配成功，开始PK");
                        startPK();
                        break;
                    default:
                        break;
                }
            });
            setPK_secDialogFragment.show(getSupportFragmentManager(), "SetPK_secDialogFragment", true);
        }
    }

    private void startPK() {
        // Sets up the split screen. Each half is half the screen wide with a 4:3 height, so a 1080
        // px screen gives 540 x 720 px halves, and the pair sits a quarter of the screen height
        // from the top. The initiating anchor stays on the left, and otherwise its preview moves
        // right. The opponent's pull URL then plays in videoView02.
        llVideoplay.setBackgroundResource(R.mipmap.default_pk);
        // The side labels and the avatar and name pairs depend on whether this anchor started the
        // battle. The active anchor's own labels read "我方" on the left and "对方" on the right.
        if (anchorBean.getUser_id().equals(activeInfo.getUser_id())) {
            side01 = "我方\t";
            side02 = "对方\t";
            avatarUrlleft = targetInfo.getAvatar();
            avatarUrlRight = activeInfo.getAvatar();
            nameLeft = targetInfo.getNickname();
            nameRight = activeInfo.getNickname();
        } else {
            side01 = "对方\t";
            side02 = "我方\t";
            avatarUrlleft = activeInfo.getAvatar();
            avatarUrlRight = targetInfo.getAvatar();
            nameLeft = activeInfo.getNickname();
            nameRight = targetInfo.getNickname();
        }

        // Both guard strips get their adapters filled, and tapping a guard opens that user's info
        // dialog. setPK_state marks the target strip true and the active strip false.
        if (guardListBeans_target != null) {
            pk_guardList_target.setPK_state(true);
            pk_guardList_target.setNewData(guardListBeans_target);
            pk_guardList_target.notifyDataSetChanged();
            pk_guardList_target.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    showUserInfoDialog(guardListBeans_target.get(position).getUser_id());
                }
            });

        }
        if (guardListBeans_active != null) {
            pk_guardList_active.setPK_state(false);
            pk_guardList_active.setNewData(guardListBeans_active);
            pk_guardList_active.notifyDataSetChanged();
            pk_guardList_active.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    showUserInfoDialog(guardListBeans_active.get(position).getUser_id());
                }
            });
        }

        idProgressbar01.setProgress(50);
        // The bar restarts at 50, and its icon is centred on the midpoint: progresswidth / 2 −
        // iconWidth / 2.
        ivProgressicon.setTranslationX((progresswidth / 2) - ivProgressicon.getWidth() / 2);
        rlPkprogressPanel.setVisibility(View.VISIBLE);
        ivPkenter.setImageResource(R.mipmap.icon_live_pk_end);
        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));

        int videoWidth = mScreenWidth / 2;
        int videoheight = videoWidth * 4/3;
        //竖

        RelativeLayout.LayoutParams layoutParamsLeft = new RelativeLayout.LayoutParams(videoWidth, videoheight);
        RelativeLayout.LayoutParams layoutParamsRight = new RelativeLayout.LayoutParams(videoWidth, videoheight);
        RelativeLayout.LayoutParams layoutParamsVideo = new RelativeLayout.LayoutParams(mScreenWidth, videoheight);
        layoutParamsVideo.setMargins(0,mScreenHeight/4,0,0);
        llVideoplay.setLayoutParams(layoutParamsVideo);
        videoView02.setVisibility(View.VISIBLE);

        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.VISIBLE);
        }

        String targetUrl;

        // Compares the logged-in user with the initiator. The initiator's preview takes the left
        // half, with the opponent at a left margin of one half width. The other side swaps them
        // and plays the initiator's stream.
        if (getUserID().equals(activeInfo.getUser_id())) {
            layoutParamsLeft.setMargins(0, 0, 0, 0);
            layoutParamsRight.setMargins(videoWidth, 0, 0, 0);
            videoView.setLayoutParams(layoutParamsLeft);
            videoView02.setLayoutParams(layoutParamsRight);
            targetUrl = targetInfo.getPull_url();
        } else {
            layoutParamsLeft.setMargins(videoWidth, 0, 0, 0);
            layoutParamsRight.setMargins(0, 0, videoWidth, 0);
            videoView.setLayoutParams(layoutParamsLeft);
            videoView02.setLayoutParams(layoutParamsRight);

            targetUrl = activeInfo.getPull_url();
        }

        tvPkProgressLeftside.setText(side01 + "0");
        tvPkProgressRightside.setText(side02 + "0");

        mLottieView.setVisibility(View.VISIBLE);
        rl_arrow.setVisibility(View.VISIBLE);
        // Assigns the container an id, so views positioned relative to R.id.ll_videoplay can find
        // it.
        llVideoplay.setId(R.id.ll_videoplay);

        mLottieView.setImageAssetsFolder("images/");
        mLottieView.setAnimation("VS.json");
        mLottieView.loop(false);
        mLottieView.playAnimation();


        GlideUtil.getInstance().loadRound(mthis,avatarUrlleft,pkAvatarOther);
        pkNameOther.setText(nameLeft);
        tv_info_left.setText(side01);
        tv_info_right.setText(side02);
        GlideUtil.getInstance().loadRound(mthis,avatarUrlRight,pkAvatarMy);
        pkNameMy.setText(nameRight);


        // Each name banner is 60 px narrower than a half and 50 dp high. Its width sets how far it
        // starts off-screen for the slide-in.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cons_left.getLayoutParams();
        lp.width = videoWidth - 60;
        lp.height = DimensUtil.dp2px(mthis,50F);
        cons_left.setLayoutParams(lp);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) cons_right.getLayoutParams();
        lp2.width = videoWidth - 60;
        lp2.height = DimensUtil.dp2px(mthis,50F);
        cons_right.setLayoutParams(lp2);

        /**
         * 动画
         */
        ObjectAnimator l1 = ObjectAnimator.ofFloat(cons_left, "translationX", -lp.width, 60, 0);
        // The banners slide in from opposite sides over 500 ms, overshoot by 60 px and settle at
        // 0. After 4600 ms, if mHandler still exists, they slide back out over 300 ms.
        ObjectAnimator l2 = ObjectAnimator.ofFloat(cons_right, "translationX", lp2.width, -60, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(l1).with(l2);
        animatorSet.setDuration(500);
        animatorSet.start();

        if (mHandler != null)
        mHandler.postDelayed(() -> {
            ObjectAnimator l11 = ObjectAnimator.ofFloat(cons_left, "translationX", 0, -lp.width);
            ObjectAnimator l22 = ObjectAnimator.ofFloat(cons_right, "translationX", 0, lp2.width);
            AnimatorSet animatorSet1 = new AnimatorSet();
            animatorSet1.playTogether(l11, l22);
            animatorSet1.setDuration(300);
            animatorSet1.start();
        },4600);

        // The time panel and guard lists only appear once the VS animation finishes.
        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                if (llTimepanel != null)
                    llTimepanel.setVisibility(View.VISIBLE);

                hlRoomUserTargetList.setVisibility(View.VISIBLE);
                hlRoomUserActiveList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Echo cancellation is switched on and the config reapplied before the opponent's audio
        // starts playing. videoPlayerPKEnd switches it off again.
        if (mLivePushConfig != null) {
            mLivePushConfig.enableAEC(true);
        }
        if (mLivePusher != null) {
            mLivePusher.setConfig(mLivePushConfig);
        }
        initVideoPlayer(targetUrl);
    }

    /**
     * Avatars and names for the left and right PK banners, chosen in startPK by who started the
     * battle.
     */
    private String avatarUrlleft;
    private String avatarUrlRight;
    private String nameLeft;
    private String nameRight;

    private void startAnimationpk(String pkText) {
        // Shows the given text shrinking from 5x to 1x over 3000 ms, then starts the 3-2-1
        // countdown. The callers set isPkstate first, so the countdown's last step calls startPK.
        TextView tvNum = new TextView(this);
        tvNum.setTextColor(getResources().getColor(R.color.white));
        tvNum.setText(pkText);
        tvNum.setTextSize(10);
        rlLiveRoot.addView(tvNum);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvNum.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvNum.setLayoutParams(layoutParams);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(tvNum, "scaleX", 5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(tvNum, "scaleY", 5f, 1f);

        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(scaleX, scaleY);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (rlLiveRoot == null) {
                    return;
                }
                rlLiveRoot.removeView(tvNum);
                startAnimation(3);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(3000);
        animator.start();
    }

    /**
     * 结束PK拉流
     */
    private void videoPlayerPKEnd() {
        // Turns echo cancellation off and reapplies the config, then stops the opponent player.
        // onLiveStop also destroys videoView, the anchor's own preview view.
        if (mLivePushConfig != null) {
            mLivePushConfig.enableAEC(false);
        }
        if (mLivePusher != null) {
            mLivePusher.setConfig(mLivePushConfig);
        }
        onLiveStop();
        mPlayConfig = null;
    }

    protected void showinvitPKDialog(AskPk askpk) {
        // Toggles the invite dialog and fills it with the inviter's profile and the battle's
        // length, topics and type. Refusing sends the refusal to the inviter. Agreeing sends a
        // start request with both user ids and the type; the battle itself begins when socket
        // message 23 arrives.
        if (pkInviteDialogFragment == null) {
            pkInviteDialogFragment = new PkInviteDialogFragment();
        }
        if (pkInviteDialogFragment.isAdded()) {
            pkInviteDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("avatar", askpk.getData().getActive_info().getAvatar());
            bundle.putString("gender", askpk.getData().getActive_info().getGender());
            bundle.putInt("level", askpk.getData().getActive_info().getLevel());
            bundle.putString("nickname", askpk.getData().getActive_info().getNickname());
            bundle.putString("vip_status", askpk.getData().getActive_info().getVip_status());
            bundle.putString("pk_duration", askpk.getData().getPk_duration());
            bundle.putString("pk_topic", askpk.getData().getPk_topic());
            bundle.putString("ac_topic", askpk.getData().getAc_topic());
            bundle.putString("pk_type", askpk.getData().getPk_type());

            pkInviteDialogFragment.setArguments(bundle);
            pkInviteDialogFragment.setListener(action -> {

                switch (action) {
                    case "select.pk_btn_refuse":
                        wsChatService.refusePk(getUserID(), askpk.getData().getActive_info().getUser_id());
                        pkInviteDialogFragment.dismiss();
                        break;


                    case "select.pk_btn_agree":
                        wsChatService.startPk(getUserID(), askpk.getData().getActive_info().getUser_id(),
                            askpk.getData().getTarget_info().getUser_id(), askpk.getData().getPk_type());
                        pkInviteDialogFragment.dismiss();
                        break;

                    default:
                        break;
                }


            });
            pkInviteDialogFragment.show(getSupportFragmentManager(), "PkInviteDialogFragment", true);
        }
    }


    private PKMatchAlertDialog showmatchDialog() {
        // Reuses one match dialog until the delayed close in showPKSecSetDialog clears the field.
        if (pkMatchAlertDialog == null) {
            pkMatchAlertDialog = new PKMatchAlertDialog(mthis);
        }
        pkMatchAlertDialog.show();
        return pkMatchAlertDialog;
    }

    private void showBeautyDialog() {
        // Builds a new 105x250 dp menu on each tap and anchors it under the beauty button, shifted
        // 30 dp left. The background drawable, together with outside-touchable, lets a tap outside
        // dismiss it.
        View view = LayoutInflater.from(this).inflate(R.layout.dialogment_beauty_popwindow,
            null, false);
        ListView listView = view.findViewById(R.id.listview);
        livePopBeautyListAdapter = new LivePopBeautyListAdapter(mthis);
        listView.setAdapter(livePopBeautyListAdapter);
        livePopBeautyListAdapter.setOnPopClickListener(this);

        myPop = new PopupWindow(view, DimensUtil.dp2px(mthis,105), DimensUtil.dp2px(mthis,250));
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);
        myPop.setFocusable(true);
        myPop.getContentView().measure(0, 0);

        myPop.showAsDropDown(ivLiveMeiYan, -DimensUtil.dp2px(mthis,30), 0);
    }

    @Override
    public void onPopClick(int position) {
        if (myPop != null && myPop.isShowing()) {
            myPop.dismiss();
        }
        rl_beautycontrol.setVisibility(View.VISIBLE);
        switch (position) {
            case 0:
                mEffectControlView.setVisibility(View.GONE);
                mBeautyControl.setVisibility(View.VISIBLE);
                break;
            case 1:
                mBeautyControl.setVisibility(View.GONE);
                mEffectControlView.setVisibility(View.VISIBLE);
                break;
        }
    }


    private LivePopBeautyListAdapter livePopBeautyListAdapter;

    @Override
    protected void onDestroy() {
        // Runs the full teardown, stops the animation view and stops call-state updates with
        // LISTEN_NONE. The final handler clear only runs if mHandler is still set, and
        // videoPlayerEnd has already set it to null.
        super.onDestroy();
        videoPlayerEnd();
        if (mLottieView != null) {
            mLottieView.cancelAnimation();
            mLottieView = null;
        }
        if (mPhoneStateListener != null) {
            ((TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE)).listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /*
    用于获取截图回调
    * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a granted screen-capture consent with data is handled. The data goes to
        // ShotScreenService, and a startShotScreen event starts the capture, whose result returns
        // as startShotFinishScreen.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEDIA_PROJECTION && resultCode == RESULT_OK) {
            if (data != null) {
                ShotScreenService.setResultData(data);
                EventBus.getDefault().post(new startShotScreen());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotFinishScreen msg) throws FileNotFoundException {
        // On success, the bitmap stored in the application object is shown as a screenshot, if it
        // exists. On failure a retry toast appears.
        if (msg.isState()) {
            GlobalScreenShot screenshot = new GlobalScreenShot(this);
            Bitmap mScreenBitmap = ((MyApplication) getApplication()).getmScreenCaptureBitmap();
            if (mScreenBitmap != null) {
                screenshot.takeScreenshot(mScreenBitmap, this, true, true);
            }

        } else {
            ToastUtils.showShort("截屏失败，请重试");
        }

    }

    @Override
    public void onSuccess(MusicList musicList) {
        musicId = musicList.getMusic_id();
        setLrcView();
        mRecordLrcView.setMusicList(musicList);
        LogUtils.wTag("event", musicList.getLrc());
        initDownLrcTask(musicList);
    }

    @Override
    public void onAllTaskEnd() {

    }

    @Subscribe
    public void onConnectVoice(ConnectVoiceEvent event) {
        // Sends a link-mic invite only while the socket is connected and the service exists. The
        // list position is kept for the InviteEvent posted when the result arrives, and the detail
        // dialog closes.
        if (mConnectionState) {
            if (wsChatService != null) {
                wsChatService.inviteConnectMic(roomId, event.getUserId());
                mInvitePosition = event.getPosition();
                if (mDetailConnectVoiceDialog != null) {
                    mDetailConnectVoiceDialog.dismiss();
                }
            }
        } else {
            LogUtils.wTag("WebSocket", "onDataAvailable roomid: 未连接");
        }
    }

    @Subscribe
    public void onAcceptVoice(AcceptEvent event) {
        // Accepts an applicant over the socket when connected. A null request sends nothing, and
        // the guest's tile is added later, when message 53 arrives.
        if (mConnectionState) {
            if (wsChatService != null) {
                ApplyConnectVoice.ApplyConnect applyConnect = event.getApplyConnect();
                if (applyConnect != null)
                    wsChatService.allowConnect(event.getApplyConnect().getUser_id(), roomId, applyConnect.getLink_mic_id());
            }
        } else {
            LogUtils.wTag("WebSocket", "onDataAvailable roomid: 未连接");
        }
    }

    @Override
    public void onFinishShot(boolean result) {

    }

    @Override
    public void onStartShot() {

    }

    @Subscribe
    public void callDownEvent(CallDownEvent event) {
        // Ends a guest's link mic over the socket when connected. The guest's tile and player are
        // removed later, when message 54 arrives.
        if (mConnectionState) {
            if (wsChatService != null) {
                ApplyConnectVoice.ApplyConnect applyConnect = event.getApplyConnect();
                if (applyConnect != null) {
                    wsChatService.finishConnect(applyConnect.getUser_id(), roomId, applyConnect.getLink_mic_id());
                }
            }
        } else {

            LogUtils.wTag("WebSocket", "onDataAvailable roomid: 未连接");
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
