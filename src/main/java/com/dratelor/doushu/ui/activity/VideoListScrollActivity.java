/*
 * Shows a full-screen, vertically snapping feed of short videos taken from the launching intent,
 * playing only the page that the snap helper settles on. The adapter draws each page and reports
 * taps through its child-view callback. The activity answers those taps and several EventBus
 * events by opening comment, gift, recharge, report, reward-rank and long-press dialogs, and by
 * changing like and follow state. It writes each change into the shared videoInfos list so that
 * pages rebound later show the same values. A treasure-chest flow runs as a pre-open request, a
 * tap-counting overlay, then a delayed open request that sends the tap count.
 */
package com.dratelor.doushu.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.ChortcutBean;
import com.dratelor.doushu.entity.response.GoodLikeResponse;
import com.dratelor.doushu.entity.response.ReportList;
import com.dratelor.doushu.entity.response.RewardRankResponse;
import com.dratelor.doushu.entity.response.TreasuerGift;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.event.EventCommentCount;
import com.dratelor.doushu.event.PopReportViewEvent;
import com.dratelor.doushu.event.SendGiftEvent;
import com.dratelor.doushu.event.UserAttentionAction;
import com.dratelor.doushu.event.VideoInfoChange;
import com.dratelor.doushu.event.VideoLongPressEvent;
import com.dratelor.doushu.ui.adapter.HomeVideoPageAdapter;
import com.dratelor.doushu.ui.fragment.dialog.CommentDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.NewGiftVideoDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.OpenTreasuerDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.VodeoLongClickDialogFragment;
import com.dratelor.doushu.utils.BraetheInterpolator;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.GsonUtils;
import com.dratelor.doushu.utils.PaymentHelper;
import com.dratelor.doushu.view.LikeAnimationView;
import com.dratelor.doushu.view.MoreViewDialog;
import com.dratelor.doushu.view.ReportViewDialog;
import com.dratelor.doushu.widget.treasure.Love;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListScrollActivity extends BaseActivity implements IEventBus {


    public static final String USERINFO = "user_info";
    @BindView(R.id.recyclerView_full)
    RecyclerView recyclerViewFull;
    /**
     * 宝箱
     */
    @BindView(R.id.animation_treasureopen)
    LottieAnimationView animationTreasureopen;
    /**
     * Created on first use and reused; both the rank-list tap handler and the adapter callback use
     * the same instance, so a second trigger dismisses the dialog instead of stacking another.
     */
    protected ReWardRankDialogFragment reWardRankDialogFragment;
    LinearLayoutManager linearLayoutManager;
    HomeVideoPageAdapter mHomeVideoPageAdapter;
    @BindView(R.id.rl_topbar)
    RelativeLayout rlTopbar;
    @BindView(R.id.iv_quit)
    ImageView ivQuit;
    @BindView(R.id.ll_show_gift_animator)
    LinearLayout llShowGiftAnimator;
    @BindView(R.id.treasure_love)
    Love treasure_love;
    /**
     * Index in videoInfos of the one page flagged as playing; the snap listener moves the flag
     * from the old index to the new one whenever this changes.
     */
    private int currentPosition = 0;
    /**
     * Shared, in-place-updated model of every page; the adapter was built on this same list, so
     * changes made here show up when a page is rebound.
     */
    private ArrayList<VideoInfo> videoInfos;
    private Map<Integer, Handler> mapHandler;
    private List<ReportList> reportLists;
    private ReportViewDialog reportViewDialog;
    @BindView(R.id.viewLiveContent)
    RelativeLayout viewLiveContent;
    MoreViewDialog moreViewDialog;
    /**
     * Last playback position captured in onPause, also copied into the current VideoInfo so the
     * page can resume from there.
     */
    int mSeek;
    protected OpenTreasuerDialogFragment openTreasuerDialogFragment;
    protected VodeoLongClickDialogFragment vodeoLongClickDialogFragment;
 private int from;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        mapHandler = new HashMap<>();
        // Pushes the top bar down by the status-bar height so it clears the status bar in the
        // immersive layout, e.g. a 20px margin plus a 24px status bar becomes 44px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTopbar.getLayoutParams();
        layoutParams.topMargin = layoutParams.topMargin + ImmersionBar.getStatusBarHeight(this);
        rlTopbar.setLayoutParams(layoutParams);


        // Prepares the full-screen chest-opening Lottie animation once; preOpenReward only makes
        // it visible and plays it.
        animationTreasureopen.setImageAssetsFolder("images");
        animationTreasureopen.setAnimation("treasureopen.json");


    }


    @Override
    protected void initData() {
        super.initData();
        // The intent must carry the list and a valid "pos"; the list is indexed right away, so a
        // missing list or an out-of-range position fails here.
        videoInfos = getIntent().getParcelableArrayListExtra("videoinfolist");
        currentPosition = getIntent().getIntExtra("pos", 0);
        videoInfos.get(currentPosition).setPlaying(true);
        from=getIntent().getIntExtra("from",-1);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewFull.setLayoutManager(linearLayoutManager);
        mHomeVideoPageAdapter = new HomeVideoPageAdapter(VideoListScrollActivity.this, videoInfos, 11);
        recyclerViewFull.setAdapter(mHomeVideoPageAdapter);
        // Turning off change animations stops the default cross-fade when startPlay calls
        // notifyItemChanged with a payload on the visible page.
        SimpleItemAnimator defaultAnimator = (SimpleItemAnimator) recyclerViewFull.getItemAnimator();
        if (defaultAnimator != null) {
            defaultAnimator.setSupportsChangeAnimations(false);
        }
        // GravitySnapHelper 滚动到顶端滚动到底部（可设置间距）
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.BOTTOM, true, new GravitySnapHelper.SnapListener() {
   @Override
   public void onSnap(int position) {

       // Repeated snaps onto the same page are ignored, so the current video keeps its progress
       // and is not restarted.
       if (currentPosition == position) {
           return;
       }
           // The page being left loses its saved seek position, so coming back to it starts from 0
           // rather than from where onPause last stopped it.
           videoInfos.get(currentPosition).setSeek(0);
           videoInfos.get(currentPosition).setPlaying(false);
           currentPosition = position;
           videoInfos.get(currentPosition).setPlaying(true);
           startPlay(currentPosition);
       }

});
        // Limits one fling to at most one RecyclerView height, and the low ms-per-inch value makes
        // the snap scroll fast.
        snapHelper.setMaxFlingSizeFraction(1.0f);
        snapHelper.setScrollMsPerInch(30);
        snapHelper.attachToRecyclerView(recyclerViewFull);

        mHomeVideoPageAdapter.init(true);
        //滚动到指定位置
        recyclerViewFull.scrollToPosition(currentPosition);
        startPlay(currentPosition);
        // Report reasons come from the shared-preferences cache when present; otherwise they are
        // fetched, and until then the report popup cannot open because reportLists is null.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("reportlistfilm"))) {
            reportList();
        } else {
            reportLists = GsonUtils.getInsatance().jsonToList(SPUtils.getInstance().getString("reportlistfilm"), ReportList.class);
        }
    }

    /**
     * Starts the visual state for one page: asks the adapter to rebind it with the "gsy" payload,
     * spins the music disc, runs the reward-rank animation, and shows the chest animation only
     * when treasure_chest is "1". Does nothing if the page has no bound holder.
     */
    private void startPlay(int position) {

        if (recyclerViewFull == null || recyclerViewFull.findViewHolderForAdapterPosition(position) == null) {
            return;
        } else {

            HomeVideoPageAdapter.ViewHolder holder = (HomeVideoPageAdapter.ViewHolder) recyclerViewFull.findViewHolderForAdapterPosition(position);
            mHomeVideoPageAdapter.notifyItemChanged(position, "gsy");
            Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_dialog_progressbar);
            holder.rl_music.startAnimation(mAnimation);
            playGiftAnim(position, holder);
            // Hidden first so a recycled holder never keeps a chest animation from an earlier
            // video with a chest.
            holder.animation_treasure.setVisibility(View.GONE);

            if (videoInfos.get(position).getTreasure_chest() != null && videoInfos.get(position).getTreasure_chest().equals("1")) {
                holder.animation_treasure.setVisibility(View.VISIBLE);
                holder.animation_treasure.setImageAssetsFolder("images");
                holder.animation_treasure.setAnimation("treasurejs.json");
                holder.animation_treasure.playAnimation();
            }


        }

    }


    /**
     * Pulses the gift-send icon when a video has an empty reward rank. Any earlier set is ended
     * and replaced, so only one pulse runs at a time.
     */
    public void startScaleBreathAnimation2(ImageView target) {


        if (breathAnimatorSet2 != null && breathAnimatorSet2.isStarted()) {
            breathAnimatorSet2.end();
            breathAnimatorSet2.cancel();
        }

        if (breathAnimatorSet2 == null) {
            breathAnimatorSet2 = new AnimatorSet();
        } else {
            if (breathAnimatorSet2.isStarted()) {
                breathAnimatorSet2.end();
                breathAnimatorSet2.cancel();
            }
            breathAnimatorSet2 = new AnimatorSet();
        }

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 0.9f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 0.9f);

        scaleXAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnim.setRepeatCount(ValueAnimator.INFINITE);

        // These later calls override the INFINITE count, so each axis scales 1.0 to 0.9 four times
        // in total: one run plus three repeats, 800 ms each with the custom interpolator, about
        // 3.2 s.
        scaleXAnim.setRepeatCount(3);
        scaleYAnim.setRepeatCount(3);

        breathAnimatorSet2.playTogether(scaleXAnim, scaleYAnim);

        breathAnimatorSet2.setDuration(800);
        breathAnimatorSet2.setInterpolator(new BraetheInterpolator());

        breathAnimatorSet2.start();// 开始播放动画
    }

    private GestureDetector myGestureDetector;
    private List<TreasuerGift> treasuerGifts = new ArrayList<>();


    /**
     * Pop effect on a text view: scales from 1.5 down to 0.2 and back to 1.0 on both axes in 200
     * ms.
     */
    private void startAnimator(TextView target) {
        PropertyValuesHolder vsh = PropertyValuesHolder.ofFloat("scaleX", 1.5f, 0.2f, 1.0f);
        PropertyValuesHolder vsh1 = PropertyValuesHolder.ofFloat("scaleY", 1.5f, 0.2f, 1.0f);

        ObjectAnimator.ofPropertyValuesHolder(target, vsh, vsh1).setDuration(200).start();
    }


    /**
     * Taps on the open-chest overlay since the last chest opening; preOpenReward resets it to 0
     * and gettreasuer sends its value after the 3 s delay.
     */
    int treasureClickCount = 0;

    @Override
    protected void initListener() {
        super.initListener();
        // Only onDown does work: every finger-down on the chest overlay adds one to the count and
        // spawns a heart at the raw screen coordinates, so quick repeated taps all count without
        // waiting for tap recognition.
        myGestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                treasureClickCount++;
                treasure_love.addLoveView(event.getRawX(), event.getRawY(), treasureClickCount);
                return true;
            }

            @Override
            public void onShowPress(MotionEvent event) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent event, MotionEvent event1, float v, float v1) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent event) {
            }

            @Override
            public boolean onFling(MotionEvent event, MotionEvent event1, float v, float v1) {
                return false;
            }
        });
        // Returning true consumes every touch on the overlay, so touches do not reach the video
        // list while the chest is open.
        animationTreasureopen.setOnTouchListener((view, event) -> {
            myGestureDetector.onTouchEvent(event);
            return true;
        });
        ivQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mHomeVideoPageAdapter.setOnChildViewClick(new HomeVideoPageAdapter.OnChildViewClick() {
            @Override
            public void refreshFollow(View viewS, int position, VideoInfo videoInfo) {
                if (videoInfo.getIs_follow() == 1) {
                    ((ImageView) viewS.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                    ((ImageView) viewS.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                    LottieAnimationView animation_follow = viewS.findViewById(R.id.animation_view);
                    animation_follow.setVisibility(View.VISIBLE);
                    animation_follow.setAnimation("json_follow.json");
                    animation_follow.playAnimation();
                } else {
                    ((LottieAnimationView) viewS.findViewById(R.id.animation_view)).setVisibility(View.GONE);
                    ((ImageView) viewS.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                }
                EventBus.getDefault().post(new UserAttentionAction(videoInfo.getUser_id(), videoInfo.getIs_follow()));
                modify("follow", videoInfo);
            }

            @Override
            public void refreshCommend(View viewS, int position, VideoInfo videoInfo) {
                LikeAnimationView ivCommend = viewS.findViewById(R.id.iv_commend);
                // Only the heart state and the count text change here; modify then writes zan_sum
                // and is_zan into the first list entry with the same video id.
                if (videoInfo.getIs_zan() == 1) {
                    ivCommend.setDig(true);
                } else {
                    ivCommend.setDig(false);
                }
                ((TextView) viewS.findViewById(R.id.tv_commend)).setText(videoInfo.getZan_sum());
                modify("commend", videoInfo);
            }

            @Override
            public void refreshShare(View viewS, int position, VideoInfo videoInfo) {

                // Uses the list entry at the callback position, not the passed object, to build
                // the share/more popup anchored to the bottom of the screen.
                moreViewDialog = new MoreViewDialog(VideoListScrollActivity.this, MoreViewDialog.VIDEOLIST, null, videoInfos.get(position), position);
                moreViewDialog.showAtLocation(ivQuit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }

            @Override
            public void refreshLooker(View viewS, int position, VideoInfo videoInfo) {

            }

            @Override
            public void onClickAuthorIcon(VideoInfo videoInfo) {
                JsToJumpUtil.getInstance().JsTo(videoInfo.getJump(), VideoListScrollActivity.this, "", false);
            }

            @Override
            public void onClickLocation(VideoInfo videoInfo) {
                Intent intent = new Intent(VideoListScrollActivity.this, SameLocVideosActivity.class);
                intent.putExtra("locationname", videoInfo.getLocation().getName());
                intent.putExtra("location_id", videoInfo.getLocation().getLocation_id());
                startActivity(intent);
            }

            @Override
            public void onClickMusic(VideoInfo videoInfo) {
                // Opens the music detail page only when the video carries a music id; other taps
                // on the disc are ignored.
                if (videoInfo.getMusic().getMusic_id() != null && !videoInfo.getMusic().getMusic_id().equals("")) {
                    Intent intent = new Intent(VideoListScrollActivity.this, MusicDetailActivity.class);
                    intent.putExtra("music_id", videoInfo.getMusic().getMusic_id());
                    startActivity(intent);
                }
            }

            @Override
            public void onClickTreasure(VideoInfo videoInfo) {
                // Only a video whose treasure_chest is "1" can start the chest flow; preOpenReward
                // sets it to "0" once the server replies, so the chest can be opened once per
                // video.
                if (videoInfo.getTreasure_chest() != null && videoInfo.getTreasure_chest().equals("1")) {
                    preOpenReward(videoInfo);
                }
            }

            @Override
            public void videoActivity(String url, VideoInfo videoInfo) {

            }

            @Override
            public void onReWardRank(VideoInfo videoInfo) {
                // Toggle: a tap while the rank dialog is attached dismisses it; otherwise the
                // dialog gets the video id and is shown.
                if (reWardRankDialogFragment == null) {
                    reWardRankDialogFragment = new ReWardRankDialogFragment();
                }
                if (reWardRankDialogFragment.isAdded()) {
                    reWardRankDialogFragment.dismiss();
                } else {
                    Bundle b = new Bundle();
                    b.putString("video_id", videoInfo.getId());
                    reWardRankDialogFragment.setArguments(b);
                    reWardRankDialogFragment.show(getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                }
            }

            @Override
            public void onClickComment(VideoInfo videoInfo) {
                commentDialogFragment(videoInfo);
            }
        });
    }


    /**
     * Keeps follow state consistent across the feed: every video by the followed or unfollowed
     * author is updated, and only the current page's icons are redrawn; other pages pick up the
     * model on rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserAttentionAction event) {

        for (int i = 0; i < videoInfos.size(); i++) {
            if (videoInfos.get(i).getUser_id().equals(event.user_id)) {
                videoInfos.get(i).setIs_follow(event.attention_status);
            }
        }

        if (videoInfos.get(currentPosition).getUser_id().equals(event.user_id)) {
            // Assumes the current page is bound; a null holder here would throw when its itemView
            // is read.
            RecyclerView.ViewHolder holder = recyclerViewFull.findViewHolderForAdapterPosition(currentPosition);
            if (event.attention_status == 1) {
                ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                ((ImageView) holder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.VISIBLE);
                ((ImageView) holder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Copies one kind of change from an edited VideoInfo into the shared list. Follow updates
     * every video by the same author. Likes and views update the first entry with the same id.
     * Share and collect match on video_id instead. Unknown flags change nothing.
     */
    private void modify(String flag, VideoInfo videoInfo) {

        if (flag.equals("follow")) {
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getUser_id().equals(videoInfo.getUser_id())) {
                    videoInfos.get(i).setIs_follow(videoInfo.getIs_follow());
                }
            }

        } else if (flag.equals("commend") || flag.equals("videocommend")) {
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getId().equals(videoInfo.getId())) {
                    videoInfos.get(i).setZan_sum(videoInfo.getZan_sum());
                    videoInfos.get(i).setIs_zan(videoInfo.getIs_zan());
                    break;
                }
            }

        } else if (flag.equals("look")) {
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getId().equals(videoInfo.getId())) {
                    videoInfos.get(i).setPlay_sum(videoInfo.getPlay_sum());
                    break;
                }
            }

        } else if (flag.equals("share")) {
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getVideo_id().equals(videoInfo.getVideo_id())) {
                    videoInfos.get(i).setShare_sum(videoInfo.getShare_sum());
                    break;
                }
            }
        } else if (flag.equals("collect")) {
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getVideo_id().equals(videoInfo.getVideo_id())) {
                    videoInfos.get(i).setIs_collect(videoInfo.getIs_collect());
                    videoInfos.get(i).setCollection_sum(videoInfo.getCollection_sum());
                    break;
                }
            }

        }

    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_videolist;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return to the screen, the current page's player resumes and a full rebind refreshes
        // every bound page from the model, which other screens may have changed while this one was
        // paused.
        if (recyclerViewFull.findViewHolderForAdapterPosition(currentPosition) != null) {
            HomeVideoPageAdapter.ViewHolder holder = (HomeVideoPageAdapter.ViewHolder) recyclerViewFull.findViewHolderForAdapterPosition(currentPosition);
            holder.gsyVideoPlayer.onVideoResume();
            mHomeVideoPageAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (recyclerViewFull.findViewHolderForAdapterPosition(currentPosition) != null) {
            HomeVideoPageAdapter.ViewHolder holder = (HomeVideoPageAdapter.ViewHolder) recyclerViewFull.findViewHolderForAdapterPosition(currentPosition);
            if (holder == null) return;
            // The position is saved only when the player reports progress above 0, so pausing
            // before playback starts keeps any earlier seek value.
            if (holder.gsyVideoPlayer.getCurrentPositionWhenPlaying() > 0) {
                //记录 seek位置
                mSeek = holder.gsyVideoPlayer.getCurrentPositionWhenPlaying();
                videoInfos.get(currentPosition).setSeek(mSeek);
            }
            holder.gsyVideoPlayer.onVideoPause();
        }

    }

    @Override
    public void onDestroy() {
        // Adapter subscriptions are disposed before the base teardown, and all players are
        // released after it, so no video keeps playing once the screen is gone.
        if (mHomeVideoPageAdapter != null) {
            mHomeVideoPageAdapter.onDestroyDisposable();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PopReportViewEvent event) {

        // The report popup needs the report reasons to be loaded, and opens only for events whose
        // from value is 10.
        if (reportLists != null && reportLists.size() > 0) {
            if (event.from == 10) {
                reportViewDialog = new ReportViewDialog(this, event.videoInfo, reportLists, "film");
                reportViewDialog.showAtLocation(ivQuit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoLongPressEvent event) {
        // Long-press events carry a video_id; only one matching the current page opens the
        // long-press dialog, so presses sent for other videos are dropped.
        if (event.id.equals(videoInfos.get(currentPosition).getVideo_id()))
            videoLongclick(currentPosition, videoInfos.get(currentPosition));

    }

    private NewGiftVideoDialogFragment mNewGiftDialogFragment;
    private ShortcutRechargeDialogFragment rechargeDialogFragment;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        // "VideoListScrollActivity" toggles the gift dialog for the sent video. "rechargeGift" and
        // "fromGift" close the gift dialog and open quick recharge once. "chortcut_video_scroll"
        // starts payment for the chosen recharge.
        switch (event.flag) {
            case "VideoListScrollActivity":
                VideoInfo video_view = (VideoInfo) event.object;
                if (mNewGiftDialogFragment != null && mNewGiftDialogFragment.isAdded()) {
                    mNewGiftDialogFragment.dismiss();
                } else {
                    mNewGiftDialogFragment = new NewGiftVideoDialogFragment();
                    Bundle b = new Bundle();
                    b.putString("send_to_uid", video_view.getUser_id());
                    b.putString("id", video_view.getId());
                    b.putString("from", "videoList");
                    mNewGiftDialogFragment.setArguments(b);
                    mNewGiftDialogFragment.show(getSupportFragmentManager(), "NewGiftVideoDialogFragment", true);
                }
                break;
            case "rechargeGift":
            case "fromGift":
                if (mNewGiftDialogFragment != null) {
                    mNewGiftDialogFragment.dismiss();
                }
                if (rechargeDialogFragment == null) {
                    rechargeDialogFragment = new ShortcutRechargeDialogFragment();
                }
                // All three checks keep the single recharge dialog from being shown again while it
                // is attached, visible or being torn down.
                if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isCallback", "0");
                    bundle.putString("from", "videoListScroll");
                    rechargeDialogFragment.setArguments(bundle);
                    rechargeDialogFragment.onAttach(this);
                    rechargeDialogFragment.show(getSupportFragmentManager(), "ShortcutRechargeDialogFragment");
                }


                break;

            case "chortcut_video_scroll":
                ChortcutBean chortcutBean = (ChortcutBean) event.object;
                initPay(chortcutBean.getPayMode(), chortcutBean.getRecharge());
                break;
        }
    }

    @Subscribe
    public void sendGift(SendGiftEvent event) {
        // Type 2 replaces the current video's reward rank with the response, then replays the rank
        // pop-up and reloads its avatars on the visible page.
        if (event.getType() == 2) {
            if (videoInfos.get(currentPosition).getReward_rank() != null) {
                videoInfos.get(currentPosition).getReward_rank().clear();
            }
            videoInfos.get(currentPosition).setReward_rank(event.getResponse());
            HomeVideoPageAdapter.ViewHolder holder = (HomeVideoPageAdapter.ViewHolder) recyclerViewFull.findViewHolderForAdapterPosition(currentPosition);
            if (holder != null) {
                playGiftAnim(currentPosition, holder);
                playGift(currentPosition, holder);
            }
        }

    }

    /**
     * With a non-empty rank, the rank list grows from its bottom-right corner to full size and 0.8
     * alpha over 200 ms. It shrinks back 5000 ms after start, e.g. fully shown from 200 ms to 5000
     * ms and gone at 5200 ms. An empty rank pulses the gift button instead.
     */
    private void playGiftAnim(int logPosition, HomeVideoPageAdapter.ViewHolder holder) {
        if (videoInfos.get(logPosition).getReward_rank() != null) {
            if (videoInfos.get(logPosition).getReward_rank().size() > 0) {
                holder.ll_ranklist.clearAnimation();
                holder.ll_ranklist.setVisibility(View.VISIBLE);
                holder.ll_ranklist.setPivotX(holder.ll_ranklist.getWidth());
                holder.ll_ranklist.setPivotY(holder.ll_ranklist.getHeight());
                //播放动画
                AnimatorSet showSet = new AnimatorSet();
                ObjectAnimator showScaleX = ObjectAnimator.ofFloat(holder.ll_ranklist, "scaleX", 0, 1);
                ObjectAnimator showScaleY = ObjectAnimator.ofFloat(holder.ll_ranklist, "scaleY", 0, 1);
                ObjectAnimator showAlpha = ObjectAnimator.ofFloat(holder.ll_ranklist, "alpha", 0, 0.8f);
                showSet.setDuration(200);
                showSet.setInterpolator(new DecelerateInterpolator());
                showSet.play(showScaleX).with(showScaleY).with(showAlpha);
                showSet.start();
                //播放动画
                AnimatorSet hideSet = new AnimatorSet();
                ObjectAnimator hideScaleX = ObjectAnimator.ofFloat(holder.ll_ranklist, "scaleX", 1, 0);
                ObjectAnimator hideScaleY = ObjectAnimator.ofFloat(holder.ll_ranklist, "scaleY", 1, 0);
                ObjectAnimator hideAlpha = ObjectAnimator.ofFloat(holder.ll_ranklist, "alpha", 0.8f, 0);
                hideSet.setDuration(200);
                hideSet.setInterpolator(new DecelerateInterpolator());
                hideSet.play(hideScaleX).with(hideScaleY).with(hideAlpha);
                hideSet.setStartDelay(5000);
                hideSet.start();
                // The hide set's end callback sets the list to GONE so it stops taking touches,
                // and its start callback makes the list visible and clickable to open the
                // reward-rank dialog for this page's video.
                hideSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        holder.ll_ranklist.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        holder.ll_ranklist.setVisibility(View.VISIBLE);
                        holder.ll_ranklist.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (reWardRankDialogFragment == null) {
                                    reWardRankDialogFragment = new ReWardRankDialogFragment();
                                }
                                if (reWardRankDialogFragment.isAdded()) {
                                    reWardRankDialogFragment.dismiss();
                                } else {
                                    Bundle b = new Bundle();
                                    b.putString("video_id", videoInfos.get(logPosition).getId());
                                    reWardRankDialogFragment.setArguments(b);
                                    reWardRankDialogFragment.show(getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                                }
                            }
                        });
                    }
                });
            } else {
                startScaleBreathAnimation2(holder.ivGiftSend);
            }
        } else {
            ToastUtils.showShort("数据==null");
        }
    }


    /**
     * Fills the rank avatars from the first one, two or three entries; with more than three
     * entries only the top three are shown. Alpha is set to 0 so the list stays invisible until
     * playGiftAnim fades it in.
     */
    private void playGift(int logPosition, HomeVideoPageAdapter.ViewHolder holder) {
        List<RewardRankResponse> rankResponses = videoInfos.get(logPosition).getReward_rank();
        if (rankResponses != null && rankResponses.size() > 0) {

            holder.ll_ranklist.setVisibility(View.VISIBLE);
            holder.ll_ranklist.setAlpha(0f);
            if (rankResponses.size() == 1) {
                holder.rl_one.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, rankResponses.get(0).getAvatar(), holder.iv_oneimage);
            } else if (rankResponses.size() == 2) {
                holder.rl_one.setVisibility(View.VISIBLE);
                holder.rl_two.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, rankResponses.get(0).getAvatar(), holder.iv_oneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, rankResponses.get(1).getAvatar(), holder.iv_twoimage);
            } else {
                holder.rl_one.setVisibility(View.VISIBLE);
                holder.rl_two.setVisibility(View.VISIBLE);
                holder.rl_three.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, rankResponses.get(0).getAvatar(), holder.iv_oneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, rankResponses.get(1).getAvatar(), holder.iv_twoimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, rankResponses.get(2).getAvatar(), holder.iv_threeimage);
            }
        }
    }

    private void initPay(String payMode, String recharge) {
        PaymentHelper paymentHelper = new PaymentHelper(this);
        // "alipay" maps to PaymentHelper mode 1 and "wechat" to mode 2; any other mode starts no
        // payment.
        switch (payMode) {
            case "alipay":
                paymentHelper.initPay(recharge, 1);
                break;
            case "wechat":
                paymentHelper.initPay(recharge, 2);
                break;

        }
    }


    /**
     * Fetches the film report reasons; the response fills reportLists for the report popup and is
     * cached as JSON in shared preferences. Errors leave reportLists unset, so the popup stays
     * unavailable.
     */
    public void reportList() {
        Map<String, Object> map = new HashMap<>();
        map.put("target", "film");
        AppApiService.getInstance().reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Registering with the base class's composite disposable ties the request's
                // lifetime to this activity.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> objectBaseResponse) {
                reportLists = objectBaseResponse.getData();
                SPUtils.getInstance().put("reportlist", GsonUtils.getInsatance().beanToJson(objectBaseResponse.getData()));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }

    /**
     * One reused long-press dialog: a call while it is attached dismisses it; otherwise it shows
     * with the video and its position.
     */
    protected void videoLongclick(int position, VideoInfo videoInfo) {
        if (vodeoLongClickDialogFragment == null) {
            vodeoLongClickDialogFragment = new VodeoLongClickDialogFragment();
        }
        if (vodeoLongClickDialogFragment.isAdded()) {
            vodeoLongClickDialogFragment.dismiss();
        } else {
            Bundle b = new Bundle();
            b.putParcelable("video", videoInfo);
            b.putInt("position", position);
            vodeoLongClickDialogFragment.setArguments(b);
            vodeoLongClickDialogFragment.show(getSupportFragmentManager(), "VodeoLongClickDialogFragment", true);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoInfoChange event) {

        // For "videocommend" the like is optimistic: the request is sent with is_zan still 0, then
        // the page and model show liked and the count rises, e.g. "12" becomes "13". support rolls
        // this back if the request fails. Already-liked videos are left unchanged.
        if (event.flag.equals("videocommend")) {
            // Requires a non-negative position and a stored user_id, so the like is not applied
            // when no user_id is stored.
            if (event.pos >= 0 && !SPUtils.getInstance().getString("user_id").equals("")) {
                if (videoInfos.get(event.pos).getIs_zan() == 0) {
                    support(videoInfos.get(event.pos));

                    RecyclerView.ViewHolder holder = recyclerViewFull.findViewHolderForAdapterPosition(event.pos);
                    ((LikeAnimationView) holder.itemView.findViewById(R.id.iv_commend)).setSelected(true);
                    videoInfos.get(event.pos).setIs_zan(1);
                    // The count is incremented only when the text is an optionally signed run of
                    // digits; any other zan_sum text is shown unchanged.
                    if (videoInfos.get(event.pos).getZan_sum() != null && Pattern.compile("^[-\\+]?[\\d]*$").matcher(videoInfos.get(event.pos).getZan_sum()).matches()) {
                        videoInfos.get(event.pos).setZan_sum(Integer.parseInt(videoInfos.get(event.pos).getZan_sum()) + 1 + "");
                    }
                    ((TextView) holder.itemView.findViewById(R.id.tv_commend)).setText(videoInfos.get(event.pos).getZan_sum());
                }
            }

        } else {

            // Other flags carry a full VideoInfo from elsewhere: its like and follow state is
            // drawn on the page at event.pos, then modify copies the matching fields into the
            // shared list.
            RecyclerView.ViewHolder holder = recyclerViewFull.findViewHolderForAdapterPosition(event.pos);
            if (event.videoInfo.getIs_zan() == 1) {
                ((LikeAnimationView) holder.itemView.findViewById(R.id.iv_commend)).setSelected(true);
            } else {
                ((LikeAnimationView) holder.itemView.findViewById(R.id.iv_commend)).setSelected(false);
            }
            ((TextView) holder.itemView.findViewById(R.id.tv_commend)).setText(event.videoInfo.getZan_sum());
            if (event.videoInfo.getIs_follow() == 1) {
                ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                ((ImageView) holder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.VISIBLE);

            } else {
                ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.VISIBLE);
                ((ImageView) holder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.INVISIBLE);
            }
            modify(event.flag, event.videoInfo);

        }
    }

    /**
     * Sends the like request with the video id and its current is_zan. On failure it undoes the
     * optimistic change: unliked, count minus one, e.g. "13" back to "12", and it redraws the page
     * if that video's holder is still bound.
     */
    private void support(VideoInfo videoInfo) {

        Map<String, Object> map = new HashMap();
        map.put("id", videoInfo.getId());
        map.put("status", videoInfo.getIs_zan());
        AppApiService.getInstance().support(map, new NetObserver<BaseResponse<GoodLikeResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> baseResponse) {
            }

            @Override
            public void onError(int code, String msg) {
                videoInfo.setIs_zan(0);
                if (videoInfo.getZan_sum() != null && Pattern.compile("^[-\\+]?[\\d]*$").matcher(videoInfo.getZan_sum()).matches()) {
                    videoInfo.setZan_sum(Integer.parseInt(videoInfo.getZan_sum()) - 1 + "");
                }
                // The holder is found by list index, so the rollback reaches the right page even
                // if the user has scrolled since the request was sent.
                RecyclerView.ViewHolder holder = recyclerViewFull.findViewHolderForAdapterPosition(videoInfos.indexOf(videoInfo));
                if (holder != null) {
                    ((LikeAnimationView) holder.itemView.findViewById(R.id.iv_commend)).setSelected(false);
                    ((TextView) holder.itemView.findViewById(R.id.tv_commend)).setText(videoInfo.getZan_sum());
                }
            }
        });

    }

    /**
     * Asks the server to start the chest for a video. After any reply, the chest icon on that page
     * is hidden and the chest is marked "0". Only code 0 opens the full-screen overlay, resets the
     * tap count and schedules the open request; other codes show the server message.
     */
    private void preOpenReward(VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap();
        map.put("video_id", videoInfo.getId());
        AppApiService.getInstance().preOpenReward(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                HomeVideoPageAdapter.ViewHolder holder = (HomeVideoPageAdapter.ViewHolder) recyclerViewFull.findViewHolderForAdapterPosition(videoInfos.indexOf(videoInfo));

                if (holder != null) {
                    holder.animation_treasure.setVisibility(View.GONE);
                }
                videoInfo.setTreasure_chest("0");
                if (baseResponse.getCode() == 0) {
                    animationTreasureopen.setVisibility(View.VISIBLE);
                    animationTreasureopen.playAnimation();
                    animationTreasureopen.setClickable(true);
                    treasureClickCount = 0;
                    // The Runnable reads treasureClickCount when it runs, not when it is posted,
                    // so every tap made during the 3000 ms window is sent, e.g. 7 taps send
                    // digg_num 7.
                    animationTreasureopen.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gettreasuer(videoInfo, treasureClickCount);
                        }
                    }, 3000);
                    // Hides the overlay when its animation finishes even if no gifts arrive.
                    // openTreasuerFragment removes these listeners so repeated chest openings do
                    // not stack them.
                    animationTreasureopen.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            Log.i("onAnimationEnd", "onAnimationStart");
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            Log.i("onAnimationEnd", "onAnimationEnd");
                            animationTreasureopen.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                } else {
                    ToastUtils.showShort(baseResponse.getMsg());
                }

            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Sends the collected tap count with the video id. A non-empty gift list replaces
     * treasuerGifts in place, opens the gift dialog and hides the overlay. An empty list or an
     * error leaves only the overlay's own end listener to hide it.
     */
    private void gettreasuer(VideoInfo videoInfo, int digg_num) {
        Map<String, Object> map = new HashMap();
        map.put("digg_num", digg_num);

        map.put("video_id", videoInfo.getId());
        AppApiService.getInstance().openReward(map, new NetObserver<BaseResponse<List<TreasuerGift>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<TreasuerGift>> baseResponse) {
                if (baseResponse.getData() != null && baseResponse.getData().size() > 0) {
                    treasuerGifts.removeAll(treasuerGifts);
                    treasuerGifts.addAll(baseResponse.getData());
                    openTreasuerFragment();
                    animationTreasureopen.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });

    }

    /**
     * Clears the chest overlay listeners, then toggles the single gift dialog, passing a snapshot
     * of treasuerGifts as arguments.
     */
    public void openTreasuerFragment() {
        animationTreasureopen.removeAllAnimatorListeners();
        if (openTreasuerDialogFragment == null) {
            openTreasuerDialogFragment = new OpenTreasuerDialogFragment();
        }
        if (openTreasuerDialogFragment.isAdded()) {
            openTreasuerDialogFragment.dismiss();
        } else {
            Bundle b = new Bundle();
            b.putParcelableArrayList("treasuerlist", (ArrayList) treasuerGifts);
            openTreasuerDialogFragment.setArguments(b);
            openTreasuerDialogFragment.show(getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }


    AnimatorSet breathAnimatorSet;
    AnimatorSet breathAnimatorSet2;


    /**
     * For type "1", updates the comment count text only if the current page shows that video, and
     * writes the count into every list entry with the same id so other pages show it on rebind.
     */
    @Subscribe
    public void onEvent(EventCommentCount num) {
        if (num != null) {
            if (num.type.equals("1")) {
                // Looked up before the id check and assumed bound; a null holder would throw only
                // when the ids match.
                RecyclerView.ViewHolder holder = recyclerViewFull.findViewHolderForAdapterPosition(currentPosition);
                if (num.video_i.equals(videoInfos.get(currentPosition).getId())) {
                    ((TextView) holder.itemView.findViewById(R.id.tv_commentNum)).setText(num.count);
                }
                //更新数据
                for (int i = 0; i < videoInfos.size(); i++) {
                    if (videoInfos.get(i).getId().equals(num.video_i)) {
                        videoInfos.get(i).setComment_sum(num.count);
                    }
                }
            }
        }
    }

    private CommentDialogFragment commentDialogFragment;

    /**
     * One reused comment dialog: a call while it is attached closes it; otherwise it opens for the
     * video with its current comment count.
     */
    public void commentDialogFragment(VideoInfo videoInfo) {
        if (commentDialogFragment == null) {
            commentDialogFragment = new CommentDialogFragment();
        }
        if (commentDialogFragment.isAdded()) {
            commentDialogFragment.dismiss();
        } else {
            Bundle b = new Bundle();
            b.putString("video_id", videoInfo.getId());
            b.putString("commentCount", videoInfo.getComment_sum());
            commentDialogFragment.setArguments(b);
            commentDialogFragment.show(getSupportFragmentManager(), "commentDialogFragment", true);
        }
    }

}
