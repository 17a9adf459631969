/*
 * Feeds a vlayout DelegateAdapter with one row per hot PK pairing, using the LayoutHelper the
 * caller supplies. Each row shows two contestants: a nickname and a trapezoid cover per side,
 * sized from the screen width, plus a progress bar taken from the pairing's energy. Taps on either
 * cover go to separate left and right listeners, which receive that side's jump value. A missing
 * side's info leaves its name blank and its cover empty.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.bean.LiveHotPkBean;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.view.TrapezoniadaImageView;

import java.util.List;

/**
 * Every row uses view type 0 and the single ViewTopHolder layout.
 */
public class LivePKAdapter extends DelegateAdapter.Adapter<MainViewHolder> {


    private Context mContext;



    private LayoutHelper mLayoutHelper;
    private List<LiveHotPkBean> mList;


    private onLeftClickImg onLeftClickImg;

    public void setOnLeftClickImg(LivePKAdapter.onLeftClickImg onLeftClickImg) {
        this.onLeftClickImg = onLeftClickImg;
    }

    public void setOnRightClickImg(LivePKAdapter.onRightClickImg onRightClickImg) {
        this.onRightClickImg = onRightClickImg;
    }

    private onRightClickImg onRightClickImg;

    public LivePKAdapter(Context context,LayoutHelper helper,List<LiveHotPkBean> LiveHotPkBeans) {
        this.mContext = context;
        this.mLayoutHelper = helper;
        this.mList=LiveHotPkBeans;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed in, so the caller decides how vlayout arranges these rows.
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the row's root layout params come from the vlayout
        // helper, not the XML root.
        return new ViewTopHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_hot_item,null));

    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int i) {
        if (holder instanceof ViewTopHolder){
            ViewTopHolder holder1= (ViewTopHolder) holder;
            LiveHotPkBean liveHotPkBean=mList.get(i);

            // Both sides are reset when info is missing, so a recycled row never shows the
            // previous pairing's names.
            if( liveHotPkBean.getActive_info()!=null){
                holder1. mLeftNickName.setText(liveHotPkBean.getActive_info().getNickname());
            }else {
                holder1. mLeftNickName.setText("");
            }
            if( liveHotPkBean.getTarget_info()!=null){
                holder1. mRightNickName.setText(liveHotPkBean.getTarget_info().getNickname());
            }else {
                holder1. mRightNickName.setText("");
            }
            // These casts require the covers to sit directly in a FrameLayout.
            FrameLayout.LayoutParams leftParams = (FrameLayout.LayoutParams) holder1 . trapeImg_left.getLayoutParams();
            // The two covers overlap in the middle. On a 1080-pixel screen, the left spans 0 to
            // 580. The right starts at 510 and is 650 wide, reaching 1160.
            leftParams.width= DimensUtil.getInsatance().getwidthPixels(mContext)/2+40;
            holder1. trapeImg_left.setLayoutParams(leftParams);

            FrameLayout.LayoutParams rightParams = (FrameLayout.LayoutParams) holder1 .trapeImg_right.getLayoutParams();
            rightParams.width= DimensUtil.getInsatance().getwidthPixels(mContext)/2+110;
            rightParams.leftMargin=DimensUtil.getInsatance().getwidthPixels(mContext)/2-30;
            holder1 .trapeImg_right.setLayoutParams(rightParams);

            // A null side clears the cover, so no stale image remains after recycling.
            if (liveHotPkBean.getActive_info() != null)
                GlideUtil.getInstance().loadSquareCustomCorner(mContext, liveHotPkBean.getActive_info().getCover_url(), holder1.trapeImg_left, 1);
            else
                holder1.trapeImg_left.setImageDrawable(null);
            if (liveHotPkBean.getTarget_info() != null)
                GlideUtil.getInstance().loadSquareCustomCorner(mContext, liveHotPkBean.getTarget_info().getCover_url(), holder1.trapeImg_right, 1);
            else
                holder1.trapeImg_right.setImageDrawable(null);
            // Energy is scaled by 100 and truncated. For example, 0.376 becomes 37.6, then 37.
            holder1.mProgressBar.setProgress(new Double(liveHotPkBean.getEnergy()*100.00).intValue() );
            // Each cover passes its own side's jump value; with no listener set, or no info for
            // that side, the tap is ignored.
            holder1.trapeImg_left.setOnClickListener((View view) -> {
                if (onLeftClickImg != null && liveHotPkBean.getActive_info() != null)
                    onLeftClickImg.onLeftImg(liveHotPkBean.getActive_info().getJump());

            });

            holder1.trapeImg_right.setOnClickListener((View view) -> {
                if (onRightClickImg != null && liveHotPkBean.getTarget_info() != null)
                    onRightClickImg.onRightImg(liveHotPkBean.getTarget_info().getJump());

            });

        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A constant type keeps all rows in one recycled pool of ViewTopHolder.
        return 0;
    }
    class ViewTopHolder extends MainViewHolder {

        @BindView(R.id.progressbar)
        ProgressBar mProgressBar;
        @BindView(R.id.left_nickname)
        TextView mLeftNickName;
        @BindView(R.id.right_nickname)
        TextView mRightNickName;
        @BindView(R.id.trapeImg_left)
        TrapezoniadaImageView trapeImg_left;
        @BindView(R.id.trapeImg_right)
        TrapezoniadaImageView trapeImg_right;

        public ViewTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the active side's jump value when its cover is tapped.
     */
    public interface onLeftClickImg {

        void onLeftImg(String jumpUrl);

    }

    /**
     * Receives the target side's jump value when its cover is tapped.
     */
    public interface onRightClickImg {

        void onRightImg(String jumpUrl);

    }
}
