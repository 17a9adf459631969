/*
 * Binds a mixed RecyclerView feed of followed users' content. VideoInfo items become video cards
 * with an inline list player, a caption, like and follow controls and up to two comment previews,
 * and every other item becomes a live-room card. convert picks the branch by view type, which
 * getItemViewType derives from the item's class, then wires taps that open profiles, topics,
 * comment dialogs, the full-screen player or a live jump. Follow and like requests update the item
 * model, update the row's views when the holder still shows that item, and post EventBus events.
 * The two comment dialog fragments are created once and reused across rows.
 */
package com.dratelor.doushu.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.CommendBean;
import com.dratelor.doushu.entity.response.FollowDynamicsInfo;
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
import com.dratelor.doushu.utils.ScreenUtils;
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

/**
 * Items are typed as Object because the list mixes VideoInfo and live entries;
 * onCreateDefViewHolder picks the real layout for each view type.
 */
public class MainFollowNewAdapter extends BaseAppQuickAdapter<Object, BaseViewHolder> {

    //播放器tag
    public static String TAG = "MainFollowAdapter";
    /**
     * Screen width in pixels, read once in the constructor and used to size the video containers.
     */
    private int mWidth;

    /**
     * The host implements this to track which row owns the playing video; for an item flagged as
     * playing, setPlayer calls previous and then current with the same row index.
     */
    public interface PlayingPositionListener {

        /**
         * 当前播放器
         *
         * @param currentPosition 当前position
         */
        void currentPlayingPosition(int currentPosition);

        /**
         * 上一个播放器
         *
         * @param previousPosition 上一个播放器position
         */
        void previousPlayingPosition(int previousPosition);
    }


    /**
     * May be null; every call site checks it before use.
     */
    private PlayingPositionListener mPositionListener;
    /**
     * View type ids returned by getItemViewType; any value other than VIEW_VIDEO inflates the live
     * layout.
     */
    private final int VIEW_VIDEO = 11;
    private final int VIEW_LIVE = 12;

    /**
     * Handler for @-mentions inside the comment previews built by controllerComment; it opens the
     * mentioned user's HomePageActivity.
     */
    SpanAtUserCallBack spanAtUserCallBack;

    /**
     * Kept as AppCompatActivity for the support FragmentManager used by the comment dialogs and
     * for startActivityForResult with a scene transition.
     */
    private AppCompatActivity mActivity;

    public MainFollowNewAdapter(AppCompatActivity activity, List<Object> videoList, PlayingPositionListener positionListener) {
        super(R.layout.item_main_follow, videoList);
        // The highlight color is cleared so a tapped span does not leave a tinted background.
        spanAtUserCallBack = (spanable, model1) -> {
            if (spanable instanceof TextView) {
                ((TextView) spanable).setHighlightColor(Color.TRANSPARENT);
            }
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", model1.getUser_id());
            mContext.startActivity(intent);
        };
        mPositionListener = positionListener;
        mActivity = activity;
        // For example, on a 1080px-wide display mWidth becomes 1080.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        mWidth = dm.widthPixels;
    }

