package com.dratelor.doushu.entity.response.socket;

/**
 * Goods explanation ended ("removeGoodsExplain").
 */
public class RemoveGoodsExplainMsg extends BaseSocket<RemoveGoodsExplainMsg.DataBean> {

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

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
