package com.dratelor.doushu.entity.response.socket;

/**
 * Chat line about a kick ("kickingMsg").
 */
public class KickingMsg extends BaseSocket<KickingMsg.DataBean> {

    /** The chat line's words and its user, as in ControlMsg. */
    public static class DataBean extends ControlMsg.DataBean {
    }
}
