/*
 * Chat message payload that can pass between Android components as a Parcelable. The outer message
 * carries the inherited emit, type, msg, code and data fields. Its data nests a DataBean, which
 * holds a UserInfoBean, which in turn holds a NobilityBean. Each level writes its own fields in
 * writeToParcel and reads them back in a protected Parcel constructor reached through its static
 * CREATOR, so the chain unwinds from outer to inner on both write and read. Gson binds the
 * DataBean type field to the JSON key "type", separately from the type field the outer message
 * inherits.
 */
package com.dratelor.doushu.entity.response.socket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChatMsg extends BaseSocket<ChatMsg.DataBean> implements Parcelable {
    /**
     * Reads the inherited fields in exactly the order writeToParcel writes them. The nested data
     * comes last and is restored through DataBean.CREATOR, which is located via DataBean's class
     * loader.
     */
    protected ChatMsg(Parcel in) {
        emit = in.readString();
        type = in.readString();
        msg = in.readString();
        code = in.readInt();
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * The platform uses this to rebuild a ChatMsg from a Parcel, and newArray supplies typed
     * arrays.
     */
    public static final Creator<ChatMsg> CREATOR = new Creator<ChatMsg>() {
        @Override
        public ChatMsg createFromParcel(Parcel in) {
            return new ChatMsg(in);
        }

        @Override
        public ChatMsg[] newArray(int size) {
            return new ChatMsg[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 means no file descriptors are carried; each nested bean returns the same.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the nested object's class name ahead of its fields, which lets
        // readParcelable in the constructor find DataBean.CREATOR. A null data is written as a
        // marker and read back as null.
        dest.writeString(emit);
        dest.writeString(type);
        dest.writeString(msg);
        dest.writeInt(code);
        dest.writeParcelable(data, flags);
    }

    /**
     * Static nested class, so it needs no enclosing ChatMsg instance; its three fields are written
     * and read in the order type, user_info, content.
     */
    public static class DataBean implements Parcelable {
        protected DataBean(Parcel in) {
            type = in.readString();
            user_info = in.readParcelable(UserInfoBean.class.getClassLoader());
            content = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * The accessors for the type field are named getTypeX and setTypeX, and callers use these
         * names while the JSON key stays "type" through the annotation below.
         */
        public String getTypeX() {
            return type;
        }

        public void setTypeX(String type) {
            this.type = type;
        }

        /**
         * Maps the JSON key "type" onto this field for Gson.
         */
        @SerializedName("type")
        private String type;
        private UserInfoBean user_info;
        private String content;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeParcelable(user_info, flags);
            dest.writeString(content);
        }

        /**
         * User details within the chat data: eight string fields, with level held as a string,
         * plus a nested NobilityBean.
         */
        public static class UserInfoBean implements Parcelable {
            /**
             * Reads the eight strings and then the NobilityBean in the order writeToParcel uses,
             * so a new field must be inserted at the same position on both sides.
             */
            protected UserInfoBean(Parcel in) {
                user_id = in.readString();
                nice_name = in.readString();
                avatar = in.readString();
                level = in.readString();
                vip_status = in.readString();
                guard_status = in.readString();
                control_status = in.readString();
                medal = in.readString();
                nobility = in.readParcelable(NobilityBean.class.getClassLoader());
            }

            public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
                @Override
                public UserInfoBean createFromParcel(Parcel in) {
                    return new UserInfoBean(in);
                }

                @Override
                public UserInfoBean[] newArray(int size) {
                    return new UserInfoBean[size];
                }
            };

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getNice_name() {
                return nice_name;
            }

            public void setNice_name(String nice_name) {
                this.nice_name = nice_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getVip_status() {
                return vip_status;
            }

            public void setVip_status(String vip_status) {
                this.vip_status = vip_status;
            }

            public String getGuard_status() {
                return guard_status;
            }

            public void setGuard_status(String guard_status) {
                this.guard_status = guard_status;
            }

            /**
             * These field declarations sit below the accessors, but their order has no effect on
             * the Parcel layout; only the constructor and writeToParcel fix that layout.
             */
            private String user_id;
            private String nice_name;
            private String avatar;
            private String level;
            private String vip_status;
            private String guard_status;
            private String control_status;
            private String medal;
            private NobilityBean nobility;

            public String getControl_status() {
                return control_status;
            }

            public void setControl_status(String control_status) {
                this.control_status = control_status;
            }

            public String getMedal() {
                return medal;
            }

            public void setMedal(String medal) {
                this.medal = medal;
            }

            public NobilityBean getNobility() {
                return nobility;
            }

            public void setNobility(NobilityBean nobility) {
                this.nobility = nobility;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(user_id);
                dest.writeString(nice_name);
                dest.writeString(avatar);
                dest.writeString(level);
                dest.writeString(vip_status);
                dest.writeString(guard_status);
                dest.writeString(control_status);
                dest.writeString(medal);
                dest.writeParcelable(nobility, flags);
            }

            /**
             * Innermost Parcelable, holding three strings (identity_icon, medal_icon and level)
             * that are written and read in that order; its level is separate from the UserInfoBean
             * level.
             */
            public static class NobilityBean implements Parcelable {

                protected NobilityBean(Parcel in) {
                    identity_icon = in.readString();
                    medal_icon = in.readString();
                    level = in.readString();
                }

                public static final Creator<NobilityBean> CREATOR = new Creator<NobilityBean>() {
                    @Override
                    public NobilityBean createFromParcel(Parcel in) {
                        return new NobilityBean(in);
                    }

                    @Override
                    public NobilityBean[] newArray(int size) {
                        return new NobilityBean[size];
                    }
                };

                public String getIdentity_icon() {
                    return identity_icon;
                }

                public void setIdentity_icon(String identity_icon) {
                    this.identity_icon = identity_icon;
                }

                public String getMedal_icon() {
                    return medal_icon;
                }

                public void setMedal_icon(String medal_icon) {
                    this.medal_icon = medal_icon;
                }

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                private String identity_icon;
                private String medal_icon;
                private String level;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Mirrors the NobilityBean constructor; an extra or missing write here would
                    // shift the content string that DataBean reads right after user_info.
                    dest.writeString(identity_icon);
                    dest.writeString(medal_icon);
                    dest.writeString(level);
                }
            }
        }
    }

}
