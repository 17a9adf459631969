package com.dratelor.doushu.entity.response.socket;

import java.io.Serializable;
import java.util.List;

/**
 * Link-mic invite answers changed ("refresh_reply_linkmic").
 */
public class RefreshReplyLinkmicMsg extends BaseSocket<RefreshReplyLinkmicMsg.RefreshReplyLinkmic> {

    public static class RefreshReplyLinkmic implements Serializable {
        private LinkMicData link_mic_data;

        public LinkMicData getLink_mic_data() {
            return link_mic_data;
        }

        public void setLink_mic_data(LinkMicData link_mic_data) {
            this.link_mic_data = link_mic_data;
        }

        public static class LinkMicData implements Serializable {
            private String reply_total;
            private String active_total;
            private String link_mic_total;
            private List<UserAvatar> data;

            public String getReply_total() {
                return reply_total;
            }

            public void setReply_total(String reply_total) {
                this.reply_total = reply_total;
            }

            public String getActive_total() {
                return active_total;
            }

            public void setActive_total(String active_total) {
                this.active_total = active_total;
            }

            public String getLink_mic_total() {
                return link_mic_total;
            }

            public void setLink_mic_total(String link_mic_total) {
                this.link_mic_total = link_mic_total;
            }

            public List<UserAvatar> getData() {
                return data;
            }

            public void setData(List<UserAvatar> data) {
                this.data = data;
            }

            public static class UserAvatar implements Serializable {
                private String avatar;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
        }
    }
}
