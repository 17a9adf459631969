/*
 * Binds goods categories to the adapter_productcategorylist row layout, showing the name and item
 * count. The checkbox image is loaded through GlideUtil from one of two local mipmaps, depending
 * on the item's selected flag.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.GoodsCategoryInfo;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductCategoryListAdapter extends BaseQuickAdapter<GoodsCategoryInfo.DataBean, BaseViewHolder> {


    public ProductCategoryListAdapter(List<GoodsCategoryInfo.DataBean> data) {
        super(R.layout.adapter_productcategorylist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryInfo.DataBean item) {
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_product_count,item.getGoods_amount()+"件商品");
        // Both states load an image explicitly so that a recycled row shows the current item's
        // checkbox and not a stale one.
        if (item.isSelected()) {
            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.icon_dressup_friend_checkbox_select,(ImageView) helper.getView(R.id.iv_select));
        } else {
            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.icon_dressup_friend_checkbox_default,(ImageView) helper.getView(R.id.iv_select));
        }
    }
}
