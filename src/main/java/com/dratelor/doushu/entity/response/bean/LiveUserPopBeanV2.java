/*
 * Parcelable response model that bundles one user record, a set of integer permission values and a
 * list of name/color tags so the whole group can cross Android component boundaries inside a
 * Parcel. Each class's Parcel constructor reads its fields in exactly the order its writeToParcel
 * writes them. Nested objects are written with their own writeToParcel and rebuilt through their
 * own CREATOR, so the outer parcel layout is the inner layouts laid end to end. Apart from that,
 * the classes are getters and setters; the only logic is getAnchor_level, which turns 0 into 1.
 */
package com.dratelor.doushu.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Holds three parts that travel together, and any of them may be null. Null survives a parcel
 * round trip, because writeParcelable and writeTypedList record a null marker that readParcelable
 * and createTypedArrayList turn back into null.
 */
public class LiveUserPopBeanV2 implements Parcelable {

    private UserBean user;
    private PermissionsBean permissions;
    private List<Impression> impression;

    /**
     * Reads user, permissions and impression in the order writeToParcel writes them; swapping any
     * two reads would make each part consume bytes meant for another. The class loaders passed to
     * readParcelable are used to load the nested class named in the parcel and find its CREATOR.
     */
    protected LiveUserPopBeanV2(Parcel in) {
        user = in.readParcelable(UserBean.class.getClassLoader());
        permissions = in.readParcelable(PermissionsBean.class.getClassLoader());
        // createTypedArrayList rebuilds each element through Impression.CREATOR. writeTypedList
        // stores no class name per element, so both sides must agree that the list holds only
        // Impression objects.
        impression = in.createTypedArrayList(Impression.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the object's own fields, which is what
        // lets readParcelable pick the matching CREATOR on the way back.
        dest.writeParcelable(user, flags);
        dest.writeParcelable(permissions, flags);
        dest.writeTypedList(impression);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the contents; no field here holds one.
        return 0;
    }

    /**
     * Android finds this public static field named CREATOR by reflection when unparceling, so
     * renaming it or hiding it would make readParcelable fail for this class.
     */
    public static final Creator<LiveUserPopBeanV2> CREATOR = new Creator<LiveUserPopBeanV2>() {
        @Override
        public LiveUserPopBeanV2 createFromParcel(Parcel in) {
            return new LiveUserPopBeanV2(in);
        }

        @Override
        public LiveUserPopBeanV2[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new LiveUserPopBeanV2[size];
        }
    };

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public PermissionsBean getPermissions() {
        return permissions;
    }

    public void setPermissions(PermissionsBean permissions) {
        this.permissions = permissions;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object and
     * in any later parcel.
     */
    public List<Impression> getImpression() {
        return impression;
    }

    public void setImpression(List<Impression> impression) {
        this.impression = impression;
    }

    /**
     * One name/color pair held as plain strings. The color's format is not checked here, and
     * either value may be null after unparceling.
     */
    public static class Impression implements Parcelable {
        private String name;
        private String color;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        /**
         * Reads name, then color, matching writeToParcel. A null written by writeString comes back
         * as null.
         */
        protected Impression(Parcel in) {
            name = in.readString();
            color = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(color);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Impression> CREATOR = new Creator<Impression>() {
            @Override
            public Impression createFromParcel(Parcel in) {
                return new Impression(in);
            }

            @Override
            public Impression[] newArray(int size) {
                return new Impression[size];
            }
        };
    }


    /**
     * Flat record of one user, mostly strings even where the values look numeric (the counts and
     * status fields). It also has ints and floats for follow state and the level and anchor data,
     * a list of medal strings and an optional nested NobilityBean.
     */
    public static class UserBean implements Parcelable {

        private String user_id;
        private String total_millet;
        private String sign;
        private String avatar;
        private String nickname;
        private String address;
        private String gender;
        private String level;
        private String city_name;
        private int is_follow;
        private String vip_status;
        private String is_creation;
        private String verified;
        private String control_status;
        private String guard_status;
        private String followCount;
        private String fansCount;
        private String sendCount;
        private float level_progress;
        private int anchor_level;
        private int is_anchor;
        private float anchor_level_progress;
        private List<String> medal;
        /**
         * May be null; it is written with writeParcelable, so the null is kept across a parcel
         * round trip.
         */
        private NobilityBean nobility;
        public NobilityBean getNobility() {
            return nobility;
        }
        public void setNobility(NobilityBean nobility) {
            this.nobility = nobility;
        }
        /**
         * Five string fields, read and written in the order identity_icon, medal_icon, level,
         * expire, name. expire is kept as raw text and is not parsed or compared here.
         */
        public static class NobilityBean implements Parcelable {
            private String  identity_icon;
            private String  medal_icon;
            private String  level;
            private String  expire;
            private String  name;

            protected NobilityBean(Parcel in) {
                identity_icon = in.readString();
                medal_icon = in.readString();
                level = in.readString();
                expire = in.readString();
                name = in.readString();
            }

            /**
             * Looked up by reflection through the class loader that UserBean's constructor passes
             * to readParcelable.
             */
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getExpire() {
                return expire;
            }
            public void setExpire(String expire) {
                this.expire = expire;
            }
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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(identity_icon);
                dest.writeString(medal_icon);
                dest.writeString(level);
                dest.writeString(expire);
                dest.writeString(name);
            }
        }

        /**
         * Reads 24 values in strict write order: 9 strings, an int, 8 strings, a float, two ints,
         * a float, the medal list and the nobility object. readInt and readFloat carry no type
         * tag, so if a field is added on one side only, every later read returns bytes meant for
         * another field.
         */
        protected UserBean(Parcel in) {
            user_id = in.readString();
            total_millet = in.readString();
            sign = in.readString();
            avatar = in.readString();
            nickname = in.readString();
            address = in.readString();
            gender = in.readString();
            level = in.readString();
            city_name = in.readString();
            // is_follow is an int, unlike the string status fields around it, so it must be read
            // with readInt at exactly this position.
            is_follow = in.readInt();
            vip_status = in.readString();
            is_creation = in.readString();
            verified = in.readString();
            control_status = in.readString();
            guard_status = in.readString();
            followCount = in.readString();
            fansCount = in.readString();
            sendCount = in.readString();
            level_progress = in.readFloat();
            anchor_level = in.readInt();
            is_anchor = in.readInt();
            anchor_level_progress = in.readFloat();
            // createStringArrayList returns null when a null list was written, so medal can be
            // null after unparceling.
            medal = in.createStringArrayList();
            // Null here means the user had no nobility object when written; readParcelable gives
            // back the null marker that writeParcelable stored.
            nobility = in.readParcelable(NobilityBean.class.getClassLoader());
        }

        /**
         * Writes the same 24 values in the order the Parcel constructor reads them. Keep the two
         * sequences in step when adding or removing a field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_id);
            dest.writeString(total_millet);
            dest.writeString(sign);
            dest.writeString(avatar);
            dest.writeString(nickname);
            dest.writeString(address);
            dest.writeString(gender);
            dest.writeString(level);
            dest.writeString(city_name);
            dest.writeInt(is_follow);
            dest.writeString(vip_status);
            dest.writeString(is_creation);
            dest.writeString(verified);
            dest.writeString(control_status);
            dest.writeString(guard_status);
            dest.writeString(followCount);
            dest.writeString(fansCount);
            dest.writeString(sendCount);
            dest.writeFloat(level_progress);
            dest.writeInt(anchor_level);
            dest.writeInt(is_anchor);
            dest.writeFloat(anchor_level_progress);
            // writeStringList writes the element count, or -1 for a null list, followed by each
            // string.
            dest.writeStringList(medal);
            // Passes the flags on so the nested NobilityBean is written with the same write flags
            // as its parent.
            dest.writeParcelable(nobility, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel in) {
                return new UserBean(in);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };

        public List<String> getMedal() {
            return medal;
        }

        public void setMedal(List<String> medal) {
            this.medal = medal;
        }

        public String getTotal_millet() {
            return total_millet;
        }

        public void setTotal_millet(String total_millet) {
            this.total_millet = total_millet;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        /**
         * Returns the raw int as received; no mapping of values happens here, unlike
         * getAnchor_level.
         */
        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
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

        public String getVerified() {
            return verified;
        }

        public void setVerified(String verified) {
            this.verified = verified;
        }

        public String getControl_status() {
            return control_status;
        }

        public void setControl_status(String control_status) {
            this.control_status = control_status;
        }

        public String getGuard_status() {
            return guard_status;
        }

        public void setGuard_status(String guard_status) {
            this.guard_status = guard_status;
        }

        public String getFollowCount() {
            return followCount;
        }

        public void setFollowCount(String followCount) {
            this.followCount = followCount;
        }

        public String getFansCount() {
            return fansCount;
        }

        public void setFansCount(String fansCount) {
            this.fansCount = fansCount;
        }

        public String getSendCount() {
            return sendCount;
        }

        public void setSendCount(String sendCount) {
            this.sendCount = sendCount;
        }

        /**
         * Returned unchanged; no range is enforced, so callers get whatever value was set or
         * unparceled.
         */
        public float getLevel_progress() {
            return level_progress;
        }

        public void setLevel_progress(float level_progress) {
            this.level_progress = level_progress;
        }

        // An unset anchor level is reported as level 1.
        public int getAnchor_level() {
            return anchor_level == 0 ? 1 : anchor_level;
        }

        public int getIs_anchor() {
            return is_anchor;
        }

        public void setIs_anchor(int is_anchor) {
            this.is_anchor = is_anchor;
        }

        /**
         * Stores the raw value, and writeToParcel writes this raw field. So after
         * setAnchor_level(0), a parcel round trip still carries 0, while getAnchor_level reports 1
         * both before and after.
         */
        public void setAnchor_level(int anchor_level) {
            this.anchor_level = anchor_level;
        }

        public float getAnchor_level_progress() {
            return anchor_level_progress;
        }

        public void setAnchor_level_progress(float anchor_level_progress) {
            this.anchor_level_progress = anchor_level_progress;
        }
    }

    /**
     * Ten int values read and written in declaration order. Nothing here interprets them, so their
     * meaning comes from whoever fills them.
     */
    public static class PermissionsBean implements Parcelable{

        private int report_on;
        private int setting_manage;
        private int cancel_manage;
        private int kicking;
        private int shutSpeak;
        private int close_room;
        private int stop_room;
        private int pull_black;
        private int private_letter;
        private int send_private_letter;

        /**
         * Reads the ten ints back in the order writeToParcel writes them. All fields share one
         * type, so a mismatch would not fail loudly. For example, reading kicking before
         * cancel_manage would silently give each field the other's value.
         */
        protected PermissionsBean(Parcel in) {
            report_on = in.readInt();
            setting_manage = in.readInt();
            cancel_manage = in.readInt();
            kicking = in.readInt();
            shutSpeak = in.readInt();
            close_room = in.readInt();
            stop_room = in.readInt();
            pull_black = in.readInt();
            private_letter = in.readInt();
            send_private_letter = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(report_on);
            dest.writeInt(setting_manage);
            dest.writeInt(cancel_manage);
            dest.writeInt(kicking);
            dest.writeInt(shutSpeak);
            dest.writeInt(close_room);
            dest.writeInt(stop_room);
            dest.writeInt(pull_black);
            dest.writeInt(private_letter);
            dest.writeInt(send_private_letter);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PermissionsBean> CREATOR = new Creator<PermissionsBean>() {
            @Override
            public PermissionsBean createFromParcel(Parcel in) {
                return new PermissionsBean(in);
            }

            @Override
            public PermissionsBean[] newArray(int size) {
                return new PermissionsBean[size];
            }
        };

        public int getPrivate_letter() { return private_letter;
        }

        public void setPrivate_letter(int private_letter) {
            this.private_letter = private_letter;
        }

        public int getReport_on() {
            return report_on;
        }

        public void setReport_on(int report_on) {
            this.report_on = report_on;
        }

        public int getSetting_manage() {
            return setting_manage;
        }

        public void setSetting_manage(int setting_manage) {
            this.setting_manage = setting_manage;
        }

        public int getCancel_manage() {
            return cancel_manage;
        }

        public void setCancel_manage(int cancel_manage) {
            this.cancel_manage = cancel_manage;
        }

        public int getKicking() {
            return kicking;
        }

        public void setKicking(int kicking) {
            this.kicking = kicking;
        }

        public int getShutSpeak() {
            return shutSpeak;
        }

        public void setShutSpeak(int shutSpeak) {
            this.shutSpeak = shutSpeak;
        }

        public int getClose_room() {
            return close_room;
        }

        public void setClose_room(int close_room) {
            this.close_room = close_room;
        }

        public int getStop_room() {
            return stop_room;
        }

        public void setStop_room(int stop_room) {
            this.stop_room = stop_room;
        }

        public int getPull_black() {
            return pull_black;
        }

        public void setPull_black(int pull_black) {
            this.pull_black = pull_black;
        }

        public int getSend_private_letter() { return send_private_letter;
        }

        public void setSend_private_letter(int send_private_letter) {
            this.send_private_letter = send_private_letter;
        }

        /**
         * Returns the same static CREATOR instance that the field holds.
         */
        public static Creator<PermissionsBean> getCREATOR() {
            return CREATOR;
        }
    }
}
