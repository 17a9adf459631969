package com.dratelor.doushu.entity.response.bean;

/**
 * What the anchor sees when the live ends.
 */
public class LiveIncomeBean {
    private String user_id;
    private String nickname;
    private String avatar;
    private String duration;
    private String profit;
    private int live_like;
    private int total_audience;
    private int new_fans;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public int getLive_like() {
        return live_like;
    }

    public void setLive_like(int live_like) {
        this.live_like = live_like;
    }

    public int getTotal_audience() {
        return total_audience;
    }

    public void setTotal_audience(int total_audience) {
        this.total_audience = total_audience;
    }

    public int getNew_fans() {
        return new_fans;
    }

    public void setNew_fans(int new_fans) {
        this.new_fans = new_fans;
    }
}
