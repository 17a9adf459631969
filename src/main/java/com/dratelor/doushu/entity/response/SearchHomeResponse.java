package com.dratelor.doushu.entity.response;

import java.util.List;

/**
 * Search start page (searchIndex): hot words and recommended videos.
 */
public class SearchHomeResponse {
    private List<HotsBean> hots;
    private List<VideoInfo> recommends;

    public List<HotsBean> getHots() {
        return hots;
    }

    public List<VideoInfo> getRecommends() {
        return recommends;
    }

    public static class HotsBean {
        private String title;
        private String img;
        private String badge;   // new / hot

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getBadge() {
            return badge;
        }
    }
}
