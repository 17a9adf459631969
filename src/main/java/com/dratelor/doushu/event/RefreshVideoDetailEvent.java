package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The video detail page reloads.
 */
public class RefreshVideoDetailEvent extends BaseEvent {
}
