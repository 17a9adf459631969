/*
 * Plays a live room for a viewer. The room bundle from the Intent is parsed, and TXLivePlayer
 * instances are set up for the anchor's stream, for the opposing anchor during a PK, and for each
 * link-mic guest tile. Socket messages reach a Handler as ChatBean objects keyed by msg.what and
 * drive PK, payment, link-mic, red-packet and sticker changes. The fields roomType, isPay and
 * isBeLive are shared by the Handler, the recharge callbacks, the VIP purchase and a five-second
 * cutoff timer; together they decide whether the main stream keeps playing. videoPlayerEnd tears
 * down the players, the socket and the Handler, and every exit path calls it.
 */
package com.dratelor.doushu.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.anim.TCSwipeAnimationController;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.dialog.ContantUsDialog;
import com.dratelor.doushu.dialog.DialogHelp;
import com.dratelor.doushu.entity.response.BuyVipResponse;
import com.dratelor.doushu.entity.response.LiveAppendInfo;
import com.dratelor.doushu.entity.response.RedPacketInfo;
import com.dratelor.doushu.entity.response.bean.EnterRoomBean;
import com.dratelor.doushu.entity.response.socket.Acing;
import com.dratelor.doushu.entity.response.socket.BeginPk;
import com.dratelor.doushu.entity.response.socket.BuildLinkMicMsg;
import com.dratelor.doushu.entity.response.socket.ChatMsg;
import com.dratelor.doushu.entity.response.socket.FinishLinkMicMsg;
import com.dratelor.doushu.entity.response.socket.InviteLinkMicMsg;
import com.dratelor.doushu.entity.response.socket.LivePay;
import com.dratelor.doushu.entity.response.socket.PkResult;
import com.dratelor.doushu.entity.response.socket.Pking;
import com.dratelor.doushu.entity.response.socket.RefreshRedPacketMsg;
import com.dratelor.doushu.entity.response.socket.ShowStickerInfo;
import com.dratelor.doushu.entity.response.socket.SwitchMode;
import com.dratelor.doushu.entity.response.socket.UpdatePkEnergy;
import com.dratelor.doushu.entity.response.socket.UpdateStickerPosition;
import com.dratelor.doushu.entity.response.socket.UpdateStickerText;
import com.dratelor.doushu.event.OpenRedPacketEvent;
import com.dratelor.doushu.event.startShotFinishScreen;
import com.dratelor.doushu.event.startShotScreen;
import com.dratelor.doushu.listener.DialogListener;
import com.dratelor.doushu.service.ShotScreenService;
import com.dratelor.doushu.ui.adapter.RedPacketAdapter;
import com.dratelor.doushu.ui.fragment.dialog.ApplyConnectVoiceDialog;
import com.dratelor.doushu.ui.fragment.dialog.EndConnectVoiceDialog;
import com.dratelor.doushu.ui.fragment.dialog.FeatureStickerShowDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.FellowInfoDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.GiftDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.LiveShoppingDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.PersonConnectVoiceDialog;
import com.dratelor.doushu.ui.fragment.dialog.PlaySetDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.RedPacketDialog;
import com.dratelor.doushu.ui.fragment.dialog.RoundProgressDialog;
import com.dratelor.doushu.ui.fragment.dialog.VipRechargeDialogFragment;
import com.dratelor.doushu.utils.AppManager;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GiftUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.GsonUtils;
import com.dratelor.doushu.utils.PropertyAnimationUtils;
import com.dratelor.doushu.utils.StringUtils;
import com.dratelor.doushu.utils.TLog;
import com.dratelor.doushu.view.MovableRelativeLayout;
import com.dratelor.doushu.view.MoveTXCloudVideoView;
import com.dratelor.doushu.websocket.ChatBean;
import com.dratelor.doushu.widget.LoadUrlImageView;
import com.dratelor.doushu.widget.circularPro.CircularProgressButton;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.star.baselibrary.dialog.MessageDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * Implements ITXLivePlayListener, so every player built by either initVideoPlayer overload reports
 * its events to onPlayEvent and onNetStatus here, including the PK and guest players.
 */
public class VideoPlayerActivity extends ShowLiveActivityBase implements ITXLivePlayListener {
    /**
     * One play type is shared by all players. Each initVideoPlayer call overwrites it from its own
     * URL, and later restarts of mLivePlayer (after payment or a switch to normal mode) reuse
     * whatever value was written last, which can come from a guest or PK URL.
     */
    private int mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
    private TXLivePlayer mLivePlayer = null;
    @BindView(R.id.iv_bgLoading)
    LoadUrlImageView ivBgLoading;
    @BindView(R.id.iv_live_gift)
    ImageView iv_live_gift;
    @BindView(R.id.l_connect_video)
    LinearLayoutCompat mLConnectVideo;
    /**
     * Plays the opposing anchor's pull URL in videoView02 during a PK. It is created once in
     * initView, started at the end of startPK and stopped by onLiveStopVideo02.
     */
    private TXLivePlayer mLivePlayer02 = null;
    /**
     * Set to true by the four-argument initVideoPlayer and by each restart of the main player. It
     * is cleared by onLiveEnd, by a failed charge in a timed room, and by onDownTimer when payment
     * did not arrive. Restart paths check it so startPlay is not called again while the stream is
     * already marked running.
     */
    private boolean isBeLive = false;

    private TCSwipeAnimationController mTCSwipeAnimationController;
    /**
     * Non-null only after this viewer has joined a link mic through initLiveTencentPlay. onDestroy
     * and the finish-link-mic branch check it before calling stopPublishRtmp.
     */
    TXLivePusher mLivePusher;
    private TXLivePlayConfig mPlayConfig;
    private List<BuildLinkMicMsg> mLinkMicMsgs = new ArrayList<>();
    /**
     * Kept parallel to the children of mLConnectVideo: connectMic and initLiveTencentPlay add to
     * both in the same order. The finish-link-mic branch depends on index i meaning the same tile
     * in both, because it removes from each at that index.
     */
    private List<MoveTXCloudVideoView> mMoveTXCloudVideoViews = new ArrayList<>();
    /**
     * Maps a guest tile's video view to the player that pulls into it, so a finish message can
     * stop exactly that player. Only the two-argument initVideoPlayer fills this map, so the
     * viewer's own pushed preview has no entry.
     */
    private Map<TXCloudVideoView, TXLivePlayer> mConnectMicPlayers = new HashMap<>();
    /**
     * There is one call-state listener for the main player and one for the PK player. Both are
     * registered in initListener and unregistered in onDestroy with LISTEN_NONE.
     */
    private TXPhoneStateListener mPhoneListener;
    private TXPhoneStateListener mPhoneListener2;
    /**
     * Set to true when the room switches to type "4" and to false for types "2" and "3". It
     * decides whether the recharge outcome dialogs reopen the VIP dialog or send payByLive again.
     */
    private boolean isVipCallback = false;
    /**
     * True while the recorder reports events or RoundProgressDialog reports it is generating, and
     * false again when the work completes. A tap on the record button is refused with a toast
     * while it is set.
     */
    private boolean mVideoGenerate = false;

    /**
     * Server room-type code taken from roomInfo and rewritten by each accepted switch-mode
     * message. Type "3" runs the once-a-minute heartbeatTask; types "2", "3" and "4" take part in
     * the recharge flows.
     */
    private String roomType = "0";
    /**
     * Text shown in the payment confirm dialogs that onRechargeCallback and onCancelRecharge open.
     * It comes from the bundle's "typeMsg" extra and is replaced by the switch-mode content.
     */
    private String roomMsg = "";
    /**
     * Read by onDownTimer when its five seconds run out: if no payment success has set it by then,
     * the main stream is stopped.
     */
    private boolean isPay = false;

    private boolean isRecording = false;// 是否在录制

    /**
     * Icon offset = progresswidth * energy - iconWidth / 2, so the icon's centre sits at the
     * energy fraction of the bar. For example, width 600, energy 0.25 and icon 40 give 150 - 20 =
     * 130.
     */
    private float currentPosition = 0.0f;// 进度图标当前的X位置
    /**
     * Measured once by the global-layout callback in fillUi. It is zero until then, so any offset
     * computed earlier puts the icon at -iconWidth / 2.
     */
    private int progresswidth = 0;//进度条宽度
    /**
     * Label prefixes set by startPK and put in front of the energy numbers and the banner texts.
     * Which prefix goes left depends on whether this room's anchor is the active PK side.
     */
    String side01 = "";
    String side02 = "";


    /**
     * 视频录制相关参数
     */
    private long startRecordTime = 0;
    /**
     * onRecordProgress overwrites this with the elapsed milliseconds. startRecord resets
     * startRecordTime to 0, so the five-second check in isMoreFiveSecond compares this value with
     * 5000.
     */
    private long endRecordTime = 0;

    /**
     * Word and content of the current feature sticker. They are set by showPasterDialog and by
     * message 64, and passed to FeatureStickerShowDialogFragment when the sticker label is tapped.
     */
    private String theme = "";
    private String themeContent = "";
    /**
     * Pending red-packet messages. The badge shows their count, and RedPacketDialog receives this
     * list in its arguments when it is first created. openRedPacketSuccess removes entries from
     * it.
     */
    private ArrayList<RefreshRedPacketMsg> mRedPacketInfoList = new ArrayList<>();
    private VipRechargeDialogFragment vipRechargeDialogFragment;
    private RedPacketDialog mRedPacketDialog;
    private FellowInfoDialogFragment infoDialogFragment;
    private LiveShoppingDialogFragment liveShoppingDialogFragment;//商品购买详情


    /**
     * Inflated lazily from viewStubSticker on the first sticker message. It is null until then, so
     * text and position updates that arrive earlier touch no view.
     */
    private View viewSticker;

    private ImageView ivSticker;
    private MovableRelativeLayout rlMovable;
    private ImageView ivCloseSticker;
    private EditText editStickerName;

    /**
     * Countdown sound started when the PK timer reaches "8" and restarted by its completion
     * listener so that it loops. It is released at "0", on error, or in videoPlayerEnd.
     */
    private MediaPlayer mMediaPlayer;

    private EnterRoomBean.Smoke_Data smokeData;


