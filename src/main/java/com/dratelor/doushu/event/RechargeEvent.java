package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * A recharge is needed; the VIP center offers it.
 */
public class RechargeEvent extends BaseEvent {
}
