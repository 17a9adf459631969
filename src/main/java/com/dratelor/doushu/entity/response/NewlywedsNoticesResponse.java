package com.dratelor.doushu.entity.response;

/**
 * A notice shown as a picture dialog after start (getNotices).
 */
public class NewlywedsNoticesResponse {
    private String id;
    private String url;
    private String allow_close;     // 1:可关闭
    private ImageBean image;
    private ImageInfoBean image_info;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getAllow_close() {
        return allow_close;
    }

    public ImageBean getImage() {
        return image;
    }

    public ImageInfoBean getImage_info() {
        return image_info;
    }

    public static class ImageBean {
        private String common;

        public String getCommon() {
            return common;
        }
    }

    /**
     * Size of the picture in px.
     */
    public static class ImageInfoBean {
        private CommonBean common;

        public CommonBean getCommon() {
            return common;
        }

        public static class CommonBean {
            private int width;
            private int height;

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }
        }
    }
}
