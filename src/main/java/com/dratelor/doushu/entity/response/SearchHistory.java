package com.dratelor.doushu.entity.response;

/**
 * A stored search word (table of SearchHistoryDao).
 */
public class SearchHistory {
    private Long id;
    private String name;

    public SearchHistory(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public SearchHistory() {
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
