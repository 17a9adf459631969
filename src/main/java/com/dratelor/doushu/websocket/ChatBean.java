/*
 * Holds one mutable bundle of data: a few display values (a nickname and a message as styled text,
 * an avatar string, a user id, a level, a VIP value, an H5 flag, HTML text and a type string) next
 * to one field for each socket payload class imported here. No method holds logic. Every getter
 * returns the stored reference and every setter overwrites it, so any mix of payloads can be set
 * at once and nothing checks which one is present or keeps them consistent. Unset object fields
 * read back as null, int fields as zero and the flag as false, so callers must test before use.
 */
package com.dratelor.doushu.websocket;

import android.text.SpannableStringBuilder;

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
import com.dratelor.doushu.entity.response.socket.Exit;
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
import com.dratelor.doushu.entity.response.socket.ReplyLinkMicMsg;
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

/**
 * There is no declared constructor, so only the implicit no-argument one exists. Instances start
 * empty and are filled through setters in any order, and they can be refilled later because no
 * field is final.
 */
public class ChatBean {
    /**
     * Mutable styled text. The getter hands out this same builder, so text or spans that a caller
     * appends change what the bean holds.
     */
    private SpannableStringBuilder userNick;
    /**
     * The same sharing rule as userNick applies: whoever holds the returned builder can edit the
     * message text in place.
     */
    private SpannableStringBuilder sendChatMsg;
    /**
     * Defaults to 0 until set, so this class alone cannot tell an unset id from a real id of 0.
     */
    private int userId;

    private int level;
    /**
     * Stored as an int rather than a boolean and passed through untouched. No range is enforced,
     * so any value the setter receives is kept.
     */
    private int isVip;
    /**
     * The explicit false repeats the Java default for a boolean field. It is the only field in the
     * class with an initializer.
     */
    private boolean isH5=false;

    /**
     * Like every accessor pair here, this one reads or replaces a single field. Passing null to
     * the setter clears the slot and leaves every other field alone.
     */
    public RefreshActivityMsg getRefreshActivityMsg() {
        return refreshActivityMsg;
    }

    public void setRefreshActivityMsg(RefreshActivityMsg refreshActivityMsg) {
        this.refreshActivityMsg = refreshActivityMsg;
    }

    /**
     * Declared after its accessors. Placement has no runtime effect, because no field's starting
     * value depends on another.
     */
    private RefreshActivityMsg refreshActivityMsg;

    public ShowStickerInfo getShowStickerInfo() {
        return showStickerInfo;
    }

    public void setShowStickerInfo(ShowStickerInfo showStickerInfo) {
        this.showStickerInfo = showStickerInfo;
    }

    public UpdateStickerPosition getUpdateStickerPosition() {
        return updateStickerPosition;
    }

    public void setUpdateStickerPosition(UpdateStickerPosition updateStickerPosition) {
        this.updateStickerPosition = updateStickerPosition;
    }

    public UpdateStickerText getUpdateStickerText() {
        return updateStickerText;
    }

    public void setUpdateStickerText(UpdateStickerText updateStickerText) {
        this.updateStickerText = updateStickerText;
    }

    /**
     * The three sticker payloads are independent slots. Setting one neither clears nor updates the
     * other two, so all three may be non-null together.
     */
    private ShowStickerInfo showStickerInfo;
    private UpdateStickerPosition updateStickerPosition;
    private UpdateStickerText updateStickerText;
    public RemoveGoodsExplainMsg getRemoveGoodsExplainMsg() {
        return removeGoodsExplainMsg;
    }
    public void setRemoveGoodsExplainMsg(RemoveGoodsExplainMsg removeGoodsExplainMsg) {
        this.removeGoodsExplainMsg = removeGoodsExplainMsg;
    }
    /**
     * Kept apart from goodsExplainMsg. Setting the removal payload does not null the explain
     * payload, so a reader that checks both can see both set.
     */
    private RemoveGoodsExplainMsg removeGoodsExplainMsg;

    public void setGoodsExplainMsg(GoodsExplainMsg goodsExplainMsg) {
        this.goodsExplainMsg = goodsExplainMsg;
    }

    public GoodsExplainMsg getGoodsExplainMsg() {
        return goodsExplainMsg;
    }
    private GoodsExplainMsg goodsExplainMsg;
    public String getMsgHtml() {
        return msgHtml;
    }

