/*
 * Fills the rows of a contribution ranking and lets the viewer follow or unfollow a ranked user
 * from the row. Rows whose is_show is "1" show the avatar, nickname, rank, level icon and follow
 * button. Other rows show a private avatar, the rank and the masking view, and hide the button. A
 * follow tap calls masterFollow, and on success writes the returned state into the row's data.
 */
package com.dratelor.doushu.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.BeanRankResponse;
import com.dratelor.doushu.entity.response.MasterClickItemResponse;
import com.dratelor.doushu.ui.adapter.base.BaseAppQuickAdapter;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人气贡献榜 适配器
 */

public class MilletContributionAdapter extends BaseAppQuickAdapter<BeanRankResponse.ListBean, BaseViewHolder> {


    public MilletContributionAdapter(List<BeanRankResponse.ListBean> data) {
        super(R.layout.layout_rank_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BeanRankResponse.ListBean data) {
        View linearLayout = helper.getView(R.id.show_layout);
        //控制用户是否是隐身
        if (TextUtils.equals(data.getIs_show(),"1")) {
            //表示非匿名用户
            linearLayout.setVisibility(View.VISIBLE);
            helper.setGone(R.id.iv_nick_masaike, false);
            GlideUtil.getInstance().loadRound(helper.itemView.getContext(), data.getAvatar(), (ImageView) helper.getView(R.id.ri_head));
            helper.setText(R.id.tv_nick_name, data.getNickname());
            // The rank is the layout position plus 3, padded to two digits, so position 0 shows
            // "03", position 6 shows "09" and position 7 shows "10".
            helper.setText(R.id.tv_contribution_num, helper.getLayoutPosition() + 3 > 9 ? helper.getLayoutPosition() + 3 + "" : "0" + (helper.getLayoutPosition() + 3) + "");
            helper.setImageResource(R.id.tv_item_ulevel, LiveUtils.getLevelRes("" + data.getLevel()));
            // Only is_follow "0" counts as not followed, and in that state the button is selected
            // and shows the follow prompt.
            if (data.getIs_follow().equals("0")) {
                //未关注
                helper.getView(R.id.tv_contribution_att).setSelected(true);
                helper.setText(R.id.tv_contribution_att, "关注");
            } else {
                //已关注
                helper.getView(R.id.tv_contribution_att).setSelected(false);
                helper.setText(R.id.tv_contribution_att, "已关注");
            }
            helper.setGone(R.id.tv_contribution_att, true);
            helper.getView(R.id.tv_contribution_att).setOnClickListener(v -> {
                Map<String, Object> param = new HashMap<>();
                param.put("user_id", data.getUser_id());
                // The adapter's context is cast to Activity for the observer, so this list must be
                // shown inside an Activity.
                AppApiService.getInstance().masterFollow(param, new NetObserver<BaseResponse<MasterClickItemResponse>>((Activity) mContext, false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        // Hands the request's Disposable to the base adapter's
                        // addCompositeDisposable.
                        addCompositeDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<MasterClickItemResponse> publicResponseBaseResponse) {
                        //贡献榜关注 or 取消关注
                        int status = publicResponseBaseResponse.getData().getStatus();
                        // Status 1 means the user is now followed, and any other value means
                        // unfollowed. The model and the button are both updated so a later rebind
                        // shows the same state.
                        // The button changes only while the row still shows this user.
                        final int pos = helper.getAdapterPosition() - getHeaderLayoutCount();
                        // Header rows are subtracted to turn the holder's position into a data
                        // index. The same object must be found at that index, because a recycled
                        // holder may show another user by the time the reply arrives.
                        final boolean bound = pos >= 0 && pos < getData().size() && getData().get(pos) == data;
                        if (status == 1) {
                            //这里是关注成功
                            data.setIs_follow("1");
                            if (bound) {
                                helper.getView(R.id.tv_contribution_att).setSelected(false);
                                helper.setText(R.id.tv_contribution_att, "已关注");
                            }
                        } else {
                            //取消成功
                            if (bound) {
                                helper.getView(R.id.tv_contribution_att).setSelected(true);
                                helper.setText(R.id.tv_contribution_att, "关注");
                            }
                            data.setIs_follow("0");
                        }
                    }

                    // A failed request leaves both the model and the button unchanged.
                    @Override
                    public void onError(int code, String msg) {
                    }
                });
            });
        } else {
            //匿名
            linearLayout.setVisibility(View.GONE);
            helper.setGone(R.id.iv_nick_masaike, true);
            // Hidden users get a bundled private avatar instead of their own.
            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.private_avatar, (ImageView) helper.getView(R.id.ri_head));
            helper.setText(R.id.tv_contribution_num, helper.getLayoutPosition() + 3 > 9 ? helper.getLayoutPosition() + 3 + "" : "0" + (helper.getLayoutPosition() + 3) + "");
            //隐藏关注按钮
            helper.setGone(R.id.tv_contribution_att, false);
        }
        // Shown for both visible and hidden users: the unit string stored under "app_balance_unit"
        // in the "init" preferences, followed by the millet value.
        helper.setText(R.id.tv_contribution_mini, SPUtils.getInstance("init").getString("app_balance_unit")+data.getMillet());
    }
}
