package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Noble purchase log (payByNobilityLog).
 */
public class PayByNobilityLogResponse extends BaseResponse<List<PayByNobilityLogResponse.DataBean>> {

    public static class DataBean {
        private String title;
        private String create_time;
        private String descr;

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDescr() {
            return descr;
        }
    }
}
