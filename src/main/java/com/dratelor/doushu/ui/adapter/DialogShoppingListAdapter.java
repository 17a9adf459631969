/*
 * Renders the goods list in a room shopping dialog: a cover with small rounded corners, the title,
 * source platform and price. The item currently being explained is highlighted.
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

public class DialogShoppingListAdapter extends BaseQuickAdapter<RoomGoodsInfo.DataBean, BaseViewHolder> {
    public DialogShoppingListAdapter(List<RoomGoodsInfo.DataBean> data) {
        super(R.layout.adapter_dialog_shopping, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomGoodsInfo.DataBean item) {
        GlideUtil.getInstance().loadSquareCustomCorner(mContext, item.getDisplay_url(), (ImageView) helper.getView(R.id.iv_cover), 2);
        // An is_explain of exactly "1" shows the speaking badge and switches the row background to
        // the shop highlight colour. Any other value, null included, hides the badge and uses
        // white.
        helper.setGone(R.id.ll_speaking, TextUtils.equals(item.getIs_explain(), "1"))
                .setText(R.id.tv_product_name, item.getTitle())
                .setText(R.id.tv_fromRes, item.getPlatform())
                .setText(R.id.text_moneyNum, item.getPrice())
                .setBackgroundRes(R.id.cons, TextUtils.equals(item.getIs_explain(), "1") ?
                        R.color.background_shop_color : R.color.white);
        // Taps on the go button reach the adapter's child-click listener, which gets the row
        // position and can look up the item with it.
        helper.addOnClickListener(R.id.tv_goto);
    }
}
