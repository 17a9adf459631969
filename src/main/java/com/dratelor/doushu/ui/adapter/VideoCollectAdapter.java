/*
 * Binds VideoInfo items to grid cards: each card loads the animated webp from getAnimate_url into
 * its cover and is resized so that three cards share the screen width.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class VideoCollectAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    public VideoCollectAdapter() {
        super(R.layout.adapter_videocollect_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoInfo item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        CardView cardview = helper.getView(R.id.cardview);
        GlideUtil.getInstance().loadWebp(mContext,item.getAnimate_url(),iv_cover);
        // On a 1080 px wide screen, w is 1064 and each card is 354 px wide; the margins are raw
        // pixels and are added outside that width.
        int w = DimensUtil.getInsatance().getwidthPixels(mContext) - 16;
        int width = w / 3;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardview.getLayoutParams();
        layoutParams.setMargins(10, 12, 10, 0);
        layoutParams.width = width;
        cardview.setLayoutParams(layoutParams);

    }
}
