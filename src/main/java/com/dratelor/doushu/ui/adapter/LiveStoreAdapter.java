/*
 * Binds the goods list of a live room, where an is_explain value of "1" marks an item as being
 * explained. That value shows the speaking indicator, turns the button into a gray "取消" and tints
 * the row. Any other value hides the indicator and shows a "去讲解" button on the main colour. The
 * cover loads with a small rounded corner.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.RoomGoodsInfo;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 直播间商品adapter
 */
public class LiveStoreAdapter extends BaseQuickAdapter<RoomGoodsInfo.DataBean, BaseViewHolder> {

    public LiveStoreAdapter(List<RoomGoodsInfo.DataBean> data) {
        super(R.layout.adapter_live_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomGoodsInfo.DataBean item) {
        GlideUtil.getInstance().loadSquareCustomCorner(mContext, item.getDisplay_url(), (ImageView) helper.getView(R.id.iv_cover), 2);
        helper
                .setGone(R.id.ll_speaking, TextUtils.equals(item.getIs_explain(), "1"))
                .setText(R.id.tv_product_name, item.getTitle())
                .setText(R.id.tv_fromRes, item.getPlatform())
                .setText(R.id.text_moneyNum, item.getPrice())
                .setText(R.id.tv_speak, TextUtils.equals(item.getIs_explain(), "1") ? "取消" : "去讲解")
                .setBackgroundRes(R.id.tv_speak, TextUtils.equals(item.getIs_explain(), "1") ? R.drawable.background_gray_radius_two : R.drawable.background_main_color_radius_two)
                .setBackgroundRes(R.id.cons, TextUtils.equals(item.getIs_explain(), "1") ? R.color.background_shop_color : R.color.white);
        // Taps on the button go to the adapter's item-child click listener rather than the row
        // click listener.
        helper.addOnClickListener(R.id.tv_speak);
    }
}
