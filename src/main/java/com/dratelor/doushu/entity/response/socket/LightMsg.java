package com.dratelor.doushu.entity.response.socket;

/**
 * A viewer lit the room ("lightMsg").
 */
public class LightMsg extends BaseSocket<LightMsg.DataBean> {

    /** The chat line's words and its user, as in ControlMsg. */
    public static class DataBean extends ControlMsg.DataBean {
    }
}
