package com.dratelor.doushu.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A short video with its author, counts, music, place, topics, mentioned users, advert and reward
 * ranking. Counts arrive as strings; playing, currentPlaying, seek and playNum are local player state.
 * Passed between screens as a Parcelable.
 */
public class VideoInfo implements Parcelable {
    private String id;
    private String video_id;
    private String user_id;
    private String nickname;
    private String avatar;
    private int is_follow;          // 0:未关注 1:已关注 2:互相关注
    private int is_live;            // 1:作者直播中
    private String describe;
    private String video_url;
    private String cover_url;
    private String animate_url;
    private int width;
    private int height;
    private String publish_time;
    private String status;          // 0:审核中 2:未通过
    private String status_desc;
    private String jump;
    private String rank;
    private int is_zan;             // 1:已点赞
    private int is_collect;         // 1:已收藏
    private String zan_sum;
    private String comment_sum;
    private String share_sum;
    private String play_sum;
    private String collection_sum;
    private String treasure_chest;  // 1:有宝箱
    private MusicBean music;
    private LocationBean location;
    private AdBean ad;
    private VideoActBean video_act;
    private List<TopicGroupBean> topic_group;
    private List<FriendGroupBean> friend_group;
    private List<CommendBean> comment_list;
    private List<RewardRankResponse> reward_rank;
    private boolean playing;
    private boolean currentPlaying;
    private long seek;
    private int playNum;

    protected VideoInfo(Parcel in) {
        id = in.readString();
        video_id = in.readString();
        user_id = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        is_follow = in.readInt();
        is_live = in.readInt();
        describe = in.readString();
        video_url = in.readString();
        cover_url = in.readString();
        animate_url = in.readString();
        width = in.readInt();
        height = in.readInt();
        publish_time = in.readString();
        status = in.readString();
        status_desc = in.readString();
        jump = in.readString();
        rank = in.readString();
        is_zan = in.readInt();
        is_collect = in.readInt();
        zan_sum = in.readString();
        comment_sum = in.readString();
        share_sum = in.readString();
        play_sum = in.readString();
        collection_sum = in.readString();
        treasure_chest = in.readString();
        music = in.readParcelable(MusicBean.class.getClassLoader());
        location = in.readParcelable(LocationBean.class.getClassLoader());
        ad = in.readParcelable(AdBean.class.getClassLoader());
        video_act = in.readParcelable(VideoActBean.class.getClassLoader());
        topic_group = in.createTypedArrayList(TopicGroupBean.CREATOR);
        friend_group = in.createTypedArrayList(FriendGroupBean.CREATOR);
        comment_list = in.createTypedArrayList(CommendBean.CREATOR);
        reward_rank = in.createTypedArrayList(RewardRankResponse.CREATOR);
        playing = in.readByte() != 0;
        currentPlaying = in.readByte() != 0;
        seek = in.readLong();
        playNum = in.readInt();
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(video_id);
        dest.writeString(user_id);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeInt(is_follow);
        dest.writeInt(is_live);
        dest.writeString(describe);
        dest.writeString(video_url);
        dest.writeString(cover_url);
        dest.writeString(animate_url);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(publish_time);
        dest.writeString(status);
        dest.writeString(status_desc);
        dest.writeString(jump);
        dest.writeString(rank);
        dest.writeInt(is_zan);
        dest.writeInt(is_collect);
        dest.writeString(zan_sum);
        dest.writeString(comment_sum);
        dest.writeString(share_sum);
        dest.writeString(play_sum);
        dest.writeString(collection_sum);
        dest.writeString(treasure_chest);
        dest.writeParcelable(music, flags);
        dest.writeParcelable(location, flags);
        dest.writeParcelable(ad, flags);
        dest.writeParcelable(video_act, flags);
        dest.writeTypedList(topic_group);
        dest.writeTypedList(friend_group);
        dest.writeTypedList(comment_list);
        dest.writeTypedList(reward_rank);
        dest.writeByte((byte) (playing ? 1 : 0));
        dest.writeByte((byte) (currentPlaying ? 1 : 0));
        dest.writeLong(seek);
        dest.writeInt(playNum);
    }

    public String getId() {
        return id;
    }

