package com.dratelor.doushu.entity.response.bean;

/**
 * One live room in the room lists.
 */
public class HotLiveListBean {
    private String user_id;
    private String nickname;
    private String avatar;
    private String gender;
    private int level;
    private String sign;
    private String vip_status;
    private String title;
    private String cover_url;
    private String city;
    private String create_time;
    private int audience;
    private String is_living;
    private String is_pk;
    private String room_model;
    private String bg_color;
    private String status_desc;
    private String photo_frame;
    private int red_icon;
    private String jump;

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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getVip_status() {
        return vip_status;
    }

    public void setVip_status(String vip_status) {
        this.vip_status = vip_status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getAudience() {
        return audience;
    }

    public void setAudience(int audience) {
        this.audience = audience;
    }

    public String getIs_living() {
        return is_living;
    }

    public void setIs_living(String is_living) {
        this.is_living = is_living;
    }

    public String getIs_pk() {
        return is_pk;
    }

    public void setIs_pk(String is_pk) {
        this.is_pk = is_pk;
    }

    public String getRoom_model() {
        return room_model;
    }

    public void setRoom_model(String room_model) {
        this.room_model = room_model;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getPhoto_frame() {
        return photo_frame;
    }

    public void setPhoto_frame(String photo_frame) {
        this.photo_frame = photo_frame;
    }

    public int getRed_icon() {
        return red_icon;
    }

    public void setRed_icon(int red_icon) {
        this.red_icon = red_icon;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

/**
 * Same cover as getCover_url(); some lists read it under this name.
 */
public String getCoverUrl() {
    return cover_url;
}
}
