package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Name and avatar of a chat partner (getUser).
 */
public class RongcloudUserInfo extends BaseResponse<List<RongcloudUserInfo.DataBean>> {

    public static class DataBean {
        private String user_id;
        private String nickname;
        private String avatar;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
