/*
 * Carries a payment order. trade_data describes the order with its relation type, pay method,
 * total fee, relation number and trade number. third_data is a separate string passed along with
 * it.
 */
package com.dratelor.doushu.entity.response;

public class AliPayResponse {
    /**
     * trade_data : {"rel_type":"charge","pay_method":"app_1","total_fee":"10","rel_no":"1572332599100720","trade_no":"TS15723325993487399"}
     */

    private TradeDataBean trade_data;
    /**
     * third_data does not appear in the sample above, so a response without it leaves this field
     * null.
     */
    private String third_data;

    public String getThird_data() {
        return third_data;
    }

    public void setThird_data(String third_data) {
        this.third_data = third_data;
    }

    public TradeDataBean getTrade_data() {
        return trade_data;
    }

    public void setTrade_data(TradeDataBean trade_data) {
        this.trade_data = trade_data;
    }

    /**
     * Each field is a String, including numeric-looking ones, and each is stored exactly as
     * received.
     */
    public static class TradeDataBean {
        /**
         * rel_type : charge
         * pay_method : app_1
         * total_fee : 10
         * rel_no : 1572332599100720
         * trade_no : TS15723325993487399
         */

        private String rel_type;
        private String pay_method;
        /**
         * Kept as a String, such as "10" in the sample; convert it to a number before any
         * arithmetic. This class does not state its unit.
         */
        private String total_fee;
        private String rel_no;
        /**
         * trade_no and rel_no are separate identifiers, and the sample gives them different
         * values, so don't use one in place of the other.
         */
        private String trade_no;

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public String getRel_no() {
            return rel_no;
        }

        public void setRel_no(String rel_no) {
            this.rel_no = rel_no;
        }

        public String getRel_type() {
            return rel_type;
        }

        public void setRel_type(String rel_type) {
            this.rel_type = rel_type;
        }

        public String getPay_method() {
            return pay_method;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }
    }
}
