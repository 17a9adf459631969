package com.dratelor.doushu.entity.response.bean;

/**
 * One interest tag; selected is "1" when chosen.
 */
public class InterestindexBean {
    private String id;
    private String name;
    private String selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
