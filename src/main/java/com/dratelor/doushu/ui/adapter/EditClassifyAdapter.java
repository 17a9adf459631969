/*
 * Lists goods categories by name. Each row has a more button whose taps are forwarded, with the
 * row position, to the adapter's child-click listener.
 */
package com.dratelor.doushu.ui.adapter;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.GoodsCategoryInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 分类列表适配器
 */
public class EditClassifyAdapter extends BaseQuickAdapter<GoodsCategoryInfo.DataBean, BaseViewHolder> {
    public EditClassifyAdapter(List<GoodsCategoryInfo.DataBean> list) {
        super(R.layout.adapter_editclassify, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryInfo.DataBean item) {
        helper.setText(R.id.tv_classify, item.getName());
        helper.addOnClickListener(R.id.iv_more);
    }
}
