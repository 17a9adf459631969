package com.dratelor.doushu.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gift won from a video's treasure box (openReward); handed to the box dialog as a Parcelable list.
 */
public class TreasuerGift implements Parcelable {
    private String name;
    private String icon;
    private String num;

    protected TreasuerGift(Parcel in) {
        name = in.readString();
        icon = in.readString();
        num = in.readString();
    }

    public static final Creator<TreasuerGift> CREATOR = new Creator<TreasuerGift>() {
        @Override
        public TreasuerGift createFromParcel(Parcel in) {
            return new TreasuerGift(in);
        }

        @Override
        public TreasuerGift[] newArray(int size) {
            return new TreasuerGift[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(num);
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getNum() {
        return num;
    }
}
