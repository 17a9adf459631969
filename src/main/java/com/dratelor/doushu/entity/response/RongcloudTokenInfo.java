package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

/**
 * Token for the instant messaging connection (getToken).
 */
public class RongcloudTokenInfo extends BaseResponse<RongcloudTokenInfo.DataBean> {

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
