/*
 * Socket message whose data holds a content string and a voice_invite_info object with mic_seat_id
 * and invite_from_uid. Both ids are strings, so comparing them with other ids must use equals
 * rather than == or numeric comparison.
 */
package com.dratelor.doushu.entity.response.socket;

public class InviteMicSeatMsg extends BaseSocket<InviteMicSeatMsg.DataBean> {

    public static class DataBean {
        private String content;
        private VoiceInviteInfoBean voice_invite_info;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public VoiceInviteInfoBean getVoice_invite_info() {
            return voice_invite_info;
        }

        public void setVoice_invite_info(VoiceInviteInfoBean voice_invite_info) {
            this.voice_invite_info = voice_invite_info;
        }

        /**
         * Static nested holder whose fields stay null when the JSON omits them.
         */
        public static class VoiceInviteInfoBean {
           private String mic_seat_id;
           private String invite_from_uid;

            public String getMic_seat_id() {
                return mic_seat_id;
            }

            public void setMic_seat_id(String mic_seat_id) {
                this.mic_seat_id = mic_seat_id;
            }

            public String getInvite_from_uid() {
                return invite_from_uid;
            }

            public void setInvite_from_uid(String invite_from_uid) {
                this.invite_from_uid = invite_from_uid;
            }
        }
    }
}
