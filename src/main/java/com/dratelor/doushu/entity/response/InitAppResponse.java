package com.dratelor.doushu.entity.response;

import java.util.List;

/**
 * Start-up settings (initApp): token, page addresses, units, splash contents, live tabs and noble state.
 */
public class InitAppResponse {
    private String access_token;
    private H5UrlsBean h5_urls;
    private String charge_rec_duration;
    private AppBaseInfoBean app_base_info;
    private String water_marker;
    private String enable_chat;         // 1:允许私信
    private String show_redPacket;
    private String wish_limit;
    private List<LiveNavBean> live_nav;
    private AppStartBean app_start;
    private PhoneCodeBean phone_code;
    private NobilityBean nobility;

    public String getAccess_token() {
        return access_token;
    }

    public H5UrlsBean getH5_urls() {
        return h5_urls;
    }

    public String getCharge_rec_duration() {
        return charge_rec_duration;
    }

    public AppBaseInfoBean getApp_base_info() {
        return app_base_info;
    }

    public String getWater_marker() {
        return water_marker;
    }

    public String getEnable_chat() {
        return enable_chat;
    }

    public String getShow_redPacket() {
        return show_redPacket;
    }

    public String getWish_limit() {
        return wish_limit;
    }

    public List<LiveNavBean> getLive_nav() {
        return live_nav;
    }

    public AppStartBean getApp_start() {
        return app_start;
    }

    public PhoneCodeBean getPhone_code() {
        return phone_code;
    }

    public NobilityBean getNobility() {
        return nobility;
    }

    /**
     * Addresses of the H5 pages.
     */
    public static class H5UrlsBean {
        private String about;
        private String help;
        private String level;
        private String creative;
        private String pub_rule;
        private String red_desc;
        private String pk_explain;
        private String pk_record;
        private String millet_desc;
        private String task_setting;
        private String charm_desc;
        private String task_center;
        private String flow_desc;
        private String goods_share_pro;
        private String reg_protocol;
        private String rec_protocol;
        private String privacy_protocol;
        private String nobility_faq;

        public String getAbout() {
            return about;
        }

        public String getHelp() {
            return help;
        }

        public String getLevel() {
            return level;
        }

        public String getCreative() {
            return creative;
        }

        public String getPub_rule() {
            return pub_rule;
        }

        public String getRed_desc() {
            return red_desc;
        }

        public String getPk_explain() {
            return pk_explain;
        }

        public String getPk_record() {
            return pk_record;
        }

        public String getMillet_desc() {
            return millet_desc;
        }

        public String getTask_setting() {
            return task_setting;
        }

        public String getCharm_desc() {
            return charm_desc;
        }

        public String getTask_center() {
            return task_center;
        }

        public String getFlow_desc() {
            return flow_desc;
        }

        public String getGoods_share_pro() {
            return goods_share_pro;
        }

        public String getReg_protocol() {
            return reg_protocol;
        }

        public String getRec_protocol() {
            return rec_protocol;
        }

        public String getPrivacy_protocol() {
            return privacy_protocol;
        }

        public String getNobility_faq() {
            return nobility_faq;
        }
    }

    /**
     * App names and currency units.
     */
    public static class AppBaseInfoBean {
        private String contact_tel;
        private String app_prefix_name;
        private String app_account_name;
        private String app_recharge_unit;
        private String app_balance_unit;

        public String getContact_tel() {
            return contact_tel;
        }

        public String getApp_prefix_name() {
            return app_prefix_name;
        }

        public String getApp_account_name() {
            return app_account_name;
        }

        public String getApp_recharge_unit() {
            return app_recharge_unit;
        }

        public String getApp_balance_unit() {
            return app_balance_unit;
        }
    }

    /**
     * A live tab; stored as JSON as it comes.
     */
    public static class LiveNavBean {
    }

    /**
     * Splash advert: contents and the countdown in seconds.
     */
    public static class AppStartBean {
        private ConfigBean config;
        private List<ContentsBean> contents;

        public ConfigBean getConfig() {
            return config;
        }

        public List<ContentsBean> getContents() {
            return contents;
        }

        public static class ConfigBean {
            private int countdown;

            public int getCountdown() {
                return countdown;
            }
        }

        public static class ContentsBean {
            private String url;
            private String video;
            private ImageBean image;

            public String getUrl() {
                return url;
            }

            public String getVideo() {
                return video;
            }

            public ImageBean getImage() {
                return image;
            }

            public static class ImageBean {
                private String common;

                public String getCommon() {
                    return common;
                }
            }
        }
    }

    /**
     * Default phone area.
     */
    public static class PhoneCodeBean {
        private String area;
        private String code;

        public String getArea() {
            return area;
        }

        public String getCode() {
            return code;
        }
    }
}
