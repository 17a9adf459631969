package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * VIP was bought; video pages refresh their VIP state.
 */
public class VideoOpenVipEvent extends BaseEvent {
}
