package com.dratelor.doushu.entity.response.socket;

/**
 * System line in the chat ("systemMsg").
 */
public class SystemMsg extends BaseSocket<SystemMsg.DataBean> {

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
