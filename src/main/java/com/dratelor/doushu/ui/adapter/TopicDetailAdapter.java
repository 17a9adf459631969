/*
 * Shows a topic's videos as fixed-size tiles, three across the screen, with their own row view
 * holder. Each tile plays the animated WebP preview when there is one and otherwise shows the
 * static cover with rounded corners. Tile size is recomputed from the screen width on every bind,
 * so it follows the current screen width at bind time.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TopicDetailAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
    public TopicDetailAdapter(List<VideoInfo> data) {
        // No layout id is given; rows are inflated by onCreateDefViewHolder instead.
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        // Only holders of the inner class are filled; any other BaseViewHolder the base adapter
        // creates is left untouched.
        if (helper instanceof ViewHolderItem){
            // An empty animate_url falls back to the static cover; the value must not be null, or
            // equals throws.
            if (item.getAnimate_url().equals("")){
                GlideUtil.getInstance().loadRectangleHWDefaultCorner(helper.itemView.getContext(),item.getCover_url(),helper.getView(R.id.iv_topicItem));
            }else {
                GlideUtil.getInstance().loadWebp(helper.itemView.getContext(),item.getAnimate_url(),helper.getView(R.id.iv_topicItem));
            }

            // Three tiles share the screen width less 16dp, at an aspect of 119:156. Example: a
            // 1080px screen at density 3 gives (1080 − 48) / 3 = 344px wide and 156 × 344 / 119 ≈
            // 450.96, truncated to 450px high.
            float width = ((float) ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16)) / 3;
            float height = 156 * width / 119f;
            helper.itemView.setLayoutParams(new RecyclerView.LayoutParams((int)width,(int) height));
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false keeps the layout's own parameters without attaching,
        // and the recycler adds the view.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_topic_item_detail,parent,false);
        return new ViewHolderItem(viewItem);
    }

    /**
     * Marks the holders created above, so convert can tell them apart.
     */
    class ViewHolderItem extends BaseViewHolder{
        public ViewHolderItem(View view){
            super(view);
        }
    }
}
