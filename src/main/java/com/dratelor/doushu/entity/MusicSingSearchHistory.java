package com.dratelor.doushu.entity;

/**
 * A stored karaoke search word (table of MusicSingSearchHistoryDao).
 */
public class MusicSingSearchHistory {
    private Long id;
    private String name;

    public MusicSingSearchHistory(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public MusicSingSearchHistory() {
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