    /**
     * Rows are inflated with a null parent, so the root layout params from XML are dropped;
     * convert sets MATCH_PARENT by WRAP_CONTENT params on itemView at its end to make up for this.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_VIDEO) {
            view = mLayoutInflater.inflate(R.layout.item_main_follow, null);
        } else {
            view = mLayoutInflater.inflate(R.layout.layout_follow_living, null);
        }
        return new BaseViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Only VideoInfo maps to the video layout, and anything else, live entries included, gets
        // the live layout; mData is indexed directly with the given position.
        if (mData.get(position) instanceof VideoInfo) {
            return VIEW_VIDEO;
        }
        return VIEW_LIVE;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object model) {
        // Both the view type and the item class are checked, so a holder whose type and item
        // disagree only gets its layout params reset at the end.
        if (holder.getItemViewType() == VIEW_VIDEO) {
            if (model instanceof VideoInfo) {
                VideoInfo publishResponse = (VideoInfo) model;
                // The follow button shows only when is_follow is 0; any other value hides it.
                if (publishResponse.getIs_follow() == 0) {
                    holder.getView(R.id.follow_tv).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.follow_tv).setVisibility(View.GONE);
                }

                FrameLayout playerContainer = holder.getView(R.id.fl_player_root);

                // The container keeps its XML size when either video dimension is zero or
                // negative.
                if (publishResponse.getHeight() > 0 && publishResponse.getWidth() > 0) {
                    ViewGroup.LayoutParams layoutParams = playerContainer.getLayoutParams();

                    float videoHeight = publishResponse.getHeight();
                    float videoWidth = publishResponse.getWidth();
                    // Landscape video spans the screen width minus 32dp, with its height scaled to
                    // keep the video's aspect ratio. Portrait is 3/4 of the screen width at 3:4, e.g. a
                    // 1080px screen gives 810 by 1080.
                    float p = mWidth - SizeUtils.dp2px(32f);
                    // Example: on a 1080px screen where 32dp is 96px, p is 984, and a 1920 by 1080
                    // video gets 984 by 553. A video with equal width and height takes the
                    // portrait branch.
                    if (videoWidth > videoHeight) {
                        layoutParams.width = (int) p;
                        layoutParams.height = (int) (p * videoHeight / videoWidth);
                    } else {
                        layoutParams.width = (int) (mWidth * 0.75f);
                        layoutParams.height = (int) ((mWidth * 0.75f) * 4f / 3);
                    }
                    playerContainer.setLayoutParams(layoutParams);
                }


                // Configures the player and, for an item flagged as playing, starts playback
                // during this bind.
                ListPlayer playerView = holder.getView(R.id.listPayer);
                setPlayer(holder, playerContainer, publishResponse, playerView);

                // submitFollow later hides this button only if the holder still shows the same
                // item.
                holder.getView(R.id.follow_tv).setOnClickListener((View v) -> submitFollow(holder, publishResponse));

                // Holders are recycled, so comment previews from a previous binding are cleared
                // before controllerComment adds new ones.
                LinearLayout comment_root = holder.getView(R.id.l_comment_root);
                comment_root.removeAllViews();

                ((TextView) holder.getView(R.id.text_userName)).setText(publishResponse.getNickname());

                int commendNum;
                // An empty or null comment_sum counts as zero; otherwise the text must parse as an
                // int, so "12" shows 查看全部12条评论.
                if (TextUtils.isEmpty(publishResponse.getComment_sum())) {
                    commendNum = 0;
                } else {
                    commendNum = Integer.valueOf(publishResponse.getComment_sum());
                }


                ((TextView) holder.getView(R.id.tv_commend_num)).setText("查看全部" + commendNum + "条评论");

                // With no comments, both the "view all" line and the preview container are hidden
                // and controllerComment is not called.
                if (commendNum > 0) {
                    ((TextView) holder.getView(R.id.tv_commend_num)).setVisibility(View.VISIBLE);
                    comment_root.setVisibility(View.VISIBLE);
                    controllerComment(holder, publishResponse, comment_root);
                } else {
                    ((TextView) holder.getView(R.id.tv_commend_num)).setVisibility(View.GONE);
                    comment_root.setVisibility(View.GONE);
                }


                GlideUtil.getInstance().loadRound(mContext, publishResponse.getAvatar(), (ImageView) holder.getView(R.id.iv_headTrend));
                ((TextView) holder.getView(R.id.text_time)).setText(publishResponse.getPublish_time());

                // The topic and friend lists are passed to RichTextBuilder so #topic and @user
                // text in the caption become clickable spans that carry ids.
                List<TopicModel> topicList = new ArrayList<>();
                List<UserModel> userModelList = new ArrayList<>();

                if (publishResponse.getTopic_group().size() > 0) {
                    for (VideoInfo.TopicGroupBean topic : publishResponse.getTopic_group()) {
                        topicList.add(new TopicModel(topic.getTitle(), topic.getTopic_id()));
                    }
                }

                if (publishResponse.getFriend_group().size() > 0) {
                    for (VideoInfo.FriendGroupBean friendGroupBean : publishResponse.getFriend_group()) {
                        userModelList.add(new UserModel(friendGroupBean.getNickname(), friendGroupBean.getUser_id()));
                    }
                }

                // The avatar and the nickname both open the author's profile with the author's
                // user_id.
                holder.getView(R.id.iv_headTrend).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", publishResponse.getUser_id());
                    mContext.startActivity(intent);
                });

                holder.getView(R.id.text_userName).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", publishResponse.getUser_id());
                    mContext.startActivity(intent);
                });

                // This local handler serves mentions in the caption and shadows the field of the
                // same name, which the comment previews use; both open the mentioned user's
                // profile.
                SpanAtUserCallBack spanAtUserCallBack = (spanable, model1) -> {
                    if (spanable instanceof TextView) {
                        ((TextView) spanable).setHighlightColor(Color.TRANSPARENT);
                    }
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", model1.getUser_id());
                    mContext.startActivity(intent);
                };

                // Topic spans open TopicDetailActivity with the tapped topic's id.
                SpanTopicCallBack spanTopicCallBack = (spanable, model12) -> {
                    if (spanable instanceof TextView) {
                        ((TextView) spanable).setHighlightColor(Color.TRANSPARENT);
                    }
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    intent.putExtra("topic_id", model12.getTopicId());
                    mContext.startActivity(intent);
                };


                // The caption is hidden when empty; otherwise rich text with 20dp emoji and
                // colored @ and # spans is built into text_title.
                if (!TextUtils.isEmpty(publishResponse.getDescribe())) {
                    holder.getView(R.id.text_title).setVisibility(View.VISIBLE);
                    RichTextBuilder richTextBuilder = new RichTextBuilder(mContext);
                    richTextBuilder.setContent(publishResponse.getDescribe())
                            .setAtColor(mContext.getResources().getColor(R.color.textColor9))
                            .setTopicColor(mContext.getResources().getColor(R.color.textColor9))
                            .setListUser(userModelList)
                            .setListTopic(topicList)
                            .setTextView((TextView) holder.getView(R.id.text_title))
                            .setNeedUrl(true)
                            .setEmojiSize(SizeUtils.dp2px(20f))
                            .setSpanAtUserCallBack(spanAtUserCallBack)
                            .setSpanTopicCallBack(spanTopicCallBack)
                            .build();
                } else {
                    holder.getView(R.id.text_title).setVisibility(View.GONE);
                }

                ((TextView) holder.getView(R.id.tv_zan_num)).setText(publishResponse.getZan_sum());
                ((TextView) holder.getView(R.id.tv_zaned)).setText(publishResponse.getZan_sum() + "人赞过");

                // is_zan 0 shows the unliked state; any other value shows it as selected.
                if (publishResponse.getIs_zan() == 0) {
                    ((FollowLikeAnimationView) holder.getView(R.id.like_zan)).setSelected(false);
                } else {
                    ((FollowLikeAnimationView) holder.getView(R.id.like_zan)).setSelected(true);
                }

                // submitZan sends the current is_zan and flips it only after the server answers.
                holder.getView(R.id.ll_zan).setOnClickListener(v -> {
                    submitZan(holder, publishResponse);
                });

                // Both the comment icon and the "view all" line open the comment list dialog
                // without a target comment id.
                holder.getView(R.id.l_comment).setOnClickListener(v -> commentDialogFragment(holder.getLayoutPosition(), publishResponse));

                holder.getView(R.id.tv_commend_num).setOnClickListener(v -> commentDialogFragment(holder.getLayoutPosition(), publishResponse));

                // Opens the input dialog for adding a comment to this video, passing the row's
                // layout position.
                holder.getView(R.id.tv_add_commend).setOnClickListener(v -> setAddCommentDialogFragment(publishResponse, holder.getLayoutPosition()));


                // MoreViewDialog gets the layout position plus the header count, not the data
                // index.
                holder.getView(R.id.l_more).setOnClickListener(v -> {
                    MoreViewDialog moreViewDialog = new MoreViewDialog(mContext, 7, null, publishResponse, holder.getLayoutPosition() + getHeaderLayoutCount());
                    moreViewDialog.showAtLocation((View) holder.getView(R.id.iv_more), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                });
            }

        } else if (holder.getItemViewType() == VIEW_LIVE && model instanceof FollowDynamicsInfo.DataBean.LiveBean) {
            // The live card shows the avatar, the rounded cover, the title, the nickname and the
            // audience count.
            FollowDynamicsInfo.DataBean.LiveBean liveBean = (FollowDynamicsInfo.DataBean.LiveBean) model;
            GlideUtil.getInstance().loadRound(mContext, liveBean.getAvatar(), (ImageView) holder.getView(R.id.iv_head));
            GlideUtil.getInstance().loadSquareDefaultCorner(mContext, liveBean.getCover_url(), (ImageView) holder.getView(R.id.iv_cover));
            // setGone with false hides the title view when the title is empty, and with true shows
            // it.
            if (TextUtils.isEmpty(liveBean.getTitle())) {
                holder.setGone(R.id.text_content, false);
            } else {
                holder.setGone(R.id.text_content, true);
            }
            holder.setText(R.id.text_userName, liveBean.getNickname())
                    .setText(R.id.text_content, liveBean.getTitle())
                    .setText(R.id.text_audience, "" + liveBean.getAudience());

            // Example: with a 1080px screen where 32dp is 96px, the cover is 1080 wide and 984
            // tall.
            FrameLayout frameLayout = holder.getView(R.id.fl_cover);

            ViewGroup.LayoutParams pp = frameLayout.getLayoutParams();

            pp.width = ScreenUtils.getScreenWidth(mContext);
            pp.height = ScreenUtils.getScreenWidth(mContext) - SizeUtils.dp2px(32f);
            frameLayout.setLayoutParams(pp);

            // Tapping the cover passes the live entry's jump value and the activity to
            // JsToJumpUtil.
            holder.setOnClickListener(R.id.iv_cover, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JsToJumpUtil.getInstance().JsTo(liveBean.getJump(), mActivity, "", false);
                }
            });
        }

        // Runs for every holder and replaces the params dropped by inflating without a parent.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds one RichTextView per previewed comment into comment_root; convert clears comment_root
     * first and calls this only when the comment count is positive.
     */
    private void controllerComment(BaseViewHolder holder, VideoInfo publishResponse, LinearLayout comment_root) {

        List<CommendBean> listLabel = publishResponse.getComment_list();

        if (listLabel != null) {
            // Only indexes 0 and 1 produce a view, so at most two comments are previewed however
            // long the list is; a null entry at index 0 or 1 uses a slot and adds nothing.
            for (int i = 0; i < listLabel.size(); i++) {
                CommendBean bean = listLabel.get(i);
                if (i < 2) {
                    List<UserModel> userModelList = new ArrayList<>();
                    CommendBean commendBean = listLabel.get(i);
                    if (commendBean != null) {
                        List<VideoInfo.FriendGroupBean> friendGroupBeans = commendBean.getFriend_group();

                        if (friendGroupBeans != null && friendGroupBeans.size() > 0) {
                            for (VideoInfo.FriendGroupBean friendGroupBean1 : friendGroupBeans) {
                                userModelList.add(new UserModel(friendGroupBean1.getNickname(), friendGroupBean1.getUser_id()));
                            }
                        }

                        // isHost decides whether build2 draws the author label image in front of
                        // the name.
                        boolean isHost = false;
                        String text;
                        //是否主播
                        if (TextUtils.equals("1", bean.getIs_anchor())) {
                            isHost = true;
                            //左侧有标签占位所以空格少
                            text = bean.getNickname() + "  ："; // 标签占了几个字空格
                        } else {
                            // Non-anchor names end with a tab and anchor names with two spaces;
                            // any is_anchor value other than "1" counts as non-anchor.
                            text = bean.getNickname() + "\t：";
                        }

                        // The "name：" prefix is registered as a topic carrying the commenter's id,
                        // so RichTextBuilder can turn it into a span.
                        List<TopicModel> topicList = new ArrayList<>();
                        //用一个topic来代表作者
                        topicList.add(new TopicModel(text, bean.getUser_id()));

                        String content = bean.getContent();

                        // The prefix length given to setUserLenght marks how much of the content
                        // is the name part; for example, nickname "abc" gives "abc\t：", length 5.
                        String finalText = text;

                        // The style is fixed here: grey text at 14sp with 2px top padding.
                        RichTextView richTextView = new RichTextView(mContext);
                        richTextView.setGravity(Gravity.CENTER_VERTICAL);
                        richTextView.setPadding(0, 2, 0, 0);
                        richTextView.setEmojiVerticalAlignment(1);
                        richTextView.setTextColor(Color.parseColor("#B8C2C2"));
                        richTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        // Tapping a preview opens the comment dialog with this comment's id as
                        // commentId.
                        richTextView.setOnClickListener(v -> commentDialogFragment(holder.getLayoutPosition(), publishResponse, commendBean.getComment_id()));

                        // setSpanStartCallback handles taps on the name prefix and opens the
                        // commenter's profile, while @-mentions go to spanAtUserCallBack; build2
                        // sizes the author label 28dp by 13dp.
                        new RichTextBuilder(mContext)
                                .setListUser(userModelList)
                                .setListTopic(topicList)
                                .setUserLenght(finalText.length())
                                .setContent(finalText + content)
                                .setAtColor(mContext.getResources().getColor(R.color.textColor9))
                                .setTopicColor(Color.parseColor("#B8C2C2"))
                                .setTextView(richTextView)
                                .setNeedUrl(true)
                                .setEmojiSize(SizeUtils.dp2px(17f))
                                .setSpanAtUserCallBack(spanAtUserCallBack)
                                //作者后面值空格不一样，用setUserLenght来标识
                                .setSpanStartCallback(model -> {
                                    Intent intent = new Intent(mContext, HomePageActivity.class);
                                    intent.putExtra("user_id", bean.getUser_id());
                                    mContext.startActivity(intent);
                                })
                                //在topic的位置后面添加标签
                                .build2(isHost, SizeUtils.dp2px(28f), SizeUtils.dp2px(13f), R.drawable.icon_zuozhebiaoqian);


                        comment_root.addView(richTextView);
                    }
                }
            }
        }
    }


