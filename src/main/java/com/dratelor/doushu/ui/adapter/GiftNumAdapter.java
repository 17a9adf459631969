/*
 * Lists gift quantity options, each row showing a number and its title.
 */
package com.dratelor.doushu.ui.adapter;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.bean.GiftVideoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GiftNumAdapter extends BaseQuickAdapter<GiftVideoBean.InfoBean, BaseViewHolder> {
    public GiftNumAdapter() {
        super(R.layout.layout_gift_num);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftVideoBean.InfoBean item) {
        // The number is joined to an empty string so setText receives text rather than an int,
        // which it would treat as a string resource id.
        helper.setText(R.id.text_num, item.getNum() + "")
                .setText(R.id.text_name, item.getTitle());
    }
}
