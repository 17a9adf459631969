/*
 * Runs the listener side of a voice room. It reads the room payload from the launch intent and
 * fills the host and mic-seat views. It joins the RTC channel with the local mic muted on success,
 * then reacts to socket messages dispatched through mHandler and to EventBus events. Paid rooms
 * are steered by roomType, isPay, isBeLive and isVipCallback: mode switches, pay results and
 * recharge callbacks start or stop a 60-second payByLive heartbeat. Teardown in onCloseVideoLive
 * closes the socket, nulls wsChatService and mHandler and leaves the channel, so the heartbeat and
 * the event handlers check those fields for null before use.
 */
package com.dratelor.doushu.ui.activity.voicelive;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.dialog.CustomDialog;
import com.dratelor.doushu.dialog.DialogHelp;
import com.dratelor.doushu.entity.response.ChortcutBean;
import com.dratelor.doushu.entity.response.bean.EnterRoomBean;
import com.dratelor.doushu.entity.response.bean.LiveGiftBean;
import com.dratelor.doushu.entity.response.bean.PublicMicInfoBean;
import com.dratelor.doushu.entity.response.socket.ChatMsg;
import com.dratelor.doushu.entity.response.socket.ControlInfoMsg;
import com.dratelor.doushu.entity.response.socket.InviteMicSeatMsg;
import com.dratelor.doushu.entity.response.socket.LivePay;
import com.dratelor.doushu.entity.response.socket.RefreshRoomInfoMsg;
import com.dratelor.doushu.entity.response.socket.SwitchMode;
import com.dratelor.doushu.event.CloseVoiceLivePlayerActivityEvent;
import com.dratelor.doushu.event.DisplaySuspensionWindowEvent;
import com.dratelor.doushu.event.FinishLiveMicActivityEvent;
import com.dratelor.doushu.event.OpenRedPacketEvent;
import com.dratelor.doushu.event.SwitchVoiceEvent;
import com.dratelor.doushu.listener.DialogListener;
import com.dratelor.doushu.ui.activity.RedPacketActivity;
import com.dratelor.doushu.ui.fragment.dialog.GiftDialogVoiceFragment;
import com.dratelor.doushu.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.VipRechargeDialogFragment;
import com.dratelor.doushu.utils.GiftUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.PaymentHelper;
import com.dratelor.doushu.utils.RtcEngineManager;
import com.dratelor.doushu.utils.StringUtils;
import com.dratelor.doushu.utils.TLog;
import com.dratelor.doushu.websocket.ChatBean;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzf.easyfloat.EasyFloat;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述： 播放语音直播间
 */
public class VoiceLivePlayerActivity extends BaseVoiceLiveActivity implements IEventBus {

    private static final String TAG = "VoiceLivePlayerActivity";

    /**
     * Holds the latest blocking dialog built in onDealWithRoom or onRechargeCallback, so a new
     * mode switch can dismiss it before showing its own; the dialogs built inside the handler are
     * not stored here.
     */
    private AlertDialog msgDialog;
    /**
     * The launch extras kept from initData; exit() forwards them in DisplaySuspensionWindowEvent
     * so the room payload travels with the event.
     */
    private Bundle bundle;
    /**
     * Taken from the room info and replaced on every successful mode switch. Type "3" is the only
     * value that runs the repeating heartbeat, and recharge callbacks act only on "2", "3" or "4".
     */
    private String roomType = "0";
    /**
     * Starts from the "typeMsg" extra and is replaced by the content of each successful mode
     * switch; it is the text of the dialog shown after a failed recharge.
     */
    private String roomMsg = "";//付费提醒
    /**
     * Set true only by a pay result with code 0 and false by every other result or paid-mode
     * switch; the five-second timer in onDownTimer reads it when it finishes.
     */
    private boolean isPay = false;
    /**
     * Set true on a switch to type "4" and false on "2"/"3" or a reset, so a successful or failed
     * recharge opens the VIP dialog instead of charging again with payByLive.
     */
    private boolean isVipCallback = false;//是否vip付费房
    /**
     * True only after onLiveEnd. Back press, red packet, exit, playingMethod and onDestroy set it
     * false. While it is true, SwitchVoiceEvent has no effect on remote audio.
     */
    private boolean isCurrentPage;
    /**
     * Becomes true on the first successful payment or on a switch to type "0". It is cleared when
     * the five-second timer finds no payment, or when a type "3" room runs out of balance.
     */
    private boolean isBeLive = false;//是否已付费，如果已开始付费，不用再开始直播

    /**
     * Set from the data of each "giftLive" event. "propsLive" sends props to this same id, so
     * props go to the last gift receiver and to null before any gift.
     */
    private String acceptGiftUserId;//赠送礼物用户id

    @BindView(R.id.iv_live_gift)
    ImageView iv_live_gift;

    /**
     * The eight per-seat gift markers in seat order 1 to 8, built in initView; only onChoiceGift
     * uses this array, while the gift dialog callback clears micSiteGift instead.
     */
    private ImageView[] giftMicSite;//麦上送礼场景麦位
    /**
     * The seat last picked in the gift dialog, put back into the dialog arguments on the next open
     * so the choice carries over.
     */
    private PublicMicInfoBean selectPublicMicInfoBean;


    @BindView(R.id.iv_live_close)
    ImageView ivLiveClose;

    @BindView(R.id.iv_up_down_mic)
    ImageView ivUpDownMic;
    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    /**
     * Created once in showVipDialog and reused; a second call while it is added dismisses it
     * instead of showing it.
     */
    private VipRechargeDialogFragment vipRechargeDialogFragment;