    /**
     * Sets the ListPlayer up for one item: looping, play on thumbnail tap, no touch gestures and
     * no full-screen lock, with the item's music title as the video title.
     */
    private void setPlayer(BaseViewHolder holder, FrameLayout playerContainer, VideoInfo advancedResponse, ListPlayer playerView) {
        playerView.setVideoTitle(advancedResponse.getMusic().getTitle());
        playerView.setLooping(true);
        playerView.setThumbPlay(true);
        playerView.setIsTouchWiget(false);
        // The play tag is set on the shared GSYVideoManager instance, so every row sets the same
        // tag.
        GSYVideoManager.instance().setPlayTag(TAG);
        playerView.setNeedLockFull(false);
        playerView.setVideoInfo(advancedResponse);
        // The player stores the layout position, not the data index.
        playerView.setItemPosition(holder.getLayoutPosition());

        // When the item is marked playing, its position is reported with the header count
        // subtracted: first as the previous position, then below as the current one.
        if (mPositionListener != null && advancedResponse.isPlaying()) {
            mPositionListener.previousPlayingPosition(holder.getLayoutPosition() - getHeaderLayoutCount());
        }
        // isPlaying decides whether this bind autoplays, and setCurrentPlaying records on the
        // model whether playback was started here.
        if (advancedResponse.isPlaying()) {
            advancedResponse.setCurrentPlaying(true);
            playerView.setUpLazy(advancedResponse.getVideo_url(), true, null, null, "");
            // A seek is applied only when it is positive, so a saved position of 0 starts from the
            // beginning.
            if (advancedResponse.getSeek() > 0) playerView.setSeekOnStart(advancedResponse.getSeek());
            playerView.startPlayLogic();
            if (mPositionListener != null)
                mPositionListener.currentPlayingPosition(holder.getLayoutPosition() - getHeaderLayoutCount());
        } else {
            advancedResponse.setCurrentPlaying(false);
        }

        // Player taps report the position the player supplies, then open the full-screen activity
        // with the model, the row position, and the shared manager's current playback position as
        // "seek".
        playerView.setClickPlayerListener((fullScreenFlag, currentPosition1) -> {
            if (mPositionListener != null)
                mPositionListener.currentPlayingPosition(currentPosition1);
            Intent intent = new Intent(mContext, FollowFullVideoActivity.class);
            intent.putExtra("videoInfo", advancedResponse);
            intent.putExtra("position", holder.getLayoutPosition());
            intent.putExtra("seek", GSYVideoManager.instance().getCurrentPosition());
            ActivityOptionsCompat activityOptionsCompat
                    = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, playerView, "player");
            // Request code 100 and the shared element name "player" tie the full-screen activity's
            // result and transition to this host activity.
            mActivity.startActivityForResult(intent, 100, activityOptionsCompat.toBundle());
        });


