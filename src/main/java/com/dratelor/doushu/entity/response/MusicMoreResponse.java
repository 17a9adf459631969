package com.dratelor.doushu.entity.response;

import java.util.List;

/**
 * A music category on the music home page with its first songs (musichome / musicHome).
 */
public class MusicMoreResponse {
    private int category_id;
    private String title;
    private List<MusicRespone> item;

    public int getCategory_id() {
        return category_id;
    }

    public String getTitle() {
        return title;
    }

    public List<MusicRespone> getItem() {
        return item;
    }
}
