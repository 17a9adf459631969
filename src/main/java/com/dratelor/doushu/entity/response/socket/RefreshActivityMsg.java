/*
 * Socket message whose data carries two objects: live_act, with act_url and position, and
 * live_slider, with slider_url and position. Each nested holder is static with plain get/set
 * pairs. Either field is null if its key is absent from the JSON, so readers must null-check each
 * one before using its URL.
 */
package com.dratelor.doushu.entity.response.socket;

public class RefreshActivityMsg extends BaseSocket<RefreshActivityMsg.DataBean> {

    public static class DataBean {
        private LiveActBean live_act;
        private LiveSliderBean live_slider;

        public LiveActBean getLive_act() {
            return live_act;
        }

        public void setLive_act(LiveActBean live_act) {
            this.live_act = live_act;
        }

        public LiveSliderBean getLive_slider() {
            return live_slider;
        }

        public void setLive_slider(LiveSliderBean live_slider) {
            this.live_slider = live_slider;
        }

        public static class LiveActBean {
            private String act_url;
            /**
             * position is a string in both beans, so any numeric use needs parsing.
             */
            private String position;

            public String getAct_url() {
                return act_url;
            }

            public void setAct_url(String act_url) {
                this.act_url = act_url;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

        }

        /**
         * This class has the same shape as LiveActBean but holds slider_url, and the two classes
         * share no supertype.
         */
        public static class LiveSliderBean {
            private String slider_url;
            private String position;

            public String getSlider_url() {
                return slider_url;
            }

            public void setSlider_url(String slider_url) {
                this.slider_url = slider_url;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }
        }
    }
}