    public void setMsgHtml(String msgHtml) {
        this.msgHtml = msgHtml;
    }

    /**
     * A plain string held beside the spannable fields. Nothing here converts between it and
     * sendChatMsg, so the two can disagree.
     */
    private String msgHtml;
    public ComMsg getComMsg() {
        return comMsg;
    }

    public void setComMsg(ComMsg comMsg) {
        this.comMsg = comMsg;
    }

    private ComMsg comMsg;
    /**
     * Replaced wholesale by its setter. An earlier value is simply dropped, with no merge.
     */
    public FanTanMsg getFanTanMsg() {
        return fanTanMsg;
    }

    public void setFanTanMsg(FanTanMsg fanTanMsg) {
        this.fanTanMsg = fanTanMsg;
    }

    private FanTanMsg fanTanMsg;

     public EffectMsg getEffectMsg() {
        return effectMsg;
    }

    public void setEffectMsg(EffectMsg effectMsg) {
        this.effectMsg = effectMsg;
    }

    private EffectMsg effectMsg;

    /**
     * Has the same contract as the other payload slots: the getter returns null until the setter
     * is called, and the latest value wins.
     */
    public RefreshRoomInfoMsg getRefreshRoomInfoMsg() {
        return refreshRoomInfoMsg;
    }

    public void setRefreshRoomInfoMsg(RefreshRoomInfoMsg refreshRoomInfoMsg) {
        this.refreshRoomInfoMsg = refreshRoomInfoMsg;
    }

    private RefreshRoomInfoMsg refreshRoomInfoMsg;

    /**
     * Read and written through getBanPassive and setBanPassive, so the accessor name differs from
     * the field name.
     */
    private VoiceBanPassive banPassive;
    private String avatar;
    /**
     * Exposed as getInfo and setInfo rather than under its type's name.
     */
    private CuckooInfo info;
    private EnterMsg enterMsg;//进场
    private BroadCast broadCast;//广播
    private ChatMsg chatMsg;//聊天消息
    private CloseRoom closeRoom;//关闭直播间
    private KickingMsg kickingMsg;//踢人
    private OnlineTotal onlineTotal;//在线总数
    private GiftMsg giftMsg;//送礼物
    private Exit exit;//退出
    private ShowLight showLight;//点亮
    private ShowGift showGift;//礼物展示
    private SystemMsg systemMsg;
    private LightMsg lightMsg;
    private ShutupMsg shutupMsg;
    private SuperClose superClose;
    private TipMsg tipMsg;
    private RedMsg redMsg;
    private KickRoomBean kickRoom;
    private SwitchMode switchMode;
    private LivePay livePay;
    private AskPk askPk;
    private BeginPk beginPk;
    private Pking pking;
    private PkResult pkResult;
    private Acing acing;
    private EndPk endPk;
    private WebMsg webMsg;
    private PkMsg pkMsg;
    private UpdatePkEnergy updatePkEnergy;
    private Kicking kicking;
    private ControlMsg controlMsg;
    private FollowMsg followMsg;
    /**
     * A free-form string with no validation and no fixed set of values here. No code in this class
     * links it to the payload fields.
     */
    private String chatType;
    /**
     * The fields with an m prefix are exposed without it. For example, mRedPacketMsg goes through
     * getRedPacketMsg, and mLinkMicMsg goes through getLinkMicMsg. Search by accessor name, not by
     * field name, when renaming.
     */
    private RefreshRedPacketMsg mRedPacketMsg;
    private RefreshReplyLinkmicMsg mRefreshReplyLinkmicMsg;
    private FinishLinkMicMsg mFinishLinkMicMsg;
    private BuildLinkMicMsg mBuildLinkMicMsg;
    private UnlockGiftInfo unlockGiftInfo;
    private ReplyLinkMicMsg mReplyLinkMicMsg;
    private DenyConnectMsg mDenyConnectMsg;
    private InviteLinkMicMsg mLinkMicMsg;
    /**
     * Typed RemindApplyMsg but named applyMsg, so getApplyMsg returns the reminder type, not
     * ApplyResultMsg. The result payload has its own field on the next line.
     */
    private RemindApplyMsg applyMsg;
    private ApplyResultMsg  applyResultMsg;
    private RefreshMicSeatMsg refreshMicSeatMsg;
    private InviteMicSeatMsg inviteMicSeatMsg;
    private ControlInfoMsg controlInfoMsg;
    /**
     * Returns the m-prefixed field, which stays null until setRedPacketMsg is called.
     */
    public RefreshRedPacketMsg getRedPacketMsg() {
        return mRedPacketMsg;
    }
    public void setRedPacketMsg(RefreshRedPacketMsg mRedPacketMsg) {
        this.mRedPacketMsg = mRedPacketMsg;
    }

