/*
 * Binds each HotLiveListBean to a linear list row built by BaseQuickAdapter. A row shows a square
 * cover as wide as the screen, a round avatar, the nickname, the creation time, the audience
 * count, the city and a looping live animation. Nickname and avatar taps are registered as child
 * clicks, so the host receives them through the adapter's child-click listener instead of the row
 * click.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.bean.HotLiveListBean;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.widget.LoadUrlImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LiveFilmAdapter extends BaseQuickAdapter<HotLiveListBean, BaseViewHolder> {

    public LiveFilmAdapter() {
        super(R.layout.adapter_livefilm_linear_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotLiveListBean item) {
        TextView tvLiveNick = helper.getView(R.id.tv_live_nick);
        LoadUrlImageView ivLiveUserPic = helper.getView(R.id.iv_live_user_pic);
        ViewGroup.LayoutParams layoutParams = ivLiveUserPic.getLayoutParams();
        // Width and height both take the screen width in pixels, which makes the cover square; on
        // a 1080-pixel-wide screen it becomes 1080 by 1080.
        layoutParams.width = layoutParams.height = DimensUtil.getInsatance().getwidthPixels(mContext);
        ivLiveUserPic.setLayoutParams(layoutParams);
        ivLiveUserPic.setImageLoadUrl(item.getCoverUrl());

        //头像
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.getInstance().loadRound(mContext,item.getAvatar(),ivAvatar);

        helper.setText(R.id.tv_live_nick,item.getNickname())
                .setText(R.id.tv_live_time,item.getCreate_time())
        .setText(R.id.tv_live_num,""+item.getAudience());
        // A null or empty city shows the placeholder "未知".
        if(TextUtils.isEmpty(item.getCity()))
            helper.setText(R.id.tv_live_city,"未知");
        else {
            helper.setText(R.id.tv_live_city, item.getCity());
        }

        LottieAnimationView lottview = helper.getView(R.id.lottview);
        // The animation is set and restarted on every bind because rows are recycled.
        lottview.setAnimation("living.json");
        lottview.loop(true);
        lottview.playAnimation();
        helper.addOnClickListener(R.id.tv_live_nick)
                .addOnClickListener(R.id.iv_avatar);
    }

}
