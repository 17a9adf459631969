package com.dratelor.doushu.event;

import com.dratelor.doushu.entity.response.FilmChannelResponse;
import com.star.baselibrary.base.BaseEvent;

/**
 * A film channel was chosen.
 */
public class ChannelChooseEvent extends BaseEvent {
    private FilmChannelResponse channel;

    public ChannelChooseEvent(FilmChannelResponse channel) {
        this.channel = channel;
    }

    public FilmChannelResponse getChannel() {
        return channel;
    }
}
