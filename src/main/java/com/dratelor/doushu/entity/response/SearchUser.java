package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Users found by the room manager search (getUserSearch); identity 1 means already a manager.
 */
public class SearchUser extends BaseResponse<List<SearchUser.DataBean>> {

    public static class DataBean {
        private String user_id;
        private String nickname;
        private String avatar;
        private String gender;
        private String level;
        private String sign;
        private String identity;
        private String vip_status;
        private String verified;
        private String is_creation;
        private String jump;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
            return gender;
        }

        public String getLevel() {
            return level;
        }

        public String getSign() {
            return sign;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getVip_status() {
            return vip_status;
        }

        public String getVerified() {
            return verified;
        }

        public String getIs_creation() {
            return is_creation;
        }

        public String getJump() {
            return jump;
        }
    }
}
