/*
 * Binds each BeanCommentResponse into the adapter_recharge row layout, which CashRecordAdapter
 * also uses, filling its title, creation-time and description views. The constructor passes only
 * the layout, so rows come from data given to the base adapter later.
 */
package com.dratelor.doushu.ui.adapter;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.BeanCommentResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BeanCommentAdapter extends BaseQuickAdapter<BeanCommentResponse, BaseViewHolder> {

    public BeanCommentAdapter() {
        super(R.layout.adapter_recharge);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanCommentResponse item) {
        helper.setText(R.id.balance_tv, item.getTitle())
                .setText(R.id.state_tv, item.getCreate_time())
                .setText(R.id.balance_payment, item.getDescr());
    }

}
