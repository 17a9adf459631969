/*
 * Lists store goods with a picture, short title, source platform, view count and price, plus a
 * checkbox icon drawn from each item's selected flag.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.StoreGoodsListInfo;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ManageClassifyDetailsAdapter extends BaseQuickAdapter<StoreGoodsListInfo.DataBean, BaseViewHolder> {
    public ManageClassifyDetailsAdapter(List<StoreGoodsListInfo.DataBean> list) {
        super(R.layout.adapter_manageclassifydetails, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreGoodsListInfo.DataBean item) {
        // The picture is loaded square with a corner value of 2f through the shared loader.
        GlideUtil.getInstance().loadSquareCustomCorner(mContext, item.getDisplay_url(), (ImageView) helper.getView(R.id.iv_product), 2f);
        helper.setText(R.id.tv_name, item.getShort_title());
        helper.setText(R.id.tv_fromRes, item.getPlatform());
        // The sales count gets a fixed suffix, so 12 shows as "12人看过".
        helper.setText(R.id.tv_sales, item.getSales() + "人看过");
        helper.setText(R.id.tv_price, item.getPrice());
        // Selection lives on the item, so the icon follows the flag on every rebind. Changing the
        // flag only shows once that row is notified and bound again.
        if (item.isSelected()) {
            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.icon_dressup_friend_checkbox_select, (ImageView) helper.getView(R.id.iv_select));
        } else {
            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.icon_dressup_friend_checkbox_default, (ImageView) helper.getView(R.id.iv_select));
        }
    }
}
