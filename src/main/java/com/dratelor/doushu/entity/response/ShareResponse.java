package com.dratelor.doushu.entity.response;

import java.io.Serializable;

/**
 * What to share (getShareParams); passed to the share dialog as Serializable.
 */
public class ShareResponse implements Serializable {
    private String title;
    private String descr;
    private String thumb;
    private String url;
    private String share_key;

    public String getTitle() {
        return title;
    }

    public String getDescr() {
        return descr;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public String getShare_key() {
        return share_key;
    }
}
