/*
 * Bundles room, anchor, user, activity, film and chat-message data into one tree of Parcelable
 * beans so the whole tree can be flattened into an Android Parcel and rebuilt from it. Every class
 * follows one pattern: a protected constructor reads fields from the Parcel in exactly the order
 * its writeToParcel wrote them, and a public static CREATOR hands that constructor to the
 * framework. Nested beans go through writeParcelable and readParcelable with their own class
 * loader, and lists go through writeTypedList and createTypedArrayList with the element type's
 * CREATOR. No value is checked; whatever the setters or the Parcel supply is stored as is.
 */
package com.dratelor.doushu.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratelor.doushu.entity.response.socket.ActiveInfo;
import com.dratelor.doushu.entity.response.socket.ChatMsg;
import com.dratelor.doushu.entity.response.socket.TargetInfo;
import com.dratelor.doushu.entity.response.socket.UpdatePkEnergy;

import java.util.List;

/**
 * Root of the tree. Its five bean fields and the message list are written one after another into a
 * single Parcel, so the six reads in the constructor must stay in the same order as the six writes
 * in writeToParcel.
 */
public class EnterRoomBean implements Parcelable {
    private RoomBean room;
    private AnchorBean anchor;
    private UserBean user;
    private ActivityBean activity;
    private FilmBean film;
    /**
     * Parceled through ChatMsg.CREATOR, so ChatMsg's own read order has to match its write order
     * as well. A null list and an empty list stay distinct across a Parcel: null is written as
     * length -1 and comes back as null, while an empty list comes back as an empty ArrayList.
     */
    private List<ChatMsg> message;

    /**
     * Mirrors writeToParcel step for step. Each readParcelable returns null where a null bean was
     * written, so any of the five beans may be null after a round trip. Swapping two reads would
     * hand a bean of the wrong class to a field and fail at run time.
     */
    protected EnterRoomBean(Parcel in) {
        // The bean's own class loader lets the Parcel find the class whose name it stored just
        // before the fields; the default framework loader used for a null argument may not see app
        // classes.
        room = in.readParcelable(RoomBean.class.getClassLoader());
        anchor = in.readParcelable(AnchorBean.class.getClassLoader());
        user = in.readParcelable(UserBean.class.getClassLoader());
        activity = in.readParcelable(ActivityBean.class.getClassLoader());
        film = in.readParcelable(FilmBean.class.getClassLoader());
        // Rebuilds the list by asking ChatMsg.CREATOR to create each element; the stored count
        // decides how many, and -1 yields null.
        message = in.createTypedArrayList(ChatMsg.CREATOR);
    }

