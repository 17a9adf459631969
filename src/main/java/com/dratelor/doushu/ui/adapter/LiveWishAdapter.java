/*
 * Shows a wish list in which each row has a gift picture, a rank label, the wish name, the repay
 * text and a progress count. The close icon's taps go to the adapter's item-child click listener.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.UseLastWishInfo;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 心愿单 Adapter
 */
public class LiveWishAdapter extends BaseQuickAdapter<UseLastWishInfo.DataBean, BaseViewHolder> {

    public LiveWishAdapter(List<UseLastWishInfo.DataBean> data) {
        super(R.layout.adapter_live_wish, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UseLastWishInfo.DataBean item) {
        GlideUtil.getInstance().loadUrlNoDefaultImg(mContext, item.getPicture_url(), (ImageView) helper.getView(R.id.iv_icon));
        // The rank label is "心愿" plus NumberUtils' conversion of position + 1, so the first row
        // converts 1. The progress is HTML: the reached count in purple, then "/" and the gift
        // target in gray, e.g. " 3 /10".
        helper
                .setText(R.id.text_wishRank, "心愿" + NumberUtils.numberArab2CN(helper.getAdapterPosition() + 1))
                .setText(R.id.text_wishName, item.getName())
                .setText(R.id.text_numProgress, Html.fromHtml("<font color='#7745FF'> " + item.getReach_number() + " </font><font color='#999999'>/" + item.getGift_number() + "</font>"))
                .setText(R.id.text_replyType, "报答方式：" + item.getRepay())
                .addOnClickListener(R.id.ic_close);
    }
}
