/*
 * Feeds a vlayout DelegateAdapter section that lists live rooms from a HotLiveListBean list, in
 * either a one-column card layout or a two-column grid layout. The shared GridLayoutHelper picks
 * the layout. getItemViewType reads its span count, onCreateViewHolder inflates the matching
 * layout, ViewContentHolder looks up only the views that layout has, and onBindViewHolder fills
 * them. Live status, city, nickname, frame and red-packet views are bound for both layouts. Cover,
 * avatar, audience and title handling differ per layout. Row taps go to the registered
 * onLiveClickListener.
 */
package com.dratelor.doushu.ui.adapter;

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

/**
 * 最近开播
 */
public class LiveRecentlyAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    /**
     * Used for inflating views, loading images, reading the screen width and starting the profile
     * screen.
     */
    private Context mContext;
    /**
     * Read directly by binding; getItemCount treats null as empty, and changes to the list show
     * only after a notify call.
     */
    private List<HotLiveListBean> list;
    /**
     * Returned as this section's layout and also consulted per item: a span count of 1 selects the
     * single-column layout, any other count the grid layout.
     */
    private GridLayoutHelper mLayoutHelper;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private onLiveClickListener monLiveClickListener;

    public void setMonLiveClickListener(onLiveClickListener monLiveClickListener) {
        this.monLiveClickListener = monLiveClickListener;
    }

    /**
     * Called on a row tap with the holder's current layout position and the bean bound to that
     * row.
     */
    public interface onLiveClickListener {
        public void onLiveClickListener(int position, HotLiveListBean liveListBean);
    }

    /**
     * Only the value 2 changes anything: live rows then get the chat status background instead of
     * the live one.
     */
    private int liveType;

    public LiveRecentlyAdapter(Context mContext, GridLayoutHelper mLayoutHelper, List<HotLiveListBean> list, int liveType) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.list = list;
        this.liveType = liveType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The view type comes from getItemViewType, so the inflated layout always matches the span
        // count.
        if (viewType == TYPE_ONE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_linear_item, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_grid_item, parent, false);
        }
        // The type is passed on so the holder looks up only the view ids that exist in the
        // inflated layout.
        return new ViewContentHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if (holder instanceof ViewContentHolder) {
            final ViewContentHolder contentHolder = (ViewContentHolder) holder;
            // The click lambdas below capture this bean, so a tap reports the bean last bound to
            // this row.
            final HotLiveListBean bean = list.get(position);
            //所在城市
            if (TextUtils.isEmpty(bean.getCity())) {
                contentHolder.mTvLiveCity.setText("未知");
            } else {
                contentHolder.mTvLiveCity.setText(bean.getCity());
            }
            //用户昵称
            if (!TextUtils.isEmpty(bean.getNickname())) {
                contentHolder.mTvLiveNick.setText(bean.getNickname());
            } else {
                contentHolder.mTvLiveNick.setText("");
            }
            //pk皇后头像框
            if (!TextUtils.isEmpty(bean.getPhoto_frame())) {
                GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext, bean.getPhoto_frame(), contentHolder.ivPkQueen);
                contentHolder.ivPkQueen.setVisibility(View.VISIBLE);
                contentHolder.ivPkQueenBg.setVisibility(View.VISIBLE);
            } else {
                contentHolder.ivPkQueen.setVisibility(View.GONE);
                contentHolder.ivPkQueenBg.setVisibility(View.GONE);
            }
            // Only the exact string "1" counts as live; any other value, including null, takes the
            // resting branch.
            if (TextUtils.equals(bean.getIs_living(), "1")) {
                //正在直播的氛围效果
                if (TextUtils.equals(bean.getIs_pk(), "1")) {
                    contentHolder.mLottView.setAnimation("lottie_live_pk.json");
                } else {
                    contentHolder.mLottView.setAnimation("living.json");
                }
                contentHolder.mLottView.playAnimation();
                contentHolder.iv_live_state_rest.setVisibility(View.GONE);
                contentHolder.mLottView.setVisibility(View.VISIBLE);
                contentHolder.tv_state_name.setText(bean.getStatus_desc());
                if (liveType == 2) {
                    contentHolder.tv_state_name.setBackground(mContext.getResources().getDrawable(R.drawable.bg_state_chat_shape));
                } else {
                    contentHolder.tv_state_name.setBackground(mContext.getResources().getDrawable(R.drawable.bg_state_live_shape));
                }
            } else {
                contentHolder.mLottView.setVisibility(View.GONE);
                contentHolder.iv_live_state_rest.setVisibility(View.VISIBLE);

                // A missing background colour falls back to black. A non-empty value must be a
                // colour string Color.parseColor accepts, such as "#FF6A00"; anything else throws
                // IllegalArgumentException during binding.
                if (TextUtils.isEmpty(bean.getBg_color())) {
                    contentHolder.tv_state_name.setBackgroundDrawable(ShapeUtil.getShape(10, 0, 10, 0,
                            1, Color.parseColor("#000000"), Color.parseColor("#000000")));

                } else {
                    contentHolder.tv_state_name.setBackgroundDrawable(ShapeUtil.getShape(10, 0, 10, 0,
                            1, Color.parseColor(bean.getBg_color()), Color.parseColor(bean.getBg_color())));

                }
                contentHolder.tv_state_name.setText(bean.getStatus_desc());
            }

            //有红包 0无红包
            if (bean.getRed_icon() == 0) {
                contentHolder.iv_red_icon.setVisibility(View.GONE);
            } else {
                contentHolder.iv_red_icon.setVisibility(View.VISIBLE);
            }

            // Single-column rows: the cover is the square sized in the holder, the audience count
            // shows even when zero, and the title view is hidden when there is no title.
            if (getItemViewType(position) == TYPE_ONE) {
                contentHolder.mTvLiveTime.setText(bean.getCreate_time());
                GlideUtil.getInstance().loadSquareDefaultCorner(mContext, bean.getCoverUrl(), contentHolder.mIvLiveUserPic);
                GlideUtil.getInstance().loadRound(mContext, bean.getAvatar(), contentHolder.mIvAvatar);
                contentHolder.mTvLiveNum.setText(bean.getAudience() + "");
                if (TextUtils.isEmpty(bean.getTitle())) {
                    contentHolder.mLiveTitle.setVisibility(View.GONE);
                } else {
                    contentHolder.mLiveTitle.setVisibility(View.VISIBLE);
                    contentHolder.mLiveTitle.setText(bean.getTitle());
                }
                // Tapping the avatar or the nickname opens HomePageActivity for this row's
                // user_id, apart from the row tap handled below.
                contentHolder.mIvAvatar.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", bean.getUser_id());
                    mContext.startActivity(intent);
                });
                contentHolder.mTvLiveNick.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", bean.getUser_id());
                    mContext.startActivity(intent);
                });
                contentHolder.itemView.setOnClickListener(view -> {
                    if (monLiveClickListener != null) {
                        // getLayoutPosition is read at tap time, so the position is the row's
                        // place when tapped, not when it was bound.
                        monLiveClickListener.onLiveClickListener(contentHolder.getLayoutPosition(), bean);

                    }
                });
            } else if (getItemViewType(position) == TYPE_FIVE) {
                GlideUtil.getInstance().loadSquareDefaultCorner(mContext, bean.getCoverUrl(), contentHolder.iv_cover);
                if (bean.getAudience() != 0) {
                    contentHolder.watch_num.setText(bean.getAudience() + "");
                } else {
                    contentHolder.watch_num.setText("");
                }

                FontsUtils.getInstance().setOcticons("medium", contentHolder.watch_num);
                contentHolder.itemView.setOnClickListener(view -> {
                    if (monLiveClickListener != null) {
                        monLiveClickListener.onLiveClickListener(contentHolder.getLayoutPosition(), bean);
                    }
                });
                // The card container must sit inside a LinearLayout, or this cast throws
                // ClassCastException. Its width becomes half the screen width after removing 14dp:
                // on a 1080px screen at density 3, (1080 - 42) / 2 = 519px.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentHolder.cons.getLayoutParams();
                layoutParams.width = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(14)) / 2;
                contentHolder.cons.setLayoutParams(layoutParams);

            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the views of both layouts; fields missing from the created layout stay null, so
     * binding touches them only inside the matching view-type branch.
     */
    class ViewContentHolder extends MainViewHolder {
        private ImageView iv_live_state_rest;
        private TextView tv_state_name;
        private ImageView mIvAvatar;
        private TextView mTvLiveNick;
        private TextView mTvLiveTime;
        private TextView mTvLiveCity;
        private TextView mTvLiveNum;
        private ImageView mIvLiveUserPic;
        private TextView mLiveTitle;

        private ImageView iv_cover;
        private TextView watch_num;
        private ConstraintLayout cons;
        private LottieAnimationView mLottView;
        private ImageView ivPkQueen, iv_red_icon;

        /**
         * The type must match the layout inflated for it, since each branch looks up ids that only
         * that layout has.
         */
        public ViewContentHolder(View view, int type) {
            super(view);
            if (type == TYPE_ONE) {
                iv_live_state_rest = view.findViewById(R.id.iv_live_state_rest);
                tv_state_name = view.findViewById(R.id.tv_state_name);
                mIvAvatar = view.findViewById(R.id.iv_avatar);
                mTvLiveNick = view.findViewById(R.id.tv_live_nick);
                mTvLiveTime = view.findViewById(R.id.tv_live_time);
                mTvLiveCity = view.findViewById(R.id.tv_live_city);
                mTvLiveNum = view.findViewById(R.id.tv_live_num);
                mIvLiveUserPic = view.findViewById(R.id.iv_live_user_pic);
                mLiveTitle = view.findViewById(R.id.live_title);
                ivPkQueen = view.findViewById(R.id.iv_pk_queen);
                ivPkQueenBg = view.findViewById(R.id.iv_pk_queen_bg);
                mLottView = view.findViewById(R.id.lottview);
                iv_red_icon = view.findViewById(R.id.iv_red_packet);
                // Makes the cover a square of screen width minus 10dp, e.g. 1080 - 30 = 1050px at
                // density 3; the cast assumes the cover's parent is a FrameLayout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvLiveUserPic.getLayoutParams();
                int width = DimensUtil.getInsatance().getwidthPixels(mContext);
                layoutParams.width = width - DensityUtil.dip2px(mContext, 10);
                layoutParams.height = width - DensityUtil.dip2px(mContext, 10);
                mIvLiveUserPic.setLayoutParams(layoutParams);
                // The same LayoutParams object goes to the frame background, so it takes the same
                // square size as the cover.
                ivPkQueenBg.setLayoutParams(layoutParams);
            } else {
                iv_live_state_rest = view.findViewById(R.id.iv_live_state_rest);
                tv_state_name = view.findViewById(R.id.tv_state_name);
                iv_cover = view.findViewById(R.id.iv_cover);
                watch_num = view.findViewById(R.id.watch_num);
                iv_cover = view.findViewById(R.id.iv_cover);
                // In the grid layout the nickname lives in the tv_title view, so binding the
                // nickname fills that view.
                mTvLiveNick = view.findViewById(R.id.tv_title);
                mTvLiveCity = view.findViewById(R.id.tv_live_city);
                cons = view.findViewById(R.id.cons);
                mLottView = view.findViewById(R.id.lottview);
                ivPkQueen = view.findViewById(R.id.iv_pk_queen);
                iv_red_icon = view.findViewById(R.id.iv_red_packet);
                ivPkQueenBg = view.findViewById(R.id.iv_pk_queen_bg);
            }
        }

        private ImageView ivPkQueenBg;
    }

    /**
     * These values only need to differ from each other; creation, holder setup and binding compare
     * them with getItemViewType's result.
     */
    private final static int TYPE_ONE = 134;
    private final static int TYPE_FIVE = 124;

    @Override
    public int getItemViewType(int position) {
        // A span count of exactly 1 gives the single-column type and every other count gives the
        // grid type, so all items in this section share one type.
        if (mLayoutHelper.getSpanCount() == 1) {
            return TYPE_ONE;
        }
        return TYPE_FIVE;
    }
}
