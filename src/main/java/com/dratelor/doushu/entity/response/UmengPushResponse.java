package com.dratelor.doushu.entity.response;

/**
 * A stored push message; its body's custom field holds JSON of a Custom with the page to open.
 */
public class UmengPushResponse {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String custom;

        public String getCustom() {
            return custom;
        }
    }

    public static class Custom {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
