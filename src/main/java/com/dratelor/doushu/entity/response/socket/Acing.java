package com.dratelor.doushu.entity.response.socket;

/**
 * PK countdown tick ("acing"): text and seconds left.
 */
public class Acing extends BaseSocket<Acing.DataBean> {

    public static class DataBean {
        private String text;
        private String time;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
