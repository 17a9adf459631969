/*
 * Callback contract for the voice-room client, with the same form as ChatServerInterface: void
 * methods that take one ChatBean, plus onConnected. It adds mic-seat callbacks for apply results,
 * seat refresh, invitations, apply reminders and voice bans, plus room-info refresh. It has no PK,
 * sticker, effect or goods callbacks. A class implementing both interfaces covers matching
 * signatures, such as onChatMsg, with one method body.
 */
package com.dratelor.doushu.websocket.listener;

import com.dratelor.doushu.websocket.ChatBean;

/**
 * userColor 用户等级图片(如果未收到该字段表示用户未拥有贵族身份)
 * userImg 用户头像
 * userName 用户名
 */
public interface ChatVoiceServerInterface {
    void onConnected();

    /**
     * 聊天
     */
    void onChatMsg(ChatBean chatBean);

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

    void onKicking(ChatBean shutupBean);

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
     * Separate from onControlMsg, and has no counterpart in ChatServerInterface.
     */
    void onControlInfoMsg(ChatBean chatBean);


    /**
     * 房间游戏信息
     */
    void onCuckooInfo(ChatBean cuckooInfoBean);

    void onSwitchMode(ChatBean chatBean);

    /**
     * 申请上麦的结果
     */
    void onApplyResultMsg(ChatBean chatBean);

    /**
     * 状态更新
     */
    void onRefreshMicSeatMsg(ChatBean chatBean);

    /**
     * 被邀请上麦 ，刷新数据
     */
    void onInviteMicSeatMsg(ChatBean chatBean);

    /**
     * 提醒用户有人申请上麦
     */
    void onRemindApplyMsg(ChatBean chatBean);

    /**
     * Drops the on prefix but has the same single-ChatBean form as the rest.
     */
    void voiceBanPassiveMsg(ChatBean chatBean);

    /**
     * 红包我不是主播
     */
    void refreshRedPacket(ChatBean chatBean);

    /**
     * 红包我是主播
     */
    void onRedPacket(ChatBean chatBean);


    void onRefreshRoomInfo(ChatBean chatBean);


}