    /**
     * Can run more than once: onLiveEnd calls it again for a new room. The isRegistered guard
     * matters because EventBus throws if the same subscriber registers twice.
     */
    @Override
    protected void initView() {
        super.initView();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册
        }
        // A fresh handler is needed each time because onCloseVideoLive removes all callbacks and
        // sets mHandler to null.
        initHandler();
        giftMicSite = new ImageView[]{ivMicOneGift, ivMicTwoGift, ivMicThreeGift, ivMicFourGift, ivMicFiveGift, ivMicSexGift, ivMicSevenGift, ivMicEightGift};
        // Passing null clears all eight markers and highlights none.
        onChoiceGift(null);

        //已开启了青少年模式
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("youth_model"))) {
            //隐藏礼物按钮
            if (TextUtils.equals(SPUtils.getInstance().getString("youth_model"), "1")) {

                // INVISIBLE keeps the button's layout space. A stored value other than "1" or "0"
                // leaves the visibility the layout set.
                iv_live_gift.setVisibility(View.INVISIBLE);

            } else if (TextUtils.equals(SPUtils.getInstance().getString("youth_model"), "0")) {
                //正常模式
                iv_live_gift.setVisibility(View.VISIBLE);
            }
        }



    }

    /**
     * Charges once per run and reschedules itself every 60,000 ms while mHandler exists. If
     * started at t=0 it fires at 0, 60 s, 120 s and so on. removeCallbacks stops it in other modes
     * and on low balance, and onCloseVideoLive ends it by clearing all callbacks.
     */
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {

            // After teardown wsChatService is null and the charge is skipped; the task still
            // reschedules as long as the handler remains.
            if (wsChatService != null) {
                wsChatService.payByLive(roomId, roomType, getUserID());
            }

            if (mHandler != null) {
                mHandler.postDelayed(this, 60*1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Mirrors the guarded register in initView, so unregistering is skipped if registration
        // never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        isCurrentPage = false;
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    @Override
    protected void initData() {
        // The parent class reads userType; "Consumer" marks this screen as the audience side.
        userType = "Consumer";//观众//父类里用
        bundle = getIntent().getExtras();
        // Missing extras or a missing "enterRoom" parcel end in a toast and finish().
        if (bundle != null && bundle.getParcelable("enterRoom") != null) {
            EnterRoomBean enterRoomBean = bundle.getParcelable("enterRoom");
            msgBeans = new ArrayList<>();

            anchorInfo = enterRoomBean.getAnchor();

            //房间id判断处理
            if (!TextUtils.isEmpty(roomId) && roomId.equals(enterRoomBean.getRoom().getRoom_id())) {
                Log.e(TAG, "initData: roomId相同");
                return;
            }
            super.initData();

            roomInfo = enterRoomBean.getRoom();
            // getActivity() is dereferenced directly, so the payload must carry the activity
            // block. Guard, slider and act data may still be null; fillUi checks the last two.
            guardInfo = enterRoomBean.getActivity().getGuard();
            liveInfo = enterRoomBean.getActivity().getLive_slider();
            actInfo = enterRoomBean.getActivity().getLive_act();
            userInfo = enterRoomBean.getUser();


            // roomType from the room info drives all the payment branches; the "typeMsg" and
            // "from" extras default to empty strings.
            roomType = roomInfo.getType();
            roomMsg = bundle.getString("typeMsg","");
            from = bundle.getString("from","");

            roomId = roomInfo.getRoom_id();
            roomTitle = roomInfo.getTitle();

            voiceToken = userInfo.getVoice_token();
            barrageFee = roomInfo.getBarrage();
            hornFee = roomInfo.getHorn();
            coin = userInfo.getAct_balance();

            anchorUid = anchorInfo.getUser_id();
            identity = userInfo.getIdentity();

            // History messages are wrapped and queued in msgBeans; onCacheChatMsg later moves them
            // into the visible chat list one by one.
            for (ChatMsg chatMsg : enterRoomBean.getMessage()) {
                ChatBean chatBean = new ChatBean();
                chatBean.setChatMsg(chatMsg);
                msgBeans.add(chatBean);
            }

            // The chat server host and port are written to the shared AppConfig fields before
            // startLiveStream is called below.
            AppConfig.chat_server = roomInfo.getChat_server();
            AppConfig.chat_server_port = roomInfo.getChat_server_port();

            //----Ui填充-----
            fillUi();
            //直播连接
            startLiveStream();

            // A room without a background falls back to the bundled default image.
            if (enterRoomBean.getRoom().getBackground() != null) {
                displayBackground(enterRoomBean.getRoom().getBackground());
            } else {
                rlRoot.setBackgroundDrawable(getResources().getDrawable(R.mipmap.iv_voice_chat_bg));
            }

        } else {
            ToastUtils.showShort("房间信息错误，请重新获取！");
            finish();
        }
    }

    /**
     * Fills the header, seats and banners from roomInfo and anchorInfo, then joins the voice
     * channel and loads the tag data. The title falls back to the anchor nickname when empty.
     */
    private void fillUi() {
        textUserName.setText(TextUtils.isEmpty(roomTitle) ? anchorInfo.getNickname() : roomTitle);
        textAudienceNum.setText("热度:" + roomInfo.getAudience());
        textRoomId.setText("ID:" + roomId);
        textIncome.setText(anchorInfo.getTotal_millet());

        GlideUtil.getInstance().loadRound(this, anchorInfo.getAvatar(), ivEmceeAvatar);
        textEmceeName.setText(anchorInfo.getNickname());

        // The seat group is shown only for exactly eight seats. The loop below still indexes
        // textMicNames and micSite by position, so the seat list must not be longer than those
        // arrays.
        if (roomInfo.getMic_seat_info().size() == 8) {
            groupMic.setVisibility(View.VISIBLE);
        } else {
            groupMic.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(roomInfo.getRule_notice())) {
            textPlayingMethod.setVisibility(View.VISIBLE);
        } else {
            textPlayingMethod.setVisibility(View.GONE);
        }

        // The screen starts in the audience state: up-mic icon, with the arrange and mic-state
        // buttons hidden until onBottomNav reports a seat.
        ivUpDownMic.setImageResource(R.mipmap.icon_voice_s_up_mic);
        ivArrangeMic.setVisibility(View.GONE);
        ivMicState.setVisibility(View.GONE);

        // i runs from 1 so that i-1 is the view index and i is the map key; the third seat uses
        // index 2 and key "3".
        for (int i = 1; i <= roomInfo.getMic_seat_info().size(); i++) {
            PublicMicInfoBean publicMicInfoBean = roomInfo.getMic_seat_info().get(i - 1);
            if (publicMicInfoBean.getUser_info() != null && !TextUtils.isEmpty(publicMicInfoBean.getUser_info().getUser_id())) {
                textMicNames[i - 1].setText(publicMicInfoBean.getUser_info().getNickname());
                GlideUtil.getInstance().loadRound(this, publicMicInfoBean.getUser_info().getAvatar(), micSite[i - 1]);
                // A seat holding user id "1" sets isBanStatus and mutes the mic; onBottomNav then
                // will not switch this client to the broadcaster role.
                if (TextUtils.equals(publicMicInfoBean.getUser_info().getUser_id(),"1")){
                    isBanStatus = true;
                    setMuteMic(true);
                }
            } else {
                // Empty seats are drawn by status. "0" shows the boss or numbered label and is
                // recorded in micSites, "2" shows the lock icon, and "1" or any other status
                // leaves the view unchanged.
                switch (publicMicInfoBean.getMic_seat_status()) {
                    case "0":
                        if (TextUtils.equals(publicMicInfoBean.getMic_seat_type(), "boss")) {
                            micSite[i - 1].setImageResource(R.mipmap.icon_boss_mic);
                            textMicNames[i - 1].setText("老板麦");
                        } else {
                            micSite[i - 1].setImageResource(R.mipmap.icon_up_mic);
                            textMicNames[i - 1].setText(publicMicInfoBean.getMic_seat_id() + "号麦");
                        }

                        micSites.add(publicMicInfoBean.getMic_seat_id());
                        break;
                    case "1":
                        break;
                    case "2":
                        if (TextUtils.equals(publicMicInfoBean.getMic_seat_type(), "boss")) {
                            micSite[i - 1].setImageResource(R.mipmap.icon_lock_mic);
                            textMicNames[i - 1].setText("老板麦");
                        } else {
                            micSite[i - 1].setImageResource(R.mipmap.icon_lock_mic);
                            textMicNames[i - 1].setText(publicMicInfoBean.getMic_seat_id() + "号麦");
                        }
                        break;
                }
            }

            // Every seat, occupied or not, goes into micSiteInfoMap under its 1-based position.
            micSiteInfoMap.put(i + "", publicMicInfoBean);
        }

        //运营位
        if (liveInfo != null) {
            initNiuDanjiWebView(webViewBanner, liveInfo.getSlider_url(), liveInfo.getPosition());
        }

        if (actInfo != null) {
            initNiuDanjiWebView(webViewAct, actInfo.getAct_url(), actInfo.getPosition());
        }

        joinVoice();

        //获取数字标签
        getTagData();
    }


    /**
     * 加入语音房间
     */
    private void joinVoice() {
        // The channel name is roomId and the uid is the user id as an int, with 0 when it does not
        // parse. Local audio is enabled but muted when joinChannel returns 0; a non-zero result
        // skips the mute.
        initAgoraEngine();
        int result = mRtcEngine.joinChannel(voiceToken, roomId, roomTitle, StringUtils.getInsatance().toInt(getUserID(),0));
        mRtcEngine.enableLocalAudio(true);
        if (result == 0) {
            setMuteMic(true);
        }
    }


    @Override
    public void onBackPressed() {
        isCurrentPage = false;
        // Replaces seat "1" in micSiteInfoMap with an empty bean before the normal close path
        // runs.
        if (micSiteInfoMap != null) micSiteInfoMap.put("1", new PublicMicInfoBean());
        closeActivity();
    }

    @OnClick({R.id.iv_live_close, R.id.iv_live_chat, R.id.iv_live_gift, R.id.iv_arrangeMic, R.id.iv_up_down_mic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_arrangeMic:
                showMicDialogFragment();
                break;
            case R.id.iv_live_close:
                closeActivity();
                break;
            case R.id.iv_live_chat:
                changeEditStatus(true,null);
                break;
            case R.id.iv_live_gift:
                showGitfDloagVoiceFragment();
                break;
            case R.id.iv_up_down_mic:
                // When already on a seat, cancelMicSeat is sent with the user's own id in both
                // positions; otherwise the apply dialog opens with an empty argument.
                if (isMicing) {
                    wsChatService.cancelMicSeat(roomId, getUserID(), getUserID());
                } else {
                    applyMicDialogFragment("");
                }
                break;

        }
    }


    private void closeActivity() {

        // The float tagged "chat" is dismissed first, then the socket and RTC are torn down, and
        // only then is the activity finished.
        EasyFloat.dismissAppFloat(VoiceLivePlayerActivity.this,"chat");

        onCloseVideoLive();
        finish();
    }


    private void requestAlertWindowPermission() {
        // Opens the system overlay-permission screen for this package with request code 1; the
        // answer arrives in onActivityResult.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings.canDrawOverlays exists only from API 23, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasPermission(VoiceLivePlayerActivity.this);
        }
    }

    public static boolean hasPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Leaves the room running in the background. It dismisses any "chat" float, posts
     * DisplaySuspensionWindowEvent with the cover, title, the "chat" tag and the saved extras,
     * then moves the task back without finishing. The socket and channel stay open.
     */
    private void exit() {

        EasyFloat.dismissAppFloat(VoiceLivePlayerActivity.this,"chat");

        EventBus.getDefault().post(new DisplaySuspensionWindowEvent(roomInfo.getCover_url(), roomInfo.getTitle(), "chat", bundle));

        moveTaskToBack(true);

        isCurrentPage = false;

        Log.e(TAG, "exit: "+roomInfo.getTitle());
    }

    private void setVideoDisplayRenderer(boolean isDisable) {
        // Returns at once while isCurrentPage is true. Otherwise it mutes or unmutes every remote
        // audio stream to match the flag from SwitchVoiceEvent.
        if (isCurrentPage) return;
        if (isDisable) {
            if (mRtcEngine != null)
                mRtcEngine.muteAllRemoteAudioStreams(true);
        } else {
            if (mRtcEngine != null)
                mRtcEngine.muteAllRemoteAudioStreams(false);
        }
    }

    /**
     * 礼物框
     */
    private void showGitfDloagVoiceFragment() {
        // One dialog instance is reused. Tapping the gift button while it is shown closes it
        // instead of opening a second one.
        if (mGiftDialogVoiceFragment == null) {
            mGiftDialogVoiceFragment = new GiftDialogVoiceFragment();
        }
        if (mGiftDialogVoiceFragment.isAdded()) {
            mGiftDialogVoiceFragment.dismiss();
        } else {
            // The dialog gets the audience role, the current coin balance and the previously
            // chosen seat.
            Bundle bundle = new Bundle();
            bundle.putString("userType", "Consumer");
            bundle.putString("coin", coin);
            bundle.putParcelable("selectPublicMicInfoBean", selectPublicMicInfoBean);

            mGiftDialogVoiceFragment.setArguments(bundle);

            mGiftDialogVoiceFragment.setListener(new DialogListener() {
                @Override
                public void onComplete(String action) {
                    //红包
                    if (TextUtils.equals(action, "gift.sendRedPacket")) {
                        // isCurrentPage is cleared before leaving for RedPacketActivity, which
                        // receives the room id.
                        Bundle bundle = new Bundle();
                        bundle.putString("roomId", roomId);
                        isCurrentPage = false;
                        gotoActivity(RedPacketActivity.class, false, bundle);
                    } else if (TextUtils.equals(action, "gift.select.give")) {

                        // All seat markers are cleared, then only the chosen one is set. Id "-1"
                        // marks the host, "1" to "8" mark the numbered seats, and for example "3"
                        // lights ivMicThreeGift. Any other id, or no selection, leaves every
                        // marker empty.
                        selectPublicMicInfoBean = mGiftDialogVoiceFragment.getSelectPublicMicInfoBean();
                        for (ImageView imageView : micSiteGift) {
                            imageView.setImageResource(R.mipmap.icon_empty);
                        }

                        if (selectPublicMicInfoBean != null && selectPublicMicInfoBean.getMic_seat_id() != null) {
                            switch (selectPublicMicInfoBean.getMic_seat_id()) {
                                case "-1":
                                    ivMicEmceeGift.setImageResource(R.mipmap.icon_mic_gift);
                                    break;
                                case "1":
                                    ivMicOneGift.setImageResource(R.mipmap.icon_mic_gift);
                                    break;
                                case "2":
                                    ivMicTwoGift.setImageResource(R.mipmap.icon_mic_gift);
                                    break;
                                case "3":
                                    ivMicThreeGift.setImageResource(R.mipmap.icon_mic_gift);
                                    break;
                                case "4":
                                    ivMicFourGift.setImageResource(R.mipmap.icon_mic_gift);
                                    break;
                                case "5":
                                    ivMicFiveGift.setImageResource(R.mipmap.icon_mic_gift);
                                    break;
                                case "6":
                                    ivMicSexGift.setImageResource(R.mipmap.icon_mic_gift);
                                    break;
                                case "7":
                                    ivMicSevenGift.setImageResource(R.mipmap.icon_mic_gift);
                                    break;
                                case "8":
                                    ivMicEightGift.setImageResource(R.mipmap.icon_mic_gift);
                                    break;
                            }
                        }
                    }
                }
            });
            mGiftDialogVoiceFragment.show(getSupportFragmentManager(), "GiftListDialogFragment", true);
        }
    }

    private void onChoiceGift(ImageView imageView) {
        // Clears all eight markers first so that at most one is highlighted afterwards.
        for (ImageView imageView1 : giftMicSite) {
            imageView1.setImageResource(R.mipmap.icon_empty);
        }
        if (imageView != null) imageView.setImageResource(R.mipmap.icon_send_gift_select);
    }


    @Override
    protected void onRefreshRoom(RefreshRoomInfoMsg refreshRoomInfoMsg) {
        // Copies the refreshed fields into roomInfo only. The roomType field that drives charging
        // changes only through onDealWithRoom.
        RefreshRoomInfoMsg.DataBean.RoomInfoBean roomInfoBean = refreshRoomInfoMsg.getData().getRoom_info();
        roomInfo.setTitle(roomInfoBean.getTitle());
        roomInfo.setType(roomInfoBean.getTypeX());
        roomInfo.setType_val(roomInfoBean.getType_val());
        roomInfo.setCover_url(roomInfoBean.getCover_url());
        // An empty channel becomes 0; a non-numeric value makes parseInt throw
        // NumberFormatException.
        roomInfo.setRoom_channel(TextUtils.isEmpty(roomInfoBean.getRoom_channel()) ? 0 : Integer.parseInt(roomInfoBean.getRoom_channel()));
        roomInfo.setBackground(roomInfoBean.getBackground());
        roomInfo.setRule_notice(roomInfoBean.getRule_notice());

        //更新背景
        displayBackground(roomInfo.getBackground());

        // The fallback here reads anchorBean's nickname, while fillUi reads anchorInfo's.
        textUserName.setText(TextUtils.isEmpty(roomInfo.getTitle()) ? anchorBean.getNickname() : roomInfo.getTitle());
    }

    @Override
    protected void onBottomNav(String action, String mode_type) {
        super.onBottomNav(action, mode_type);
        // A non-empty mode_type overwrites identity before the action is applied.
        if (!TextUtils.isEmpty(mode_type)) {
            identity = mode_type;
        }

        // Action "0" or "2" returns to the audience role, muted and not on a seat. Action "1"
        // switches the icons to the on-seat state and shows the arrange button only when identity
        // is "1". Role and microphone change only when isBanStatus is false: a banned user gets
        // the icons but stays a muted audience member with isMicing false. Other actions do
        // nothing here beyond the parent call.
        switch (action) {
            case "0":
            case "2":
                ivUpDownMic.setImageResource(R.mipmap.icon_voice_s_up_mic);
                ivArrangeMic.setVisibility(View.GONE);
                ivMicState.setVisibility(View.GONE);
                isMicing = false;
                //观众角色
                mRtcEngine.setClientRole(2);
                setMuteMic(true);
                break;
            case "1":
                if (TextUtils.equals(identity, "1")) {
                    ivArrangeMic.setVisibility(View.VISIBLE);
                } else {
                    ivArrangeMic.setVisibility(View.GONE);
                }

                ivMicState.setVisibility(View.VISIBLE);
                ivUpDownMic.setImageResource(R.mipmap.icon_voice_s_down_mic);
                if(!isBanStatus) {
                    isMicing = true;
                    //主播角色
                    mRtcEngine.setClientRole(1);
                    setMuteMic(false);
                }
                break;
        }
    }


    /**
     * 关闭直播
     */
    @Override
    protected void onCloseVideoLive() {
        // Clears gift animations, tells the server this user leaves, closes and drops the socket,
        // clears every pending handler task, and leaves the RTC channel. The null checks make a
        // repeat call harmless, which matters because the FinishLiveMicActivityEvent path calls it
        // directly and again through resetAllState.
        if (llShowGiftAnimator != null) llShowGiftAnimator.removeAllViews();
        GiftUtil.getInstance().onGiftClear();

        if (wsChatService != null) {
            wsChatService.exitRoom(roomId, getUserID());
            wsChatService.closeWebSocket();
            wsChatService = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        RtcEngineManager.getInstance().intendToLeave();
    }

    /**
     * Runs on the main thread, so the view updates below are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event instanceof FinishLiveMicActivityEvent) {
            onCloseVideoLive();
            resetAllState();
            finish();
        } else if (event instanceof MessageEvent) {
            MessageEvent messageEvent = (MessageEvent) event;
            switch (messageEvent.flag) {
                // The receiver id comes from the event data and is stored for later props; every
                // gift is sent with a count of "1".
                case "giftLive"://直播礼物赠送
                    LiveGiftBean liveGiftBean = (LiveGiftBean) messageEvent.object;
                    if (wsChatService != null) {
                        acceptGiftUserId = messageEvent.data;
                        wsChatService.sendGift(roomId, getUserID(), liveGiftBean.getId(), "1", "", "gift", acceptGiftUserId);
                    }
                    break;
                // Uses the receiver stored by the last "giftLive" event; no receiver id comes with
                // this event.
                case "propsLive"://直播道具
                    LiveGiftBean liveGiftBean1 = (LiveGiftBean) messageEvent.object;
                    if (wsChatService != null) {
                        wsChatService.sendGift(roomId, getUserID(), liveGiftBean1.getId(), "1", "", "props", acceptGiftUserId);
                    }
                    break;
                case "sendRedPacket"://红包
                    String password = messageEvent.data;
                    if (wsChatService != null) {
                        wsChatService.sendRedPacket(roomId, password);
                    }
                    break;
                case "giftClose":
                    for (ImageView imageView : micSiteGift) {
                        imageView.setImageResource(R.mipmap.icon_empty);
                    }
                    break;
                // "alipay" maps to pay channel 1 and "wechat" to 2; any other mode does nothing.
                case "chortcut_voiceLive":
                    ChortcutBean chortcutBean = (ChortcutBean) messageEvent.object;
                    PaymentHelper paymentHelper = new PaymentHelper(VoiceLivePlayerActivity.this);
                    switch (chortcutBean.getPayMode()) {
                        case "alipay":
                            //支付宝
                            paymentHelper.initPay(chortcutBean.getRecharge(), 1);
                            break;
                        case "wechat":
                            //微信
                            paymentHelper.initPay(chortcutBean.getRecharge(), 2);
                            break;
                    }
                    break;
            }
        } else if (event instanceof SwitchVoiceEvent) {
            setVideoDisplayRenderer(((SwitchVoiceEvent) event).isDisable());
        } else if (event instanceof CloseVoiceLivePlayerActivityEvent) {
            // Closes this screen only when the event names a different room; the same room id
            // leaves it open. getRoomId() must not be null.
            if (!((CloseVoiceLivePlayerActivityEvent) event).getRoomId().equals(roomId)) {
                closeActivity();
            }
        }
    }

    /**
     * Acts only for room types "2", "3" and "4". On success, a VIP room reopens the VIP dialog;
     * any other type charges once with payByLive, and type "3" also restarts the heartbeat. On
     * error, a non-cancelable dialog with roomMsg offers a retry of the same choice or teardown
     * and finish. A retry after an error does not restart the heartbeat.
     */
    protected void onRechargeCallback(String state) {
        switch (state) {
            case "success":
                //充值成功 重新扣款
                if (TextUtils.equals("2", roomType)  ||  TextUtils.equals("3", roomType) ||  TextUtils.equals("4", roomType)) {
                    if (isVipCallback) {
                        showVipDialog();
                    } else {
                        if (wsChatService != null) {
                            wsChatService.payByLive(roomId, roomType, getUserID());
                        }

                        if(TextUtils.equals("3", roomType)){
                            if (mHandler != null) {
                                mHandler.postDelayed(heartbeatTask,0);
                            }
                        }
                    }
                }
                break;
            case "error":
                //充值失败
                if (TextUtils.equals("2", roomType)  ||  TextUtils.equals("3", roomType) ||  TextUtils.equals("4", roomType)) {
                    msgDialog = DialogHelp.getConfirmDialog(this, roomMsg, (dialog, which) -> {
                        if (isVipCallback) {
                            showVipDialog();
                        } else {
                            if (wsChatService != null) {
                                wsChatService.payByLive(roomId, roomType, getUserID());
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onCloseVideoLive();
                            finish();
                        }
                    }).setCancelable(false).create();

                    msgDialog.show();
                }
                break;
        }
    }

    /**
     * Leaving the same room only sets the remote mute to false. This is done on the engine
     * directly, since isCurrentPage was just set to true. A different room
     * resets all state and runs initView again, which also recreates the handler.
     */
    @Override
    protected void onLiveEnd() {
        super.onLiveEnd();

        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null && intentExtras.getParcelable("enterRoom") != null) {
            // The flag is set before the room check, so SwitchVoiceEvent is ignored from here on
            // in both branches.
            isCurrentPage = true;
            EnterRoomBean enterRoomBean = intentExtras.getParcelable("enterRoom");
            if (!TextUtils.isEmpty(roomId) && roomId.equals(enterRoomBean.getRoom().getRoom_id()) && mRtcEngine != null) {
                mRtcEngine.muteAllRemoteAudioStreams(false);
                return;
            }

            if (!TextUtils.isEmpty(roomId) && roomId.equals(enterRoomBean.getRoom().getRoom_id())) {
                if (mRtcEngine != null) mRtcEngine.muteAllRemoteAudioStreams(false);
                return;
            }

            resetAllState();
            initView();
        } else {
            ToastUtils.showShort("房间信息错误，请重新获取！");
            finish();
        }
    }

    /**
     * Android keeps the original intent unless setIntent is called, so logRoomId reads the extras
     * of the intent the activity was started with.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TLog.error("==================>onNewIntent");
        logRoomId("onNewIntent");
    }

    private void logRoomId(String msg) {
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras.getParcelable("enterRoom") != null) {
            EnterRoomBean enterRoomBean = intentExtras.getParcelable("enterRoom");
            Log.e(TAG, msg + enterRoomBean.getRoom().getRoom_id());
        }
    }

    private void resetAllState() {
        // Clears payment flags, identity, connection flags, queued join animations, roomId and the
        // chat list. It then runs teardown; isVipCallback is reset after that. The empty roomId
        // makes the same-room check in initData and onLiveEnd fail on the next entry.
        isBeLive = false;
        isPay = false;
        mDanMuIsOpen = false;
        identity = "";
        isFirstConnect = true;
        mConnectionState = false;
        mJoinRoomAnimationQueue.clear();
        roomId = "";
        mListChats.clear();

        chatListAdapter.notifyDataSetChanged();

        onCloseVideoLive();
        isVipCallback = false;
    }


    /**
     * Has no threadMode, so EventBus delivers it on the posting thread by default.
     */
    @Subscribe
    public void openRedPacketSuccess(OpenRedPacketEvent openRedPacketEvent) {
        openRedPacket(openRedPacketEvent);
    }


    private void onDealWithRoom(SwitchMode switchMode) {
        TLog.error("====SwitchMode==>" + switchMode.toString());
        // Concatenating with "" turns the code into a string whatever its type. Only code "0" is
        // handled; any other code leaves state unchanged.
        String code = "" + switchMode.getCode();
        if (TextUtils.equals("0", code)) {
            roomType = switchMode.getData().getType();
            roomMsg = switchMode.getData().getContent();

            // Any earlier payment dialog is closed so that only the dialog for the new mode
            // remains.
            if (msgDialog != null && msgDialog.isShowing()) {
                msgDialog.dismiss();
            }

            // Type "5" compares type_val with the stored "level", treating empty values as 0. With
            // type_val "10" and level "8", 10 > 8 gives a single-button dialog that closes the
            // room, plus the five-second check. An equal or higher level shows nothing. The
            // heartbeat stops either way, and a non-numeric value makes Integer.valueOf throw.
            if (switchMode.getData().getType().equals("5")) {
                String level = switchMode.getData().getType_val();
                String levelNum = SPUtils.getInstance().getString("level");
                if (Integer.valueOf(level.isEmpty() ? "0" : level) > Integer.valueOf(levelNum.isEmpty() ? "0" : levelNum)) {
                    isPay = false;
                    onDownTimer();
                    msgDialog = DialogHelp.getMessageDialog(this, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onCloseVideoLive();
                            finish();
                        }
                    }).setCancelable(false).create();
                    msgDialog.show();
                }
                if (mHandler != null) {
                    //停止扣费计时
                    mHandler.removeCallbacks(heartbeatTask);
                }

            } else if (TextUtils.equals("2", switchMode.getData().getType()) || TextUtils.equals("3", switchMode.getData().getType())) {
                // Types "2" and "3" show a non-cancelable confirm dialog. For "2", confirming
                // charges once and stops the heartbeat. For "3", confirming starts the heartbeat
                // with no delay, so the first charge is sent at once. Declining tears down and
                // finishes.
                isVipCallback = false;
                isPay = false;
                onDownTimer();
                msgDialog = DialogHelp.getConfirmDialog(this, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (TextUtils.equals("2", switchMode.getData().getType())) {
                                    if (wsChatService != null) {
                                        wsChatService.payByLive(roomId, switchMode.getData().getType(), getUserID());
                                    }

                                    if (mHandler != null) {
                                        mHandler.removeCallbacks(heartbeatTask);
                                    }
                                } else if (TextUtils.equals("3", switchMode.getData().getType())) {
                                    if (mHandler != null) {
                                        mHandler.postDelayed(heartbeatTask,0);
                                    }
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onCloseVideoLive();
                                finish();
                            }
                        }).setCancelable(false).create();
                msgDialog.show();
            } else if (TextUtils.equals("4", switchMode.getData().getType())) {
                // For a type "4" room, members whose "vip_status" is "1" see nothing. Others must
                // open the VIP dialog or leave. The heartbeat stops in both cases.
                isVipCallback = true;
                //vip房
                if (!TextUtils.equals("1",SPUtils.getInstance().getString("vip_status"))) {
                    isPay = false;
                    onDownTimer();
                    msgDialog = DialogHelp.getConfirmDialog(this, switchMode.getData().getContent(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showVipDialog();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    closeActivity();
                                }
                            }).setCancelable(false).create();
                    msgDialog.show();
                }

                if (mHandler != null) {
                    mHandler.removeCallbacks(heartbeatTask);
                }

            } else if (TextUtils.equals("0", switchMode.getData().getType())) {

                // A free room counts as live without any payment, and periodic charging stops.
                if (!isBeLive) {
                    isBeLive = true;
                }

                if (mHandler != null) {
                    mHandler.removeCallbacks(heartbeatTask);
                }

            } else {
                if (mHandler != null) {
                    mHandler.removeCallbacks(heartbeatTask);
                }
            }
        }
    }


    private void onDownTimer() {
        // A five-second one-shot check with a no-op tick. If a switch happens at t=0 and a pay
        // result with code 0 arrives at t=3 s, isPay is true at t=5 s and nothing happens.
        // Otherwise onLiveStop runs and isBeLive is cleared. Each call starts its own timer.
        CountDownTimer timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (!isPay) {
                    onLiveStop();
                    isBeLive = false;
                }
            }
        };
        timer.start();
    }


    private void onLiveStop() {
        // Only writes a log line; it does not stop the stream.
        Log.e(TAG, "onLiveStop: 未支付,关闭直播" );
    }

    protected void showVipDialog() {
        // Toggles one reused dialog: a call while it is added dismisses it, otherwise it opens
        // with empty arguments.
        if (vipRechargeDialogFragment == null) {
            vipRechargeDialogFragment = new VipRechargeDialogFragment();
        }
        if (vipRechargeDialogFragment.isAdded()) {
            vipRechargeDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            vipRechargeDialogFragment.setArguments(bundle);
            vipRechargeDialogFragment.show(getSupportFragmentManager(), "VipRechargeDialogFragment", true);
        }
    }


    private void initHandler(){
        // Dispatches socket messages by what. Codes handled here are 11, 12, 20, 21, 25 and 26;
        // every other code goes to onHandle in the parent.
        mHandler = new BaseActivity.MyHandler<VoiceLivePlayerActivity>(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Code 11 tears down and shows the end dialog as "Consumer". Code 12 tears down,
                // shows the server message from the superClose payload, and after it is confirmed
                // shows the end dialog as "Anchor".
                if (msg.what == 11) {
                    onCloseVideoLive();
                    showLiveEndDialog(roomId, "Consumer");
                }else if (msg.what == 12) {
                    onCloseVideoLive();
                    DialogHelp.getMessageDialog(VoiceLivePlayerActivity.this, ((ChatBean) msg.obj).getSuperClose().getData().getMsg(), (dialog, which) -> {
                                showLiveEndDialog(roomId, "Anchor");
                            }).setCancelable(false)
                            .show();
                }else if (msg.what == 25) {
                    //被邀请上麦至麦位
                    InviteMicSeatMsg info = ((ChatBean) msg.obj).getInviteMicSeatMsg();
                    String title = info.getData().getContent();
                    // Accepting sends agreeMicSeatInvite with the offered seat and the inviter's
                    // id; refusing sends refuseMicSeatInvite with the inviter's id. Both lambdas
                    // read wsChatService when the button is tapped.
                    CustomDialog customDialog = new CustomDialog(VoiceLivePlayerActivity.this, title, "拒绝", "同意");
                    customDialog.show();
                    customDialog.setDialogListener(() ->
                            wsChatService.agreeMicSeatInvite(roomId, getUserID(), info.getData().getVoice_invite_info().getMic_seat_id(), info.getData().getVoice_invite_info().getInvite_from_uid())
                    );
                    customDialog.setCancelDialogListener(() ->
                            wsChatService.refuseMicSeatInvite(roomId, getUserID(), info.getData().getVoice_invite_info().getInvite_from_uid())
                    );
                } else if (msg.what == 26) {//管理 变更
                    ControlInfoMsg controlInfoMsg = ((ChatBean) msg.obj).getControlInfoMsg();
                    // Only a change aimed at the current user is applied. Control status 1 gives
                    // identity "1", and onBottomNav then shows the arrange button; any other
                    // status gives "0".
                    if (TextUtils.equals(controlInfoMsg.getData().getUser_info().getUser_id(), getUserID())) {
                        if (controlInfoMsg.getData().getUser_info().getControl_status() == 1) {
                            //管理员
                            identity =  "1";
                        } else {
                            identity =  "0";
                        }
                    }
                } else if (msg.what == 20) {//切换
                    SwitchMode switchMode = ((ChatBean) msg.obj).getSwitchMode();
                    onDealWithRoom(switchMode);
                } else if (msg.what == 21) {//onChatLivePay
                    LivePay livePay = ((ChatBean) msg.obj).getLivePay();
                    // Code 0 marks the payment and, only on the first success, hides the loading
                    // cover and sets isBeLive.
                    if (TextUtils.equals("0", "" + livePay.getCode())) {
                        //付费成功
                        isPay = true;
                        if (!isBeLive) {
                            ivBgLoading.setVisibility(View.GONE);
                            isBeLive = true;
                        }
                    } else if (TextUtils.equals("1005", "" + livePay.getCode())) {
                        //余额不足
                        isPay = false;
                        //提示充值
                        showRechargeDialog("1");

                        // In a type "3" room, low balance also stops the repeating charge and
                        // clears isBeLive, so a later payment success hides the cover again.
                        if(roomType.equals("3")){
                            if (mHandler != null) {
                                //停止扣费计时
                                mHandler.removeCallbacks(heartbeatTask);
                            }
                            onLiveStop();
                            isBeLive = false;
                        }
                    } else if (TextUtils.equals("1008", "" + livePay.getCode())) {
                        isPay = false;
                        // Code 1008 shows the server message with a one-time retry of payByLive or
                        // a close; this dialog is not stored in msgDialog.
                        DialogHelp.getConfirmDialog(VoiceLivePlayerActivity.this, livePay.getMsg(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (wsChatService != null) {
                                            wsChatService.payByLive(roomId, roomType, getUserID());
                                        }
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        closeActivity();
                                    }
                                }).setCancelable(false).show();
                    } else {
                        //付费未通过
                        isPay = false;
                        ToastUtils.showShort(livePay.getMsg());
                    }

                } else {
                    onHandle(msg);
                }
            }

        };

    }


    @Override
    protected void onTimeFee() {
        super.onTimeFee();
        // Starts the heartbeat immediately, only for type "3" rooms and only while the handler
        // exists.
        if (roomType.equals("3") && mHandler != null) {
            mHandler.postDelayed(heartbeatTask, 0);
        }
    }


    @Override
    protected void playingMethod() {
        // Clears isCurrentPage so SwitchVoiceEvent can change remote audio again.
        isCurrentPage = false;
    }


    @Override
    protected void onCacheChatMsg() {
        super.onCacheChatMsg();

        // Drains msgBeans into the chat list one entry per handler run, in order, since each run
        // removes index 0.
        if (msgBeans != null && msgBeans.size() > 0 && mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (msgBeans.size() > 0) {
                        isHistoryMsg = true;
                        ChatBean chatBean = msgBeans.get(0);
                        ChatMsg chatMsg = chatBean.getChatMsg();
                        if (chatMsg != null) {
                            chatBean = new ChatBean();
                            // Socket history entries are rebuilt with sender id, avatar, level
                            // (default 1) and VIP flag (default 0), plus text formatted by
                            // wsChatService. If the socket is already null the entry is still
                            // removed but never shown.
                            chatBean.setUserId(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getUser_id()));
                            chatBean.setChatMsg(chatMsg);
                            chatBean.setAvatar(chatMsg.getData().getUser_info().getAvatar());
                            chatBean.setLevel(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getLevel(), 1));
                            chatBean.setIsVip(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getVip_status(),0));
                            if (wsChatService != null) {
                                chatBean.setSendChatMsg(wsChatService.getDealAfterByMessageAvatar(chatBean.getChatMsg().getData()));
                                mListChats.add(chatBean);
                                updateChatAdapter();
                            }
                        } else {
                            mListChats.add(chatBean);
                            updateChatAdapter();
                        }
                        msgBeans.remove(0);
                        // The next delay is 30 + r × 70 ms for r in [0, 1), cast to int, so 30 to
                        // 99 ms; r = 0.5 gives 65 ms.
                        if (mHandler != null)
                            mHandler.postDelayed(this, (int) (30 + Math.random() * (100 - 30)));
                    } else {
                        // isHistoryMsg stays true only while the queue drains and returns to false
                        // when it is empty.
                        isHistoryMsg = false;
                        if (mHandler != null)
                            mHandler.removeCallbacks(this);
                    }
                }
            }, 0);
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_voice_live_player;
    }
}
