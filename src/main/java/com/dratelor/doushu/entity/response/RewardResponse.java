/*
 * Pairs a bean total kept as a String with a rank list of RewardRankResponse entries, and either
 * field stays null when the payload omits it.
 */
package com.dratelor.doushu.entity.response;

import java.util.List;

/**
 * Description:打赏榜实体
 */
public class RewardResponse {

    private String bean;
    private List<RewardRankResponse> rank;

    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    public List<RewardRankResponse> getRank() {
        return rank;
    }

    public void setRank(List<RewardRankResponse> rank) {
        this.rank = rank;
    }
}
