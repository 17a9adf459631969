package com.dratelor.doushu.entity.response.bean;

import java.io.Serializable;

/**
 * One gift or pack item of the gift panel; selected is local state.
 */
public class LiveGiftBean implements Serializable {
    private String id;
    private String name;
    private String type;
    private String tips;
    private String picture_url;
    private String price;
    private String badge;
    private String enable_lock;
    private int num;
    private boolean selected;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getEnable_lock() {
        return enable_lock;
    }

    public void setEnable_lock(String enable_lock) {
        this.enable_lock = enable_lock;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
