package com.dratelor.doushu.entity.response;

/**
 * A video channel (read from the stored channel list).
 */
public class FilmChannelResponse {
    private String id;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
