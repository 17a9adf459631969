/*
 * Shows searched users as rows in one vlayout DelegateAdapter section. Each row has an avatar, a
 * shortened nickname, an account id, a signature, a follow button and official, VIP and verified
 * badges. The layout helper and the user list come from the caller and are kept by reference, so
 * the caller's later changes to the list show up on the next bind. Binding also wires taps on the
 * avatar or the row to open the user's home page. A tap on the follow button sends a follow
 * request, and the reply updates the bean and, while the row still shows that bean, the button.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.UserSearchResponse;
import com.dratelor.doushu.entity.response.bean.LiveSetBean;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchUserDelegateAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    private LayoutHelper mLayoutHelper;
    private Context mContext;
    /**
     * May be null; getItemCount then reports no rows.
     */
    private List<UserSearchResponse> mUserList;

    public SearchUserDelegateAdapter(Context context, LayoutHelper layoutHelper, List<UserSearchResponse> userList) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mUserList = userList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 1, so onCreateViewHolder never needs to look at viewType.
        return 1;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it; RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_search_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        // Holders of any other class are left untouched.
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            UserSearchResponse bean = mUserList.get(position);
            GlideUtil.getInstance().loadRound(mContext, bean.getAvatar(), viewHolder.mAvatar);
            // Nicknames over six chars are cut to the first six plus an ellipsis: "abcdefgh" (8
            // chars) shows "abcdef…", while a six-char name shows unchanged.
            if (bean.getNickname().length() > 6) {
                viewHolder.mNickName.setText(bean.getNickname().substring(0, 6) + "…");
            } else {
                viewHolder.mNickName.setText(bean.getNickname());
            }
            // The label is read from the "init" preferences file under "app_account_name",
            // followed by a full-width colon and the user id.
            viewHolder.mTvId.setText(SPUtils.getInstance("init").getString("app_account_name") + "：" + bean.getUser_id());
            viewHolder.mTvSign.setText(bean.getSign());

            // Only 0 shows the unfollowed state; any other value shows the followed one.
            if (bean.getIs_follow() == 0) {
                viewHolder.mIbFollow.setText("关注");
                viewHolder.mIbFollow.setBackgroundResource(R.drawable.unfollow_tv_shape);
            } else {
                viewHolder.mIbFollow.setText("已关注");
                viewHolder.mIbFollow.setBackgroundResource(R.drawable.follow_tv_shape);
            }
            String is_official = bean.getIs_official();
            // Only "0" and "1" change the badge; any other value, null included, keeps the
            // visibility left by the last bind of this recycled holder or by the layout. The same
            // holds for the VIP and verified badges below.
            if (TextUtils.equals(is_official, "0")) {
                viewHolder.mOfficalIv.setVisibility(View.GONE);
            } else if (TextUtils.equals(is_official, "1")) {
                viewHolder.mOfficalIv.setVisibility(View.VISIBLE);
            }

            String vip_status = bean.getVip_status();
            if (TextUtils.equals(vip_status, "0")) {
                viewHolder.vip_icon.setVisibility(View.GONE);
            } else if (TextUtils.equals(vip_status, "1")) {
                viewHolder.vip_icon.setVisibility(View.VISIBLE);
            }

            String verified = bean.getVerified();
            if (TextUtils.equals(verified, "0")) {
                viewHolder.renzheng_icon.setVisibility(View.GONE);
            } else if (TextUtils.equals(verified, "1")) {
                viewHolder.renzheng_icon.setVisibility(View.VISIBLE);
            }
            // The level is turned into its text form before the drawable lookup.
            viewHolder.mIvLvel.setImageResource(LiveUtils.getLevelRes(bean.getLevel() + ""));
            viewHolder.mIvsex.setImageResource(LiveUtils.getSexRes(bean.getGender()));

            // Listeners are set again on each bind, so taps on a recycled row go to the user it
            // shows now.
            viewHolder.mAvatar.setOnClickListener(v -> {
                skipHomePage(bean);
            });
            viewHolder.itemView.setOnClickListener(v -> {
                skipHomePage(bean);
            });

            // The tag records which bean the button shows now; the reply callback compares against
            // it.
            viewHolder.mIbFollow.setTag(bean);
            viewHolder.mIbFollow.setOnClickListener(v -> {
                Map<String, Object> params = new HashMap<>();
                params.put("user_id", bean.getUser_id());
                params.put("is_return", 0);

                // mContext is cast to Activity here, so a tap throws ClassCastException unless the
                // constructor got an Activity.
                AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>((Activity) mContext, false) {

                    @Override
                    public void onSuccess(BaseResponse<LiveSetBean> result) {
                        if (result.getData() != null) {
                            // The bean is updated even if the row has moved on, so a later bind of
                            // this user shows the new status.
                            bean.setIs_follow(result.getData().getStatus());
                            // The button changes only while the row still shows this user.
                            if (viewHolder.mIbFollow.getTag() != bean) {
                                return;
                            }
                            // Here the reply is read the other way round: only status 1 shows the
                            // followed state.
                            if (result.getData().getStatus() == 1) {
                                viewHolder.mIbFollow.setText("已关注");
                                viewHolder.mIbFollow.setBackgroundResource(R.drawable.follow_tv_shape);
                            } else {
                                viewHolder.mIbFollow.setText("关注");
                                viewHolder.mIbFollow.setBackgroundResource(R.drawable.unfollow_tv_shape);
                            }
                        } else {
                            // With no data in the reply, the server's message is shown as a toast
                            // and the bean is left as it was.
                            ToastUtils.showShort(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void disposable(Disposable disposable) {
                    }

                });
            });
        }
    }

    /**
     * Opens HomePageActivity from mContext, passing the user's id under "user_id".
     */
    private void skipHomePage(UserSearchResponse bean) {
        Intent intent = new Intent(mContext, HomePageActivity.class);
        intent.putExtra("user_id", bean.getUser_id());
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return mUserList != null ? mUserList.size() : 0;
    }


    /**
     * The fields stay package-visible so the generated binding class can assign them;
     * ButterKnife.bind in the constructor fills them from itemView.
     */
    class ViewHolder extends MainViewHolder {

        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.nickname)
        TextView mNickName;
        @BindView(R.id.tv_id)
        TextView mTvId;
        @BindView(R.id.tv_sign)
        TextView mTvSign;
        @BindView(R.id.ib_follow)
        TextView mIbFollow;
        @BindView(R.id.iv_sex)
        ImageView mIvsex;
        @BindView(R.id.iv_level)
        ImageView mIvLvel;
        @BindView(R.id.offical_iv)
        ImageView mOfficalIv;
        @BindView(R.id.vip_icon)
        ImageView vip_icon;
        @BindView(R.id.renzheng_icon)
        ImageView renzheng_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
