/*
 * Models a nested payload (shaped like the JSON sample in the class comment) made of a room
 * section, a host profile, three optional page entries, a list of PK cards and the current user's
 * account data. Every class here implements Parcelable, so the whole tree can be passed between
 * Android components. Each bean writes its fields in a fixed order in writeToParcel, and its
 * Parcel constructor reads them back in exactly that order. The outer object hands its children to
 * writeParcelable and writeTypedList, so a parcel round trip recurses down the tree. Outside
 * parcelling, the beans are getter and setter holders whose setters assign without any checks.
 */
package com.dratelor.doushu.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level holder whose five fields match the five keys of the sample one to one; nothing sets
 * defaults, so any of them can be null.
 */
public class CreateRoomBean  implements Parcelable {

    /**
     * room : {"room_id":"193637","type":1,"type_val":"插件类型值","room_channel":0,"chat_server":"线程服务地址","chat_server_port":"线程服务端口","game_server":"游戏服务IP地址","game_server_port":"游戏端口","barrage":"弹幕价格","cover_url":"房间封面URL地址","push":"推流地址","stream":"播流地址","title":"直播间标题","audience":5040,"pull":"手机端播流地址","province":"浙江省","city":"丽水市","service_platform":"视频平台代码"}
     * anchor : {"user_id":"552201","nickname":"主播昵称","avatar":"主播头像","gender":"男or女or保密","level":2,"total_millet":"101.01","act_balance":"3.20","game_coin":"0","is_follow":1}
     * activity : {"guard":{"guard_show":1,"guard_avatar":"守护者头像","guard_uid":"守护者ID（0则无）"},"live_slider":{"slider_url":"跳转地址","position":"0:away,1:caller,2:callee"},"live_act":{"act_url":"直播页面活动链接","position":null}}
     * pk_conf : [{"image":"图片","height":1,"width":2,"pk_type":"类型","desc":"语音PK描述"},{"image":"图片","height":1,"width":2,"pk_type":"类型","desc":"语音PK描述"}]
     * user : {"game_coin":"0","act_balance":"0","identity":"","user_id":"216704","voice_token":"VOICE_TOKEN_PLACEHOLDER","ban_status":"0"}
     */

    private RoomBean room;
    private AnchorBean anchor;
    private ActivityBean activity;
    /**
     * Parcelled with writeTypedList rather than writeParcelable, so no per-element class name is
     * stored and reading depends on PkConf.CREATOR to rebuild each element.
     */
    private List<PkConf> pk_conf;
    private UserBean user;

    /**
     * There is no matching setter, so within this class user is assigned only by the Parcel
     * constructor.
     */
    public UserBean getUser() {
        return user;
    }

    /**
     * The five reads must follow the write order in writeToParcel exactly. Each readParcelable
     * call gets the class loader of the expected type so the class name stored in the parcel can
     * be resolved, and a child written as null comes back as null.
     */
    protected CreateRoomBean(Parcel in) {
        room = in.readParcelable(RoomBean.class.getClassLoader());
        anchor = in.readParcelable(AnchorBean.class.getClassLoader());
        activity = in.readParcelable(ActivityBean.class.getClassLoader());
        // createTypedArrayList pairs with writeTypedList: it reads the stored count and calls
        // PkConf.CREATOR once per element; a null list is written as a count of -1 and comes back
        // as null, not as an empty list.
        pk_conf = in.createTypedArrayList(PkConf.CREATOR);
        user = in.readParcelable(UserBean.class.getClassLoader());
    }

    /**
     * The order room, anchor, activity, pk_conf, user is the parcel format. If anchor and activity
     * were swapped here but not in the constructor, each read would return an object of the other
     * type and the assignment would fail.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(room, flags);
        dest.writeParcelable(anchor, flags);
        dest.writeParcelable(activity, flags);
        dest.writeTypedList(pk_conf);
        dest.writeParcelable(user, flags);
    }

    /**
     * Zero means no bean in this tree carries file descriptors, so no special content flags are
     * reported; every nested class returns 0 the same way.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract requires this static field, and Android looks it up by name when
     * unparcelling a CreateRoomBean.
     */
    public static final Creator<CreateRoomBean> CREATOR = new Creator<CreateRoomBean>() {
        @Override
        public CreateRoomBean createFromParcel(Parcel in) {
            return new CreateRoomBean(in);
        }

        // Used when the framework needs a typed array of this class, for example from
        // Parcel.createTypedArray.
        @Override
        public CreateRoomBean[] newArray(int size) {
            return new CreateRoomBean[size];
        }
    };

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

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public List<PkConf> getPk_conf() {
        return pk_conf;
    }

