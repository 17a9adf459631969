package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Spending log (consumerDetails).
 */
public class ConsumerDetails extends BaseResponse<List<ConsumerDetails.DataBean>> {

    public static class DataBean {
        private String trade_type;
        private String amount;
        private String total;
        private String create_time;

        public String getTrade_type() {
            return trade_type;
        }

        public String getAmount() {
            return amount;
        }

        public String getTotal() {
            return total;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
