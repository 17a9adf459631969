/*
 * Feeds a vlayout DelegateAdapter section that shows PK battles, one row for each HotLiveAllList
 * entry. A row has a header (icon, "PK" title, "更多" link) and a horizontal RecyclerView. On every
 * bind, the row's LiveHotPkBean items are copied into a fresh ItemAdapter, whose cards show the
 * two opposing hosts and an energy bar. Clicks on the more link and on either cover go to
 * listeners set from outside; a listener may be left null, and then the click does nothing.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.HotLiveAllList;
import com.dratelor.doushu.entity.response.bean.LiveHotPkBean;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.view.TrapezoniadaImageView;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * pk 适配器
 *
 */
public class ListHotPkAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * The caller's list is kept by reference, so changes to it show up in getItemCount and in the
     * next bind.
     */
    private List<HotLiveAllList> list;

    /**
     * Optional callbacks, read only when a click happens, so setting them after a row or card is
     * bound still takes effect.
     */
    private onLeftImgClickListener onLeftImgClickListener;
    private onRightImgClickListener onRightImgClickListener;

    public void setOnClickMoreListener(ListHotPkAdapter.onClickMoreListener onClickMoreListener) {
        this.onClickMoreListener = onClickMoreListener;
    }

    private onClickMoreListener onClickMoreListener;

    public void setOnLeftImgClickListener(ListHotPkAdapter.onLeftImgClickListener onLeftImgClickListener) {
        this.onLeftImgClickListener = onLeftImgClickListener;
    }

    public void setOnRightImgClickListener(ListHotPkAdapter.onRightImgClickListener onRightImgClickListener) {
        this.onRightImgClickListener = onRightImgClickListener;
    }


    public ListHotPkAdapter(Context context, LayoutHelper layoutHelper, List<HotLiveAllList> list) {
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
        return   new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.live_hot_pk_layout, null));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, so all rows reuse MyViewHolder.
        return 1;
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if(holder instanceof MyViewHolder){
            MyViewHolder viewHolder=(MyViewHolder)holder;
            //无论view复用还是重新创建view 都需要恢复新状态
            viewHolder.mSpace.setVisibility(View.GONE);
            viewHolder.mPkIv.setImageResource(R.mipmap.home_lb_icon_pk);
            viewHolder.mTvPk.setText("PK");
            viewHolder.mTvPkMore.setText("更多");
            viewHolder.mIvRightIcon.setVisibility(View.GONE);
            // The icon's left margin is reset to 10dp on each bind; the cast requires the icon to
            // sit in a RelativeLayout.
            RelativeLayout.LayoutParams leftLayoutParams=(RelativeLayout.LayoutParams)viewHolder.mPkIv.getLayoutParams();
            leftLayoutParams.leftMargin= DensityUtil.dip2px(mContext,10);
            viewHolder.mPkIv.setLayoutParams(leftLayoutParams);
            List<LiveHotPkBean> itemList=list.get(position).getItem();
            // A new horizontal LinearLayoutManager and a new ItemAdapter are attached on every
            // bind, so the inner list starts from scratch each time a row is bound.
            viewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL, false));
            viewHolder.mTvPkMore.setOnClickListener(v -> {
                if(onClickMoreListener !=null){
                    onClickMoreListener.onMoreClick();
                }
            });
            // The items are copied into a new list, so the inner adapter does not share the bean
            // list of the HotLiveAllList entry.
            List<LiveHotPkBean> listBeans=new ArrayList<>();
            listBeans.addAll(itemList);
            ItemAdapter itemAdapter=new ItemAdapter(mContext,listBeans);
            viewHolder.mRecyclerView.setAdapter(itemAdapter);
        }

    }

    /**
     * Holder for one PK row; ButterKnife fills its fields through
     * ListHotPkAdapter$MyViewHolder_ViewBinding when it is constructed.
     */
    class MyViewHolder extends MainViewHolder{

        @BindView(R.id.space)
        View mSpace;
        @BindView(R.id.pk_iv)
        ImageView mPkIv;
        @BindView(R.id.tv_pk)
        TextView mTvPk;
        @BindView(R.id.tv_pk_more)
        TextView mTvPkMore;
        @BindView(R.id.iv_right_icon)
        ImageView mIvRightIcon;
        @BindView(R.id.rlv_videoItem)
        RecyclerView mRecyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for one card inside the horizontal list, used only by ItemAdapter.
     */
    class ViewHolder extends MainViewHolder {

        @BindView(R.id.trapeImg_left)
        TrapezoniadaImageView mTrapeImgLeft;

        @BindView(R.id.trapeImg_right)
        TrapezoniadaImageView mTrapeImgRight;

        @BindView(R.id.nickname_left)
        TextView nickname_left;

        @BindView(R.id.nickname_right)
        TextView nickname_right;

        @BindView(R.id.progressbar)
        ProgressBar mProgressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inner adapter of the horizontal list; as a non-static inner class it reaches the outer
     * adapter's left and right click listeners.
     */
    class ItemAdapter extends RecyclerView.Adapter{

        private Context mContext;
        private List<LiveHotPkBean> list;

        public ItemAdapter( Context mContext, List<LiveHotPkBean> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.pk_layout,null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof ViewHolder){
                ViewHolder viewHolder = (ViewHolder) holder;
                LiveHotPkBean liveHotPkBean = list.get(position);

                // Each side is filled only when its info is present. A missing side is cleared
                // so a recycled view does not show the previous card.
                if(liveHotPkBean.getActive_info() != null){
                    viewHolder.nickname_left.setText(liveHotPkBean.getActive_info().getNickname());
                    GlideUtil.getInstance().loadSquareCustomCorner(mContext,liveHotPkBean.getActive_info().getCover_url(),viewHolder.mTrapeImgLeft,1);
                } else {
                    viewHolder.nickname_left.setText("");
                    viewHolder.mTrapeImgLeft.setImageDrawable(null);
                }

                if(liveHotPkBean.getTarget_info() != null){
                    viewHolder.nickname_right.setText(liveHotPkBean.getTarget_info().getNickname());
                    GlideUtil.getInstance().loadSquareCustomCorner(mContext,liveHotPkBean.getTarget_info().getCover_url(),viewHolder.mTrapeImgRight,1);
                } else {
                    viewHolder.nickname_right.setText("");
                    viewHolder.mTrapeImgRight.setImageDrawable(null);
                }

                // Energy is scaled by 100 and truncated toward zero, for example 0.375 gives 37.5,
                // which is set as progress 37.
                int processBar = new Double(liveHotPkBean.getEnergy()*100.0).intValue();

                viewHolder.mProgressBar.setProgress(processBar);

                // The lambda captures this position's bean. The side's info is checked again at
                // click time, and its jump value is passed as the url argument.
                viewHolder.mTrapeImgLeft.setOnClickListener(v -> {
                    if(onLeftImgClickListener != null && liveHotPkBean.getActive_info() != null){
                        onLeftImgClickListener.onLeftClick(liveHotPkBean.getActive_info().getJump());
                    }
                });

                viewHolder.mTrapeImgRight.setOnClickListener(v -> {
                    if(onRightImgClickListener != null && liveHotPkBean.getTarget_info() != null){
                        onRightImgClickListener.onRightClick(liveHotPkBean.getTarget_info().getJump());
                    }
                });

            }
        }

        /**
         * Returns null when the list is empty; a position outside a non-empty list still throws.
         */
        public LiveHotPkBean getItem(int position) {
            return list.size()>0?list.get(position):null;
        }

        @Override
        public int getItemCount() {
            // A null item list yields zero cards.
            return list != null?list.size():0;
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return  list == null ? 0 : list.size();
    }

    /**
     * Receives the jump value of the left host's info when the left cover is tapped.
     */
    public interface onLeftImgClickListener{
        void onLeftClick(String url);
    }

    /**
     * Receives the jump value of the right host's info when the right cover is tapped.
     */
    public interface onRightImgClickListener{
        void onRightClick(String url);
    }

    /**
     * Called with no arguments when the more text of any row is tapped.
     */
    public interface onClickMoreListener{
        void onMoreClick();
    }
}
