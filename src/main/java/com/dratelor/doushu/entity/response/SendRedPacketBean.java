package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

/**
 * A red packet just sent (sendRedPacket).
 */
public class SendRedPacketBean extends BaseResponse<SendRedPacketBean.DataBean> {

    public static class DataBean {
        private String red_id;

        public String getRed_id() {
            return red_id;
        }
    }
}
