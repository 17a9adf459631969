package com.dratelor.doushu.entity.response;

/**
 * Fields a recommended live room cell shows; all values arrive as strings ("1"/"0" flags).
 */
public class BaseRecommendBean {
    private String nickname;
    private String cover_url;
    private String city;
    private String is_living;   // 1:直播中
    private String is_pk;       // 1:PK中
    private String photo_frame;
    private String red_icon;    // 0:无红包
    private String audience;    // 观看人数

    public String getNickname() {
        return nickname;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getCity() {
        return city;
    }

    public String getIs_living() {
        return is_living;
    }

    public String getIs_pk() {
        return is_pk;
    }

    public String getPhoto_frame() {
        return photo_frame;
    }

    public String getRed_icon() {
        return red_icon;
    }

    public String getAudience() {
        return audience;
    }
}
