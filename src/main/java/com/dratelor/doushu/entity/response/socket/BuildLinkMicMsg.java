/*
 * Socket message whose data wraps one link_mic_data object with five strings: link_mic_id,
 * user_id, user_pull, user_push and avatar. Both nested classes are static, so they can be created
 * without an outer instance, and each field is reached only through its get/set pair.
 */
package com.dratelor.doushu.entity.response.socket;

public class BuildLinkMicMsg extends BaseSocket<BuildLinkMicMsg.BuildLinkMic> {
    public static class BuildLinkMic {
        private LinkMicData link_mic_data;

        public LinkMicData getLink_mic_data() {
            return link_mic_data;
        }

        public void setLink_mic_data(LinkMicData link_mic_data) {
            this.link_mic_data = link_mic_data;
        }

        /**
         * This class is separate from the LinkMicData classes in FinishLinkMicMsg and
         * InviteLinkMicMsg, which share the name but hold other fields, so an import must pick the
         * right enclosing class.
         */
        public static class LinkMicData {
            private String link_mic_id;
            private String user_id;
            private String user_pull;
            private String user_push;
            private String avatar;

            public String getLink_mic_id() {
                return link_mic_id;
            }

            public void setLink_mic_id(String link_mic_id) {
                this.link_mic_id = link_mic_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_pull() {
                return user_pull;
            }

            public void setUser_pull(String user_pull) {
                this.user_pull = user_pull;
            }

            public String getUser_push() {
                return user_push;
            }

            public void setUser_push(String user_push) {
                this.user_push = user_push;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
