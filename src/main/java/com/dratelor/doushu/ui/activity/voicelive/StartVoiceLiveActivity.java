/*
 * Runs the anchor's side of a voice live room. It reads the created room from the launching
 * intent, fills the seat UI, and joins the RTC channel as broadcaster. It then confirms the live
 * state with the server while a 3-2-1 countdown plays, and startLiveStream runs when the countdown
 * ends. Actions from the settings dialog open other screens, open the effect dialogs, toggle the
 * public chat screen or request screen capture, and the results come back through
 * onActivityResult. Screen capture runs in this order: permission request, result 18 passed to
 * ShotScreenService, a startShotScreen event, then a startShotFinishScreen event that shows the
 * bitmap held by the application. EventBus registration and the shot service both begin in
 * initView and end in onDestroy.
 */
package com.dratelor.doushu.ui.activity.voicelive;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.dratelor.db.DbMusicListUtil;
import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.bean.AckLive;
import com.dratelor.doushu.entity.response.bean.CreateRoomBean;
import com.dratelor.doushu.entity.response.bean.JoinAgainAck;
import com.dratelor.doushu.entity.response.bean.PublicMicInfoBean;
import com.dratelor.doushu.entity.response.socket.RefreshRoomInfoMsg;
import com.dratelor.doushu.event.startShotFinishScreen;
import com.dratelor.doushu.event.startShotScreen;
import com.dratelor.doushu.service.ShotScreenService;
import com.dratelor.doushu.ui.activity.GlobalScreenShot;
import com.dratelor.doushu.ui.activity.LiveSongListActivity;
import com.dratelor.doushu.ui.activity.ManageListActivity;
import com.dratelor.doushu.ui.activity.RedPacketActivity;
import com.dratelor.doushu.ui.fragment.dialog.RoomSettingVoiceDialog;
import com.dratelor.doushu.ui.fragment.dialog.SetVoiceDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.SettingSoundEffectDialog;
import com.dratelor.doushu.ui.fragment.dialog.SettingVoiceEffectDialog;
import com.dratelor.doushu.utils.GiftUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.RtcEngineManager;
import com.dratelor.doushu.utils.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzf.easyfloat.EasyFloat;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Anchor-side room screen; the two screen-shot listener callbacks are left empty, so the EventBus
 * events below drive screenshots instead.
 */
