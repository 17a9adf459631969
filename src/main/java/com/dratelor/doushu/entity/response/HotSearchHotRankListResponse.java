package com.dratelor.doushu.entity.response;

/**
 * A hot search word in the ranking (hotSearchRankList).
 */
public class HotSearchHotRankListResponse {
    private String rank;
    private String title;
    private String rank_score_str;
    private String badge;   // new / hot

    public String getRank() {
        return rank;
    }

    public String getTitle() {
        return title;
    }

    public String getRank_score_str() {
        return rank_score_str;
    }

    public String getBadge() {
        return badge;
    }
}
