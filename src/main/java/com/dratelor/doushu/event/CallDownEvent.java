package com.dratelor.doushu.event;

import com.dratelor.doushu.entity.response.ApplyConnectVoice;
import com.star.baselibrary.base.BaseEvent;

/**
 * Host hangs up a connected link-mic user.
 */
public class CallDownEvent extends BaseEvent {
    private ApplyConnectVoice.ApplyConnect applyConnect;

    public CallDownEvent(ApplyConnectVoice.ApplyConnect applyConnect) {
        this.applyConnect = applyConnect;
    }

    public ApplyConnectVoice.ApplyConnect getApplyConnect() {
        return applyConnect;
    }
}
