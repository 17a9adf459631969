package com.dratelor.doushu.event;

import com.dratelor.doushu.entity.response.MusicRespone;
import com.star.baselibrary.base.BaseEvent;

/**
 * A song was chosen to sing.
 */
public class SingSongEvent extends BaseEvent {
    private MusicRespone music;

    public SingSongEvent(MusicRespone music) {
        this.music = music;
    }

    public MusicRespone getMusic() {
        return music;
    }
}