    public void setPk_conf(List<PkConf> pk_conf) {
        this.pk_conf = pk_conf;
    }

    /**
     * Children print through their own toString; ActivityBean and PkConf do not override it, so
     * activity and the pk_conf elements print as class name plus hash.
     */
    @Override
    public String toString() {
        return "CreateRoomBean{" + "room=" + room + ", anchor=" + anchor + ", activity=" + activity + ", pk_conf=" + pk_conf + ", "
                + "user=" + user + '}';
    }

    /**
     * The room section, holding server addresses and ports, stream addresses, display text,
     * location and seat data. It is the only child bean with a public no-argument constructor, so
     * code can create one directly and fill it through setters.
     */
    public static class RoomBean implements Parcelable {
        /**
         * Leaves every field at its default: null for strings and lists, and 0 for type,
         * room_channel and audience.
         */
        public RoomBean() {
        }

        /**
         * Reads 23 values in the writeToParcel order: 19 strings, three ints (type, room_channel,
         * audience) and one typed list (mic_seat_info). Reading an int where a string was written
         * would shift every later value, so a new field must be added at the same position in both
         * methods.
         */
        protected RoomBean(Parcel in) {
            room_id = in.readString();
            type = in.readInt();
            type_val = in.readString();
            room_channel = in.readInt();
            chat_server = in.readString();
            chat_server_port = in.readString();
            game_server = in.readString();
            game_server_port = in.readString();
            barrage = in.readString();
            // horn sits between barrage and cover_url in the parcel order, although the sample
            // comment does not list it.
            horn = in.readString();
            cover_url = in.readString();
            push = in.readString();
            stream = in.readString();
            title = in.readString();
            audience = in.readInt();
            pull = in.readString();
            province = in.readString();
            city = in.readString();
            service_platform = in.readString();
            mic_seat_amount = in.readString();
            // Elements are rebuilt through PublicMicInfoBean.CREATOR, so that type's own write and
            // read order must also stay in step.
            mic_seat_info = in.createTypedArrayList(PublicMicInfoBean.CREATOR);
            background = in.readString();
            rule_notice = in.readString();
        }

        /**
         * Writes in the same order the Parcel constructor reads. Ports stay strings, so no numeric
         * parsing or range check happens here.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(room_id);
            dest.writeInt(type);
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
            dest.writeString(service_platform);
            dest.writeString(mic_seat_amount);
            // A null mic_seat_info is written as count -1 and is read back as null.
            dest.writeTypedList(mic_seat_info);
            dest.writeString(background);
            dest.writeString(rule_notice);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This static field is the hook the framework uses when readParcelable in the outer
         * constructor meets a RoomBean.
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

        /**
         * room_id : 193637
         * type : 1
         * type_val : 插件类型值
         * room_channel : 0
         * chat_server : 线程服务地址
         * chat_server_port : 线程服务端口
         * game_server : 游戏服务IP地址
         * game_server_port : 游戏端口
         * barrage : 弹幕价格
         * cover_url : 房间封面URL地址
         * push : 推流地址
         * stream : 播流地址
         * title : 直播间标题
         * audience : 5040
         * pull : 手机端播流地址
         * province : 浙江省
         * city : 丽水市
         * service_platform : 视频平台代码
         */

        private String room_id;
        /**
         * type, room_channel and audience are the only int fields in this class. They default to
         * 0, so an unset value looks the same as a real 0.
         */
        private int type;
        private String type_val;
        private int room_channel;
        private String chat_server;
        /**
         * Both ports are strings (chat_server_port and game_server_port), so any caller that opens
         * a connection must parse them to a number itself.
         */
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
        private String service_platform;
        //获取公聊主麦信息
        private String mic_seat_amount;
        /**
         * Carried as a typed list right after mic_seat_amount in the parcel. mic_seat_amount is a
         * String, so comparing it with this list's size needs parsing first.
         */
        private List<PublicMicInfoBean> mic_seat_info;

        private String background;
        private String rule_notice;

        /**
         * Uses a wildcard element type, so elements come out as Object and callers must cast them.
         */
        private List<?> link_mic_data;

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

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getRule_notice() {
            return rule_notice;
        }

        public void setRule_notice(String rule_notice) {
            this.rule_notice = rule_notice;
        }

        public List<?> getLink_mic_data() {
            return link_mic_data;
        }

