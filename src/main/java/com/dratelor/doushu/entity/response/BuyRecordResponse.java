package com.dratelor.doushu.entity.response;

/**
 * One line of the purchase log (buyRecord).
 */
public class BuyRecordResponse {
    private String title;
    private String create_time;
    private String descr;

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDescr() {
        return descr;
    }
}
