/*
 * Supplies one vlayout DelegateAdapter section that shows a list of video cards, all inflated from
 * a single row layout into FooterViewHolder. onBindViewHolder fills each card from its VideoInfo
 * and wires its taps: profile, topic and mention links, video detail, a more-actions dialog, and,
 * unless flag is "search", like and follow buttons. submitZan and submitFollow send requests
 * through AppApiService. On success they change the same VideoInfo object held in the list, update
 * the card's views and post EventBus events. Because a later rebind reads that changed object, the
 * card keeps the new like or follow state after scrolling.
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
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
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

/**
 * Every position reports the same view type, so vlayout gives this section one holder type,
 * created by onCreateViewHolder.
 */
public class LocationVideoAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * The caller's list is stored as given, so items it adds or removes show only after the
     * adapter is notified.
     */
    private List<VideoInfo> list;
    /**
     * Compared only with "search": that value hides the follow button and leaves the like and
     * follow taps unwired.
     */
    private String flag;

    /**
     * The context is cast to Activity for the network observers and the scene transition, so it
     * must be an Activity.
     */
    public LocationVideoAdapter(Context context, LayoutHelper layoutHelper, List<VideoInfo> list, String flag) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.list = list;
        this.flag = flag;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed in at construction, which vlayout uses to lay out this
        // section's rows.
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the root layout's own params are dropped, which is why
        // onBindViewHolder sets RecyclerView params on itemView.
        return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mapview_trends_item, null));
    }


    @Override
    public void onBindViewHolder(MainViewHolder holder, int i) {
        // Always true here, since onCreateViewHolder only creates FooterViewHolder.
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            VideoInfo videoInfo = list.get(i);
            footerViewHolder.mFollowTv.setVisibility(View.INVISIBLE);
            // Outside search mode the follow button shows only when is_follow is 0, for example 0
            // shows it and 1 hides it.
            if(!TextUtils.equals(flag,"search")){
                if(videoInfo.getIs_follow()==0) {
                    footerViewHolder.mFollowTv.setVisibility(View.VISIBLE);
                }else{
                    footerViewHolder.mFollowTv.setVisibility(View.GONE);
                }
                // The tag records which VideoInfo this recycled row shows now, and submitZan
                // compares against it when its response arrives.
                footerViewHolder.cons.setTag(videoInfo);
                footerViewHolder.cons.setOnClickListener(v -> submitZan(footerViewHolder, videoInfo));
                footerViewHolder.mFollowTv.setOnClickListener(v -> submitFollow(footerViewHolder,videoInfo));
            }else{
                footerViewHolder.mFollowTv.setVisibility(View.GONE);
            }
            footerViewHolder.mTvNickName.setText(videoInfo.getNickname());
            GlideUtil.getInstance().loadRound(mContext, videoInfo.getAvatar(), footerViewHolder.mAvatar);
            if (videoInfo.getAnimate_url().equals("")) {
                GlideUtil.getInstance().loadRectangleHWCustomCorner(mContext, videoInfo.getCover_url(), footerViewHolder.mTrendsCover, 4);
            } else {
                GlideUtil.getInstance().loadWebpCustomCorner(mContext, videoInfo.getAnimate_url(), footerViewHolder.mTrendsCover, SizeUtils.dp2px(4));
            }
            footerViewHolder.mTime.setText(videoInfo.getPublish_time());
            List<TopicModel> topicModels = new ArrayList<>();
            List<UserModel> userModels = new ArrayList<>();
            // These models go to RichTextBuilder together with the two callbacks below, which
            // receive them when a mention or topic in the description is tapped.
            if (videoInfo.getTopic_group().size() > 0) {
                for (VideoInfo.TopicGroupBean bean : videoInfo.getTopic_group()) {
                    topicModels.add(new TopicModel(bean.getTitle(), bean.getTopic_id()));
                }
            }
            if (videoInfo.getFriend_group().size() > 0) {
                for (VideoInfo.FriendGroupBean bean : videoInfo.getFriend_group()) {
                    userModels.add(new UserModel(bean.getNickname(), bean.getUser_id()));
                }
            }
            footerViewHolder.mAvatar.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", videoInfo.getUser_id());
                mContext.startActivity(intent);
            });
            footerViewHolder.mTvNickName.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", videoInfo.getUser_id());
                mContext.startActivity(intent);
            });
            // Opens the profile of the tapped mention, using the user_id carried by the UserModel
            // built above.
            SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
                @Override
                public void onClickCall(View view, UserModel userModel) {
                    if (view instanceof TextView) {
                        ((TextView) view).setHighlightColor(Color.TRANSPARENT); // 防止点击后的背景
                    }
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", userModel.getUser_id());
                    mContext.startActivity(intent);
                }
            };
            // Opens the topic detail screen for the tapped topic, passing its id as "topic_id".
            SpanTopicCallBack spanTopicCallBack = new SpanTopicCallBack() {
                @Override
                public void onClickCall(View view, TopicModel topicModel) {
                    if (view instanceof TextView) {
                        ((TextView) view).setHighlightColor(Color.TRANSPARENT); // 防止点击后的背景
                    }
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    intent.putExtra("topic_id", topicModel.getTopicId());
                    mContext.startActivity(intent);
                }
            };
            // TextUtils.isEmpty treats null and "" alike, so a card with no description hides the
            // text view instead of showing empty space.
            if (!TextUtils.isEmpty(videoInfo.getDescribe())) {
                footerViewHolder.mRicchTv.setVisibility(View.VISIBLE);
                new RichTextBuilder(mContext)
                        .setContent(videoInfo.getDescribe())
                        .setAtColor(mContext.getResources().getColor(R.color.textColor9))
                        .setTopicColor(mContext.getResources().getColor(R.color.textColor9))
                        .setListUser(userModels)
                        .setListTopic(topicModels)
                        .setTextView(footerViewHolder.mRicchTv)
                        .setNeedUrl(true)
                        .setEmojiSize(SizeUtils.dp2px(20))
                        .setSpanAtUserCallBack(spanAtUserCallBack)
                        .setSpanTopicCallBack(spanTopicCallBack)
                        .build();
            } else {
                footerViewHolder.mRicchTv.setVisibility(View.GONE);
            }
            footerViewHolder.mZanNums.setVisibility(View.GONE);
            footerViewHolder.mPlayNums.setText(videoInfo.getPlay_sum() + "次播放");
            footerViewHolder.mWatchNumTv.setText(videoInfo.getPlay_sum());
            footerViewHolder.mTvZanNum.setText(videoInfo.getZan_sum());
            // is_zan 0 shows the outline like icon and hides the Lottie view, while any other
            // value shows the Lottie view.
            if (videoInfo.getIs_zan() == 0) {
                footerViewHolder.animation_view.setVisibility(View.GONE);
                footerViewHolder.zan_iv.setVisibility(View.VISIBLE);
                footerViewHolder.zan_iv.setImageResource(R.mipmap.zannono);
            } else {
                footerViewHolder.animation_view.setVisibility(View.VISIBLE);
                footerViewHolder.zan_iv.setImageResource(R.mipmap.zanzanzan);
            }
            // Names the avatar and nickname as shared elements so HomePageActivity can animate
            // from them, which needs mContext to be an Activity.
            footerViewHolder.mAvatar.setOnClickListener(v -> {
                Pair pair1 = Pair.create(footerViewHolder.mAvatar, "img_authorcenter");
                Pair pair2 = Pair.create(footerViewHolder.mTvNickName, "txt_authorcenter");
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, pair1, pair2);
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", videoInfo.getUser_id());
                mContext.startActivity(intent, options.toBundle());
            });
            // A tap anywhere else on the row opens the video detail screen, passing this VideoInfo
            // as "videoinfo".
            footerViewHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, VideoDetail_DoushuActivity.class);
                intent.putExtra("videoinfo",videoInfo);
                mContext.startActivity(intent);
            });
            footerViewHolder.iv_more.setOnClickListener(v -> {
                // The position is read when the dialog opens, not at bind time, so it matches the
                // row's current place in the adapter.
                MoreViewDialog moreViewDialog = new MoreViewDialog(mContext, 7, null,videoInfo, footerViewHolder.getAdapterPosition());
                moreViewDialog.showAtLocation(footerViewHolder.iv_more, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            });
            // Gives the row full width and wrapped height, since inflating with no parent left it
            // without RecyclerView layout params.
            footerViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Sends the video id with its current like state, then on success flips is_zan and shows the
     * server's new total.
     */
    private void submitZan(FooterViewHolder footerViewHolder, VideoInfo newPublishResponse) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", newPublishResponse.getId());
        // The status sent is the state before the toggle, for example 0 when the video is not yet
        // liked.
        params.put("status", newPublishResponse.getIs_zan());
        AppApiService.getInstance().support(params, new NetObserver<BaseResponse<GoodLikeResponse>>((Activity) mContext, false) {

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> response) {
                // The count shown comes from the response rather than being computed here.
                String total = response.getData().getTotal();
                // The like view changes only while the row still shows this video.
                if (footerViewHolder.cons.getTag() != newPublishResponse) {
                    // The model is still flipped, so when a row is bound to this video again it
                    // shows the new state.
                    newPublishResponse.setIs_zan(newPublishResponse.getIs_zan() == 0 ? 1 : 0);
                    EventBus.getDefault().post(new UpdateMineDataEvent());
                    return;
                }
                // Example: is_zan 0 becomes 1, "data.json" plays once in place of the static icon,
                // and the response total replaces the count.
                if (newPublishResponse.getIs_zan() == 0) {
                    newPublishResponse.setIs_zan(1);
                    footerViewHolder.animation_view.setVisibility(View.VISIBLE);
                    footerViewHolder.animation_view.setAnimation("data.json");
                    footerViewHolder.animation_view.loop(false);
                    footerViewHolder.animation_view.playAnimation();
                    footerViewHolder.zan_iv.setVisibility(View.GONE);
                } else {
                    // Undoing a like restores the outline icon and hides the animation.
                    newPublishResponse.setIs_zan(0);
                    footerViewHolder.zan_iv.setVisibility(View.VISIBLE);
                    footerViewHolder.animation_view.setVisibility(View.GONE);
                    footerViewHolder.zan_iv.setImageResource(R.mipmap.zannono);
                }
                footerViewHolder.mTvZanNum.setText(total);
                EventBus.getDefault().post(new UpdateMineDataEvent());
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * Follows the video's author. On success it hides the button, sets is_follow to 1 and tells
     * listeners that this user is now followed.
     */
    private void submitFollow(FooterViewHolder footerViewHolder,VideoInfo videoInfo) {
        Map<String,Object>params = new HashMap<>();
        params.put("user_id",videoInfo.getUser_id());
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>((Activity) mContext, false) {

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                // A response with null data is treated as a refusal, and its message is shown in a
                // toast.
                if (response.getData() !=null){
                    footerViewHolder.mFollowTv.setVisibility(View.GONE);
                    videoInfo.setIs_follow(1);
                    // The event carries the tag "footer", the author's id and the new follow state
                    // 1.
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer",videoInfo.getUser_id(),videoInfo.getIs_follow()));
                }else {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty section, so vlayout shows no rows for it.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The same constant is used for every row, matching the single holder type made in
        // onCreateViewHolder.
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
            // Binding in the constructor means every view field is set before onBindViewHolder
            // first uses the holder.
            ButterKnife.bind(this, view);
        }

    }

}
