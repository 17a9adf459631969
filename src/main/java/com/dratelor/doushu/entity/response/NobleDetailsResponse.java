/*
 * Models the noble details response: BaseResponse supplies the outer envelope and DataBean carries
 * the payload. DataBean mixes display text for a banner and a button with price figures, discount
 * and giveaway values, and a list of PrivilegesBean entries. DataBean and PrivilegesBean are both
 * Serializable so the whole payload, the privileges list included, can go through Java
 * serialization. That works only while the list object itself is serializable, as an ArrayList is.
 */
package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Description:贵族详情
 */

public class NobleDetailsResponse extends BaseResponse<NobleDetailsResponse.DataBean> {
    /**
     * This class must stay Serializable together with PrivilegesBean; a field of a
     * non-serializable type added here would make serializing the payload throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Banner and button strings come as sent; btn_click and btn_click_text are held as plain
         * text, and acting on them is left to the code that reads them.
         */
        private String banner_text;
        private String btn_text;
        private String btn_click;
        private String btn_click_text;

        private String name;
        private int id;
        private String icon;
        /**
         * These amounts are primitive ints that read 0 when missing from the payload, so a zero
         * cannot be told apart from an absent value.
         */
        private int price;
        private int price_to_coin_ratio;
        /**
         * have_privilege_amount and total_privilege_amount arrive as two separate ints, for
         * example 5 and 12, and any ratio or progress shown from them is computed by the caller.
         */
        private int have_privilege_amount;
        private int total_privilege_amount;
        /**
         * renew_discount is a double while open_discount and upgrade_discount are ints, so only
         * the renewal discount can hold a fraction such as 0.8.
         */
        private double renew_discount;
        private int open_discount;
        private int upgrade_discount;
        /**
         * Each giveaway amount is an int paired with a description string below for the same open
         * or renew case.
         */
        private int open_giveaway;
        private int renew_giveaway;
        private String open_giveaway_desc;
        private String renew_giveaway_desc;
        /**
         * privileges stays null, not empty, when the payload lacks it, so check for null before
         * iterating.
         */
        private List<PrivilegesBean> privileges;

        public String getBanner_text() {
            return banner_text;
        }

        public void setBanner_text(String banner_text) {
            this.banner_text = banner_text;
        }

        public String getBtn_text() {
            return btn_text;
        }

        public void setBtn_text(String btn_text) {
            this.btn_text = btn_text;
        }

        public String getBtn_click() {
            return btn_click;
        }

        public void setBtn_click(String btn_click) {
            this.btn_click = btn_click;
        }

        public String getBtn_click_text() {
            return btn_click_text;
        }

        public void setBtn_click_text(String btn_click_text) {
            this.btn_click_text = btn_click_text;
        }

        public String getOpen_giveaway_desc() {
            return open_giveaway_desc;
        }

        public void setOpen_giveaway_desc(String open_giveaway_desc) {
            this.open_giveaway_desc = open_giveaway_desc;
        }

        public String getRenew_giveaway_desc() {
            return renew_giveaway_desc;
        }

        public void setRenew_giveaway_desc(String renew_giveaway_desc) {
            this.renew_giveaway_desc = renew_giveaway_desc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getPrice_to_coin_ratio() {
            return price_to_coin_ratio;
        }

        public void setPrice_to_coin_ratio(int price_to_coin_ratio) {
            this.price_to_coin_ratio = price_to_coin_ratio;
        }

        public int getHave_privilege_amount() {
            return have_privilege_amount;
        }

        public void setHave_privilege_amount(int have_privilege_amount) {
            this.have_privilege_amount = have_privilege_amount;
        }

        public int getTotal_privilege_amount() {
            return total_privilege_amount;
        }

        public void setTotal_privilege_amount(int total_privilege_amount) {
            this.total_privilege_amount = total_privilege_amount;
        }

        public double getRenew_discount() {
            return renew_discount;
        }

        public void setRenew_discount(double renew_discount) {
            this.renew_discount = renew_discount;
        }

        public int getOpen_discount() {
            return open_discount;
        }

        public void setOpen_discount(int open_discount) {
            this.open_discount = open_discount;
        }

        public int getUpgrade_discount() {
            return upgrade_discount;
        }

        public void setUpgrade_discount(int upgrade_discount) {
            this.upgrade_discount = upgrade_discount;
        }

        public int getOpen_giveaway() {
            return open_giveaway;
        }

        public void setOpen_giveaway(int open_giveaway) {
            this.open_giveaway = open_giveaway;
        }

        public int getRenew_giveaway() {
            return renew_giveaway;
        }

        public void setRenew_giveaway(int renew_giveaway) {
            this.renew_giveaway = renew_giveaway;
        }

        public List<PrivilegesBean> getPrivileges() {
            return privileges;
        }

        public void setPrivileges(List<PrivilegesBean> privileges) {
            this.privileges = privileges;
        }

        /**
         * Each privilege entry is Serializable because it sits in DataBean's list and is
         * serialized along with it.
         */
        public static class PrivilegesBean implements Serializable {
            /**
             * is_hide is an int flag that reads 0 when absent.
             */
            private int is_hide;
            private int id;
            private String name;
            private String describe;
            private String icon;

            public int getIs_hide() {
                return is_hide;
            }

            public void setIs_hide(int is_hide) {
                this.is_hide = is_hide;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

        }
    }
}
