/*
 * Shows searched videos as cards in a vlayout section, each with a WebP cover with rounded
 * corners, a round avatar, a nickname, a like count and a description. Every bind also sets the
 * card container's width from the screen width, so all cards come out equally wide. Tapping a card
 * starts VideoListScrollActivity with the full list and the tapped position. The list passed in is
 * kept by reference and may be null.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.ui.activity.VideoListScrollActivity;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;

public class VideoSearchDelegateAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private ArrayList<VideoInfo> videoInfoArrayList;

    public VideoSearchDelegateAdapter(Context context, LayoutHelper layoutHelper, ArrayList<VideoInfo> videoInfoArrayList) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.videoInfoArrayList = videoInfoArrayList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 0, so onCreateViewHolder never needs to look at viewType.
        return 0;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_search_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            VideoInfo bean = videoInfoArrayList.get(position);
            viewHolder.text_desc.setText(bean.getDescribe());
            // The 4dp corner radius is converted to pixels for the device's density.
            GlideUtil.getInstance().loadWebpCustomCorner(mContext, bean.getAnimate_url(), viewHolder.mIvCover, SizeUtils.dp2px(4));
            GlideUtil.getInstance().loadRound(mContext, bean.getAvatar(), viewHolder.avatar);
            viewHolder.mNickname.setText(bean.getNickname());
            // The like count is followed by " 赞": a count of 12 shows "12 赞".
            viewHolder.zan_num.setText(bean.getZan_sum() + " 赞");
            // The position captured here is the one at bind time and goes out as "pos" next to the
            // full list under "videoinfolist".
            viewHolder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, VideoListScrollActivity.class);
                intent.putParcelableArrayListExtra("videoinfolist", videoInfoArrayList);
                intent.putExtra("pos", position);
                mContext.startActivity(intent);
            });
            // The cast requires the cons view's parent in adapter_search_video to be a
            // LinearLayout; any other parent type throws ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.cons.getLayoutParams();
            // Width is (pixel width from DimensUtil − 40) / 2 with integer division, so 1080 gives
            // 520 and 1081 also gives 520; the 40 is in pixels, not dp.
            layoutParams.width = (DimensUtil.getInsatance().getwidthPixels(mContext) - 40) / 2;
            // The params are set back because only setLayoutParams requests a new layout; changing
            // the object alone would not.
            viewHolder.cons.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return videoInfoArrayList != null ? videoInfoArrayList.size() : 0;
    }

    /**
     * ButterKnife.bind in the constructor fills these package-visible fields through the generated
     * binding class.
     */
    class ViewHolder extends MainViewHolder {
        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.nickname)
        TextView mNickname;
        @BindView(R.id.zan_num)
        TextView zan_num;
        @BindView(R.id.text_desc)
        TextView text_desc;
        @BindView(R.id.cons)
        ConstraintLayout cons;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
