package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Starts the video feed from its first item.
 */
public class StartPlayVideoEvent extends BaseEvent {
}
