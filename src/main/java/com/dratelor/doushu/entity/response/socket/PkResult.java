/*
 * Socket message whose data holds one win_status string; DataBean is an inner class, so direct
 * construction needs a PkResult instance.
 */
package com.dratelor.doushu.entity.response.socket;

public class PkResult extends BaseSocket<PkResult.DataBean> {
    public class DataBean {
        private String win_status;

        public String getWin_status() {
            return win_status;
        }

        public void setWin_status(String win_status) {
            this.win_status = win_status;
        }
    }
}
