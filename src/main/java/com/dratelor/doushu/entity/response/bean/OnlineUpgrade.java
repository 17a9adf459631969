/*
 * Parcelable model with a version string, an is_incr string and a list of resource strings. The
 * Parcel constructor reads the three values back in the order writeToParcel writes them.
 */
package com.dratelor.doushu.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OnlineUpgrade implements Parcelable {


    private String version;
    private String is_incr;
    private List<String> resource;

    /**
     * A null resource list is written as -1 by writeStringList and comes back as null from
     * createStringArrayList.
     */
    protected OnlineUpgrade(Parcel in) {
        version = in.readString();
        is_incr = in.readString();
        resource = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(is_incr);
        dest.writeStringList(resource);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OnlineUpgrade> CREATOR = new Creator<OnlineUpgrade>() {
        @Override
        public OnlineUpgrade createFromParcel(Parcel in) {
            return new OnlineUpgrade(in);
        }

        @Override
        public OnlineUpgrade[] newArray(int size) {
            return new OnlineUpgrade[size];
        }
    };

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIs_incr() {
        return is_incr;
    }

    public void setIs_incr(String is_incr) {
        this.is_incr = is_incr;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getResource() {
        return resource;
    }

    public void setResource(List<String> resource) {
        this.resource = resource;
    }
}