        public void setLink_mic_data(List<?> link_mic_data) {
            this.link_mic_data = link_mic_data;
        }

        /**
         * List fields print through List.toString, which calls each element's toString. A null
         * string prints as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "RoomBean{" +
                    "room_id='" + room_id + '\'' +
                    ", type=" + type +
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
                    ", service_platform='" + service_platform + '\'' +
                    ", mic_seat_amount=" + mic_seat_amount +
                    ", mic_seat_info=" + mic_seat_info +
                    ", background='" + background + '\'' +
                    ", rule_notice='" + rule_notice + '\'' +
                    ", link_mic_data=" + link_mic_data +
                    '}';
        }

        /**
         * Only a getter exists for horn, so within this class it is assigned only by the Parcel
         * constructor.
         */
        public String getHorn() {
            return horn;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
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

        public String getService_platform() {
            return service_platform;
        }

        public void setService_platform(String service_platform) {
            this.service_platform = service_platform;
        }

    }

    /**
     * Host profile section. It has no public constructor, so within this file instances come only
     * from the Parcel constructor through CREATOR.
     */
    public static class AnchorBean implements Parcelable {
        /**
         * user_id : 552201
         * nickname : 主播昵称
         * avatar : 主播头像
         * gender : 男or女or保密
         * level : 2
         * total_millet : 101.01
         * act_balance : 3.20
         * game_coin : 0
         * is_follow : 1
         */

        private String user_id;
        private String nickname;
        private String avatar;
        private String gender;
        private int level;
        /**
         * Amounts are kept as strings (101.01 and 3.20 in the sample), so they hold their exact
         * decimal text; any arithmetic needs parsing first.
         */
        private String total_millet;
        private String act_balance;
        private String game_coin;
        private int is_follow;

        /**
         * Seven strings and two ints, read in the writeToParcel order: level comes right after
         * gender, and is_follow comes last.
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

        /**
         * Must mirror the constructor field for field. Moving level, for example, would make the
         * reader take the first four bytes of a string as the level.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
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

        /**
         * All string fields are quoted. A null nickname prints as nickname='null'.
         */
        @Override
        public String toString() {
            return "AnchorBean{" + "user_id='" + user_id + '\'' + ", nickname='" + nickname + '\'' + ", avatar='" + avatar + '\'' +
                    ", gender='" + gender + '\'' + ", level=" + level + ", total_millet='" + total_millet + '\'' + ", act_balance='" +
                    act_balance + '\'' + ", game_coin='" + game_coin + '\'' + ", is_follow=" + is_follow + '}';
        }


    }

    /**
     * Groups three independent page entries, each its own Parcelable, so any one of them can be
     * null without changing how the others are parcelled.
     */
    public static class ActivityBean implements Parcelable {
        /**
         * guard : {"guard_show":1,"guard_avatar":"守护者头像","guard_uid":"守护者ID（0则无）"}
         * live_slider : {"slider_url":"跳转地址","position":"0:away,1:caller,2:callee"}
         * live_act : {"act_url":"直播页面活动链接","position":null}
         */

        private GuardBean guard;
        private LiveSliderBean live_slider;
        private LiveActBean live_act;

