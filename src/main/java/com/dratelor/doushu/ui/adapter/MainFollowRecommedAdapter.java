/*
 * Binds recommended-user rows with an avatar, a gender icon, a nickname, a level badge and a
 * follow button. On each bind, convert draws the follow button from the item's follow flag and
 * hooks two clicks. The button hands the row position and item to the listener given at
 * construction. The avatar opens the user's home page with a shared-element transition.
 */
package com.dratelor.doushu.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.RecommendListResponse;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MainFollowRecommedAdapter extends BaseQuickAdapter<RecommendListResponse, BaseViewHolder> {

    /**
     * May be null, in which case follow-button clicks do nothing.
     */
    private OnFollowClickListener mOnFollowClickListener;

    public MainFollowRecommedAdapter(List<RecommendListResponse> data, OnFollowClickListener
            onFollowClickListener) {
        super(R.layout.item_adapter_recommend_follow, data);
        mOnFollowClickListener = onFollowClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendListResponse item) {
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.avatar));

        Drawable drawable;
        // Gender "1" picks the male icon, "2" the female one, and any other string the unknown
        // icon, which is drawn at the end of the nickname.
        switch (item.getGender()) {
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
        ((TextView) helper.getView(R.id.tv_nickname)).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        ((TextView) helper.getView(R.id.tv_nickname)).setText(item.getNickname());
        ((ImageView) helper.getView(R.id.iv_level)).setImageResource(
                LiveUtils.getLevelRes(item.getLevel()));
        // Zero means not followed. Any other value, say 2, is drawn as followed and written back
        // to the item as 1, so after binding the item holds only 0 or 1.
        if (item.getIs_follow() == 0) {
            ((TextView) helper.getView(R.id.iv_follow_status)).setText("关注");
            ((TextView) helper.getView(R.id.iv_follow_status)).setBackgroundResource(R.drawable.unfollow_tv_shape);
            item.setIs_follow(0);
        } else {
            ((TextView) helper.getView(R.id.iv_follow_status)).setText("已关注");
            ((TextView) helper.getView(R.id.iv_follow_status)).setBackgroundResource(R.drawable.follow_tv_shape);
            item.setIs_follow(1);
        }

        ((TextView) helper.getView(R.id.iv_follow_status)).setOnClickListener(v -> {
            if (mOnFollowClickListener != null) {
                // Position is read at click time instead of being captured at bind, so it stays
                // right after rows above are added or removed.
                int position = helper.getLayoutPosition();
                mOnFollowClickListener.onFollowClickListener(position, item);
            }
        });

        helper.getView(R.id.avatar).setOnClickListener(view -> {
            // The three names are the shared-element keys that the started screen's matching views
            // must carry for the transition to connect them.
            Pair<View, String> imgAvatar = Pair.create(helper.getView(R.id.avatar),
                    "img_authorcenter");
            Pair<View, String> txtNickName = Pair.create(helper.getView(R.id.tv_nickname),
                    "txt_authorcenter");
            Pair<View, String> levelIv = Pair.create(helper.getView(R.id.iv_level),
                    "level_authorcenter");
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation((Activity) mContext, imgAvatar, txtNickName,levelIv);
            Intent intent = new Intent(mContext, HomePageActivity.class);
            Bundle bundle = new Bundle();
            // The home page receives only the user id, under the "user_id" key.
            bundle.putString("user_id", item.getUser_id());
            intent.putExtras(bundle);
            ActivityCompat.startActivity(mContext, intent, options.toBundle());
        });
    }

    /**
     * Receives the tapped row's position and item; the adapter itself changes no follow state on
     * click.
     */
    public interface OnFollowClickListener {

        void onFollowClickListener(int position, RecommendListResponse data);
    }
}
