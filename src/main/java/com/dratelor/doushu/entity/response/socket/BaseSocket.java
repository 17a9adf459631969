package com.dratelor.doushu.entity.response.socket;

/**
 * Envelope of every live/voice room socket frame: emit names the handler, type the message kind,
 * data the payload.
 */
public class BaseSocket<T> {
    protected String emit;
    protected String type;
    protected String msg;
    protected int code;
    protected T data;

    public String getEmit() {
        return emit;
    }

    public void setEmit(String emit) {
        this.emit = emit;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
