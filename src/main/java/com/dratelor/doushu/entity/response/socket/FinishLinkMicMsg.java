/*
 * Socket message whose data carries a content string and one link_mic_data object with the strings
 * link_mic_id, link_mic_duration, link_audience and link_fans. The outer class and both nested
 * classes implement Serializable, and every field declared here is a String or one of these
 * classes.
 */
package com.dratelor.doushu.entity.response.socket;

import java.io.Serializable;

public class FinishLinkMicMsg extends BaseSocket<FinishLinkMicMsg.FinishLinkMic> implements Serializable {

    public static class FinishLinkMic implements Serializable{
        private String content;
        private LinkMicData link_mic_data;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public LinkMicData getLink_mic_data() {
            return link_mic_data;
        }

        public void setLink_mic_data(LinkMicData link_mic_data) {
            this.link_mic_data = link_mic_data;
        }

       /**
        * This is not the same class as BuildLinkMicMsg.BuildLinkMic.LinkMicData, despite the
        * shared name.
        */
       public static class LinkMicData implements Serializable{
            private String link_mic_id;
            /**
             * link_mic_duration, link_audience and link_fans are strings, so any numeric use needs
             * parsing and a null check.
             */
            private String link_mic_duration;
            private String link_audience;
            private String link_fans;

            public String getLink_mic_id() {
                return link_mic_id;
            }

            public void setLink_mic_id(String link_mic_id) {
                this.link_mic_id = link_mic_id;
            }

            public String getLink_mic_duration() {
                return link_mic_duration;
            }

            public void setLink_mic_duration(String link_mic_duration) {
                this.link_mic_duration = link_mic_duration;
            }

            public String getLink_audience() {
                return link_audience;
            }

            public void setLink_audience(String link_audience) {
                this.link_audience = link_audience;
            }

            public String getLink_fans() {
                return link_fans;
            }

            public void setLink_fans(String link_fans) {
                this.link_fans = link_fans;
            }
        }
    }
}
