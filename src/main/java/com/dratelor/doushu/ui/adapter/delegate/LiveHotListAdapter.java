/*
 * Binds a list of live-room entries into a vlayout section and picks one of two layouts from the
 * span count of the GridLayoutHelper it was given. A span count of 1 gives full-width cards; any
 * other span count gives two-column tiles. onCreateLayoutHelper returns that same helper, and
 * getItemViewType reads its span count, so every item in one adapter instance gets the same view
 * type. The holder constructor looks up only the views that layout contains. onBindViewHolder
 * first fills the fields both layouts share (city, live state, status text, nickname, frame), then
 * the type-specific ones, and sends item taps to the optional onLiveClickListener.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.bean.HotLiveListBean;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.FontsUtils;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.ShapeUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.List;

public class LiveHotListAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private GridLayoutHelper mLayoutHelper;
    /**
     * The list is kept by reference. getItemCount treats null as empty, but onBindViewHolder
     * indexes it directly, so it must not change size without the adapter being notified.
     */
    private List<HotLiveListBean> list;


    /**
     * The listener can be set or replaced at any time. Click handlers read the field when the tap
     * happens, so while it is null, item taps do nothing.
     */
    public void setMonLiveClickListener(onLiveClickListener onLiveClickListener) {
        this.monLiveClickListener = onLiveClickListener;
    }

    private onLiveClickListener monLiveClickListener;


    /**
     * Called for a tap on a whole item, with the holder's adapter position at tap time and the
     * entry bound when the handler was set.
     */
    public interface onLiveClickListener {
        void onLiveClickListener(int position, HotLiveListBean response);
    }


    public LiveHotListAdapter(Context context, GridLayoutHelper layoutHelper, List<HotLiveListBean> list) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.mLayoutHelper;
    }


    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Only a span count of 1 yields TYPE_ONE, so full-width cards use the linear layout and
        // every other span count uses the grid tile layout.
        if (viewType == TYPE_ONE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_linear_item, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_grid_item, null);
        }
        // viewType is passed on so the holder looks up only ids that exist in the layout just
        // inflated.
        return new ViewContentHolder(view, viewType);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    //1表示是的
    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if (holder instanceof ViewContentHolder) {
            ViewContentHolder myViewHolder = (ViewContentHolder) holder;
            HotLiveListBean data = list.get(position);
            // An empty or null city shows the fixed placeholder text instead.
            if (TextUtils.isEmpty(data.getCity())) {
                myViewHolder.mTvLiveCity.setText("未知");
            } else {
                myViewHolder.mTvLiveCity.setText(data.getCity());
            }
            // The live state is the string "1". TextUtils.equals accepts null, so a missing value
            // falls to the not-live branch.
            if (TextUtils.equals("1", data.getIs_living())) {
                if (TextUtils.equals("1", data.getIs_pk())) {
                    // Lottie loads these by asset file name, and entries whose is_pk is "1" get
                    // their own animation. playAnimation runs on every bind, so a recycled holder
                    // restarts its animation.
                    myViewHolder.mLottView.setAnimation("lottie_live_pk.json");
                } else {
                    myViewHolder.mLottView.setAnimation("living.json");
                }
                myViewHolder.mLottView.playAnimation();
                myViewHolder.iv_live_state_rest.setVisibility(View.GONE);
                myViewHolder.mLottView.setVisibility(View.VISIBLE);
                // Room model "4" gets the chat background shape; every other model, including
                // null, gets the live one.
                if (TextUtils.equals("4", data.getRoom_model())) {
                    myViewHolder.tv_state_name.setBackground(mContext.getResources().getDrawable(R.drawable.bg_state_chat_shape));
                } else {
                    myViewHolder.tv_state_name.setBackground(mContext.getResources().getDrawable(R.drawable.bg_state_live_shape));
                }
            } else {
                myViewHolder.mLottView.setVisibility(View.GONE);
                myViewHolder.iv_live_state_rest.setVisibility(View.VISIBLE);
                // A null color falls back to black. A non-null string goes through
                // Color.parseColor, which throws IllegalArgumentException for a value it cannot
                // parse.
                if (data.getBg_color() == null) {
                    myViewHolder.tv_state_name.setBackgroundDrawable(ShapeUtil.getShape(10, 0, 10, 0, 1, Color.parseColor("#000000"), Color.parseColor("#000000")));
                } else {
                    myViewHolder.tv_state_name.setBackgroundDrawable(ShapeUtil.getShape(10, 0, 10, 0, 1, Color.parseColor(data.getBg_color()), Color.parseColor(data.getBg_color())));
                }
            }
            // This runs after either branch has set the background, so the status text always
            // comes from the current entry.
            myViewHolder.tv_state_name.setText(data.getStatus_desc());
            // The text is cleared explicitly so a recycled holder does not keep the previous
            // entry's nickname.
            if (!TextUtils.isEmpty(data.getNickname()))
                myViewHolder.mTvLiveNick.setText(data.getNickname());
            else
                myViewHolder.mTvLiveNick.setText("");
            // The frame image and its backing view are shown or hidden together, based only on
            // whether a frame URL is present.
            if (!TextUtils.isEmpty(data.getPhoto_frame())) {
                GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext, data.getPhoto_frame(), myViewHolder.ivPkQueen);
                myViewHolder.ivPkQueen.setVisibility(View.VISIBLE);
                myViewHolder.ivPkQueenBg.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.ivPkQueen.setVisibility(View.GONE);
                myViewHolder.ivPkQueenBg.setVisibility(View.GONE);
            }
            // The avatar, time, count, title and large cover views used here are only looked up on
            // the TYPE_ONE constructor path and stay null in grid holders, so this branch must
            // stay tied to the view type.
            if (getItemViewType(position) == TYPE_ONE) {
                if (data.getRed_icon() == 0) {
                    myViewHolder.iv_red_icon.setVisibility(View.GONE);
                } else {
                    myViewHolder.iv_red_icon.setVisibility(View.VISIBLE);
                }
                myViewHolder.mTvLiveTime.setText(data.getCreate_time());
                GlideUtil.getInstance().loadSquareDefaultCorner(mContext, data.getCover_url(), myViewHolder.mIvLiveUserPic);
                GlideUtil.getInstance().loadRound(mContext, data.getAvatar(), myViewHolder.mIvAvatar);
                myViewHolder.mTvLiveNum.setText(data.getAudience() + "");
                if (TextUtils.isEmpty(data.getTitle())) {
                    myViewHolder.mLiveTitle.setVisibility(View.GONE);
                } else { //为空隐藏 不空赋值
                    myViewHolder.mLiveTitle.setVisibility(View.VISIBLE);
                    myViewHolder.mLiveTitle.setText(data.getTitle());
                }
                // Tapping the avatar opens the user page on its own, apart from the item listener,
                // using the user id captured at this bind.
                myViewHolder.mIvAvatar.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", data.getUser_id());
                    mContext.startActivity(intent);
                });
                // The position is read with getAdapterPosition at tap time, so it follows later
                // inserts or moves, while data is the entry captured at bind time.
                myViewHolder.itemView.setOnClickListener(v -> {
                    if (monLiveClickListener != null) {
                        monLiveClickListener.onLiveClickListener(myViewHolder.getAdapterPosition(), data);
                    }
                });
            } else if (getItemViewType(position) == TYPE_MULTI) {
                GlideUtil.getInstance().loadSquareDefaultCorner(mContext, data.getCover_url(), myViewHolder.iv_cover);
                if (data.getRed_icon() == 0) {
                    myViewHolder.iv_red_icon.setVisibility(View.GONE);
                } else {
                    myViewHolder.iv_red_icon.setVisibility(View.VISIBLE);
                }
                // An audience of zero shows empty text rather than "0".
                if (data.getAudience() != 0) {
                    myViewHolder.watch_num.setText(data.getAudience() + "");
                } else {
                    myViewHolder.watch_num.setText("");
                }
                FontsUtils.getInstance().setOcticons("medium",myViewHolder.watch_num);

                myViewHolder.itemView.setOnClickListener(v -> {
                    if (monLiveClickListener != null) {
                        monLiveClickListener.onLiveClickListener(myViewHolder.getAdapterPosition(), data);
                    }
                });
                // Each tile is the screen width minus 14 dp, halved. On a 1080 px wide screen at
                // density 3 the spacing is 42 px, so the tile is (1080 − 42) / 2 = 519 px wide.
                // The cast requires the parent of cons to be a LinearLayout.
                int spacing=SizeUtils.dp2px(14);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myViewHolder.cons.getLayoutParams();
                layoutParams.width = (DimensUtil.getInsatance().getwidthPixels(mContext) - spacing) / 2;
                myViewHolder.cons.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * The result depends only on the helper's span count, never on the position.
     */
    @Override
    public int getItemViewType(int position) {
        if (mLayoutHelper.getSpanCount() == 1) {
            return TYPE_ONE;
        } else {
            return TYPE_MULTI;
        }
    }

    /**
     * The two constants are distinct view-type ids; the code only compares them for equality.
     */
    private static final int TYPE_ONE = 134;

    private static final int TYPE_MULTI = 124;

    /**
     * Holds view references for both layouts. Which fields get filled depends on the view type
     * passed to the constructor; the others stay null.
     */
    class ViewContentHolder extends MainViewHolder {

        ImageView mIvAvatar, mIvLiveUserPic, iv_red_icon, iv_live_state_rest, iv_cover;
        TextView mTvLiveCity;
        TextView mTvLiveNick;
        TextView mTvLiveTime, watch_num;
        TextView mTvLiveNum;
        TextView mLiveTitle;
        LottieAnimationView mLottView;

        public ViewContentHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == TYPE_ONE) {
                mIvAvatar = itemView.findViewById(R.id.iv_avatar);
                iv_live_state_rest = itemView.findViewById(R.id.iv_live_state_rest);
                tv_state_name = itemView.findViewById(R.id.tv_state_name);
                mTvLiveNick = itemView.findViewById(R.id.tv_live_nick);
                mTvLiveTime = itemView.findViewById(R.id.tv_live_time);
                mTvLiveCity = itemView.findViewById(R.id.tv_live_city);
                mTvLiveNum = itemView.findViewById(R.id.tv_live_num);
                mIvLiveUserPic = itemView.findViewById(R.id.iv_live_user_pic);
                mLiveTitle = itemView.findViewById(R.id.live_title);
                ivPkQueen = itemView.findViewById(R.id.iv_pk_queen);
                ivPkQueenBg = itemView.findViewById(R.id.iv_pk_queen_bg);
                mLottView = itemView.findViewById(R.id.lottview);
                iv_red_icon = itemView.findViewById(R.id.iv_red_packet);
                // The cover becomes a square whose side is the screen width minus 10 dp, for
                // example 1080 − 30 = 1050 px at density 3. The same params object is then set on
                // the frame background, so both views get the same size. The cast requires the
                // cover's parent to be a FrameLayout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvLiveUserPic.getLayoutParams();
                int widthPixels = DimensUtil.getInsatance().getwidthPixels(mContext);
                layoutParams.width = widthPixels - DensityUtil.dip2px(mContext, 10);
                layoutParams.height = widthPixels - DensityUtil.dip2px(mContext, 10);
                mIvLiveUserPic.setLayoutParams(layoutParams);
                ivPkQueenBg.setLayoutParams(layoutParams);
            } else {
                iv_cover = itemView.findViewById(R.id.iv_cover);
                iv_live_state_rest = itemView.findViewById(R.id.iv_live_state_rest);
                tv_state_name = itemView.findViewById(R.id.tv_state_name);
                watch_num = itemView.findViewById(R.id.watch_num);
                iv_cover = itemView.findViewById(R.id.iv_cover);
                mTvLiveNick = itemView.findViewById(R.id.tv_title);
                mTvLiveCity = itemView.findViewById(R.id.tv_live_city);
                ivPkQueen = itemView.findViewById(R.id.iv_pk_queen);
                ivPkQueenBg = itemView.findViewById(R.id.iv_pk_queen_bg);
                cons = itemView.findViewById(R.id.cons);
                mLottView = itemView.findViewById(R.id.lottview);
                iv_red_icon = itemView.findViewById(R.id.iv_red_packet);
            }
        }

        /**
         * cons is set only for grid holders, where onBindViewHolder resizes it.
         */
        ConstraintLayout cons;
        TextView tv_state_name;

        ImageView ivPkQueen;
        ImageView ivPkQueenBg;
    }
}
