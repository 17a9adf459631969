package com.dratelor.doushu.event;

import com.dratelor.doushu.entity.response.RewardRankResponse;
import com.star.baselibrary.base.BaseEvent;
import java.util.List;

/**
 * A gift was sent from a video page; response is the new reward rank. type tells the page.
 */
public class SendGiftEvent extends BaseEvent {
    private int type;
    private List<RewardRankResponse> response;

    public SendGiftEvent(int type, List<RewardRankResponse> response) {
        this.type = type;
        this.response = response;
    }

    public int getType() {
        return type;
    }

    public List<RewardRankResponse> getResponse() {
        return response;
    }
}
