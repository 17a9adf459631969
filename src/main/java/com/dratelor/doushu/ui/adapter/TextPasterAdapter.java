/*
 * Shows stickers in the adapter_paster layout. Each row's root gets a highlight background when
 * the item is selected, and the icon is loaded into the image view with Glide. Selection lives on
 * the beans, so a caller changes isSelected and refreshes the row to move the highlight.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.StickerListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TextPasterAdapter extends BaseQuickAdapter<StickerListBean.DataBean, BaseViewHolder> {

    public TextPasterAdapter(List<StickerListBean.DataBean> data) {
        super(R.layout.adapter_paster, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StickerListBean.DataBean item) {
        LinearLayout layout = helper.getView(R.id.ll_root);
        if (item.isSelected()) {
            layout.setBackground(mContext.getResources().getDrawable(R.drawable.background_paster_selected));
        } else {
            // Clearing the background explicitly keeps a recycled row from carrying over the
            // highlight of a previously selected item.
            layout.setBackground(null);
        }
        Glide.with(mContext)
                .load(item.getIcon())
                .into((ImageView) helper.getView(R.id.iv_sticker));
    }
}
