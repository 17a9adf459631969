/*
 * Models a paged response whose data groups flow-log entries by month, with BaseResponse as the
 * outer envelope and DataBean as its payload type. DataBean gives a page count and a list of month
 * groups, and each ListBeanX carries a month label, two totals kept as strings, and the
 * FlowLogInfo entries for that month.
 */
package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

public class MilletFlowLogInfo extends BaseResponse<MilletFlowLogInfo.DataBean> {
    public static class DataBean {

        /**
         * As a primitive, pages reads 0 when the payload omits it, while list stays null instead.
         */
        private int pages;
        private List<ListBeanX> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        public static class ListBeanX {

            private String month;
            /**
             * Both totals are strings, so any sum or comparison needs parsing by the caller first.
             */
            private String total_millet;
            private String total_rmb;
            private List<FlowLogInfo> list;

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getTotal_millet() {
                return total_millet;
            }

            public void setTotal_millet(String total_millet) {
                this.total_millet = total_millet;
            }

            public String getTotal_rmb() {
                return total_rmb;
            }

            public void setTotal_rmb(String total_rmb) {
                this.total_rmb = total_rmb;
            }

            public List<FlowLogInfo> getList() {
                return list;
            }

            public void setList(List<FlowLogInfo> list) {
                this.list = list;
            }

        }
    }
}
