/*
 * Binds ranking rows for HeroesRankBean.ListBean entries with the same public/private split and
 * follow flow as RankAdapter; in the shown code the only difference is the label before the millet
 * count. When is_show is "1", the row shows avatar, nickname, level and gender icons, verification
 * badge and a follow toggle. Any other value shows a placeholder avatar under a mosaic. A follow
 * tap sends user_id to masterFollow, and the reply sets the bean's is_follow so the state survives
 * recycling.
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

public class RankUserAdapter extends BaseAppQuickAdapter<HeroesRankBean.ListBean, BaseViewHolder> {

    public RankUserAdapter(List<HeroesRankBean.ListBean> data) {
        super(R.layout.layout_rank_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeroesRankBean.ListBean item) {
        View layout = helper.getView(R.id.show_layout);

        // The null-tolerant comparison sends a null is_show to the private branch.
        if (TextUtils.equals(item.getIs_show(), "1")) {
            layout.setVisibility(View.VISIBLE);
            helper.setGone(R.id.iv_nick_masaike, false);
            GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(), helper.getView(R.id.ri_head));

            helper.setText(R.id.tv_nick_name, item.getNickname());

            // Rank text is layout position plus 3, padded below 10: position 2 shows "05",
            // position 8 shows "11".
            helper.setText(R.id.tv_contribution_num, helper.getLayoutPosition() + 3 > 9 ? helper.getLayoutPosition() + 3 + "" : "0" + (helper.getLayoutPosition() + 3));
            helper.setImageResource(R.id.tv_item_ulevel, LiveUtils.getLevelRes(item.getLevel() + "")).setImageResource(R.id.iv_sex,
                    LiveUtils.getSexRes(item.getGender()));
            // Selected means not yet followed; the selected style is the call to follow.
            if (item.getIs_follow().equals("0")) {
                helper.getView(R.id.tv_contribution_att).setSelected(true);
                helper.setText(R.id.tv_contribution_att, "关注");
            } else {
                helper.getView(R.id.tv_contribution_att).setSelected(false);
                helper.setText(R.id.tv_contribution_att, "已关注");
            }
            // setGone with true shows the badge, so every verified value except "0" displays it.
            if (item.getVerified().equals("0")) {
                helper.setGone(R.id.verify_iv, false);
            } else {
                helper.setGone(R.id.verify_iv, true);
            }
            // Re-shown here because a holder last bound to a private row arrives with this button
            // gone.
            helper.setGone(R.id.tv_contribution_att, true);
            // Set on every bind so the captured item and holder belong to the row now shown, not
            // to the bean the holder showed before recycling.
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
                        // Status 1 marks the user followed; every other status is stored as "0" so
                        // rebinding stays consistent.
                        // The button changes only while the row still shows this user.
                        final int pos = helper.getAdapterPosition() - getHeaderLayoutCount();
                        // Index is adapter position minus headers. A holder no longer attached
                        // gives -1 and fails the range check. A holder rebound to another bean
                        // fails the identity check. In either case only the bean is updated.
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
            // Private rows still show their rank but hide the details and the follow button and
            // show the mosaic overlay.
            layout.setVisibility(View.GONE);
            helper.setGone(R.id.iv_nick_masaike, true);
            helper.setText(R.id.tv_contribution_num, helper.getLayoutPosition() + 3 > 9 ? helper.getLayoutPosition() + 3 + "" : "0" + (helper.getLayoutPosition() + 3));
            helper.setGone(R.id.tv_contribution_att, false);

            // The bundled private_avatar image replaces the user's own avatar.
            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.private_avatar, helper.getView(R.id.ri_head));
        }
        // Written outside both branches, so every row shows its millet count.
        helper.setText(R.id.tv_contribution_mini, "贡献米粒" + item.getMillet());
    }
}