        // Taps on the container outside the player take the same route but report the holder's
        // layout position.
        playerContainer.setOnClickListener(view -> {
            if (mPositionListener != null)
                mPositionListener.currentPlayingPosition(holder.getLayoutPosition());
            Intent intent = new Intent(mContext, FollowFullVideoActivity.class);
            intent.putExtra("videoInfo", advancedResponse);
            intent.putExtra("position", holder.getLayoutPosition());
            intent.putExtra("seek", GSYVideoManager.instance().getCurrentPosition());
            ActivityOptionsCompat activityOptionsCompat
                    = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, playerView, "player");
            mActivity.startActivityForResult(intent, 100, activityOptionsCompat.toBundle());
        });

    }

    /**
     * Sends a follow request for the item's author; mContext must be an Activity for the
     * NetObserver cast.
     */
    private void submitFollow(BaseViewHolder helper, VideoInfo newPublishResponse) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", (newPublishResponse.getUser_id()));
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>((Activity) mContext, false) {
            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                // A null data payload is treated as a failure and shows the server's message.
                if (response.getData() != null) {
                    // The button is hidden only while the row still shows this video.
                    final int pos = helper.getAdapterPosition() - getHeaderLayoutCount();
                    if (pos >= 0 && pos < getData().size() && getData().get(pos) == newPublishResponse) {
                        helper.getView(R.id.follow_tv).setVisibility(View.GONE);
                    }
                    // The model is updated even when the view is not, so a later bind of this item
                    // hides the button.
                    newPublishResponse.setIs_follow(1);
                    // The event carries "footer", the author's user id and the new follow state 1.
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer", newPublishResponse.getUser_id(), newPublishResponse.getIs_follow()));
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable d) {
                // The subscription goes to the base adapter through addCompositeDisposable.
                addCompositeDisposable(d);
            }
        });
    }

    /**
     * Toggles the like: status carries the state before the tap, for example 0 when liking, and
     * the local state flips only on success.
     */
    private void submitZan(BaseViewHolder helper, VideoInfo response) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", response.getId());
        params.put("status", response.getIs_zan());
        AppApiService.getInstance().support(params, new NetObserver<BaseResponse<GoodLikeResponse>>((Activity) mContext, false) {
            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> responseBean) {
                // zanTotal is the server's count and replaces the number shown in both text views.
                String zanTotal = responseBean.getData().getTotal();

                // The like view changes only while the row still shows this video.
                final int pos = helper.getAdapterPosition() - getHeaderLayoutCount();
                if (pos < 0 || pos >= getData().size() || getData().get(pos) != response) {
                    // If the row now shows another item, the model is flipped and the event
                    // posted, but the views are left alone because they belong to that other item.
                    response.setIs_zan(response.getIs_zan() == 0 ? 1 : 0);
                    EventBus.getDefault().post(new UpdateMineDataEvent(response));
                    return;
                }
                // The new state is the opposite of the sent one, and setDig and setSelected both
                // get it.
                if (response.getIs_zan() == 0) {
                    response.setIs_zan(1);
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setDig(true);
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(true);
                } else {
                    response.setIs_zan(0);
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setDig(false);
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(false);
                }
                ((TextView) helper.getView(R.id.tv_zan_num)).setText(zanTotal);
                ((TextView) helper.getView(R.id.tv_zaned)).setText(zanTotal + "人赞过");
                // UpdateMineDataEvent carries the updated model in both the in-view and the
                // off-view case.
                EventBus.getDefault().post(new UpdateMineDataEvent(response));
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }
        });
    }

    /**
     * Each dialog is created once and reused for every row, with new arguments each time it opens.
     */
    CommentDialogFragment mCommentDialogFragment;
    FollowCommentDialogFragment mFollowCommentDialogFragment;

    /**
     * An empty commendId means no commentId argument is added.
     */
    public void commentDialogFragment(int position, VideoInfo response) {
        commentDialogFragment(position, response, "");
    }

    public void commentDialogFragment(int position, VideoInfo response, String commendId) {
        if (mCommentDialogFragment == null) {
            mCommentDialogFragment = new CommentDialogFragment();
        }
        // If the dialog is already added, the call dismisses it and returns, so a repeated call
        // closes it instead of reopening.
        if (mCommentDialogFragment.isAdded()) {
            mCommentDialogFragment.dismiss();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("video_id", response.getId());
        bundle.putInt("position", position);

        if (!TextUtils.isEmpty(commendId)) {
            bundle.putString("commentId", commendId);
        }

        // The comment count is passed as the raw string, which may be empty.
        bundle.putString("commentCount", response.getComment_sum());
        mCommentDialogFragment.setArguments(bundle);
        mCommentDialogFragment.show(mActivity.getSupportFragmentManager(), "CommentDialogFragment", true);
    }


    /**
     * Opens the comment input dialog for one video, or closes it if it is already showing.
     */
    public void setAddCommentDialogFragment(VideoInfo video, int position) {
        if (mFollowCommentDialogFragment == null) {
            mFollowCommentDialogFragment = new FollowCommentDialogFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("video_id", video.getId());
        bundle.putInt("position", position);
        mFollowCommentDialogFragment.setArguments(bundle);
        // A dialog that is already added is dismissed instead of shown again.
        if (mFollowCommentDialogFragment.isAdded()) {
            mFollowCommentDialogFragment.dismiss();
            return;
        }
        mFollowCommentDialogFragment.showDialog(mActivity.getSupportFragmentManager());
    }
}
