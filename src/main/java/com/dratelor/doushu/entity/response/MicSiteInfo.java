/*
 * Holds one mic seat's user profile as nullable strings and lets it cross Android component
 * boundaries as a Parcelable. The Parcel constructor and writeToParcel handle the nine fields in
 * the same order, avatar through ban_status, because parcel data carries no field names. CREATOR
 * is the entry point Android uses to rebuild instances from a parcel. The plain constructor and
 * the setters serve code that fills the object one field at a time.
 */
package com.dratelor.doushu.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:麦位信息
 */

public class MicSiteInfo implements Parcelable {

    /**
     * Every field is a String, including level and ban_status, so callers compare or parse the
     * values themselves.
     */
    private String avatar;
    private String nickname;
    private String gender;
    private String level;
    private String jump;
    private String user_id;
    private String sign;
    private String identity;
    private String ban_status; // 禁麦状态

    /**
     * Leaves every field null; it sits beside the protected Parcel constructor for code that
     * builds the object through setters.
     */
    public MicSiteInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a new field must go at the
     * same position in both methods or every later string lands in the wrong field.
     */
    protected MicSiteInfo(Parcel in) {
        avatar = in.readString();
        nickname = in.readString();
        gender = in.readString();
        level = in.readString();
        jump = in.readString();
        user_id = in.readString();
        sign = in.readString();
        identity = in.readString();
        ban_status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(gender);
        dest.writeString(level);
        dest.writeString(jump);
        dest.writeString(user_id);
        dest.writeString(sign);
        dest.writeString(identity);
        dest.writeString(ban_status);
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened data holds no file descriptors.
        return 0;
    }

    public static final Creator<MicSiteInfo> CREATOR = new Creator<MicSiteInfo>() {
        @Override
        public MicSiteInfo createFromParcel(Parcel in) {
            return new MicSiteInfo(in);
        }

        @Override
        public MicSiteInfo[] newArray(int size) {
            return new MicSiteInfo[size];
        }
    };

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

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getBan_status() {
        return ban_status;
    }

    public void setBan_status(String ban_status) {
        this.ban_status = ban_status;
    }

    @Override
    public String toString() {
        // Builds a debugging string with each value in single quotes, so a null field prints as
        // 'null'.
        return "MicSiteInfo{" +
                "avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", gender='" + gender + '\'' +
                ", level='" + level + '\'' +
                ", jump='" + jump + '\'' +
                ", user_id='" + user_id + '\'' +
                ", sign='" + sign + '\'' +
                ", identity='" + identity + '\'' +
                '}';
    }
}
