package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Clears the playing mark of the music list.
 */
public class RefreshEvent extends BaseEvent {
}
