package com.dratelor.doushu.event;

import com.dratelor.doushu.entity.response.ApplyConnectVoice;
import com.star.baselibrary.base.BaseEvent;

/**
 * Host accepts a link-mic apply from the apply list.
 */
public class AcceptEvent extends BaseEvent {
    private ApplyConnectVoice.ApplyConnect applyConnect;

    public AcceptEvent(ApplyConnectVoice.ApplyConnect applyConnect) {
        this.applyConnect = applyConnect;
    }

    public ApplyConnectVoice.ApplyConnect getApplyConnect() {
        return applyConnect;
    }
}
