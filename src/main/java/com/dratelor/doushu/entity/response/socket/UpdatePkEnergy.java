package com.dratelor.doushu.entity.response.socket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * PK score update ("updatePkEnergy"); energy is the left share (0..1).
 */
public class UpdatePkEnergy extends BaseSocket<UpdatePkEnergy.DataBean> {

    public static class DataBean implements Parcelable {
        private float energy;
        private String active_energy;
        private String target_energy;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            energy = in.readFloat();
            active_energy = in.readString();
            target_energy = in.readString();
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

        public float getEnergy() {
            return energy;
        }

        public void setEnergy(float energy) {
            this.energy = energy;
        }

        public String getActive_energy() {
            return active_energy;
        }

        public void setActive_energy(String active_energy) {
            this.active_energy = active_energy;
        }

        public String getTarget_energy() {
            return target_energy;
        }

        public void setTarget_energy(String target_energy) {
            this.target_energy = target_energy;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(energy);
            dest.writeString(active_energy);
            dest.writeString(target_energy);
        }
    }
}
