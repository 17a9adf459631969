/*
 * Fills one vlayout section with rows built from a list of videos. Each row shows the author, the
 * time, a description with tappable @user and topic spans, a static or animated cover, play and
 * like counts, and a follow button. Taps open the author's home page, a topic page, the video
 * detail or a more dialog. The like area and the follow button call the API through submitZan and
 * submitFollow. On success these change the shared VideoInfo in place, update the row and post
 * EventBus events. With a tag of "search", every row hides its follow button and attaches no
 * follow listener.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.GoodLikeResponse;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.entity.response.bean.LiveSetBean;
import com.dratelor.doushu.event.UpdateFollowHeaderEvent;
import com.dratelor.doushu.event.UpdateMineDataEvent;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.activity.TopicDetailActivity;
import com.dratelor.doushu.ui.activity.VideoDetail_DoushuActivity;
import com.dratelor.doushu.ui.adapter.base.BaseDelegateAdapter;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.view.MoreViewDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FollowFooterAdapter extends BaseDelegateAdapter {

    /**
     * Used for inflation, image loading and starting activities. Both request methods cast it to
     * Activity, so it must be one.
     */
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * The same list object the caller passed in. Rows read its VideoInfo items and change their
     * is_zan and is_follow flags in place, so the caller sees those changes.
     */
    private List<VideoInfo> list;
    /**
     * Only the value "search" is checked. TextUtils.equals makes a null tag count as not "search",
     * so the follow button is then shown according to is_follow.
     */
    private String flag="";

    public FollowFooterAdapter(Context context,
                               LayoutHelper layoutHelper,
                               List<VideoInfo> viewType,String tag) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.list = viewType;
        this.flag=tag;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The section's arrangement comes entirely from the helper the caller supplied.
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item has no layout params until onBindViewHolder sets
        // them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_trends_item, null);
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof FooterViewHolder) {
            final FooterViewHolder footerViewHolder = ((FooterViewHolder) holder);
            VideoInfo info = list.get(position);
            if (TextUtils.equals(flag,"search")) {
                footerViewHolder.mFollowTv.setVisibility(View.GONE);
            }else {
                // Holders are recycled, so both branches set visibility explicitly. Any nonzero
                // is_follow hides the button.
                if (info.getIs_follow() == 0) {
                    footerViewHolder.mFollowTv.setVisibility(View.VISIBLE);
                } else {
                    footerViewHolder.mFollowTv.setVisibility(View.GONE);
                }
                footerViewHolder.mFollowTv.setOnClickListener(view -> {
                    submitFollow(footerViewHolder, info);
                });
            }
            // The tag records which VideoInfo this holder currently shows. submitZan compares
            // against it when a response arrives, to tell whether the holder was rebound to
            // another item in the meantime.
            footerViewHolder.cons.setTag(info);
            footerViewHolder.cons.setOnClickListener(view -> {
                submitZan(footerViewHolder, info);
            });
            footerViewHolder.mTvNickName.setText(info.getNickname());
            GlideUtil.getInstance().loadRound(mContext, info.getAvatar(), footerViewHolder.mAvatar);
            // An empty animate URL shows the static cover with a corner value of 4 passed as is.
            // Otherwise the animated WebP is loaded with 4dp converted to pixels.
            if (info.getAnimate_url().equals("")) {
                GlideUtil.getInstance().loadRectangleHWCustomCorner(mContext, info.getCover_url(), footerViewHolder.mTrendsCover, 4);
            } else {
                GlideUtil.getInstance().loadWebpCustomCorner(mContext, info.getAnimate_url(), footerViewHolder.mTrendsCover, SizeUtils.dp2px(4));
            }
            footerViewHolder.mTime.setText(info.getPublish_time());
            // This local list shadows the field list. It holds the topic models for the
            // description, and list1 holds the @user models. Both are rebuilt from the item's
            // groups on every bind.
            List<TopicModel> list = new ArrayList<>();
            List<UserModel> list1 = new ArrayList<>();
            if (info.getTopic_group().size() > 0) {
                for (VideoInfo.TopicGroupBean topicModel : info.getTopic_group()) {
                    list.add(new TopicModel(topicModel.getTitle(), topicModel.getTopic_id()));
                }
            }

            if (info.getFriend_group().size() > 0) {
                for (VideoInfo.FriendGroupBean friendGroupBean : info.getFriend_group()) {
                    list1.add(new UserModel(friendGroupBean.getNickname(), friendGroupBean.getUser_id()));
                }
            }
            footerViewHolder.mAvatar.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", info.getUser_id());
                mContext.startActivity(intent);
            });
            // Tapping the nickname opens the same home page as tapping the avatar, keyed by the
            // item's user_id.
            footerViewHolder.mTvNickName.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", info.getUser_id());
                mContext.startActivity(intent);
            });
            // RichTextView calls this when an @user span is tapped. The highlight is made
            // transparent so the tapped span is not left tinted, and the user id comes from the
            // span's model rather than the row's author.
            SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
                @Override
                public void onClickCall(View v, UserModel t) {
                    if (v instanceof TextView) {
                        ((TextView) v).setHighlightColor(Color.TRANSPARENT);
                    }
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", t.getUser_id());
                    mContext.startActivity(intent);
                }
            };
            // Called for a tapped topic span. It opens the topic detail page with the id stored in
            // that span's TopicModel.
            SpanTopicCallBack spanTopicCallBack = new SpanTopicCallBack() {
                @Override
                public void onClickCall(View v, TopicModel t) {
                    if (v instanceof TextView) {
                        ((TextView) v).setHighlightColor(Color.TRANSPARENT);
                    }
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    intent.putExtra("topic_id", t.getTopicId());
                    mContext.startActivity(intent);
                }
            };
            // The builder matches @user names against list1 and topics against list, colours both,
            // highlights URLs, sizes emoji to 20dp, attaches the two callbacks and renders into
            // mRicchTv. A null or empty description hides the view instead.
            if (!TextUtils.isEmpty(info.getDescribe())) {
                footerViewHolder.mRicchTv.setVisibility(View.VISIBLE);
                new RichTextBuilder(mContext)
                        .setContent(info.getDescribe())//设置内容
                        .setAtColor(mContext.getResources().getColor(R.color.textColor9))//@用户颜色
                        .setTopicColor(mContext.getResources().getColor(R.color.textColor9))//话题颜色
                        .setListUser(list1)//user model 集合
                        .setListTopic(list)//话题 model 集合
                        .setTextView(footerViewHolder.mRicchTv)
                        .setNeedUrl(true)//URL地址高亮
                        .setEmojiSize(SizeUtils.dp2px(20))//emoji 图标大小
                        .setSpanAtUserCallBack(spanAtUserCallBack)
                        .setSpanTopicCallBack(spanTopicCallBack)
                        .build();
            } else {
                footerViewHolder.mRicchTv.setVisibility(View.GONE);
            }
            // The separate like-count text is always hidden; the like count is shown in mTvZanNum.
            // The play count appears twice: with the suffix "次播放" in mPlayNums and bare in
            // mWatchNumTv.
            footerViewHolder.mZanNums.setVisibility(View.GONE);
            footerViewHolder.mPlayNums.setText(info.getPlay_sum() + "次播放");
            footerViewHolder.mWatchNumTv.setText(info.getPlay_sum());
            footerViewHolder.mTvZanNum.setText(info.getZan_sum());
            footerViewHolder.zan_iv.setVisibility(View.VISIBLE);
            // This sets the resting like state for a recycled holder. A value of 0 shows the empty
            // icon and hides the animation; any other value shows the filled icon and leaves the
            // animation view visible.
            if (info.getIs_zan() == 0) {
                footerViewHolder.animation_view.setVisibility(View.GONE);
                footerViewHolder.zan_iv.setImageResource(R.mipmap.zannono);
            } else {
                footerViewHolder.animation_view.setVisibility(View.VISIBLE);
                footerViewHolder.zan_iv.setImageResource(R.mipmap.zanzanzan);
            }


            footerViewHolder.mAvatar.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", info.getUser_id());
                mContext.startActivity(intent);
            });

            // A tap anywhere else on the row opens the video detail and passes the whole VideoInfo
            // as the "videoinfo" extra.
            footerViewHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, VideoDetail_DoushuActivity.class);
                intent.putExtra("videoinfo", info);
                mContext.startActivity(intent);
            });


            // getAdapterPosition is read at tap time, so the dialog gets the row's current
            // position even if items moved after binding.
            footerViewHolder.iv_more.setOnClickListener(view -> {
                MoreViewDialog dialog = new MoreViewDialog(mContext, 7, null, info, footerViewHolder.getAdapterPosition());
                dialog.showAtLocation(footerViewHolder.iv_more, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            });
            // Full width and wrapped height. This replaces the missing params left by inflating
            // without a parent.
            ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            footerViewHolder.itemView.setLayoutParams(layoutParams);

        }
    }

    /**
     * Sends the current is_zan as status, which is the state before the toggle. The local flag and
     * the icon are set to the opposite of the sent status only after the request succeeds, so two
     * quick taps that send the same status agree with the server. The count shown is the server's
     * total.
     * mContext must be an Activity or the cast throws. Errors are ignored, so the row stays
     * unchanged on failure.
     */
    private void submitZan(FooterViewHolder footerViewHolder, VideoInfo newPublishResponse) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", newPublishResponse.getId());
        final int status = newPublishResponse.getIs_zan();
        map.put("status", status);
        AppApiService.getInstance().support(map, new NetObserver<BaseResponse<GoodLikeResponse>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> result) {
                String total = result.getData().getTotal();
                // The like view changes only while the row still shows this video.
                if (footerViewHolder.cons.getTag() != newPublishResponse) {
                    newPublishResponse.setIs_zan(status == 0 ? 1 : 0);
                    EventBus.getDefault().post(new UpdateMineDataEvent(newPublishResponse));
                    return;
                }
                // Status 0 means the item was not liked and is now liked. The static icon is
                // hidden only after the data.json composition loads, so it stays on screen until
                // the animation can play once.
                if (status == 0) {
                    newPublishResponse.setIs_zan(1);
                    footerViewHolder.animation_view.setVisibility(View.VISIBLE);
                    LottieComposition.Factory.fromAssetFileName(mContext, "data.json", (lottieComposition) -> {
                        footerViewHolder.animation_view.setComposition(lottieComposition);
                        footerViewHolder.animation_view.loop(false);
                        footerViewHolder.animation_view.playAnimation();
                        footerViewHolder.zan_iv.setVisibility(View.GONE);
                    });
                } else {
                    // For an unlike, any running animation is stopped first, then the empty static
                    // icon is restored.
                    footerViewHolder.animation_view.cancelAnimation();
                    newPublishResponse.setIs_zan(0);
                    footerViewHolder.zan_iv.setVisibility(View.VISIBLE);
                    footerViewHolder.animation_view.setVisibility(View.GONE);
                    footerViewHolder.zan_iv.setImageResource(R.mipmap.zannono);
                }
                footerViewHolder.mTvZanNum.setText(total);
                // The event carries the same VideoInfo object, already updated.
                EventBus.getDefault().post(new UpdateMineDataEvent(newPublishResponse));
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Sends a follow request for the item's author. A non-null data field counts as success: the
     * button is hidden, is_follow becomes 1 and UpdateFollowHeaderEvent is posted with the source
     * "footer". A null data field shows the server's message as a toast, and errors are ignored.
     * Only this item's VideoInfo changes; other rows by the same author keep their state until
     * their own data changes.
     */
    private void submitFollow(FooterViewHolder footerViewHolder, VideoInfo newPublishResponse) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", newPublishResponse.getUser_id());
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> result) {
                if (result.getData() != null) {
                    footerViewHolder.mFollowTv.setVisibility(View.GONE);
                    newPublishResponse.setIs_follow(1);
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer", newPublishResponse.getUser_id(), newPublishResponse.getIs_follow()));
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns 4, so all rows in this section share one view type and one holder
        // class.
        return 4;
    }

    class FooterViewHolder extends MainViewHolder {
        @BindView(R.id.iv_headTrend)
        ImageView mAvatar;
        @BindView(R.id.text_userName)
        TextView mTvNickName;

        @BindView(R.id.text_time)
        TextView mTime;
        @BindView(R.id.text_title)
        RichTextView mRicchTv;
        @BindView(R.id.trendsCover)
        ImageView mTrendsCover;
        @BindView(R.id.text_playNum)
        TextView mPlayNums;
        @BindView(R.id.text_zanNum)
        TextView mZanNums;
        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.watch_num_tv)
        TextView mWatchNumTv;
        @BindView(R.id.cons)
        ConstraintLayout cons;
        @BindView(R.id.zan_iv)
        ImageView zan_iv;
        @BindView(R.id.tv_zan_num)
        TextView mTvZanNum;
        @BindView(R.id.animation_view)
        LottieAnimationView animation_view;
        @BindView(R.id.follow_tv)
        TextView mFollowTv;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
