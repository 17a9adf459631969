/*
 * Turns each followed-feed video entry into a list row: it sizes the player frame from the video's
 * dimensions, sets up an inline looping player, and fills in the author, a description with @user
 * and #topic spans, the like count and up to two preview comments. Taps open a profile, a topic
 * page, a full-screen player (started for result with request code 100), the comment list dialog
 * or the add-comment dialog. Follow and like taps call AppApiService and register their
 * subscriptions through addCompositeDisposable. On success they update the entry and the row and
 * post EventBus events. The PlayingPositionListener is told the index of a row bound while its
 * entry is flagged as playing, and of a tapped player.
 */
package com.dratelor.doushu.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.CommendBean;
import com.dratelor.doushu.entity.response.GoodLikeResponse;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.entity.response.bean.LiveSetBean;
import com.dratelor.doushu.event.UpdateFollowHeaderEvent;
import com.dratelor.doushu.event.UpdateMineDataEvent;
import com.dratelor.doushu.ui.activity.FollowFullVideoActivity;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.activity.TopicDetailActivity;
import com.dratelor.doushu.ui.adapter.base.BaseAppQuickAdapter;
import com.dratelor.doushu.ui.fragment.dialog.CommentDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.FollowCommentDialogFragment;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.view.FollowLikeAnimationView;
import com.dratelor.doushu.view.MoreViewDialog;
import com.dratelor.doushu.widget.ListPlayer;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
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

public class MainFollowAdapter extends BaseAppQuickAdapter<VideoInfo, BaseViewHolder> {

    /**
     * Handed to GSYVideoManager.setPlayTag every time setPlayer configures a row's player.
     */
    public static String TAG = "MainFollowAdapter";//当前播放视频标记
    /**
     * Screen width in pixels, read once in the constructor; convert sizes the player frame from
     * it.
     */
    private int mWidth;
    private PlayingPositionListener mPositionListener;
    private AppCompatActivity mActivity;
    /**
     * A single comment-list dialog is shared by every row; commentDialogFragment creates it lazily
     * and then either shows it or dismisses it.
     */
    CommentDialogFragment mCommentDialogFragment;
    //发表评论
    FollowCommentDialogFragment mFollowCommentDialogFragment;

