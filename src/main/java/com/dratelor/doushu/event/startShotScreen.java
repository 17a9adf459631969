package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Asks for a screenshot of the current screen.
 */
public class startShotScreen extends BaseEvent {
}
