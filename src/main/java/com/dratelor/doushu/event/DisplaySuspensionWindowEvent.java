package com.dratelor.doushu.event;

import android.os.Bundle;
import com.star.baselibrary.base.BaseEvent;

/**
 * Shows the floating room window (cover, title) that reopens the room from bundle.
 */
public class DisplaySuspensionWindowEvent extends BaseEvent {
    public String headUrl;
    public String content;
    public String tag;
    public Bundle bundle;

    public DisplaySuspensionWindowEvent(String headUrl, String content, String tag, Bundle bundle) {
        this.headUrl = headUrl;
        this.content = content;
        this.tag = tag;
        this.bundle = bundle;
    }
}
