package com.star.baselibrary.interf;

import com.star.baselibrary.base.BaseEvent;

/**
 * General EventBus message: flag names what happened, data carries a string, object any payload.
 */
public class MessageEvent<T> extends BaseEvent {
    public String flag;
    public String data;
    public T object;

    public MessageEvent(String flag) {
        this.flag = flag;
    }

    public MessageEvent(String flag, String data) {
        this.flag = flag;
        this.data = data;
    }

    public MessageEvent(String flag, T object) {
        this.flag = flag;
        this.object = object;
    }

    public MessageEvent(String flag, T object, String data) {
        this.flag = flag;
        this.object = object;
        this.data = data;
    }
}