public class StartVoiceLiveActivity extends BaseVoiceLiveActivity implements GlobalScreenShot.onScreenShotListener,
        IEventBus {
    private static final String TAG = "StartVoiceLiveActivity";
    /**
     * Request codes handed to gotoActivity from the settings dialog; only the room-info code has a
     * branch in onActivityResult.
     */
    public static final int ACTIVITY_FORRESULT_CHANGER_LIVE_INFO = 901;
    public static final int ACTIVITY_FORRESULT_CHANGER_BACKGROUND = 902;
    /**
     * Kept so onDestroy can stop the same service it started; stays null below Lollipop, where no
     * service is started.
     */
    private Intent shotScreenService;
    /**
     * Starts visible, is flipped by the settings dialog and is passed to that dialog as an
     * argument each time it opens.
     */
    private boolean isPublicScreenVisible = true;
    private SetVoiceDialogFragment setDialogFragment;
    /**
     * Read from the launching intent, forwarded unchanged to the room-info edit screen and
     * replaced by that screen's result.
     */
    private String room_channel_data;
    private int isShowAdress;
    private SettingVoiceEffectDialog mSettingVoiceEffectDialog;
    private SettingSoundEffectDialog mSettingSoundEffectDialog;
    private GestureDetector gestureDetector;
    /**
     * 背景音乐歌曲地址
     */
    private String mMusicLink;
    private String mMusicLrc;
    private double mScreenWidth;

    protected static final float FLIP_DISTANCE = 50f;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_start_voice_live;
    }

    @Override
    protected void initView() {
        // The handler, the shot service and the EventBus subscription are set up after the base
        // view setup; the isRegistered check avoids the exception EventBus throws on a second
        // registration.
        super.initView();
        initHandler();
        initshotScreenService();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    private void initshotScreenService() {
        // MediaProjection capture needs API 21, so no capture service is started on older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Starts the service at most once per activity instance.
        if (shotScreenService == null) {
            shotScreenService = new Intent(this, ShotScreenService.class);
            startService(shotScreenService);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    @Override
    protected void initData() {
        super.initData();
        // Marks this user as the anchor; the base activity's room fields below are all filled
        // before fillUI reads them.
        userType = "Anchor";
        Bundle bundle = getIntent().getExtras();
        // A missing bundle or missing room bean shows a toast and finishes; the return keeps the
        // later code from dereferencing nulls.
        if (bundle == null) {
            ToastUtils.showShort("创建失败！");
            finish();
            return;
        }
        CreateRoomBean bean = bundle.getParcelable("createRoom");
        if (bean == null) {
            ToastUtils.showShort("创建失败！");
            finish();
            return;
        }
        room_channel_data = bundle.getString("room_channel_data");
        isShowAdress = bundle.getInt("isShowAdress");
        roomBean = bean.getRoom();
        anchorBean = bean.getAnchor();
        userBean = bean.getUser();
        // getActivity() is dereferenced without a check, so the create-room bean must carry an
        // activity block.
        guardBean = bean.getActivity().getGuard();
        liveSlider = bean.getActivity().getLive_slider();
        actBean = bean.getActivity().getLive_act();
        roomId = roomBean.getRoom_id();
        anchorUid = anchorBean.getUser_id();
        barrageFee = roomBean.getBarrage();
        hornFee = roomBean.getHorn();
        roomTitle = roomBean.getTitle();
        voiceToken = userBean.getVoice_token();
        identity = "3";
        // Written to the static AppConfig fields, so code that reads them later picks up this
        // room's chat server.
        AppConfig.chat_server = roomBean.getChat_server();
        AppConfig.chat_server_port = roomBean.getChat_server_port();
        // The countdown only delays startLiveStream; fillUI runs right away, so the RTC join and
        // the live ack start while the numbers are still animating.
        startAnimation(3);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        fillUI();
        // roomBean was already dereferenced above, so in practice this check only decides between
        // the room's background and the default image.
        if (roomBean != null && roomBean.getBackground() != null) {
            displayBackground(roomBean.getBackground());
        } else {
            rlRoot.setBackgroundDrawable(getResources().getDrawable(R.mipmap.iv_voice_chat_bg));
        }
    }


    private void fillUI() {
        // An empty room title falls back to the anchor's nickname.
        textUserName.setText(TextUtils.isEmpty(roomTitle) ? anchorBean.getNickname() : roomTitle);
        textAudienceNum.setText("热度:" + roomBean.getAudience());
        textRoomId.setText("ID:" + roomId);
        textIncome.setText(anchorBean.getTotal_millet());
        GlideUtil.getInstance().loadRound(this, anchorBean.getAvatar(), ivEmceeAvatar);
        textEmceeName.setText(anchorBean.getNickname());
        // The mic seat group is shown only when the room has exactly eight seats.
        if (roomBean.getMic_seat_info().size() == 8) {
            groupMic.setVisibility(View.VISIBLE);
        } else {
            groupMic.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(roomBean.getRule_notice())) {
            textPlayingMethod.setVisibility(View.GONE);
        } else {
            textPlayingMethod.setVisibility(View.VISIBLE);
        }

        // Every seat icon is reset to the empty-seat image before the seat data is applied.
        for (ImageView iv : micSite) {
            iv.setImageResource(R.mipmap.icon_up_mic);
        }

        // The loop index is 1-based. If the third seat has no user, or its user has an empty id,
        // that seat's id goes into micSites, and the seat is stored under key "3". The label at
        // index 2 becomes "<seat id>号麦". textMicNames needs at least as many entries as there are
        // seats.
        for (int i = 1; i <= roomBean.getMic_seat_info().size(); i++) {
            PublicMicInfoBean bean = roomBean.getMic_seat_info().get(i - 1);
            if (bean.getUser_info() == null || TextUtils.isEmpty(bean.getUser_info().getUser_id())) {
                micSites.add(bean.getMic_seat_id());
            }
            micSiteInfoMap.put("" + i, bean);
            textMicNames[i - 1].setText(bean.getMic_seat_id() + "号麦");
        }
        // Ack 1 reports the live start to the server; its success path also checks whether the
        // join is still valid.
        onAckLive(1);
        startJoinVideo();
        // Each web view is set up only when the server sent its slider or activity data.
        if (liveSlider != null) {
            initNiuDanjiWebView(webViewBanner, liveSlider.getSlider_url(), liveSlider.getPosition());
        }
        if (actBean != null) {
            initNiuDanjiWebView(webViewAct, actBean.getAct_url(), actBean.getPosition());
        }
        getTagData();

    }

    /**
     * Joins the Agora channel as broadcaster. The channel name is the room id, the room title is
     * sent as optional info, and the uid is parsed from the user id, defaulting to 0 when it does
     * not parse.
     */
    private void startJoinVideo() {
        initAgoraEngine();  // 初始化直播推流
        mRtcEngine.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);  // 设置角色
        // 加入房间，返回0表示成功
        int ret = mRtcEngine.joinChannel(voiceToken, roomId, roomTitle, StringUtils.getInsatance().toInt(getUserID(), 0));
        // 开启本地音频
        mRtcEngine.enableLocalAudio(true);
        if (ret == 0) {
            setMuteMic(false);
        }
    }

    /**
     * Each call adds a centered number that shrinks from 5x to 1x over one second, then removes
     * it. It calls itself for the next number, 3 to 2 to 1, and after 1 it starts the stream, so
     * the countdown takes about three seconds.
     */
    private void startAnimation(int num) {
        final TextView tvNum = new TextView(this);
        tvNum.setTextColor(getResources().getColor(R.color.white));
        tvNum.setText(num + "");
        tvNum.setTextSize(30);
        rlRoot.addView(tvNum);
        // The cast depends on addView having already given the TextView RelativeLayout params, so
        // this has to follow addView.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvNum.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvNum.setLayoutParams(layoutParams);
        ObjectAnimator animNum1 = ObjectAnimator.ofFloat(tvNum, "scaleX", 5f, 1f);
        ObjectAnimator animNum2 = ObjectAnimator.ofFloat(tvNum, "scaleY", 5f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animNum1, animNum2);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // If the root view is already gone, the chain stops here and startLiveStream never
                // runs.
                if (rlRoot == null) {
                    return;
                }
                rlRoot.removeView(tvNum);
                if (num == 1) {
                    startLiveStream();
                } else {
                    // Any value other than 3 steps straight to 1, so the countdown always ends at
                    // 1.
                    startAnimation(num == 3 ? 2 : 1);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animatorSet.setDuration(1000);
        animatorSet.start();
    }


    /**
     * 设置
     */
    protected void showSetDialog() {
        if (setDialogFragment == null) {
            setDialogFragment = new SetVoiceDialogFragment();
        }
        if (setDialogFragment.isAdded()) {
            setDialogFragment.dismiss(isResume);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            bundle.putBoolean("isPublicScreenVisible", isPublicScreenVisible);
            setDialogFragment.setArguments(bundle);
            setDialogFragment.show(getSupportFragmentManager(), "SetVoiceDialogFragment", isResume);
        }
        // The listener is set again on every call, replacing the previous one, and each key string
        // maps to one action.
        setDialogFragment.setListener(v -> {
            switch (v) {
                case "set.tv_roomSet":// 更改房间信息
                    Bundle fromBundle = new Bundle();
                    fromBundle.putString("from", "changer");
                    fromBundle.putString("roomId", roomId);
                    fromBundle.putParcelable("roomBean", roomBean);
                    fromBundle.putInt("isShowAdress", isShowAdress);
                    fromBundle.putString("room_channel_data", room_channel_data);
                    // The current room bean and the channel and address values go to the edit
                    // screen; its result updates isShowAdress and room_channel_data in
                    // onActivityResult.
                    gotoActivity(CreateVoiceChatRoomActivity.class, false, fromBundle, ACTIVITY_FORRESULT_CHANGER_LIVE_INFO);
                    break;
                case "set.tv_roomBackground":// 修改背景
                    Bundle bizSetBackground = new Bundle();
                    bizSetBackground.putBoolean("isChanger", true);
                    bizSetBackground.putString("roomId", roomId);
                    bizSetBackground.putInt("isShowAdress", isShowAdress);
                    bizSetBackground.putParcelable("roomBean", roomBean);
                    gotoActivity(ChangeVoiceBgActivity.class, false, bizSetBackground, ACTIVITY_FORRESULT_CHANGER_BACKGROUND);
                    break;
                case "set.tv_close_message":// 关闭/开启公屏
                    // The flag is flipped first so setPublicScreenVisible applies the new state.
                    isPublicScreenVisible = !isPublicScreenVisible;
                    setPublicScreenVisible();
                    break;
                case "tv_field_controlled":// 管控
                    gotoActivity(ManageListActivity.class);
                    break;
                case "set.tv_shotscreen":// 截屏
                    requestCapturePermission();
                    break;
                case "set.tv_redpacket":// 红包
                    Bundle bizSetRedPacket = new Bundle();
                    bizSetRedPacket.putString("roomId", roomId);
                    gotoActivity(RedPacketActivity.class, false, bizSetRedPacket);
                    break;
                case "tv_setting_sound_effect":// 音效
                    showSoundEffectDialog(null);
                    break;
                case "set.closeMusic":// 关闭音乐
                    gotoActivity(LiveSongListActivity.class);
                    break;
                case "set.tv_mute":// 静音
                    // Flips the current mute state.
                    setMuteMic(!isMuteMic);
                    break;
            }
        });
    }

    /**
     * Toggles the voice effect dialog and passes slider and preset changes to the RTC engine; the
     * bitmap is only handed to the dialog's show call.
     */
    private void showSoundEffectDialog(Bitmap bitmap) {
        if (mSettingVoiceEffectDialog == null) {
            mSettingVoiceEffectDialog = new SettingVoiceEffectDialog();
        }

        if (mSettingVoiceEffectDialog.isAdded()) {
            mSettingVoiceEffectDialog.dismiss();
        } else {
            mSettingVoiceEffectDialog.setCallback(new SettingVoiceEffectDialog.LiveSoundCallback() {
                @Override
                public void onSeekBar(String type, float progress) {
                    // Slider changes are ignored until the engine exists. Progress is scaled
                    // differently per slider: at 0.5, "bmg" sets both mixing volumes to 50, while
                    // "mic" sets the recording and playback volumes to 200.
                    if (mRtcEngine != null) {
                        switch (type) {
                            case "bmg":
                                mRtcEngine.adjustAudioMixingPublishVolume((int) (progress * 100));//动态调整用于发布的混音的音量。
                                mRtcEngine.adjustAudioMixingPlayoutVolume((int) (progress * 100));//动态调整用于本地语音通道播放的混音的音量。
                                break;
                            case "mic":
                                mRtcEngine.adjustRecordingSignalVolume((int) (progress * 400));//设置麦克风录音信号音量。
                                mRtcEngine.adjustPlaybackSignalVolume((int) (progress * 400));//设置所有远端用户混音后的播放信号音量。
                                break;
                        }
                    }
                }

                @Override
                public void onReverb(String tag, int type) {
                    if (TextUtils.equals(tag, "VoiceChanger")) {
                        // Type 0 turns off both the voice changer and the reverb; any other type
                        // sets only the changer and leaves the reverb unchanged.
                        if (type == 0) {
                            //关闭变声
                            mRtcEngine.setLocalVoiceChanger(0);
                            //关闭混响
                            mRtcEngine.setLocalVoiceReverbPreset(0);
                        } else {
                            //设置本地语音音调
                            mRtcEngine.setLocalVoiceChanger(type);
                        }
                    } else if (TextUtils.equals(tag, "VoiceReverbPreset")) {
                        //设置本地语音混响
                        mRtcEngine.setLocalVoiceReverbPreset(type);
                    }
                }
            });
            mSettingVoiceEffectDialog.show(getSupportFragmentManager(), SettingSoundEffectDialog.class.getSimpleName(), true, bitmap);
        }
    }

    private void setPublicScreenVisible() {
        // The chat type bar, the current-type label and the chat list are shown or hidden together
        // from the one flag.
        llChatTypeExtend.setVisibility(isPublicScreenVisible ? View.VISIBLE : View.GONE);
        textCurrentType.setVisibility(isPublicScreenVisible ? View.VISIBLE : View.GONE);
        textCurrentType.setVisibility(isPublicScreenVisible ? View.VISIBLE : View.GONE);
        lvLiveRoom.setVisibility(isPublicScreenVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 申请媒体权限
     */
    public void requestCapturePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ToastUtils.showShort("您的手机不支持截屏");
            return;
        }
        //5.0 之后才允许使用屏幕截图
        MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(projectionManager.createScreenCaptureIntent(), 18);
    }

    /**
     * Bound through ButterKnife. Close runs the back handling and then dismisses the app-level
     * floating window tagged "chat".
     */
    @OnClick({R.id.iv_live_close, R.id.iv_live_more, R.id.iv_arrangeMic, R.id.iv_live_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_live_chat:
                changeEditStatus(true, null);
                break;
            case R.id.iv_arrangeMic:
                showMicDialogFragment();
                break;
            case R.id.iv_live_more:
                showSetDialog();
                break;
            case R.id.iv_live_close:
                onBackPressed();
                EasyFloat.dismissAppFloat(this,"chat");
                break;
        }
    }


    @Override
    public void onStartShot() {

    }

    @Override
    public void onFinishShot(boolean isFinish) {
    }


    /**
     * The handler forwards every message to onHandle after the base handling; onCloseVideoLive
     * clears it and sets it to null.
     */
    private void initHandler() {
        mHandler = new BaseActivity.MyHandler<StartVoiceLiveActivity>(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                onHandle(msg);
            }
        };
    }

    /**
     * 和后台通讯接口
     */
    private void onAckLive(int ack) {
        Map<String, Object> onAckLiveMap = new HashMap<>();
        onAckLiveMap.put("room_id", roomId);
        onAckLiveMap.put("ack", ack);
        AppApiService.getInstance().getAckLive(onAckLiveMap, new NetObserver<BaseResponse<AckLive>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(BaseResponse<AckLive> result) {
                if (ack == 1) {
                    Map<String, Object> joinAgainAckMap = new HashMap<>();
                    joinAgainAckMap.put("room_id", roomId);
                    AppApiService.getInstance().getJoinAgainAck(joinAgainAckMap, new NetObserver<BaseResponse<JoinAgainAck>>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<JoinAgainAck> baseResponse) {
                            if (baseResponse.getData().getStatus() == 0) {
                                ShowCommonDialog(StartVoiceLiveActivity.this, "网络断连,请检查网络后重新开始直播", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismissCommonDialog();
                                        onCloseVideoLive();
                                        finish();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onCloseVideoLive() {
        // 清空并释放资源
        mListChats.clear();
        if (llShowGiftAnimator != null) {
            llShowGiftAnimator.removeAllViews();
        }
        GiftUtil.getInstance().onGiftClear();

        if (wsChatService != null) {
            // The close message is sent before the socket is closed, while the connection is still
            // open.
            wsChatService.onClose(roomId, getUserID(), "1", "");
            wsChatService.closeWebSocket();
        }
        if (mHandler != null) {
            // Pending messages are dropped and the handler is nulled so no queued work runs after
            // the live ends.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        DbMusicListUtil.getInstance().queryUpdateByIsPlay(this, true, false);
        RtcEngineManager.getInstance().intendToLeave();
    }

    @Override
    protected void onRefreshRoom(RefreshRoomInfoMsg refreshRoom) {
        final RefreshRoomInfoMsg.DataBean.RoomInfoBean room_info = refreshRoom.getData().getRoom_info();
        // 更新房间信息
        roomBean.setTitle(room_info.getTitle());
        roomBean.setType(TextUtils.isEmpty(room_info.getTypeX()) ? 0 : Integer.parseInt(room_info.getTypeX()));
        roomBean.setType_val(room_info.getType_val());
        roomBean.setCover_url(room_info.getCover_url());
        roomBean.setRoom_channel(!TextUtils.isEmpty(room_info.getRoom_channel()) ? Integer.parseInt(room_info.getRoom_channel()) : 0);
        roomBean.setBackground(room_info.getBackground());
        roomBean.setRule_notice(room_info.getRule_notice());
        displayBackground(roomBean.getBackground());
        textUserName.setText(TextUtils.isEmpty(room_info.getTitle()) ? anchorBean.getNickname() : room_info.getTitle());
    }

    @Override
    public void onBackPressed() {
        onClickGoBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 通知服务器用户切换到前台
        if (wsChatService != null) {
            wsChatService.change(roomId, getUserID(), "1");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shotScreenService != null) {
            stopService(shotScreenService);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 18:
                // 截屏权限
                if (resultCode == RESULT_OK && data != null) {
                    ShotScreenService.setResultData(data);
                    EventBus.getDefault().post(new startShotScreen());
                }
                break;
            case UCrop.REQUEST_CROP:
            case UCrop.RESULT_ERROR:
            case RoomSettingVoiceDialog.ACT_RESULT_CHANGER_BG:
            case 200:
            case 256:
                // 转交给房间设置弹窗处理
                if (getSupportFragmentManager().findFragmentByTag("SetVoiceDialogFragment") != null) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("SetVoiceDialogFragment");
                    if (fragment != null && fragment.getChildFragmentManager().findFragmentByTag("RoomSettingVoiceDialog") != null) {
                        Fragment fragment1 = fragment.getChildFragmentManager().findFragmentByTag("RoomSettingVoiceDialog");
                        if (fragment1 != null) {
                            fragment1.onActivityResult(requestCode, resultCode, data);
                        }
                    }
                }
                break;
            case ACTIVITY_FORRESULT_CHANGER_LIVE_INFO:
                // 修改房间信息
                if (data != null && data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    isShowAdress = bundle.getInt("isShowAdress");
                    room_channel_data = bundle.getString("room_channel_data");
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotFinishScreen event) {
        if (event.isState()) {
            GlobalScreenShot screenshot = new GlobalScreenShot(this);
            Bitmap mScreenCaptureBitmap = ((MyApplication) getApplication()).getmScreenCaptureBitmap();
            if (mScreenCaptureBitmap != null) {
                screenshot.takeScreenshot(mScreenCaptureBitmap, this, true, true);
            }
        } else {
            ToastUtils.showShort("截屏失败，请重试");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent instanceof MessageEvent) {
            MessageEvent messageEvent = (MessageEvent) baseEvent;
            switch (messageEvent.flag) {
                case "sendRedPacket"://发送红包
                    if (wsChatService != null) {
                        String redId = messageEvent.data;
                        wsChatService.sendRedPacket(roomId, redId);
                    }
                    break;
            }
        }

    }

}
