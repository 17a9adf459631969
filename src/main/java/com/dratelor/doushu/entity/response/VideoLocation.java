package com.dratelor.doushu.entity.response;

/**
 * A place that videos were shot at (locationDetail / ownListLocation).
 */
public class VideoLocation {
    private String id;
    private String name;
    private String city_name;
    private String street_address;
    private String cover;
    private String comment_score;
    private String goto_num;        // 去过人数
    private String distance_str;
    private String level;           // 4:具体地点
    private double lat;
    private double lng;
    private int is_collect;         // 1:已收藏

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getStreet_address() {
        return street_address;
    }

    public String getCover() {
        return cover;
    }

    public String getComment_score() {
        return comment_score;
    }

    public String getGoto_num() {
        return goto_num;
    }

    public String getDistance_str() {
        return distance_str;
    }

    public String getLevel() {
        return level;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getIs_collect() {
        return is_collect;
    }
}
