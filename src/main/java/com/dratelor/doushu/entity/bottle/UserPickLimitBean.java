/*
 * Wraps three int counters in BaseResponse: no_read_num, send and pick. Each defaults to 0 when
 * its key is absent and has plain accessors.
 */
package com.dratelor.doushu.entity.bottle;

import com.star.baselibrary.entity.BaseResponse;

public class UserPickLimitBean extends BaseResponse<UserPickLimitBean.DataBean> {
    /**
     * no_read_num : 3
     * send : 5
     * pick : 5
     */

    public static class DataBean {
        private int no_read_num;
        /**
         * send and pick are plain counts; no check against any limit happens in this class, so
         * callers must compare them themselves.
         */
        private int send;
        private int pick;

        public int getNo_read_num() {
            return no_read_num;
        }

        public void setNo_read_num(int no_read_num) {
            this.no_read_num = no_read_num;
        }

        public int getSend() {
            return send;
        }

        public void setSend(int send) {
            this.send = send;
        }

        public int getPick() {
            return pick;
        }

        public void setPick(int pick) {
            this.pick = pick;
        }
    }
}
