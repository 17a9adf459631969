package com.dratelor.doushu.entity.response.socket;

/**
 * Plain room notice ("comMsg"); content is HTML.
 */
public class ComMsg extends BaseSocket<ComMsg.DataBean> {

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
