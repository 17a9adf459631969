/*
 * Renders store goods as product cards: a rounded square image, a short title, the sales count,
 * the price and the source platform, one item per adapter_classifyproduct row.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.StoreGoodsListInfo;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassifyProductAdapter extends BaseQuickAdapter<StoreGoodsListInfo.DataBean, BaseViewHolder> {

    public ClassifyProductAdapter(List<StoreGoodsListInfo.DataBean> data) {
        super(R.layout.adapter_classifyproduct, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreGoodsListInfo.DataBean item) {
        // Loads display_url into the image view as a square with a corner radius of 2, using the
        // adapter's context.
        GlideUtil.getInstance().loadSquareCustomCorner(mContext, item.getDisplay_url(), (ImageView) holder.getView(R.id.iv_product), 2f);
        holder.setText(R.id.tv_name, item.getShort_title());
        // The prefixes mean "sold" here and "from" on the platform line below.
        holder.setText(R.id.tv_sales, "已售" + item.getSales());
        holder.setText(R.id.tv_price, item.getPrice());
        holder.setText(R.id.tv_from, "来自" + item.getPlatform());
    }
}
