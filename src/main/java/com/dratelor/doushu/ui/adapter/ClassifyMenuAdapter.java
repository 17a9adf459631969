/*
 * Shows each goods category's name as one row of the adapter_classifymenu layout, through
 * BaseQuickAdapter's convert callback.
 */
package com.dratelor.doushu.ui.adapter;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.GoodsCategoryInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassifyMenuAdapter extends BaseQuickAdapter<GoodsCategoryInfo.DataBean, BaseViewHolder> {

    public ClassifyMenuAdapter(List<GoodsCategoryInfo.DataBean> data) {
        super(R.layout.adapter_classifymenu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryInfo.DataBean item) {
        helper.setText(R.id.tv_classify_name, item.getName());
    }
}
