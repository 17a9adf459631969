/*
 * Shows collected locations, each row with a cover image, name, street address, city name and the
 * comment score in the text_joinNum view. It starts with no data, so rows appear only once a list
 * is given to the adapter. Images load with the row view's own context.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.VideoLocation;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LocationCollectAdapter extends BaseQuickAdapter<VideoLocation, BaseViewHolder> {

    public LocationCollectAdapter() {
        super(R.layout.layout_location_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoLocation item) {
        GlideUtil.getInstance().loadRectangleWHDefaultCorner(helper.itemView.getContext(), item.getCover(), (ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.text_Name, item.getName())
                .setText(R.id.street_tv, item.getStreet_address())
                .setText(R.id.tv_city, item.getCity_name())
                .setText(R.id.text_joinNum, item.getComment_score());
    }
}
