package com.dratelor.doushu.entity.bottle;

import com.star.baselibrary.entity.BaseResponse;

/**
 * A picked drift bottle (pickBottle); bottle_type 1 text, 2 voice, 3 video.
 */
public class PickBottleBean extends BaseResponse<PickBottleBean.DataBean> {

    public static class DataBean {
        private int bottle_type;
        private BottleInfoBean bottle_info;

        public int getBottle_type() {
            return bottle_type;
        }

        public BottleInfoBean getBottle_info() {
            return bottle_info;
        }

        public static class BottleInfoBean {
            private String id;
            private String is_anonymous;    // 1:匿名
            private String content;
            private String duration;        // 秒
            private String file_url;
            private UserInfoBean user_info;

            public String getId() {
                return id;
            }

            public String getIs_anonymous() {
                return is_anonymous;
            }

            public String getContent() {
                return content;
            }

            public String getDuration() {
                return duration;
            }

            public String getFile_url() {
                return file_url;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public static class UserInfoBean {
                private String user_id;
                private String nickname;
                private String avatar;
                private String level;
                private String vip_status;  // 1:会员

                public String getUser_id() {
                    return user_id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getLevel() {
                    return level;
                }

                public String getVip_status() {
                    return vip_status;
                }
            }
        }
    }
}
