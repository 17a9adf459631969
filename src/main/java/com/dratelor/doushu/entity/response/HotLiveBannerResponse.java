package com.dratelor.doushu.entity.response;

import java.util.List;

/**
 * Scrolling news row of the hot live tab.
 */
public class HotLiveBannerResponse {
    private List<ArticleListBean> articleList;

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    public static class ArticleListBean {
        private String title;
        private String subtitle;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getImage() {
            return image;
        }
    }
}
