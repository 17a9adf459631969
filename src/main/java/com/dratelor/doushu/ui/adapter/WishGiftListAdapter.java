/*
 * Lists gifts that can be picked for a wish: each row loads the gift picture with Glide, shows its
 * name and its price followed by "斗币", and draws a bordered background only on items marked as
 * selected.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.bean.LiveGiftBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WishGiftListAdapter extends BaseQuickAdapter<LiveGiftBean, BaseViewHolder> {

    public WishGiftListAdapter(List<LiveGiftBean> data) {
        super(R.layout.adapter_wishgiftlist, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveGiftBean item) {
        LinearLayout linearLayout = helper.getView(R.id.ll_root);
        if (item.isSelected()) {
            // Selection is read from the item during binding, so a caller that changes isSelected
            // must refresh the adapter to see the new border.
            linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.background_main_color_line_r8));
        } else {
            // The background is cleared explicitly so that a recycled row does not keep the border
            // of a selected gift.
            linearLayout.setBackground(null);
        }
        Glide.with(mContext).load(item.getPicture_url()).into((ImageView) helper.getView(R.id.iv_gift));
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, item.getPrice() + "斗币");
    }
}
