/*
 * Socket message whose data holds a content string and a LinkMicData that has only a link_mic_id.
 * The two nested classes implement Serializable, so the data object can be Java-serialized
 * independently of the message that carries it.
 */
package com.dratelor.doushu.entity.response.socket;

import java.io.Serializable;

public class InviteLinkMicMsg extends BaseSocket<InviteLinkMicMsg.InviteLinkMic> {
    public static class InviteLinkMic implements Serializable {
        private String content;
        private LinkMicData link_mic_data;

        public LinkMicData getLink_mic_data() {
            return link_mic_data;
        }

        public void setLink_mic_data(LinkMicData link_mic_data) {
            this.link_mic_data = link_mic_data;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public static class LinkMicData implements Serializable {
            private String link_mic_id;

            public String getLink_mic_id() {
                return link_mic_id;
            }

            public void setLink_mic_id(String link_mic_id) {
                this.link_mic_id = link_mic_id;
            }
        }
    }
}
