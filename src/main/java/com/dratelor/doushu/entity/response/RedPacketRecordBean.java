package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Red packets the user got (getRedPacketRecord).
 */
public class RedPacketRecordBean extends BaseResponse<List<RedPacketRecordBean.DataBean>> {

    public static class DataBean {
        private String name;
        private String bean;
        private String create_time;

        public String getName() {
            return name;
        }

        public String getBean() {
            return bean;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
