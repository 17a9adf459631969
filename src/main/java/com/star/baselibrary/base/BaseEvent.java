package com.star.baselibrary.base;

/**
 * Common supertype of the app's EventBus events, so one subscriber can take them all and tell
 * them apart with instanceof.
 */
public class BaseEvent {
}