        /**
         * Three readParcelable calls in the write order guard, live_slider, live_act, each with
         * the matching class loader.
         */
        protected ActivityBean(Parcel in) {
            guard = in.readParcelable(GuardBean.class.getClassLoader());
            live_slider = in.readParcelable(LiveSliderBean.class.getClassLoader());
            live_act = in.readParcelable(LiveActBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(guard, flags);
            dest.writeParcelable(live_slider, flags);
            dest.writeParcelable(live_act, flags);
        }

        @Override
        public int describeContents() {
            return 0;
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
         * CREATOR is declared before the fields, which Java allows for a static field. The Parcel
         * constructor is the only constructor, so instances come from a parcel.
         */
        public static class GuardBean implements Parcelable {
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
            /**
             * guard_show : 1
             * guard_avatar : 守护者头像
             * guard_uid : 守护者ID（0则无）
             */

            private int guard_show;
            private String guard_avatar;
            private String guard_uid;

            /**
             * Reads one int and then two strings, matching writeToParcel below. guard_show
             * defaults to 0 only if the writer wrote 0.
             */
            protected GuardBean(Parcel in) {
                guard_show = in.readInt();
                guard_avatar = in.readString();
                guard_uid = in.readString();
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

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The order guard_show, guard_avatar, guard_uid must match the constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(guard_show);
                dest.writeString(guard_avatar);
                dest.writeString(guard_uid);
            }
        }

        /**
         * Two-string entry; its parcel form is slider_url followed by position.
         */
        public static class LiveSliderBean implements Parcelable {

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

            /**
             * slider_url : 跳转地址
             * position : 0:away,1:caller,2:callee
             */

            private String slider_url;
            /**
             * Stored as a String, and nothing here parses or checks the codes shown in the sample.
             */
            private String position;

            protected LiveSliderBean(Parcel in) {
                slider_url = in.readString();
                position = in.readString();
            }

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
         * Same two-string shape as LiveSliderBean. A null position, as in the sample, survives the
         * round trip because writeString and readString carry null.
         */
        public static class LiveActBean implements Parcelable {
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

            /**
             * act_url : 直播页面活动链接
             * position : null
             */

            private String act_url;
            private String position;

            /**
             * Reads act_url, then position, in the order writeToParcel writes them.
             */
            protected LiveActBean(Parcel in) {
                act_url = in.readString();
                position = in.readString();
            }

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
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(act_url);
                dest.writeString(position);
            }
        }
    }

    /**
     * One entry of the pk_conf list. Its parcel form is image, height, width, pk_type, title,
     * desc; title is carried even though the sample does not show it.
     */
    public static class PkConf implements Parcelable {
        public static final Parcelable.Creator<PkConf> CREATOR = new Parcelable.Creator<PkConf>() {
            @Override
            public PkConf createFromParcel(Parcel source) {
                return new PkConf(source);
            }

            @Override
            public PkConf[] newArray(int size) {
                return new PkConf[size];
            }
        };
        /**
         * image : 图片
         * height : 1
         * width : 2
         * pk_type : 类型
         * desc : 语音PK描述
         */

        private String image;
        /**
         * Dimensions are floats, so the sample values 1 and 2 are held as 1.0f and 2.0f, and width
         * / height gives 2.0f with no integer truncation.
         */
        private float height;
        private float width;
        private String pk_type;
        private String title;
        private String desc;

        /**
         * Two floats follow image; reading them with readInt or readString would misalign pk_type,
         * title and desc.
         */
        protected PkConf(Parcel source) {
            this.image = source.readString();
            this.height = source.readFloat();
            this.width = source.readFloat();
            this.pk_type = source.readString();
            this.title = source.readString();
            this.desc = source.readString();
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public String getPk_type() {
            return pk_type;
        }

        public void setPk_type(String pk_type) {
            this.pk_type = pk_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the six values in the order the constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.image);
            dest.writeFloat(this.height);
            dest.writeFloat(this.width);
            dest.writeString(this.pk_type);
            dest.writeString(this.title);
            dest.writeString(this.desc);
        }
    }

    /**
     * Account section for the current user. All six fields are strings, including the
     * numeric-looking game_coin, act_balance and ban_status.
     */
    public static class UserBean implements Parcelable {
        public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel source) {
                return new UserBean(source);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };
        /**
         * game_coin : 0
         * act_balance : 0
         * identity :
         * user_id : 216704
         * voice_token : VOICE_TOKEN_PLACEHOLDER
         * ban_status : 0
         */

        private String game_coin;
        private String act_balance;
        private String identity;
        private String user_id;
        private String voice_token;
        /**
         * The sample value is the string "0", so checks need string equality such as
         * "0".equals(ban_status), not a numeric comparison.
         */
        private String ban_status;

        /**
         * Six readString calls in the writeToParcel order: game_coin, act_balance, identity,
         * user_id, voice_token, ban_status.
         */
        protected UserBean(Parcel source) {
            this.game_coin = source.readString();
            this.act_balance = source.readString();
            this.identity = source.readString();
            this.user_id = source.readString();
            this.voice_token = source.readString();
            this.ban_status = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.game_coin);
            dest.writeString(this.act_balance);
            dest.writeString(this.identity);
            dest.writeString(this.user_id);
            dest.writeString(this.voice_token);
            dest.writeString(this.ban_status);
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

        /**
         * Every field prints quoted, so an unset identity prints as identity='null'.
         */
        @Override
        public String toString() {
            return "UserBean{" + "game_coin='" + game_coin + '\'' + ", act_balance='" + act_balance + '\'' + ", identity='" + identity + '\'' + ", user_id='" + user_id + '\'' + ", voice_token='" + voice_token + '\'' + ", ban_status='" + ban_status + '\'' + '}';
        }
    }
}
