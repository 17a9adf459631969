package com.dratelor.doushu.entity.response;

import com.dratelor.doushu.entity.response.bean.LiveHotPkBean;

import java.util.List;

/**
 * The ranking block of the live tabs: the ranking navigations ("itemNav") or the PK items ("item").
 */
public class HotLiveAllList {
    private List<NavTreeResponse> itemNav;
    private List<LiveHotPkBean> item;

    public List<NavTreeResponse> getItemNav() {
        return itemNav;
    }

    public List<LiveHotPkBean> getItem() {
        return item;
    }
}
