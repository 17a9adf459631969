package com.dratelor.doushu.entity.response;

/**
 * A report reason (reportList); selected is local state.
 */
public class ReportList {
    private String id;
    private String name;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
