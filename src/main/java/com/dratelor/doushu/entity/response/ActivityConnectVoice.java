package com.dratelor.doushu.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Recently active viewers of a voice room who can be invited to a mic seat (getLiveActiveUser).
 */
public class ActivityConnectVoice extends BaseResponse<List<ActivityConnectVoice.ActivityConnect>> {

    public static class ActivityConnect implements Parcelable {
        private String user_id;
        private String nickname;
        private String avatar;
        private String gender;
        private String level;
        private int invite_connect;     // 0:未邀请 1:已邀请
        private String jump;

        protected ActivityConnect(Parcel in) {
            user_id = in.readString();
            nickname = in.readString();
            avatar = in.readString();
            gender = in.readString();
            level = in.readString();
            invite_connect = in.readInt();
            jump = in.readString();
        }

        public static final Creator<ActivityConnect> CREATOR = new Creator<ActivityConnect>() {
            @Override
            public ActivityConnect createFromParcel(Parcel in) {
                return new ActivityConnect(in);
            }

            @Override
            public ActivityConnect[] newArray(int size) {
                return new ActivityConnect[size];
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
            dest.writeString(gender);
            dest.writeString(level);
            dest.writeInt(invite_connect);
            dest.writeString(jump);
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

        public String getGender() {
            return gender;
        }

        public String getLevel() {
            return level;
        }

        public int getInvite_connect() {
            return invite_connect;
        }

        public String getJump() {
            return jump;
        }
    }
}
