package com.dratelor.doushu.entity.response;

/**
 * A mount the user owns (getUserProps).
 */
public class MyHonorableCarResponse {
    private String id;
    private String icon;
    private String is_use;  // 1:使用中

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getIs_use() {
        return is_use;
    }
}
