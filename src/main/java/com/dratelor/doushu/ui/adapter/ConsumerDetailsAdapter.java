/*
 * Shows spending records, each as trade type times amount, its creation time, and a negative total
 * followed by the currency unit stored under "app_recharge_unit" in the "init" preferences.
 */
package com.dratelor.doushu.ui.adapter;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.ConsumerDetails;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ConsumerDetailsAdapter extends BaseQuickAdapter<ConsumerDetails.DataBean, BaseViewHolder> {

    public ConsumerDetailsAdapter(List<ConsumerDetails.DataBean> data) {
        super(R.layout.adapter_consumer_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumerDetails.DataBean item) {
        // For amount 3 and total 50 the row reads "<type>*3" and "-50<unit>".
        helper.setText(R.id.text_name, item.getTrade_type() + "*" + item.getAmount())
                .setText(R.id.text_time, item.getCreate_time())
                .setText(R.id.text_money, "-" + item.getTotal() +
                        SPUtils.getInstance("init").getString("app_recharge_unit"));
    }

}
