/*
 * Fills each row of a red-packet detail list from a ListBean: round avatar, nickname, time,
 * amount, and icons for VIP, level, gender, verification and best luck. BaseQuickAdapter inflates
 * the record layout and calls convert once for each bound row.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.RedPacketDetailBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RedRecordAdapter extends BaseQuickAdapter<RedPacketDetailBean.DataBean.ListBean, BaseViewHolder> {
    public RedRecordAdapter(List<RedPacketDetailBean.DataBean.ListBean> data) {
        super(R.layout.adapter_red_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketDetailBean.DataBean.ListBean item) {
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.avatar));
        // The flag passed to setGone for vip_iv is false only when vip_status is "0" or "2". For
        // verify_iv and both best-luck views it is false only when the value is "0". A null or any
        // other string gives true.
        helper.setText(R.id.username, item.getNickname())
                .setText(R.id.text_time, item.getCreate_time())
                .setText(R.id.text_redMoney, item.getBean())
                //vip
                .setGone(R.id.vip_iv, !(TextUtils.equals("0", item.getVip_status()) || TextUtils.equals("2", item.getVip_status())))
                //等级
                .setImageResource(R.id.iv_level, LiveUtils.getLevelRes(item.getLevel()))
                //性别
                .setImageResource(R.id.iv_sex, LiveUtils.getSexRes(item.getGender()))
                //认证
                .setGone(R.id.verify_iv, !TextUtils.equals("0",item.getVerified()))
                .setGone(R.id.text_bestLuck, !TextUtils.equals("0",item.getIs_best()))
                .setGone(R.id.iv_bestLuck, !TextUtils.equals("0",item.getIs_best()));
        // Layout params are replaced on every bind, making the row full width and content height
        // whatever the layout's root declared.
        helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
