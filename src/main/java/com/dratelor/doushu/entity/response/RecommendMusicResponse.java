package com.dratelor.doushu.entity.response;

import java.util.List;

/**
 * Recommended songs block (recommendMusic).
 */
public class RecommendMusicResponse {
    private String title;
    private List<MusicRespone> item;

    public String getTitle() {
        return title;
    }

    public List<MusicRespone> getItem() {
        return item;
    }
}
