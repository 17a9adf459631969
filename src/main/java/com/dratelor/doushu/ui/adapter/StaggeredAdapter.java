/*
 * Feeds video cards into a virtual-layout RecyclerView whose placement comes from the caller's
 * layout helper, while each card's height is derived from the video's aspect ratio and the screen
 * width. The list given to the constructor is held and mutated in place by setData and setAddData,
 * each refreshing the whole adapter. Taps go by position to an optional OnClickListener.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GlideUtil;

import java.util.List;

public class StaggeredAdapter extends DelegateAdapter.Adapter {

    private Context mContext;
    private List<VideoInfo> videoInfoList;
    private LayoutHelper mLayoutHelper;


    /**
     * Screen width in pixels, refreshed whenever a holder is created; onBindViewHolder relies on
     * it having been set there first.
     */
    private float width;
    private VirtualLayoutManager.LayoutParams mLayoutParams;

    public void setAddData(List<VideoInfo> data) {
        this.videoInfoList.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(List<VideoInfo> data) {
        // Removing every element of the list from itself empties it in place, so the caller's list
        // passed to the constructor is cleared too.
        this.videoInfoList.removeAll(videoInfoList);
        this.videoInfoList.addAll(data);
        notifyDataSetChanged();
    }

    public StaggeredAdapter(Context mContext, LayoutHelper layoutHelper, List<VideoInfo> videoInfoList) {
        this.mContext = mContext;
        this.mLayoutHelper = layoutHelper;
        this.videoInfoList=videoInfoList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        width = DimensUtil.getInsatance().getwidthPixels(mContext);
        return new StaggeredViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_staggered_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StaggeredViewHolder staggeredViewHolder = (StaggeredViewHolder) holder;
        //因为View添加到布局之后，自动使用item本身的布局参数属性，因此这里可以设置显示的宽高
        VirtualLayoutManager.LayoutParams this_LayoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
        if (videoInfoList.get(position).getWidth() > 0 && videoInfoList.get(position).getHeight() > 0) {
            // Height is the video's height divided by its width, times the column width: half of
            // the screen width less a 15 dp inset. Both dimensions must be positive to enter here,
            // so the divisor is never zero.
            this_LayoutParams.height = (int) (videoInfoList.get(position).getHeight() / videoInfoList.get(position).getWidth() * ((width - DimensUtil.dp2px(mContext, 15)) / 2f));
        }else {
            // Without usable dimensions the card is square: if the width is 1080 and the 15 dp
            // inset is 45 px, the height is (1080 - 45) / 2 = 517.5, truncated to 517.
            this_LayoutParams.height = (int) ((width - DimensUtil.dp2px(mContext, 15)) / 2f);
        }
        staggeredViewHolder.itemView.setLayoutParams(this_LayoutParams);

        // A null or empty animate_url falls back to the static cover, which is loaded only when
        // present; otherwise the animated WebP is shown.
        if (videoInfoList.get(position).getAnimate_url()!=null){
            if (videoInfoList.get(position).getAnimate_url().equals("")) {
                if (videoInfoList.get(position).getCover_url()!=null){
                    GlideUtil.getInstance().loadUrlNoDefaultImg(mContext,videoInfoList.get(position).getCover_url(),staggeredViewHolder.iv_videocover);
                }
            } else {
                GlideUtil.getInstance().loadWebp(mContext,videoInfoList.get(position).getAnimate_url(),staggeredViewHolder.iv_videocover);
            }
        }else{
            if (videoInfoList.get(position).getCover_url()!=null){
                GlideUtil.getInstance().loadUrlNoDefaultImg(mContext,videoInfoList.get(position).getCover_url(),staggeredViewHolder.iv_videocover);
            }
        }
        if (videoInfoList.get(position).getPlay_sum()!=null){
            staggeredViewHolder.tv_playnum.setText(videoInfoList.get(position).getPlay_sum()+"次播放");
        }
        if (videoInfoList.get(position).getZan_sum()!=null){
            staggeredViewHolder.tv_commend_num.setText(videoInfoList.get(position).getZan_sum()+"赞");
        }
        if (videoInfoList.get(position).getDescribe()!=null){
            staggeredViewHolder.tv_title.setText(videoInfoList.get(position).getDescribe());
        }
        // Reports the position captured at bind time, which matches the list index as long as
        // changes go through setData or setAddData.
        staggeredViewHolder.itemView.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onItemClick(position);
            }
        });
        // Hidden first, so a recycled holder shows the treasure icon only for items whose
        // treasure_chest is exactly "1".
        staggeredViewHolder.ivtreasure.setVisibility(View.GONE);
        if (videoInfoList.get(position).getTreasure_chest().equals("1")){
            staggeredViewHolder.ivtreasure.setVisibility(View.VISIBLE);
        }




    }

    @Override
    public int getItemCount() {
        return videoInfoList.size();
    }

    static class StaggeredViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_videocover ,ivtreasure;
        private TextView tv_playnum, tv_commend_num,tv_title;

        public StaggeredViewHolder(View itemView) {
            super(itemView);
            iv_videocover = itemView.findViewById(R.id.iv_videocover);
            ivtreasure = (ImageView) itemView.findViewById(R.id.ivtreasure);
            tv_playnum = itemView.findViewById(R.id.tv_playnum);
            tv_commend_num = (TextView) itemView.findViewById(R.id.tv_commend_num);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);

        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every item uses one view type, so all holders come from the same layout.
        return 0;
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClick(int position);
    }
}
