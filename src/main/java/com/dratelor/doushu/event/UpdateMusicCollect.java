package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Music collect/like lists changed; flag "collect_music" or "like_music".
 */
public class UpdateMusicCollect extends BaseEvent {
    private String flag;

    public UpdateMusicCollect(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
