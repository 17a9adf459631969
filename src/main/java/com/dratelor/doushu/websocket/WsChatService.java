/*
 * Connects the live-room chat WebSocket to the app's screens in both directions. Incoming frames
 * arrive through the WsManager listener registered in initWsManager. onMessage sorts each frame by
 * its "type" or "emit" field, parses it with Gson into a message class and wraps it in a ChatBean.
 * The bean then goes to whichever of the two listeners is registered. Chat-style messages first
 * get styled text from the formatting helpers and getRank, which load resources through the stored
 * Context. Outgoing commands are built into a mod/act/args/sign envelope by jsonToString,
 * hex-encoded by strTo16 and written to WebSocketUtils.chatSocket only while it is open.
 */
package com.dratelor.doushu.websocket;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.socket.Acing;
import com.dratelor.doushu.entity.response.socket.ApplyResultMsg;
import com.dratelor.doushu.entity.response.socket.AskPk;
import com.dratelor.doushu.entity.response.socket.BeginPk;
import com.dratelor.doushu.entity.response.socket.BroadCast;
import com.dratelor.doushu.entity.response.socket.BuildLinkMicMsg;
import com.dratelor.doushu.entity.response.socket.ChatMsg;
import com.dratelor.doushu.entity.response.socket.CloseRoom;
import com.dratelor.doushu.entity.response.socket.ComMsg;
import com.dratelor.doushu.entity.response.socket.ControlInfoMsg;
import com.dratelor.doushu.entity.response.socket.ControlMsg;
import com.dratelor.doushu.entity.response.socket.CuckooInfo;
import com.dratelor.doushu.entity.response.socket.DenyConnectMsg;
import com.dratelor.doushu.entity.response.socket.EffectMsg;
import com.dratelor.doushu.entity.response.socket.EndPk;
import com.dratelor.doushu.entity.response.socket.EnterMsg;
import com.dratelor.doushu.entity.response.socket.FanTanMsg;
import com.dratelor.doushu.entity.response.socket.FinishLinkMicMsg;
import com.dratelor.doushu.entity.response.socket.FollowMsg;
import com.dratelor.doushu.entity.response.socket.GiftMsg;
import com.dratelor.doushu.entity.response.socket.GoodsExplainMsg;
import com.dratelor.doushu.entity.response.socket.InviteLinkMicMsg;
import com.dratelor.doushu.entity.response.socket.InviteMicSeatMsg;
import com.dratelor.doushu.entity.response.socket.KickRoomBean;
import com.dratelor.doushu.entity.response.socket.Kicking;
import com.dratelor.doushu.entity.response.socket.KickingMsg;
import com.dratelor.doushu.entity.response.socket.LightMsg;
import com.dratelor.doushu.entity.response.socket.LivePay;
import com.dratelor.doushu.entity.response.socket.OnlineTotal;
import com.dratelor.doushu.entity.response.socket.PkMsg;
import com.dratelor.doushu.entity.response.socket.PkResult;
import com.dratelor.doushu.entity.response.socket.Pking;
import com.dratelor.doushu.entity.response.socket.RedMsg;
import com.dratelor.doushu.entity.response.socket.RefreshActivityMsg;
import com.dratelor.doushu.entity.response.socket.RefreshMicSeatMsg;
import com.dratelor.doushu.entity.response.socket.RefreshRedPacketMsg;
import com.dratelor.doushu.entity.response.socket.RefreshReplyLinkmicMsg;
import com.dratelor.doushu.entity.response.socket.RefreshRoomInfoMsg;
import com.dratelor.doushu.entity.response.socket.RemindApplyMsg;
import com.dratelor.doushu.entity.response.socket.RemoveGoodsExplainMsg;
import com.dratelor.doushu.entity.response.socket.ShowGift;
import com.dratelor.doushu.entity.response.socket.ShowLight;
import com.dratelor.doushu.entity.response.socket.ShowStickerInfo;
import com.dratelor.doushu.entity.response.socket.ShutupMsg;
import com.dratelor.doushu.entity.response.socket.SuperClose;
import com.dratelor.doushu.entity.response.socket.SwitchMode;
import com.dratelor.doushu.entity.response.socket.SystemMsg;
import com.dratelor.doushu.entity.response.socket.TipMsg;
import com.dratelor.doushu.entity.response.socket.UnlockGiftInfo;
import com.dratelor.doushu.entity.response.socket.UpdatePkEnergy;
import com.dratelor.doushu.entity.response.socket.UpdateStickerPosition;
import com.dratelor.doushu.entity.response.socket.UpdateStickerText;
import com.dratelor.doushu.entity.response.socket.VoiceBanPassive;
import com.dratelor.doushu.entity.response.socket.WebMsg;
import com.dratelor.doushu.utils.LiveUtils;
import com.dratelor.doushu.utils.StringUtils;
import com.dratelor.doushu.utils.TLog;
import com.dratelor.doushu.utils.WebSocketUtils;
import com.dratelor.doushu.websocket.listener.ChatServerInterface;
import com.dratelor.doushu.websocket.listener.ChatVoiceServerInterface;
import com.dratelor.doushu.widget.VerticalImageSpan;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.star.baselibrary.interf.MessageEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every caller shares the one instance from getWsChatServiceManager, so the listener fields are
 * global. A later setChatServer replaces the earlier listener rather than adding a second one, and
 * closeWebSocket clears listeners for every screen at once.
 */
public class WsChatService {

    /**
     * Assigned before the WsManager listener is registered, so frames delivered through that
     * listener find it set. The formatters use it for drawables and colors, so calling onChatMsg
     * or getDealAfterByMessageAvatar directly needs initWsManager to have run first.
     */
    private Context mContext;
    /**
     * Null until initWsManager runs, and closeWebSocket and retConnectChatSocket dereference it,
     * so both need a prior init. Outgoing commands do not use it; they write to
     * WebSocketUtils.chatSocket.
     */
    private WsManager wsManager;
    /**
     * True from initWsManager until closeWebSocket. It records that the message listener was set
     * up, not whether the socket is currently open; isOpen reports that.
     */
    private boolean isInit=false;

    public boolean isInit(){
        return isInit;
    }

    /**
     * Receives most incoming kinds. PK, link-mic, H5, sticker, goods, effect, unlock-gift and
     * comMsg messages go only here, so while it is null those frames are parsed and then
     * discarded.
     */
    private ChatServerInterface chatServer;
    /**
     * Independent second listener. It gets the shared room messages plus the mic-seat, apply,
     * voice-ban, control-info and room-info messages, which chatServer never receives. When both
     * listeners are set, each gets the same ChatBean object, so a change one listener makes is
     * seen by the other.
     */
    private ChatVoiceServerInterface voiceServerInterface;

    /**
     * Replaces any earlier listener; passing null stops delivery of every chatServer-only message.
     */
    public void setChatServer(ChatServerInterface chatServer) {
        this.chatServer = chatServer;
    }
    public void setVoiceServerInterface(ChatVoiceServerInterface voiceServerInterface){
        this.voiceServerInterface=voiceServerInterface;
    }
    /**
     * Returns the single instance created by the holder class below.
     */
    public static WsChatService getWsChatServiceManager() {
        return WsChatService.SingletonHolder.instance;
    }

    /**
     * Holder idiom: the JVM initializes this nested class on first access to instance, so the
     * service is created lazily and exactly once without explicit locking.
     */
    private static class SingletonHolder {
        private static final WsChatService instance = new WsChatService();
    }

    /**
     * Private so that the holder's field is the only way to get an instance.
     */
    private WsChatService() {
    }

    /**
     * Must run before any frame can reach onMessage, because the listener registered here is the
     * only route by which WsManager hands over text. A second call stores the new context and
     * calls init again on the same WsManager singleton.
     */
    public void initWsManager(Context context) {
        // Stored before the listener is registered, so the resource lookups in the formatters
        // already have a context when the first frame arrives.
        this.mContext = context;
        wsManager = WsManager.getInstance();
        wsManager.init(new WsManager.MessageListener() {
            @Override
            public void onMessage(String text) {
                // The qualified this is needed because, inside the anonymous listener, a bare
                // onMessage(text) would resolve to the listener's own method and call itself
                // endlessly.
                WsChatService.this.onMessage(text);
            }
        });
        // Set only after init returns, so an exception thrown by init leaves the flag false.
        isInit = true;
    }

