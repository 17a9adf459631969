package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

/**
 * Extra settings of a live room (getLiveAppendInfo): follow reminder times "first,second".
 */
public class LiveAppendInfo extends BaseResponse<LiveAppendInfo.DataBean> {

    public static class DataBean {
        private String follow_remind;

        public String getFollow_remind() {
            return follow_remind;
        }
    }
}
