/*
 * Binds a fan's avatar, name, signature, level, gender and badges into the shared fans row layout,
 * and turns the row's button into a follow toggle. A tap sends the row's user_id to masterFollow.
 * The reply's status sets the new follow flag, which is written to the item and repainted on the
 * button only if the holder still shows that item. Each request's Disposable is passed to
 * addCompositeDisposable from the base adapter.
 */
package com.dratelor.doushu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.FansResponse;
import com.dratelor.doushu.entity.response.MasterClickItemResponse;
import com.dratelor.doushu.ui.adapter.base.BaseAppQuickAdapter;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class MyFansAdapter extends BaseAppQuickAdapter<FansResponse, BaseViewHolder> {

    public MyFansAdapter() {
        super(R.layout.adapter_fans);
    }

    @Override
    protected void convert(BaseViewHolder holder, FansResponse item) {
        final Context context = holder.itemView.getContext();
        ImageView imageView = holder.getView(R.id.avatar);
        GlideUtil.getInstance().loadRound(context, item.getAvatar(), imageView);
        // setGone shows a view when its flag is true. The VIP icon appears for any vip_status
        // other than "0" and "2", and a null status also shows it. The verified icon appears for
        // any verified value except "0".
        holder.setText(R.id.username, item.getNickname())
                .setText(R.id.tv_content, item.getSign())
                .setImageResource(R.id.iv_level, LiveUtils.getLevelRes(item.getLevel()))
                .setImageResource(R.id.iv_sex, LiveUtils.getSexRes(item.getGender()))
                .setGone(R.id.vip_iv,!TextUtils.equals("0",item.getVip_status())&&!TextUtils.equals("2",item.getVip_status()))
                .setGone(R.id.verify_iv,!TextUtils.equals("0",item.getVerified()));
        // An is_follow of 1 paints the grey cancel style, and any other value, including 0, paints
        // the blue follow style. onSuccess repeats the same two styles, so both places must be
        // kept in step.
        if (item.getIs_follow()==1){
            holder.setBackgroundRes(R.id.tv_masterFollow, R.drawable.background_grey_no_20);
            holder.setTextColor(R.id.tv_masterFollow,context.getResources().getColor(R.color.text_select));
            holder.setText(R.id.tv_masterFollow,context.getResources().getString(R.string.cancel));
        }else {
            holder.setTextColor(R.id.tv_masterFollow,context.getResources().getColor(R.color.textColor7));
            holder.setBackgroundRes(R.id.tv_masterFollow, R.drawable.background_blue_no_20);
            holder.setText(R.id.tv_masterFollow,context.getResources().getString(R.string.follow_str));
        }
        holder.setOnClickListener(R.id.tv_masterFollow, view -> {
            Map<String, Object> map = new HashMap<>();
            map.put("user_id",item.getUser_id());
            // Casting mContext to Activity requires the adapter's context to be an Activity. Any
            // other Context throws ClassCastException when the button is tapped.
            AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>((Activity) mContext, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                    final  String msg = response.getMsg();
                    // The holder may have been recycled for another row while the request ran. The
                    // adapter position minus the header count is mapped back to a data index, and
                    // the item there is compared by identity. Example: with one header and adapter
                    // position 3 the index is 2, and if getData().get(2) is not this item, bound
                    // is false. NO_POSITION (-1) also gives a negative index and false.
                    final int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
                    final boolean bound = pos >= 0 && pos < getData().size() && getData().get(pos) == item;
                    // Status 1 means the user is now followed, and every other status counts as
                    // unfollowed. The item's flag is updated in both cases, so a later rebind
                    // draws the right style even when this view is not repainted.
                    if (response.getData().getStatus()==1) {
                        item.setIs_follow(1);
                        if (bound) {
                            holder.setBackgroundRes(R.id.tv_masterFollow, R.drawable.background_grey_no_20);
                            holder.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.text_select));
                            holder.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.cancel));
                        }
                    }else {
                        item.setIs_follow(0);
                        if (bound) {
                            holder.setTextColor(R.id.tv_masterFollow,context.getResources().getColor(R.color.textColor7));
                            holder.setBackgroundRes(R.id.tv_masterFollow, R.drawable.background_blue_no_20);
                            holder.setText(R.id.tv_masterFollow,context.getResources().getString(R.string.follow_str));
                        }
                    }
                    // The server message is toasted whatever the status was.
                    ToastUtils.showShort(msg);
                }

                @Override
                public void onError(int errorCode, String msg) {

                }
            });

        });
    }
}
