package com.dratelor.doushu.entity.response;

import com.google.gson.Gson;

/**
 * A ranking entry of the live tabs (getNavTree). toString gives the entry as JSON text, which the
 * tabs wrap into a HotLiveAllList.
 */
public class NavTreeResponse {
    private String icon;
    private String link;

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
