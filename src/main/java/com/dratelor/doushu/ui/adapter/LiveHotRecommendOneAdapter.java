/*
 * Supplies one section of a vlayout DelegateAdapter that shows at most four recommended live rooms
 * as grid cards from the adapter_livefilm_grid_item layout. The section's arrangement comes from
 * the LayoutHelper passed to the constructor, and the list is read directly on every count and
 * bind. Binding fills the cover, city, live or resting state with its animation, status text,
 * nickname, optional photo frame, red-packet badge and audience count, then sizes the card to half
 * the screen width. Item taps go to the listener set through setOnItemClickListener, which is
 * looked up only when a tap happens.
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
import com.dratelor.doushu.entity.response.HotLiveListInfo;
import com.dratelor.doushu.listener.OnItemClickListener;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.FontsUtils;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.ShapeUtil;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class LiveHotRecommendOneAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<HotLiveListInfo.DataBean.RecommendOneBean> list;
    /**
     * May stay null, and taps are then ignored.
     */
    private OnItemClickListener<HotLiveListInfo.DataBean.RecommendOneBean> onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener<HotLiveListInfo.DataBean.RecommendOneBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public LiveHotRecommendOneAdapter(Context context, LayoutHelper layoutHelper, List<HotLiveListInfo.DataBean.RecommendOneBean> nameChipsList) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        // The caller's list is stored as is, not copied, so later changes to it show up on the
        // next count or bind.
        this.list = nameChipsList;

    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }
    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root view's layout_ attributes from the XML are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_grid_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if(holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // position stays below getItemCount, which never exceeds the list size, so get stays
            // in range.
            HotLiveListInfo.DataBean.RecommendOneBean recommendsBean = list.get(position);

            GlideUtil.getInstance().loadSquareDefaultCorner(mContext,recommendsBean.getCover_url(),viewHolder.ivCover);
            if(TextUtils.isEmpty(recommendsBean.getCity()))
                viewHolder.tvLiveCity.setText("未知");
            else {
                viewHolder.tvLiveCity.setText(recommendsBean.getCity());
            }
            // TextUtils.equals accepts null, so a missing is_living counts as not live; is_pk "1"
            // switches the live animation to the PK one.
            if(TextUtils.equals(recommendsBean.getIs_living(),"1")){
                if(TextUtils.equals(recommendsBean.getIs_pk(),"1")){
                    viewHolder.lottview.setAnimation("lottie_live_pk.json");
                }else {
                    viewHolder.lottview.setAnimation("living.json");
                }
                viewHolder.lottview.playAnimation();
                viewHolder.iv_live_state_rest.setVisibility(View.GONE);
                viewHolder.lottview.setVisibility(View.VISIBLE);
                // Only room_model "4" gets the chat-state background; any other value, null
                // included, gets the live-state one.
                if(TextUtils.equals(recommendsBean.getRoom_model(),"4")){
                    viewHolder.tv_state_name.setBackground(mContext.getResources().getDrawable(R.drawable.bg_state_chat_shape));//语音聊天状态
                }else {
                    viewHolder.tv_state_name.setBackground(mContext.getResources().getDrawable(R.drawable.bg_state_live_shape));//直播状态
                }
            }else {
                // Resting rooms swap the animation for the rest icon and get a pink shape built in
                // code.
                viewHolder.lottview.setVisibility(View.GONE);
                viewHolder.iv_live_state_rest.setVisibility(View.VISIBLE);
                viewHolder.tv_state_name.setBackgroundDrawable(ShapeUtil.getShape(10,0,10,0,1,Color.parseColor( "#FF75AA"),Color.parseColor("#FF75AA")));
            }
            viewHolder.tv_state_name.setText(recommendsBean.getStatus_desc());
            if (!TextUtils.isEmpty(recommendsBean.getNickname())) {
                viewHolder.tvTitle.setText(recommendsBean.getNickname());
            } else {
                // Cleared explicitly so a recycled card does not keep the previous room's name.
                viewHolder.tvTitle.setText("");
            }
            // The frame image and its background are shown or hidden together.
            if (!TextUtils.isEmpty(recommendsBean.getPhoto_frame())){
                GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext,recommendsBean.getPhoto_frame(),viewHolder.ivPkQueen);
                viewHolder.ivPkQueen.setVisibility(View.VISIBLE);
                viewHolder.ivPkQueenBg.setVisibility(View.VISIBLE);
            }else {
                viewHolder.ivPkQueen.setVisibility(View.GONE);
                viewHolder.ivPkQueenBg.setVisibility(View.GONE);
            }
            // Only an exact "0" hides the badge; null or any other value shows it.
            if(TextUtils.equals(recommendsBean.getRed_icon(),"0")){
                viewHolder.ivRedPacket.setVisibility(View.GONE);
            }else {
                viewHolder.ivRedPacket.setVisibility(View.VISIBLE);
            }
            // An audience of "0" leaves the count blank.
            if(TextUtils.equals(recommendsBean.getAudience(),"0"))
                viewHolder.watchNum.setText("");
            else viewHolder.watchNum.setText(recommendsBean.getAudience()+"");
            FontsUtils.getInstance().setOcticons("medium",viewHolder.watchNum);
            // The cast requires the cons view to sit inside a LinearLayout in the item layout;
            // otherwise it throws ClassCastException.
            LinearLayout.LayoutParams  layoutParams = (LinearLayout.LayoutParams ) viewHolder.cons.getLayoutParams();
            // Two cards share the screen width minus 14dp. On a 1080-pixel screen at density 3,
            // 14dp is 42 pixels, so each card is (1080 - 42) / 2 = 519 pixels, with the division
            // truncating.
            layoutParams.width = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(14)) / 2;
            viewHolder.cons.setLayoutParams(layoutParams);
            // A fresh listener on each bind captures this position's bean, so a recycled card
            // reports the room it currently shows.
            viewHolder.itemView.setOnClickListener(view -> {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClickListener(view,recommendsBean);
                }
            });

        }
    }
    @Override
    public int getItemCount() {
        // The count is capped at four: a null list gives 0, seven rooms give 4 and three rooms
        // give 3.
        int size = 0;
        if (list == null) {
            size = 0;
        } else if (list.size() > 4) {
            size = 4;
        } else {
            size = list.size();
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 2, matching the single holder type created in onCreateViewHolder.
        return 2;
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
            // Fills the @BindView fields through the binding class, so a missing id fails here
            // when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
