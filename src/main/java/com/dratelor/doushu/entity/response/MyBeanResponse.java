package com.dratelor.doushu.entity.response;

import java.util.List;

/**
 * Recharge page (rechargeIndex): balances and the recharge items; seleted is local state.
 */
public class MyBeanResponse {
    private String bean;        // 余额
    private String fre_bean;
    private List<ListBean> list;

    public String getBean() {
        return bean;
    }

    public String getFre_bean() {
        return fre_bean;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String bean_num;
        private String price;
        private boolean seleted;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBean_num() {
            return bean_num;
        }

        public String getPrice() {
            return price;
        }

        public boolean isSeleted() {
            return seleted;
        }

        public void setSeleted(boolean seleted) {
            this.seleted = seleted;
        }
    }
}
