package com.dratelor.videoupload.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * An upload record was added or deleted.
 */
public class AddDeleteVideoChangedEvent extends BaseEvent {
}
