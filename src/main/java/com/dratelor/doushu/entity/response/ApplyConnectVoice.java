package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Link-mic applications or current link-mic users of a room (getLinkMicList / getLinkReplyList).
 */
public class ApplyConnectVoice extends BaseResponse<List<ApplyConnectVoice.ApplyConnect>> {

    public static class ApplyConnect {
        private String user_id;
        private String link_mic_id;
        private String nickname;
        private String avatar;
        private String gender;
        private String level;
        private String jump;

        public String getUser_id() {
            return user_id;
        }

        public String getLink_mic_id() {
            return link_mic_id;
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

        public String getJump() {
            return jump;
        }
    }
}
