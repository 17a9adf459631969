/*
 * Binds each wish entry to one of two row layouts chosen by the item's type (1 or 2). Each bind
 * fills a rank label from the row's position, the repay text, a coloured "reached/goal" progress
 * string and bar, the wish picture, and up to three round avatars from the item's rank list. It
 * then registers child-view clicks that the owning screen handles through the library's item-child
 * click callback.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.WshListInfo;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.NumberUtils;
import com.dratelor.doushu.utils.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WishListAdapter extends BaseMultiItemQuickAdapter<WshListInfo.DataBean, BaseViewHolder> {
    public WishListAdapter(List<WshListInfo.DataBean> data) {
        super(data);
        addItemType(1,R.layout.adapter_wish_list);
        addItemType(2,R.layout.adapter_unwish_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WshListInfo.DataBean item) {
        // The label number is the adapter position plus one, passed through
        // NumberUtils.numberArab2CN, so the row at position 0 gets the label for 1.
        helper.setText(R.id.text_wishRank,
                "心愿"+NumberUtils.numberArab2CN(Integer.valueOf(helper.getAdapterPosition()+1)))

                .setText(R.id.text_wishType,"回报方式："+item.getRepay())
                .setText(R.id.text_progress,Html.fromHtml("<font color='#333333'>"+item.getReach_number()+"</font>"+"<font color='#7745FF'>"+"/"+item.getGift_number()+"</font>"));

        GlideUtil.getInstance().loadUrlNoDefaultImg(mContext,item.getPicture_url(),helper.getView(R.id.iv_icon));
        // Rows are recycled, so all three avatar slots are cleared first; otherwise a row with
        // fewer ranked users would keep avatars from the row it last showed.
        helper.setImageDrawable(R.id.iv_head_one, null)
                .setImageDrawable(R.id.iv_head_two, null)
                .setImageDrawable(R.id.iv_head_three, null);
        // Only sizes 1, 2 and 3 load avatars, one per slot in list order; a size of 0 or above 3
        // matches no case and leaves all slots empty.
        switch (item.getRank().size()){
            case 1:
                GlideUtil.getInstance().loadRound(mContext,item.getRank().get(0).getAvatar(),helper.getView(R.id.iv_head_one));
                break;
            case 2:
                GlideUtil.getInstance().loadRound(mContext,item.getRank().get(0).getAvatar(),helper.getView(R.id.iv_head_one));
                GlideUtil.getInstance().loadRound(mContext,item.getRank().get(1).getAvatar(),helper.getView(R.id.iv_head_two));
                break;
            case 3:
                GlideUtil.getInstance().loadRound(mContext,item.getRank().get(0).getAvatar(),helper.getView(R.id.iv_head_one));
                GlideUtil.getInstance().loadRound(mContext,item.getRank().get(1).getAvatar(),helper.getView(R.id.iv_head_two));
                GlideUtil.getInstance().loadRound(mContext,item.getRank().get(2).getAvatar(),helper.getView(R.id.iv_head_three));
                break;

        }
        // BaseViewHolder.setProgress takes progress then max, so reached is drawn against the gift
        // goal, both read as ints through StringUtils.toInt with 0 passed as the second argument.
        helper.setProgress(R.id.pb_wish, StringUtils.getInsatance().toInt(item.getReach_number(),0),StringUtils.getInsatance().toInt(item.getGift_number(),0));

        helper.addOnClickListener(R.id.iv_head_one,R.id.iv_head_two,R.id.iv_head_three);
        // Avatar clicks are registered for every row; the help button click is added only for type
        // 2 rows, which use the unwish layout.
        if (item.getItemType()==2){
            helper.addOnClickListener(R.id.iv_helpWish);
        }
    }
}
