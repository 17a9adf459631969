package com.dratelor.doushu.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A comment shown under a video in the follow feed, with the users it mentions; Parcelable as part of VideoInfo.
 */
public class CommendBean implements Parcelable {
    private String comment_id;
    private String user_id;
    private String nickname;
    private String content;
    private String is_anchor;   // 1:作者
    private List<VideoInfo.FriendGroupBean> friend_group;

    public CommendBean(String user_id, String content, String nickname, List<VideoInfo.FriendGroupBean> friend_group) {
        this.user_id = user_id;
        this.content = content;
        this.nickname = nickname;
        this.friend_group = friend_group;
    }

    protected CommendBean(Parcel in) {
        comment_id = in.readString();
        user_id = in.readString();
        nickname = in.readString();
        content = in.readString();
        is_anchor = in.readString();
        friend_group = in.createTypedArrayList(VideoInfo.FriendGroupBean.CREATOR);
    }

    public static final Creator<CommendBean> CREATOR = new Creator<CommendBean>() {
        @Override
        public CommendBean createFromParcel(Parcel in) {
            return new CommendBean(in);
        }

        @Override
        public CommendBean[] newArray(int size) {
            return new CommendBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comment_id);
        dest.writeString(user_id);
        dest.writeString(nickname);
        dest.writeString(content);
        dest.writeString(is_anchor);
        dest.writeTypedList(friend_group);
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getIs_anchor() {
        return is_anchor;
    }

    public List<VideoInfo.FriendGroupBean> getFriend_group() {
        return friend_group;
    }
}
