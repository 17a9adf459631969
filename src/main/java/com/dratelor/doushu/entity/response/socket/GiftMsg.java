package com.dratelor.doushu.entity.response.socket;

/**
 * Gift line in the chat ("giftMsg").
 */
public class GiftMsg extends BaseSocket<GiftMsg.DataBean> {

    /** The chat line's words and its user, as in ControlMsg. */
    public static class DataBean extends ControlMsg.DataBean {
    }
}
