/*
 * Fills the strip of followed users at the top of the follow feed. Type 1 rows show the avatar, a
 * nickname cut to four characters, and one of two states. A user who is not live gets a seen or
 * unseen ring and opens their profile on tap. A live user gets a looping stroke animation, and a
 * tap is forwarded to onLiveClickListener with the row position and jump URL. Type 2 rows use the
 * empty layout and get no binding.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.MyFollowResponse;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MainFollowHeaderAdapter extends BaseMultiItemQuickAdapter<MyFollowResponse.ListBean, BaseViewHolder> {
    public interface onLiveClickListener {
        void onLiveClickListener(int postion, String jumpUrl);
    }

    private onLiveClickListener mOnLiveClickListener;

    public MainFollowHeaderAdapter(List<MyFollowResponse.ListBean> data) {
        super(data);
        // Type 1 is a followed user; type 2 is the empty placeholder.
        addItemType(1, R.layout.adapter_recyclerview_follow_item);
        addItemType(2, R.layout.adapter_empty_follow_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowResponse.ListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                displayContentLayout(helper, item);
                break;
        }

    }

    private void displayContentLayout(BaseViewHolder helper, MyFollowResponse.ListBean item) {
        LottieAnimationView lottView = helper.getView(R.id.lottview_circle);
        // The entry is stored as a tag on the animation view so that the asynchronous composition
        // callback can tell whether the view has since been rebound.
        lottView.setTag(R.id.lottview_circle, item);
        LottieAnimationView lottviewLiveingView = helper.getView(R.id.lottview_living);
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.avatar));
        // Names longer than four characters are cut, so "abcdefg" becomes "abcd…".
        if (item.getNickname().length() > 4) {
            ((TextView) helper.getView(R.id.follow_name)).setText(item.getNickname().substring(0, 4) + "…");
        } else {
            ((TextView) helper.getView(R.id.follow_name)).setText(item.getNickname());
        }

        // For users who are not live, both animations are hidden. setGone takes a visibility flag,
        // so false hides the live badge. The ring colour shows whether the user has been seen:
        // is_see 0 gets the main colour and anything else gets gray.
        if (item.getIs_live() == 0) {
            lottView.setVisibility(View.GONE);
            lottviewLiveingView.setVisibility(View.GONE);
            helper.setGone(R.id.iv_living, false);
            int isSee = item.getIs_see();
            if (isSee == 0) {
                ((ConstraintLayout) helper.getView(R.id.cons)).setBackgroundResource(R.drawable.follow_bg_circle_maincolor);
            } else {
                ((ConstraintLayout) helper.getView(R.id.cons)).setBackgroundResource(R.drawable.follow_bg_circle_gray);
            }
            helper.itemView.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("user_id", item.getUser_id());
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);


            });

        } else {
            helper.setGone(R.id.iv_living, true);
            // The stroke animation is loaded from assets on every live bind. The view becomes
            // visible only once loading finishes, and only if the view is still tagged with this
            // entry; otherwise a recycled row could show another user's live ring.
            LottieComposition.Factory.fromAssetFileName(mContext, "live_avatar_stroke.json", composition -> {
                if (lottView.getTag(R.id.lottview_circle) != item) {
                    return;
                }
                lottView.setVisibility(View.VISIBLE);
                lottView.setComposition(composition);
                lottView.loop(true);
                lottView.playAnimation();
                lottView.setRepeatMode(LottieDrawable.RESTART);
            });

            helper.itemView.setOnClickListener(view -> {
                if (mOnLiveClickListener != null) {
                    // Nothing happens if no listener is set; the position passed is the layout
                    // position.
                    mOnLiveClickListener.onLiveClickListener(helper.getLayoutPosition(), item.getJump());
                }

            });
        }
    }

    public void setOnLiveClickListener(onLiveClickListener mOnLiveClickListener) {
        this.mOnLiveClickListener = mOnLiveClickListener;
    }
}
