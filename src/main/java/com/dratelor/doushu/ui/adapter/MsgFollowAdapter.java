/*
 * Lists follow notifications and lets the user follow back or unfollow from each row. A row shows
 * the sender's avatar, nickname and relative time, plus a button whose style depends on the item's
 * is_follow flag. Tapping the button posts the sender's ID to masterFollow. On success, the
 * returned status is written into the item and, if the row still shows that item, into the button,
 * and then the server message is shown as a toast. Tapping anywhere else on the row opens
 * HomePageActivity for the sender.
 */
package com.dratelor.doushu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.FollowResponse;
import com.dratelor.doushu.entity.response.MasterClickItemResponse;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.adapter.base.BaseAppQuickAdapter;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class MsgFollowAdapter extends BaseAppQuickAdapter<FollowResponse,BaseViewHolder> {


    public MsgFollowAdapter(@Nullable List<FollowResponse> data) {
        super(R.layout.adapter_msgfollow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowResponse item) {
        BaseViewHolder baseViewHolder = helper;
        Context context = baseViewHolder.itemView.getContext();
        ImageView head_img = baseViewHolder.getView(R.id.avatar);

        //加载头像
        GlideUtil.getInstance().loadRound(context, item.getSend_avatar(), head_img);

        baseViewHolder.setText(R.id.username, item.getSend_nickname())
                .setText(R.id.tv_date, item.getTime_before());

        //当前用户是否关注
        if (item.getIs_follow() == 1) {
            baseViewHolder.setBackgroundRes(R.id.tv_masterFollow, R.drawable.background_grey_no_20);
            baseViewHolder.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.text_select));
            baseViewHolder.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.cancel));
        } else {
            baseViewHolder.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.textColor7));
            baseViewHolder.setBackgroundRes(R.id.tv_masterFollow, R.drawable.background_blue_no_20);
            baseViewHolder.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.follow_str));
        }

        /**
         * 点击加关注
         */
        baseViewHolder.setOnClickListener(R.id.tv_masterFollow, view -> {
            // The request carries only user_id, set to the sender's ID. The new state comes from
            // the status the server returns, not from the old is_follow value.
            Map<String,Object> map = new HashMap<>();
            map.put("user_id",item.getSend_uid());

            // The row's context is cast to Activity for the observer, so this list must be shown
            // in a view whose context is an Activity.
            AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>((Activity) context,false) {
                @Override
                public void disposable(Disposable d) {
                    // The subscription is handed to the adapter's addCompositeDisposable.
                    addCompositeDisposable(d);
                }
                @Override
                public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                    String msg=response.getMsg();
                    // Status 1 means the user is now following. The item is updated as well as the
                    // views, so a later rebind after scrolling shows the same state. The views
                    // change only while the row still shows this item.
                    final int pos = baseViewHolder.getAdapterPosition() - getHeaderLayoutCount();
                    // Identity is compared, not equals, so a recycled row that now holds an equal
                    // but different object is left alone.
                    final boolean bound = pos >= 0 && pos < getData().size() && getData().get(pos) == item;
                    if(response.getData().getStatus()==1) {
                        item.setIs_follow(1);
                        if (bound) {
                            baseViewHolder.setBackgroundRes(R.id.tv_masterFollow, R.drawable.background_grey_no_20);
                            baseViewHolder.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.text_select));
                            baseViewHolder.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.cancel));
                        }
                    }else{
                        item.setIs_follow(0);
                        if (bound) {
                            baseViewHolder.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.textColor7));
                            baseViewHolder.setBackgroundRes(R.id.tv_masterFollow, R.drawable.background_blue_no_20);
                            baseViewHolder.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.follow_str));
                        }
                    }
                    // The toast is shown for both outcomes, following and not following.
                    ToastUtils.showShort(msg);

                }
                @Override
                public void onError(int code, String msg) {
                }
            });
        });

        // The listener is set again on every bind and replaces the one from the row's previous
        // item, so the captured item matches what the row shows.
        baseViewHolder.itemView.setOnClickListener(view -> {

            Intent intent = new Intent(context, HomePageActivity.class);
            intent.putExtra("user_id", item.getSend_uid());
            context.startActivity(intent);
        });


    }

}
