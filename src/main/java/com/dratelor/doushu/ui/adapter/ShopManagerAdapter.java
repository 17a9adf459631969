/*
 * Fills each goods row in a room's shop manager with a corner-rounded image, title, sold count and
 * price, and turns one button into either a remove or an add control depending on whether the item
 * is shelved.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.RoomGoodsInfo;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopManagerAdapter extends BaseQuickAdapter<RoomGoodsInfo.DataBean, BaseViewHolder> {
    public ShopManagerAdapter(List<RoomGoodsInfo.DataBean> list) {
        super(R.layout.adapter_shop_manager,list);
    }
    @Override
    protected void convert(BaseViewHolder helper, RoomGoodsInfo.DataBean item) {
        GlideUtil.getInstance().loadSquareCustomCorner(mContext,item.getDisplay_url(),(ImageView)helper.getView(R.id.iv_product),2.0f);
        // Only an is_shelves value of exactly "1" counts as shelved; any other value, null
        // included, shows 添加 and the main-color background.
        helper.setText(R.id.tv_product_name,item.getTitle())
                .setText(R.id.tv_sale_count,"已售"+item.getSales())
                .setText(R.id.text_money,item.getPrice())
                .setText(R.id.tv_add_showcase, TextUtils.equals(item.getIs_shelves(),"1")?"移除":"添加");
        // Registering the button as a child click leaves the add or remove action to the host's
        // child-click listener.
        helper.setBackgroundRes(R.id.tv_add_showcase,TextUtils.equals(item.getIs_shelves(),"1")? R.drawable.background_remove_shop_radius_two: R.drawable.background_main_color_radius_two)
                .addOnClickListener(R.id.tv_add_showcase);
    }
}
