package com.dratelor.doushu.entity.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A system notice (getSystemList). The list shows each notice as two rows: type 1 the time, type 2 the summary with its link.
 */
public class NotifyResponse implements MultiItemEntity {
    private String time_before;
    private String summary;
    private String url;
    private int itemType;
    private String content;

    public NotifyResponse(int itemType, String content, String url) {
        this.itemType = itemType;
        this.content = content;
        this.url = url;
    }

    public String getTime_before() {
        return time_before;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
