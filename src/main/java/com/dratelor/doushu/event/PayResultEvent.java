package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Payment finished; bean is the new balance.
 */
public class PayResultEvent extends BaseEvent {
    private String bean;

    public PayResultEvent(String bean) {
        this.bean = bean;
    }

    public String getBean() {
        return bean;
    }
}
