/*
 * Fills each red-packet record row from a DataBean with the name, creation time and amount, using
 * the record-list layout.
 */
package com.dratelor.doushu.ui.adapter;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.RedPacketRecordBean;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RedRecordListAdapter extends BaseQuickAdapter<RedPacketRecordBean.DataBean, BaseViewHolder> {
    public RedRecordListAdapter(List<RedPacketRecordBean.DataBean> data) {
        super(R.layout.adapter_red_record_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketRecordBean.DataBean item) {
        helper.setText(R.id.username, item.getName());
        helper.setText(R.id.text_time, item.getCreate_time());
        // The unit suffix is read from the "init" preferences store at each bind, so a newly saved
        // unit shows on the next bind.
        helper.setText(R.id.text_redMoney, item.getBean()+ SPUtils.getInstance("init").getString("app_recharge_unit"));
    }
}
