/*
 * Binds one ranking row per HeroesRankBean.ListBean and lets the viewer follow the listed user
 * from that row. convert picks one of two row styles from is_show. A public row shows avatar,
 * nickname, level, gender, verification badge and a follow button. Any other value gives a private
 * row with a placeholder avatar and mosaic and no follow button. Both styles show the rank number
 * and millet count. A follow tap posts the user's id to masterFollow, and the reply writes
 * is_follow back into the same bean so the next bind reads the new state.
 */
package com.dratelor.doushu.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.MasterClickItemResponse;
import com.dratelor.doushu.entity.response.bean.HeroesRankBean;
import com.dratelor.doushu.ui.adapter.base.BaseAppQuickAdapter;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class RankAdapter extends BaseAppQuickAdapter<HeroesRankBean.ListBean, BaseViewHolder> {

    public RankAdapter(List<HeroesRankBean.ListBean> data) {
        super(R.layout.layout_rank_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeroesRankBean.ListBean item) {
        // show_layout holds the public details and is hidden outright for private users.
        View layout = helper.getView(R.id.show_layout);

        // TextUtils.equals accepts null, so a missing is_show falls to the private branch.
        if (TextUtils.equals(item.getIs_show(), "1")) {
            layout.setVisibility(View.VISIBLE);
            helper.setGone(R.id.iv_nick_masaike, false);
            GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(), helper.getView(R.id.ri_head));

            helper.setText(R.id.tv_nick_name, item.getNickname());
            // The shown rank is the layout position plus 3, zero-padded to two digits: position 0
            // gives "03", position 6 gives 9 and "09", position 7 gives 10 and "10".
            helper.setText(R.id.tv_contribution_num, helper.getLayoutPosition() + 3 > 9 ? helper.getLayoutPosition() + 3 + "" : "0" + (helper.getLayoutPosition() + 3));
            helper.setImageResource(R.id.tv_item_ulevel, LiveUtils.getLevelRes(item.getLevel() + "")).setImageResource(R.id.iv_sex, LiveUtils.getSexRes(item.getGender()));
            // The button is selected while the user is not followed, so the selected style carries
            // the follow action and the unselected style the followed state.
            if (item.getIs_follow().equals("0")) {
                helper.getView(R.id.tv_contribution_att).setSelected(true);
                helper.setText(R.id.tv_contribution_att, "关注");
            } else {
                helper.getView(R.id.tv_contribution_att).setSelected(false);
                helper.setText(R.id.tv_contribution_att, "已关注");
            }
            // In this holder setGone(id, true) makes a view visible and false makes it gone, so
            // the badge shows for any verified value other than "0".
            if (item.getVerified().equals("0")) {
                helper.setGone(R.id.verify_iv, false);
            } else {
                helper.setGone(R.id.verify_iv, true);
            }
            // The button must be made visible again because a recycled holder may come from a
            // private row, where the other branch hid it.
            helper.setGone(R.id.tv_contribution_att, true);
            // Rows are recycled, so the listener is replaced on every bind; it captures this
            // bind's item and holder, which the response handler checks before touching the views.
            helper.getView(R.id.tv_contribution_att).setOnClickListener(view -> {
                Map<String, Object> params = new HashMap<>();
                params.put("user_id", item.getUser_id());
                AppApiService.getInstance().masterFollow(params, new NetObserver<BaseResponse<MasterClickItemResponse>>((Activity) mContext, false) {

                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                        // Only status 1 counts as followed; any other status resets to unfollowed.
                        // The item is updated too, so a later rebind shows the same state.
                        // The button changes only while the row still shows this user.
                        final int pos = helper.getAdapterPosition() - getHeaderLayoutCount();
                        // Subtracting the header count maps the holder to an index in getData(). A
                        // detached holder reports -1, which the range check rejects. The identity
                        // test rejects a holder rebound to another bean: one now showing a
                        // different bean at index 5 compares unequal, so only this bean's flag
                        // changes.
                        final boolean bound = pos >= 0 && pos < getData().size() && getData().get(pos) == item;
                        if (response.getData().getStatus() == 1) {
                            item.setIs_follow("1");
                            if (bound) {
                                helper.getView(R.id.tv_contribution_att).setSelected(false);
                                helper.setText(R.id.tv_contribution_att, "已关注");
                            }
                        } else {
                            if (bound) {
                                helper.getView(R.id.tv_contribution_att).setSelected(true);
                                helper.setText(R.id.tv_contribution_att, "关注");
                            }
                            item.setIs_follow("0");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
            });
        } else {
            // The private row keeps its rank number but shows the mosaic and hides the follow
            // button, so the listener set by an earlier public bind cannot be tapped.
            layout.setVisibility(View.GONE);
            helper.setGone(R.id.iv_nick_masaike, true);
            helper.setText(R.id.tv_contribution_num, helper.getLayoutPosition() + 3 > 9 ? helper.getLayoutPosition() + 3 + "" : "0" + (helper.getLayoutPosition() + 3));
            helper.setGone(R.id.tv_contribution_att, false);

            // Loads the bundled private_avatar image into the avatar view in place of the user's
            // picture.
            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.private_avatar, helper.getView(R.id.ri_head));
        }
        // The millet count is written after both branches, so public and private rows show it
        // alike.
        helper.setText(R.id.tv_contribution_mini, "收获米粒" + item.getMillet());
    }
}
