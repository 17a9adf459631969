/*
 * Shows phone-contact matches as rows with the avatar, the contact-book name, the app nickname and
 * a follow button styled by is_follow. Tapping the button sends masterFollow with the friend's id.
 * On success, the item's is_follow becomes the returned status, and the button is restyled if the
 * row still holds this item. A UserAttentionAction is then posted on the default EventBus.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.ContactFindFriendResponse;
import com.dratelor.doushu.entity.response.MasterClickItemResponse;
import com.dratelor.doushu.event.UserAttentionAction;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class MobilePhoneContactAdapter extends BaseQuickAdapter<ContactFindFriendResponse, BaseViewHolder> {


    /**
     * Passes no list, so items must be supplied later through the base adapter.
     */
    public MobilePhoneContactAdapter() {
        super(R.layout.adapter_mobilephonecontact);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactFindFriendResponse item) {
        ImageView avatar = helper.getView(R.id.avatar);
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), avatar);
        helper.setText(R.id.mobile_nickname, item.getAddbook_name())
                .setText(R.id.app_nickname, "昵称：" + item.getNickname());
        // Only the exact string "1" counts as followed, so null or any other value shows the
        // follow prompt.
        if (TextUtils.equals("1", item.getIs_follow())) {
            helper.setText(R.id.tv_follow, "已关注").setBackgroundRes(R.id.tv_follow, R.drawable.follow_tv_shape);
        } else {
            helper.setText(R.id.tv_follow, "关注").setBackgroundRes(R.id.tv_follow, R.drawable.unfollow_tv_shape);
        }
        helper.setOnClickListener(R.id.tv_follow, view -> {
            //点击关注
            Map<String, Object> param = new HashMap<>();
            param.put("user_id", item.getFriend_id());
            AppApiService.getInstance().masterFollow(param, new NetObserver<BaseResponse<MasterClickItemResponse>>(mContext, false) {
                @Override
                public void disposable(Disposable disposable) {
                }

                @Override
                public void onSuccess(BaseResponse<MasterClickItemResponse> publicResponseBaseResponse) {
                    // Status 1 means followed, and anything else means unfollowed. The button and
                    // the item's is_follow are both updated.
                    item.setIs_follow(String.valueOf(publicResponseBaseResponse.getData().getStatus()));
                    // Header rows are subtracted to get an index into getData(). A holder that was
                    // recycled or removed fails either the range test or the identity test.
                    final int pos = helper.getAdapterPosition() - getHeaderLayoutCount();
                    final boolean bound = pos >= 0 && pos < getData().size() && getData().get(pos) == item;
                    // The button changes only while the row still shows this contact.
                    if (bound && publicResponseBaseResponse.getData().getStatus() == 1) {
                        //关注成功
                        helper.setText(R.id.tv_follow, "已关注").setBackgroundRes(R.id.tv_follow, R.drawable.follow_tv_shape);
                    } else if (bound) {
                        //取消关注成功
                        helper.setText(R.id.tv_follow, "关注").setBackgroundRes(R.id.tv_follow, R.drawable.unfollow_tv_shape);
                    }
                    // The event carries null and 0, so receivers learn that some follow state
                    // changed but not which user. It is posted after every successful reply,
                    // whether the user was followed or unfollowed.
                    EventBus.getDefault().post(new UserAttentionAction(null, 0));
                }

                // A failed request changes nothing and posts no event.
                @Override
                public void onError(int code, String msg) {

                }
            });
        });
    }
}
