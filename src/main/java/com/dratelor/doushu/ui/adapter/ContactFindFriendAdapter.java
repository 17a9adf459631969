/*
 * Lists friend suggestions found from contacts. Each row shows an avatar, nickname, sex and level
 * icons, and a tip text, plus a follow button that toggles through masterFollow. The result is
 * written back to the item, and the row is redrawn only if it still shows that item. The close
 * icon is forwarded as a child click.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.ContactFindFriendResponse;
import com.dratelor.doushu.entity.response.MasterClickItemResponse;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ContactFindFriendAdapter extends BaseQuickAdapter<ContactFindFriendResponse,BaseViewHolder>{

    /**
     * Starts with no data; rows appear once data is given to the adapter.
     */
    public ContactFindFriendAdapter() {
        super(R.layout.adapter_contactfindfriend);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactFindFriendResponse item) {
        ImageView avatar = helper.getView(R.id.avatar);
        GlideUtil.getInstance().loadRound(this.mContext, item.getAvatar(), avatar);
        helper.setText(R.id.nickname, item.getNickname())
                .setImageResource(R.id.sex_iv, LiveUtils.getSexRes(item.getGender()))
                .setImageResource(R.id.iv_level,  LiveUtils.getLevelRes(item.getLevel()))
                .setText(R.id.tv_can_renshi, item.getTip());
        // Only is_follow "1" shows "已关注" (followed) with follow_tv_shape; any other value shows
        // "关注" (follow).
        if (TextUtils.equals("1", item.getIs_follow())) {
            helper.setText(R.id.tv_follow, "已关注").setBackgroundRes(R.id.tv_follow, R.drawable.follow_tv_shape);
        } else {
            helper.setText(R.id.tv_follow, "关注").setBackgroundRes(R.id.tv_follow, R.drawable.unfollow_tv_shape);

        }
        // Replaced on every bind, so the closure always holds the item currently bound.
        helper.setOnClickListener(R.id.tv_follow, view -> {
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", item.getFriend_id());
            // The result updates this holder's views and the item's is_follow, so a rebind shows
            // the new value.
            AppApiService.getInstance().masterFollow(params, new NetObserver<BaseResponse<MasterClickItemResponse>>(this.mContext, false) {

                @Override
                public void disposable(Disposable disposable) {
                }

                @Override
                public void onSuccess(BaseResponse<MasterClickItemResponse> result) {
                    // The status is stored as a string so the "1" check in convert reads it on the
                    // next bind.
                    item.setIs_follow(String.valueOf(result.getData().getStatus()));
                    // The views change only while the row still shows this item.
                    final int pos = helper.getAdapterPosition() - getHeaderLayoutCount();
                    if (pos < 0 || pos >= getData().size() || getData().get(pos) != item) {
                        return;
                    }
                    // Status 1 means now followed; any other status shows the follow label.
                    if (result.getData().getStatus() ==1) {
                        helper.setText(R.id.tv_follow, "已关注").setBackgroundRes(R.id.tv_follow, R.drawable.follow_tv_shape);
                    } else {
                        helper.setText(R.id.tv_follow, "关注").setBackgroundRes(R.id.tv_follow, R.drawable.unfollow_tv_shape);

                    }

                }

                // Failures leave the item and the button unchanged.
                @Override
                public void onError(int code, String message) {
                }
            });

        });
        // The close tap is left to the item-child click listener.
        helper.addOnClickListener(R.id.iv_close);
    }

}
