package com.dratelor.doushu.entity.response.socket;

/**
 * The anchor refused the link-mic request ("deny_link_mic").
 */
public class DenyConnectMsg extends BaseSocket<DenyConnectMsg.DataBean> {

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
