/*
 * Parcelable model of one mic seat: its id, status and type as strings, plus an optional
 * MicSiteInfo for the seat's user. Fields cross a Parcel in the order id, status, type, user_info.
 * user_info goes through writeParcelable, so a null seat user survives the trip. A public
 * no-argument constructor lets callers build an empty instance and fill it through setters.
 */
package com.dratelor.doushu.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratelor.doushu.entity.response.MicSiteInfo;

public class PublicMicInfoBean implements Parcelable {

    private String mic_seat_id;
    private String mic_seat_status;
    private String mic_seat_type;
    /**
     * Must implement Parcelable, since writeToParcel hands it to writeParcelable.
     */
    private MicSiteInfo user_info;

    public PublicMicInfoBean() {
    }

    protected PublicMicInfoBean(Parcel in) {
        mic_seat_id = in.readString();
        mic_seat_status = in.readString();
        mic_seat_type = in.readString();
        // MicSiteInfo's class loader is used to load the class named in the parcel and find its
        // CREATOR.
        user_info = in.readParcelable(MicSiteInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mic_seat_id);
        dest.writeString(mic_seat_status);
        dest.writeString(mic_seat_type);
        dest.writeParcelable(user_info, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<PublicMicInfoBean> CREATOR = new Creator<PublicMicInfoBean>() {
        @Override
        public PublicMicInfoBean createFromParcel(Parcel in) {
            return new PublicMicInfoBean(in);
        }

        @Override
        public PublicMicInfoBean[] newArray(int size) {
            return new PublicMicInfoBean[size];
        }
    };

    public String getMic_seat_id() { return mic_seat_id; }
    public void setMic_seat_id(String mic_seat_id) {
        this.mic_seat_id = mic_seat_id;
    }

    public String getMic_seat_status() { return mic_seat_status;  }
    public void setMic_seat_status(String mic_seat_status) {
        this.mic_seat_status = mic_seat_status;
    }

    public String getMic_seat_type() {  return mic_seat_type; }
    public void setMic_seat_type(String mic_seat_type) {
        this.mic_seat_type = mic_seat_type;
    }

    public MicSiteInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(MicSiteInfo user_info) {
        this.user_info = user_info;
    }

    /**
     * Builds a debug string of all four fields. user_info is rendered through its own toString,
     * and null fields print as null.
     */
    @Override
    public String toString() {
        return "PublicMicInfoBean{" +
                "mic_seat_id='" + mic_seat_id + '\'' +
                ", mic_seat_status='" + mic_seat_status + '\'' +
                ", mic_seat_type='" + mic_seat_type + '\'' +
                ", user_info=" + user_info +
                '}';
    }
}
