package com.dratelor.doushu.entity.response.socket;

/**
 * A user was muted ("shutupMsg").
 */
public class ShutupMsg extends BaseSocket<ShutupMsg.DataBean> {

    /** The chat line's words and its user, as in ControlMsg. */
    public static class DataBean extends ControlMsg.DataBean {
    }
}
