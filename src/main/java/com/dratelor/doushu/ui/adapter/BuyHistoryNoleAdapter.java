/*
 * Binds each nobility purchase log entry into the adapter_buy_history_noble row, showing its
 * title, creation time and description. The constructor passes only the layout, so rows come from
 * data given to the base adapter later.
 */
package com.dratelor.doushu.ui.adapter;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.PayByNobilityLogResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BuyHistoryNoleAdapter extends BaseQuickAdapter<PayByNobilityLogResponse.DataBean, BaseViewHolder> {

    public BuyHistoryNoleAdapter( ) {
        super(R.layout.adapter_buy_history_noble);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayByNobilityLogResponse.DataBean item) {
        helper.setText(R.id.balance_tv, item.getTitle())
                .setText(R.id.state_tv, item.getCreate_time())
                .setText(R.id.balance_payment, item.getDescr());
    }

}