    public RefreshReplyLinkmicMsg getRefreshReplyLinkmicMsg() {
        return mRefreshReplyLinkmicMsg;
    }

    public void setRefreshReplyLinkmicMsg(RefreshReplyLinkmicMsg mRefreshReplyLinkmicMsg) {
        this.mRefreshReplyLinkmicMsg = mRefreshReplyLinkmicMsg;
    }

    public FinishLinkMicMsg getFinishLinkMicMsg() {
        return mFinishLinkMicMsg;
    }

    public void setFinishLinkMicMsg(FinishLinkMicMsg mFinishLinkMicMsg) {
        this.mFinishLinkMicMsg = mFinishLinkMicMsg;
    }

    public BuildLinkMicMsg getBuildLinkMicMsg() {
        return mBuildLinkMicMsg;
    }

    public void setBuildLinkMicMsg(BuildLinkMicMsg mBuildLinkMicMsg) {
        this.mBuildLinkMicMsg = mBuildLinkMicMsg;
    }

    public UnlockGiftInfo getUnlockGiftInfo() {
        return unlockGiftInfo;
    }

    public void setUnlockGiftInfo(UnlockGiftInfo unlockGiftInfo) {
        this.unlockGiftInfo = unlockGiftInfo;
    }

    public ReplyLinkMicMsg getReplyLinkMicMsg() {
        return mReplyLinkMicMsg;
    }

    public void setReplyLinkMicMsg(ReplyLinkMicMsg mReplyLinkMicMsg) {
        this.mReplyLinkMicMsg = mReplyLinkMicMsg;
    }

    public DenyConnectMsg getDenyConnectMsg() {
        return mDenyConnectMsg;
    }

    public void setDenyConnectMsg(DenyConnectMsg mDenyConnectMsg) {
        this.mDenyConnectMsg = mDenyConnectMsg;
    }

    /**
     * Despite its short name, this accessor deals in InviteLinkMicMsg. The reply, deny, build,
     * finish and refresh link-mic payloads each have their own pair.
     */
    public InviteLinkMicMsg getLinkMicMsg() {
        return mLinkMicMsg;
    }

    public void setLinkMicMsg(InviteLinkMicMsg mLinkMicMsg) {
        this.mLinkMicMsg = mLinkMicMsg;
    }

    /**
     * Named isH5 rather than getIsH5, so the bean property it maps to is h5, not isH5.
     */
    public boolean isH5() {
        return isH5;
    }

