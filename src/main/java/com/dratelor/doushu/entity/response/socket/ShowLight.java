package com.dratelor.doushu.entity.response.socket;

/**
 * Heart to float up ("showLighting"); icon names a drawable.
 */
public class ShowLight extends BaseSocket<ShowLight.DataBean> {

    public static class DataBean {
        private String icon;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
