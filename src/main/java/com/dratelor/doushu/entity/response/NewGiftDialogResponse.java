package com.dratelor.doushu.entity.response;

/**
 * Reward gifts of a video (getRewardGift).
 */
public class NewGiftDialogResponse {
    public static class GiftBean {
        private String name;
        private String icon;
        private String price;
        private int num;            // 背包数量
        private boolean selected;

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
    }
}
