package com.dratelor.doushu.entity.response;

/**
 * A noble title option in the medal list; isselect marks the chosen one.
 */
public class OrderListInfo {
    private String name;
    private String icon;
    private int price;                  // 元
    private int price_to_coin_ratio;
    private boolean isselect;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getPrice() {
        return price;
    }

    public int getPrice_to_coin_ratio() {
        return price_to_coin_ratio;
    }

    public boolean isIsselect() {
        return isselect;
    }
}
