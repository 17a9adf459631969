package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Asks the voice room player to finish.
 */
public class FinishLiveMicActivityEvent extends BaseEvent {
}
