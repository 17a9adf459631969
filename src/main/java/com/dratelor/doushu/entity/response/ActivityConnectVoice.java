package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Recently active viewers of a voice room who can be invited to a mic seat (getLiveActiveUser).
 */
public class ActivityConnectVoice extends BaseResponse<List<ActivityConnectVoice.ActivityConnect>> {

    public static class ActivityConnect {
        private String user_id;
        private String nickname;
        private String avatar;
        private String gender;
        private String level;
        private int invite_connect;     // 0:未邀请 1:已邀请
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

        public int getInvite_connect() {
            return invite_connect;
        }

        public String getJump() {
            return jump;
        }
    }
}
