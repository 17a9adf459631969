/*
 * Binds order or medal options to the item_noblemedal row layout. A selected row gets a visible
 * iv_open_up marker, the selected state on cst and a different text color. The price text depends
 * on payType, which setPayType changes for the whole list at once. Taps on ll_noble go through
 * BaseQuickAdapter's child-click mechanism.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.OrderListInfo;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NoblemedalAdapter extends BaseQuickAdapter<OrderListInfo, BaseViewHolder> {
    /**
     * 2 selects the coin-priced display. Any other value, including the default 1, shows the
     * currency price.
     */
    private int payType = 1;
    public NoblemedalAdapter(List<OrderListInfo> data) {
        super(R.layout.item_noblemedal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListInfo item) {
        // Both branches set the state and the colors explicitly so that a recycled row shows only
        // the current item's selection.
        helper.setVisible(R.id.iv_open_up, item.isIsselect());
        if (item.isIsselect()){
            helper.getView(R.id.cst).setSelected(true);
            helper.setTextColor(R.id.tv_name,0xffb99250);
            helper.setTextColor(R.id.tv_price,0xffb99250);
        }else{
            helper.getView(R.id.cst).setSelected(false);
            helper.setTextColor(R.id.tv_name,0xff333333);
            helper.setTextColor(R.id.tv_price,0xff333333);
        }
        Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_medal));
        // With payType 2 the price shows as price times price_to_coin_ratio plus the recharge
        // unit, read from the "init" SPUtils store with "斗币" as fallback. Otherwise it shows "￥"
        // and the raw price.
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_price,payType==2?item.getPrice()*item.getPrice_to_coin_ratio()+SPUtils.getInstance("init").getString("app_recharge_unit","斗币") : ("￥" + item.getPrice()));
        // Registers ll_noble as a clickable child, so a tap on it reaches the adapter's item-child
        // click listener and not the row click listener.
        helper.addOnClickListener(R.id.ll_noble);

    }

    public void setPayType(int payType) {
        this.payType = payType;
        // Rebinds every row, because the price format of each row depends on this field.
        notifyDataSetChanged();
    }
}
