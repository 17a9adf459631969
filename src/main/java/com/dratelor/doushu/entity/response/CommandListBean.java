package com.dratelor.doushu.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Command phrases of one menu (getMenuList); the chosen one goes back as a Parcelable.
 */
public class CommandListBean extends BaseResponse<List<CommandListBean.DataBean>> {

    public static class DataBean implements Parcelable {
        private String command_id;
        private String command;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            command_id = in.readString();
            command = in.readString();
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
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(command_id);
            dest.writeString(command);
        }

        public String getCommand_id() {
            return command_id;
        }

        public String getCommand() {
            return command;
        }
    }
}
