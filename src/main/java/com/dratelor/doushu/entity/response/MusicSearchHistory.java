package com.dratelor.doushu.entity.response;

/**
 * A stored music search word (table of MusicSearchHistoryDao).
 */
public class MusicSearchHistory {
    private Long id;
    private String name;

    public MusicSearchHistory(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public MusicSearchHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
