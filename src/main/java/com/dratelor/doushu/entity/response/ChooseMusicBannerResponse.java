package com.dratelor.doushu.entity.response;

import java.util.List;

/**
 * Banner of the music chooser (sliderAd).
 */
public class ChooseMusicBannerResponse {
    private List<ContentsBean> contents;

    public List<ContentsBean> getContents() {
        return contents;
    }

    public static class ContentsBean {
        private String url;     // 点击跳转
        private ImageBean image;

        public String getUrl() {
            return url;
        }

        public ImageBean getImage() {
            return image;
        }

        public static class ImageBean {
            private String common;  // 图片地址

            public String getCommon() {
                return common;
            }
        }
    }
}
