package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The first-use gesture guide was shown.
 */
public class FirstGestureEvent extends BaseEvent {
}
