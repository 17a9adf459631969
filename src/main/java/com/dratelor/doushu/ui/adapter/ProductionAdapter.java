/*
 * Binds video entries to a recommendation grid cell. Each cell shows an animated cover loaded
 * through GlideUtil and a play count, and is sized so that three cells fit across the screen. The
 * no-argument constructor leaves the adapter's data to be supplied later through BaseQuickAdapter.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProductionAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    public ProductionAdapter() {
        super(R.layout.adapter_search_recommend_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {

        ImageView iv_cover = helper.getView(R.id.iv_cover);
        GlideUtil.getInstance().loadWebpDefaultCorner(mContext, item.getAnimate_url(), iv_cover);


        helper.setText(R.id.play_nums,item.getPlay_sum()+"次播放");

        ConstraintLayout clContent = helper.getView(R.id.cl_content);
        // The cast only works while cl_content is the item's root view, so that its layout
        // parameters belong to the RecyclerView.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) clContent.getLayoutParams();
        // Removes 16dp from the screen width and splits the rest into three equal widths using
        // integer division. The height is that width scaled by a fixed factor, so every cell keeps
        // the same aspect ratio.
        int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16))/3;
        lp.width = width;
        lp.height = (int) (width * 1.5856353591160222f);
        clContent.setLayoutParams(lp);

    }
}