    /**
     * Each frame is one JSON object. A "type" of "hi" is taken as the connect handshake. Otherwise
     * the "emit" string selects one branch, which re-parses the whole text with Gson into that
     * kind's class. Frames with neither key, or with an emit not listed below, are ignored without
     * any callback. An exception in a branch is caught at the end of the method, whether from bad
     * JSON, a missing data or user_info object, or a non-numeric level. Only that one message is
     * lost, and later frames are still processed.
     */
    public void onMessage(String text) {
        try {
            JSONObject jsonObject = new JSONObject(text);
            // The hi check comes first, so a frame carrying both "type":"hi" and an emit is
            // reported only as a connection and its emit is never handled.
            if (jsonObject.has("type") && jsonObject.getString("type").equals("hi")) {
                if (chatServer != null) {
                    chatServer.onConnected();
                }
                if (voiceServerInterface!=null){
                    voiceServerInterface.onConnected();
                }
            } else if (jsonObject.has("emit")) {
                // The comparisons below are exact and case-sensitive; the first match handles the
                // frame and the rest are skipped.
                String emit = jsonObject.getString("emit");
                if (emit.equals("systemMsg")) {
                    // systemMsg has no user_info, so the bean gets no user id, avatar or level,
                    // only the chat type and the raw message, before onSystemMsg formats its
                    // content.
                    SystemMsg systemMsg = new Gson().fromJson(text, SystemMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setSystemMsg(systemMsg);
                    bean.setChatType(systemMsg.getType());
                    onSystemMsg(bean);
                } else if (emit.equals("chatMsg")) {
                    ChatMsg msg = new Gson().fromJson(text, ChatMsg.class);
                    ChatBean bean = new ChatBean();
                    // The sender's id, avatar, level and VIP flag are copied onto the bean so
                    // listeners can draw the row without reading the raw message. A chatMsg
                    // without user_info throws here, and the catch in this method drops the frame.
                    bean.setUserId(StringUtils.getInsatance().toInt(msg.getData().getUser_info().getUser_id()));
                    bean.setChatMsg(msg);
                    bean.setAvatar(msg.getData().getUser_info().getAvatar());
                    bean.setLevel(StringUtils.getInsatance().toInt(msg.getData().getUser_info().getLevel(),1));
                    bean.setIsVip(StringUtils.getInsatance().toInt(msg.getData().getUser_info().getVip_status(),0));
                    bean.setChatType(msg.getType());
                    // onChatMsg attaches the styled line before delivery, so listeners always
                    // receive a bean whose send text is already set.
                    onChatMsg(bean);
                } else if (emit.equals("enterMsg")) {
                    EnterMsg enterMsg = new Gson().fromJson(text, EnterMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setUserId(StringUtils.getInsatance().toInt(enterMsg.getData().getUser_info().getUser_id()));
                    bean.setEnterMsg(enterMsg);
                    bean.setAvatar(enterMsg.getData().getUser_info().getAvatar());
                    bean.setLevel(StringUtils.getInsatance().toInt(enterMsg.getData().getUser_info().getLevel(),1));
                    bean.setIsVip(StringUtils.getInsatance().toInt(enterMsg.getData().getUser_info().getVip_status(),0));
                    bean.setChatType(enterMsg.getType());
                    // Enter messages follow the same pattern as chat: copy the user fields, then
                    // format and deliver in onEnterMsg.
                    onEnterMsg(bean);
                } else if (emit.equals("giftMsg")) {
                    GiftMsg giftMsg = new Gson().fromJson(text, GiftMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setUserId(StringUtils.getInsatance().toInt(giftMsg.getData().getUser_info().getUser_id()));
                    bean.setGiftMsg(giftMsg);
                    bean.setAvatar(giftMsg.getData().getUser_info().getAvatar());
                    bean.setLevel(StringUtils.getInsatance().toInt(giftMsg.getData().getUser_info().getLevel(),1));
                    bean.setIsVip(StringUtils.getInsatance().toInt(giftMsg.getData().getUser_info().getVip_status(),0));
                    bean.setChatType(giftMsg.getType());
                    // The gift line is formatted in onGiftMsg with the gift color before it
                    // reaches either listener.
                    onGiftMsg(bean);
                } else if (emit.equals("cuckooInfo")) {
                    // Branches like this one deliver straight to the listeners without building
                    // styled text, so the bean's send text stays unset for these kinds.
                    CuckooInfo cuckooInfo = new Gson().fromJson(text, CuckooInfo.class);
                    ChatBean bean = new ChatBean();
                    bean.setChatType(cuckooInfo.getType());
                    bean.setInfo(cuckooInfo);
                    if (chatServer != null) {
                        chatServer.onCuckooInfo(bean);
                    }
                    if (voiceServerInterface!=null){
                        voiceServerInterface.onCuckooInfo(bean);
                    }
                } else if (emit.equals("tipMsg")) {
                    // Tip messages carry only the chat type and the raw TipMsg; no user fields are
                    // copied.
                    TipMsg tipMsg = new Gson().fromJson(text, TipMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setChatType(tipMsg.getType());
                    bean.setTipMsg(tipMsg);
                    if (chatServer != null) {
                        chatServer.onTipMsg(bean);
                    }
                    if (voiceServerInterface!=null){
                        voiceServerInterface.onTipMsg(bean);
                    }
                } else if (emit.equals("showGift")) {
                    ShowGift showGift = new Gson().fromJson(text, ShowGift.class);
                    ChatBean bean = new ChatBean();
                    bean.setUserId(StringUtils.getInsatance().toInt(showGift.getData().getUser_info().getUser_id()));
                    bean.setAvatar(showGift.getData().getUser_info().getAvatar());
                    bean.setLevel(StringUtils.getInsatance().toInt(showGift.getData().getUser_info().getLevel(),1));
                    // Unlike the other branches that copy user fields, this one passes the VIP
                    // value through as received instead of converting it with toInt.
                    bean.setIsVip(showGift.getData().getUser_info().getVip_status());
                    bean.setShowGift(showGift);
                    bean.setChatType(showGift.getType());
                    if (chatServer != null) {
                        chatServer.onShowGift(bean);
                    }
                    if (voiceServerInterface!=null){
                        voiceServerInterface.onShowGift(bean);
                    }
                } else if (emit.equals("onlineTotal")) {
                    // Online-count updates carry no user and go to both listeners unformatted.
                    OnlineTotal onlineTotal = new Gson().fromJson(text, OnlineTotal.class);
                    ChatBean bean = new ChatBean();
                    bean.setOnlineTotal(onlineTotal);
                    bean.setChatType(onlineTotal.getType());
                    if (chatServer != null) {
                        chatServer.onOnlineTotal(bean);
                    }
                    if (voiceServerInterface!=null){
                        voiceServerInterface.onOnlineTotal(bean);
                    }
                } else if (emit.equals("close")) {
                    // close and superClose are separate emit values; both are delivered unchanged
                    // to both listeners, and neither changes isInit or the socket.
                    CloseRoom closeRoom = new Gson().fromJson(text, CloseRoom.class);
                    ChatBean bean = new ChatBean();
                    bean.setChatType(closeRoom.getType());
                    bean.setCloseRoom(closeRoom);
                    if (chatServer != null) {
                        chatServer.onCloseRoom(bean);
                    }
                    if (voiceServerInterface!=null){
                        voiceServerInterface.onCloseRoom(bean);
                    }
                } else if (emit.equals("lightMsg")) {
                    LightMsg lightMsg = new Gson().fromJson(text, LightMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setUserId(StringUtils.getInsatance().toInt(lightMsg.getData().getUser_info().getUser_id()));
                    bean.setLightMsg(lightMsg);
                    bean.setAvatar(lightMsg.getData().getUser_info().getAvatar());
                    bean.setLevel(StringUtils.getInsatance().toInt(lightMsg.getData().getUser_info().getLevel(),1));
                    bean.setIsVip(StringUtils.getInsatance().toInt(lightMsg.getData().getUser_info().getVip_status(),0));
                    bean.setChatType(lightMsg.getType());
                    // onLightMsg builds the line and appends the light icon before delivery.
                    onLightMsg(bean);
                } else if (emit.equals("followMsg")) {
                    FollowMsg followMsg = new Gson().fromJson(text, FollowMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setUserId(StringUtils.getInsatance().toInt(followMsg.getData().getUser_info().getUser_id()));
                    bean.setFollowMsg(followMsg);
                    bean.setAvatar(followMsg.getData().getUser_info().getAvatar());
                    bean.setLevel(StringUtils.getInsatance().toInt(followMsg.getData().getUser_info().getLevel(),1));
                    bean.setIsVip(StringUtils.getInsatance().toInt(followMsg.getData().getUser_info().getVip_status(),0));
                    bean.setChatType(followMsg.getType());
                    // onFollowMsg receives the whole bean and reads its user fields again from the
                    // FollowMsg to format the line.
                    onFollowMsg(bean);
                } else if (emit.equals("showLighting")) {
                    // The emit value here is showLighting, while the related chat line comes from
                    // lightMsg above; the two are handled independently.
                    ShowLight showLight = new Gson().fromJson(text, ShowLight.class);
                    ChatBean bean = new ChatBean();
                    bean.setShowLight(showLight);
                    bean.setChatType(showLight.getType());
                    if (chatServer != null) {
                        chatServer.onShowLight(bean);
                    }
                    if (voiceServerInterface!=null){
                        voiceServerInterface.onShowLight(bean);
                    }
                } else if (emit.equals("broadCast")) {
                    BroadCast broadCast = new Gson().fromJson(text, BroadCast.class);
                    ChatBean bean = new ChatBean();
                    // broadCast copies the user id and avatar but no level or VIP flag, and it is
                    // delivered without formatting.
                    bean.setUserId(StringUtils.getInsatance().toInt(broadCast.getData().getUser_info().getUser_id()));
                    bean.setAvatar(broadCast.getData().getUser_info().getAvatar());
                    bean.setBroadCast(broadCast);
                    bean.setChatType(broadCast.getType());
                    if (chatServer != null) {
                        chatServer.onBroadCast(bean);
                    }
                    if (voiceServerInterface!=null){
                        voiceServerInterface.onBroadCast(bean);
                    }
                } else if (emit.equals("shutupMsg")) {
                    ShutupMsg shutupMsg = new Gson().fromJson(text, ShutupMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setUserId(StringUtils.getInsatance().toInt(shutupMsg.getData().getUser_info().getUser_id()));
                    bean.setShutupMsg(shutupMsg);
                    bean.setAvatar(shutupMsg.getData().getUser_info().getAvatar());
                    bean.setLevel(StringUtils.getInsatance().toInt(shutupMsg.getData().getUser_info().getLevel(),1));
                    bean.setIsVip(StringUtils.getInsatance().toInt(shutupMsg.getData().getUser_info().getVip_status(),0));
                    bean.setChatType(shutupMsg.getType());
                    // onShutupMag formats the line with main_color before delivery.
                    onShutupMag(bean);
                } else if (emit.equals("kicking")) {
                    Kicking kicking = new Gson().fromJson(text, Kicking.class);
                    ChatBean bean = new ChatBean();
                    // kicking reads user_id directly from data rather than from a user_info
                    // object, unlike kickingMsg below, which also gets formatted text.
                    bean.setUserId(StringUtils.getInsatance().toInt(kicking.getData().getUser_id()));
                    bean.setKicking(kicking);
                    bean.setChatType(kicking.getType());
                    if (chatServer != null) {
                        chatServer.onKicking(bean);
                    }
                    if (voiceServerInterface!=null){
                        voiceServerInterface.onKicking(bean);
                    }
                } else if (emit.equals("kickingMsg")) {
                    KickingMsg kickingMsg = new Gson().fromJson(text, KickingMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setUserId(StringUtils.getInsatance().toInt(kickingMsg.getData().getUser_info().getUser_id()));
                    bean.setKickingMsg(kickingMsg);
                    bean.setAvatar(kickingMsg.getData().getUser_info().getAvatar());
                    bean.setLevel(StringUtils.getInsatance().toInt(kickingMsg.getData().getUser_info().getLevel(),1));
                    bean.setIsVip(StringUtils.getInsatance().toInt(kickingMsg.getData().getUser_info().getVip_status(),0));
                    bean.setChatType(kickingMsg.getType());
                    onKickingMsg(bean);
                } else if (emit.equals("controlMsg")) {
                    // Control messages are formatted by getControlMsg and reach both listeners.
                    ControlMsg controlMsg = new Gson().fromJson(text, ControlMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setUserId(StringUtils.getInsatance().toInt(controlMsg.getData().getUser_info().getUser_id()));
                    bean.setControlMsg(controlMsg);
                    bean.setAvatar(controlMsg.getData().getUser_info().getAvatar());
                    bean.setLevel(StringUtils.getInsatance().toInt(controlMsg.getData().getUser_info().getLevel(),1));
                    bean.setIsVip(StringUtils.getInsatance().toInt(controlMsg.getData().getUser_info().getVip_status(),0));
                    bean.setChatType(controlMsg.getType());
                    onControlMsg(bean);
                } else if (emit.equals("superClose")) {
                    SuperClose superClose = new Gson().fromJson(text, SuperClose.class);
                    ChatBean bean = new ChatBean();
                    bean.setSuperClose(superClose);
                    bean.setChatType(superClose.getType());
                    if (chatServer != null) {
                        chatServer.onSuperClose(bean);
                    }
                    if (voiceServerInterface!=null){
                        voiceServerInterface.onSuperClose(bean);
                    }
                } else if (emit.equals("redpacketData")) {
                    RedMsg redMsg = new Gson().fromJson(text, RedMsg.class);
                    ChatBean bean = new ChatBean();
                    // This is the only branch that accepts a missing user_info; the user id then
                    // keeps the ChatBean's default value.
                    if (redMsg.getData().getUser_info() != null) {
                        bean.setUserId(StringUtils.getInsatance().toInt(redMsg.getData().getUser_info().getUser_id()));
                    }
                    bean.setRedMsg(redMsg);
                    bean.setChatType(redMsg.getType());
                    // onRedMsg forwards the bean without building any text.
                    onRedMsg(bean);
                } else if (emit.equals("kickRoom")) {
                    // The bean name differs here, but the flow is the same: set the raw message
                    // and type, then deliver to both listeners.
                    KickRoomBean kickRoomBean = new Gson().fromJson(text, KickRoomBean.class);
                    ChatBean mBean = new ChatBean();
                    mBean.setKickRoom(kickRoomBean);
                    mBean.setChatType(kickRoomBean.getType());
                    if (chatServer != null) {
                        chatServer.onKickRoom(mBean);
                    }
                    if (voiceServerInterface!=null){
                        voiceServerInterface.onKickRoom(mBean);
                    }
                } else if (emit.equals("switchMode")) {
                    // Room mode switches go to both listeners unchanged.
                    SwitchMode switchMode = new Gson().fromJson(text, SwitchMode.class);
                    ChatBean mBean = new ChatBean();
                    mBean.setSwitchMode(switchMode);
                    mBean.setChatType(switchMode.getType());
                    if (chatServer != null) {
                        chatServer.onSwitchMode(mBean);
                    }
                    if (voiceServerInterface != null) {
                        voiceServerInterface.onSwitchMode(mBean);
                    }
                } else if (emit.equals("livePay")) {
                    // livePay goes to both listeners without a chat type derived from anything
                    // other than the message itself.
                    LivePay mBean = new Gson().fromJson(text, LivePay.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setLivePay(mBean);
                    chatBean.setChatType(mBean.getType());
                    if (chatServer != null) {
                        chatServer.onLivePay(chatBean);
                    }
                    if (voiceServerInterface != null) {
                        voiceServerInterface.onLivePay(chatBean);
                    }
                } else if (emit.equals("askPk")) {
                    // The PK kinds, from askPk through pkMsg, set no chat type and go only to
                    // chatServer, so a screen that registers only the voice listener never sees
                    // them.
                    AskPk mBean = new Gson().fromJson(text, AskPk.class);
                    ChatBean bean = new ChatBean();
                    bean.setAskPk(mBean);
                    if (chatServer != null) {
                        chatServer.onAskPk(bean);
                    }
                } else if (emit.equals("beginPk")) {
                    BeginPk mBean = new Gson().fromJson(text, BeginPk.class);
                    ChatBean bean = new ChatBean();
                    bean.setBeginPk(mBean);
                    if (chatServer != null) {
                        chatServer.onBeginPk(bean);
                    }
                } else if (emit.equals("pking")) {
                    Pking mBean = new Gson().fromJson(text, Pking.class);
                    ChatBean bean = new ChatBean();
                    bean.setPking(mBean);
                    if (chatServer != null) {
                        chatServer.onPking(bean);
                    }
                } else if (emit.equals("pkResult")) {
                    PkResult mBean = new Gson().fromJson(text, PkResult.class);
                    ChatBean bean = new ChatBean();
                    bean.setPkResult(mBean);
                    if (chatServer != null) {
                        chatServer.onPkResult(bean);
                    }
                } else if (emit.equals("acing")) {
                    Acing mBean = new Gson().fromJson(text, Acing.class);
                    ChatBean bean = new ChatBean();
                    bean.setAcing(mBean);
                    if (chatServer != null) {
                        chatServer.onAcing(bean);
                    }
                } else if (emit.equals("endPk")) {
                    EndPk mBean = new Gson().fromJson(text, EndPk.class);
                    ChatBean bean = new ChatBean();
                    bean.setEndPk(mBean);
                    if (chatServer != null) {
                        chatServer.onEndPk(bean);
                    }
                } else if (emit.equals("updatePkEnergy")) {
                    UpdatePkEnergy mBean = new Gson().fromJson(text, UpdatePkEnergy.class);
                    ChatBean bean = new ChatBean();
                    bean.setUpdatePkEnergy(mBean);
                    if (chatServer != null) {
                        chatServer.onUpdatePkEnergy(bean);
                    }
                } else if (emit.equals("pkMsg")) {
                    PkMsg mBean = new Gson().fromJson(text, PkMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setPkMsg(mBean);
                    if (chatServer != null) {
                        chatServer.onPkMsg(bean);
                    }
                } else if (emit.equals("h5Msg")) {
                    // Marks the bean as coming from an H5 message; only chatServer receives it.
                    WebMsg mBean = new Gson().fromJson(text, WebMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setWebMsg(mBean);
                    bean.setChatType(mBean.getType());
                    bean.setH5(true);
                    if (chatServer != null) {
                        chatServer.onWebMsg(bean);
                    }
                } else if (TextUtils.equals(emit, "invite_link_mic")) {//邀请连麦
                    // The link-mic kinds (invite, deny, build, finish, refresh reply) also reach
                    // only chatServer and carry no chat type.
                    InviteLinkMicMsg msg = new Gson().fromJson(text, InviteLinkMicMsg.class);
                    ChatBean bean=new ChatBean();
                    bean.setLinkMicMsg(msg);
                    if (chatServer!=null){
                        chatServer.inviteLinkMic(bean);
                    }
                }else if (TextUtils.equals(emit,"deny_link_mic")){
                    DenyConnectMsg msg=new Gson().fromJson(text,DenyConnectMsg.class);
                    ChatBean bean=new ChatBean();
                    bean.setDenyConnectMsg(msg);
                    if (chatServer!=null){
                        chatServer.denyConnect(bean);
                    }
                }else if (TextUtils.equals(emit, "build_link_mic")) {//建立连麦
                    BuildLinkMicMsg msg = new Gson().fromJson(text, BuildLinkMicMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setBuildLinkMicMsg(msg);
                    if (chatServer != null) {
                        chatServer.buildLinkMic(bean);
                    }
                } else if (TextUtils.equals("finish_link_mic", emit)) {//结束连麦
                    FinishLinkMicMsg msg = new Gson().fromJson(text, FinishLinkMicMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setFinishLinkMicMsg(msg);
                    if (chatServer != null) {
                        chatServer.finishLinkMic(bean);
                    }
                } else if (TextUtils.equals(emit, "refresh_reply_linkmic")) {//刷新连麦邀请回复
                    RefreshReplyLinkmicMsg msg = new Gson().fromJson(text, RefreshReplyLinkmicMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setRefreshReplyLinkmicMsg(msg);
                    if (chatServer != null) {
                        chatServer.refreshReplyLinkmic(bean);
                    }
                } else if (TextUtils.equals(emit, "refresh_redPacket")) {//刷新红包
                    // Among the non-chat kinds, the red-packet refresh is one of the few sent to
                    // both listeners.
                    RefreshRedPacketMsg msg = new Gson().fromJson(text, RefreshRedPacketMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setRedPacketMsg(msg);
                    if (chatServer != null) {
                        chatServer.refreshRedPacket(bean);
                    }
                    if (voiceServerInterface!=null){
                        voiceServerInterface.refreshRedPacket(bean);
                    }
                }else if (TextUtils.equals(emit,"remindApply")){
                    // The voice-room kinds from remindApply through refreshRoomInfo go only to
                    // voiceServerInterface; with only chatServer registered they are parsed and
                    // discarded.
                    RemindApplyMsg msg=new Gson().fromJson(text,RemindApplyMsg.class);
                    ChatBean bean=new ChatBean();
                    bean.setChatType(msg.getType());
                    bean.setApplyMsg(msg);
                    if (voiceServerInterface!=null){
                        voiceServerInterface.onRemindApplyMsg(bean);
                    }
                }else if (TextUtils.equals(emit,"applyResult")){
                    ApplyResultMsg msg=new Gson().fromJson(text,ApplyResultMsg.class);
                    ChatBean bean=new ChatBean();
                    bean.setApplyResultMsg(msg);
                    bean.setChatType(msg.getType());
                    if (voiceServerInterface!=null){
                        voiceServerInterface.onApplyResultMsg(bean);
                    }
                }else if (TextUtils.equals(emit,"refreshMicSeat")){
                    RefreshMicSeatMsg msg=new Gson().fromJson(text,RefreshMicSeatMsg.class);
                    ChatBean bean=new ChatBean();
                    bean.setRefreshMicSeatMsg(msg);
                    bean.setChatType(msg.getType());
                    if (voiceServerInterface!=null){
                        voiceServerInterface.onRefreshMicSeatMsg(bean);
                    }
                }else if (TextUtils.equals(emit,"inviteMicSeat")){
                    InviteMicSeatMsg msg=new Gson().fromJson(text,InviteMicSeatMsg.class);
                    ChatBean bean=new ChatBean();
                    bean.setInviteMicSeatMsg(msg);
                    bean.setChatType(msg.getType());
                    if (voiceServerInterface!=null){
                        voiceServerInterface.onInviteMicSeatMsg(bean);
                    }
                }else if (TextUtils.equals(emit,"voiceBanPassive")){
                    VoiceBanPassive msg=new Gson().fromJson(text,VoiceBanPassive.class);
                    ChatBean bean=new ChatBean();
                    bean.setBanPassive(msg);
                    bean.setChatType(msg.getType());
                    if (voiceServerInterface!=null){
                        voiceServerInterface.voiceBanPassiveMsg(bean);
                    }
                }else if (TextUtils.equals(emit,"setControlInfo")){
                    ControlInfoMsg msg=new Gson().fromJson(text,ControlInfoMsg.class);
                    ChatBean bean=new ChatBean();
                    bean.setControlInfoMsg(msg);
                    bean.setChatType(msg.getType());
                    if (voiceServerInterface!=null){
                        voiceServerInterface.onControlInfoMsg(bean);
                    }
                }else if (TextUtils.equals(emit,"refreshRoomInfo")){
                    RefreshRoomInfoMsg msg=new Gson().fromJson(text,RefreshRoomInfoMsg.class);
                    ChatBean bean=new ChatBean();
                    bean.setRefreshRoomInfoMsg(msg);
                    bean.setChatType(msg.getType());
                    if (voiceServerInterface!=null){
                        voiceServerInterface.onRefreshRoomInfo(bean);
                    }
                }else if (TextUtils.equals(emit,"unlockGift")){
                    // Unlock-gift, animation and effect data go only to chatServer and carry no
                    // chat type.
                    UnlockGiftInfo bean=new Gson().fromJson(text,UnlockGiftInfo.class);
                    ChatBean chatBean=new ChatBean();
                    chatBean.setUnlockGiftInfo(bean);
                    if (chatServer!=null){
                        chatServer.unlockGift(chatBean);
                    }
                }else if (TextUtils.equals(emit, "animationData")) {
                    FanTanMsg msg = new Gson().fromJson(text, FanTanMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setFanTanMsg(msg);
                    if (chatServer != null) {
                        chatServer.onFanTanMsg(bean);
                    }
                }else if (TextUtils.equals(emit, "effectData")) {//特效
                    EffectMsg msg = new Gson().fromJson(text, EffectMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setEffectMsg(msg);
                    if (chatServer != null) {
                        chatServer.onEffectMsg(bean);
                    }
                }else if (TextUtils.equals(emit, "comMsg")) {
                    ComMsg msg = new Gson().fromJson(text, ComMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setComMsg(msg);
                    // comMsg stores data.content on the bean through setMsgHtml instead of
                    // building a span here, so turning that content into display text is left to
                    // the listener.
                    bean.setMsgHtml(msg.getData().getContent());
                    bean.setChatType(msg.getType());
                    if (chatServer != null) {
                        chatServer.onComMsg(bean);
                    }
                } else if (TextUtils.equals(emit, "goodsExplain")) {//商品讲解
                    // The goods-explain and sticker kinds that follow are forwarded to chatServer
                    // as parsed objects, with no chat type or text.
                    GoodsExplainMsg msg = new Gson().fromJson(text, GoodsExplainMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setGoodsExplainMsg(msg);
                    if (chatServer != null) {
                        chatServer.onGoodsExplainMsg(bean);
                    }
                }else if (TextUtils.equals(emit, "removeGoodsExplain")) {//移除商品讲解
                    RemoveGoodsExplainMsg msg = new Gson().fromJson(text, RemoveGoodsExplainMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setRemoveGoodsExplainMsg(msg);
                    if (chatServer != null) {
                        chatServer.onRemoveGoodsExplainMsg(bean);
                    }
                } else if (TextUtils.equals(emit, "showStickerInfo")) {//贴纸数据
                    ShowStickerInfo msg = new Gson().fromJson(text, ShowStickerInfo.class);
                    ChatBean bean = new ChatBean();
                    bean.setShowStickerInfo(msg);
                    if (chatServer != null) {
                        chatServer.onShowStickerInfoMsg(bean);
                    }
                }else if (TextUtils.equals(emit, "updateStickerText")) {//贴纸 文字
                    UpdateStickerText msg = new Gson().fromJson(text, UpdateStickerText.class);
                    ChatBean bean = new ChatBean();
                    bean.setUpdateStickerText(msg);
                    if (chatServer != null) {
                        chatServer.onUpdateStickerTextMsg(bean);
                    }
                } else if (TextUtils.equals(emit, "updateStickerPosition")) {//贴纸 位置
                    UpdateStickerPosition msg = new Gson().fromJson(text, UpdateStickerPosition.class);
                    ChatBean bean = new ChatBean();
                    bean.setUpdateStickerPosition(msg);
                    if (chatServer != null) {
                        chatServer.onUpdateStickerPositionMsg(bean);
                    }
                } else if (TextUtils.equals(emit, "refreshActivity")) {//刷新活动
                    // refreshActivity is the last recognized emit; any other emit value falls
                    // through every branch and nothing is called.
                    RefreshActivityMsg refreshActivityMsg = new Gson().fromJson(text, RefreshActivityMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setRefreshActivityMsg(refreshActivityMsg);
                    if (chatServer != null) {
                        chatServer.onRefreshActivityMsg(bean);
                    }
                }
            }

        } catch (Exception e) {
            // This catch also covers exceptions thrown inside listener callbacks, because every
            // callback runs inside the try. A failure in UI code therefore shows up only as a
            // printed stack trace.
            e.printStackTrace();
        }

    }

    //红包消息处理
    private void onRedMsg(ChatBean chatBean) {
        // Red-packet data goes only to chatServer, through onRedPacket; the voice listener gets
        // only the separate refresh_redPacket kind.
        if (chatServer != null) {
            chatServer.onRedPacket(chatBean);
        }
    }

    //主持人发言消息处理
    private void onControlMsg(ChatBean chatBean) {
        // Formats before delivery so the bean carries ready-to-display text; getControlMsg colors
        // the content with the main_color resource.
        SpannableStringBuilder mContent = getControlMsg(chatBean.getControlMsg().getData());
        chatBean.setSendChatMsg(mContent);
        if (chatServer != null) {
            chatServer.onControlMsg(chatBean);
        }
        if (voiceServerInterface!=null){
            voiceServerInterface.onControlMsg(chatBean);
        }
    }

    //踢人消息处理
    private void onKickingMsg(ChatBean chatBean) {
        // Kick notices reuse the same layout: name plus three spaces, then content in main_color.
        SpannableStringBuilder mContent = getDealAfterByKicking(chatBean.getKickingMsg().getData());
        chatBean.setSendChatMsg(mContent);
        if (chatServer != null) {
            chatServer.onKickingMsg(chatBean);
        }
        if (voiceServerInterface!=null){
            voiceServerInterface.onKickingMsg(chatBean);
        }
    }

    //禁言消息处理
    private void onShutupMag(ChatBean chatBean) {
        // Mute notices are formatted like kick notices; both listeners receive the same bean.
        SpannableStringBuilder mContent = getDealAfterByShutUp(chatBean.getShutupMsg().getData());
        chatBean.setSendChatMsg(mContent);
        if (chatServer != null) {
            chatServer.onShutupMsg(chatBean);
        }
        if (voiceServerInterface!=null){
            voiceServerInterface.onShutupMsg(chatBean);
        }
    }

    //关注消息处理
    private void onFollowMsg(ChatBean chatBean) {
        FollowMsg followMsg = chatBean.getFollowMsg();
        // Unlike the other formatters, getDealAfterByFollow takes plain strings. Its status checks
        // call equals on them, so a null vip, control or guard status throws, and the frame is
        // dropped by onMessage's catch.
        SpannableStringBuilder mContent = getDealAfterByFollow(followMsg.getData().getUser_info().getNice_name(),
                followMsg.getData().getUser_info().getLevel(),
                followMsg.getData().getUser_info().getVip_status(),
                followMsg.getData().getUser_info().getControl_status(),
                followMsg.getData().getUser_info().getGuard_status(),
                followMsg.getData().getContent());
        chatBean.setSendChatMsg(mContent);
        if (chatServer != null) {
            chatServer.onFollowMsg(chatBean);
        }
        if (voiceServerInterface!=null){
            voiceServerInterface.onFollowMsg(chatBean);
        }
    }

    //点亮消息
    private void onLightMsg(ChatBean chatBean) {
        LightMsg lightMsg = chatBean.getLightMsg();
        SpannableStringBuilder mContent = null;
        // These checks call equals on the status strings directly, so a null vip, control or guard
        // status throws before any text is built. Every branch passes the same arguments to
        // getRank, so the text is always nice_name, three spaces, content, two spaces.
        if (lightMsg.getData().getUser_info().getVip_status().equals("1")
                && lightMsg.getData().getUser_info().getControl_status().equals("1")
                && lightMsg.getData().getUser_info().getGuard_status().equals("1")) {
            mContent = getRank(lightMsg.getData().getUser_info().getNice_name() + "   ", lightMsg.getData().getContent() + "  ", lightMsg.getData().getUser_info().getLevel());
        } else if (lightMsg.getData().getUser_info().getVip_status().equals("1")
                && lightMsg.getData().getUser_info().getControl_status().equals("1")
                ||
                lightMsg.getData().getUser_info().getControl_status().equals("1")
                        && lightMsg.getData().getUser_info().getGuard_status().equals("1")
                ||
                lightMsg.getData().getUser_info().getVip_status().equals("1")
                        && lightMsg.getData().getUser_info().getGuard_status().equals("1")) {
            mContent = getRank(lightMsg.getData().getUser_info().getNice_name() + "   ", lightMsg.getData().getContent() + "  ", lightMsg.getData().getUser_info().getLevel());
        } else if (!lightMsg.getData().getUser_info().getVip_status().equals("1")
                && !lightMsg.getData().getUser_info().getControl_status().equals("1")
                && !lightMsg.getData().getUser_info().getGuard_status().equals("1")) {
            mContent = getRank(lightMsg.getData().getUser_info().getNice_name() + "   ", lightMsg.getData().getContent() + "  ", lightMsg.getData().getUser_info().getLevel());
        } else {
            mContent = getRank(lightMsg.getData().getUser_info().getNice_name() + "   ", lightMsg.getData().getContent() + "  ", lightMsg.getData().getUser_info().getLevel());
        }
        // The last character, the second trailing space, is replaced by a 15dp light icon, so the
        // icon sits just after the content. Example: name "Amy" and content "lit" give "Amy   lit
        // " of length 11, and the icon covers index 10.
        Drawable mDrawable = mContext.getResources().getDrawable(R.mipmap.livelight_1);
        mDrawable.setBounds(0, 0, SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        VerticalImageSpan span = new VerticalImageSpan(mDrawable);
        mContent.setSpan(span, mContent.length() - 1, mContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The span starts at length minus content length minus 2, which is the first content
        // character: 11 - 3 - 2 = 6 in the example. So "lit" and both trailing slots get this
        // color, laid over the colors getRank set.
        mContent.setSpan(new ForegroundColorSpan(Color.parseColor("#FABE2F")),
                mContent.length() - lightMsg.getData().getContent().length() - 2, mContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int padding = 0;
        // padding2 rebuilds the full length from its parts (3 + 3 + 3 + 2 = 11 in the example), so
        // the 14dp size span covers the whole line, icon slot included.
        int padding2 = lightMsg.getData().getUser_info().getNice_name().length() + "   ".length() + lightMsg.getData().getContent().length() + "  ".length();
        mContent.setSpan(new AbsoluteSizeSpan(14, true), padding, padding2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        chatBean.setSendChatMsg(mContent);
        if (chatServer != null) {
            chatServer.onLightMsg(chatBean);
        }
        if (voiceServerInterface!=null){
            voiceServerInterface.onLightMsg(chatBean);
        }
    }

    //礼物消息
    private void onGiftMsg(ChatBean chatBean) {
        // The gift line puts the content in its own color after the name; both listeners get the
        // bean afterwards.
        SpannableStringBuilder mContent = getDealAfterByGiftMessage(chatBean.getGiftMsg().getData());
        chatBean.setSendChatMsg(mContent);
        if (chatServer != null) {
            chatServer.onGiftMsg(chatBean);
        }
        if (voiceServerInterface!=null){
            voiceServerInterface.onGiftMsg(chatBean);
        }
    }

    //进场消息
    private void onEnterMsg(ChatBean chatBean) {
        // Enter lines are built from data.content after the name and spacing; no icon spans are
        // added, unlike chat lines.
        SpannableStringBuilder mContent = getDealAfterByMessage(chatBean.getEnterMsg().getData());
        chatBean.setSendChatMsg(mContent);
        if (chatServer != null) {
            chatServer.onEnterMsg(chatBean);
        }
        if (voiceServerInterface!=null){
            voiceServerInterface.onEnterMsg(chatBean);
        }
    }

    //聊天消息
    public void onChatMsg(ChatBean chatBean) {
        // Public so callers can send a ChatBean they build themselves through the same formatting
        // and delivery path. It needs getChatMsg().getData() with a user_info, and a context from
        // initWsManager.
        SpannableStringBuilder mContent = getDealAfterByMessageAvatar(chatBean.getChatMsg().getData());
        chatBean.setSendChatMsg(mContent);
        if (chatServer != null) {
            chatServer.onChatMsg(chatBean);
        }
        if (voiceServerInterface!=null){
            voiceServerInterface.onChatMsg(chatBean);
        }
    }

    //系统消息
    private void onSystemMsg(ChatBean chatBean) {
        // System lines have no name part; only the content is styled.
        SpannableStringBuilder mContent = getDealBySystem(chatBean.getSystemMsg().getData().getContent());
        chatBean.setSendChatMsg(mContent);
        if (chatServer != null) {
            chatServer.onSystemMsg(chatBean);
        }
        if (voiceServerInterface!=null){
            voiceServerInterface.onSystemMsg(chatBean);
        }
    }

    //进场消息
    private SpannableStringBuilder getDealAfterByMessage(EnterMsg.DataBean data) {
        // All branches pass the same arguments to getRank, so the text is always nice_name, three
        // spaces, then content, whatever the status flags.
        SpannableStringBuilder spannableStringBuilder = null;
        if (TextUtils.equals(data.getUser_info().getVip_status(), "1")
                && TextUtils.equals(data.getUser_info().getControl_status(), "1")
                && TextUtils.equals(data.getUser_info().getGuard_status(), "1")) {
            spannableStringBuilder = getRank(data.getUser_info().getNice_name() + "   ", data.getContent(), data.getUser_info().getLevel());
        } else if (TextUtils.equals(data.getUser_info().getVip_status(), "1")
                && TextUtils.equals(data.getUser_info().getControl_status(), "1")
                ||
                TextUtils.equals(data.getUser_info().getControl_status(), "1")
                        && TextUtils.equals(data.getUser_info().getGuard_status(), "1")
                ||
                TextUtils.equals(data.getUser_info().getVip_status(), "1")
                        && TextUtils.equals(data.getUser_info().getGuard_status(), "1")) {
            spannableStringBuilder = getRank(data.getUser_info().getNice_name() + "   ", data.getContent(), data.getUser_info().getLevel());
        } else if (!TextUtils.equals(data.getUser_info().getVip_status(), "1")
                && !TextUtils.equals(data.getUser_info().getControl_status(), "1") &&
                !TextUtils.equals(data.getUser_info().getGuard_status(), "1")) {
            spannableStringBuilder = getRank(data.getUser_info().getNice_name() + "   ", data.getContent(), data.getUser_info().getLevel());
        } else {
            spannableStringBuilder = getRank(data.getUser_info().getNice_name() + "   ", data.getContent(), data.getUser_info().getLevel());
        }
        // The offset nice_name length + 3 is exactly where content starts, because the name part
        // always ends in three spaces; this span recolors only the content, over getRank's level
        // color.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),
                data.getUser_info().getNice_name().length() + "   ".length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int padding = 0;
        // Applies 14 with the dip flag true, so the size is 14dp over the whole line rather than
        // 14 pixels.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), padding, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    //主持人发言消息
    private SpannableStringBuilder getControlMsg(ControlMsg.DataBean data) {
        // Same layout as the enter line, but the content takes the app's main_color resource
        // instead of a fixed hex color.
        SpannableStringBuilder spannableStringBuilder = null;
        if (TextUtils.equals(data.getUser_info().getVip_status(), "1")
                && TextUtils.equals(data.getUser_info().getControl_status(), "1")
                && TextUtils.equals(data.getUser_info().getGuard_status(), "1")) {
            spannableStringBuilder = getRank(data.getUser_info().getNice_name() + "   ", data.getContent(), data.getUser_info().getLevel());
        } else if (TextUtils.equals(data.getUser_info().getVip_status(), "1")
                && TextUtils.equals(data.getUser_info().getControl_status(), "1")
                ||
                TextUtils.equals(data.getUser_info().getControl_status(), "1")
                        && TextUtils.equals(data.getUser_info().getGuard_status(), "1")
                ||
                TextUtils.equals(data.getUser_info().getVip_status(), "1")
                        && TextUtils.equals(data.getUser_info().getGuard_status(), "1")) {
            spannableStringBuilder = getRank(data.getUser_info().getNice_name() + "   ", data.getContent(), data.getUser_info().getLevel());
        } else if (!TextUtils.equals(data.getUser_info().getVip_status(), "1")
                && !TextUtils.equals(data.getUser_info().getControl_status(), "1") &&
                !TextUtils.equals(data.getUser_info().getGuard_status(), "1")) {
            spannableStringBuilder = getRank(data.getUser_info().getNice_name() + "   ", data.getContent(), data.getUser_info().getLevel());
        } else {
            spannableStringBuilder = getRank(data.getUser_info().getNice_name() + "   ", data.getContent(), data.getUser_info().getLevel());
        }
        // getColor on Resources loads main_color through the context stored by initWsManager.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)),
                data.getUser_info().getNice_name().length() + "   ".length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int padding = 0;
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), padding, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    //聊天消息
    public SpannableStringBuilder getDealAfterByMessageAvatar(ChatMsg.DataBean data) {
        String userName;
        // This chain only picks the space count. All four flags give five spaces, any three give
        // four, any two give three, one gives two, and none gives one. So the flag icons and the
        // final plain space always fit exactly before the name.
        if (TextUtils.equals(data.getUser_info().getVip_status(), "1")
                && TextUtils.equals(data.getUser_info().getControl_status(), "1")
                && TextUtils.equals(data.getUser_info().getGuard_status(), "1")
                && TextUtils.equals(data.getUser_info().getMedal(), "1")) {
            userName = "__     " + data.getUser_info().getNice_name() + " : ";
        } else if (TextUtils.equals(data.getUser_info().getControl_status(), "1")
                && TextUtils.equals(data.getUser_info().getGuard_status(), "1")
                && TextUtils.equals(data.getUser_info().getVip_status(), "1")
                ||
                TextUtils.equals(data.getUser_info().getControl_status(), "1")
                        && TextUtils.equals(data.getUser_info().getGuard_status(), "1")
                        && TextUtils.equals(data.getUser_info().getMedal(), "1")
                ||
                TextUtils.equals(data.getUser_info().getControl_status(), "1")
                        && TextUtils.equals(data.getUser_info().getVip_status(), "1")
                        && TextUtils.equals(data.getUser_info().getMedal(), "1")
                ||
                TextUtils.equals(data.getUser_info().getGuard_status(), "1")
                        && TextUtils.equals(data.getUser_info().getVip_status(), "1")
                        && TextUtils.equals(data.getUser_info().getMedal(), "1")) {
            userName = "__    " + data.getUser_info().getNice_name() + " : ";
        } else if (TextUtils.equals(data.getUser_info().getVip_status(), "1")
                && TextUtils.equals(data.getUser_info().getControl_status(), "1")
                ||
                TextUtils.equals(data.getUser_info().getControl_status(), "1")
                        && TextUtils.equals(data.getUser_info().getGuard_status(), "1")
                ||
                TextUtils.equals(data.getUser_info().getVip_status(), "1")
                        && TextUtils.equals(data.getUser_info().getGuard_status(), "1")
                ||
                TextUtils.equals(data.getUser_info().getControl_status(), "1")
                        && TextUtils.equals(data.getUser_info().getMedal(), "1")
                ||
                TextUtils.equals(data.getUser_info().getGuard_status(), "1")
                        && TextUtils.equals(data.getUser_info().getMedal(), "1")
                ||
                TextUtils.equals(data.getUser_info().getVip_status(), "1")
                        && TextUtils.equals(data.getUser_info().getMedal(), "1")) {
            userName = "__   " + data.getUser_info().getNice_name() + " : ";
        } else if (TextUtils.equals(data.getUser_info().getVip_status(), "1")
                || TextUtils.equals(data.getUser_info().getControl_status(), "1")
                ||
                TextUtils.equals(data.getUser_info().getGuard_status(), "1")
                ||
                TextUtils.equals(data.getUser_info().getMedal(), "1")) {
            userName = "__  " + data.getUser_info().getNice_name() + " : ";
        } else {
            userName = "__ " + data.getUser_info().getNice_name() + " : ";
        }
        // getRank gives the whole string a base color and colors userName by level; the badge
        // spans below then cover characters inside that userName part.
        SpannableStringBuilder spannableStringBuilder = getRank(userName, data.getContent(), data.getUser_info().getLevel());

        // With a nobility level, the nobility badge takes index 0 and the level badge index 1.
        // Otherwise one level badge spans both underscores. Either way the flag icons start at
        // index 2.
        if (data.getUser_info().getNobility() != null && !TextUtils.isEmpty(data.getUser_info().getNobility().getLevel())) {
            Drawable nobilityBadge = mContext.getResources().getDrawable(LiveUtils.getNobilityLevelRes(data.getUser_info().getNobility().getLevel()));
            // Bounds are left, top, right, bottom in pixels converted from dp. The 1.5dp top
            // offset moves the 38dp-wide badge down inside its line slot, and its bottom is 1.5 +
            // 15.5 = 17dp.
            nobilityBadge.setBounds(0, SizeUtils.dp2px(1.5f), SizeUtils.dp2px(38), SizeUtils.dp2px(1.5f + 15.5f));
            VerticalImageSpan span = new VerticalImageSpan(nobilityBadge);
            spannableStringBuilder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            Drawable levelBadge = mContext.getResources().getDrawable(LiveUtils.getLevelRes(data.getUser_info().getLevel()));
            // The level badge starts 4dp into its own slot and is 28dp wide, from 4 to 32dp, so it
            // sits a little apart from the nobility badge.
            levelBadge.setBounds(SizeUtils.dp2px(4), SizeUtils.dp2px(1.5f), SizeUtils.dp2px(32), SizeUtils.dp2px(1.5f + 12.5f));
            VerticalImageSpan spanLevel = new VerticalImageSpan(levelBadge);
            spannableStringBuilder.setSpan(spanLevel, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            //放等级
            Drawable levelBadge = mContext.getResources().getDrawable(LiveUtils.getLevelRes(data.getUser_info().getLevel()));
            // Without nobility, one 24dp-wide level badge covers the range 0 to 2, so no
            // underscore shows.
            levelBadge.setBounds(0, SizeUtils.dp2px(1.5f), SizeUtils.dp2px(24), SizeUtils.dp2px(1.5f + 12.5f));
            VerticalImageSpan span = new VerticalImageSpan(levelBadge);
            spannableStringBuilder.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // When set, VIP is always the first flag icon, at index 2, drawn 14dp wide starting 5dp
        // into its slot.
        if (TextUtils.equals(data.getUser_info().getVip_status(), "1")) {
            Drawable vip = mContext.getResources().getDrawable(R.mipmap.ic_vip_room);
            vip.setBounds(SizeUtils.dp2px(5), 0, SizeUtils.dp2px(14 + 5), SizeUtils.dp2px(7 + 7));
            VerticalImageSpan vipSpan = new VerticalImageSpan(vip);
            spannableStringBuilder.setSpan(vipSpan, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The control icon goes to index 3 when VIP has taken 2, otherwise to index 2.
        if (TextUtils.equals(data.getUser_info().getControl_status(), "1")) {
            Drawable control = mContext.getResources().getDrawable(R.mipmap.ic_field_controlled_flag);
            control.setBounds(SizeUtils.dp2px(5), 0, SizeUtils.dp2px(14 + 5), SizeUtils.dp2px(7 + 7));
            VerticalImageSpan controlSpan = new VerticalImageSpan(control);
            if (TextUtils.equals(data.getUser_info().getVip_status(), "1")) {
                spannableStringBuilder.setSpan(controlSpan, 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                if (TextUtils.equals(data.getUser_info().getControl_status(), "1")) {
                    spannableStringBuilder.setSpan(controlSpan, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // Guard's index is 2 plus the number of VIP and control flags set: 4 when both are set, 3
        // when one is, 2 when neither is. Its drawable is 20dp wide, from 5 to 25dp.
        if (TextUtils.equals(data.getUser_info().getGuard_status(), "1")) {
            Drawable guard = mContext.getResources().getDrawable(R.mipmap.ic_guard);
            guard.setBounds(SizeUtils.dp2px(5), 0, SizeUtils.dp2px(14 + 11), SizeUtils.dp2px(7 + 7));
            VerticalImageSpan guardSpan = new VerticalImageSpan(guard);
            if (TextUtils.equals(data.getUser_info().getVip_status(), "1") &&
                    TextUtils.equals(data.getUser_info().getControl_status(), "1")) {
                spannableStringBuilder.setSpan(guardSpan, 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (TextUtils.equals(data.getUser_info().getVip_status(), "1")
                    || TextUtils.equals(data.getUser_info().getControl_status(), "1")) {
                spannableStringBuilder.setSpan(guardSpan, 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableStringBuilder.setSpan(guardSpan, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The medal follows the same rule with three earlier flags: its index is 2 plus how many
        // of vip, control and guard are set. Example: vip and guard set, control not, medal set
        // gives the prefix "__" plus four spaces. Level covers 0 to 2, vip sits at 2, guard at 3,
        // medal at 4, and index 5 stays a plain space before the name.
        if (TextUtils.equals(data.getUser_info().getMedal(), "1")) {
            Drawable medal = mContext.getResources().getDrawable(R.mipmap.icon_best_queen);
            medal.setBounds(SizeUtils.dp2px(5), 0, SizeUtils.dp2px(14 + 11), SizeUtils.dp2px(7 + 7));
            VerticalImageSpan medalSpan = new VerticalImageSpan(medal);
            if (TextUtils.equals(data.getUser_info().getVip_status(), "1") &&
                    TextUtils.equals(data.getUser_info().getControl_status(), "1") &&
                    TextUtils.equals(data.getUser_info().getGuard_status(), "1") &&
                    TextUtils.equals(data.getUser_info().getMedal(), "1")) {
                spannableStringBuilder.setSpan(medalSpan, 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ((TextUtils.equals(data.getUser_info().getControl_status(), "1") &&
                    TextUtils.equals(data.getUser_info().getGuard_status(), "1") &&
                    TextUtils.equals(data.getUser_info().getVip_status(), "1"))
                    ||
                    (TextUtils.equals(data.getUser_info().getControl_status(), "1") &&
                            TextUtils.equals(data.getUser_info().getGuard_status(), "1") &&
                            TextUtils.equals(data.getUser_info().getMedal(), "1"))
                    ||
                    (TextUtils.equals(data.getUser_info().getControl_status(), "1") &&
                            TextUtils.equals(data.getUser_info().getVip_status(), "1") &&
                            TextUtils.equals(data.getUser_info().getMedal(), "1"))
                    ||
                    (TextUtils.equals(data.getUser_info().getGuard_status(), "1") &&
                            TextUtils.equals(data.getUser_info().getVip_status(), "1") &&
                            TextUtils.equals(data.getUser_info().getMedal(), "1"))
            ) {
                spannableStringBuilder.setSpan(medalSpan, 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ((TextUtils.equals(data.getUser_info().getVip_status(), "1") &&
                    TextUtils.equals(data.getUser_info().getControl_status(), "1")) ||
                    (TextUtils.equals(data.getUser_info().getControl_status(), "1") &&
                            TextUtils.equals(data.getUser_info().getGuard_status(), "1"))
                    ||
                    (TextUtils.equals(data.getUser_info().getVip_status(), "1") &&
                            TextUtils.equals(data.getUser_info().getGuard_status(), "1"))
                    ||
                    (TextUtils.equals(data.getUser_info().getControl_status(), "1") &&
                            TextUtils.equals(data.getUser_info().getMedal(), "1"))
                    ||
                    (TextUtils.equals(data.getUser_info().getGuard_status(), "1") &&
                            TextUtils.equals(data.getUser_info().getMedal(), "1"))
                    ||
                    (TextUtils.equals(data.getUser_info().getVip_status(), "1") &&
                            TextUtils.equals(data.getUser_info().getMedal(), "1"))) {
                spannableStringBuilder.setSpan(medalSpan, 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (TextUtils.equals(data.getUser_info().getVip_status(), "1")
                    || TextUtils.equals(data.getUser_info().getControl_status(), "1")
                    || TextUtils.equals(data.getUser_info().getGuard_status(), "1")
                    || TextUtils.equals(data.getUser_info().getMedal(), "1")) {
                spannableStringBuilder.setSpan(medalSpan, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        int padding = 0;
        // The size span covers everything, including the image placeholders.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), padding, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Content is colored from userName.length() onward. That length counts the placeholders,
        // spaces, name and " : ", so the colon keeps the level color and only the message text
        // changes.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),
                userName.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    //关注消息
    private SpannableStringBuilder getDealAfterByFollow(String name, String level, String vipStatus, String controlStatus, String guardStatus, String content) {
        // Whichever branch runs, userName ends up as name plus three spaces; the status flags do
        // not change the text.
        String userName = "";
        if (vipStatus.equals("1") && controlStatus.equals("1") && guardStatus.equals("1")) {
            userName = name + "   ";
        } else if (vipStatus.equals("1") && controlStatus.equals("1") ||
                controlStatus.equals("1") && guardStatus.equals("1") ||
                vipStatus.equals("1") && guardStatus.equals("1")) {
            userName = name + "   ";
        } else if (!vipStatus.equals("1") && !controlStatus.equals("1") && !guardStatus.equals("1")) {
            userName = name + "   ";
        } else {
            userName = name + "   ";
        }
        SpannableStringBuilder spannableStringBuilder = getRank(userName, content, level);
        // Content starts right after userName and gets its own color, overriding getRank's colors
        // for that range; the name keeps its level color.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#9555F7")),
                userName.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int padding = 0;
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), padding, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    //踢人消息
    private SpannableStringBuilder getDealAfterByKicking(KickingMsg.DataBean data) {
        // As with the enter and control lines, the result is always nice_name, three spaces,
        // content, and the content is recolored below.
        SpannableStringBuilder spannableStringBuilder = null;
        if (TextUtils.equals(data.getUser_info().getVip_status(), "1")
                && TextUtils.equals(data.getUser_info().getControl_status(), "1")
                && TextUtils.equals(data.getUser_info().getGuard_status(), "1")) {
            spannableStringBuilder = getRank(data.getUser_info().getNice_name() + "   ", data.getContent(), data.getUser_info().getLevel());
        } else if (TextUtils.equals(data.getUser_info().getVip_status(), "1")
                && TextUtils.equals(data.getUser_info().getControl_status(), "1")
                ||
                TextUtils.equals(data.getUser_info().getControl_status(), "1")
                        && TextUtils.equals(data.getUser_info().getGuard_status(), "1")
                ||
                TextUtils.equals(data.getUser_info().getVip_status(), "1")
                        && TextUtils.equals(data.getUser_info().getGuard_status(), "1")) {
            spannableStringBuilder = getRank(data.getUser_info().getNice_name() + "   ", data.getContent(), data.getUser_info().getLevel());
        } else if (!TextUtils.equals(data.getUser_info().getVip_status(), "1")
                && !TextUtils.equals(data.getUser_info().getControl_status(), "1") &&
                !TextUtils.equals(data.getUser_info().getGuard_status(), "1")) {
            spannableStringBuilder = getRank(data.getUser_info().getNice_name() + "   ", data.getContent(), data.getUser_info().getLevel());
        } else {
            spannableStringBuilder = getRank(data.getUser_info().getNice_name() + "   ", data.getContent(), data.getUser_info().getLevel());
        }
        // Kick notices color the content with main_color from resources, starting right after the
        // three spaces.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)),
                data.getUser_info().getNice_name().length() + "   ".length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int padding = 0;
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), padding, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    //禁言消息
    private SpannableStringBuilder getDealAfterByShutUp(ShutupMsg.DataBean data) {
        // Mute lines are built exactly like kick lines; only the source message class differs.
        SpannableStringBuilder spannableStringBuilder = null;
        if (TextUtils.equals(data.getUser_info().getVip_status(), "1")
                && TextUtils.equals(data.getUser_info().getControl_status(), "1")
                && TextUtils.equals(data.getUser_info().getGuard_status(), "1")) {
            spannableStringBuilder = getRank(data.getUser_info().getNice_name() + "   ", data.getContent(), data.getUser_info().getLevel());
        } else if (TextUtils.equals(data.getUser_info().getVip_status(), "1")
                && TextUtils.equals(data.getUser_info().getControl_status(), "1")
                ||
                TextUtils.equals(data.getUser_info().getControl_status(), "1")
                        && TextUtils.equals(data.getUser_info().getGuard_status(), "1")
                ||
                TextUtils.equals(data.getUser_info().getVip_status(), "1")
                        && TextUtils.equals(data.getUser_info().getGuard_status(), "1")) {
            spannableStringBuilder = getRank(data.getUser_info().getNice_name() + "   ", data.getContent(), data.getUser_info().getLevel());
        } else if (!TextUtils.equals(data.getUser_info().getVip_status(), "1")
                && !TextUtils.equals(data.getUser_info().getControl_status(), "1") &&
                !TextUtils.equals(data.getUser_info().getGuard_status(), "1")) {
            spannableStringBuilder = getRank(data.getUser_info().getNice_name() + "   ", data.getContent(), data.getUser_info().getLevel());
        } else {
            spannableStringBuilder = getRank(data.getUser_info().getNice_name() + "   ", data.getContent(), data.getUser_info().getLevel());
        }
        spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)),
                data.getUser_info().getNice_name().length() + "   ".length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int padding = 0;
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), padding, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    //礼物消息
    private SpannableStringBuilder getDealAfterByGiftMessage(GiftMsg.DataBean data) {
        // Gift lines use the same name-and-spacing layout; only the content color differs from the
        // enter line.
        SpannableStringBuilder spannableStringBuilder = null;
        if (TextUtils.equals(data.getUser_info().getVip_status(), "1")
                && TextUtils.equals(data.getUser_info().getControl_status(), "1")
                && TextUtils.equals(data.getUser_info().getGuard_status(), "1")) {
            spannableStringBuilder = getRank(data.getUser_info().getNice_name() + "   ", data.getContent(), data.getUser_info().getLevel());
        } else if (TextUtils.equals(data.getUser_info().getVip_status(), "1")
                && TextUtils.equals(data.getUser_info().getControl_status(), "1")
                ||
                TextUtils.equals(data.getUser_info().getControl_status(), "1")
                        && TextUtils.equals(data.getUser_info().getGuard_status(), "1")
                ||
                TextUtils.equals(data.getUser_info().getVip_status(), "1")
                        && TextUtils.equals(data.getUser_info().getGuard_status(), "1")) {
            spannableStringBuilder = getRank(data.getUser_info().getNice_name() + "   ", data.getContent(), data.getUser_info().getLevel());
        } else if (!TextUtils.equals(data.getUser_info().getVip_status(), "1")
                && !TextUtils.equals(data.getUser_info().getControl_status(), "1") &&
                !TextUtils.equals(data.getUser_info().getGuard_status(), "1")) {
            spannableStringBuilder = getRank(data.getUser_info().getNice_name() + "   ", data.getContent(), data.getUser_info().getLevel());
        } else {
            spannableStringBuilder = getRank(data.getUser_info().getNice_name() + "   ", data.getContent(), data.getUser_info().getLevel());
        }
        // This content color equals getRank's base color, so the content looks as it would without
        // this span.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#F13F6E")),
                data.getUser_info().getNice_name().length() + "   ".length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int padding = 0;
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), padding, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    //系统消息
    private SpannableStringBuilder getDealBySystem(String content) {
        // There is no name or level part, so getRank is not used; the whole content gets
        // main_color and 14dp.
        SpannableStringBuilder spannableStringBuilder = null;
        SpannableString contentString = new SpannableString(content);
        spannableStringBuilder = new SpannableStringBuilder(contentString);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)),
                0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }


    /**
     * Joins name and title, gives the whole text a base color, then colors just the name range by
     * level band. level must be a decimal integer string. Integer.parseInt throws
     * NumberFormatException on null, empty or non-numeric input. When the call comes from
     * onMessage, that exception ends in its catch and the message is dropped.
     */
    private SpannableStringBuilder getRank(String name, String title, String level) {
        String content = name + title;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // Callers add their own content color after this, so in most lines this base color stays
        // visible only where nothing later covers it.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#F13F6E")), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int currentLevel = Integer.parseInt(level);
        // Bands use upper bounds that are not included: below 11; then 11–15, 16–20, 21–25 and
        // 26–30 in steps of five; then 31–40 up to 71–80 in steps of ten. Level 81 and above
        // reuses the 71–80 color. Example: level 23 matches the 21–25 band. Zero and negative
        // levels land in the first band.
        if (currentLevel < 11) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#eeeeee")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (currentLevel >= 11 && currentLevel < 16) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#00DDEF")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (currentLevel >= 16 && currentLevel < 21) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#1FACFF")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (currentLevel >= 21 && currentLevel < 26) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5167FF")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (currentLevel >= 26 && currentLevel < 31) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#9925FF")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (currentLevel >= 31 && currentLevel < 41) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#f4474a")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (currentLevel >= 41 && currentLevel < 51) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBC1E")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (currentLevel >= 51 && currentLevel < 61) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF813A")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (currentLevel >= 61 && currentLevel < 71) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#F85353")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (currentLevel >= 71 && currentLevel < 81) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FA298D")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FA298D")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableStringBuilder;
    }



    /**
     * {"mod": "Live",       方法类
     * "act": "sendMsg",   方法名
     * "args": {"room_id":"888"}   参数  无参数可以不传
     * }
     */

    //发送消息
    public void sendchatMsg(String roomId, String token, String type, String content) {
        // Each sender below repeats this check. The command is sent only while
        // WebSocketUtils.chatSocket exists and reports itself open. Nothing is queued or retried
        // for later.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("type", type);
            map.put("content", content);
            // jsonToString returns the hex-encoded envelope, not JSON text, so the socket carries
            // hex characters.
            String json = jsonToString("Live", "sendMsg", map);
            WebSocketUtils.chatSocket.send(json);
            TLog.error("onDataAvailable-->消息发送成功");
        } else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            // The failure path logs and posts a MessageEvent so UI subscribers can report that the
            // message server is not connected; the chat text itself is lost.
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    //视频连麦邀请
    public void inviteConnectMic(String roomId, String inviteUid) {
        // Sends a LinkMic.invite with room_id, invite_uid and a fixed type of video.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("invite_uid", inviteUid);
            map.put("type", "video");
            String json = jsonToString("LinkMic", "invite", map);
            WebSocketUtils.chatSocket.send(json);
            TLog.error("连麦-->发送成功");
        } else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    //视频连麦回复
    public void replyConnectMic(String roomId, String uid) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("type", "video");
            // The reply carries only room_id and the fixed video type.
            String json = jsonToString("LinkMic", "reply", map);
            WebSocketUtils.chatSocket.send(json);
            TLog.error("连麦-->发送成功");
        } else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    //同意连麦
    public void allowConnect(String token, String roomId, String linkMicId) {
        // allow, deny and finish share one shape, room_id plus link_mic_id, and differ only in the
        // act name.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("link_mic_id", linkMicId);
            String json = jsonToString("LinkMic", "allow", map);
            WebSocketUtils.chatSocket.send(json);
            TLog.error("连麦-->发送成功");
        } else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    //拒绝连麦
    public void denyConnect(String token, String roomId, String linkMicId) {
        // Rejecting a link-mic request uses the same args as allowing it; only the act changes.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("link_mic_id", linkMicId);
            String json = jsonToString("LinkMic", "deny", map);
            WebSocketUtils.chatSocket.send(json);
            TLog.error("连麦-->发送成功");
        } else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    //结束连麦
    public void finishConnect(String token, String roomId, String linkMicId) {
        // Ending an active link-mic session follows the same room_id plus link_mic_id pattern.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("link_mic_id", linkMicId);
            String json = jsonToString("LinkMic", "finish", map);
            WebSocketUtils.chatSocket.send(json);
            TLog.error("连麦-->发送成功");
        } else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }


    //离开直播间
    public void exitRoom(String roomId, String token) {
        // Unlike most senders, this one has no else branch, so a closed socket just skips the exit
        // silently, with no event.
        if ( WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            String json = jsonToString("Live", "exitRoom", map);
            WebSocketUtils.chatSocket.send(json);
        }
    }

    public void sendRedPacket(String roomId, String rpId) {
        // Also silent on a closed socket. It sends red_id together with room_id under the
        // RedPacket mod, unlike submitRedPacket's hand-built Live payload.
        if ( WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("red_id", rpId);
            map.put("room_id", roomId);
            String json = jsonToString("RedPacket", "sendRedPacket", map);
            WebSocketUtils.chatSocket.send(json);
        }
    }

    public void change(String roomId, String token, String status) {
        // Sends Live.change with room_id and status; it is silent when the socket is not open.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("status", status);
            String json = jsonToString("Live", "change", map);
            WebSocketUtils.chatSocket.send(json);
        }
    }

    //直播间关播
    public void onClose(String roomId, String token, String type,String pkId) {
        // type and pk_id go into args alongside room_id; a null value is dropped by jsonToString
        // rather than sent.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("type", type);
            map.put("pk_id", pkId);
            String json = jsonToString("Live", "close", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    //踢用户
    public void sendKicking(String roomId, String token, String targetId) {
        // Sends the target user's id as target_id; the sender is identified by the sign block that
        // jsonToString adds.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("target_id", targetId);
            String json = jsonToString("Live", "sendKicking", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    //禁言用户
    public void sendShutup(String roomId, String token, String targetId) {
        // Same shape as sendKicking, differing only in the act.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("target_id", targetId);
            String json = jsonToString("Live", "sendShutup", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }


    }

    //关注消息
    public void sendFollow(String roomId, String token) {
        // Follow, share and light commands carry only room_id; who is acting comes from the sign
        // block.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);

            String json = jsonToString("Live", "sendFollow", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    //分享消息
    public void sendShare(String roomId, String token) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);

            String json = jsonToString("Live", "sendShare", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    //点亮消息
    public void sendLight(String roomId, String token) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);

            String json = jsonToString("Live", "sendLighting", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    //送礼物
    public void sendGift(String roomId, String token, String giftId, String num, String pkId,String type) {
        // Sends the full form with object_uid set to the empty string. An empty string is not
        // null, so the key is still present in args.
        sendGift(roomId,token,giftId,num,pkId,type,"");
    }
    /**
     * Uses sendSocketData, so the open check and the event posted on a closed socket are the same
     * as for the other senders.
     */
    public void sendGift(String roomId, String token, String giftId, String num, String pkId,String type,String user_ids) {
        Map<String, String> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("gift_id", giftId);
        map.put("gift_amount", num);
        map.put("pk_id", pkId);
        map.put("type", type);
        map.put("object_uid", user_ids);
        String json = jsonToString("Live", "sendGift", map);
        sendSocketData(json);
    }


    /**
     * Sends the string unchanged; every caller in this class passes jsonToString output.
     */
    public void sendSocketData(String json) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }



    /**
     * Disconnects through WsManager, then clears the init flag and both listeners. A frame still
     * in flight is parsed but reaches no listener. Requires initWsManager to have run first,
     * because wsManager is otherwise null.
     */
    public void closeWebSocket() {
        wsManager.disconnect();
        isInit = false;
        this.chatServer = null;
        this.voiceServerInterface = null;
    }

    public void retConnectChatSocket() {
        // Leaves both listeners and isInit unchanged, so the next hi frame reports onConnected to
        // whatever is still registered.
        wsManager.reconnect();
    }

    //用户创建直播
    public void onCreate(String roomId, String token) {
        // Sends Live.create with only room_id.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            String json = jsonToString("Live", "create", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    //用户进入直播间
    public void onEnter(String roomId, String token, String pkId, String from) {
        // pk_id and from go into args with room_id; null values are left out of the frame by
        // jsonToString.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("pk_id", pkId);
            map.put("from", from);
            String json = jsonToString("Live", "enter", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }

    }

    //重新加入直播间
    public void joinAgain(String roomId, String token) {
        // Sends the same room_id-only args as onCreate, under a different act.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            String json = jsonToString("Live", "joinAgain", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }


    //主持人发言
    public void sendControl(String roomId, String token, String targetId) {
        // Sends Live.sendControl with room_id and the target's id.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("target_id", targetId);
            String json = jsonToString("Live", "sendControl", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * Wraps a command as an object with mod, act, api_v "v2", args and sign, and returns it
     * hex-encoded rather than as JSON text. args is left out entirely when params is null, but
     * every shown caller passes a map.
     */
    private String jsonToString(String mod, String act, Map<String, String> params) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonArgs = new JSONObject();
        JSONObject jsonSign = new JSONObject();
        try {
            jsonObject.put("mod", mod);
            jsonObject.put("act", act);
            jsonObject.put("api_v", "v2");
            if (params != null) {
                // The key order in args follows HashMap iteration and is not fixed. JSON object
                // members are unordered, so this does not change what is sent.
                Iterator<String> it = params.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    // JSONObject.put with a null value removes the key, so null parameters are
                    // left out of args rather than sent as JSON null.
                    jsonArgs.put(key, params.get(key));
                }
                jsonObject.put("args", jsonArgs);
            }
            // sign is read from SPUtils on every call, so it always reflects the currently stored
            // access_token and user_id. Missing entries come back from SPUtils as its default
            // string.
            jsonSign.put("token", SPUtils.getInstance().getString("access_token"));
            jsonSign.put("user_id", SPUtils.getInstance().getString("user_id"));
            // The version is "android_" followed by the app's version code.
            jsonSign.put("version", "android_" + AppUtils.getAppVersionCode());
            jsonObject.put("sign", jsonSign);
            // The log line shows mod.act and args but not the sign block.
            TLog.error("=========================>" + mod + "." + act + " " + jsonArgs.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The returned length is always twice the payload's byte count. Example: a payload
        // starting with {" begins 7B22 in the result.
        return strTo16(jsonObject.toString());
    }

    //转成十六进制大写字符串
    private String strTo16(String str) {
        // Encodes the string's bytes in the platform default charset (UTF-8 on Android) as two
        // uppercase hex digits per byte, high nibble first.
        char[] keys = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = str.getBytes();
        for (int i = 0, bit; i < bs.length; i++) {
            // Masking before the shift keeps negative bytes in range. Example: byte 0xE4 (-28) &
            // 0xF0 = 0xE0, and >> 4 gives 14, which indexes E. The low nibble & 0x0F = 4 gives 4.
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(keys[bit]);
            bit = bs[i] & 0x0f;
            sb.append(keys[bit]);
        }
        return sb.toString().trim();
    }

    /**
     * 房间切换模式
     */
    public void switchRoomMode(String roomId, String type, String typeVal, String token) {
        // Sends Live.switchRoomMode with room_id, type and type_val.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("type", type);
            map.put("type_val", typeVal);
            String json = jsonToString("Live", "switchRoomMode", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 直播间付费类型
     */
    public void payByLive(String roomId, String type, String token) {
        // Sends Live.payByLive with room_id and type.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("type", type);
            String json = jsonToString("Live", "payByLive", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    //发红包
    public void submitRedPacket(String roomId, String redPacketId, String uid, String token, String money, String packetType) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            // Unlike the jsonToString senders, this payload is plain JSON text assembled by hand.
            // It has no api_v or sign block and no hex encoding. Argument values are placed
            // between quotes exactly as given.
            String sendPacket = "{" +
                    "\"mod\": \"Live\"," +
                    "\"act\": \"sendRedpacket\"," +
                    "\"args\": {" +
                    "\"room_id\":" + "\"" + roomId + "\"," +
                    "\"user_id\":" + "\"" + uid + "\"," +
                    "\"rp_id\":" + "\"" + redPacketId + "\"" +
                    "}" +
                    "}";

            WebSocketUtils.chatSocket.send(sendPacket);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    //抢红包
    public void openRedPacket(String redPacketId, String uid) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            // Also hand-built and not hex-encoded; args carry only user_id and rp_id, with no
            // room_id.
            String sendPacket = "{" +
                    "\"mod\": \"Live\"," +
                    "\"act\": \"grabRedpacket\"," +
                    "\"args\": {" +
                    "\"user_id\":" + "\"" + uid + "\"," +
                    "\"rp_id\":" + "\"" + redPacketId + "\"" +
                    "}" +
                    "}";

            WebSocketUtils.chatSocket.send(sendPacket);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * pk系统匹配
     */
    public void systemMatch(String uid, String pkType) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            // Pk commands go through jsonToString; this one sends only pk_type.
            Map<String, String> map = new HashMap<>();
            map.put("pk_type", pkType);
            String json = jsonToString("Pk", "systemMatch", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }

    }

    /**
     * 结束匹配
     */
    public void endMatch(String uid, String targetId) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            // Stops matchmaking by sending only target_id.
            Map<String, String> map = new HashMap<>();
            map.put("target_id", targetId);
            String json = jsonToString("Pk", "endMatch", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 发起pk邀请
     */
    public void requestPk(String uid, String targetId, String pkDuration, String pkTopic, String acTopic, String pkType) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            // The invitation carries the target, duration, the two topics and the PK type in args.
            Map<String, String> map = new HashMap<>();
            map.put("target_id", targetId);
            map.put("pk_duration", pkDuration);
            map.put("pk_topic", pkTopic);
            map.put("ac_topic", acTopic);
            map.put("pk_type", pkType);
            String json = jsonToString("Pk", "requestPk", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 确认pk
     */
    public void verifyPk(String pkId, String uid) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            // Confirming a PK sends only pk_id.
            Map<String, String> map = new HashMap<>();
            map.put("pk_id", pkId);
            String json = jsonToString("Pk", "verifyPk", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * Reports the shared WebSocketUtils.chatSocket, not wsManager or isInit. It is true only while
     * that socket object exists and reports itself open, the same test the senders use.
     */
    public boolean isOpen() {
        return WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen();
    }

    /**
     * 开始pk
     */
    public void startPk(String uid, String activeId, String targetId, String pkType) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            // Starting a PK sends target_id, active_id and pk_type.
            Map<String, String> map = new HashMap<>();
            map.put("target_id", targetId);
            map.put("active_id", activeId);
            map.put("pk_type", pkType);
            String json = jsonToString("Pk", "startPk", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 拒绝pk
     */
    public void refusePk(String uid, String activeId) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            // Refusing sends only active_id.
            Map<String, String> map = new HashMap<>();
            map.put("active_id", activeId);
            String json = jsonToString("Pk", "refusePk", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 结束当前pk
     */
    public void endPk(String uid, String pkId) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            // Ending a PK sends only pk_id.
            Map<String, String> map = new HashMap<>();
            map.put("pk_id", pkId);
            String json = jsonToString("Pk", "endPk", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }


    /**
     * 设置麦位类型
     *
     * @sample {"mod": "VoiceLive","act": "setMicSeatType","args":{"room_id":"1234567890","mic_seat_id":"1"}}
     */
    public void setMicSeatType(String roomId, String token, String micSeatId) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("mic_seat_id", micSeatId);
            // The sample in the doc comment shows the plain envelope; the frame actually sent also
            // carries api_v and sign and is hex-encoded by jsonToString.
            String json = jsonToString("VoiceLive", "setMicSeatType", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 设置麦位锁
     *
     * @sample {"mod": "VoiceLive","act": "setMicSeatLock","args":{"room_id":"1234567890","mic_seat_id":"1"}}
     */
    public void setMicSeatLock(String roomId, String token, String micSeatId) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("mic_seat_id", micSeatId);
            // Same args as setMicSeatType; only the act differs.
            String json = jsonToString("VoiceLive", "setMicSeatLock", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }


    /**
     * 麦位-用户申请上麦
     *
     * @sample {"mod": "VoiceLive","act": "applyMicSeat","args":{"room_id":"1234567890","mic_seat_id":"1"}}
     */
    public void applyMicSeat(String roomId, String token, String micSeatId) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("mic_seat_id", micSeatId);
            // An apply names the seat; the applicant is identified by the sign block.
            String json = jsonToString("VoiceLive", "applyMicSeat", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 麦位-用户取消申请上麦
     *
     * @sample {"mod": "VoiceLive","act": "cancelApplyMicSeat","args":{"room_id":"1234567890"}}
     */
    public void cancelApplyMicSeat(String roomId, String token) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            // Cancelling an apply sends only room_id, with no seat id.
            String json = jsonToString("VoiceLive", "cancelApplyMicSeat", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 麦位-同意用户上麦
     *
     * @sample {"mod": "VoiceLive","act": "agreeMicSeatApply","args":{"room_id":"1234567890","mic_seat_id":"1","object_uid":"111"}}
     */
    public void agreeMicSeatApply(String roomId, String token, String micSeatId, String object) {
        // agree, refuse and invite each send room_id, mic_seat_id and object_uid, and differ only
        // in the act.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("mic_seat_id", micSeatId);
            map.put("object_uid", object);
            String json = jsonToString("VoiceLive", "agreeMicSeatApply", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 麦位-拒绝用户上麦
     *
     * @sample {"mod": "VoiceLive","act": "refuseMicSeatApply","args":{"room_id":"1234567890","mic_seat_id":"1","object_uid":"111"}}
     */
    public void refuseMicSeatApply(String roomId, String token, String micSeatId, String object) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("mic_seat_id", micSeatId);
            map.put("object_uid", object);
            String json = jsonToString("VoiceLive", "refuseMicSeatApply", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 麦位-邀请用户上麦
     *
     * @sample {"mod": "VoiceLive","act": "inviteMicSeat","args":{"room_id":"1234567890","mic_seat_id":"1","object_uid":"111"}}
     */
    public void inviteMicSeat(String roomId, String token, String micSeatId, String object) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("mic_seat_id", micSeatId);
            map.put("object_uid", object);
            String json = jsonToString("VoiceLive", "inviteMicSeat", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 麦位-用户同意上麦邀请
     *
     * @sample {"mod": "VoiceLive","act": "agreeMicSeatInvite","args":{"room_id":"1234567890","mic_seat_id":"1","invite_from_uid":"222"}}
     */
    public void agreeMicSeatInvite(String roomId, String token, String micSeatId, String inviteUid) {
        // The invitee's answer names the inviter through invite_from_uid. Agreeing also names the
        // seat, while refuseMicSeatInvite sends no seat.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("mic_seat_id", micSeatId);
            map.put("invite_from_uid", inviteUid);
            String json = jsonToString("VoiceLive", "agreeMicSeatInvite", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 麦位-用户拒绝上麦邀请
     *
     * @sample {"mod": "VoiceLive","act": "refuseMicSeatInvite","args":{"room_id":"1234567890","invite_from_uid":"222"}}
     */
    public void refuseMicSeatInvite(String roomId, String token, String inviteUid) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("invite_from_uid", inviteUid);
            String json = jsonToString("VoiceLive", "refuseMicSeatInvite", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 麦位-下麦
     *
     * @sample {"mod": "VoiceLive","act": "cancelMicSeat","args":{"room_id":"1234567890","object_uid":"123"}}
     */
    public void cancelMicSeat(String roomId, String token, String objectUid) {
        // Removing someone from a seat identifies them by object_uid only, with no seat id.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("object_uid", objectUid);
            String json = jsonToString("VoiceLive", "cancelMicSeat", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }


    /**
     * 麦位-设置禁言
     *
     * @sample {"mod": "VoiceLive","act": "voiceBan","args":{"room_id":"1234567890","object_uid":"123"}}
     */
    public void voiceBan(String roomId, String token, String objectUid) {
        // voiceBan uses the same room_id plus object_uid shape as cancelMicSeat.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("object_uid", objectUid);
            String json = jsonToString("VoiceLive", "voiceBan", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 商品讲解
     */
    public void sendGoodsExplain(String rooId, String goodsId, String type){
        // Sends goodsExplain with room_id, goods_id and type, under the mod "live".
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", rooId);
            map.put("goods_id",goodsId);
            map.put("type",type);
            String json = jsonToString("live", "goodsExplain", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 更新贴纸
     */
    public void updateSticker(String rooId, String liveStickerId, String type,String word,String content){
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", rooId);
            map.put("live_sticker_id",liveStickerId);
            map.put("type",type);
            // type "0" sends word and content. Any other type, null included, reuses the same two
            // arguments as position_x and position_y. Example: updateSticker(r, s, "1", "120",
            // "80") sends position_x 120 and position_y 80.
            if (TextUtils.equals(type,"0")){
                map.put("word",word);
                map.put("content",content);
            }else {
                map.put("position_x",word);
                map.put("position_y",content);
            }
            String json = jsonToString("live", "updateSticker", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 删除贴纸
     */
    public void delLiveSticker(String rooId, String liveStickerId){
        // Deletion sends only room_id and live_sticker_id under the same mod as updateSticker.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", rooId);
            map.put("live_sticker_id",liveStickerId);
            String json = jsonToString("live", "delLiveSticker", map);
            WebSocketUtils.chatSocket.send(json);
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }
}
