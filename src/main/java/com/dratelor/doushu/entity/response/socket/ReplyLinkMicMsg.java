package com.dratelor.doushu.entity.response.socket;

/**
 * Answer to a link-mic invite.
 */
public class ReplyLinkMicMsg extends BaseSocket<ReplyLinkMicMsg.DataBean> {

    public static class DataBean {
    }
}
