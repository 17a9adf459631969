package com.dratelor.videoupload.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The upload list changed; the upload screen redraws.
 */
public class MyLoadUIChangedEvent extends BaseEvent {
}
