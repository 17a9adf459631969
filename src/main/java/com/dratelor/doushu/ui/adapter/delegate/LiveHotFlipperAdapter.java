/*
 * Supplies the scrolling news strip of the live home page to a vlayout DelegateAdapter. Each
 * HotLiveBannerResponse becomes one row whose ViewFlipper gets one inflated child per article,
 * showing the title, the subtitle and an optional cover. A row with no articles is hidden, and
 * tapping the flipper opens LiveLeadNewsActivity.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.HotLiveBannerResponse;
import com.dratelor.doushu.ui.activity.LiveLeadNewsActivity;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;
import com.dratelor.doushu.utils.GlideUtil;

import java.util.List;

/**
 * 直播首页-头布局 滚动视图
 */
public class LiveHotFlipperAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<HotLiveBannerResponse> list;

    public LiveHotFlipperAdapter(Context context, LayoutHelper layoutHelper, List<HotLiveBannerResponse> list) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return   new ViewTopHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_hot_flipper, null));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if(holder instanceof ViewTopHolder) {

            ViewTopHolder viewHolder = (ViewTopHolder) holder;

            HotLiveBannerResponse demoEntity = list.get(position);

            List<HotLiveBannerResponse.ArticleListBean> articleList = demoEntity.getArticleList();
            // A null or empty article list hides the whole row instead of removing it, so the item
            // still counts toward getItemCount.
            if(articleList != null && articleList.size() > 0){
                viewHolder.itemView.setVisibility(View.VISIBLE);
                // Old article views are cleared first, because a recycled holder still holds the
                // children of its previous bind.
                viewHolder.mViewFlipper.removeAllViews();
                for(HotLiveBannerResponse.ArticleListBean bean :articleList){
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.viewflipper_item, null);
                    TextView mTvTitle = inflate.findViewById(R.id.tv_title);
                    TextView mTvAuthor = inflate.findViewById(R.id.tv_author);

                    ImageView mIvCover = inflate.findViewById(R.id.iv_cover);

                    mTvTitle.setText(bean.getTitle());
                    // The subtitle goes into the view with id tv_author.
                    mTvAuthor.setText(bean.getSubtitle());

                    // Articles with an empty or null image url get no cover, and the view is set
                    // to GONE so no blank space is reserved for it.
                    if(TextUtils.isEmpty(bean.getImage())){
                        mIvCover.setVisibility(View.GONE);
                    }else {
                        mIvCover.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().loadRectangleWHCustomCorner(mContext,bean.getImage(),mIvCover,2);
                    }

                    viewHolder.mViewFlipper.addView(inflate);
                }

               // One listener covers the whole flipper, so every article opens the same activity,
               // and no article data is passed to it.
               viewHolder.mViewFlipper.setOnClickListener(v -> {
                    mContext.startActivity(new Intent(mContext, LiveLeadNewsActivity.class));
                });
            }else {
                viewHolder.itemView.setVisibility(View.GONE);
            }

            // The row gets full width and wrapped height on every bind, including hidden rows.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }

    @Override
    public int getItemCount() {
        return  list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses view type 510, which differs from the 1 and 3 used by the PK and banner
        // adapters.
        return 510;
    }

    class ViewTopHolder extends MainViewHolder{

        @BindView(R.id.viewflipper)
        ViewFlipper mViewFlipper;

        public ViewTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}
