package com.dratelor.doushu.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Beauty settings chosen before going live, handed to the live screen in its extras.
 */
public class BeautyParams implements Parcelable {
    public int mBeautyProgress;
    public int mWhiteProgress;
    public int mRuddyProgress;
    public int mFilterMixLevel;
    public int mFilterIdx;

    public BeautyParams() {
    }

    protected BeautyParams(Parcel in) {
        mBeautyProgress = in.readInt();
        mWhiteProgress = in.readInt();
        mRuddyProgress = in.readInt();
        mFilterMixLevel = in.readInt();
        mFilterIdx = in.readInt();
    }

    public static final Creator<BeautyParams> CREATOR = new Creator<BeautyParams>() {
        @Override
        public BeautyParams createFromParcel(Parcel in) {
            return new BeautyParams(in);
        }

        @Override
        public BeautyParams[] newArray(int size) {
            return new BeautyParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mBeautyProgress);
        dest.writeInt(mWhiteProgress);
        dest.writeInt(mRuddyProgress);
        dest.writeInt(mFilterMixLevel);
        dest.writeInt(mFilterIdx);
    }
}
