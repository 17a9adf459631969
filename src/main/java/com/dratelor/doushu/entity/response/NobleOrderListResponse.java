package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

/**
 * A noble order to confirm (nobilityOrderList / nobilityOrderDetail) with the buyer's balance.
 */
public class NobleOrderListResponse extends BaseResponse<NobleOrderListResponse.DataBean> {

    public static class DataBean {
        private OrderInfoBean order_info;
        private UserInfoBean user_info;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public static class OrderInfoBean {
            private int id;
            private String name;
            private String icon;
            private String action_type;         // open / upgrade / renew
            private int total_bean;             // 元
            private int price_to_coin_ratio;    // 1元兑换的币数
            private String giveaway;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getAction_type() {
                return action_type;
            }

            public int getTotal_bean() {
                return total_bean;
            }

            public int getPrice_to_coin_ratio() {
                return price_to_coin_ratio;
            }

            public String getGiveaway() {
                return giveaway;
            }
        }

        public static class UserInfoBean {
            private String nickname;
            private String avatar;
            private String bean;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getBean() {
                return bean;
            }
        }
    }
}
