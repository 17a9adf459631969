package com.dratelor.doushu.entity.bottle;

import com.star.baselibrary.entity.BaseResponse;

/**
 * One drift bottle (bottleDetail): text, voice or video, with its sender.
 */
public class BottleDetailBean extends BaseResponse<BottleDetailBean.DataBean> {

    public static class DataBean {
        private String id;
        private String type;        // text / voice / video
        private String content;
        private int duration;       // 秒
        private String file_url;
        private int is_mine;        // 1:本人的瓶子
        private UserInfoBean user_info;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public int getDuration() {
            return duration;
        }

        public String getFile_url() {
            return file_url;
        }

        public int getIs_mine() {
            return is_mine;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public static class UserInfoBean {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
