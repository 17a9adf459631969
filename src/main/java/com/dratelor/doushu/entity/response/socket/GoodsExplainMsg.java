package com.dratelor.doushu.entity.response.socket;

/**
 * The anchor explains a goods item ("goodsExplain").
 */
public class GoodsExplainMsg extends BaseSocket<GoodsExplainMsg.DataBean> {

    public static class DataBean {
        private GoodsInfoBean goods_info;

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(GoodsInfoBean goods_info) {
            this.goods_info = goods_info;
        }

        public static class GoodsInfoBean {
            private String id;
            private String title;
            private String price;
            private String display_url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getDisplay_url() {
                return display_url;
            }

            public void setDisplay_url(String display_url) {
                this.display_url = display_url;
            }
        }
    }
}
