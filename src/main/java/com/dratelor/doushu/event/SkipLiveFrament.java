package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Switches the main screen to the live tab.
 */
public class SkipLiveFrament extends BaseEvent {
}
