/*
 * Shows music categories as icon-and-title items and opens MusicRecommendActivity for the tapped
 * one. The activity receives the category id and title, plus the type this adapter was built with.
 * Only the first eight categories are displayed, whatever the size of the data list.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Intent;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.CategoryListBean;
import com.dratelor.doushu.ui.activity.MusicRecommendActivity;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TwoCategoriesMusicAdapter extends BaseQuickAdapter<CategoryListBean.ItemBean, BaseViewHolder> {

    /**
     * Passed unchanged to the opened screen as the "type" extra.
     */
    private int type;

    public TwoCategoriesMusicAdapter(List<CategoryListBean.ItemBean> data,int type) {
        super(R.layout.adapter_songsheet_item, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryListBean.ItemBean item) {
        GlideUtil.getInstance().loadSquareCustomCorner(mContext,item.getIcon(),helper.getView(R.id.songsheet_icon),1);
        helper.setText(R.id.songsheet_name,item.getTitle());

        // Set on each bind so the click always sends the extras of the bean currently bound to
        // this row.
        helper.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, MusicRecommendActivity.class);
            intent.putExtra("category_id",item.getCategory_id());
            intent.putExtra("title",item.getTitle());
            intent.putExtra("type",type);
            mContext.startActivity(intent);
        });
    }

    // Shows at most 8 entries
    @Override
    public int getItemCount() {
        // Example: with 12 categories only positions 0 to 7 are created and bound, while the other
        // four stay in mData; a null list shows nothing.
        return mData == null ? 0 : Math.min(mData.size(), 8);
    }
}
