/*
 * Renders a read-only preview of showcase goods: each row gets a corner-rounded product image,
 * title, sold count, price and source platform, with no click handling attached.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.StoreGoodsListInfo;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopWindowPreviewAdapter extends BaseQuickAdapter<StoreGoodsListInfo.DataBean, BaseViewHolder> {
    public ShopWindowPreviewAdapter(List<StoreGoodsListInfo.DataBean> list) {
        super(R.layout.adapter_shopwindowpreview,list);
    }
    @Override
    protected void convert(BaseViewHolder helper, StoreGoodsListInfo.DataBean item) {
        GlideUtil.getInstance().loadSquareCustomCorner(mContext,item.getDisplay_url(),(ImageView) helper.getView(R.id.iv_product),2.0f);
        helper.setText(R.id.tv_name,item.getTitle());
        // The sold count and platform are joined to fixed Chinese labels, while the price is shown
        // exactly as the item supplies it.
        helper.setText(R.id.tv_sales,"已售"+item.getSales());
        helper.setText(R.id.tv_price,item.getPrice());
        helper.setText(R.id.tv_from,"来自"+item.getPlatform());
    }
}
