/*
 * Lists withdrawal records in the adapter_recharge row layout. Each row shows the title, date and
 * description, plus a status label whose text and colour come from the record's status string.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.CashRecodResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CashRecordAdapter extends BaseQuickAdapter<CashRecodResponse, BaseViewHolder> {

    public CashRecordAdapter( ) {
        super(R.layout.adapter_recharge);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashRecodResponse item) {
        Context context = helper.itemView.getContext();
        // tv_date is made visible here on purpose; BeanCommentAdapter inflates the same layout and
        // never sets it.
        helper.setVisible(R.id.tv_date, true);
        helper.setText(R.id.balance_tv, item.getTitle())
                .setText(R.id.tv_date, item.getCreate_time())
                .setText(R.id.balance_payment, item.getDescr());
        // Only "wait" (pending review, text_select colour) and "failed" (red) are matched. Any
        // other value, null included, is shown as success in success_color.
        String status = item.getStatus();
        if (TextUtils.equals(status,"wait")) {
            helper.setText(R.id.state_tv,  "待审核")
                    .setTextColor(R.id.state_tv, context.getResources().getColor(R.color.text_select));
        } else if (TextUtils.equals(status,"failed")) {
            helper.setText(R.id.state_tv, "失败")
                    .setTextColor(R.id.state_tv, context.getResources().getColor(R.color.red));
        } else {
            helper.setText(R.id.state_tv, "成功")
                    .setTextColor(R.id.state_tv, context.getResources().getColor(R.color.success_color));
        }
    }

}
