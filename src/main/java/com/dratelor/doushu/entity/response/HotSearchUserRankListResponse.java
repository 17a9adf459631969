package com.dratelor.doushu.entity.response;

/**
 * A user in the popularity ranking (userSearchrankList); score over total gives the bar length.
 */
public class HotSearchUserRankListResponse {
    private String user_id;
    private String rank;
    private String nickname;
    private String avatar;
    private int rank_score;
    private int rank_score_total;
    private String rank_score_str;

    public String getUser_id() {
        return user_id;
    }

    public String getRank() {
        return rank;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getRank_score() {
        return rank_score;
    }

    public int getRank_score_total() {
        return rank_score_total;
    }

    public String getRank_score_str() {
        return rank_score_str;
    }
}
