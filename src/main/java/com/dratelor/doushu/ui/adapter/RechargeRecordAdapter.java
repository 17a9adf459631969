/*
 * Binds each BuyRecordResponse into the same adapter_recharge row layout as RechargeAdapter. The
 * title goes into balance_tv, creation time into state_tv and description into balance_payment.
 * There is no click handling.
 */
package com.dratelor.doushu.ui.adapter;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.BuyRecordResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RechargeRecordAdapter extends BaseQuickAdapter<BuyRecordResponse, BaseViewHolder> {

    public RechargeRecordAdapter() {
        super(R.layout.adapter_recharge);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyRecordResponse item) {
        helper.setText(R.id.balance_tv, item.getTitle())
                .setText(R.id.state_tv, item.getCreate_time())
                .setText(R.id.balance_payment, item.getDescr());
    }
}
