package com.dratelor.doushu.entity.response;

/**
 * Notice line of the film live tab (getNotice).
 */
public class RecentlyNoticeResponse {
    private String notice;

    public String getNotice() {
        return notice;
    }
}
