package com.dratelor.doushu.entity.response;

/**
 * A message channel on the message page (msgHomePage).
 */
public class MessageResponse {
    private String title;
    private String icon;
    private String summary;
    private String last_send_time;
    private int unread;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getSummary() {
        return summary;
    }

    public String getLast_send_time() {
        return last_send_time;
    }

    public int getUnread() {
        return unread;
    }

    public String getUrl() {
        return url;
    }
}