    public String getVideo_id() {
        return video_id;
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

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_live() {
        return is_live;
    }

    public String getDescribe() {
        return describe;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getAnimate_url() {
        return animate_url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getJump() {
        return jump;
    }

    public String getRank() {
        return rank;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getZan_sum() {
        return zan_sum;
    }

    public void setZan_sum(String zan_sum) {
        this.zan_sum = zan_sum;
    }

    public String getComment_sum() {
        return comment_sum;
    }

    public void setComment_sum(String comment_sum) {
        this.comment_sum = comment_sum;
    }

    public String getShare_sum() {
        return share_sum;
    }

    public void setShare_sum(String share_sum) {
        this.share_sum = share_sum;
    }

    public String getPlay_sum() {
        return play_sum;
    }

    public void setPlay_sum(String play_sum) {
        this.play_sum = play_sum;
    }

    public String getCollection_sum() {
        return collection_sum;
    }

    public void setCollection_sum(String collection_sum) {
        this.collection_sum = collection_sum;
    }

    public String getTreasure_chest() {
        return treasure_chest;
    }

    public void setTreasure_chest(String treasure_chest) {
        this.treasure_chest = treasure_chest;
    }

    public MusicBean getMusic() {
        return music;
    }

    public LocationBean getLocation() {
        return location;
    }

    public AdBean getAd() {
        return ad;
    }

    public VideoActBean getVideo_act() {
        return video_act;
    }

    public List<TopicGroupBean> getTopic_group() {
        return topic_group;
    }

    public List<FriendGroupBean> getFriend_group() {
        return friend_group;
    }

    public List<CommendBean> getComment_list() {
        return comment_list;
    }

    public List<RewardRankResponse> getReward_rank() {
        return reward_rank;
    }

    public void setReward_rank(List<RewardRankResponse> reward_rank) {
        this.reward_rank = reward_rank;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isCurrentPlaying() {
        return currentPlaying;
    }

    public void setCurrentPlaying(boolean currentPlaying) {
        this.currentPlaying = currentPlaying;
    }

    public long getSeek() {
        return seek;
    }

    public void setSeek(long seek) {
        this.seek = seek;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    /**
     * The background music of the video.
     */
    public static class MusicBean implements Parcelable {
        private String music_id;
        private String title;
        private String image;

        protected MusicBean(Parcel in) {
            music_id = in.readString();
            title = in.readString();
            image = in.readString();
        }

        public static final Creator<MusicBean> CREATOR = new Creator<MusicBean>() {
            @Override
            public MusicBean createFromParcel(Parcel in) {
                return new MusicBean(in);
            }

            @Override
            public MusicBean[] newArray(int size) {
                return new MusicBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(music_id);
            dest.writeString(title);
            dest.writeString(image);
        }

        public String getMusic_id() {
            return music_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * The place the video was shot at.
     */
    public static class LocationBean implements Parcelable {
        private String location_id;
        private String name;

        protected LocationBean(Parcel in) {
            location_id = in.readString();
            name = in.readString();
        }

        public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
            @Override
            public LocationBean createFromParcel(Parcel in) {
                return new LocationBean(in);
            }

            @Override
            public LocationBean[] newArray(int size) {
                return new LocationBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(location_id);
            dest.writeString(name);
        }

        public String getLocation_id() {
            return location_id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * An advert shown as a video; type "1" is an app to download (file_md5 names the apk).
     */
    public static class AdBean implements Parcelable {
        private String title;
        private String sub_title;
        private String type;
        private String ad_link;
        private String file_md5;
        private String package_name;
        private String icon_url;
        private String button_title;
        private String button_show_time;    // 秒

        protected AdBean(Parcel in) {
            title = in.readString();
            sub_title = in.readString();
            type = in.readString();
            ad_link = in.readString();
            file_md5 = in.readString();
            package_name = in.readString();
            icon_url = in.readString();
            button_title = in.readString();
            button_show_time = in.readString();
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(sub_title);
            dest.writeString(type);
            dest.writeString(ad_link);
            dest.writeString(file_md5);
            dest.writeString(package_name);
            dest.writeString(icon_url);
            dest.writeString(button_title);
            dest.writeString(button_show_time);
        }

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getType() {
            return type;
        }

        public String getAd_link() {
            return ad_link;
        }

        public String getFile_md5() {
            return file_md5;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getButton_title() {
            return button_title;
        }

        public String getButton_show_time() {
            return button_show_time;
        }
    }

    /**
     * An activity banner shown on the video at a position.
     */
    public static class VideoActBean implements Parcelable {
        private String position;
        private String slider_url;

        protected VideoActBean(Parcel in) {
            position = in.readString();
            slider_url = in.readString();
        }

        public static final Creator<VideoActBean> CREATOR = new Creator<VideoActBean>() {
            @Override
            public VideoActBean createFromParcel(Parcel in) {
                return new VideoActBean(in);
            }

            @Override
            public VideoActBean[] newArray(int size) {
                return new VideoActBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(position);
            dest.writeString(slider_url);
        }

        public String getPosition() {
            return position;
        }

        public String getSlider_url() {
            return slider_url;
        }
    }

    /**
     * A topic the video belongs to.
     */
    public static class TopicGroupBean implements Parcelable {
        private String topic_id;
        private String title;

        protected TopicGroupBean(Parcel in) {
            topic_id = in.readString();
            title = in.readString();
        }

        public static final Creator<TopicGroupBean> CREATOR = new Creator<TopicGroupBean>() {
            @Override
            public TopicGroupBean createFromParcel(Parcel in) {
                return new TopicGroupBean(in);
            }

            @Override
            public TopicGroupBean[] newArray(int size) {
                return new TopicGroupBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(topic_id);
            dest.writeString(title);
        }

        public String getTopic_id() {
            return topic_id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * A user mentioned (@) in the text.
     */
    public static class FriendGroupBean implements Parcelable {
        private String user_id;
        private String nickname;

        protected FriendGroupBean(Parcel in) {
            user_id = in.readString();
            nickname = in.readString();
        }

        public static final Creator<FriendGroupBean> CREATOR = new Creator<FriendGroupBean>() {
            @Override
            public FriendGroupBean createFromParcel(Parcel in) {
                return new FriendGroupBean(in);
            }

            @Override
            public FriendGroupBean[] newArray(int size) {
                return new FriendGroupBean[size];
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
        }

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
