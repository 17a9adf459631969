/*
 * Lists users on mic seats so that one can be chosen as a gift recipient, and shows a selected or
 * unselected icon on each row. The choice is kept as a user id rather than a position.
 * setSelectUserId stores it and redraws every row, and convert compares each row's user id with
 * it.
 */
package com.dratelor.doushu.ui.adapter.voicelive;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.bean.PublicMicInfoBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectGiftAdapter extends BaseQuickAdapter<PublicMicInfoBean, BaseViewHolder> {

    private String selectUserId;

    public SelectGiftAdapter(List mList) {
        super(R.layout.adapter_select_gift, mList);

    }

    @Override
    protected void convert(BaseViewHolder helper, PublicMicInfoBean item) {
        //选择
        ImageView iv_choose = helper.getView(R.id.iv_choose);
        //头像
        ImageView iv_head = helper.getView(R.id.iv_head);
        //昵称
        TextView tv_name = helper.getView(R.id.tv_name);
        //麦位
        TextView tv_mic_type = helper.getView(R.id.tv_mic_type);

        // Seat label: type "boss" gets a fixed label, the host type shows its own text, and any
        // other type shows the seat id followed by a seat suffix, e.g. id 3 becomes "3号麦".
        if (TextUtils.equals(item.getMic_seat_type() , "boss")) {
            tv_mic_type.setText("老板麦");
        }else if (TextUtils.equals(item.getMic_seat_type() , "主持")) {
            tv_mic_type.setText(item.getMic_seat_type());
        }else {
            tv_mic_type.setText(item.getMic_seat_id() + "号麦");
        }

        GlideUtil.getInstance().loadRound(mContext, item.getUser_info().getAvatar(), iv_head);
        tv_name.setText(item.getUser_info().getNickname());
        ///底部线
        helper.getView(R.id.view_bottom_line).setVisibility(helper.getAdapterPosition() > 0 ? View.VISIBLE : View.GONE);

        // equals is called on the row's id, so a null selectUserId leaves every row unselected,
        // while a null row id throws.
        if (item.getUser_info().getUser_id().equals(selectUserId)) {
            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.ic_voice_poeople_gift_sel, iv_choose);
        } else {
            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.ic_voice_poeople_gift_nor, iv_choose);

        }


    }

    public String getSelectUserId() {
        return selectUserId;
    }

    public void setSelectUserId(String selectUserId) {
        this.selectUserId = selectUserId;
        notifyDataSetChanged();
    }
}
