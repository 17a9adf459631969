package com.dratelor.doushu.entity.response.socket;

/**
 * The room was closed by an administrator ("superClose").
 */
public class SuperClose extends BaseSocket<SuperClose.DataBean> {

    public static class DataBean {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
