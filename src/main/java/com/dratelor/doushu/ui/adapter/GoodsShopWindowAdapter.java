/*
 * Binds each store goods item into an adapter_goodsshopwindow row: product image, title, platform,
 * a sales figure with a fixed text suffix, price, and a checkbox icon chosen from the item's
 * selected flag. Taps on the refresh text and the checkbox are passed on as child clicks to
 * whatever listens on the adapter.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.StoreGoodsListInfo;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsShopWindowAdapter extends BaseQuickAdapter<StoreGoodsListInfo.DataBean, BaseViewHolder> {

    public GoodsShopWindowAdapter(List<StoreGoodsListInfo.DataBean> data) {
        super(R.layout.adapter_goodsshopwindow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreGoodsListInfo.DataBean info) {

        // These are registered on every bind, so recycled rows keep routing these taps to the
        // adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_refresh);
        helper.addOnClickListener(R.id.iv_select);

        GlideUtil.getInstance().loadSquareCustomCorner(mContext, info.getDisplay_url(),
                helper.getView(R.id.iv_product), 2);

        helper.setText(R.id.tv_name, info.getTitle());
        helper.setText(R.id.tv_fromRes, info.getPlatform());
        helper.setText(R.id.tv_sales, info.getSales() + "人看过");
        helper.setText(R.id.tv_price, info.getPrice());

        // Both branches load an icon, so a recycled row never keeps the previous item's checkbox
        // state. A changed flag shows only after the row is bound again.
        if (info.isSelected()) {
            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.icon_dressup_friend_checkbox_select, (ImageView) helper.getView(R.id.iv_select));
        } else {
            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.icon_dressup_friend_checkbox_default, (ImageView) helper.getView(R.id.iv_select));
        }

    }
}
