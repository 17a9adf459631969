package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Login finished; the login screen closes.
 */
public class LoginFinishEvent extends BaseEvent {
}
