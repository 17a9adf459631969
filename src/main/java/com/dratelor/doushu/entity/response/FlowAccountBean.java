package com.dratelor.doushu.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.star.baselibrary.entity.BaseResponse;

/**
 * Withdrawal overview (getFlowAccount); its data goes to the cash screen as a Parcelable.
 */
public class FlowAccountBean extends BaseResponse<FlowAccountBean.DataBean> {

    public static class DataBean implements Parcelable {
        private String can_millet;      // 可提现米粒
        private String change_ratio;    // 米粒兑人民币比例
        private String cash_fee;        // 手续费
        private String cash_taxes;      // 税率
        private AccountListBean.DataBean.ListBean default_account;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            can_millet = in.readString();
            change_ratio = in.readString();
            cash_fee = in.readString();
            cash_taxes = in.readString();
            default_account = in.readParcelable(AccountListBean.DataBean.ListBean.class.getClassLoader());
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
            dest.writeString(can_millet);
            dest.writeString(change_ratio);
            dest.writeString(cash_fee);
            dest.writeString(cash_taxes);
            dest.writeParcelable(default_account, flags);
        }

        public String getCan_millet() {
            return can_millet;
        }

        public String getChange_ratio() {
            return change_ratio;
        }

        public String getCash_fee() {
            return cash_fee;
        }

        public String getCash_taxes() {
            return cash_taxes;
        }

        public AccountListBean.DataBean.ListBean getDefault_account() {
            return default_account;
        }
    }
}
