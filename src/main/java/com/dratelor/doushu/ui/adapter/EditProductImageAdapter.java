/*
 * Shows product images as square covers without rounded corners. A selected image gets a purple
 * circle numbered with its order, and an unselected one gets a blank gray circle.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.StoreGoodsImageBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 编辑商品图片适配器
 */
public class EditProductImageAdapter extends BaseQuickAdapter<StoreGoodsImageBean, BaseViewHolder> {
    private int count = 1;

    public EditProductImageAdapter(List<StoreGoodsImageBean> list) {
        super(R.layout.adapter_editproductimage, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreGoodsImageBean item) {
        ImageView iv_dress = helper.getView(R.id.iv_dress);
        GlideUtil.getInstance().loadSquareCustomCorner(mContext, item.getImageUrl(), iv_dress, 0);

        TextView tv_sequence = helper.getView(R.id.tv_sequence);
        // Both branches set the background and the text, because rows are reused. The number shown
        // comes from the item's own count, not from the row position.
        if (item.isSelected()) {
            tv_sequence.setBackground(mContext.getResources().getDrawable(R.drawable.background_purple_circle));
            tv_sequence.setText(item.getCount() + "");
        } else {
            tv_sequence.setBackground(mContext.getResources().getDrawable(R.drawable.background_gray_circle));
            tv_sequence.setText("");
        }
    }
}
