/*
 * Binds live-channel entries into the item_live_channel row: a round icon loaded through
 * GlideUtil, the channel name and its description. The list given at construction becomes the base
 * adapter's data.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.bean.LiveChannelBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChannelListAdapter extends BaseQuickAdapter<LiveChannelBean, BaseViewHolder> {

    public ChannelListAdapter(List<LiveChannelBean> data) {
        super(R.layout.item_live_channel, data);
    }

    /**
     * Each field is checked on its own, so a row with an icon but no name shows the icon and an
     * empty name text.
     */
    @Override
    protected void convert(BaseViewHolder holder, LiveChannelBean item) {
        // Empty fields clear their views, so a recycled row does not keep what it showed before.
        if (!TextUtils.isEmpty(item.getIcon())) {
            GlideUtil.getInstance().loadRound(mContext, item.getIcon(), (ImageView) holder.getView(R.id.rv_icon));
        } else {
            holder.setImageDrawable(R.id.rv_icon, null);
        }
        if (!TextUtils.isEmpty(item.getName())) {
            holder.setText(R.id.tv_channel_type, item.getName());
        } else {
            holder.setText(R.id.tv_channel_type, "");
        }
        if (!TextUtils.isEmpty(item.getDescription())) {
            holder.setText(R.id.tv_channel_detail, item.getDescription());
        } else {
            holder.setText(R.id.tv_channel_detail, "");
        }
    }
}
