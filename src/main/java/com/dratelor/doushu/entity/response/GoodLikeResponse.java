package com.dratelor.doushu.entity.response;

/**
 * Answer of support (like a video): the new like count.
 */
public class GoodLikeResponse {
    private String total;

    public String getTotal() {
        return total;
    }
}
