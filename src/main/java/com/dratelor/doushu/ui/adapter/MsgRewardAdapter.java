/*
 * Binds one gift notification per row: the video cover, gift image, sender avatar and name, time,
 * gift name, price with its currency unit, the sender's leave message and the reply. Which of the
 * message, reply button and reply text are visible depends on the leave message and msg_status.
 * The reply button, avatar, name and cover are child clicks for the host.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.RewardMineBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgRewardAdapter extends BaseQuickAdapter<RewardMineBean, BaseViewHolder> {



    public MsgRewardAdapter(@Nullable List<RewardMineBean> data) {
        super(R.layout.adapter_msgreward, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardMineBean items) {

        GlideUtil.getInstance().loadRectangleHWDefaultCorner(helper.itemView.getContext(), items.getCover_url(), (ImageView)helper.getView(R.id.video_cover));
        GlideUtil.getInstance().loadSquareDefaultCorner(helper.itemView.getContext(), items.getPicture_url(), (ImageView) helper.getView(R.id.gift_iv));
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), items.getSend_avatar(),(ImageView)helper.getView(R.id.avatar));
        // The gift line is a fixed prefix plus the gift name. The price is joined, with no
        // separator, to the app_recharge_unit string read from the init preferences.
        helper.setText(R.id.tv_name, items.getSend_nickname())

                .setText(R.id.time_tv, items.getTime_before())

                .setText(R.id.gift_record, "赠送了  " + items.getGift_name())
                .setText(R.id.text_reply_msg,items.getReply_msg())
                .setText(R.id.text_giftMoney, items.getPrice() + SPUtils.getInstance("init").getString("app_recharge_unit"))
                .setText(R.id.reply_content, items.getLeave_msg());
        // setGone with true shows the view and with false removes it from the layout, so an empty
        // leave message hides its text view.
        if (TextUtils.isEmpty(items.getLeave_msg())){
            helper.setGone(R.id.reply_content,false);
        }else {
            helper.setGone(R.id.reply_content,true);
        }

        // Cases: with no leave message, both the button and the reply are hidden; with msg_status
        // "2", the reply text shows and the button hides; with any other status, the button shows
        // and the reply text hides.
        if (!TextUtils.isEmpty(items.getLeave_msg())){
            if (TextUtils.equals(items.getMsg_status(),"2")){
                helper.setGone(R.id.btn_reply,false);
                helper.setGone(R.id.text_reply_msg,true);
            }else {
                helper.setGone(R.id.btn_reply,true);
                helper.setGone(R.id.text_reply_msg,false);
            }
        }else {
            helper.setGone(R.id.btn_reply,false);
            helper.setGone(R.id.text_reply_msg,false);
        }

        // The host tells these four child clicks apart by view ID.
        helper.addOnClickListener(R.id.btn_reply)
                .addOnClickListener(R.id.avatar)
                .addOnClickListener(R.id.tv_name)
                .addOnClickListener(R.id.video_cover);



    }

}
