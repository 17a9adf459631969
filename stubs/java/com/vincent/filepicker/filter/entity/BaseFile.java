// Stand-in for the file picker library's BaseFile (not served): a picked file, parcelable.
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseFile implements Parcelable {
    private String mName;
    private String mPath;
    private long mSize;
    private long mDate;

    public BaseFile() {
    }

    protected BaseFile(Parcel in) {
        mName = in.readString();
        mPath = in.readString();
        mSize = in.readLong();
        mDate = in.readLong();
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setSize(long size) {
        mSize = size;
    }

    public void setDate(long date) {
        mDate = date;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mPath);
        dest.writeLong(mSize);
        dest.writeLong(mDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
