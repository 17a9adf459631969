package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * A noble purchase was paid.
 */
public class BuyNobleEvent extends BaseEvent {
}
