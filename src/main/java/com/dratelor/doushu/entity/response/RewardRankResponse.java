package com.dratelor.doushu.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user in a video's reward ranking (getRewardRank); Parcelable as part of VideoInfo.
 */
public class RewardRankResponse implements Parcelable {
    private String user_id;
    private String nickname;
    private String avatar;
    private int rank;
    private String give_coin;
    private int is_follow;  // 1:已关注

    protected RewardRankResponse(Parcel in) {
        user_id = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        rank = in.readInt();
        give_coin = in.readString();
        is_follow = in.readInt();
    }

    public static final Creator<RewardRankResponse> CREATOR = new Creator<RewardRankResponse>() {
        @Override
        public RewardRankResponse createFromParcel(Parcel in) {
            return new RewardRankResponse(in);
        }

        @Override
        public RewardRankResponse[] newArray(int size) {
            return new RewardRankResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeInt(rank);
        dest.writeString(give_coin);
        dest.writeInt(is_follow);
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getRank() {
        return rank;
    }

    public String getGive_coin() {
        return give_coin;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
