package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

/**
 * Account cancellation check (checkUserCancel): the sign to send with doUserCancel.
 */
public class CheckUserCancelInfo extends BaseResponse<CheckUserCancelInfo.DataBean> {

    public static class DataBean {
        private String check_sign;

        public String getCheck_sign() {
            return check_sign;
        }
    }
}
