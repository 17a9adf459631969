package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

/**
 * Order created for a noble title paid by Alipay or WeChat (nobilityPlaceOrder).
 */
public class NobilityPlaceOrderResponse extends BaseResponse<NobilityPlaceOrderResponse.DataBean> {

    public static class DataBean {
        private String order_no;
        private String order_type;

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_type() {
            return order_type;
        }
    }
}
