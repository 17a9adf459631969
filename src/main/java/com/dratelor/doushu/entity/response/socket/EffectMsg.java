package com.dratelor.doushu.entity.response.socket;

/**
 * Full-screen SVGA effect ("effectData").
 */
public class EffectMsg extends BaseSocket<EffectMsg.DataBean> {

    public static class DataBean {
        private String url;
        private String title;
        private String img_type;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_type() {
            return img_type;
        }

        public void setImg_type(String img_type) {
            this.img_type = img_type;
        }
    }
}
