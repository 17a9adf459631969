package com.dratelor.doushu.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.bean.LiveChannelBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Live channel rows; the icon is loaded with rounded corners.
 */
public class ChannelListAdapter extends BaseQuickAdapter<LiveChannelBean, BaseViewHolder> {

    public ChannelListAdapter(List<LiveChannelBean> data) {
        super(R.layout.item_live_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveChannelBean item) {
        // Empty fields are skipped rather than cleared, so those views keep whatever a recycled
        // row showed before.
        if (!TextUtils.isEmpty(item.getIcon())) {
            GlideUtil.getInstance().loadRound(mContext, item.getIcon(), (ImageView) holder.getView(R.id.rv_icon));
        }
        if (!TextUtils.isEmpty(item.getName())) {
            holder.setText(R.id.tv_channel_type, item.getName());
        }
        if (!TextUtils.isEmpty(item.getDescription())) {
            holder.setText(R.id.tv_channel_detail, item.getDescription());
        }
    }
}
