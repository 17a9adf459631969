package com.dratelor.doushu.entity.response.socket;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratelor.doushu.entity.response.bean.GuardListBean;

import java.util.List;

/**
 * The other anchor of a PK.
 */
public class TargetInfo implements Parcelable {
    private String user_id;
    private String nickname;
    private String avatar;
    private String pull_url;
    private List<GuardListBean> guard_list;

    public TargetInfo() {
    }

    protected TargetInfo(Parcel in) {
        user_id = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        pull_url = in.readString();
        guard_list = in.createTypedArrayList(GuardListBean.CREATOR);
    }

    public static final Creator<TargetInfo> CREATOR = new Creator<TargetInfo>() {
        @Override
        public TargetInfo createFromParcel(Parcel in) {
            return new TargetInfo(in);
        }

        @Override
        public TargetInfo[] newArray(int size) {
            return new TargetInfo[size];
        }
    };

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

    public List<GuardListBean> getGuard_list() {
        return guard_list;
    }

    public void setGuard_list(List<GuardListBean> guard_list) {
        this.guard_list = guard_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(pull_url);
        dest.writeTypedList(guard_list);
    }
}
