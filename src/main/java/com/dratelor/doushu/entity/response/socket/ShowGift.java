package com.dratelor.doushu.entity.response.socket;

/**
 * A gift to animate ("showGift").
 */
public class ShowGift extends BaseSocket<ShowGift.DataBean> {

    public static class DataBean {
        private String anchor_income;
        private GiftInfoBean gift_info;
        private UserInfoBean user_info;

        public String getAnchor_income() {
            return anchor_income;
        }

        public void setAnchor_income(String anchor_income) {
            this.anchor_income = anchor_income;
        }

        public GiftInfoBean getGift_info() {
            return gift_info;
        }

        public void setGift_info(GiftInfoBean gift_info) {
            this.gift_info = gift_info;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public static class GiftInfoBean {
            private String id;
            private String name;
            private String icon;
            private String type;
            private ShowParamsBean show_params;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public ShowParamsBean getShow_params() {
                return show_params;
            }

            public void setShow_params(ShowParamsBean show_params) {
                this.show_params = show_params;
            }

            public static class ShowParamsBean {
                private String duration;

                public String getDuration() {
                    return duration;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }
            }
        }

        public static class UserInfoBean {
            private String user_id;
            private String nice_name;
            private String avatar;
            private String level;
            private int vip_status;
            private NobilityBean nobility;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getNice_name() {
                return nice_name;
            }

            public void setNice_name(String nice_name) {
                this.nice_name = nice_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public int getVip_status() {
                return vip_status;
            }

            public void setVip_status(int vip_status) {
                this.vip_status = vip_status;
            }

            public NobilityBean getNobility() {
                return nobility;
            }

            public void setNobility(NobilityBean nobility) {
                this.nobility = nobility;
            }

            public static class NobilityBean {
                private String level;

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }
            }
        }
    }
}
