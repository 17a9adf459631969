package com.dratelor.doushu.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One guard of a room (parcelled inside ActiveInfo).
 */
public class GuardListBean implements Parcelable {
    private String user_id;
    private String avatar;
    private String nickname;
    private String gender;
    private String level;
    private String sign;
    private String verified;
    private String vip_status;
    private String is_creation;

    public GuardListBean() {
    }

    protected GuardListBean(Parcel in) {
        user_id = in.readString();
        avatar = in.readString();
        nickname = in.readString();
        gender = in.readString();
        level = in.readString();
        sign = in.readString();
        verified = in.readString();
        vip_status = in.readString();
        is_creation = in.readString();
    }

    public static final Creator<GuardListBean> CREATOR = new Creator<GuardListBean>() {
        @Override
        public GuardListBean createFromParcel(Parcel in) {
            return new GuardListBean(in);
        }

        @Override
        public GuardListBean[] newArray(int size) {
            return new GuardListBean[size];
        }
    };

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getVerified() {
        return verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getVip_status() {
        return vip_status;
    }

    public void setVip_status(String vip_status) {
        this.vip_status = vip_status;
    }

    public String getIs_creation() {
        return is_creation;
    }

    public void setIs_creation(String is_creation) {
        this.is_creation = is_creation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(gender);
        dest.writeString(level);
        dest.writeString(sign);
        dest.writeString(verified);
        dest.writeString(vip_status);
        dest.writeString(is_creation);
    }
}
