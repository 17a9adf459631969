/*
 * Describes one background music track and carries it between Android components as a Parcelable.
 * Most string fields start as empty strings rather than null, but a parcel round trip restores
 * whatever was written, null included. Besides the server fields it keeps two UI flags, isExpand
 * and isPlay, which travel through the parcel as single bytes. The Parcel constructor and
 * writeToParcel must agree on field order, and CREATOR is how Android rebuilds the object.
 */
package com.dratelor.doushu.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:背景音乐
 */

public class MusicRespone implements Parcelable {

    private String duration_str;
    /**
     * The empty-string defaults run before any constructor body, so the Parcel constructor then
     * overwrites each of them with what it reads.
     */
    private String title = "";
    private String image = "";
    private String singer = "";
    private String music_id = "";
    private String link = "";
    private String use_num = "";
    private String user_id = "";
    /**
     * is_collect is an int flag rather than a boolean, so it is parcelled with writeInt and read
     * back with readInt.
     */
    private int is_collect;

    private String lrc;

    private boolean isExpand;
    private boolean isPlay = false;

    /**
     * Reads in the order writeToParcel writes: eight strings from title through lrc, then
     * is_collect, then the two flag bytes, and any byte other than 0 reads back as true.
     */
    protected MusicRespone(Parcel in) {
        title = in.readString();
        image = in.readString();
        singer = in.readString();
        music_id = in.readString();
        link = in.readString();
        use_num = in.readString();
        user_id = in.readString();
        lrc = in.readString();
        is_collect = in.readInt();
        isExpand = in.readByte() != 0;
        isPlay = in.readByte() != 0;
    }

    public String getDuration_str() {
        return duration_str;
    }

    public void setDuration_str(String duration_str) {
        this.duration_str = duration_str;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getMusic_id() {
        return music_id;
    }

    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUse_num() {
        return use_num;
    }

    public void setUse_num(String use_num) {
        this.use_num = use_num;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    /**
     * 歌词是否展开
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    /**
     * 歌词内容
     */
    public String getLrc() {
        return lrc;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(singer);
        dest.writeString(music_id);
        dest.writeString(link);
        dest.writeString(use_num);
        dest.writeString(user_id);
        dest.writeString(lrc);
        dest.writeInt(is_collect);
        // Booleans are written as bytes, so true becomes 1 and false 0, which the != 0 checks in
        // the Parcel constructor turn back into the same values.
        dest.writeByte((byte) (isExpand ? 1 : 0));
        dest.writeByte((byte) (isPlay ? 1 : 0));
    }

    public static final Creator<MusicRespone> CREATOR = new Creator<MusicRespone>() {
        @Override
        public MusicRespone createFromParcel(Parcel in) {
            return new MusicRespone(in);
        }

        @Override
        public MusicRespone[] newArray(int size) {
            return new MusicRespone[size];
        }
    };
}
