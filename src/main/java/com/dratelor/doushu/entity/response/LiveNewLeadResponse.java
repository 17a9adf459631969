package com.dratelor.doushu.entity.response;

import java.util.List;

/**
 * A news article (getArticleList); flag marks an empty or error placeholder row.
 */
public class LiveNewLeadResponse {
    private String title;
    private String author;
    private String release_time;
    private String h5_url;
    private int imageCount;
    private List<String> imageList;
    private int flag;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getRelease_time() {
        return release_time;
    }

    public String getH5_url() {
        return h5_url;
    }

    public int getImageCount() {
        return imageCount;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
