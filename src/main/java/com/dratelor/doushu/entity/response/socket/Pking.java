package com.dratelor.doushu.entity.response.socket;

/**
 * PK countdown tick ("pking"): seconds left.
 */
public class Pking extends BaseSocket<Pking.DataBean> {

    public static class DataBean {
        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
