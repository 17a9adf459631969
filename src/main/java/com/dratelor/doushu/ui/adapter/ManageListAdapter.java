/*
 * Lists managers, reusing the fans row layout with its action button relabelled as cancel-manager.
 * Avatar, nickname, signature, sex and level icons are filled from each item. Three badges show
 * only when their flag is "1". Clicks on the button, avatar and name go to the adapter's
 * item-child click listener, which the owner sets.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.bean.ManageListBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ManageListAdapter extends BaseQuickAdapter<ManageListBean, BaseViewHolder> {
    public ManageListAdapter(List<ManageListBean> list) {
        super(R.layout.adapter_fans, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManageListBean item) {
        ImageView iv_cover = helper.getView(R.id.avatar);
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), iv_cover);
        helper.setText(R.id.username, item.getNickname())
                .setText(R.id.tv_masterFollow, mContext.getString(R.string.cancel_manger))
                .setText(R.id.tv_content, item.getSign())
                .setImageResource(R.id.iv_sex, LiveUtils.getSexRes(item.getGender()))
                .setImageResource(R.id.iv_level, LiveUtils.getLevelRes(item.getLevel() + ""))
                .setGone(R.id.vip_iv, TextUtils.equals("1", item.getVip_status() + ""))
                .setGone(R.id.verify_iv, TextUtils.equals("1", item.getVerified()))
                .setGone(R.id.creation_iv, TextUtils.equals("1", item.getIs_creation()));
        // These ids are reported through the item-child click callback, so the owner tells the
        // three targets apart by view id.
        helper.addOnClickListener(R.id.tv_masterFollow)
                .addOnClickListener(R.id.avatar)
                .addOnClickListener(R.id.username);
    }
}