    /**
     * Writes the field directly. The parameter is named h5 to avoid shadowing, so no this
     * qualifier is needed.
     */
    public void setH5(boolean h5) {
        isH5 = h5;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public PkMsg getPkMsg() {
        return pkMsg;
    }

    public void setPkMsg(PkMsg pkMsg) {
        this.pkMsg = pkMsg;
    }

    public UpdatePkEnergy getUpdatePkEnergy() {
        return updatePkEnergy;
    }

    public void setUpdatePkEnergy(UpdatePkEnergy updatePkEnergy) {
        this.updatePkEnergy = updatePkEnergy;
    }

    public Pking getPking() {
        return pking;
    }

    public void setPking(Pking pking) {
        this.pking = pking;
    }

    public PkResult getPkResult() {
        return pkResult;
    }

    public void setPkResult(PkResult pkResult) {
        this.pkResult = pkResult;
    }

    public Acing getAcing() {
        return acing;
    }

    public void setAcing(Acing acing) {
        this.acing = acing;
    }

    public EndPk getEndPk() {
        return endPk;
    }

    public void setEndPk(EndPk endPk) {
        this.endPk = endPk;
    }

    public BeginPk getBeginPk() {
        return beginPk;
    }

    public void setBeginPk(BeginPk beginPk) {
        this.beginPk = beginPk;
    }

    public AskPk getAskPk() {
        return askPk;
    }

    public void setAskPk(AskPk askPk) {
        this.askPk = askPk;
    }

    /**
     * Uses KickRoomBean. Kicking and KickingMsg are separate fields with their own pairs, and
     * setting one leaves the others unchanged.
     */
    public KickRoomBean getKickRoom() {
        return kickRoom;
    }

    public void setKickRoom(KickRoomBean kickRoom) {
        this.kickRoom = kickRoom;
    }

    public RedMsg getRedMsg() {
        return redMsg;
    }

    public void setRedMsg(RedMsg redMsg) {
        this.redMsg = redMsg;
    }

    public Kicking getKicking() {
        return kicking;
    }

    public void setKicking(Kicking kicking) {
        this.kicking = kicking;
    }

    public ControlMsg getControlMsg() {
        return controlMsg;
    }

    public void setControlMsg(ControlMsg controlMsg) {
        this.controlMsg = controlMsg;
    }

    public FollowMsg getFollowMsg() {
        return followMsg;
    }

    public void setFollowMsg(FollowMsg followMsg) {
        this.followMsg = followMsg;
    }

    /**
     * Returns the live builder, not a copy, so edits made through the result are seen by every
     * later reader of this bean.
     */
    public SpannableStringBuilder getUserNick() {
        return userNick;
    }

    public void setUserNick(SpannableStringBuilder userNick) {
        this.userNick = userNick;
    }

    public SpannableStringBuilder getSendChatMsg() {
        return sendChatMsg;
    }

    public void setSendChatMsg(SpannableStringBuilder sendChatMsg) {
        this.sendChatMsg = sendChatMsg;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Accepts any int, including zero and negative values, without checks.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public CuckooInfo getInfo() {
        return info;
    }

    public void setInfo(CuckooInfo info) {
        this.info = info;
    }

    public EnterMsg getEnterMsg() {
        return enterMsg;
    }

    public void setEnterMsg(EnterMsg enterMsg) {
        this.enterMsg = enterMsg;
    }

    public BroadCast getBroadCast() {
        return broadCast;
    }

    public void setBroadCast(BroadCast broadCast) {
        this.broadCast = broadCast;
    }

    public ChatMsg getChatMsg() {
        return chatMsg;
    }

    public void setChatMsg(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    public CloseRoom getCloseRoom() {
        return closeRoom;
    }

    public void setCloseRoom(CloseRoom closeRoom) {
        this.closeRoom = closeRoom;
    }

    public KickingMsg getKickingMsg() {
        return kickingMsg;
    }

    public void setKickingMsg(KickingMsg kickingMsg) {
        this.kickingMsg = kickingMsg;
    }

    public OnlineTotal getOnlineTotal() {
        return onlineTotal;
    }

    public void setOnlineTotal(OnlineTotal onlineTotal) {
        this.onlineTotal = onlineTotal;
    }

    public GiftMsg getGiftMsg() {
        return giftMsg;
    }

    public void setGiftMsg(GiftMsg giftMsg) {
        this.giftMsg = giftMsg;
    }

    public Exit getExit() {
        return exit;
    }

    public void setExit(Exit exit) {
        this.exit = exit;
    }

    public ShowLight getShowLight() {
        return showLight;
    }

    public void setShowLight(ShowLight showLight) {
        this.showLight = showLight;
    }

    public ShowGift getShowGift() {
        return showGift;
    }

    public void setShowGift(ShowGift showGift) {
        this.showGift = showGift;
    }

    public SystemMsg getSystemMsg() {
        return systemMsg;
    }

    public void setSystemMsg(SystemMsg systemMsg) {
        this.systemMsg = systemMsg;
    }

    public LightMsg getLightMsg() {
        return lightMsg;
    }

    public void setLightMsg(LightMsg lightMsg) {
        this.lightMsg = lightMsg;
    }

    public ShutupMsg getShutupMsg() {
        return shutupMsg;
    }

    public void setShutupMsg(ShutupMsg shutupMsg) {
        this.shutupMsg = shutupMsg;
    }

    public SuperClose getSuperClose() {
        return superClose;
    }

    public void setSuperClose(SuperClose superClose) {
        this.superClose = superClose;
    }

    public TipMsg getTipMsg() {
        return tipMsg;
    }

    public void setTipMsg(TipMsg tipMsg) {
        this.tipMsg = tipMsg;
    }

    public SwitchMode getSwitchMode() {
        return switchMode;
    }

    public void setSwitchMode(SwitchMode switchMode) {
        this.switchMode = switchMode;
    }

    public LivePay getLivePay() {
        return livePay;
    }

    public void setLivePay(LivePay livePay) {
        this.livePay = livePay;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Returns the raw int exactly as set, or 0 when it was never set.
     */
    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public WebMsg getWebMsg() {
        return webMsg;
    }

    public void setWebMsg(WebMsg webMsg) {
        this.webMsg = webMsg;
    }

    public VoiceBanPassive getBanPassive() {
        return banPassive;
    }

    public void setBanPassive(VoiceBanPassive banPassive) {
        this.banPassive = banPassive;
    }

    public String getChatType() {
        return chatType;
    }

    /**
     * Stores the reference as given, whether it is null, empty or unknown text.
     */
    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public RemindApplyMsg getApplyMsg() {
        return applyMsg;
    }

    public void setApplyMsg(RemindApplyMsg applyMsg) {
        this.applyMsg = applyMsg;
    }

    public ApplyResultMsg getApplyResultMsg() {
        return applyResultMsg;
    }

    public void setApplyResultMsg(ApplyResultMsg applyResultMsg) {
        this.applyResultMsg = applyResultMsg;
    }

    public RefreshMicSeatMsg getRefreshMicSeatMsg() {
        return refreshMicSeatMsg;
    }

    public void setRefreshMicSeatMsg(RefreshMicSeatMsg refreshMicSeatMsg) {
        this.refreshMicSeatMsg = refreshMicSeatMsg;
    }

    public InviteMicSeatMsg getInviteMicSeatMsg() {
        return inviteMicSeatMsg;
    }

    public void setInviteMicSeatMsg(InviteMicSeatMsg inviteMicSeatMsg) {
        this.inviteMicSeatMsg = inviteMicSeatMsg;
    }

    /**
     * The last accessor pair. Like the rest, it does no copying or validation of the payload
     * object.
     */
    public ControlInfoMsg getControlInfoMsg() {
        return controlInfoMsg;
    }

    public void setControlInfoMsg(ControlInfoMsg controlInfoMsg) {
        this.controlInfoMsg = controlInfoMsg;
    }
    /**
     * Replaces Object's identity-based text with a field dump. It only reads fields and has no
     * side effects.
     */
    @Override
    public String toString() {
        // String concatenation calls toString on each included field and prints "null" for unset
        // ones. userNick and sendChatMsg print as plain text without their spans. Only fields from
        // userNick through followMsg appear. msgHtml, chatType, isH5, banPassive, the activity,
        // room-info, sticker, goods-explain, comMsg, fanTanMsg, effectMsg, red-packet refresh,
        // unlock-gift, link-mic, apply, mic-seat and control-info payloads are not printed. A new
        // field must be added here by hand if it should appear.
        return "ChatBean{" +
                "userNick=" + userNick +
                ", sendChatMsg=" + sendChatMsg +
                ", userId=" + userId +
                ", level=" + level +
                ", isVip=" + isVip +
                ", avatar='" + avatar + '\'' +
                ", info=" + info +
                ", enterMsg=" + enterMsg +
                ", broadCast=" + broadCast +
                ", chatMsg=" + chatMsg +
                ", closeRoom=" + closeRoom +
                ", kickingMsg=" + kickingMsg +
                ", onlineTotal=" + onlineTotal +
                ", giftMsg=" + giftMsg +
                ", exit=" + exit +
                ", showLight=" + showLight +
                ", showGift=" + showGift +
                ", systemMsg=" + systemMsg +
                ", lightMsg=" + lightMsg +
                ", shutupMsg=" + shutupMsg +
                ", superClose=" + superClose +
                ", tipMsg=" + tipMsg +
                ", redMsg=" + redMsg +
                ", kickRoom=" + kickRoom +
                ", switchMode=" + switchMode +
                ", livePay=" + livePay +
                ", askPk=" + askPk +
                ", beginPk=" + beginPk +
                ", pking=" + pking +
                ", pkResult=" + pkResult +
                ", acing=" + acing +
                ", endPk=" + endPk +
                ", webMsg=" + webMsg +
                ", pkMsg=" + pkMsg +
                ", updatePkEnergy=" + updatePkEnergy +
                ", kicking=" + kicking +
                ", controlMsg=" + controlMsg +
                ", followMsg=" + followMsg +
                '}';
    }
}
