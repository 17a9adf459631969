package com.dratelor.doushu.entity.response;

/**
 * Answer of masterFollow (follow / unfollow): status 1 means now following, with the new fans count.
 */
public class MasterClickItemResponse {
    private int status;
    private String fans_num_str;

    public int getStatus() {
        return status;
    }

    public String getFans_num_str() {
        return fans_num_str;
    }
}
