/*
 * Shows each song-sheet category as a slightly rounded icon with a title; the adapter starts with
 * no data, so items must be supplied later through the base adapter.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.CategoryListBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SongSheetListAdapter extends BaseQuickAdapter<CategoryListBean.ItemBean, BaseViewHolder> {
    public SongSheetListAdapter() {
        super(R.layout.adapter_list_songsheet);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryListBean.ItemBean item) {
        ImageView iv_img=helper.getView(R.id.iv_icon);
        GlideUtil.getInstance().loadSquareCustomCorner(mContext,item.getIcon(),iv_img,1.0f);
        helper.setText(R.id.tv_name,item.getTitle());
    }
}
