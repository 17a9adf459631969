package com.dratelor.doushu.entity.response;

/**
 * A goods card (recommended or "guess you like" on the goods detail).
 */
public class GoodsInfo {
    private String id;
    private String title;
    private String price;
    private String display_url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getDisplay_url() {
        return display_url;
    }
}
