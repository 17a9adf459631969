/*
 * Lists the user's cash-out accounts for single selection. setSelectedPosition stores the chosen
 * row and rebinds every row, and convert shows the check mark only on that row.
 */
package com.dratelor.doushu.ui.adapter;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.AccountListBean;
import com.dratelor.doushu.ui.adapter.base.BaseAppQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChoiceAccountAdapter extends BaseAppQuickAdapter<AccountListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * -1 means nothing is selected, because no adapter position equals it.
     */
    private int selectedPosition = -1;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    public ChoiceAccountAdapter(List<AccountListBean.DataBean.ListBean> data) {
        super(R.layout.adapter_choice_account, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountListBean.DataBean.ListBean item) {
        // Type "0" shows the Alipay icon and any other type shows the WeChat icon. getAccount_type
        // must not return null, or this call throws.
        if (item.getAccount_type().equals("0")) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_alipay_cash);
        } else {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_wechat_cash);
        }
        helper.setText(R.id.textPayType, item.getCard_name())
                .setText(R.id.textPayAccount, "账号 " + item.getAccount());
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setGone(R.id.iv_isSelected, true);
        } else {
            helper.setGone(R.id.iv_isSelected, false);
        }
    }
}
