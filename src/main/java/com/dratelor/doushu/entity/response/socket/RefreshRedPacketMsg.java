package com.dratelor.doushu.entity.response.socket;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratelor.doushu.entity.response.RedPacketInfo;

/**
 * A red packet in the room changed ("refresh_redPacket").
 */
public class RefreshRedPacketMsg extends BaseSocket<RefreshRedPacketMsg.RefreshRedPacket> implements Parcelable {

    public RefreshRedPacketMsg() {
    }

    protected RefreshRedPacketMsg(Parcel in) {
        emit = in.readString();
        type = in.readString();
        msg = in.readString();
        code = in.readInt();
        data = in.readParcelable(RefreshRedPacket.class.getClassLoader());
    }

    public static final Creator<RefreshRedPacketMsg> CREATOR = new Creator<RefreshRedPacketMsg>() {
        @Override
        public RefreshRedPacketMsg createFromParcel(Parcel in) {
            return new RefreshRedPacketMsg(in);
        }

        @Override
        public RefreshRedPacketMsg[] newArray(int size) {
            return new RefreshRedPacketMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(emit);
        dest.writeString(type);
        dest.writeString(msg);
        dest.writeInt(code);
        dest.writeParcelable(data, flags);
    }

    public static class RefreshRedPacket implements Parcelable {
        private int is_pop;
        private RedPacketInfo redPacket_info;
        private UserInfo user_info;

        public RefreshRedPacket() {
        }

        protected RefreshRedPacket(Parcel in) {
            is_pop = in.readInt();
            redPacket_info = in.readParcelable(RedPacketInfo.class.getClassLoader());
            user_info = in.readParcelable(UserInfo.class.getClassLoader());
        }

        public static final Creator<RefreshRedPacket> CREATOR = new Creator<RefreshRedPacket>() {
            @Override
            public RefreshRedPacket createFromParcel(Parcel in) {
                return new RefreshRedPacket(in);
            }

            @Override
            public RefreshRedPacket[] newArray(int size) {
                return new RefreshRedPacket[size];
            }
        };

        public int getIs_pop() {
            return is_pop;
        }

        public void setIs_pop(int is_pop) {
            this.is_pop = is_pop;
        }

        public RedPacketInfo getRedPacket_info() {
            return redPacket_info;
        }

        public void setRedPacket_info(RedPacketInfo redPacket_info) {
            this.redPacket_info = redPacket_info;
        }

        public UserInfo getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfo user_info) {
            this.user_info = user_info;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(is_pop);
            dest.writeParcelable(redPacket_info, flags);
            dest.writeParcelable(user_info, flags);
        }

        public static class UserInfo implements Parcelable {
            private String nickname;
            private String avatar;

            public UserInfo() {
            }

            protected UserInfo(Parcel in) {
                nickname = in.readString();
                avatar = in.readString();
            }

            public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
                @Override
                public UserInfo createFromParcel(Parcel in) {
                    return new UserInfo(in);
                }

                @Override
                public UserInfo[] newArray(int size) {
                    return new UserInfo[size];
                }
            };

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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(nickname);
                dest.writeString(avatar);
            }
        }
    }
}
