package com.dratelor.doushu.entity.response;

/**
 * One line of the withdrawal log (getCashLogs).
 */
public class CashRecodResponse {
    private String title;
    private String create_time;
    private String descr;
    private String status;

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDescr() {
        return descr;
    }

    public String getStatus() {
        return status;
    }
}
