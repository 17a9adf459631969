/*
 * Shows search-result goods in a list with an image, title, sold count and price. Tapping a row's
 * add-to-showcase button opens EditProductActivity and passes the whole item to it.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Intent;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.StoreSearchGoodsBean;
import com.dratelor.doushu.ui.activity.store.EditProductActivity;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Each row is bound from one StoreSearchGoodsBean.DataBean using the adapter_addproduct layout.
 */
public class AddProductAdapter extends BaseQuickAdapter<StoreSearchGoodsBean.DataBean, BaseViewHolder> {

    public AddProductAdapter(List<StoreSearchGoodsBean.DataBean> data) {
        super(R.layout.adapter_addproduct, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreSearchGoodsBean.DataBean info) {
        // Loads the display image as a square with a corner value of 2.
        GlideUtil.getInstance().loadSquareCustomCorner(mContext, info.getDisplay_url(), holder.getView(R.id.iv_product), 2);
        holder.setText(R.id.tv_product_name, info.getTitle());
        // Shows the sales value after a fixed Chinese "sold" prefix, so 120 sales displays as
        // 已售120.
        holder.setText(R.id.tv_sale_count, "已售" + info.getSales());
        // The final price string is shown unchanged, with no formatting.
        holder.setText(R.id.tv_money, info.getFinal_price());
        //添加进橱窗
        holder.setOnClickListener(R.id.tv_add_showcase, view -> {
            Intent intent = new Intent(mContext, EditProductActivity.class);
            // The item goes into the intent under the key "storeSearchGoodsBean", which
            // EditProductActivity must read with the same key.
            intent.putExtra("storeSearchGoodsBean", info);
            ActivityUtils.startActivity(intent);
        });
    }
}
