/*
 * Holds one user's profile for a socket payload (user id, nickname, avatar, pull URL, guard list,
 * level, gender and vip status) and moves it across Android Parcels. The Parcel constructor and
 * writeToParcel must handle the eight fields in the same order, because a Parcel carries no field
 * names. CREATOR is the entry point the platform calls to rebuild an instance from a Parcel. The
 * accessors are plain get/set pairs with no checks, so any field can be null except the int level,
 * which defaults to 0.
 */
package com.dratelor.doushu.entity.response.socket;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratelor.doushu.entity.response.bean.GuardListBean;

import java.util.ArrayList;

public class ActiveInfo implements Parcelable {
    private String user_id;
    private String nickname;
    private String avatar;
    private String pull_url;
    private ArrayList<GuardListBean> guard_list;
    private int level;
    private String gender;
    private String vip_status;

    protected ActiveInfo(Parcel in) {
        user_id = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        pull_url = in.readString();
        // The guard list is rebuilt through GuardListBean.CREATOR to match writeTypedList in
        // writeToParcel; pairing it with any other list method would misalign every field read
        // after it.
        guard_list = in.createTypedArrayList(GuardListBean.CREATOR);
        level = in.readInt();
        gender = in.readString();
        vip_status = in.readString();
    }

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

    public String getPull_url() {
        return pull_url;
    }

    public void setPull_url(String pull_url) {
        this.pull_url = pull_url;
    }

    public ArrayList<GuardListBean> getGuard_list() {
        return guard_list;
    }

    public void setGuard_list(ArrayList<GuardListBean> guard_list) {
        this.guard_list = guard_list;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getVip_status() {
        return vip_status;
    }

    public void setVip_status(String vip_status) {
        this.vip_status = vip_status;
    }

    /**
     * Parcel uses this to rebuild ActiveInfo values, and newArray lets the platform allocate typed
     * arrays of them.
     */
    public static final Creator<ActiveInfo> CREATOR = new Creator<ActiveInfo>() {
        @Override
        public ActiveInfo createFromParcel(Parcel in) {
            return new ActiveInfo(in);
        }

        @Override
        public ActiveInfo[] newArray(int size) {
            return new ActiveInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order mirrors the Parcel constructor field by field: four strings, then the typed
        // list, then the int, then two more strings.
        dest.writeString(user_id);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(pull_url);
        dest.writeTypedList(guard_list);
        dest.writeInt(level);
        dest.writeString(gender);
        dest.writeString(vip_status);
    }
}