    /**
     * Android finds this field by the exact name CREATOR, public and static, when unparceling this
     * type, for example inside readParcelable; renaming it breaks every read of an EnterRoomBean.
     */
    public static final Creator<EnterRoomBean> CREATOR = new Creator<EnterRoomBean>() {
        @Override
        public EnterRoomBean createFromParcel(Parcel in) {
            return new EnterRoomBean(in);
        }

        @Override
        public EnterRoomBean[] newArray(int size) {
            // Called when a typed array of this class is read; it only allocates, and every slot
            // stays null until the Parcel fills it.
            return new EnterRoomBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the bean's class name before its fields, or a null marker when
        // the field is null, which is why the matching readParcelable can hand back null.
        dest.writeParcelable(room, flags);
        dest.writeParcelable(anchor, flags);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(activity, flags);
        dest.writeParcelable(film, flags);
        // Writes the element count, then for each element a presence flag followed by its fields;
        // two messages become the count 2 followed by two flagged entries.
        dest.writeTypedList(message);
    }

    public RoomBean getRoom() {
        return room;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    public AnchorBean getAnchor() {
        return anchor;
    }

    public void setAnchor(AnchorBean anchor) {
        this.anchor = anchor;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public FilmBean getFilm() {
        return film;
    }

    public void setFilm(FilmBean film) {
        this.film = film;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this bean
     * and by the next writeToParcel.
     */
    public List<ChatMsg> getMessage() {
        return message;
    }

    public void setMessage(List<ChatMsg> message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Builds its text from each nested bean's own toString and from List.toString for
        // messages; a null film prints as film=null and two messages print as message=[a, b].
        return "EnterRoomBean{" +
                "room=" + room +
                ", anchor=" + anchor +
                ", user=" + user +
                ", activity=" + activity +
                ", film=" + film +
                ", message=" + message +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means none of the contents are file descriptors; every nested bean here reports 0 as
        // well.
        return 0;
    }

    /**
     * A message made of two strings, an int code and a nested DataBean; its Parcel layout is emit,
     * msg, code, data in that order.
     */
    public static class MessageBean implements Parcelable {
        private String emit;
        private String msg;
        private int code;
        private DataBean data;

        /**
         * readString, readString, readInt, readParcelable must mirror writeToParcel; reading code
         * before msg would shift every later value and misread the nested bean.
         */
        protected MessageBean(Parcel in) {
            emit = in.readString();
            msg = in.readString();
            code = in.readInt();
            // data may come back null when null was written, so callers of getData must allow for
            // that.
            data = in.readParcelable(DataBean.class.getClassLoader());
        }

        public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
            @Override
            public MessageBean createFromParcel(Parcel in) {
                return new MessageBean(in);
            }

            @Override
            public MessageBean[] newArray(int size) {
                return new MessageBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(emit);
            dest.writeString(msg);
            dest.writeInt(code);
            dest.writeParcelable(data, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getEmit() {
            return emit;
        }

        public void setEmit(String emit) {
            this.emit = emit;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Two strings with a nested UserInfoBean between them; the second readString lines up only
         * if UserInfoBean reads back exactly as many values as it wrote.
         */
        public static class DataBean implements Parcelable {
            private String type;
            private UserInfoBean user_info;
            private String content;

            /**
             * Same order as writeToParcel: type, then the nested user_info, then content.
             */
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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(type);
                dest.writeParcelable(user_info, flags);
                dest.writeString(content);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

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

            /**
             * Five int fields and two strings; the ints travel as fixed four-byte values and
             * cannot be null, while nice_name and avatar may be null.
             */
            public static class UserInfoBean implements Parcelable {
                private int user_id;
                private String nice_name;
                private String avatar;
                private int level;
                private int vip_status;
                private int guard_status;
                private int control_status;

                /**
                 * The order is one int, two strings, then four ints, matching writeToParcel;
                 * adding a field means inserting it at the same place in both methods.
                 */
                protected UserInfoBean(Parcel in) {
                    user_id = in.readInt();
                    nice_name = in.readString();
                    avatar = in.readString();
                    level = in.readInt();
                    vip_status = in.readInt();
                    guard_status = in.readInt();
                    control_status = in.readInt();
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

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // user_id is written first, before the two strings, so the constructor must
                    // read an int first.
                    dest.writeInt(user_id);
                    dest.writeString(nice_name);
                    dest.writeString(avatar);
                    dest.writeInt(level);
                    dest.writeInt(vip_status);
                    dest.writeInt(guard_status);
                    dest.writeInt(control_status);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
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

                public int getLevel() {
                    return level;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public int getVip_status() {
                    return vip_status;
                }

                public void setVip_status(int vip_status) {
                    this.vip_status = vip_status;
                }

                public int getGuard_status() {
                    return guard_status;
                }

                public void setGuard_status(int guard_status) {
                    this.guard_status = guard_status;
                }

                public int getControl_status() {
                    return control_status;
                }

                public void setControl_status(int control_status) {
                    this.control_status = control_status;
                }
            }
        }
    }

    /**
     * The largest bean, with 29 values in its Parcel layout. It is the only class here with a
     * public no-arg constructor, so it alone can be built empty and filled through setters; the
     * rest are created from a Parcel by their CREATOR or by subclasses and code in this package.
     */
    public static class RoomBean implements Parcelable {

        private String room_id;
        private String type;
        private String type_val;
        private int room_channel;
        private String chat_server;
        private String chat_server_port;
        private String game_server;
        private String game_server_port;

        private String barrage;
        private String horn;

        private String cover_url;
        private String push;
        private String stream;
        private String title;
        private int audience;
        private String pull;
        private String province;
        private String city;
        /**
         * The 0 initializer only matters for instances built with the no-arg constructor; the
         * Parcel constructor overwrites it with the stored int.
         */
        private int is_pk = 0;
        private String pk_time;
        /**
         * Reuses the socket-side UpdatePkEnergy.DataBean type, so RoomBean's Parcel layout also
         * depends on that class keeping its read and write order in step.
         */
        private UpdatePkEnergy.DataBean pk_energy;
        // Pk数据
        private Pk_Data pk_data;

        // 熏香数据
        private Smoke_Data smoke_data;

        // 通讯服务链接
        private String service_platform;

        // 公麦直播公告
        private String rule_notice;
        // 房间背景
        private String background;

        // 连麦相关数据
        private List<LinkMicData> link_mic_data;

        private String mic_seat_amount;

        /**
         * PublicMicInfoBean is used without an import and is not nested here, so it belongs to
         * this same package; the list is parceled through its CREATOR.
         */
        private List<PublicMicInfoBean> mic_seat_info;

        /**
         * Leaves every reference field null and every int at 0, is_pk included, until setters fill
         * them.
         */
        public RoomBean() {
        }

        public String getHorn() {
            return horn;
        }


        public String getRule_notice() {
            return rule_notice;
        }

        public void setRule_notice(String rule_notice) {
            this.rule_notice = rule_notice;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getMic_seat_amount() {
            return mic_seat_amount;
        }

        public void setMic_seat_amount(String mic_seat_amount) {
            this.mic_seat_amount = mic_seat_amount;
        }

        public List<PublicMicInfoBean> getMic_seat_info() {
            return mic_seat_info;
        }

        public void setMic_seat_info(List<PublicMicInfoBean> mic_seat_info) {
            this.mic_seat_info = mic_seat_info;
        }

        public Smoke_Data getSmoke_data() {
            return smoke_data;
        }

        public void setSmoke_data(Smoke_Data smoke_data) {
            this.smoke_data = smoke_data;
        }

        public List<LinkMicData> getLink_mic_data() {
            return link_mic_data;
        }

        public void setLink_mic_data(List<LinkMicData> link_mic_data) {
            this.link_mic_data = link_mic_data;
        }

        /**
         * Reads 29 values: eighteen strings and ints first, then is_pk, pk_time, three nested
         * beans, three strings, a typed list, a string and a final typed list. A field added to
         * RoomBean must go at the same position here and in writeToParcel, or every later read
         * takes the wrong bytes.
         */
        protected RoomBean(Parcel in) {
            room_id = in.readString();
            type = in.readString();
            type_val = in.readString();
            // room_channel is read as an int while the port fields around it are strings; the
            // reader must keep these types, since readString at this spot would misread the rest
            // of the Parcel.
            room_channel = in.readInt();
            chat_server = in.readString();
            chat_server_port = in.readString();
            game_server = in.readString();
            game_server_port = in.readString();
            barrage = in.readString();
            horn = in.readString();
            cover_url = in.readString();
            push = in.readString();
            stream = in.readString();
            title = in.readString();
            // audience is the second int in the layout, after room_channel; the strings around it
            // may be null but this value cannot.
            audience = in.readInt();
            pull = in.readString();
            province = in.readString();
            city = in.readString();
            is_pk = in.readInt();
            pk_time = in.readString();
            // Each of the three nested beans is read with its own class loader, so a bean written
            // as null comes back null without consulting that loader.
            pk_energy = in.readParcelable(UpdatePkEnergy.DataBean.class.getClassLoader());
            pk_data = in.readParcelable(Pk_Data.class.getClassLoader());
            smoke_data = in.readParcelable(Smoke_Data.class.getClassLoader());
            service_platform = in.readString();
            rule_notice = in.readString();
            background = in.readString();
            // LinkMicData.CREATOR builds each entry; a null list written by writeTypedList comes
            // back as null rather than an empty list.
            link_mic_data = in.createTypedArrayList(LinkMicData.CREATOR);
            mic_seat_amount = in.readString();
            // The last value in the layout; anything appended to writeToParcel after mic_seat_info
            // must also be read here, after this line.
            mic_seat_info = in.createTypedArrayList(PublicMicInfoBean.CREATOR);
        }

        /**
         * Also used when a RoomBean is read on its own through readParcelable, as in
         * EnterRoomBean's constructor.
         */
        public static final Creator<RoomBean> CREATOR = new Creator<RoomBean>() {
            @Override
            public RoomBean createFromParcel(Parcel in) {
                return new RoomBean(in);
            }

            @Override
            public RoomBean[] newArray(int size) {
                return new RoomBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order below is the contract the Parcel constructor relies on; the two
            // methods are kept in the same sequence line by line.
            dest.writeString(room_id);
            dest.writeString(type);
            dest.writeString(type_val);
            dest.writeInt(room_channel);
            dest.writeString(chat_server);
            dest.writeString(chat_server_port);
            dest.writeString(game_server);
            dest.writeString(game_server_port);
            dest.writeString(barrage);
            dest.writeString(horn);
            dest.writeString(cover_url);
            dest.writeString(push);
            dest.writeString(stream);
            dest.writeString(title);
            dest.writeInt(audience);
            dest.writeString(pull);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeInt(is_pk);
            dest.writeString(pk_time);
            dest.writeParcelable(pk_energy, flags);
            dest.writeParcelable(pk_data, flags);
            dest.writeParcelable(smoke_data, flags);
            dest.writeString(service_platform);
            dest.writeString(rule_notice);
            dest.writeString(background);
            // Count followed by flagged entries, each written by LinkMicData.writeToParcel in its
            // own five-string order.
            dest.writeTypedList(link_mic_data);
            dest.writeString(mic_seat_amount);
            // Written last, so it is the final value the Parcel constructor consumes.
            dest.writeTypedList(mic_seat_info);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One entry of link_mic_data, made of five strings; reading and writing both run user_id,
         * link_mic_id, room_id, user_pull, user_push.
         */
        public static class LinkMicData implements Parcelable{
            private String user_id; // 用户id
            private String link_mic_id; // 连麦直播id
            private String room_id; // 直播房间id
            private String user_pull; // 用户pull流
            private String user_push; // 用户push流

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getLink_mic_id() {
                return link_mic_id;
            }

            public void setLink_mic_id(String link_mic_id) {
                this.link_mic_id = link_mic_id;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getUser_pull() {
                return user_pull;
            }

            public void setUser_pull(String user_pull) {
                this.user_pull = user_pull;
            }

            public String getUser_push() {
                return user_push;
            }

            public void setUser_push(String user_push) {
                this.user_push = user_push;
            }

            /**
             * Five readString calls in the same order as writeToParcel; any string may be null if
             * null was written.
             */
            protected LinkMicData(Parcel in) {
                user_id = in.readString();
                link_mic_id = in.readString();
                room_id = in.readString();
                user_pull = in.readString();
                user_push = in.readString();
            }

            /**
             * The RoomBean constructor passes this to createTypedArrayList to rebuild
             * link_mic_data entry by entry.
             */
            public static final Creator<LinkMicData> CREATOR = new Creator<LinkMicData>() {
                @Override
                public LinkMicData createFromParcel(Parcel in) {
                    return new LinkMicData(in);
                }

                @Override
                public LinkMicData[] newArray(int size) {
                    return new LinkMicData[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Because every field is a string, swapping two writes would not fail at run time;
                // it would silently swap the two values, so the order here needs care.
                dest.writeString(user_id);
                dest.writeString(link_mic_id);
                dest.writeString(room_id);
                dest.writeString(user_pull);
                dest.writeString(user_push);
            }
        }


        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType_val() {
            return type_val;
        }

        public void setType_val(String type_val) {
            this.type_val = type_val;
        }

        public int getRoom_channel() {
            return room_channel;
        }

        public void setRoom_channel(int room_channel) {
            this.room_channel = room_channel;
        }

        public String getChat_server() {
            return chat_server;
        }

        public void setChat_server(String chat_server) {
            this.chat_server = chat_server;
        }

        public String getChat_server_port() {
            return chat_server_port;
        }

        public void setChat_server_port(String chat_server_port) {
            this.chat_server_port = chat_server_port;
        }

        public String getGame_server() {
            return game_server;
        }

        public void setGame_server(String game_server) {
            this.game_server = game_server;
        }

        public String getGame_server_port() {
            return game_server_port;
        }

        public void setGame_server_port(String game_server_port) {
            this.game_server_port = game_server_port;
        }

        public String getBarrage() {
            return barrage;
        }

        public void setBarrage(String barrage) {
            this.barrage = barrage;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getPush() {
            return push;
        }

        public void setPush(String push) {
            this.push = push;
        }

        public String getStream() {
            return stream;
        }

        public void setStream(String stream) {
            this.stream = stream;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getAudience() {
            return audience;
        }

        public void setAudience(int audience) {
            this.audience = audience;
        }

        public String getPull() {
            return pull;
        }

        public void setPull(String pull) {
            this.pull = pull;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getIs_pk() {
            return is_pk;
        }

        public void setIs_pk(int is_pk) {
            this.is_pk = is_pk;
        }

        public String getPk_time() {
            return pk_time;
        }

        public void setPk_time(String pk_time) {
            this.pk_time = pk_time;
        }

        public UpdatePkEnergy.DataBean getPk_energy() {
            return pk_energy;
        }

        public void setPk_energy(UpdatePkEnergy.DataBean pk_energy) {
            this.pk_energy = pk_energy;
        }

        public Pk_Data getPk_data() {
            return pk_data;
        }

        public void setPk_data(Pk_Data pk_data) {
            this.pk_data = pk_data;
        }

        public String getService_platform() {
            return service_platform;
        }

        public void setService_platform(String service_platform) {
            this.service_platform = service_platform;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and ints are not: room_id "5" with
            // audience 12 prints as RoomBean{room_id='5', ..., audience=12, ...}, and a null
            // string prints as 'null'.
            return "RoomBean{" +
                    "room_id='" + room_id + '\'' +
                    ", type='" + type + '\'' +
                    ", type_val='" + type_val + '\'' +
                    ", room_channel=" + room_channel +
                    ", chat_server='" + chat_server + '\'' +
                    ", chat_server_port='" + chat_server_port + '\'' +
                    ", game_server='" + game_server + '\'' +
                    ", game_server_port='" + game_server_port + '\'' +
                    ", barrage='" + barrage + '\'' +
                    ", cover_url='" + cover_url + '\'' +
                    ", push='" + push + '\'' +
                    ", stream='" + stream + '\'' +
                    ", title='" + title + '\'' +
                    ", audience=" + audience +
                    ", pull='" + pull + '\'' +
                    ", province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", is_pk=" + is_pk +
                    ", pk_time='" + pk_time + '\'' +
                    ", pk_energy=" + pk_energy +
                    ", pk_data=" + pk_data +
                    ", smoke_data=" + smoke_data +
                    ", service_platform='" + service_platform + '\'' +
                    ", link_mic_data=" + link_mic_data +
                    ", mic_seat_amount='" + mic_seat_amount + '\'' +
                    ", mic_seat_info=" + mic_seat_info +
                    '}';
        }
    }

    /**
     * Holds nine values: seven strings and two ints, level and is_follow. total_millet,
     * act_balance and game_coin are strings, so any arithmetic on them needs parsing first.
     */
    public static class AnchorBean implements Parcelable {

        private String user_id;
        private String nickname;
        private String avatar;
        private String gender;
        private int level;
        private String total_millet;
        private String act_balance;
        private String game_coin;
        private int is_follow;


        /**
         * Same order as writeToParcel: four strings, level, three strings, then is_follow as the
         * last int.
         */
        protected AnchorBean(Parcel in) {
            user_id = in.readString();
            nickname = in.readString();
            avatar = in.readString();
            gender = in.readString();
            level = in.readInt();
            total_millet = in.readString();
            act_balance = in.readString();
            game_coin = in.readString();
            is_follow = in.readInt();
        }

        public static final Creator<AnchorBean> CREATOR = new Creator<AnchorBean>() {
            @Override
            public AnchorBean createFromParcel(Parcel in) {
                return new AnchorBean(in);
            }

            @Override
            public AnchorBean[] newArray(int size) {
                return new AnchorBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The two ints sit at positions five and nine of the layout; moving either would shift
            // every value read after it.
            dest.writeString(user_id);
            dest.writeString(nickname);
            dest.writeString(avatar);
            dest.writeString(gender);
            dest.writeInt(level);
            dest.writeString(total_millet);
            dest.writeString(act_balance);
            dest.writeString(game_coin);
            dest.writeInt(is_follow);
        }

        @Override
        public int describeContents() {
            return 0;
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

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getTotal_millet() {
            return total_millet;
        }

        public void setTotal_millet(String total_millet) {
            this.total_millet = total_millet;
        }

        public String getAct_balance() {
            return act_balance;
        }

        public void setAct_balance(String act_balance) {
            this.act_balance = act_balance;
        }

        public String getGame_coin() {
            return game_coin;
        }

        public void setGame_coin(String game_coin) {
            this.game_coin = game_coin;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        @Override
        public String toString() {
            // Quotes the seven string fields and leaves level and is_follow bare, in the same
            // style as RoomBean.toString.
            return "AnchorBean{" +
                    "user_id='" + user_id + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", gender='" + gender + '\'' +
                    ", level=" + level +
                    ", total_millet='" + total_millet + '\'' +
                    ", act_balance='" + act_balance + '\'' +
                    ", game_coin='" + game_coin + '\'' +
                    ", is_follow=" + is_follow +
                    '}';
        }
    }

    /**
     * Six strings and nothing else, so its layout is six readString calls; ban_status is a string
     * here, not an int.
     */
    public static class UserBean implements Parcelable {

        private String game_coin;
        private String act_balance;
        private String identity;
        private String user_id;
        private String voice_token;
        private String ban_status;

        /**
         * Reads game_coin first and ban_status last, the same order writeToParcel uses; any value
         * may be null.
         */
        protected UserBean(Parcel in) {
            game_coin = in.readString();
            act_balance = in.readString();
            identity = in.readString();
            user_id = in.readString();
            voice_token = in.readString();
            ban_status = in.readString();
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(game_coin);
            dest.writeString(act_balance);
            dest.writeString(identity);
            dest.writeString(user_id);
            dest.writeString(voice_token);
            dest.writeString(ban_status);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getGame_coin() {
            return game_coin;
        }

        public void setGame_coin(String game_coin) {
            this.game_coin = game_coin;
        }

        public String getAct_balance() {
            return act_balance;
        }

        public void setAct_balance(String act_balance) {
            this.act_balance = act_balance;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getVoice_token() {
            return voice_token;
        }

        public void setVoice_token(String voice_token) {
            this.voice_token = voice_token;
        }

        public String getBan_status() {
            return ban_status;
        }

        public void setBan_status(String ban_status) {
            this.ban_status = ban_status;
        }
    }


    /**
     * Groups three nested beans; each is parceled with writeParcelable, so any of them may be null
     * before and after a round trip.
     */
    public static class ActivityBean implements Parcelable {

        private GuardBean guard;
        private LiveSliderBean live_slider;
        private LiveActBean live_act;

        /**
         * Order is guard, live_slider, live_act, each with the class loader of the class it
         * expects.
         */
        protected ActivityBean(Parcel in) {
            guard = in.readParcelable(GuardBean.class.getClassLoader());
            live_slider = in.readParcelable(LiveSliderBean.class.getClassLoader());
            live_act = in.readParcelable(LiveActBean.class.getClassLoader());
        }

        public static final Creator<ActivityBean> CREATOR = new Creator<ActivityBean>() {
            @Override
            public ActivityBean createFromParcel(Parcel in) {
                return new ActivityBean(in);
            }

            @Override
            public ActivityBean[] newArray(int size) {
                return new ActivityBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The same three beans in the same order as the constructor reads them.
            dest.writeParcelable(guard, flags);
            dest.writeParcelable(live_slider, flags);
            dest.writeParcelable(live_act, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public GuardBean getGuard() {
            return guard;
        }

        public void setGuard(GuardBean guard) {
            this.guard = guard;
        }

        public LiveSliderBean getLive_slider() {
            return live_slider;
        }

        public void setLive_slider(LiveSliderBean live_slider) {
            this.live_slider = live_slider;
        }

        public LiveActBean getLive_act() {
            return live_act;
        }

        public void setLive_act(LiveActBean live_act) {
            this.live_act = live_act;
        }

        /**
         * An int guard_show followed by two strings; guard_show is an int, so it is 0 unless a
         * value is supplied.
         */
        public static class GuardBean implements Parcelable {
            /**
             * guard_avatar : 守护者头像
             * guard_uid : 守护者id
             */

            private int guard_show;
            private String guard_avatar;
            private String guard_uid;

            /**
             * One readInt then two readString calls, matching writeToParcel.
             */
            protected GuardBean(Parcel in) {
                guard_show = in.readInt();
                guard_avatar = in.readString();
                guard_uid = in.readString();
            }

            public static final Creator<GuardBean> CREATOR = new Creator<GuardBean>() {
                @Override
                public GuardBean createFromParcel(Parcel in) {
                    return new GuardBean(in);
                }

                @Override
                public GuardBean[] newArray(int size) {
                    return new GuardBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(guard_show);
                dest.writeString(guard_avatar);
                dest.writeString(guard_uid);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public int getGuard_show() {
                return guard_show;
            }

            public void setGuard_show(int guard_show) {
                this.guard_show = guard_show;
            }

            public String getGuard_avatar() {
                return guard_avatar;
            }

            public void setGuard_avatar(String guard_avatar) {
                this.guard_avatar = guard_avatar;
            }

            public String getGuard_uid() {
                return guard_uid;
            }

            public void setGuard_uid(String guard_uid) {
                this.guard_uid = guard_uid;
            }
        }

        /**
         * Two strings, slider_url and position; position is stored as a string, not a number.
         */
        public static class LiveSliderBean implements Parcelable {

            private String slider_url;
            private String position;


            /**
             * slider_url is read first and position second, as writeToParcel writes them.
             */
            protected LiveSliderBean(Parcel in) {
                slider_url = in.readString();
                position = in.readString();
            }

            public static final Creator<LiveSliderBean> CREATOR = new Creator<LiveSliderBean>() {
                @Override
                public LiveSliderBean createFromParcel(Parcel in) {
                    return new LiveSliderBean(in);
                }

                @Override
                public LiveSliderBean[] newArray(int size) {
                    return new LiveSliderBean[size];
                }
            };

            public String getSlider_url() {
                return slider_url;
            }

            public void setSlider_url(String slider_url) {
                this.slider_url = slider_url;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            /**
             * Declared after the getters, but only the order of the two writes matters for the
             * Parcel.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(slider_url);
                dest.writeString(position);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }


        /**
         * Same shape as LiveSliderBean, with act_url in place of slider_url; position is again a
         * string.
         */
        public static class LiveActBean implements Parcelable {

            private String act_url;
            private String position;


            /**
             * act_url then position, the same two strings in the same order as writeToParcel.
             */
            protected LiveActBean(Parcel in) {
                act_url = in.readString();
                position = in.readString();
            }

            public static final Creator<LiveActBean> CREATOR = new Creator<LiveActBean>() {
                @Override
                public LiveActBean createFromParcel(Parcel in) {
                    return new LiveActBean(in);
                }

                @Override
                public LiveActBean[] newArray(int size) {
                    return new LiveActBean[size];
                }
            };

            public String getAct_url() {
                return act_url;
            }

            public void setAct_url(String act_url) {
                this.act_url = act_url;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(act_url);
                dest.writeString(position);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }


    /**
     * Six scalar values and a list of AdBean. start_time and start_time_stamp are both strings and
     * duration is the only int.
     */
    public static class FilmBean implements Parcelable {

        private String start_time;
        private String start_time_stamp;
        private String title;
        private int duration;
        private String video_rate;
        private String notice;
        private List<AdBean> ad;

        /**
         * Reads five strings and one int in writeToParcel's order, then rebuilds the ad list
         * through AdBean.CREATOR.
         */
        protected FilmBean(Parcel in) {
            start_time = in.readString();
            start_time_stamp = in.readString();
            title = in.readString();
            duration = in.readInt();
            video_rate = in.readString();
            notice = in.readString();
            // An ad list written as null comes back null, and an empty list comes back empty, so
            // callers may need to handle both.
            ad = in.createTypedArrayList(AdBean.CREATOR);
        }

        public static final Creator<FilmBean> CREATOR = new Creator<FilmBean>() {
            @Override
            public FilmBean createFromParcel(Parcel in) {
                return new FilmBean(in);
            }

            @Override
            public FilmBean[] newArray(int size) {
                return new FilmBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(start_time);
            dest.writeString(start_time_stamp);
            dest.writeString(title);
            dest.writeInt(duration);
            dest.writeString(video_rate);
            dest.writeString(notice);
            // Written last, so a new scalar field has to be added before this line and before the
            // matching read in the constructor.
            dest.writeTypedList(ad);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStart_time_stamp() {
            return start_time_stamp;
        }

        public void setStart_time_stamp(String start_time_stamp) {
            this.start_time_stamp = start_time_stamp;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getVideo_rate() {
            return video_rate;
        }

        public void setVideo_rate(String video_rate) {
            this.video_rate = video_rate;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public List<AdBean> getAd() {
            return ad;
        }

        public void setAd(List<AdBean> ad) {
            this.ad = ad;
        }

        /**
         * Two strings, ad_video and ad_link, parceled in that order.
         */
        public static class AdBean implements Parcelable {

            private String ad_video;
            private String ad_link;


            /**
             * ad_video is read first and ad_link second; swapping them would silently exchange the
             * two values because both are strings.
             */
            protected AdBean(Parcel in) {
                ad_video = in.readString();
                ad_link = in.readString();
            }

            public static final Creator<AdBean> CREATOR = new Creator<AdBean>() {
                @Override
                public AdBean createFromParcel(Parcel in) {
                    return new AdBean(in);
                }

                @Override
                public AdBean[] newArray(int size) {
                    return new AdBean[size];
                }
            };

            public String getAd_video() {
                return ad_video;
            }

            public void setAd_video(String ad_video) {
                this.ad_video = ad_video;
            }

            public String getAd_link() {
                return ad_link;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(ad_video);
                dest.writeString(ad_link);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }


    // Pk数据
    public static class Pk_Data implements Parcelable {
        /**
         * pk_id : 当前的 PK ID
         * active_info : 主动方信息
         * target_info : 被动方信息
         */

        private String pk_id;
        /**
         * The two parties are socket-side types parceled with their own class loaders; each may be
         * null after a round trip.
         */
        private ActiveInfo active_info;
        private TargetInfo target_info;
        /**
         * Written with writeDouble as eight bytes, so it must be read with readDouble; readInt
         * here would take only part of it and shift every later value.
         */
        private double energy;

        private String pk_type;

        /**
         * The Parcel order is pk_id, pk_type, energy, active_info, target_info, which differs from
         * the order of the field declarations. Only agreement with writeToParcel matters, so keep
         * those two in step rather than matching the declarations.
         */
        protected Pk_Data(Parcel in) {
            pk_id = in.readString();
            pk_type = in.readString();
            energy = in.readDouble();
            active_info = in.readParcelable(ActiveInfo.class.getClassLoader());
            target_info = in.readParcelable(TargetInfo.class.getClassLoader());
        }

        public static final Creator<Pk_Data> CREATOR = new Creator<Pk_Data>() {
            @Override
            public Pk_Data createFromParcel(Parcel in) {
                return new Pk_Data(in);
            }

            @Override
            public Pk_Data[] newArray(int size) {
                return new Pk_Data[size];
            }
        };

        /**
         * Writes the same five values in the same order the constructor reads them, with the two
         * nested beans last.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(pk_id);
            dest.writeString(pk_type);
            dest.writeDouble(energy);
            dest.writeParcelable(active_info, flags);
            dest.writeParcelable(target_info, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getPk_id() {
            return pk_id;
        }

        public void setPk_id(String pk_id) {
            this.pk_id = pk_id;
        }

        public ActiveInfo getActive_info() {
            return active_info;
        }

        public void setActive_info(ActiveInfo active_info) {
            this.active_info = active_info;
        }

        public TargetInfo getTarget_info() {
            return target_info;
        }

        public void setTarget_info(TargetInfo target_info) {
            this.target_info = target_info;
        }

        public String getPk_type() {
            return pk_type;
        }

        public void setPk_type(String pk_type) {
            this.pk_type = pk_type;
        }

        /**
         * Returns 0.0 when the energy value was stored as 0.0; there is no separate marker for a
         * missing value.
         */
        public double getEnergy() {
            return energy;
        }

        public void setEnergy(double energy) {
            this.energy = energy;
        }
    }

    // 熏香数据
    public static class Smoke_Data implements Parcelable {
        /**
         * user_id:点熏香的用户ID
         * time:熏香剩余时间
         */

        private String user_id;
        /**
         * Kept as a string, not a number, so any countdown on it needs parsing first.
         */
        private String time;

        /**
         * user_id then time, both strings, matching writeToParcel; either may be null.
         */
        protected Smoke_Data(Parcel in) {
            user_id = in.readString();
            time = in.readString();
        }

        public static final Creator<Smoke_Data> CREATOR = new Creator<Smoke_Data>() {
            @Override
            public Smoke_Data createFromParcel(Parcel in) {
                return new Smoke_Data(in);
            }

            @Override
            public Smoke_Data[] newArray(int size) {
                return new Smoke_Data[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Two writeString calls in the same order the constructor reads them.
            dest.writeString(user_id);
            dest.writeString(time);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