    /**
     * The activity is kept because the full-screen transition and both dialogs need an
     * AppCompatActivity and its support FragmentManager.
     */
    public MainFollowAdapter(AppCompatActivity activity, List<VideoInfo> videoInfos, PlayingPositionListener playingPositionListener) {
        super(R.layout.item_main_follow, videoInfos);
        mPositionListener = playingPositionListener;
        mActivity = activity;
        mWidth = activity.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        // Only 0 means "not following" and shows the follow button; any other value hides it.
        int is_follow = item.getIs_follow();
        if (is_follow == 0) {
            helper.getView(R.id.follow_tv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.follow_tv).setVisibility(View.GONE);
        }
        FrameLayout content = helper.getView(R.id.fl_player_root);

        // The frame is resized only when both dimensions are positive; otherwise the recycled
        // frame keeps its current layout params. A landscape video fills the screen width minus
        // 32dp and keeps its aspect ratio. For example, with a 1080px screen at density 3, the
        // width is 1080 - 96 = 984, and a 1920x1080 video gets a height of 1080 * 984 / 1920 =
        // 553. Portrait and square videos get a fixed 3:4 box instead: 810x1080 on the same
        // screen.
        if (item.getHeight() > 0F && item.getWidth() > 0F) {
            ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
            float oldWidth = item.getWidth();
            float oldHeght = item.getHeight();
            float screenWidth = mWidth - SizeUtils.dp2px(32);
            if (oldWidth > oldHeght) {
                layoutParams.width = (int) screenWidth;
                layoutParams.height = (int) (oldHeght * screenWidth / oldWidth);
            } else {
                layoutParams.width = (int) (mWidth * 0.75F);
                layoutParams.height = (int) ((mWidth * 0.75F) * 4.f / 3.F);
            }
            content.setLayoutParams(layoutParams);
        }
        // The player is configured before the listeners below, and it may start playback right
        // away if the entry is flagged as playing.
        setPlayer(helper, content, item, helper.getView(R.id.listPayer));

        helper.getView(R.id.follow_tv).setOnClickListener(v -> submitFollow(helper, item));
        LinearLayout commentRoot = helper.getView(R.id.l_comment_root);
        // Recycled rows still hold the comment views from their previous entry, so they are
        // cleared first; otherwise previews would pile up on each bind.
        commentRoot.removeAllViews();
        ((TextView) helper.getView(R.id.text_userName)).setText(item.getNickname());
        // A null or empty sum counts as 0, which hides both the "view all" counter and the preview
        // block.
        int commentNum = TextUtils.isEmpty(item.getComment_sum()) ? 0 : Integer.valueOf(item.getComment_sum());
        ((TextView) helper.getView(R.id.tv_commend_num)).setText("查看全部" + commentNum + "条评论");
        if (commentNum > 0) {
            ((TextView) helper.getView(R.id.tv_commend_num)).setVisibility(View.VISIBLE);
            commentRoot.setVisibility(View.VISIBLE);
            controllerComment(helper, item, commentRoot);
        } else {
            ((TextView) helper.getView(R.id.tv_commend_num)).setVisibility(View.GONE);
            commentRoot.setVisibility(View.GONE);
        }
        String headUrl = item.getAvatar();
        GlideUtil.getInstance().loadRound(mContext, headUrl, (ImageView) helper.getView(R.id.iv_headTrend));
        ((TextView) helper.getView(R.id.text_time)).setText(item.getPublish_time());

        // Both lists start empty, so the description builder always receives lists even when the
        // entry has no topics or mentions.
        List<TopicModel> topicAll = new ArrayList<>();
        List<UserModel> friendAll = new ArrayList<>();
        if (item.getTopic_group().size() > 0) {
            List<TopicModel> topic = new ArrayList<>();
            for (VideoInfo.TopicGroupBean group : item.getTopic_group()) {
                TopicModel topicModel = new TopicModel(group.getTitle(), group.getTopic_id());
                topic.add(topicModel);
            }
            topicAll = topic;
        }
        if (item.getFriend_group().size() > 0) {
            List<UserModel> friend = new ArrayList<>();
            for (VideoInfo.FriendGroupBean group : item.getFriend_group()) {
                UserModel userModel = new UserModel(group.getNickname(), group.getUser_id());
                friend.add(userModel);
            }
            friendAll = friend;
        }
        // The avatar and the nickname both open the author's profile, passing user_id.
        helper.getView(R.id.iv_headTrend).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", item.getUser_id());
            mContext.startActivity(intent);
        });
        helper.getView(R.id.text_userName).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", item.getUser_id());
            mContext.startActivity(intent);
        });

        // Clearing the highlight colour stops the tapped span from staying tinted; the mentioned
        // user's profile opens next.
        SpanAtUserCallBack atUserCallBack = (view, model) -> {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setHighlightColor(Color.TRANSPARENT);
            }
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", model.getUser_id());
            mContext.startActivity(intent);
        };
        // A tapped #topic span opens TopicDetailActivity with that topic's id.
        SpanTopicCallBack topicCallBack =  (view, model) -> {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setHighlightColor(Color.TRANSPARENT);
            }
            Intent intent = new Intent(mContext, TopicDetailActivity.class);
            intent.putExtra("topic_id", model.getTopicId());
            mContext.startActivity(intent);
        };
        // The description is parsed by RichTextBuilder into text_title, using the friend_group
        // users as @mentions and the topic_group entries as topics, both drawn in textColor9.
        if (!TextUtils.isEmpty(item.getDescribe())) {
            helper.getView(R.id.text_title).setVisibility(View.VISIBLE);
            RichTextBuilder builder = new RichTextBuilder(mContext)
                    .setContent(item.getDescribe())
                    .setAtColor(mContext.getResources().getColor(R.color.textColor9))
                    .setTopicColor(mContext.getResources().getColor(R.color.textColor9))
                    .setListUser(friendAll).setListTopic(topicAll)
                    .setTextView(helper.getView(R.id.text_title))
                    .setNeedUrl(true)
                    .setEmojiSize(SizeUtils.dp2px(20))
                    .setSpanAtUserCallBack(atUserCallBack)
                    .setSpanTopicCallBack(topicCallBack);

            builder.build();
        } else {
            helper.getView(R.id.text_title).setVisibility(View.GONE);
        }


        ((TextView) helper.getView(R.id.tv_zan_num)).setText(item.getZan_sum());
        ((TextView) helper.getView(R.id.tv_zaned)).setText(item.getZan_sum() + "人赞过");

        // The like icon's selected state mirrors is_zan: 0 is not liked, any other value is liked.
        if (item.getIs_zan() == 0) {
            ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(false);
        } else {
            ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(true);
        }

        helper.getView(R.id.ll_zan).setOnClickListener(v -> {
            submitZan(helper, item);
        });

        // The position is read when the click happens, not when the row is bound, so the dialog
        // gets the row's current layout position even after the list has shifted.
        helper.getView(R.id.l_comment).setOnClickListener(v -> commentDialogFragment(helper.getLayoutPosition(), item));
        helper.getView(R.id.tv_commend_num).setOnClickListener(v -> commentDialogFragment(helper.getLayoutPosition(), item));
        helper.getView(R.id.tv_add_commend).setOnClickListener(v -> setAddCommentDialogFragment(item, helper.getLayoutPosition()));

        helper.getView(R.id.l_more).setOnClickListener(v -> {
            MoreViewDialog dialog = new MoreViewDialog(mContext, 7, null, item, helper.getLayoutPosition() + getHeaderLayoutCount());
            dialog.showAtLocation((View) helper.getView(R.id.iv_more), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });

        // Each bind resets the row to full width and wrap-content height.
        helper.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    /* 评论*/
    private void controllerComment(BaseViewHolder helper, VideoInfo item, LinearLayout commentRoot) {
        // Adds one RichTextView to commentRoot for each non-null entry among the first two in
        // comment_list. A null list adds nothing. Each line is the nickname, a separator and the
        // comment content. The nickname is passed as a topic span whose length is set with
        // setUserLenght, so it takes the #B8C2C2 topic colour, and tapping it opens the
        // commenter's profile.
        List<CommendBean> comment_list = item.getComment_list();
        if (comment_list != null) {
            for (int i = 0; i < comment_list.size(); i++) {
                CommendBean commendBean = comment_list.get(i);
                // only the first two comments are shown
                if (i < 2) {
                    boolean isOwner = false;
                    String username = "";
                    String commentContent = "";
                    List<UserModel> friendGroups = new ArrayList<>();
                    UserModel friendGroup = null;
                    CommendBean beanInner = comment_list.get(i);
                    // Null comment entries are skipped, so fewer than two lines can appear.
                    if (beanInner != null) {
                        List<VideoInfo.FriendGroupBean> friend_group = beanInner.getFriend_group();
                        if (friend_group != null && friend_group.size() > 0) {
                            for (VideoInfo.FriendGroupBean friendGroupBean : friend_group) {
                                friendGroup = new UserModel(friendGroupBean.getNickname(), friendGroupBean.getUser_id());
                                friendGroups.add(friendGroup);
                            }
                        }
                        // An is_anchor value of "1" gives a two-space separator and marks the line
                        // for build2's owner flag; any other value uses a tab.
                        if (TextUtils.equals("1", commendBean.getIs_anchor())) {
                            username = beanInner.getNickname() + "  ：";
                            isOwner = true;
                        } else {
                            username = beanInner.getNickname() + "\t：";
                        }
                        List<TopicModel> topicModels = new ArrayList<>();
                        // The nickname-plus-separator string is keyed by the commenter's user_id,
                        // so setUserLenght(username.length()) covers exactly that prefix.
                        TopicModel userInfoModel = new TopicModel(username, commendBean.getUser_id());
                        topicModels.add(userInfoModel);
                        commentContent = commendBean.getContent();
                        RichTextView richTextView = new RichTextView(mContext);
                        richTextView.setGravity(Gravity.CENTER_VERTICAL);
                        richTextView.setPadding(0, 2, 0, 0);
                        richTextView.setEmojiVerticalAlignment(1);
                        richTextView.setTextColor(Color.parseColor("#B8C2C2"));
                        richTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                        // Tapping a preview line opens the comment dialog with this comment's id,
                        // so the dialog receives the commentId argument.
                        richTextView.setOnClickListener(v -> commentDialogFragment(helper.getLayoutPosition(), item, beanInner.getComment_id()));
                        List<TopicModel> finalTopicModels = topicModels;
                        List<UserModel> finalFriendGroups = friendGroups;
                        boolean finalIsOwner = isOwner;
                        RichTextBuilder builderInner = new RichTextBuilder(mContext)
                                .setListUser(finalFriendGroups).setListTopic(finalTopicModels).setUserLenght(username.length()).setContent(username + commentContent)
                                .setAtColor(mContext.getResources().getColor(R.color.textColor9))
                                .setTopicColor(Color.parseColor("#B8C2C2"))
                                .setTextView(richTextView)
                                .setNeedUrl(true)
                                .setEmojiSize(SizeUtils.dp2px(17))
                                .setSpanAtUserCallBack(spanAtUserCallBack)
                                .setSpanStartCallback(view -> {
                                    Intent intent = new Intent(mContext, HomePageActivity.class);
                                    intent.putExtra("user_id", commendBean.getUser_id());
                                    mContext.startActivity(intent);
                                });
                        // Passes the owner flag, a 28x13 dp size and the author-tag drawable to
                        // build2, then appends the finished line below any earlier preview.
                        builderInner.build2(finalIsOwner, SizeUtils.dp2px(28), SizeUtils.dp2px(13), R.drawable.icon_zuozhebiaoqian);
                        commentRoot.addView(richTextView);
                    }
                }
            }
        }
    }

    SpanAtUserCallBack spanAtUserCallBack = (view, model) -> {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(Color.TRANSPARENT);
        }
        Intent intent = new Intent(mContext, HomePageActivity.class);
        intent.putExtra("user_id", model.getUser_id());
        mContext.startActivity(intent);
    };

    /**
     * Runs on every bind. If the entry is flagged as playing, the listener first gets
     * previousPlayingPosition with the data index (layout position minus header count). The player
     * is then lazily set to the video URL with caching on, seeks when the stored seek is positive,
     * starts, and reports currentPlayingPosition with the same index. Entries not flagged as
     * playing are marked as not currently playing.
     */
    private void setPlayer(BaseViewHolder helper, FrameLayout content, VideoInfo item, ListPlayer gsyListVideoView) {
        gsyListVideoView.setVideoTitle(item.getMusic().getTitle());
        gsyListVideoView.setLooping(true);
        gsyListVideoView.setThumbPlay(true);
        gsyListVideoView.setIsTouchWiget(false);
        GSYVideoManager.instance().setPlayTag(TAG);
        gsyListVideoView.setNeedLockFull(false);
        gsyListVideoView.setVideoInfo(item);
        // The layout position, headers included, is stored on the player; the player later hands
        // it back to the click listener below.
        gsyListVideoView.setItemPosition(helper.getLayoutPosition());

        if (mPositionListener != null && item.isPlaying()) {
            mPositionListener.previousPlayingPosition(helper.getLayoutPosition() - getHeaderLayoutCount());
        }
        if (item.isPlaying()) {
            item.setCurrentPlaying(true);
            gsyListVideoView.setUpLazy(item.getVideo_url(), true, null, null, "");
            // A seek of 0 or less starts from the beginning.
            if (item.getSeek() > 0)
                gsyListVideoView.setSeekOnStart(item.getSeek());
            gsyListVideoView.startPlayLogic();
            if (mPositionListener != null) {
                mPositionListener.currentPlayingPosition(helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        } else {
            item.setCurrentPlaying(false);
        }


        // Both player taps and frame taps open FollowFullVideoActivity with a shared-element
        // transition named "player". They pass the entry, the layout position and the shared
        // manager's current playback position, so full screen can resume where inline playback
        // was, and the result comes back under request code 100.
        gsyListVideoView.setClickPlayerListener((view, position) -> {
            if (mPositionListener != null) {
                mPositionListener.currentPlayingPosition(position);
            }
            Intent intent = new Intent(mContext, FollowFullVideoActivity.class);
            intent.putExtra("videoInfo", item);
            intent.putExtra("position", helper.getLayoutPosition());
            intent.putExtra("seek", GSYVideoManager.instance().getCurrentPosition());
            ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, gsyListVideoView, "player");
            mActivity.startActivityForResult(intent, 100, activityOptions.toBundle());
        });

        // Unlike the bind path, this passes the raw layout position, headers included, to the
        // listener.
        content.setOnClickListener(v -> {
            if (mPositionListener != null) {
                mPositionListener.currentPlayingPosition(helper.getLayoutPosition());
            }
            Intent intent = new Intent(mContext, FollowFullVideoActivity.class);
            intent.putExtra("videoInfo", item);
            intent.putExtra("position", helper.getLayoutPosition());
            intent.putExtra("seek", GSYVideoManager.instance().getCurrentPosition());
            ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, gsyListVideoView, "player");
            mActivity.startActivityForResult(intent, 100, activityOptions.toBundle());
        });
    }

    //关注
    private void submitFollow(BaseViewHolder helper, VideoInfo newPublishResponse) {
        // Sends the author's user_id. A non-null data payload counts as success: it hides the
        // button, sets is_follow to 1 and posts UpdateFollowHeaderEvent tagged "footer". A null
        // payload shows the server message. onError does nothing, so the button stays visible.
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", newPublishResponse.getUser_id());
        AppApiService.getInstance().getFollow(param, new NetObserver<BaseResponse<LiveSetBean>>((Activity) mContext, false) {

            @Override
            public void disposable(Disposable d) {
                // Handing the subscription to addCompositeDisposable ties its lifetime to the
                // adapter's composite.
                MainFollowAdapter.this.addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                if (response.getData() != null) {
                    helper.getView(R.id.follow_tv).setVisibility(View.GONE);
                    newPublishResponse.setIs_follow(1);
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer", newPublishResponse.getUser_id(), newPublishResponse.getIs_follow()));
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    //点赞
    private void submitZan(BaseViewHolder helper, VideoInfo newPublishResponse) {
        // status carries the like state from before the tap (0 or 1); the local toggle happens in
        // onSuccess.
        Map<String, Object> params = new HashMap<>();
        params.put("id", newPublishResponse.getId());
        params.put("status", newPublishResponse.getIs_zan());
        AppApiService.getInstance().support(params, new NetObserver<BaseResponse<GoodLikeResponse>>((Activity) mContext, false) {

            @Override
            public void disposable(Disposable d) {
                MainFollowAdapter.this.addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> response) {
                String total = "";
                total = response.getData().getTotal();
                // The local like state flips only after the server answers. The displayed count
                // comes from the server total, not from local arithmetic.
                // The like view changes only while the row still shows this video.
                final int pos = helper.getAdapterPosition() - getHeaderLayoutCount();
                // An identity check confirms that the row still holds this exact entry. For
                // example, with one header and an adapter position of 5, pos is 4. If data[4] is a
                // different object, or the row is gone (position -1), only the entry is toggled
                // and the event posted, and the views are left alone.
                if (pos < 0 || pos >= getData().size() || getData().get(pos) != newPublishResponse) {
                    newPublishResponse.setIs_zan(newPublishResponse.getIs_zan() == 0 ? 1 : 0);
                    EventBus.getDefault().post(new UpdateMineDataEvent(newPublishResponse));
                    return;
                }
                // Flips 0 to 1 (playing the dig animation) and any other value to 0, then shows
                // the server total in both count labels.
                if (newPublishResponse.getIs_zan() == 0) {
                    newPublishResponse.setIs_zan(1);
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setDig(true);
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(true);
                } else {
                    newPublishResponse.setIs_zan(0);
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setDig(false);
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(false);
                }
                ((TextView) helper.getView(R.id.tv_zan_num)).setText(total);
                ((TextView) helper.getView(R.id.tv_zaned)).setText(total + "人赞过");

                // The updated entry is broadcast so that other screens can update their copy.
                EventBus.getDefault().post(new UpdateMineDataEvent(newPublishResponse));

            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * An empty id means the commentId argument is left out.
     */
    public void commentDialogFragment(int mPosition, VideoInfo item) {
        commentDialogFragment(mPosition, item, "");
    }

    /**
     * Because the dialog is shared, a call while it is attached dismisses it instead of showing it
     * again. Otherwise fresh arguments are set: video_id, position, commentCount as the raw
     * string, and commentId only when it is non-empty.
     */
    public void commentDialogFragment(int mPosition, VideoInfo item, String commentId) {
        if (mCommentDialogFragment == null) {
            mCommentDialogFragment = new CommentDialogFragment();
        }
        if (mCommentDialogFragment.isAdded()) {
            mCommentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", item.getId());
            bundle.putInt("position", mPosition);
            if (!TextUtils.isEmpty(commentId)) {
                bundle.putString("commentId", commentId);
            }
            bundle.putString("commentCount", item.getComment_sum());
            mCommentDialogFragment.setArguments(bundle);
            mCommentDialogFragment.show(mActivity.getSupportFragmentManager(), "CommentDialogFragment", true);
        }
    }

    /**
     * The arguments are replaced on every call, even when the call only dismisses an attached
     * dialog; showing goes through the fragment's own showDialog.
     */
    public void setAddCommentDialogFragment(VideoInfo model, int mPosition) {
        if (mFollowCommentDialogFragment == null) {
            mFollowCommentDialogFragment = new FollowCommentDialogFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("video_id", model.getId());
        bundle.putInt("position", mPosition);
        mFollowCommentDialogFragment.setArguments(bundle);
        if (mFollowCommentDialogFragment.isAdded()) {
            mFollowCommentDialogFragment.dismiss();
        } else {
            FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
            mFollowCommentDialogFragment.showDialog(fragmentManager);
        }
    }

    /**
     * 播放位置的监听
     */
    public interface PlayingPositionListener {
        /**
         * Receives the index of the row that is now playing or was tapped.
         */
        void currentPlayingPosition(int position);

        /**
         * Sent before currentPlayingPosition when a row is bound while its entry is flagged as
         * playing.
         */
        void previousPlayingPosition(int position);
    }
}
