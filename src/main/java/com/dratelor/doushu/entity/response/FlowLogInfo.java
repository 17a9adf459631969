package com.dratelor.doushu.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One withdrawal record; each row also carries its month's totals for the month header.
 * Passed to the detail screen as a Parcelable.
 */
public class FlowLogInfo implements Parcelable {
    private String month;
    private String total_millet;
    private String total_rmb;
    private String account_type;    // 0:支付宝 1:微信
    private String card_name;
    private String account;
    private String millet;
    private String rmb;
    private String status;          // success / wait / fail
    private String status_str;
    private String create_time_str;
    private String remark;

    public FlowLogInfo() {
    }

    protected FlowLogInfo(Parcel in) {
        month = in.readString();
        total_millet = in.readString();
        total_rmb = in.readString();
        account_type = in.readString();
        card_name = in.readString();
        account = in.readString();
        millet = in.readString();
        rmb = in.readString();
        status = in.readString();
        status_str = in.readString();
        create_time_str = in.readString();
        remark = in.readString();
    }

    public static final Creator<FlowLogInfo> CREATOR = new Creator<FlowLogInfo>() {
        @Override
        public FlowLogInfo createFromParcel(Parcel in) {
            return new FlowLogInfo(in);
        }

        @Override
        public FlowLogInfo[] newArray(int size) {
            return new FlowLogInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(month);
        dest.writeString(total_millet);
        dest.writeString(total_rmb);
        dest.writeString(account_type);
        dest.writeString(card_name);
        dest.writeString(account);
        dest.writeString(millet);
        dest.writeString(rmb);
        dest.writeString(status);
        dest.writeString(status_str);
        dest.writeString(create_time_str);
        dest.writeString(remark);
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTotal_millet() {
        return total_millet;
    }

    public void setTotal_millet(String total_millet) {
        this.total_millet = total_millet;
    }

    public String getTotal_rmb() {
        return total_rmb;
    }

    public void setTotal_rmb(String total_rmb) {
        this.total_rmb = total_rmb;
    }

    public String getAccount_type() {
        return account_type;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getAccount() {
        return account;
    }

    public String getMillet() {
        return millet;
    }

    public String getRmb() {
        return rmb;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_str() {
        return status_str;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public String getRemark() {
        return remark;
    }
}