    /**
     * Runs before initData, which uses mHandler, both players and ivBgLoading, so those are
     * prepared here. The null checks mean a repeated call keeps the existing players.
     */
    @Override
    protected void initView() {
        super.initView();
        // Builds mHandler first, because later steps such as the title animation in fillUi post to
        // it.
        initHandler();
        if (mLivePlayer == null) {
            mLivePlayer = new TXLivePlayer(this);
        }
        if (mLivePlayer02 == null) {
            mLivePlayer02 = new TXLivePlayer(this);
        }
        // The loading cover stays visible until onPlayEvent sees the first video I-frame.
        ivBgLoading.setVisibility(View.VISIBLE);

        mTCSwipeAnimationController = new TCSwipeAnimationController(this);
        mTCSwipeAnimationController.setAnimationView(viewLiveContent);

        // The screenshot service needs media projection, which exists from Lollipop on. The field
        // check means the service is started at most once per activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (shotScreenService == null) {
                shotScreenService = new Intent(this, ShotScreenService.class);
                startService(shotScreenService);
            }
        }
        // A stored "youth_model" of "1" hides the gift button and "0" shows it. An empty value or
        // any other value leaves the layout default.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("youth_model"))){
            if (TextUtils.equals(SPUtils.getInstance().getString("youth_model"),"1")){
                iv_live_gift.setVisibility(View.INVISIBLE);
            }else if (TextUtils.equals(SPUtils.getInstance().getString("youth_model"),"0")){
                iv_live_gift.setVisibility(View.VISIBLE);

            }
        }
        // The contact dialog appears while "isShowCall" is 0. showCall writes 1 when the dialog is
        // dismissed, so it stops appearing after the first dismissal.
        if (SPUtils.getInstance().getInt("isShowCall",0) == 0){
            showCall();
        }
    }

    /**
     * Resets pay, PK-bar and connection state and then tears everything down. videoPlayerEnd sets
     * mHandler to null, so initHandler must run afterwards for later socket messages and posted
     * tasks to have a Handler again.
     */
    @Override
    protected void onLiveEnd() {
        super.onLiveEnd();
        isBeLive = false;
        isPay = false;
        currentPosition = 0.0f;
        progresswidth = 0;
        isFirstConnect = true;
        videoPlayerEnd();
        initHandler();
        // Clears the chat list in place and refreshes the adapter, so a room shown again starts
        // with no messages.
        mChatListAdapter.getData().clear();
        mChatListAdapter.notifyDataSetChanged();
    }

    /**
     * Reads everything from the "enterRoom" Parcelable. A missing bundle or bean shows a toast and
     * finishes before any player starts, so later code can assume roomInfo, anchorInfo and
     * userInfo are set.
     */
    @Override
    protected void initData() {
        super.initData();
        // Marks this session as a viewer. The gift dialog and the end-of-live dialog receive the
        // same literal.
        userType = "Consumer";
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            ToastUtils.showShort("房间信息错误，请重新获取！");
            finish();
            return;
        }
        EnterRoomBean enterRoomBean = bundle.getParcelable("enterRoom");
        if (enterRoomBean == null) {
            ToastUtils.showShort("房间信息错误，请重新获取！");
            finish();
            return;
        }
        // The history queue is filled from the room's cached messages below and drained later by
        // onCacheChatMsg.
        msgBeans = new ArrayList<>();
        LogUtils.wTag("连麦人数",new Gson().toJson(enterRoomBean.getRoom().getLink_mic_data()));
        List<EnterRoomBean.RoomBean.LinkMicData> link_mic_data = enterRoomBean.getRoom().getLink_mic_data();
        anchorInfo = enterRoomBean.getAnchor();
        roomInfo = enterRoomBean.getRoom();
        guardInfo = enterRoomBean.getActivity().getGuard();
        liveInfo = enterRoomBean.getActivity().getLive_slider();
        actInfo = enterRoomBean.getActivity().getLive_act();
        userInfo = enterRoomBean.getUser();
        smokeData = enterRoomBean.getRoom().getSmoke_data();

        // roomType and roomMsg start from room info and the bundle, and switch-mode messages
        // replace them later.
        roomType = roomInfo.getType();
        roomMsg = bundle.getString("typeMsg", "");
        from = bundle.getString("from", "");
        roomId = roomInfo.getRoom_id();
        title = roomInfo.getTitle();
        publishUrl = roomInfo.getPull();
        barrageFee = roomInfo.getBarrage();
        hornFee = roomInfo.getHorn();
        coin = userInfo.getAct_balance();

        anchorUid = anchorInfo.getUser_id();
        anchorName = anchorInfo.getNickname();
        guardId = "" + guardInfo.getGuard_uid();

        for (ChatMsg chatMsg : enterRoomBean.getMessage()) {
            ChatBean chatBean = new ChatBean();
            chatBean.setChatMsg(chatMsg);
            msgBeans.add(chatBean);
        }

        // Written to the static AppConfig fields, so any code that reads them sees this room's
        // chat server and port.
        AppConfig.chat_server = roomInfo.getChat_server();
        AppConfig.chat_server_port = roomInfo.getChat_server_port();

        // Starts the anchor stream in videoView right away, before the UI is filled. This overload
        // also sets isBeLive to true.
        initVideoPlayer(mLivePlayer, publishUrl, videoView, isPkstate);

        fillUi();

        // The theme web view is shown only when the live activity has a URL; otherwise it is
        // removed from layout with GONE.
        if (actInfo != null && !TextUtils.isEmpty(actInfo.getAct_url())) {
            initThemeActivities(mWeb, actInfo.getAct_url(), actInfo.getPosition());
        } else {
            mWeb.setVisibility(View.GONE);
        }

        if (liveInfo != null) {
            initNiuDanjiWebView(mWevViewNiuDanji, liveInfo.getSlider_url(), liveInfo.getPosition());
        }

        // Restores a PK that is already running only when is_pk is 1 and pk_time parses to more
        // than 5. For example, pk_time "3" skips the setup and the viewer sees the single stream
        // until a BeginPk message arrives.
        if (roomInfo.getIs_pk() == 1 && Integer.parseInt(roomInfo.getPk_time()) > 5) {
            activeInfo = roomInfo.getPk_data().getActive_info();
            targetInfo = roomInfo.getPk_data().getTarget_info();
            // The active side's guards are copied in order. The target side's guards are copied
            // reversed, so [a, b, c] becomes [c, b, a], mirroring the order on the right-hand
            // list. Message 23 repeats the same steps.
            if (guardListBeans_active != null) {
                guardListBeans_active.removeAll(guardListBeans_active);
            }
            guardListBeans_active.addAll(activeInfo.getGuard_list());

            if (targetInfo.getGuard_list().size() > 0) {
                List guardListBeans = new ArrayList<>();
                for (int i = targetInfo.getGuard_list().size() - 1; i >= 0; i--) {
                    guardListBeans.add(targetInfo.getGuard_list().get(i));
                }
                if (guardListBeans_target != null) {
                    guardListBeans_target.removeAll(guardListBeans_target);
                }
                guardListBeans_target.addAll(guardListBeans);
            }

            // Set before startPK so that startPK can place the energy bar from this value instead
            // of the 50% default.
            pkenergy = roomInfo.getPk_energy();
            //pk_id 服务器给的
            pk_id = roomInfo.getPk_data().getPk_id();
            pk_type = roomInfo.getPk_data().getPk_type();
            if (activeInfo != null && targetInfo != null) {
                startPK();
                // Shows the fog overlay and its countdown only in a ranked PK, and only when the
                // smoke data belongs to another user; the user who applied the smoke does not see
                // it.
                if (smokeData != null && !TextUtils.equals(smokeData.getUser_id(), getUserID()) && TextUtils.equals(pk_type, "pk_rank")) {
                    llFogShelter.setVisibility(View.VISIBLE);
                    onFogCountDown(StringUtils.getInsatance().toInt(smokeData.getTime()));
                }
            }
        }
        startLiveStream();

        // Replays link mics already active when the viewer joins, creating one guest tile per
        // entry. The avatar is passed as empty because the room data used here carries none.
        if (link_mic_data != null && link_mic_data.size() > 0) {
            for (int i = 0; i < link_mic_data.size(); i++) {
                EnterRoomBean.RoomBean.LinkMicData micData = link_mic_data.get(i);
                if (micData != null) {
                    connectMic(link_mic_data.get(i).getUser_pull(), "", micData.getLink_mic_id());
                }
            }
        }

        // The follow reminder request is sent only for anchors the viewer does not yet follow.
        getLiveAppendInfo();
        getTagData();
    }

    //填充信息
    private void fillUi() {
        //头像昵称
        GlideUtil.getInstance().loadRound(VideoPlayerActivity.this, anchorInfo.getAvatar(), ivLiveHead);
        // Fills the header from anchorInfo and guardInfo and schedules the title banner. The PK
        // bar cannot be placed until the layout pass measures it, so that step waits for the
        // layout listener below.
        GlideUtil.getInstance().loadRound(VideoPlayerActivity.this, guardInfo.getGuard_avatar(), ivShou);
        tvUserNick.setText(anchorInfo.getNickname());
        //金币数
        tvTatolGoldNum.setText(anchorInfo.getTotal_millet());
        // Shows the audience count with a people suffix.
        tvLiveNum.setText(roomInfo.getAudience() + "人");

        //是否关注
        if (anchorInfo.getIs_follow() == 0) {
            tvAttention.setVisibility(View.VISIBLE);
        } else {
            tvAttention.setVisibility(View.GONE);
        }
        ivBgLoading.setImageLoadUrl(anchorInfo.getAvatar());
        // The title banner animation starts two seconds after entry and runs through mHandler.
        if (!title.isEmpty()) {
            mHandler.postDelayed(() -> PropertyAnimationUtils.onLiveTitleAnimation(this, mHandler, rlLiveRoot, title), 2000);
        }

        //直播间PK信息
        idProgressbar01.getViewTreeObserver();
        // Listens for the first layout to read the bar's measured width and then removes itself,
        // so later layouts do not move the icon. If a PK was restored in initData, the icon is
        // placed from the known energy as soon as the width exists.
        idProgressbar01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                progresswidth = idProgressbar01.getMeasuredWidth();
                idProgressbar01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (isPkstate) {
                    if (pkenergy != null) {
                        currentPosition = progresswidth * pkenergy.getEnergy() - ivProgressicon.getWidth() / 2;
                        ivProgressicon.setTranslationX(currentPosition);
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A touch down closes the chat input and, when the socket exists, sends a light event.
        // Every touch event then goes to the swipe controller, whose return value decides whether
        // the touch is consumed.
        rlLiveRoot.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //关闭输入框
                changeEditStatus(false, null);
                if (wsChatService != null) {
                    wsChatService.sendLight(roomId, getUserID());
                }
            }
            return mTCSwipeAnimationController.processEvent(event);
        });
        // Each player gets its own listener, so incoming calls mute both the anchor stream and the
        // PK stream.
        mPhoneListener = new TXPhoneStateListener(mLivePlayer);
        mPhoneListener2 = new TXPhoneStateListener(mLivePlayer02);
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        tm.listen(mPhoneListener2, PhoneStateListener.LISTEN_CALL_STATE);
        // Recording callbacks are attached to mLivePlayer only, because recording and clipping
        // work from the main stream.
        initRecordListener();
    }

    /**
     * Builds a new player for a link-mic guest tile and records it in mConnectMicPlayers under the
     * tile's view. It uses the same cache and retry settings as the main player, but always
     * enables the nearest IP.
     */
    protected void initVideoPlayer(String playUrl, TXCloudVideoView videoView) {
        TXLivePlayer mLivePlayer = new TXLivePlayer(this);
        mConnectMicPlayers.put(videoView, mLivePlayer);
        videoView.showLog(false);
        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        mLivePlayer.setPlayerView(videoView);
        // The cache adapts between 1 and 5 seconds with at most 2 cached items. A failed
        // connection is retried 5 times, 3 seconds apart.
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setCacheTime(5);
        mPlayConfig.setMaxAutoAdjustCacheTime(5);
        mPlayConfig.setMinAutoAdjustCacheTime(1);
        mPlayConfig.setMaxCacheItems(2);
        mPlayConfig.setConnectRetryCount(5);
        mPlayConfig.setConnectRetryInterval(3);
        mPlayConfig.setEnableNearestIP(true);
        mPlayConfig.setMaxAutoAdjustCacheTime(5);
        mLivePlayer.setConfig(mPlayConfig);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.setRenderMode(0);
        mLivePlayer.setRenderRotation(0);
        mLivePlayer.enableHardwareDecode(true);
        if (!TextUtils.isEmpty(playUrl)) {
            Uri uri = Uri.parse(playUrl);
            String scheme = uri.getScheme();
            String path = uri.getPath();
            if (TextUtils.equals(scheme, "rtmp")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                if (path != null) {
                    path = path.substring(path.lastIndexOf(".") + 1);
                    if (TextUtils.equals(path, "flv")) {
                        mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
                    } else if (TextUtils.equals(path, "m3u8")) {
                        mPlayType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
                    }
                }
                TLog.error("scheme:" + scheme + ",path:" + path);
            }
        }
        mLivePlayer.startPlay(playUrl, mPlayType);
    }

    /**
     * Sets up a player the caller created (mLivePlayer or mLivePlayer02) and stores its config in
     * mPlayConfig. The nearest IP is enabled only when the room's service platform is the one
     * compared below. Once startPlay is called it marks isBeLive, whichever player was passed.
     */
    protected void initVideoPlayer(TXLivePlayer mLivePlayer, String playUrl, TXCloudVideoView videoView, boolean isPkPlayer) {
        videoView.setLogMargin(12, 12, 110, 60);
        videoView.showLog(false);
        mPlayConfig = new TXLivePlayConfig();
        mLivePlayer.setPlayerView(videoView);
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setCacheTime(5);
        mPlayConfig.setMaxAutoAdjustCacheTime(5);
        mPlayConfig.setMinAutoAdjustCacheTime(1);
        mPlayConfig.setMaxCacheItems(2);
        mPlayConfig.setConnectRetryCount(5);
        mPlayConfig.setConnectRetryInterval(3);
        if (roomInfo.getService_platform().equals("tencent")) {
            mPlayConfig.setEnableNearestIP(true);
        } else {
            mPlayConfig.setEnableNearestIP(false);
        }

        mPlayConfig.setMaxAutoAdjustCacheTime(5);

        mLivePlayer.setConfig(mPlayConfig);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.setRenderMode(0);
        mLivePlayer.setRenderRotation(0);
        mLivePlayer.enableHardwareDecode(true);
        if (!TextUtils.isEmpty(playUrl)) {
            Uri uri = Uri.parse(playUrl);
            String scheme = uri.getScheme();
            String path = uri.getPath();
            if (TextUtils.equals(scheme, "rtmp")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                if (path != null) {
                    path = path.substring(path.lastIndexOf(".") + 1);
                    if (TextUtils.equals(path, "flv")) {
                        mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
                    } else if (TextUtils.equals(path, "m3u8")) {
                        mPlayType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
                    }
                }
                TLog.error("scheme:" + scheme + ",path:" + path);
            }
        }
        mLivePlayer.startPlay(playUrl, mPlayType);
        isBeLive = true;
    }

    /**
     * 心跳时间请求
     */
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            if (wsChatService != null) {
                wsChatService.payByLive(roomId, roomType, getUserID());
            }
            if (mHandler != null) {
                mHandler.postDelayed(this, 60 * 1000);
            }
        }
    };


    /**
     * Only timed rooms (type "3") start the heartbeat. Other types rely on a single payByLive sent
     * from the payment flows.
     */
    @Override
    protected void onTimeFee() {
        super.onTimeFee();
        if (roomType.equals("3")) {
            if (mHandler != null) {
                mHandler.postDelayed(heartbeatTask, 0);
            }
        }
    }

    /**
     * Drains the cached history into the chat list one message per tick, so the history scrolls in
     * rather than appearing all at once. The runnable re-posts itself until msgBeans is empty.
     */
    @Override
    protected void onCacheChatMsg() {
        super.onCacheChatMsg();
        if (msgBeans != null && msgBeans.size() > 0) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // isHistoryMsg stays true while the queue is drained and is cleared once
                        // it is empty.
                        if (msgBeans.size() > 0) {
                            isHistoryMsg = true;
                            ChatBean chatBean = msgBeans.get(0);
                            ChatMsg chatMsg = chatBean.getChatMsg();
                            // An entry without a ChatMsg is added as it is. Otherwise a new
                            // ChatBean is built from the sender's id, avatar, level and VIP
                            // status; an unparsable level defaults to 1 and VIP status to 0.
                            if (chatMsg == null) {
                                mListChats.add(chatBean);
                                updateChatAdapter();
                            } else {
                                ChatBean msgBean = new ChatBean();
                                msgBean.setUserId(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getUser_id()));
                                msgBean.setChatMsg(chatMsg);
                                msgBean.setAvatar(chatMsg.getData().getUser_info().getAvatar());
                                msgBean.setLevel(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getLevel(), 1));
                                msgBean.setIsVip(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getVip_status(), 0));
                                // The formatted text comes from the socket helper, so the
                                // converted message is only shown while wsChatService exists. The
                                // entry is still removed from the queue below either way.
                                if (wsChatService != null) {
                                    msgBean.setSendChatMsg(wsChatService.getDealAfterByMessageAvatar(msgBean.getChatMsg().getData()));
                                    mListChats.add(msgBean);
                                    updateChatAdapter();
                                }
                            }
                            msgBeans.remove(0);
                            if (mHandler != null) {
                                // The next tick waits 30 + 70 * random milliseconds, which is 30
                                // to 100 ms. For example, random 0.5 gives 65 ms.
                                mHandler.postDelayed(this, (int) (30 + (100 - 30) * Math.random()));
                            }
                        } else {
                            isHistoryMsg = false;
                            if (mHandler != null) {
                                mHandler.removeCallbacks(this);
                            }
                        }
                    }
                }, 0);
            }
        }
    }

    /**
     * Routes the bottom-bar and recording controls. The close button tears down before finishing,
     * so the socket exit and the players stop while the activity still exists.
     */
    @OnClick({R.id.iv_live_close, R.id.text_live_chat, R.id.out_record, R.id.tv_attention,
            R.id.l_red_packet, R.id.iv_live_more, R.id.iv_live_gift,
            R.id.screen_shot, R.id.record_progress, R.id.lottie_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_live_close:
                videoPlayerEnd();
                finish();
                break;
            case R.id.text_live_chat:
                changeEditStatus(true, null);
                break;
            case R.id.tv_attention:
                getFollow(anchorInfo.getUser_id());
                break;
            case R.id.l_red_packet:
                // The red-packet list opens through the permissions dispatcher, which calls
                // showRedPacket once the permission check passes.
                VideoPlayerActivityPermissionsDispatcher.showRedPacketWithPermissionCheck(this);
                break;
            case R.id.iv_live_more:
                showSetDialog();
                break;
            case R.id.iv_live_gift:
                // The gift dialog instance is reused and toggled. Its arguments are rebuilt on
                // each open, so the coin balance and room ids are current. Choosing the red-packet
                // action inside it opens RedPacketActivity for this room.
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
                            if (TextUtils.equals(action, "gift.sendRedPacket")) {
                                gotoActivity(RedPacketActivity.class, "roomId", roomId);
                            }

                        }
                    });
                    mGiftDialogFragment.show(getSupportFragmentManager(), GiftDialogFragment.class.getSimpleName(), true);
                }
                break;
            case R.id.screen_shot://点击截屏

                // Hides the recording bar and asks for screen capture. The result returns in
                // onActivityResult under request code 18.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    record_layout.setVisibility(View.GONE);
                    llBottomMenu.setVisibility(View.VISIBLE);
                    requestCapturePermission();
                } else {
                    ToastUtils.showShort("您的手机不支持截屏");
                }
                break;
            case R.id.out_record:
                record_layout.setVisibility(View.GONE);
                llBottomMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.record_progress:
                // A new recording cannot start while the previous clip is still being generated.
                if (mVideoGenerate) {
                    ToastUtils.showShort("正在处理视频，请稍后再试");
                    return;
                }
                VideoPlayerActivityPermissionsDispatcher.startRecordByLiveWithPermissionCheck(this);
                break;
            case R.id.lottie_shop://购物详情
                showShoppingDetail();
                break;
        }
    }

    /**
     * 显示红包界面
     */
    void showRedPacket() {
        // Created once, with the red-packet list and room id captured in its arguments at that
        // moment; later calls only toggle it. roomType is passed as 0 here, not the current
        // roomType.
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

    /**
     * Delays in seconds parsed from follow_remind. firstTime is the next reminder delay and grows
     * by secondTime after each scheduling.
     */
    private long firstTime = 0;
    private long secondTime = 0;

    /**
     * Only anchors the viewer does not follow get reminders. Request errors are ignored, so
     * without a response no reminder is ever scheduled.
     */
    private void getLiveAppendInfo() {
        if (anchorInfo.getIs_follow() == 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("room_id", roomId);
            AppApiService.getInstance().getLiveAppendInfo(params, new NetObserver<LiveAppendInfo>(this, false) {
                @Override
                public void disposable(Disposable d) {
                }

                @Override
                public void onSuccess(LiveAppendInfo response) {
                    // follow_remind holds two comma-separated second counts. For "30,60" the first
                    // reminder comes after 30 s. With fewer than two values nothing is scheduled.
                    String[] followRemind = response.getData().getFollow_remind().split(",");
                    if (followRemind.length > 1) {
                        firstTime = StringUtils.getInsatance().toLong(followRemind[0]);
                        secondTime = StringUtils.getInsatance().toLong(followRemind[1]);
                        showFollowDialog();
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {

                }
            });
        }
    }

    /**
     * Schedules one reminder after firstTime seconds and then adds secondTime. For "30,60" the
     * first call waits 30 s and leaves firstTime at 90, and the call after "continue" waits 90 s
     * and leaves 150. Each delay counts from the moment of its own call. Nothing is scheduled when
     * mHandler is null.
     */
    private void showFollowDialog() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showFellowInfoDialogFragment();
                        }
                    });
                }
            }, firstTime * 1000);
            firstTime = firstTime + secondTime;
        }
    }

    /**
     * Tracks whether the activity is resumed. The follow dialog's show and dismiss receive it as
     * their third argument.
     */
    private boolean isResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * Returns without showing anything once the anchor is followed. Otherwise it creates the
     * dialog once with anchorInfo and toggles it; choosing "continue" in it schedules the next
     * reminder through showFollowDialog.
     */
    private void showFellowInfoDialogFragment() {
        Log.e("VideoPlayerActivity", "showFellowInfoDialogFragment: " + anchorInfo.getIs_follow());
        if (anchorInfo.getIs_follow() == 1) {
            return;
        }
        if (infoDialogFragment == null) {
            infoDialogFragment = new FellowInfoDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("anchorInfo", anchorInfo);
            infoDialogFragment.setArguments(bundle);
        }
        if (!infoDialogFragment.isAdded()) {
            infoDialogFragment.setListener(new DialogListener() {
                @Override
                public void onComplete(String action) {
                    if (action.equals("continue")) {
                        showFollowDialog();
                    }
                }
            });
            infoDialogFragment.show(getSupportFragmentManager(), "FellowInfoDialogFragment", isResume);
        } else {
            infoDialogFragment.dismiss(isResume);
        }
    }

    /**
     * 显示购物详情
     */
    private void showShoppingDetail() {
        // Created once and toggled. Its arguments are set again before each show, so the room and
        // anchor ids are current.
        if (liveShoppingDialogFragment == null) {
            liveShoppingDialogFragment = new LiveShoppingDialogFragment();
        }
        if (!liveShoppingDialogFragment.isAdded() && !liveShoppingDialogFragment.isVisible()) {
            Bundle bundle = new Bundle();
            bundle.putString("room_id", roomId);
            bundle.putString("anchorUid", anchorUid);
            liveShoppingDialogFragment.setArguments(bundle);
            liveShoppingDialogFragment.show(getSupportFragmentManager(), LiveShoppingDialogFragment.class.getSimpleName());
        } else {
            liveShoppingDialogFragment.dismiss();
        }
    }

    /**
     * Progress callbacks store the elapsed milliseconds in endRecordTime, which the five-second
     * check and the saved clip length use. Completion clears mVideoGenerate and passes the result
     * to showLoadDialog.
     */
    private void initRecordListener() {
        mLivePlayer.setVideoRecordListener(new TXRecordCommon.ITXVideoRecordListener() {
            @Override
            public void onRecordEvent(int event, Bundle param) {
                mVideoGenerate = true;
            }

            @Override
            public void onRecordProgress(long milliSecond) {
                LogUtils.wTag("进度==", milliSecond + "");
                endRecordTime = milliSecond;
            }

            @Override
            public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
                mVideoGenerate = false;
                TLog.error("==================>" + result.videoPath);
                showLoadDialog(result);
            }
        });
    }

    /**
     * Toggles recording. The first tap starts it. A second tap stops it only when more than five
     * seconds have been recorded; otherwise a toast is shown and recording continues.
     */
    void startRecordByLive() {
        if (isRecording) {
            if (isMoreFiveSecond()) {
                isRecording = false;
                stopRecord();
            } else {
                ToastUtils.showShort("录制时间不得低于5秒");
            }
        } else {
            isRecording = true;
            startRecord();
        }
    }

    /**
     * Launches the system screen-capture consent. onActivityResult matches its result by request
     * code 18.
     */
    public void requestCapturePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ToastUtils.showShort("您的手机不支持截屏");
            return;
        }
        //5.0 之后才允许使用屏幕截图
        MediaProjectionManager mediaProjectionManager =
                (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        startActivityForResult(
                mediaProjectionManager.createScreenCaptureIntent(),
                18);
    }


    @Override
    public void onNetStatus(Bundle status) {

    }

    /**
     * Only the first received I-frame is acted on: it hides the loading cover. Guest and PK
     * players report here too, so any of them can trigger it.
     */
    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        TLog.error("receive event: " + event + ", " + bundle.getString(TXLiveConstants.EVT_MSG));
        if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            if (ivBgLoading != null) {
                ivBgLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Toggles the VIP recharge dialog and passes it an empty argument bundle.
     */
    protected void showVipDialog() {
        if (vipRechargeDialogFragment == null) {
            vipRechargeDialogFragment = new VipRechargeDialogFragment();
        }
        if (vipRechargeDialogFragment.isAdded()) {
            vipRechargeDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            vipRechargeDialogFragment.setArguments(bundle);
            vipRechargeDialogFragment.show(getSupportFragmentManager(), "VipRechargeDialogFragment",true);
        }
    }

    /**
     * Creates the Handler that socket messages are posted to, keyed by msg.what, with a ChatBean
     * in msg.obj for every branch that reads one. Any code not handled here goes to the superclass
     * through onHandle. onLiveEnd calls this again because videoPlayerEnd sets mHandler to null.
     */
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 11 dismisses any open payment dialog, tears the room down and shows the
                // end-of-live dialog.
                if (msg.what == 11) {
                    if (msgDialog != null && msgDialog.isShowing()) {
                        msgDialog.dismiss();
                    }
                    videoPlayerEnd();
                    showLiveEndDialog(roomId, "Consumer");
                } else if (msg.what == 7) { //用户被踢
                    // Hands the kick message to onKick, which acts only when the kicked user is
                    // this viewer.
                    onKick((ChatBean) msg.obj);
                } else if (msg.what == 12) { //系统关闭
                    // The room is shut down by the system: playback stops first, then a
                    // non-cancelable dialog shows the server text, and confirming it opens the
                    // end-of-live dialog.
                    videoPlayerEnd();
                    DialogHelp.getMessageDialog(VideoPlayerActivity.this, ((ChatBean) msg.obj).getSuperClose().getData().getMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLiveEndDialog(roomId, "Consumer");
                        }
                    }).setCancelable(false).show();
                } else if (msg.what == 19) { //用户被踢
                    // After teardown, a message containing the fixed phrase checked here finishes
                    // at once; any other message is shown in a dialog that finishes when clicked.
                    String kick_room_msg = ((ChatBean) msg.obj).getKickRoom().getData().getMsg();
                    videoPlayerEnd();
                    if (!kick_room_msg.isEmpty() && kick_room_msg.contains("已被封禁")) {
                        finish();
                    } else {
                        ShowCommonDialog(VideoPlayerActivity.this, kick_room_msg, v -> finish());
                    }

                } else if (msg.what == 20) { // 切换直播间
                    // Room mode changes are handled by onDealWithRoom.
                    SwitchMode switchMode = ((ChatBean) msg.obj).getSwitchMode();
                    onDealWithRoom(switchMode);
                } else if (msg.what == 21) { //付费结果
                    // Payment results compare the code as a string. "0" marks paid and restarts
                    // the main stream if it is not live. "1005" opens the recharge dialog, and in
                    // a timed room it also stops the heartbeat and playback. "1008" offers to
                    // retry payByLive or leave. Any other code shows the server message as a
                    // toast.
                    LivePay livePay = ((ChatBean) msg.obj).getLivePay();
                    boolean payCode = TextUtils.equals("0", livePay.getCode() + "");
                    know:
                    if (payCode) { //支付成功
                        isPay = true;
                        if (!isBeLive) {
                            mLivePlayer.startPlay(publishUrl, mPlayType);
                            ivBgLoading.setVisibility(View.GONE);
                            isBeLive = true;
                        }
                    } else {
                        isPay = false;
                        if (TextUtils.equals("1005", livePay.getCode() + "")) { //余额不足
                            showRechargeDialog("1");
                            // In a timed room a failed charge stops the per-minute heartbeat as
                            // well as the stream, so no further charges are sent until a recharge
                            // callback restarts it.
                            if (roomType.equals("3")) {
                                if (mHandler != null) {
                                    mHandler.removeCallbacks(heartbeatTask);
                                }
                                onLiveStop();
                                isBeLive = false;
                            }
                            break know;
                        } else if (TextUtils.equals("1008", livePay.getCode() + "")) {
                            DialogHelp.getConfirmDialog(VideoPlayerActivity.this, livePay.getMsg(), (dialog, which) -> {
                                if (wsChatService != null) {
                                    wsChatService.payByLive(roomId, roomType, getUserID());
                                }
                            }, (dialog, which) -> {
                                videoPlayerEnd();
                                finish();
                            }).setCancelable(false).show();
                        } else {
                            ToastUtils.showShort(livePay.getMsg());
                        }
                    }
                } else if (msg.what == 23) {
                    // A new PK prepares the guard lists the same way initData does, with the
                    // target side reversed, and then sets the PK flag and runs startPK.
                    BeginPk beginPk = ((ChatBean) msg.obj).getBeginPk();
                    pk_id = beginPk.getData().getPk_id();
                    pk_type = beginPk.getData().getPk_type();

                    activeInfo = beginPk.getData().getActive_info();
                    targetInfo = beginPk.getData().getTarget_info();
                    if (guardListBeans_active != null) {
                        guardListBeans_active.removeAll(guardListBeans_active);
                    }
                    guardListBeans_active.addAll(activeInfo.getGuard_list());

                    if (targetInfo.getGuard_list().size() > 0) {
                        List guardListBeans = new ArrayList<>();
                        for (int i = targetInfo.getGuard_list().size() - 1; i >= 0; i--) {
                            guardListBeans.add(targetInfo.getGuard_list().get(i));
                        }
                        if (guardListBeans_target != null) {
                            guardListBeans_target.removeAll(guardListBeans_target);
                        }
                        guardListBeans_target.addAll(guardListBeans);
                    }

                    isPkstate = true;
                    startPK();
                } else if (msg.what == 24) {
                    // Messages 24 to 27 are ignored while pk_id is empty, which is the case before
                    // a PK and after endPK.
                    if (TextUtils.isEmpty(pk_id)) {
                        return;
                    } else {
                        Pking pking = ((ChatBean) msg.obj).getPking();
                        // The remaining seconds are formatted by StringUtils.getTime. The time
                        // panel is shown only once the target guard list is visible, which happens
                        // after the VS animation ends.
                        String pkingTime = StringUtils.getTime(Integer.parseInt(pking.getData().getTime()));
                        tvTimetext.setText("" + pkingTime);
                        ivTimeicon.setVisibility(View.VISIBLE);
                        if (hlRoomUserTargetList.getVisibility() == View.VISIBLE) {
                            llTimepanel.setVisibility(View.VISIBLE);
                        }
                        // The countdown sound starts at 8 seconds left and stops at 0. At 10
                        // seconds the countdown image and its thread start.
                        if ("8".equals(pking.getData().getTime())) {
                            mMediaPlayer = MediaPlayer.create(VideoPlayerActivity.this, R.raw.doudou);
                            mMediaPlayer.start();
                            mMediaPlayer.setOnCompletionListener(mp -> {
                                TLog.log("MediaPlayer onCompletion:");
                                mMediaPlayer.start();
                            });
                            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                                TLog.log("MediaPlayer setOnErrorListener:");
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.reset();
                                    mMediaPlayer.release();
                                    mMediaPlayer = null;
                                }
                                return false;
                            });
                        }
                        if ("0".equals(pking.getData().getTime())) {
                            if (mMediaPlayer != null) {
                                mMediaPlayer.stop();
                                mMediaPlayer.release();
                                mMediaPlayer = null;
                            }
                        }
                        if ("10".equals(pking.getData().getTime())) {
                            mCountDownIv.setVisibility(View.VISIBLE);
                            createCountdownThread();
                        }
                    }
                } else if (msg.what == 25) {
                    if (TextUtils.isEmpty(pk_id)) {
                        return;
                    } else {
                        PkResult pkResult = ((ChatBean) msg.obj).getPkResult();
                        // Each value of win_status sets a pair of result images; any other value
                        // leaves both images as they were.
                        if (pkResult.getData().getWin_status().equals("0")) {//平局
                            ivVideo01Result.setImageResource(R.drawable.awb);
                            ivVideo02Result.setImageResource(R.drawable.awb);
                            ivVideo01Result.setVisibility(View.VISIBLE);
                            ivVideo02Result.setVisibility(View.VISIBLE);
                        } else if (pkResult.getData().getWin_status().equals("1")) {//左边赢
                            ivVideo01Result.setImageResource(R.drawable.b26);
                            ivVideo02Result.setImageResource(R.drawable.toumingtup);
                            ivVideo01Result.setVisibility(View.VISIBLE);
                            ivVideo02Result.setVisibility(View.VISIBLE);
                        } else if (pkResult.getData().getWin_status().equals("-1")) {//右边赢
                            ivVideo01Result.setImageResource(R.drawable.toumingtup);
                            ivVideo02Result.setImageResource(R.drawable.b26);
                            ivVideo02Result.setVisibility(View.VISIBLE);
                            ivVideo01Result.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (msg.what == 26) {
                    if (TextUtils.isEmpty(pk_id)) {
                        return;
                    } else {
                        Acing acing = ((ChatBean) msg.obj).getAcing();
                        // The phase text and the formatted time are shown in a different colour,
                        // and the clock icon is hidden. endPK sets the colour back to white.
                        tvTimetext.setText("" + acing.getData().getText() + StringUtils.getTime(Integer.parseInt(acing.getData().getTime())));
                        tvTimetext.setTextColor( getResources().getColor(R.color.textColor7));
                        llTimepanel.setVisibility(View.VISIBLE);
                        ivTimeicon.setVisibility(View.GONE);
                        tvTimetext.setVisibility(View.VISIBLE);
                    }
                } else if (msg.what == 27) {
                    // Ends the PK only if one is known.
                    if (TextUtils.isEmpty(pk_id)) {
                        return;
                    } else {
                        endPK();
                    }
                } else if (msg.what == 28) {
                    // Updates both energy labels and the bar. For energy 0.6 the progress is 60,
                    // and with a 600 px bar and a 40 px icon the icon moves to 360 - 20 = 340.
                    UpdatePkEnergy updatePkEnergy = ((ChatBean) msg.obj).getUpdatePkEnergy();
                    pkenergy = updatePkEnergy.getData();
                    tvPkProgressLeftside.setText(side01 + pkenergy.getActive_energy());
                    tvPkProgressRightside.setText(side02 + pkenergy.getTarget_energy());
                    idProgressbar01.setProgress((int) (pkenergy.getEnergy() * 100));
                    currentPosition = progresswidth * pkenergy.getEnergy() - ivProgressicon.getWidth() / 2;
                    ivProgressicon.setTranslationX(currentPosition);
                } else if (msg.what == 50) {//邀请连麦
                    // The invite dialog cannot be cancelled. Confirming sends allowConnect and
                    // refusing sends denyConnect, both with the invite's link-mic id; nothing is
                    // sent while the socket is null.
                    InviteLinkMicMsg invite_link_msg = ((ChatBean) msg.obj).getLinkMicMsg();
                    if (invite_link_msg == null) {
                        return;
                    }
                    InviteLinkMicMsg.InviteLinkMic inviteLinkMic = invite_link_msg.getData();
                    if (inviteLinkMic == null) {
                        return;
                    }
                    LogUtils.wTag("邀请成功", inviteLinkMic.getContent());
                    new MessageDialog.Builder(VideoPlayerActivity.this)
                            .setCancel("拒绝")
                            .setCancelColor(0xFF00D4C7)
                            .setCancelable(false)
                            .setConfirm("上麦")
                            .setConfirmColor(0xFF00D4C7)
                            .setMessageSize(16)
                            .setMessageColor("#4A4F4F")
                            .setMessage(inviteLinkMic.getContent())
                            .setTitle("")
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    if (wsChatService != null) {
                                        wsChatService.allowConnect(anchorUid, roomId, inviteLinkMic.getLink_mic_data().getLink_mic_id());
                                    }
                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                    if (wsChatService != null) {
                                        wsChatService.denyConnect(anchorUid, roomId, inviteLinkMic.getLink_mic_data().getLink_mic_id());
                                    }
                                }
                            })
                            .show();
                } else if (msg.what == 51) {//拒绝连麦
                    // The server's refusal text is shown as a toast.
                    ToastUtils.showShort(((ChatBean) msg.obj).getDenyConnectMsg().getData().getContent());
                } else if (msg.what == 52) {//申请连麦
                    // This viewer's request is pending, so the settings dialog offers the apply
                    // flow and not the hang-up flow.
                    mConnectVoiceStatus = 1;
                } else if (msg.what == 53) {//连麦开始
                    BuildLinkMicMsg buildLinkMicMsg = ((ChatBean) msg.obj).getBuildLinkMicMsg();
                    BuildLinkMicMsg.BuildLinkMic.LinkMicData data = buildLinkMicMsg.getData().getLink_mic_data();
                    // If the new link mic belongs to this viewer, the viewer starts pushing its
                    // camera to user_push and keeps the link-mic id for hanging up later. Any
                    // other user gets a guest tile that pulls user_pull.
                    mLinkMicMsgs.add(buildLinkMicMsg);
                    //如果当前用户是该连麦的用户
                    if (TextUtils.equals(data.getUser_id(), MyApplication.getInstance().getUserId_2())) {
                        initLiveTencentPlay(data.getUser_push(), data.getLink_mic_id());
                        mConnectVoiceStatus = 2;
                        mSelfConnectMicId = data.getLink_mic_id();
                    } else {
                        connectMic(data.getUser_pull(), data.getAvatar(), data.getLink_mic_id());
                    }
                } else if (msg.what == 54) {
                    FinishLinkMicMsg finishLinkMicMsg = ((ChatBean) msg.obj).getFinishLinkMicMsg();
                    FinishLinkMicMsg.FinishLinkMic finishLinkMic = finishLinkMicMsg.getData();
                    try {
                        // Looks for the tile whose tag is the finished link-mic id. It stops that
                        // tile's player, destroys its view and removes it from the list and the
                        // layout at the same index, then returns after the first match. When the
                        // tile was this viewer's own, the pusher is stopped as well and the end
                        // dialog is shown. Exceptions are only printed.
                        for (int i = 0; i < mLConnectVideo.getChildCount(); i++) {
                            MoveTXCloudVideoView tcCloudVideoView = mMoveTXCloudVideoViews.get(i);
                            String linkMicId = (String) tcCloudVideoView.getTag();
                            if (TextUtils.equals(linkMicId, finishLinkMicMsg.getData().getLink_mic_data().getLink_mic_id())) {
                                TXCloudVideoView txCloudVideoView = tcCloudVideoView.getVideoView();
                                TXLivePlayer micPlayer = mConnectMicPlayers.remove(txCloudVideoView);
                                if (micPlayer != null) {
                                    micPlayer.stopPlay(true);
                                }
                                txCloudVideoView.onDestroy();
                                mMoveTXCloudVideoViews.remove(i);
                                mLConnectVideo.removeViewAt(i);
                                if (TextUtils.equals(linkMicId, mSelfTag)) {
                                    if (mLivePusher != null) {
                                        stopPublishRtmp();
                                    }
                                    mConnectVoiceStatus = 0;
                                    EndConnectVoiceDialog endCallDialog = new EndConnectVoiceDialog();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("FinishLinkMicMsg", finishLinkMic);
                                    endCallDialog.setArguments(bundle);
                                    if (!endCallDialog.isAdded() && !endCallDialog.isShowing()) {
                                        endCallDialog.show(getSupportFragmentManager(), EndConnectVoiceDialog.class.getSimpleName(), true);
                                    } else {
                                        endCallDialog.dismiss();
                                    }
                                }
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 56) {
                    RefreshRedPacketMsg redPacketMsg = ((ChatBean) msg.obj).getRedPacketMsg();
                    if (redPacketMsg != null) {
                        // A share-type packet that is already in the list only gets its share
                        // amount updated, using RedPacketInfo equality. Any other packet is
                        // appended, and then the badge count is refreshed.
                        RedPacketInfo redPacketInfo = redPacketMsg.getData().getRedPacket_info();
                        //如果是分享红包且已存在则只更新金额
                        boolean isJudge = false;//是否已经包含到里面
                        if (TextUtils.equals(redPacketInfo.getType(), "share") && mRedPacketInfoList.size() > 0) {
                            for (int i = 0; i < mRedPacketInfoList.size(); i++) {
                                RedPacketInfo mRedPacketInfo = mRedPacketInfoList.get(i).getData().getRedPacket_info();
                                if (mRedPacketInfo.equals(redPacketInfo)) {
                                    mRedPacketInfo.setShare_result_amount(redPacketInfo.getShare_result_amount());
                                    isJudge = true;
                                    break;
                                }
                            }
                        }
                        if (!isJudge) {
                            mRedPacketInfoList.add(redPacketMsg);
                        }
                        if (mLRedPacket.getVisibility() == View.GONE) {
                            mLRedPacket.setVisibility(View.VISIBLE);
                        }
                        mTvRedPacket.setText("" + mRedPacketInfoList.size());
                        // When the server asks for a pop-up, the list opens unless its dialog is
                        // already showing.
                        if (redPacketMsg.getData().getIs_pop() == 1) {
                            if (null != mRedPacketDialog) {
                                if (!mRedPacketDialog.isShowing()) {
                                    VideoPlayerActivityPermissionsDispatcher.showRedPacketWithPermissionCheck(VideoPlayerActivity.this);
                                }
                            } else {
                                VideoPlayerActivityPermissionsDispatcher.showRedPacketWithPermissionCheck(VideoPlayerActivity.this);
                            }
                        }
                    }
                } else if (msg.what == 63) {
                    // Showing a sticker is delegated to showPasterDialog.
                    ShowStickerInfo stickerInfo = ((ChatBean) msg.obj).getShowStickerInfo();
                    showPasterDialog(stickerInfo);
                } else if (msg.what == 64) {
                    // Updates the label text only if the sticker view exists, but always stores
                    // the new word and content for the theme dialog.
                    UpdateStickerText updateStickerText = ((ChatBean) msg.obj).getUpdateStickerText();
                    if (editStickerName != null) {
                        editStickerName.setText(updateStickerText.getData().getWord());
                    }
                    theme = updateStickerText.getData().getWord();
                    themeContent = updateStickerText.getData().getContent();
                } else if (msg.what == 65) {
                    //修改贴纸位置
                    UpdateStickerPosition position = ((ChatBean) msg.obj).getUpdateStickerPosition();
                    // Reformats each fraction to two decimals before it is parsed back to a float.
                    // leftMargin = (screenWidth - stickerWidth) * x. topMargin = (appHeight -
                    // stickerHeight - 160dp) * y + 95dp, so the sticker stays between the top and
                    // bottom bars. For example, a 1080 px screen, a 300 px sticker and x 0.5 give
                    // 390.
                    if (viewSticker != null) {
                        RelativeLayout.LayoutParams stickerParams = (RelativeLayout.LayoutParams) viewSticker.getLayoutParams();
                        DecimalFormat decimalFormat = new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                        stickerParams.leftMargin = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(position.getData().getWidth())) * StringUtils.getInsatance().toFloat(decimalFormat.format(position.getData().getPosition_x()), 0f));
                        stickerParams.topMargin = (int) ((ScreenUtils.getAppScreenHeight() - SizeUtils.dp2px(position.getData().getHeight()) - SizeUtils.dp2px(160)) * StringUtils.getInsatance().toFloat(decimalFormat.format(position.getData().getPosition_y()), 0f) + SizeUtils.dp2px(95));
                        viewSticker.setLayoutParams(stickerParams);
                    }
                } else {
                    // Any other code is handled by the superclass.
                    onHandle(msg);
                }
            }
        };
    }

    /**
     * 显示贴纸
     *
     * @param stickerInfo
     */
    private void showPasterDialog(ShowStickerInfo stickerInfo) {
        // The view references are looked up again on every call. The close button, drag and text
        // editing are disabled because a viewer only displays the anchor's sticker. A message
        // without image data hides the sticker.
        if (viewSticker == null) {
            viewSticker = viewStubSticker.inflate();
        }
        ivSticker = viewSticker.findViewById(R.id.iv_sticker);
        rlMovable = viewSticker.findViewById(R.id.rl_movable);
        ivCloseSticker = viewSticker.findViewById(R.id.iv_closeSticker);
        editStickerName = viewSticker.findViewById(R.id.edit_stickerName);

        ivCloseSticker.setVisibility(View.GONE);
        rlMovable.setEnabled(false);
        editStickerName.setFocusable(false);
        if (stickerInfo.getData() == null || TextUtils.isEmpty(stickerInfo.getData().getImage())) {
            viewSticker.setVisibility(View.GONE);
            return;
        }
        final RelativeLayout.LayoutParams stickerParams = (RelativeLayout.LayoutParams) viewSticker.getLayoutParams();
        final RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) ivSticker.getLayoutParams();
        final RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) editStickerName.getLayoutParams();

        stickerParams.width = SizeUtils.dp2px(stickerInfo.getData().getWidth());
        stickerParams.height = SizeUtils.dp2px(stickerInfo.getData().getHeight());
        stickerParams.leftMargin = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(stickerInfo.getData().getWidth())) * StringUtils.getInsatance().toFloat(stickerInfo.getData().getPosition_x(), 0f));
        // Uses the same layout as the position update. If position_y does not parse, the parsed x
        // fraction is used as the fallback for y.
        stickerParams.topMargin = (int) ((ScreenUtils.getAppScreenHeight() - SizeUtils.dp2px(stickerInfo.getData().getHeight()) - SizeUtils.dp2px(160)) * StringUtils.getInsatance().toFloat(stickerInfo.getData().getPosition_y(), StringUtils.getInsatance().toFloat(stickerInfo.getData().getPosition_x(), 0f))) + SizeUtils.dp2px(95);

        ivParams.width = SizeUtils.dp2px(stickerInfo.getData().getWidth());
        ivParams.height = SizeUtils.dp2px(stickerInfo.getData().getHeight());
        // "feature" loads the image and, when a word template position exists, a tappable label
        // that opens the theme dialog. "text" always lays out a label from the template.
        // "exclusive" and "image" show only the image. Any other type applies the size and shows
        // the sticker without loading an image.
        switch (stickerInfo.getData().getTypeX()) {
            case "feature"://特色直播间（豆宝）
                GlideUtil.getInstance().loadUrlNoDefaultImg(this, stickerInfo.getData().getImage(), ivSticker);
                if (stickerInfo.getData().getWord_tpl() != null && !TextUtils.isEmpty(stickerInfo.getData().getWord_tpl().getPosition())) {
                    // The template position is "x,y" in dp. For "10,20" the label sits 10dp from
                    // the left and 20dp from the top of the sticker.
                    String[] split = stickerInfo.getData().getWord_tpl().getPosition().split(",");
                    nameParams.width = SizeUtils.dp2px(StringUtils.getInsatance().toInt(stickerInfo.getData().getWord_tpl().getWidth()));
                    nameParams.height = SizeUtils.dp2px(StringUtils.getInsatance().toInt(stickerInfo.getData().getWord_tpl().getHeight()));
                    nameParams.leftMargin = SizeUtils.dp2px(StringUtils.getInsatance().toInt(split[0]));
                    nameParams.topMargin = SizeUtils.dp2px(StringUtils.getInsatance().toInt(split[1]));
                    editStickerName.setText(stickerInfo.getData().getWord());
                    editStickerName.setTextColor(Color.parseColor(stickerInfo.getData().getWord_tpl().getColor()));
                    editStickerName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, StringUtils.getInsatance().toInt(stickerInfo.getData().getWord_tpl().getSize()));
                    editStickerName.setLayoutParams(nameParams);
                    editStickerName.setVisibility(View.VISIBLE);
                    theme = stickerInfo.getData().getWord();
                    themeContent = stickerInfo.getData().getContent();
                    editStickerName.setOnClickListener(view -> {
                        FeatureStickerShowDialogFragment featureStickerDialog = new FeatureStickerShowDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("theme", theme);
                        bundle.putString("content", themeContent);
                        featureStickerDialog.setArguments(bundle);
                        featureStickerDialog.show(getSupportFragmentManager(), FeatureStickerShowDialogFragment.class.getSimpleName());
                    });
                } else {
                    editStickerName.setOnClickListener(null);
                    editStickerName.setVisibility(View.GONE);
                }
                break;
            case "text":
                String[] split = stickerInfo.getData().getWord_tpl().getPosition().split(",");
                nameParams.width = SizeUtils.dp2px(StringUtils.getInsatance().toInt(stickerInfo.getData().getWord_tpl().getWidth()));
                nameParams.height = SizeUtils.dp2px(StringUtils.getInsatance().toInt(stickerInfo.getData().getWord_tpl().getHeight()));
                nameParams.leftMargin = SizeUtils.dp2px(StringUtils.getInsatance().toInt(split[0]));
                nameParams.topMargin = SizeUtils.dp2px(StringUtils.getInsatance().toInt(split[1]));
                editStickerName.setText(stickerInfo.getData().getWord());
                editStickerName.setTextColor(Color.parseColor(stickerInfo.getData().getWord_tpl().getColor()));
                editStickerName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, StringUtils.getInsatance().toInt(stickerInfo.getData().getWord_tpl().getSize()));
                GlideUtil.getInstance().loadUrlNoDefaultImg(this, stickerInfo.getData().getImage(), ivSticker);
                editStickerName.setLayoutParams(nameParams);
                editStickerName.setVisibility(View.VISIBLE);
                editStickerName.setOnClickListener(null);
                //此种情况只需要展示出来，且文字是在图片上
                break;
            case "exclusive":
            case "image":
                GlideUtil.getInstance().loadUrlNoDefaultImg(this, stickerInfo.getData().getImage(), ivSticker);
                editStickerName.setVisibility(View.GONE);
                editStickerName.setOnClickListener(null);
                //此种情况只需要展示一张贴纸图片
                break;
            default:
                break;
        }
        ivSticker.setLayoutParams(ivParams);
        viewSticker.setLayoutParams(stickerParams);
        viewSticker.setVisibility(View.VISIBLE);
    }

    private AlertDialog msgDialog;

    /**
     * Stops music, camera preview and screen capture, and removes both listeners before stopping
     * the pusher, so nothing calls back into this activity after the push ends.
     */
    private void stopPublishRtmp() {
        mLivePusher.stopBGM();
        mLivePusher.stopCameraPreview(true);
        mLivePusher.stopScreenCapture();
        mLivePusher.setPushListener(null);
        mLivePusher.setVideoProcessListener(null);
        mLivePusher.stopPusher();
    }

    /**
     * Adds an 80 by 87 dp guest tile tagged with its link-mic id so it can be found later. The
     * tile must be added to mLConnectVideo before getLayoutParams, because the LinearLayoutCompat
     * params are only assigned when the view is added.
     */
    private void connectMic(String url, String avatar, String tag) {
        MoveTXCloudVideoView moveTXCloudVideoView = new MoveTXCloudVideoView(this);
        moveTXCloudVideoView.setTag(tag);
        moveTXCloudVideoView.setBottomMargin(SizeUtils.dp2px(72));
        moveTXCloudVideoView.setIvCollectSelfVisibility(View.GONE);
        GlideUtil.getInstance().loadRound(mthis, avatar, moveTXCloudVideoView.getIvUserHeader());
        mLConnectVideo.addView(moveTXCloudVideoView);
        mMoveTXCloudVideoViews.add(moveTXCloudVideoView);
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) moveTXCloudVideoView.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(87);
        layoutParams.width = SizeUtils.dp2px(80);
        layoutParams.topMargin = SizeUtils.dp2px(15);
        layoutParams.rightMargin = SizeUtils.dp2px(12);
        moveTXCloudVideoView.setLayoutParams(layoutParams);
        // The two-argument overload creates the tile's own player and records it under the tile's
        // view.
        initVideoPlayer(url, moveTXCloudVideoView.getVideoView());
    }

    /**
     * The link-mic id of this viewer's own tile. The finish handler and onLiveStopConnectMic use
     * it to find the pushed preview.
     */
    private String mSelfTag;

    /**
     * Joins the link mic as a publisher. It records the tag and the start time, adds a self tile
     * like connectMic but with the self marker visible, previews the front camera in it and starts
     * pushing to url.
     */
    void initLiveTencentPlay(String url, String tag) {
        this.mSelfTag = tag;
        mConnectTime = System.currentTimeMillis();
        mLivePusher = new TXLivePusher(this);
        TXLivePushConfig mLivePushConfig = new TXLivePushConfig();
        MoveTXCloudVideoView moveTXCloudVideoView = new MoveTXCloudVideoView(this);
        moveTXCloudVideoView.setTag(tag);
        moveTXCloudVideoView.setIvCollectSelfVisibility(View.VISIBLE);
        GlideUtil.getInstance().loadRoundDefaultBorder(mthis, MyApplication.getInstance().getAvatar(), moveTXCloudVideoView.getIvUserHeader());
        moveTXCloudVideoView.setBottomMargin(SizeUtils.dp2px(72));
        mLConnectVideo.addView(moveTXCloudVideoView);
        mMoveTXCloudVideoViews.add(moveTXCloudVideoView);
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) moveTXCloudVideoView.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(87);
        layoutParams.width = SizeUtils.dp2px(80);
        layoutParams.topMargin = SizeUtils.dp2px(15);
        layoutParams.rightMargin = SizeUtils.dp2px(12);
        moveTXCloudVideoView.setLayoutParams(layoutParams);
        mLivePushConfig.enableNearestIP(true);// 设置SDK是否选择离当前位置最近的推流加速节点
        mLivePushConfig.enableHighResolutionCaptureMode(true);
        mLivePushConfig.enableAEC(false);
        mLivePushConfig.enablePureAudioPush(false);//音频流推流
        mLivePushConfig.enableScreenCaptureAutoRotate(false);
        mLivePushConfig.enableVideoHardEncoderMainProfile(true);
        // Pushes stereo audio at 48000 Hz and mirrored video at 20 fps, with automatic bitrate off
        // and a 800 bitrate ceiling. A failed connection is retried 4 times, 10 seconds apart.
        mLivePushConfig.setAudioChannels(2);//控制推流时的音频采样声道数
        mLivePushConfig.setAudioSampleRate(48000);
        mLivePushConfig.setVideoEncoderXMirror(true);//视频推流源是否是镜像
        mLivePushConfig.setConnectRetryCount(4);
        mLivePushConfig.setConnectRetryInterval(10);
        mLivePushConfig.setFrontCamera(true);
        mLivePushConfig.setTouchFocus(false);
        mLivePushConfig.setAutoAdjustBitrate(false);
        mLivePushConfig.setMaxVideoBitrate(800);

        mLivePushConfig.setVideoFPS(20); //控制推流帧率
        mLivePushConfig.setHardwareAcceleration(1);
        mLivePushConfig.setPauseImg(200, 5);
        // While paused, both video and audio pushing are paused.
        mLivePushConfig.setPauseFlag(TXLiveConstants.PAUSE_FLAG_PAUSE_VIDEO | TXLiveConstants.PAUSE_FLAG_PAUSE_AUDIO);
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.startCameraPreview(moveTXCloudVideoView.getVideoView());//启动视频预览
        mLivePusher.setMirror(true);
        mLivePusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(final int event, Bundle param) {
            }

            @Override
            public void onNetStatus(Bundle status) {
            }
        });
        mLivePusher.startPusher(url);
        mIsConnectMic = true;

    }

    private int mConnectVoiceStatus;//当前用户连麦的状态  0未连麦 1 申请中  2 连麦中
    private boolean mIsConnectMic;//是否处于连麦状态
    /**
     * Start time of this viewer's own link mic, passed to PersonConnectVoiceDialog.
     */
    private long mConnectTime;
    private String mSelfConnectMicId;

    /**
     * Only rooms of type "2", "3" and "4" react. On success the VIP path reopens the VIP dialog.
     * Otherwise a timed room restarts the heartbeat, which itself sends payByLive, and types "2"
     * and "4" send payByLive once. On error a non-cancelable dialog offers to retry or leave.
     * Other results do nothing.
     */
    @Override
    protected void onRechargeCallback(String payResult) {
        switch (payResult) {
            case "success":
                if (TextUtils.equals("2", roomType) || TextUtils.equals("3", roomType) || TextUtils.equals("4", roomType)) {
                    if (isVipCallback) {
                        showVipDialog();
                    } else {
                        if (wsChatService != null && !TextUtils.equals("3", roomType)) {
                            wsChatService.payByLive(roomId, roomType, getUserID());
                        }
                        if (TextUtils.equals("3", roomType)) {
                            if (mHandler != null) {
                                mHandler.postDelayed(heartbeatTask, 0);
                            }
                        }
                    }
                }
                break;
            case "error":
                if (TextUtils.equals("2", roomType) || TextUtils.equals("3", roomType) || TextUtils.equals("4", roomType)) {
                    msgDialog = DialogHelp.getConfirmDialog(this, roomMsg, (dialog, which) -> {
                        if (isVipCallback) {
                            showVipDialog();
                        } else {
                            if (wsChatService != null) {
                                wsChatService.payByLive(roomId, roomType, getUserID());
                            }
                        }
                    }, (dialog, which) -> {
                        videoPlayerEnd();
                        finish();
                    }).setCancelable(false).create();
                    msgDialog.show();
                }
                break;
        }
    }

    /**
     * Whatever the room type, cancelling a recharge opens the same retry-or-leave dialog as a
     * failed one.
     */
    @Override
    protected void onCancelRecharge(String payResult) {
        super.onCancelRecharge(payResult);
        msgDialog = DialogHelp.getConfirmDialog(this, roomMsg, (dialog, which) -> {
            if (isVipCallback) {
                showVipDialog();
            } else {
                if (wsChatService != null) {
                    wsChatService.payByLive(roomId, roomType, getUserID());
                }
            }
        }, (dialog, which) -> {
            videoPlayerEnd();
            finish();
        }).setCancelable(false).create();
        msgDialog.show();
    }

    /**
     * The chosen VIP package id is bought through chargeVip.
     */
    @Override
    protected void onVipCallback(String id) {
        super.onVipCallback(id);
        chargeVip(id);
    }



    /**
     * VIP充值
     *
     * @param id -
     */
    private void chargeVip(String id) {
        // Buys the VIP package and registers the request with the activity's composite disposable.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        AppApiService.getInstance().buyVip(map, new NetObserver<BaseResponse<BuyVipResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<BuyVipResponse> response) {
                // The response is turned back into JSON only to read "code" as a string, so
                // numeric and string codes match the same case.
                String json = GsonUtils.getInsatance().beanToJson(response);
                try {
                    JSONObject resultTo = new JSONObject(json);
                    String code = resultTo.getString("code");
                    switch (code) {
                        //支付成功
                        case "0":
                            // Success restarts the main stream if it is not live and stores
                            // vip_status and vip_expire. onDealWithRoom later reads vip_status to
                            // decide whether a VIP room must prompt.
                            isPay = true;
                            if (!isBeLive) {
                                mLivePlayer.startPlay(publishUrl, mPlayType);
                                ivBgLoading.setVisibility(View.GONE);
                                isBeLive = true;
                            }
                            //保存当前用户的vip状态
                            BuyVipResponse vipResponse = response.getData();
                            String vipStatus = vipResponse.getVip_status();
                            String vipExpireStr = vipResponse.getVip_expire_str();
                            SPUtils.getInstance().put("vip_status", StringUtils.getInsatance().getNullProcessing(vipStatus));
                            SPUtils.getInstance().put("vip_expire", StringUtils.getInsatance().getNullProcessing(vipExpireStr));
                            break;

                        //余额不足，到充值
                        case "1005":
                            // Code "1005" means the balance is short and opens the recharge
                            // dialog. Other codes change nothing.
                            isPay = false;
                            showRechargeDialog("1");
                            break;
                    }
                } catch (JSONException e) {
                    // A parse failure or a network error opens the recharge dialog as well.
                    e.printStackTrace();
                    showRechargeDialog("1");
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                showRechargeDialog("1");
            }
        });
    }

    /**
     * 切换直播间内容
     *
     * @param object
     */
    private void onDealWithRoom(
            final SwitchMode object) {
        // Only messages with code "0" are applied. They replace roomType and roomMsg and close any
        // open payment dialog before the branch for the new type runs.
        TLog.error("====SwitchMode==>" + object.toString());
        boolean code = TextUtils.equals("0", object.getCode() + "");
        if (code) { //收费/禁看
            roomType = object.getData().getType();
            roomMsg = object.getData().getContent();
            if (msgDialog != null && msgDialog.isShowing()) {
                msgDialog.dismiss();
            }
            if (object.getData().getType().equals("5")) { //等级限制
                String typeValue = object.getData().getType_val();
                String level = SPUtils.getInstance().getString("level");
                // Blank values count as 0. For type_val "10" and a stored level of "8" the viewer
                // is blocked: the stream stops after five seconds, and the only dialog choice is
                // to leave.
                if (Integer.valueOf(typeValue.isEmpty() ? "0" : typeValue) > Integer.valueOf(level.isEmpty() ? "0" : level)) {
                    isPay = false;
                    onDownTimer();
                    msgDialog = DialogHelp.getMessageDialog(this, object.getData().getContent(), (dialog, which) -> {
                        videoPlayerEnd();
                        finish();
                    }).setCancelable(false).create();
                    msgDialog.show();
                }
                // A level-limited room never charges by time, so the heartbeat is stopped whether
                // or not the viewer passed the check.
                if (mHandler != null) {
                    mHandler.removeCallbacks(heartbeatTask);
                }
            } else if (TextUtils.equals("2", object.getData().getType()) || TextUtils.equals("3", object.getData().getType())) { //余额不足/定时收费
                // In paid and timed rooms the stream is cut after five seconds unless a payment
                // succeeds. In a paid room confirming sends payByLive once. In a timed room
                // confirming removes and then posts the heartbeat, so only one copy of it runs.
                isVipCallback = false;
                isPay = false;
                onDownTimer();
                msgDialog = DialogHelp.getConfirmDialog(this, object.getData().getContent(), (dialog, which) -> {
                    if (TextUtils.equals("2", object.getData().getType())) {
                        if (wsChatService != null) {
                            wsChatService.payByLive(roomId, object.getData().getType(), getUserID());
                        }
                        if (mHandler != null) {
                            mHandler.removeCallbacks(heartbeatTask);
                        }
                    } else {
                        if (TextUtils.equals("3", object.getData().getType())) {
                            if (mHandler != null) {
                                mHandler.removeCallbacks(heartbeatTask);
                                mHandler.postDelayed(heartbeatTask, 0);
                            }
                        }
                    }
                }, (dialog, which) -> {
                    videoPlayerEnd();
                    finish();
                }).setCancelable(false).create();
                msgDialog.show();
            } else if (TextUtils.equals("4", object.getData().getType())) { //Vip观看
                // A VIP room prompts only when the stored vip_status is not "1", and confirming
                // opens the VIP dialog.
                isVipCallback = true;
                if (!TextUtils.equals("1", SPUtils.getInstance().getString("vip_status"))) {
                    isPay = false;
                    onDownTimer();
                    msgDialog = DialogHelp.getConfirmDialog(this, object.getData().getContent(), (dialog, which) -> {
                        showVipDialog();
                    }, (dialog, which) -> {
                        videoPlayerEnd();
                        finish();
                    }).setCancelable(false).create();
                    msgDialog.show();
                }
                if (mHandler != null) {
                    mHandler.removeCallbacks(heartbeatTask);
                }
            } else if (TextUtils.equals("0", object.getData().getType())) { //正常
                // Returning to normal restarts the main stream if it was stopped and ends any time
                // charging.
                if (!isBeLive) {
                    mLivePlayer.startPlay(publishUrl, mPlayType);
                    ivBgLoading.setVisibility(View.GONE);
                    isBeLive = true;
                }
                if (mHandler != null) {
                    mHandler.removeCallbacks(heartbeatTask);
                }
            } else {
                // Any other type also stops the heartbeat.
                if (mHandler != null) {
                    mHandler.removeCallbacks(heartbeatTask);
                }
            }
        }
    }

    /**
     * Gives the viewer five seconds to pay. If isPay is still false when the timer ends, the main
     * stream stops and isBeLive is cleared. The one-second ticks do nothing, and each call starts
     * a separate timer.
     */
    private void onDownTimer() {
        new CountDownTimer(1000 * 5, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (!isPay) {
                    onLiveStop();
                    isBeLive = false;
                }
            }
        }.start();
    }

    /**
     * Back, close, kick, shutdown and onDestroy all call this, so it can run more than once; the
     * socket and Handler steps check for null, and the reference is cleared after each step.
     */
    private void videoPlayerEnd() {
        if (mGiftDialogFragment != null && mGiftDialogFragment.isAdded()) {
            mGiftDialogFragment.dismiss();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (llShowGiftAnimator != null) {
            llShowGiftAnimator.removeAllViews();
        }
        GiftUtil.getInstance().onGiftClear();
        // Leaves the room before closing the socket, then clears the reference so later calls and
        // socket-based actions skip it.
        if (wsChatService != null) {
            wsChatService.exitRoom(roomId, getUserID());
            wsChatService.closeWebSocket();
            wsChatService = null;
        }

        // Removing every callback stops the heartbeat, the history drain, the title animation and
        // any follow reminders. Setting the Handler to null also stops heartbeatTask from
        // re-posting itself.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mLottieView != null) {
            mLottieView.cancelAnimation();
        }

        // Stops the main stream, the PK stream and every guest player.
        onLiveStop();
        onLiveStopVideo02();
        onLiveStopConnectMic();
        mPlayConfig = null;
        // Sets result 1221 for the activity that opened this screen.
        setResult(1221);

    }

    /**
     * Stops a running push first and then repeats the full teardown. It also stops the screenshot
     * service and unregisters both call listeners with LISTEN_NONE.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLivePusher != null) {
            stopPublishRtmp();
        }
        videoPlayerEnd();
        if (shotScreenService != null) {
            stopService(shotScreenService);
        }
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (mPhoneListener != null) {
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        if (mPhoneListener2 != null) {
            tm.listen(mPhoneListener2, PhoneStateListener.LISTEN_NONE);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The superclass handles Back before the teardown runs, and finish is called explicitly
     * afterwards.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        videoPlayerEnd();
        finish();
    }

    /**
     * Stops and forgets every guest player. Among the tiles, only the viewer's own view, found by
     * mSelfTag, is destroyed; pushing is stopped separately by stopPublishRtmp.
     */
    private void onLiveStopConnectMic() {
        for (TXLivePlayer micPlayer : mConnectMicPlayers.values()) {
            micPlayer.stopPlay(true);
        }
        mConnectMicPlayers.clear();
        if (mMoveTXCloudVideoViews != null) {
            for (int i = 0; i < mMoveTXCloudVideoViews.size(); i++) {
                MoveTXCloudVideoView moveTXCloudVideoView = mMoveTXCloudVideoViews.get(i);
                if (TextUtils.equals((String) moveTXCloudVideoView.getTag(), mSelfTag)) {
                    TXCloudVideoView txCloudVideoView2 = moveTXCloudVideoView.getVideoView();
                    if (txCloudVideoView2 != null) {
                        txCloudVideoView2.onDestroy();
                    }
                }
            }
        }
    }

    /**
     * Stops the main player and its view and shows the loading cover again, so a stream stopped
     * for payment reasons shows the cover and not a frozen frame.
     */
    private void onLiveStop() {
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        if (ivBgLoading != null) {
            ivBgLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only when the kicked user id equals this viewer's id. It tears down first, then shows a
     * non-cancelable dialog whose button leaves the room and finishes.
     */
    private void onKick(ChatBean chatBean) {
        //是否当前用户
        if (chatBean.getKicking().getData().getUser_id().equals(getUserID())) {
            videoPlayerEnd();
            AlertDialog dialog = DialogHelp.getMessageDialog(this, "您已被踢出房间", (dialog1, which) -> {
                if (wsChatService != null) {
                    wsChatService.exitRoom(roomId, getUserID());
                }
                finish();
            }).create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Avatar and nickname for the left and right PK banners.
     */
    private String avatarUrlleft;
    private String avatarUrlRight;

    private String nameLeft;
    private String nameRight;

    /**
     * Switches the screen to a two-stream PK layout, fills the energy bar and the guard lists,
     * plays the VS animation with sliding banners, and finally starts mLivePlayer02 on the
     * opposing anchor's pull URL.
     */
    private void startPK() {//这是开始PK的逻辑,需要拿到左右两边pull_url流地址

        isPkstate = true;
        llVideoplay.setBackgroundResource(R.mipmap.default_pk);

        //判断是否是主播而且是自己方
        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
            // Only the label order depends on whether this room's anchor is the active side.
            // Avatars and names always put the active side on the left and the target side on the
            // right.
            side01 = "我方\t";
            side02 = "对方\t";
            avatarUrlleft = activeInfo.getAvatar();
            avatarUrlRight = targetInfo.getAvatar();
            nameLeft = activeInfo.getNickname();
            nameRight = targetInfo.getNickname();
        } else {
            side01 = "对方\t";
            side02 = "我方\t";
            avatarUrlleft = activeInfo.getAvatar();
            avatarUrlRight = targetInfo.getAvatar();
            nameLeft = activeInfo.getNickname();
            nameRight = targetInfo.getNickname();
        }

        // The target guard list is marked with PK state true and the active list with false.
        // Tapping a guard opens that user's info dialog.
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
        //观众进入直播间后的能量值PK_data->PK_energy对应energy
        if (pkenergy != null) {
            // Places the bar from known energy. Without it the bar sits at 50% with both labels at
            // 0.
            tvPkProgressLeftside.setText(side01 + pkenergy.getActive_energy());
            tvPkProgressRightside.setText(side02 + pkenergy.getTarget_energy());
            idProgressbar01.setProgress((int) (pkenergy.getEnergy() * 100));
            currentPosition = progresswidth * pkenergy.getEnergy() - ivProgressicon.getWidth() / 2;
            ivProgressicon.setTranslationX(currentPosition);
        } else {
            idProgressbar01.setProgress(50);
            ivProgressicon.setTranslationX(progresswidth / 2 - ivProgressicon.getWidth() / 2);
            tvPkProgressLeftside.setText(side01 + "0");
            tvPkProgressRightside.setText(side02 + "0");
        }

        rlPkprogressPanel.setVisibility(View.VISIBLE);
        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));

        RelativeLayout.LayoutParams params1;
        RelativeLayout.LayoutParams params2;
        RelativeLayout.LayoutParams llparams;
        // Each stream takes half the width at a 3:4 ratio. For a 1080 px screen that is 540 by
        // 720. The container spans the full width and starts a quarter of the screen height down.
        params1 = new RelativeLayout.LayoutParams((mScreenWidth / 2), (mScreenWidth / 2 * 4 / 3));
        params2 = new RelativeLayout.LayoutParams((mScreenWidth / 2), (mScreenWidth / 2 * 4 / 3));
        llparams = new RelativeLayout.LayoutParams(mScreenWidth, (mScreenWidth / 2 * 4 / 3));
        llparams.setMargins(0, mScreenHeight / 4, 0, 0);
        llVideoplay.setLayoutParams(llparams);
        videoView02.setVisibility(View.VISIBLE);

        // The rank badge is shown only for ranked PKs, and endPK hides it under the same check.
        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.VISIBLE);
        }

        String pull_url = "";
        // The room's own stream stays on the side its anchor plays. If the anchor is active,
        // videoView is on the left and videoView02 pulls the target. Otherwise videoView moves
        // right and videoView02 pulls the active side.
        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
            params1.setMargins(0, 0, 0, 0);
            params2.setMargins((mScreenWidth / 2), 0, 0, 0);
            videoView.setLayoutParams(params1);
            videoView02.setLayoutParams(params2);
            pull_url = targetInfo.getPull_url();
        } else {
            params1.setMargins((mScreenWidth / 2), 0, 0, 0);
            params2.setMargins(0, 0, (mScreenWidth / 2), 0);
            videoView.setLayoutParams(params1);
            videoView02.setLayoutParams(params2);
            pull_url = activeInfo.getPull_url();
        }
        //展示VS动画
        mLottieView.setVisibility(View.VISIBLE);
        // Plays the VS Lottie animation once, with images from the "images/" asset folder. Its end
        // listener below shows the guard lists.
        rl_arrow.setVisibility(View.VISIBLE);
        mLottieView.setImageAssetsFolder("images/");
        mLottieView.setAnimation("VS.json");
        mLottieView.loop(false);
        mLottieView.playAnimation();

        GlideUtil.getInstance().loadRound(mthis, avatarUrlleft, pkAvatarOther);
        pkNameOther.setText(nameLeft);
        tv_info_left.setText(side01);
        tv_info_right.setText(side02);
        GlideUtil.getInstance().loadRound(mthis, avatarUrlRight, pkAvatarMy);
        pkNameMy.setText(nameRight);

        //属性动画加入
        RelativeLayout.LayoutParams leftparams = (RelativeLayout.LayoutParams) cons_left.getLayoutParams();
        // Each banner is half the screen width minus 60 px and 50dp tall. For 1080 px that gives
        // 480.
        leftparams.width = ((mScreenWidth / 2) - 60);
        leftparams.height = DimensUtil.dp2px(mthis, 50);
        cons_left.setLayoutParams(leftparams);
        RelativeLayout.LayoutParams rightparams = (RelativeLayout.LayoutParams) cons_right.getLayoutParams();
        rightparams.width = ((mScreenWidth / 2) - 60);
        rightparams.height = DimensUtil.dp2px(mthis, 50);
        cons_right.setLayoutParams(rightparams);
        // The banners slide in from either side over 500 ms, overshoot by 60 px and settle. 4600
        // ms later they slide back out over 300 ms.
        ObjectAnimator leftanimator = ObjectAnimator.ofFloat(cons_left, "translationX", -leftparams.width, 60, 0);
        ObjectAnimator rightanimator = ObjectAnimator.ofFloat(cons_right, "translationX", leftparams.width, -60, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(leftanimator).with(rightanimator);
        animatorSet.setDuration(500);
        animatorSet.start();
        if (mHandler != null) {
            mHandler.postDelayed(() -> {
                ObjectAnimator leftanimator1 = ObjectAnimator.ofFloat(cons_left, "translationX", 0, -leftparams.width);
                ObjectAnimator rightanimator1 = ObjectAnimator.ofFloat(cons_right, "translationX", 0, leftparams.width);
                AnimatorSet animatorSet1 = new AnimatorSet();
                animatorSet1.playTogether(leftanimator1, rightanimator1);
                animatorSet1.setDuration(300);
                animatorSet1.start();
            }, 4600);
        }

        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The guard lists appear only after the VS animation ends. Message 24 checks this
                // visibility before showing the time panel.
                if (hlRoomUserTargetList != null) {
                    hlRoomUserTargetList.setVisibility(View.VISIBLE);
                }
                if (hlRoomUserActiveList != null) {
                    hlRoomUserActiveList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The PK stream starts last, after the layout is in place.
        initVideoPlayer(mLivePlayer02, pull_url, videoView02, true);

    }

    /**
     * Clearing pk_id makes messages 24 to 27 ignored until the next BeginPk. The rest restores a
     * single full-screen stream: videoView02 is given zero size and hidden, and its player is
     * stopped.
     */
    private void endPK() {//这是结束PK的逻辑,移除两个流地址

        pk_id = "";
        isPkstate = false;
        pkenergy = null;
        // The bar and icon return to the middle, placed from the measured width.
        idProgressbar01.setProgress(50);
        ivProgressicon.setTranslationX(progresswidth / 2 - ivProgressicon.getWidth() / 2);
        tvTimetext.setTextColor(getResources().getColor(R.color.white));
        ivVideo01Result.setVisibility(View.GONE);
        ivVideo02Result.setVisibility(View.GONE);

        hlRoomUserTargetList.setVisibility(View.GONE);
        hlRoomUserActiveList.setVisibility(View.GONE);
        //时间置空
        tvTimetext.setText("");
        llVideoplay.setBackgroundResource(R.mipmap.icon_empty);
        RelativeLayout.LayoutParams params1;
        RelativeLayout.LayoutParams params2;
        RelativeLayout.LayoutParams llparams;

        params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params2 = new RelativeLayout.LayoutParams(0, 0);
        llparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        llVideoplay.setLayoutParams(llparams);
        videoView.setLayoutParams(params1);
        videoView02.setLayoutParams(params2);
        videoView02.setVisibility(View.GONE);
        llTimepanel.setVisibility(View.GONE);
        rlPkprogressPanel.setVisibility(View.GONE);
        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.GONE);
        }
        onLiveStopVideo02();
    }

    /**
     * Stops the PK player and destroys its view. Both endPK and videoPlayerEnd use this.
     */
    private void onLiveStopVideo02() {
        if (mLivePlayer02 != null) {
            mLivePlayer02.stopPlay(true);
        }
        if (videoView02 != null) {
            videoView02.onDestroy();
        }
    }

    @Override
    public void onFinishShot(boolean result) {

    }

    @Override
    public void onStartShot() {

    }


    //显示设置弹出框
    protected void showSetDialog() {
        // A new settings dialog is built on each call and carries the current link-mic status, so
        // its options match that status.
        PlaySetDialogFragment playSetDialog = new PlaySetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("connectVoice", mConnectVoiceStatus);
        playSetDialog.setArguments(bundle);
        if (playSetDialog.isAdded()) {
            playSetDialog.dismiss();
        } else {
            // The record option swaps the bottom menu for the recording bar. Share, red packet and
            // hot recommendation go to their own handlers.
            playSetDialog.setListener(tag -> {
                switch (tag) {
                    case "set.tv_record":
                        llBottomMenu.setVisibility(View.INVISIBLE);
                        record_layout.setVisibility(View.VISIBLE);
                        break;
                    case "set.tv_share":
                        onShare();
                        break;
                    case "set.connect_voice":
                        //点击连麦
                        if (mConnectVoiceStatus == 0 || mConnectVoiceStatus == 1) {
                            // With no link mic or a pending request, the apply flow runs after the
                            // permission check. While connected, the own-call dialog opens
                            // instead.
                            VideoPlayerActivityPermissionsDispatcher.applyConnectVoiceWithPermissionCheck(this);
                        } else {
                            personConnectInfo(mSelfConnectMicId);
                        }
                        break;
                    case "set.sendRedPacket":
                        gotoActivity(RedPacketActivity.class, "roomId", roomId);
                        break;
                    case "set.tv_live_hot":
                        recommendAnchorOnHot();
                        break;
                }
            });
            playSetDialog.show(getSupportFragmentManager(), "playSetDialogFragment", true);
        }
    }

    /**
     * Asks the server to recommend this anchor and shows the server's message as a toast when it
     * is not empty; errors are ignored.
     */
    private void recommendAnchorOnHot() {
        Map<String, Object> param = new HashMap<>();
        param.put("anchor_id", anchorUid);
        AppApiService.getInstance().recommendAnchorOnHot(param, new NetObserver<BaseResponse>(this, false) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (!TextUtils.isEmpty(response.getMsg())) {
                    showToast(response.getMsg() + "");
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }
        });
    }

    /**
     * Also announces the red packet in the room through the socket when it is connected.
     */
    @Override
    protected void sendRedPacket(String redPacketId) {
        super.sendRedPacket(redPacketId);
        if (wsChatService != null) {
            wsChatService.sendRedPacket(roomId, redPacketId);
        }
    }

    /**
     * 个人连麦消息
     *
     * @param linkMicId -
     */
    private void personConnectInfo(String linkMicId) {
        // Shows this viewer's active link mic with its start time and id. Hanging up only sends
        // finishConnect; the tile and the pusher are removed when message 54 comes back.
        PersonConnectVoiceDialog personConnectVoiceDialog = new PersonConnectVoiceDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("connectTime", mConnectTime);
        bundle.putString("connectMicId", linkMicId);
        bundle.putString("iv_apply_connect", linkMicId);
        personConnectVoiceDialog.setArguments(bundle);
        personConnectVoiceDialog.setOnCallDownConnectListener(linkMicIds -> {
            if (wsChatService != null) {
                wsChatService.finishConnect(anchorUid, roomId, linkMicIds);
            }
        });
        if (!personConnectVoiceDialog.isAdded() && !personConnectVoiceDialog.isVisible()) {
            personConnectVoiceDialog.show(getSupportFragmentManager(), PersonConnectVoiceDialog.class.getSimpleName());
        } else {
            personConnectVoiceDialog.dismiss();
        }
    }

    /**
     * 申请连麦
     */
    void applyConnectVoice() {
        // Confirming sends the request to the anchor over the socket. The status changes to
        // pending only when message 52 arrives.
        ApplyConnectVoiceDialog connectVoiceDialog = new ApplyConnectVoiceDialog();
        connectVoiceDialog.setConnectListener(() -> {
            //直播间ID
            if (wsChatService != null) {
                wsChatService.replyConnectMic(roomId, anchorUid);
            }
        });
        if (!connectVoiceDialog.isAdded() && !connectVoiceDialog.isShowing()) {
            connectVoiceDialog.show(getSupportFragmentManager(), "voiceDialog", true);
        } else {
            connectVoiceDialog.dismiss();
        }
    }

    /**
     * Shown while the permission request is pending; it opens the shared missing-permission
     * dialog.
     */
    void showRationaleForCamera(PermissionRequest request) {
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    void openCommandRedPacket(RedPacketAdapter.RecordVoiceViewHolder mRecordVoiceViewHolder, RedPacketInfo redPacketInfo, int position) {

    }

    /**
     * Opens the same missing-permission dialog when the permission cannot be asked for again.
     */
    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    /**
     * A denied permission only produces a toast, and the requested action does not run.
     */
    void showDeniedByCamera() {
        ToastUtils.showShort("该功能需要访问相关权限，不开启将无法正常工作！");
    }

    /**
     * 开始录制视频
     */
    public void startRecord() {

        // Starts recording the main stream and restarts the 30-second progress ring. The
        // screenshot and exit buttons are hidden while recording so they cannot be used mid-clip.
        mLivePlayer.startRecord(4);
        startRecordTime = 0;
        record_progress.setProgress(0);
        record_layout.setBackground(getResources().getDrawable(R.color.transparent));
        recordProgress(record_progress);
        screen_shot.setVisibility(View.GONE);
        out_record.setVisibility(View.GONE);

    }

    /**
     * 结束录制视频
     */
    public void stopRecord() {
        // Stops the recorder, whose completion callback then passes the file to showLoadDialog. It
        // also cancels the ring and restores the bottom menu and the buttons that startRecord hid.
        mLivePlayer.stopRecord();
        if (widthAnimation.isRunning()) {
            widthAnimation.cancel();
        }
        record_progress.setProgress(0);
        record_layout.setVisibility(View.GONE);
        llBottomMenu.setVisibility(View.VISIBLE);
        screen_shot.setVisibility(View.VISIBLE);
        record_layout.setBackgroundColor(getResources().getColor(R.color.black30));
        out_record.setVisibility(View.VISIBLE);
    }

    /**
     * The running progress animation. stopRecord cancels it when it is still running.
     */
    ValueAnimator widthAnimation;

    /*录像进度条*/
    private void recordProgress(CircularProgressButton progress) {
        //最长录制30秒，进度从1-100
        widthAnimation = ValueAnimator.ofInt(1, 100);
        // The ring goes from 1 to 100 over 30 seconds, which caps a clip at 30 seconds. The
        // accelerate-decelerate interpolator means progress is not linear in time.
        widthAnimation.setDuration(30 * 1000);
        widthAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        widthAnimation.addUpdateListener((ValueAnimator valueAnimator) -> {
            Integer value = (Integer) valueAnimator.getAnimatedValue();
            progress.setProgress(value);
            // At 99 or more the recording stops by itself and isRecording is cleared, so the next
            // tap starts a new clip.
            if (value >= 99) {
                isRecording = false;
                stopRecord();
            }
        });
        widthAnimation.start();
    }

    /**
     * 判读录制时间是否大于5秒
     */
    private boolean isMoreFiveSecond() {
        // Since startRecordTime is reset to 0, this is endRecordTime > 5000. A clip at 6200 ms can
        // be stopped; one at 4800 ms cannot.
        return (endRecordTime - startRecordTime) > 5 * 1000;
    }

    private void showLoadDialog(TXRecordCommon.TXRecordResult result) {
        // Return code 0 opens the processing dialog with the anchor id, the clip length and the
        // path. When processing is done, the clip goes to showRecordVideoDialog. Any other code
        // shows a failure toast.
        if (result.retCode == 0) {
            RoundProgressDialog mRoundProgressDialog = new RoundProgressDialog(this);
            mRoundProgressDialog.show();
            mRoundProgressDialog.setVideoInfo(anchorUid, 1, endRecordTime, result.videoPath);
            mRoundProgressDialog.setOnDealVideoCommplete(new RoundProgressDialog.OnDealVideoComplete() {
                @Override
                public void onDealVideoComplete() {
                    mVideoGenerate = false;
                    mRoundProgressDialog.dismiss();
                    showRecordVideoDialog(endRecordTime, result.videoPath);
                }

                @Override
                public void onVideoGenerate() {
                    mVideoGenerate = true;
                }
            });
        } else {
            ToastUtils.showShort("录制视频失败！");
        }
    }

    /**
     * 成功打开红包后删除当前的红包通知
     *
     * @param redPacketInfo
     */
    @Subscribe
    public void openRedPacketSuccess(OpenRedPacketEvent redPacketInfo) {
        // Removes the opened packet and refreshes the badge. An empty list hides the badge and
        // clears its text.
        deleteRedPacket(redPacketInfo.getRedPacketInfo());
        if (mRedPacketInfoList.size() == 0) {
            mLRedPacket.setVisibility(View.GONE);
            mTvRedPacket.setText("");
        } else {
            mLRedPacket.setVisibility(View.VISIBLE);
            mTvRedPacket.setText("" + mRedPacketInfoList.size());
        }
    }

    private void deleteRedPacket(RedPacketInfo redPacketInfo) {
        // Removes only the first entry equal to the opened packet's info.
        if (mRedPacketInfoList == null || mRedPacketInfoList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mRedPacketInfoList.size(); i++) {
            if (mRedPacketInfoList.get(i).getData().getRedPacket_info().equals(redPacketInfo)) {
                mRedPacketInfoList.remove(i);
                return;
            }
        }
    }

    /*截屏完成------------------------------------------------------------------------------------------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotFinishScreen event) {
        // Runs on the main thread after the screenshot service finishes. It shows the bitmap the
        // application holds, and a null bitmap shows nothing.
        if (event.isState()) {
            GlobalScreenShot screenShot = new GlobalScreenShot(this);

            Bitmap bitmap = ((MyApplication) getApplication()).getmScreenCaptureBitmap();
            if (bitmap != null) {
                screenShot.takeScreenshot(bitmap, this, true, true);
            }
        } else {
            ToastUtils.showShort("截屏失败，请重试");
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_video_player;
    }

    /**
     * Mutes its player while a call is ringing or active and unmutes it when the line is idle. The
     * weak reference keeps the listener from holding the player alive, and a player that has been
     * collected is skipped.
     */
    private class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXLivePlayer> mPlayer;

        public TXPhoneStateListener(TXLivePlayer player) {
            mPlayer = new WeakReference<TXLivePlayer>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXLivePlayer player = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE://空闲状态
                    if (player != null) {
                        player.setMute(false);
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING: // 响铃状态
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: // 通话状态
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands permission results to the dispatcher so it can run or refuse the action that was
        // waiting.
        VideoPlayerActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share dialog gets every result first. Request 101 starts screen recording through
        // media projection. Request 18 passes the capture permission to ShotScreenService and
        // posts startShotScreen so the capture begins.
        if (mShareLiveRoomDialog != null) {
            mShareLiveRoomDialog.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                startRecord();
                recordService.setMediaProject(mediaProjection);
                recordService.startRecord();
            } else {
                ToastUtils.showShort("录屏失败，该机型不支持录屏");
            }
        } else if (requestCode == 18 && resultCode == Activity.RESULT_OK && data != null) {
            ShotScreenService.setResultData(data);
            EventBus.getDefault().post(new startShotScreen());
        }
    }

    /**
     * Opens the dialer with the chosen number through ACTION_DIAL, which does not place the call.
     * Dismissing the dialog stores "isShowCall" as 1, so initView does not show it again.
     */
    private void showCall(){
        ContantUsDialog contantUsDialog = new ContantUsDialog(mthis);
        contantUsDialog.show();
        contantUsDialog.setOnClickListener(phone1 -> {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone1));
            startActivity(intent);
        });
        contantUsDialog.setOnDismissListener(dialog -> SPUtils.getInstance().put("isShowCall",1));
    }

}
