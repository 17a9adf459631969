/*
 * Callback contract for a chat-room client: one method for the connection becoming ready, and one
 * for each kind of server message, which arrives already wrapped in a ChatBean. No method has a
 * default body, so every implementer must supply all of them, including ones a given screen may
 * ignore.
 */
package com.dratelor.doushu.websocket.listener;

import com.dratelor.doushu.websocket.ChatBean;

/**
 * userColor 用户等级图片(如果未收到该字段表示用户未拥有贵族身份)
 * userImg 用户头像
 * userName 用户名
 */
public interface ChatServerInterface {
    /**
     * Takes no ChatBean and so carries no server data, unlike every other method here.
     */
    void onConnected();

    /**
     * 聊天
     */
    void onChatMsg(ChatBean textBean);

    /**
     * 进出场、管理员、超管、主播
     */
    void onEnterMsg(ChatBean enterBean);

    /**
     * 关注
     */
    void onFollowMsg(ChatBean followBean);

    /**
     * 踢人
     */
    void onKickingMsg(ChatBean kickingBean);

    /**
     * 踢出房间
     */
    void onKickRoom(ChatBean kickingBean);

    /**
     * 主播退出
     */
    void onExit(ChatBean exitBean);

    /**
     * 点亮
     */
    void onLightMsg(ChatBean lightBean);

    void onLivePay(ChatBean liveBean);

    /**
     * 动画礼物（特效）
     */
    void onEffectMsg(ChatBean giftBean);

    /**
     * 普通礼物
     */
    void onGiftMsg(ChatBean giftBean);

    /**
     * 禁言
     */
    void onShutupMsg(ChatBean shutupBean);

    /**
     * 提示消息
     */
    void onTipMsg(ChatBean tipBean);

    /**
     * 系统消息
     */
    void onSystemMsg(ChatBean systemBean);

    /**
     * 通用消息
     */
    void onComMsg(ChatBean comBean);

    /**
     * 抽奖消息
     */
    void onFanTanMsg(ChatBean fantanBean);

    /**
     * pk
     */
    void onPkMsg(ChatBean liveBean);

    /**
     * 显示贴纸信息
     */
    void onShowStickerInfoMsg(ChatBean showStickerInfoBean);

    /**
     * onShowLight and onShowGift are distinct from onLightMsg and onGiftMsg even though the
     * signatures match, so an implementer handles each pair separately.
     */
    void onShowLight(ChatBean showLightBean);

    void onShowGift(ChatBean showGiftBean);

    void onSuperClose(ChatBean superCloseBean);

    /**
     * 关闭房间
     */
    void onCloseRoom(ChatBean closeRoomBean);

    /**
     * 广播
     */
    void onBroadCast(ChatBean broadCastBean);

    /**
     * 在线人数更新
     */
    void onOnlineTotal(ChatBean onlineTotalBean);

    /**
     * 服务器消息
     */
    void onControlMsg(ChatBean controlMsgBean);


    /**
     * 房间游戏信息
     */
    void onCuckooInfo(ChatBean cuckooInfoBean);

    /**
     * 游戏确定下注
     */
    void onAcing(ChatBean aceBean);


    void onUpdatePkEnergy(ChatBean updatePkEnergyBean);

    void onUpdateStickerTextMsg(ChatBean chatBean);

    void onUpdateStickerPositionMsg(ChatBean chatBean);

    void onAskPk(ChatBean chatBean);

    void onPkResult(ChatBean chatBean);

    void onBeginPk(ChatBean chatBean);

    void onEndPk(ChatBean chatBean);

    void onPking(ChatBean chatBean);

    /**
     * refreshReplyLinkmic, buildLinkMic, finishLinkMic, replyLinkMic, inviteLinkMic and
     * denyConnect drop the on prefix but share the same form, void with one ChatBean.
     */
    void refreshReplyLinkmic(ChatBean chatBean);

    void buildLinkMic(ChatBean chatBean);

    void finishLinkMic(ChatBean chatBean);

    void onSwitchMode(ChatBean chatBean);

    void replyLinkMic(ChatBean chatBean);

    void inviteLinkMic(ChatBean chatBean);

    /**
     * 拒绝连麦
     */
    void denyConnect(ChatBean chatBean);

    /**
     * Declared separately from onKickingMsg and onKickRoom, so an implementer must handle all
     * three.
     */
    void onKicking(ChatBean chatBean);

    void onGoodsExplainMsg(ChatBean chatBean);

    void onRemoveGoodsExplainMsg(ChatBean chatBean);

    void refreshRedPacket(ChatBean chatBean);

    void onRedPacket(ChatBean chatBean);

    void onRefreshActivityMsg(ChatBean chatBean);

    void onWebMsg(ChatBean chatBean);

    void unlockGift(ChatBean chatBean);
}
