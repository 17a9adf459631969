package com.dratelor.doushu.event;

import com.dratelor.doushu.entity.response.RedPacketInfo;
import com.star.baselibrary.base.BaseEvent;

/**
 * A red packet was opened and leaves the list.
 */
public class OpenRedPacketEvent extends BaseEvent {
    private RedPacketInfo redPacketInfo;

    public OpenRedPacketEvent(RedPacketInfo redPacketInfo) {
        this.redPacketInfo = redPacketInfo;
    }

    public RedPacketInfo getRedPacketInfo() {
        return redPacketInfo;
    }
}
