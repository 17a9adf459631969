package com.dratelor.doushu.entity.response.bean;

import com.dratelor.doushu.entity.response.RecommendListResponse;

/**
 * Answer of a setting toggle: the new status, and for follows the next recommendation.
 */
public class LiveSetBean {
    private int status;
    private RecommendListResponse recommend;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public RecommendListResponse getRecommend() {
        return recommend;
    }

    public void setRecommend(RecommendListResponse recommend) {
        this.recommend = recommend;
    }
}
