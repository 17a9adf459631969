package com.dratelor.doushu.entity.response.socket;

/**
 * A viewer followed the anchor ("followMsg").
 */
public class FollowMsg extends BaseSocket<FollowMsg.DataBean> {

    /** The chat line's words and its user, as in ControlMsg. */
    public static class DataBean extends ControlMsg.DataBean {
    }
}
