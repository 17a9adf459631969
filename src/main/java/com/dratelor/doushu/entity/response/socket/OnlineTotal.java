package com.dratelor.doushu.entity.response.socket;

/**
 * Viewer count ("onlineTotal"); need_pull 1 asks to reload the audience list.
 */
public class OnlineTotal extends BaseSocket<OnlineTotal.DataBean> {

    public static class DataBean {
        private String total;
        private int need_pull;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public int getNeed_pull() {
            return need_pull;
        }

        public void setNeed_pull(int need_pull) {
            this.need_pull = need_pull;
        }
    }
}
