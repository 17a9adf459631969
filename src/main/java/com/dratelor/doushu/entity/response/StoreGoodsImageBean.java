package com.dratelor.doushu.entity.response;

/**
 * A picture of a goods being edited: its address, whether it is chosen and its order number.
 */
public class StoreGoodsImageBean {
    private String imageUrl;
    private boolean selected;
    private int count;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
