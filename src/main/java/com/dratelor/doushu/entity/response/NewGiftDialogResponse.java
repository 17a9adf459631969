package com.dratelor.doushu.entity.response;

import java.util.List;

/**
 * Reward gifts of a video (getRewardGift).
 */
public class NewGiftDialogResponse {
    private String bean;            // 余额
    private List<GiftBean> list;

    public String getBean() {
        return bean;
    }

    public List<GiftBean> getList() {
        return list;
    }

    public static class GiftBean {
        private String gift_id;
        private String name;
        private String icon;
        private String price;
        private int num;            // 背包数量
        private boolean selected;

        public String getGift_id() {
            return gift_id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
