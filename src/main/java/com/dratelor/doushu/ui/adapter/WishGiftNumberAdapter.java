/*
 * Lists gift quantity options, showing each option's name and number and a tick mark only on the
 * option whose isSelected is true.
 */
package com.dratelor.doushu.ui.adapter;

import androidx.annotation.NonNull;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.GiftNumConfigBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WishGiftNumberAdapter extends BaseQuickAdapter<GiftNumConfigBean.DataBean, BaseViewHolder> {
    public WishGiftNumberAdapter(List<GiftNumConfigBean.DataBean> data) {
        super(R.layout.adapter_wishgiftnumber, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftNumConfigBean.DataBean item) {

        // setGone with true shows the tick and with false hides it; both branches run so recycled
        // rows drop a stale tick.
        if (item.isSelected()) {
            helper.setGone(R.id.iv_tick,true);
        } else {
            helper.setGone(R.id.iv_tick,false);
        }
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_gift_number,item.getGift_number());
    }
}
