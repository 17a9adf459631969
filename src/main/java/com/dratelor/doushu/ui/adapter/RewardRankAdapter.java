/*
 * Binds the reward ranking list, where adapter positions 0 to 2 get a medal image, a framed avatar
 * and a name color for each place, and later rows show the numeric rank with a plain round avatar.
 * Every row shows the gift amount with a unit taken from the "init" preferences. The follow button
 * is hidden on the current user's own row. Tapping a row opens HomePageActivity for that user. The
 * follow button sends a request whose answer is written back into the item, and the icon is
 * redrawn only if the holder still shows that same item.
 */
package com.dratelor.doushu.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.entity.response.MasterClickItemResponse;
import com.dratelor.doushu.entity.response.RewardRankResponse;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.adapter.base.BaseAppQuickAdapter;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 打赏榜
 */
public class RewardRankAdapter extends BaseAppQuickAdapter<RewardRankResponse, BaseViewHolder> {

    public RewardRankAdapter() {
        super(R.layout.adapter_rewardrank);
    }

    @Override
    protected void convert(BaseViewHolder holder, RewardRankResponse item) {
        ImageView heroAvatar = holder.getView(R.id.avatar_hero);
        ImageView normalAvatar = holder.getView(R.id.avatar_normal);
        // The top-three styling is chosen by the holder's adapter position, not by item.getRank();
        // getRank only supplies the text for later rows. This position counts header views, as the
        // follow callback shows by subtracting getHeaderLayoutCount().
        int position = holder.getAdapterPosition();
        if (position >= 3) {
            // In this library setGone(id, true) makes the view visible and false makes it GONE, so
            // later rows hide the medal, hero avatar and frame and show the number text and normal
            // avatar.
            holder.setGone(R.id.rank_iv, false)
                    .setGone(R.id.rank_tv, true)
                    .setText(R.id.rank_tv, item.getRank() + "")
                    .setGone(R.id.avatar_hero, false)
                    .setGone(R.id.avatar_shape, false)
                    .setGone(R.id.avatar_normal, true)
                    .setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.textColor12));
            // Each branch loads the avatar into the view it made visible: normalAvatar here and
            // heroAvatar for the top three.
            GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), normalAvatar);
        } else {
            holder.setGone(R.id.rank_iv, true)
                    .setGone(R.id.rank_tv, false)
                    .setGone(R.id.avatar_hero, true)
                    .setGone(R.id.avatar_shape, true)
                    .setGone(R.id.avatar_normal, false);

            GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), heroAvatar);
            // Positions 0, 1 and 2 map to medal and frame images 1, 2 and 3 with their own name
            // colors; every top row sets both images and the color, so a recycled view keeps
            // nothing from its previous row.
            if (position == 0) {
                holder.setImageResource(R.id.rank_iv, R.mipmap.reward_rank_1)
                        .setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color._DF4A49))
                        .setImageResource(R.id.avatar_shape, R.mipmap.reward_avatar_1);
            } else if (position == 1) {
                holder.setImageResource(R.id.rank_iv, R.mipmap.reward_rank_2)
                        .setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color._ED7220))
                        .setImageResource(R.id.avatar_shape, R.mipmap.reward_avatar_2);
            } else if (position == 2) {
                holder.setImageResource(R.id.rank_iv, R.mipmap.reward_rank_3)
                        .setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color._F19500))
                        .setImageResource(R.id.avatar_shape, R.mipmap.reward_avatar_3);
            }
        }

        // On the current user's own row the follow button is hidden. On other rows it shows
        // reward_follow when is_follow is 1 and reward_unfollow for any other value.
        if (TextUtils.equals(MyApplication.getInstance().getUserId_2(), item.getUser_id())) {
            holder.setGone(R.id.iv_follow, false);
        } else {
            holder.setGone(R.id.iv_follow, true)
                    .setImageResource(R.id.iv_follow, item.getIs_follow() == 1 ? R.mipmap.reward_follow : R.mipmap.reward_unfollow);
        }

        // For example, give_coin 50 and a stored unit U give "打赏50U"; the unit is read from the
        // "init" preferences on every bind.
        holder.setText(R.id.reward_tv, "打赏" + item.getGive_coin() + SPUtils.getInstance("init").getString("app_recharge_unit"))
                .setText(R.id.tv_name, item.getNickname());

        // The listeners are set again on each bind so they capture the item now shown, not the one
        // the recycled view held before.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", item.getUser_id());
            ActivityUtils.startActivity(intent);
        });

        // The follow request sends the row's user_id with is_return "0". The NetObserver receives
        // mContext cast to Activity, so this adapter needs an Activity context or the tap throws
        // ClassCastException.
        holder.setOnClickListener(R.id.iv_follow,v->{
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", item.getUser_id());
            map.put("is_return", "0");

            AppApiService.getInstance()
                    .masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>((Activity) mContext,false) {

                        @Override
                        public void disposable(Disposable d) {
                            // The subscription is registered through addCompositeDisposable so it
                            // can be disposed together with the adapter's other requests.
                            addCompositeDisposable(d);
                        }

                        // On failure nothing changes: the item's flag and the icon keep their old
                        // state.
                        @Override
                        public void onError(int code, String message) {

                        }

                        @Override
                        public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                            MasterClickItemResponse data = response.getData();
                            // The item is updated before the position check, so a later bind of
                            // this item uses the new status even if this holder now shows another
                            // row.
                            item.setIs_follow(data.getStatus());
                            // The icon follows the server's answer, not the old state. Status 0
                            // means unfollowed; any other value means followed. It changes only
                            // while the row still shows this user.
                            final int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
                            // getAdapterPosition() returns -1 once the holder is detached, which
                            // makes pos negative. The reference comparison with item catches a
                            // holder that has been rebound to a different entry.
                            if (pos < 0 || pos >= getData().size() || getData().get(pos) != item) {
                                return;
                            }
                            holder.setImageResource(R.id.iv_follow,data.getStatus() == 0? R.mipmap.reward_unfollow : R.mipmap.reward_follow);
                        }
                    });
        });
    }
}
