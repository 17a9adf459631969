package com.dratelor.doushu.entity.response;

import java.util.List;

/**
 * VIP page (vipCenter): the user's VIP state, the VIP options and the privilege menus.
 */
public class VipCenterResponse {
    private UserBean user;
    private List<VipsBean> vips;
    private List<MenusBean> menus;

    public UserBean getUser() {
        return user;
    }

    public List<VipsBean> getVips() {
        return vips;
    }

    public List<MenusBean> getMenus() {
        return menus;
    }

    public static class UserBean {
        private String nickname;
        private String avatar;
        private String vip_status;      // 0:未开通 1:已开通
        private String vip_expire_str;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getVip_status() {
            return vip_status;
        }

        public String getVip_expire_str() {
            return vip_expire_str;
        }
    }

    public static class VipsBean {
        private String id;
        private String name;
        private String price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }

    public static class MenusBean {
        private String name;
        private String icon;
        private String url;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
