package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * New share count of the shared video.
 */
public class UpdateShareNumsEvent extends BaseEvent {
    private String share_sum;

    public UpdateShareNumsEvent(String share_sum) {
        this.share_sum = share_sum;
    }

    public String getShare_sum() {
        return share_sum;
    }
}
