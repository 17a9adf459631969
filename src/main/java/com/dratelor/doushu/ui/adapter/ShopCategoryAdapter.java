/*
 * Binds each store category to a row showing its name and a checkbox icon, where the icon is
 * chosen from the item's selected flag rather than from any view state.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.StoreCategoryListBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopCategoryAdapter extends BaseQuickAdapter<StoreCategoryListBean.DataBean, BaseViewHolder> {

    public ShopCategoryAdapter(List<StoreCategoryListBean.DataBean> list) {
        super(R.layout.adapter_shopcategory, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreCategoryListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Both branches load an image, so a recycled row never keeps the previous item's checkbox;
        // changing isSelected on an item and refreshing the adapter is what swaps the icon.
        if (item.isSelected()) {
            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.icon_dressup_friend_checkbox_select, (ImageView) helper.getView(R.id.iv_select));
        } else {
            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.icon_dressup_friend_checkbox_default, (ImageView) helper.getView(R.id.iv_select));
        }
    }
}
