/*
 * Binds each RechargeResponse to an adapter_recharge row, putting its title in balance_tv,
 * creation time in state_tv and description in balance_payment; the adapter keeps no state and
 * sets no click handling.
 */
package com.dratelor.doushu.ui.adapter;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.RechargeResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RechargeAdapter extends BaseQuickAdapter<RechargeResponse, BaseViewHolder> {

    public RechargeAdapter() {
        super(R.layout.adapter_recharge);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeResponse item) {
        helper.setText(R.id.balance_tv, item.getTitle())
                .setText(R.id.state_tv, item.getCreate_time())
                .setText(R.id.balance_payment, item.getDescr());
    }
}
