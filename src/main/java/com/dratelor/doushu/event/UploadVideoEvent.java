package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * A video was removed/added; position is the row to remove, -1 for none.
 */
public class UploadVideoEvent extends BaseEvent {
    public int position;

    public UploadVideoEvent(int position) {
        this.position = position;
    }
}
