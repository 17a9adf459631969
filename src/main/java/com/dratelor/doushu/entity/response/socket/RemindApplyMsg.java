package com.dratelor.doushu.entity.response.socket;

/**
 * Someone applied for a mic seat ("remindApply").
 */
public class RemindApplyMsg extends BaseSocket<RemindApplyMsg.DataBean> {

    public static class DataBean {
    }
}
