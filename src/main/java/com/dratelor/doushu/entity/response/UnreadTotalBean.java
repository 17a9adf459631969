package com.dratelor.doushu.entity.response;

/**
 * Number of unread messages (getUnreadTotal).
 */
public class UnreadTotalBean {
    private int unread_total;

    public int getUnread_total() {
        return unread_total;
    }
}
