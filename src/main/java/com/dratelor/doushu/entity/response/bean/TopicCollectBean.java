package com.dratelor.doushu.entity.response.bean;

/**
 * One collected topic.
 */
public class TopicCollectBean {
    private String id;
    private String title;
    private String icon;
    private String descr;
    private String participate_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getParticipate_num() {
        return participate_num;
    }

    public void setParticipate_num(String participate_num) {
        this.participate_num = participate_num;
    }
}
