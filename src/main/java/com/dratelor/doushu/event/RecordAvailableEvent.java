package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Recording started elsewhere; the live pusher mutes.
 */
public class RecordAvailableEvent extends BaseEvent {
}
