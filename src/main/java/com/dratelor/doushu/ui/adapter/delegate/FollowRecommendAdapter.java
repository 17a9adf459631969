/*
 * Fills one vlayout section with recommended users. Each row shows the avatar, a gender icon
 * beside the nickname, a level badge and a follow button whose text and background reflect
 * is_follow. A follow tap is only forwarded to a listener set from outside; this adapter sends no
 * request itself. An avatar tap opens the user's home page with a shared-element transition over
 * the avatar, nickname and level views.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.RecommendListResponse;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;

import java.util.List;

public class FollowRecommendAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<RecommendListResponse> list;
    /**
     * Holds the most recently inflated item view; each onCreateViewHolder call overwrites it.
     */
    private View view;
    private FollowRecommendAdapter.onFollowClickListener onFollowClickListener;

    /**
     * The listener may stay null, in which case follow taps do nothing.
     */
    public void setOnFollowClickListener(FollowRecommendAdapter.onFollowClickListener onFollowClickListener) {
        this.onFollowClickListener = onFollowClickListener;
    }

    public FollowRecommendAdapter(Context context,
                                  LayoutHelper layoutHelper,
                                  List<RecommendListResponse> viewType) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.list = viewType;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent view.
        view = LayoutInflater.from(mContext).inflate(R.layout.adapter_recommend_follow_item, null);
        return new FollowRecommendAdapter.ViewGridHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if (holder instanceof FollowRecommendAdapter.ViewGridHolder) {
            final FollowRecommendAdapter.ViewGridHolder gridHolder = (FollowRecommendAdapter.ViewGridHolder) holder;
            final RecommendListResponse bean = list.get(position);
            GlideUtil.getInstance().loadRound(mContext, bean.getAvatar(), gridHolder.mAvatar);
            Drawable drawable;
            // The chosen icon is drawn to the right of the nickname. Any value other than the two
            // handled ones gets the unknown icon.
            switch (bean.getGender()) {//1男 2女
                case "1":
                    drawable = mContext.getResources().getDrawable(R.mipmap.male);
                    break;
                case "2":
                    drawable = mContext.getResources().getDrawable(R.mipmap.female);
                    break;
                default:
                    drawable = mContext.getResources().getDrawable(R.mipmap.unkown);
                    break;
            }
            gridHolder.mTvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            gridHolder.mTvNickName.setText(bean.getNickname());
            // LiveUtils maps the level to the badge drawable.
            gridHolder.mIvLevel.setImageResource(LiveUtils.getLevelRes(bean.getLevel()));
            // Any nonzero is_follow is written back as 1, so after a bind the bean holds only 0 or
            // 1.
            if (bean.getIs_follow() == 0) {
                gridHolder.mIvFollowStatus.setText("关注");
                gridHolder.mIvFollowStatus.setBackgroundResource(R.drawable.unfollow_tv_shape);
                bean.setIs_follow(0);
            } else {
                gridHolder.mIvFollowStatus.setText("已关注");
                gridHolder.mIvFollowStatus.setBackgroundResource(R.drawable.follow_tv_shape);
                bean.setIs_follow(1);
            }

            // The listener receives the position from this bind together with the bean. The button
            // changes only when the row is bound again after is_follow changes.
            gridHolder.mIvFollowStatus.setOnClickListener(view -> {
                if (onFollowClickListener != null) {
                    onFollowClickListener.onFollowClickListener(position, bean);
                }
            });

            // The three views are paired with the transition names the home page must use for the
            // shared-element animation. mContext is cast to Activity, so it must be one, and
            // user_id is passed inside a Bundle.
            gridHolder.mAvatar.setOnClickListener(view -> {
                Pair pair = Pair.create(gridHolder.mAvatar, "img_authorcenter");
                Pair pair1 = Pair.create(gridHolder.mTvNickName, "txt_authorcenter");
                Pair pair2 = Pair.create(gridHolder.mIvLevel, "level_authorcenter");
                ActivityOptionsCompat compat = ActivityOptionsCompat
                        .makeSceneTransitionAnimation((Activity) mContext, pair, pair1, pair2);
                Intent intent = new Intent(mContext, HomePageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("user_id", bean.getUser_id());
                intent.putExtras(bundle);
                ActivityCompat.startActivity(mContext, intent, compat.toBundle());
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns 3, so all rows in this section share one view type.
        return 3;
    }


    public interface onFollowClickListener {
        void onFollowClickListener(int position, RecommendListResponse bean);
    }

    class ViewGridHolder extends MainViewHolder {
        @BindView(R.id.cons)
        ConstraintLayout mCons;
        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.tv_nickname)
        TextView mTvNickName;
        @BindView(R.id.iv_level)
        ImageView mIvLevel;
        @BindView(R.id.iv_follow_status)
        TextView mIvFollowStatus;

        public ViewGridHolder(View view) {
            super(view);
            // Fills the five @BindView fields from the inflated view; a missing id fails here.
            ButterKnife.bind(this, view);
        }
    }
}
