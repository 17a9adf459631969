/*
 * Binds each luxury-car list entry to a card that shows its icon and four text fields. Tapping the
 * buy button opens a purchase dialog for that entry.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.HonorableCarBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.view.HonorableCarBuyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HonorableItemAdatper extends BaseQuickAdapter<HonorableCarBean.ListBean, BaseViewHolder> {

    public HonorableItemAdatper() {
        super(R.layout.adapter_honorable_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HonorableCarBean.ListBean ListBean) {
        ImageView itemImg = helper.getView(R.id.iv_card_item);
        // The icon is loaded with the rectangle helper that uses the default corner, using the row
        // view's own context.
        GlideUtil.getInstance().loadRectangleWHDefaultCorner(helper.itemView.getContext(), ListBean.getIcon(), itemImg);

        helper.setText(R.id.tv_new_arrival, ListBean.getSeo_desc())
                .setText(R.id.tv_enter_honorable, ListBean.getDescribe())
                .setText(R.id.tv_luxury_super_run, ListBean.getName())
                .setText(R.id.tv_bean_num, ListBean.getPrice_desc());

        // Each tap builds and shows a new HonorableCarBuyDialog. The dialog is given the entry's
        // getItem() value and the row's context, and nothing is cached between taps.
        helper.setOnClickListener(R.id.ib_buy, v -> {

            HonorableCarBuyDialog buyDialog = new HonorableCarBuyDialog(helper.itemView.getContext(), ListBean.getItem());
            buyDialog.show();
        });


    }
}
