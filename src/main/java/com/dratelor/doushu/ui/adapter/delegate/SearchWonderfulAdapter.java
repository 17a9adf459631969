/*
 * Shows a section of video items in a vlayout DelegateAdapter, each with an animated WebP cover
 * and a description. The list passed to the constructor is kept by reference. Tapping an item
 * starts VideoListScrollActivity and passes it the whole list and the tapped position.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.ui.activity.VideoListScrollActivity;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;
import com.dratelor.doushu.utils.GlideUtil;

import java.util.ArrayList;

public class SearchWonderfulAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    private LayoutHelper mLayoutHelper;
    private Context mContext;
    /**
     * May be null; getItemCount then reports no rows.
     */
    private ArrayList<VideoInfo> recommendsBeanList;

    public SearchWonderfulAdapter(Context context, LayoutHelper layoutHelper, ArrayList<VideoInfo> recommendsBeanList) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.recommendsBeanList = recommendsBeanList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 5, so onCreateViewHolder never needs to look at viewType.
        return 5;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root leaves the item layout's own root layout attributes
        // unapplied; the RecyclerView assigns default params when it attaches the row.
        return new SearchRecommendHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_wonderful_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        if (holder instanceof SearchRecommendHolder) {
            final SearchRecommendHolder viewHolder = (SearchRecommendHolder) holder;
            VideoInfo bean = recommendsBeanList.get(position);
            viewHolder.tv_desc.setText(bean.getDescribe());
            GlideUtil.getInstance().loadWebp(mContext, bean.getAnimate_url(), viewHolder.mIvCover);
            // The position captured here is the one at bind time; it is sent as "pos" together
            // with the full list under "videoinfolist".
            viewHolder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, VideoListScrollActivity.class);
                intent.putParcelableArrayListExtra("videoinfolist", recommendsBeanList);
                intent.putExtra("pos", position);
                mContext.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return recommendsBeanList != null ? recommendsBeanList.size() : 0;
    }

    class SearchRecommendHolder extends MainViewHolder {

        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.tv_desc)
        TextView tv_desc;

        public SearchRecommendHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
