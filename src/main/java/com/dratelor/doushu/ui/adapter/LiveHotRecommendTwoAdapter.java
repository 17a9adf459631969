/*
 * Supplies a vlayout DelegateAdapter section of at most two recommended rooms. It uses the same
 * grid card and holder fields as LiveHotRecommendOneAdapter but takes BaseRecommendBean items. The
 * arrangement comes from the LayoutHelper given to the constructor, and the caller's list is read
 * on every count and bind. Binding sets the cover, city, live or resting state, nickname, photo
 * frame, red-packet badge and audience count, then sizes the card to half the screen width. Item
 * taps reach the listener set through setOnItemClickListener.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.BaseRecommendBean;
import com.dratelor.doushu.listener.OnItemClickListener;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.FontsUtils;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.ShapeUtil;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class LiveHotRecommendTwoAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<BaseRecommendBean> list;
    /**
     * Null until set, and taps are dropped while it is null.
     */
    private OnItemClickListener<BaseRecommendBean> onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener<BaseRecommendBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public LiveHotRecommendTwoAdapter(Context context, LayoutHelper layoutHelper, List<BaseRecommendBean> nameChipsList) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.list = nameChipsList;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }
    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root view's layout_ attributes from the XML are
        // ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_grid_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if(holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // position is below getItemCount, which is at most list.size(), so this index stays in
            // range.
            BaseRecommendBean recommendsBean = list.get(position);
            GlideUtil.getInstance().loadSquareDefaultCorner(mContext,recommendsBean.getCover_url(),viewHolder.ivCover);
            if(TextUtils.isEmpty(recommendsBean.getCity()))
                viewHolder.tvLiveCity.setText("未知");
            else {
                viewHolder.tvLiveCity.setText(recommendsBean.getCity());
            }
            // A null is_living compares unequal to "1" and so shows the resting state; is_pk "1"
            // picks the PK animation.
            if(TextUtils.equals(recommendsBean.getIs_living(),"1")){

                if(TextUtils.equals(recommendsBean.getIs_pk(),"1")){
                    viewHolder.lottview.setAnimation("lottie_live_pk.json");
                }else {
                    viewHolder.lottview.setAnimation("living.json");
                }
                viewHolder.lottview.playAnimation();
                viewHolder.iv_live_state_rest.setVisibility(View.GONE);
                viewHolder.lottview.setVisibility(View.VISIBLE);
                // Live rooms get the live-state background regardless of room model.
                viewHolder.tv_state_name.setBackground(mContext.getResources().getDrawable(R.drawable.bg_state_live_shape));
            }else {
                viewHolder.lottview.setVisibility(View.GONE);
                viewHolder.iv_live_state_rest.setVisibility(View.VISIBLE);
                // Resting rooms show the rest icon and a pink shape built in code.
                viewHolder.tv_state_name.setBackgroundDrawable(ShapeUtil.getShape(10,0,10,0,1,Color.parseColor( "#FF75AA"),Color.parseColor("#FF75AA")));
            }
            if (!TextUtils.isEmpty(recommendsBean.getNickname())) {
                viewHolder.tvTitle.setText(recommendsBean.getNickname());
            } else {
                // Cleared so a recycled card does not show the previous nickname.
                viewHolder.tvTitle.setText("");
            }
            // The frame and its background toggle together.
            if (!TextUtils.isEmpty(recommendsBean.getPhoto_frame())){
                GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext,recommendsBean.getPhoto_frame(),viewHolder.ivPkQueen);
                viewHolder.ivPkQueen.setVisibility(View.VISIBLE);
                viewHolder.ivPkQueenBg.setVisibility(View.VISIBLE);
            }else {
                viewHolder.ivPkQueen.setVisibility(View.GONE);
                viewHolder.ivPkQueenBg.setVisibility(View.GONE);
            }
            // The badge is hidden only for exactly "0".
            if(TextUtils.equals(recommendsBean.getRed_icon(),"0")){
                viewHolder.ivRedPacket.setVisibility(View.GONE);
            }else {
                viewHolder.ivRedPacket.setVisibility(View.VISIBLE);
            }
            // A zero audience shows no number.
            if(TextUtils.equals(recommendsBean.getAudience(),"0"))
                viewHolder.watchNum.setText("");
            else viewHolder.watchNum.setText(recommendsBean.getAudience()+"");
            FontsUtils.getInstance().setOcticons("medium",viewHolder.watchNum);
            LinearLayout.LayoutParams  layoutParams = (LinearLayout.LayoutParams ) viewHolder.cons.getLayoutParams();
            // For example, a 720-pixel screen at density 2 makes 14dp equal 28 pixels, so the card
            // is (720 - 28) / 2 = 346 pixels wide.
            layoutParams.width = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(14)) / 2;
            viewHolder.cons.setLayoutParams(layoutParams);
            // The listener is replaced on every bind so it carries the bean currently shown.
            viewHolder.itemView.setOnClickListener(view -> {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClickListener(view,recommendsBean);
                }
            });

        }
    }
    @Override
    public int getItemCount() {
        // The count is capped at two: a null list gives 0, five rooms give 2 and one room gives 1.
        int size = 0;
        if (list == null) {
            size = 0;
        } else if (list.size() > 2) {
            size = 2;
        } else {
            size = list.size();
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows in this section share view type 41.
        return 41;
    }

    class ViewHolder extends MainViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.watch_num)
        TextView watchNum;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_live_city)
        TextView tvLiveCity;
        @BindView(R.id.lottview)
        LottieAnimationView lottview;
        @BindView(R.id.iv_live_state_rest)
        ImageView iv_live_state_rest;
        @BindView(R.id.tv_state_name)
        TextView tv_state_name;
        @BindView(R.id.barrier)
        Barrier barrier;
        @BindView(R.id.iv_red_packet)
        ImageView ivRedPacket;
        @BindView(R.id.iv_pk_queen_bg)
        ImageView ivPkQueenBg;
        @BindView(R.id.iv_pk_queen)
        ImageView ivPkQueen;
        @BindView(R.id.cons)
        ConstraintLayout cons;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the fields through LiveHotRecommendTwoAdapter$ViewHolder_ViewBinding, which
            // throws if an id is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
