/*
 * Lists goods categories, one row per category showing its name and how many goods it holds.
 */
package com.dratelor.doushu.ui.adapter;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.GoodsCategoryInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ManageClassifyAdapter extends BaseQuickAdapter<GoodsCategoryInfo.DataBean,BaseViewHolder> {
    public ManageClassifyAdapter(List<GoodsCategoryInfo.DataBean> list) {
        super(R.layout.adapter_manageclassify,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryInfo.DataBean item) {
        // The count is followed by a fixed suffix, so a category with 5 goods shows "5件商品".
        helper.setText(R.id.tv_classify,item.getName()).setText(R.id.tv_product_count,item.getGoods_amount()+"件商品");
    }
}
