/*
 * Socket message whose data carries one string field, cuckoo, read and written through a plain
 * get/set pair.
 */
package com.dratelor.doushu.entity.response.socket;

public class CuckooInfo extends BaseSocket<CuckooInfo.DataBean> {

    public static class DataBean {
        private String cuckoo;

        public String getCuckoo() {
            return cuckoo;
        }

        public void setCuckoo(String cuckoo) {
            this.cuckoo = cuckoo;
        }
    }
}
