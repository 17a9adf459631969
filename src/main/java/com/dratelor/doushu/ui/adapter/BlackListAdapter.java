/*
 * Shows each blacklisted user as a row in the adapter_fans layout, with a round avatar, nickname,
 * signature, sex and level icons, and VIP and verified badges. The follow button's text is
 * replaced with the remove-from-blacklist label, and taps on it go to the adapter's child-click
 * listener.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.bean.BlacklistBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<BlacklistBean, BaseViewHolder> {

    public BlackListAdapter(List<BlacklistBean> data) {
        super(R.layout.adapter_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlacklistBean item) {
        Context context = helper.itemView.getContext();

        //头像
        ImageView circleImageView = helper.getView(R.id.avatar);
        GlideUtil.getInstance().loadRound(context, item.getAvatar(), circleImageView);

        // setGone(id, true) shows the view. The VIP badge appears unless vip_status is "0" or "2",
        // and the verified badge appears unless verified is "0". The level is turned into a String
        // before getLevelRes looks it up.
        helper.setText(R.id.username, item.getNickname())
                //移出黑名单
                .setText(R.id.tv_masterFollow, mContext.getString(R.string.remove_blacklist))
                .setText(R.id.tv_content, item.getSign())
                .setImageResource(R.id.iv_sex, LiveUtils.getSexRes(item.getGender()))
                .setImageResource(R.id.iv_level, LiveUtils.getLevelRes(item.getLevel()+""))
                .setGone(R.id.vip_iv,!TextUtils.equals("0",item.getVip_status())&&!TextUtils.equals("2",item.getVip_status()))
                .setGone(R.id.verify_iv,!TextUtils.equals("0",item.getVerified()));
        helper.addOnClickListener(R.id.tv_masterFollow);

    }

}
