/*
 * Runs a home video feed that shows one shared list of VideoInfo items in two stacked views: a
 * two-column staggered grid and a full-screen list that snaps one item per page and plays it. A
 * pinch gesture switches between the two modes, stores the mode string in SPUtils and posts a
 * MessageEvent; alphaShow/alphaHide animate the full-screen layer in or out, and barChange_Mode
 * sets visibility and scroll position. Pages come from the apphome request keyed by an offset:
 * offset 0 replaces the list, any other offset appends, and both adapters are notified after each
 * change. EventBus handlers keep follow, like and comment state in the list in step with other
 * screens, and open gift, recharge and payment flows. Opening a treasure chest is a chain:
 * preOpenReward shows a tap-counting overlay, and three seconds later gettreasuer sends the tap
 * count and shows the returned gifts.
 */
package com.dratelor.doushu.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.entity.response.ChortcutBean;
import com.dratelor.doushu.entity.response.GoodLikeResponse;
import com.dratelor.doushu.entity.response.TreasuerGift;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.event.EventCommentCount;
import com.dratelor.doushu.event.StartPlayVideoEvent;
import com.dratelor.doushu.event.UserAttentionAction;
import com.dratelor.doushu.event.VideoInfoChange;
import com.dratelor.doushu.event.VideoLongPressEvent;
import com.dratelor.doushu.ui.activity.LoginActivity;
import com.dratelor.doushu.ui.activity.MusicDetailActivity;
import com.dratelor.doushu.ui.activity.ReWardRankDialogFragment;
import com.dratelor.doushu.ui.activity.SameLocVideosActivity;
import com.dratelor.doushu.ui.activity.SearchActivity;
import com.dratelor.doushu.ui.activity.VideoDetail_DoushuActivity;
import com.dratelor.doushu.ui.adapter.StaggeredAdapter;
import com.dratelor.doushu.ui.adapter.VideoHomePageAdapter;
import com.dratelor.doushu.ui.fragment.dialog.CommentDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.LiveNiuDanJiDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.NewGiftVideoDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.OpenTreasuerDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.VodeoLongClickDialogFragment;
import com.dratelor.doushu.utils.BraetheInterpolator;
import com.dratelor.doushu.utils.PaymentHelper;
import com.dratelor.doushu.view.LikeAnimationView;
import com.dratelor.doushu.view.MoreViewDialog;
import com.dratelor.doushu.widget.treasure.Love;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class VideoHomeFragment extends BaseFragment implements IEventBus {
    /**
     * Two-column grid used in "Staggered_Mode"; it stays visible in both modes, with the
     * full-screen layer drawn over it.
     */
    @BindView(R.id.main_view_staggered)
    RecyclerView recyclerView_staggered;
    @BindView(R.id.swipe_container_staggered)
    SmartRefreshLayout refreshLayout_staggered;
    /**
     * One-item-per-page list whose rows carry the video player; startPlay looks up its view
     * holders by adapter position.
     */
    @BindView(R.id.recyclerView_full)
    RecyclerView recyclerView_full;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout_full;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Receives one heart view per touch-down on the treasure overlay, placed at the raw screen
     * coordinates of the touch.
     */
    @BindView(R.id.treasure_love)
    Love treasure_love;
    /**
     * Given the same LayoutParams object as the top bar in initView, so it takes up the same
     * height including the status-bar margin.
     */
    @BindView(R.id.view_placeholder)
    View view_placeholder;
    /**
     * Shown only when a first-page request (offset 0) returns no items; hidden again by the next
     * non-empty response.
     */
    @BindView(R.id.empty_iv)
    ImageView empty_iv;
    @BindView(R.id.rl_videohomebar)
    RelativeLayout rlVideohomebar;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    /**
     * Full-screen Lottie overlay shown while a chest is open; touches on it are counted as taps by
     * myGestureDetector.
     */
    @BindView(R.id.animation_treasureopen)
    LottieAnimationView animation_treasureopen;
    LinearLayoutManager linearLayoutManager;
    /**
     * Holds the infinite breath animation on the live author icon; startPlay ends it when the
     * played item is not live.
     */
    AnimatorSet breathAnimatorSet;
    /**
     * Holds the short breath animation on the gift icon, kept apart from breathAnimatorSet so both
     * can run at once.
     */
    AnimatorSet breathAnimatorSet2;
    VideoHomePageAdapter videoHomePageAdapter;
    StaggeredAdapter staggeredAdapter;
    MoreViewDialog moreViewDialog;
    /**
     * Shared backing list: both adapters are built over this same instance, so every add, clear or
     * field change must be followed by notifying both adapters.
     */
    private List<VideoInfo> videoInfoList;
    /**
     * Index of the item being played or shown, used as an index into videoInfoList and as an
     * adapter position in both lists; onSnap sets it in full-screen mode and the grid scroll
     * listener sets it in staggered mode.
     */
    private int currentPosition = 0;
    private int page = 1;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Sub-adapters handed to the DelegateAdapter; only the staggered adapter is added.
     */
    final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * Holds "Staggered_Mode" or "FullScreen_Mode"; initView and the pinch handler overwrite it
     * with the value stored in SPUtils, and every mode check below compares against these two
     * strings.
     */
    String isStaggered_Mode = "Staggered_Mode";
    /**
     * Offset sent with the next apphome request: 0 on refresh, the current list size on load-more.
     */
    private int offset = 0;
    /**
     * Set while an apphome request is pending so the snap prefetch does not send a second one;
     * cleared in every success and error path.
     */
    private boolean dataLoading = false;
    /**
     * Pinch detector fed by both lists' touch listeners; it performs the mode switch.
     */
    private ScaleGestureDetector detector;
    /**
     * Tap detector for the treasure overlay; only its onDown does any work.
     */
    private GestureDetector myGestureDetector;
    protected LiveNiuDanJiDialogFragment activityJiDialogFragment;
    private CommentDialogFragment commentDialogFragment;
    /**
     * Gift list from the last chest opening; cleared and refilled in place, then passed to
     * OpenTreasuerDialogFragment.
     */
    private List<TreasuerGift> treasuerGifts = new ArrayList<>();
    /**
     * Taps on the chest overlay, reset to 0 when a chest is pre-opened and sent as digg_num three
     * seconds later.
     */
    int treasureClickCount = 0;
    protected OpenTreasuerDialogFragment openTreasuerDialogFragment;
    private NewGiftVideoDialogFragment mNewGiftDialogFragment;
    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    protected ReWardRankDialogFragment reWardRankDialogFragment;
    protected VodeoLongClickDialogFragment vodeoLongClickDialogFragment;
    /**
     * Set to "passDestroyView" in onDestroyView; onResume checks and clears it to tell a recreated
     * view from a plain resume.
     */
    private String passDestroyView = "";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videohome;
    }

    /**
     * Sets up both lists over the shared list, wires the adapter callbacks, then starts the first
     * fetch; the lists and adapters must exist before getvideolist runs, because its callbacks
     * notify both adapters.
     */
    @Override
    protected void initView() {
        // Reads the persisted mode; blankj SPUtils returns an empty string when the key was never
        // stored, and that value matches neither mode in the checks below.
        isStaggered_Mode = SPUtils.getInstance().getString("Homeview_VideoMode");
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlVideohomebar.getLayoutParams(); //取顶部栏当前的布局参数
        linearParams.topMargin += ImmersionBar.getStatusBarHeight(getActivity());// Add the status bar height to the top margin.
        rlVideohomebar.setLayoutParams(linearParams);
        // The placeholder receives the very same params instance, so both views share the
        // status-bar-adjusted top margin.
        view_placeholder.setLayoutParams(linearParams);
        // Created before either adapter, since both adapters are given this instance.
        videoInfoList = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_full.setLayoutManager(linearLayoutManager);
        recyclerView_full.setNestedScrollingEnabled(false);
        videoHomePageAdapter = new VideoHomePageAdapter(getActivity(), videoInfoList, 3);
        recyclerView_full.setAdapter(videoHomePageAdapter);
        // Snaps one item to the bottom edge per fling; onSnap receives the adapter position that
        // settled.
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.BOTTOM, true, new GravitySnapHelper.SnapListener() {
            @Override
            public void onSnap(int position) {
                // A repeat snap to the item already current would restart it, so it is ignored.
                if (currentPosition == position) return;
                // The playing video is paused on every snap to a new position, in either mode.
                GSYVideoManager.onPause();
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    currentPosition = position;
                    // startPlay does nothing when no view holder is bound at the position, so
                    // playback starts 300 ms after the snap rather than at the snap itself.
                    recyclerView_full.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startPlay(currentPosition);
                        }
                    }, 300);
                }

                // Prefetches once five or fewer items remain: with 20 items and currentPosition
                // 15, 20 - 15 = 5, so offset becomes 20 and the next page is appended. dataLoading
                // stops a second request while one is pending.
                if (!dataLoading && videoInfoList.size() - currentPosition <= 5) {
                    offset = videoInfoList.size();
                    getvideolist();
                }
            }
        });
        //自定义滑动速度，数值越小速度越快
        snapHelper.setScrollMsPerInch(30.0f);
        //设置最大滚动距离分数，数值越大fling最远距离越远
        snapHelper.setMaxFlingSizeFraction(1.0f);
        snapHelper.attachToRecyclerView(recyclerView_full);
        layoutManager = new VirtualLayoutManager(getActivity());
        // VirtualLayoutManager keeps views within 300 px beyond the viewport before recycling
        // them.
        layoutManager.setRecycleOffset(300);
        recyclerView_staggered.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Allows up to 10 recycled views of view type 0 in the grid's pool.
        viewPool.setMaxRecycledViews(0, 10);
        recyclerView_staggered.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView_staggered.setAdapter(delegateAdapter);
        // Two columns with a gap of 10 between items, plus a 5 px margin on each side.
        StaggeredGridLayoutHelper staggeredHelper = new StaggeredGridLayoutHelper(2, 10);
        staggeredHelper.setMargin(5, 5, 5, 5);
        staggeredAdapter = new StaggeredAdapter(getActivity(), staggeredHelper, videoInfoList);
        adapters.add(staggeredAdapter);
        delegateAdapter.setAdapters(adapters);
        videoHomePageAdapter.setOnChildViewClick(new VideoHomePageAdapter.OnChildViewClick() {
            @Override
            public void refreshFollow(View view, int position, VideoInfo videoInfo) {
                if (videoInfo.getIs_follow() == 1) {//已关注
                    ((ImageView) view.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                    ((ImageView) view.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                    LottieAnimationView animationView_follow = view.findViewById(R.id.animation_view);
                    animationView_follow.setVisibility(View.VISIBLE);
                    animationView_follow.setAnimation("json_follow.json");
                    animationView_follow.playAnimation();
                } else {//未关注
                    LottieAnimationView animationView_follow = view.findViewById(R.id.animation_view);
                    animationView_follow.setVisibility(View.GONE);
                    ((ImageView) view.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                }
                // Copies is_follow to every item with the same user_id, so other videos by the
                // same author show the new state.
                modify("follow", videoInfo);
            }

            @Override
            public void refreshCommend(View view, int position, VideoInfo videoInfo) {
                if (videoInfo.getIs_zan() == 1) {//喜欢
                    ((LikeAnimationView) view.findViewById(R.id.iv_commend)).setDig(true);
                } else {
                    ((LikeAnimationView) view.findViewById(R.id.iv_commend)).setDig(false);
                }
                ((TextView) view.findViewById(R.id.tv_commend)).setText(videoInfo.getZan_sum());
                modify("commend", videoInfo);
            }

            @Override
            public void refreshLooker(View view, int position, VideoInfo info) {

            }

            /**
             * 更多视图
             */
            @Override
            public void refreshShare(View view, int position, VideoInfo videoInfo) {
                // Builds the more-options dialog for the item at the clicked position, taken from
                // the shared list rather than from the callback argument.
                moreViewDialog = new MoreViewDialog(getActivity(), MoreViewDialog.HOMEPAGELIST, null, videoInfoList.get(position), position);
                moreViewDialog.showAtLocation(ivSearch, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }


            @Override
            public void onClickAuthorIcon(VideoInfo videoInfo) {
                JsToJumpUtil.getInstance().JsTo(videoInfo.getJump(), getActivity(), "", false);
            }

            @Override
            public void videoActivity(String url, VideoInfo info) {
                // The "active_type=0" check runs first, so a URL matching it never reaches the
                // second branch; the second branch needs the literal "&active_type=1". URLs
                // matching neither are ignored.
                if (url.contains("active_type=0")) {
                    JsToJumpUtil.getInstance().JsTo(url, mthis, "", false);
                } else if (url.contains("&active_type=1")) {
                    Uri uri_niudanji = Uri.parse(url);
                    // Uri.getQueryParameter returns null when view_height is absent, and that null
                    // is passed on as is.
                    String view_height = uri_niudanji.getQueryParameter("view_height");
                    openNiuDanjiFragment(url, view_height);
                }
            }

            @Override
            public void onClickLocation(VideoInfo videoInfo) {
                // Opens the same-location list only when the location, its name and its id are all
                // non-null.
                if (videoInfo.getLocation() != null
                        && videoInfo.getLocation().getName() != null
                        && videoInfo.getLocation().getLocation_id() != null) {
                    Intent intentsameloc = new Intent(getActivity(), SameLocVideosActivity.class);
                    intentsameloc.putExtra("locationname", videoInfo.getLocation().getName());
                    intentsameloc.putExtra("location_id", videoInfo.getLocation().getLocation_id());
                    startActivity(intentsameloc);
                }
            }

            @Override
            public void onClickMusic(VideoInfo videoInfo) {
                // Opens music detail only for a non-null, non-empty music_id.
                if (videoInfo.getMusic().getMusic_id() != null
                        && !videoInfo.getMusic().getMusic_id().equals("")) {
                    Intent intentmusicdetail = new Intent(getActivity(), MusicDetailActivity.class);
                    intentmusicdetail.putExtra("music_id", videoInfo.getMusic().getMusic_id());
                    startActivity(intentmusicdetail);
                }
            }

            @Override
            public void onClickTreasure(VideoInfo videoInfo) {
                // Only the string "1" marks an unopened chest; preOpenReward sets it to "0" once
                // the server accepts.
                if (videoInfo.getTreasure_chest() != null && videoInfo.getTreasure_chest().equals("1")) {
                    //开宝箱
                    preOpenReward(videoInfo);
                }
            }

            @Override
            public void onReWardRank(VideoInfo videoinfo) {
                // The dialog is created once and reused: a second tap while it is added dismisses
                // it, otherwise it is shown with the clicked video's id.
                if (reWardRankDialogFragment == null) {
                    reWardRankDialogFragment = new ReWardRankDialogFragment();
                }
                if (reWardRankDialogFragment.isAdded()) {
                    reWardRankDialogFragment.dismiss();
                } else {
                    Bundle bd = new Bundle();
                    bd.putString("video_id", videoinfo.getId());
                    reWardRankDialogFragment.setArguments(bd);
                    reWardRankDialogFragment.show(getActivity().getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                }
            }

            @Override
            public void onClickComment(VideoInfo info) {
                commentDialogFragment(info);
            }
        });
        // First fetch, sent with the field default offset 0, so its response replaces the list.
        getvideolist();
        // Posts the current mode so subscribers elsewhere can read the stored mode.
        EventBus.getDefault().post(new MessageEvent("Homeview_VideoMode"));
        animation_treasureopen.setImageAssetsFolder("images");
        animation_treasureopen.setAnimation("treasureopen.json");
    }

    /**
     * Reloads from scratch in full-screen mode only: players are released and the list emptied
     * before autoRefresh fires onRefresh, which sets offset to 0 and calls getvideolist. In
     * staggered mode, or before the layout is bound, nothing happens.
     */
    public void refresh() {
        if (refreshLayout_full != null) {
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                GSYVideoManager.releaseAllVideos();
                videoInfoList.clear();
                videoHomePageAdapter.notifyDataSetChanged();
                staggeredAdapter.notifyDataSetChanged();
                refreshLayout_full.autoRefresh();
            }
        }
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        /*接宝箱点击事件*/
        myGestureDetector = new GestureDetector(getActivity(), new GestureDetector.OnGestureListener() {


            // Each touch-down counts one tap and spawns a heart; returning true lets
            // GestureDetector keep following the gesture.
            @Override
            public boolean onDown(MotionEvent e) {
                treasureClickCount += 1;
                treasure_love.addLoveView(e.getRawX(), e.getRawY(), treasureClickCount);
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });

        detector = new ScaleGestureDetector(getActivity(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            private float curScale;

            // Spreading the fingers switches to full-screen and pinching them together switches to
            // staggered. Both branches compare against the stored value, so a pinch changes mode
            // only when one of the two mode strings is already stored.
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Because onScale returns the superclass value (false), the detector keeps adding
                // movement until an event is handled, so this factor grows or shrinks over the
                // whole pinch instead of staying near 1 per event.
                curScale = detector.getScaleFactor();
                Log.e("onScale", "scaleFactor = " + detector.getScaleFactor());
                if (curScale > 5.0f || curScale < 0.1) {
                    // 缩放比例超出范围时不处理
                } else if (curScale > 1) {//放大
                    if (SPUtils.getInstance().getString("Homeview_VideoMode").equals("Staggered_Mode")) {

                        // The mode is written first and read back, so the field and the stored
                        // value agree before the animation and the broadcast.
                        SPUtils.getInstance().put("Homeview_VideoMode", "FullScreen_Mode");
                        isStaggered_Mode = SPUtils.getInstance().getString("Homeview_VideoMode");
                        alphaShow();
                        EventBus.getDefault().post(new MessageEvent("Homeview_VideoMode"));
                    }
                } else {//缩小
                    if (SPUtils.getInstance().getString("Homeview_VideoMode").equals("FullScreen_Mode")) {
                        // Players are released before the grid is shown, so no video keeps playing
                        // behind it.
                        GSYVideoManager.releaseAllVideos();
                        SPUtils.getInstance().put("Homeview_VideoMode", "Staggered_Mode");
                        isStaggered_Mode = SPUtils.getInstance().getString("Homeview_VideoMode");
                        alphaHide();
                        EventBus.getDefault().post(new MessageEvent("Homeview_VideoMode"));
                    }
                }

                return super.onScale(detector);
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return super.onScaleBegin(detector);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                super.onScaleEnd(detector);
            }
        });
        ivSearch.setOnClickListener((view) -> {
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), ivSearch, "search");
            // Starts search with a shared-element transition on the icon under the name "search";
            // getContext() is cast to Activity for ActivityCompat.
            ActivityCompat.startActivity((Activity) getContext(), new Intent(mthis, SearchActivity.class), compat.toBundle());
        });

        staggeredAdapter.setOnClickListener(new StaggeredAdapter.OnClickListener() {
            @Override
            public void onItemClick(int adapterPosition) {
                Intent intent = new Intent(getActivity(), VideoDetail_DoushuActivity.class);
                // adapterPosition indexes the shared list directly, which holds because the grid's
                // sub-adapter is the only one in the DelegateAdapter.
                intent.putExtra("videoinfo", (Parcelable) videoInfoList.get(adapterPosition));
                startActivity(intent);
            }
        });
        animation_treasureopen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                myGestureDetector.onTouchEvent(motionEvent);
                // Consumes every touch, so while the overlay is visible nothing underneath
                // receives touches.
                return true;
            }
        });

        refreshLayout_full.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the page that starts after the items already held; refresh
                // restarts at 0.
                offset = videoInfoList.size();
                getvideolist();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                getvideolist();
            }
        });


        refreshLayout_staggered.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                offset = videoInfoList.size();
                getvideolist();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                getvideolist();
            }
        });

        recyclerView_staggered.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isStaggered_Mode.equals("Staggered_Mode")) {
                    // In staggered mode the first visible grid position becomes currentPosition,
                    // so switching to full-screen opens at that item.
                    if (videoHomePageAdapter.getItemCount() > layoutManager.findFirstVisibleItemPosition()) {
                        currentPosition = layoutManager.findFirstVisibleItemPosition();
                    }
                }


                boolean isSlidingToLast = false;
                int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Loads more only when the last visible position equals item count minus 4 at a
                // scroll-state change: with 40 items the trigger is position 36; stopping at 37
                // does not trigger.
                if (lastCompletelyVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 4) {
                    isSlidingToLast = true;
                }

                // Skips the call while the grid's footer is already loading.
                if (isSlidingToLast && refreshLayout_staggered.getState() != RefreshState.Loading) {


                    refreshLayout_staggered.autoLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }
        });
        recyclerView_staggered.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (detector != null) {
                    // Feeds the pinch detector but returns false, so the list still scrolls and
                    // flings normally.
                    detector.onTouchEvent(motionEvent);
                }
                return false;
            }
        });


        recyclerView_full.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (detector != null) {
                    detector.onTouchEvent(motionEvent);
                }
                return false;
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 长按视频时弹出对话框
     */
    protected void videoLongclick(int position, VideoInfo videoInfo) {
        if (vodeoLongClickDialogFragment == null) {
            vodeoLongClickDialogFragment = new VodeoLongClickDialogFragment();
        }
        if (vodeoLongClickDialogFragment.isAdded()) {
            vodeoLongClickDialogFragment.dismiss();
        } else {
            Bundle bd = new Bundle();
            bd.putParcelable("video", videoInfo);
            bd.putInt("position", position);
            vodeoLongClickDialogFragment.setArguments(bd);
            vodeoLongClickDialogFragment.show(getActivity().getSupportFragmentManager(), "VodeoLongClickDialogFragment", true);
        }
    }

    /**
     * Shrinks the full-screen layer to zero scale at half alpha over 300 ms; when it ends,
     * barChange_Mode hides it, since the mode is already "Staggered_Mode" by then.
     */
    private void alphaHide() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.0f);
        PropertyValuesHolder alphaY = PropertyValuesHolder.ofFloat("alpha", 0.5f);

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(refreshLayout_full, scaleX, scaleY, alphaY);
        // 显示的时间
        objectAnimator.setDuration(300);
        objectAnimator.start();
        // 动画结束后切换头部样式并隐藏全屏列表
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                barChange_Mode();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * barChange_Mode runs first so the full-screen layer is visible and scrolled to
     * currentPosition before it grows back to full size; 300 ms after the animation ends, that
     * item starts playing.
     */
    private void alphaShow() {
        barChange_Mode();
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
        PropertyValuesHolder alphaY = PropertyValuesHolder.ofFloat("alpha", 1.0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(refreshLayout_full, scaleX, scaleY, alphaY);
        // 显示的时间
        objectAnimator.setDuration(300);// Animation duration
        objectAnimator.start();// Start Animation
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                recyclerView_full.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(currentPosition);
                    }
                }, 300);

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * 改变头部样式
     */
    private void barChange_Mode() {
        if (isStaggered_Mode.equals("FullScreen_Mode")) {
            videoHomePageAdapter.notifyDataSetChanged();
            llBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            ivSearch.setImageResource(R.mipmap.icon_search_2);
            refreshLayout_full.setVisibility(View.VISIBLE);
            // The grid stays visible in full-screen mode too; the full-screen layer covers it.
            refreshLayout_staggered.setVisibility(View.VISIBLE);
            recyclerView_full.scrollToPosition(currentPosition);
        } else {
            staggeredAdapter.notifyDataSetChanged();
            llBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            ivSearch.setImageResource(R.mipmap.icon_search_1);
            refreshLayout_full.setVisibility(View.GONE);
            refreshLayout_staggered.setVisibility(View.VISIBLE);
            // Scrolls the grid only when currentPosition is not beyond its item count.
            if (staggeredAdapter.getItemCount() >= currentPosition) {
                recyclerView_staggered.scrollToPosition(currentPosition);
            }
        }
    }

    /**
     * Fetches one page at the current offset and merges it into the shared list; both refresh
     * layouts are finished together, since either one may have started the request.
     */
    private void getvideolist() {
        dataLoading = true;
        Map<String, Object> params = new HashMap<>();
        // Captured in a final local so the response is handled against the offset it was sent
        // with, even if a listener changes the field before it returns.
        final int requestOffset = offset;
        params.put("offset", requestOffset);
        params.put("api_v", "v2");
        AppApiService.getInstance()
                .apphome(params, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                        if ((response.getData() != null && (response.getData().size() > 0))) {
                            empty_iv.setVisibility(View.GONE);
                            // A first page replaces the list and clears any earlier no-more-data
                            // state; any later page only closes the load-more footer.
                            if (requestOffset == 0) {
                                videoInfoList.clear();
                                refreshLayout_full.finishRefresh();
                                refreshLayout_full.setNoMoreData(false);
                                refreshLayout_staggered.finishRefresh();
                                refreshLayout_staggered.setNoMoreData(false);
                            } else {
                                refreshLayout_full.finishLoadMore();
                                refreshLayout_staggered.finishLoadMore();
                            }
                            videoInfoList.addAll(response.getData());
                            staggeredAdapter.notifyDataSetChanged();
                            videoHomePageAdapter.notifyDataSetChanged();
                            // After a first-page load in full-screen mode, position 0 becomes
                            // current and starts playing 300 ms later, once its view holder can be
                            // bound.
                            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                                if (requestOffset==0) {
                                    recyclerView_full.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            currentPosition = 0;
                                            startPlay(0);
                                        }
                                    }, 300);
                                }
                            }

                            dataLoading = false;
                        } else {
                            // An empty first page empties the list and shows the empty image; an
                            // empty later page marks both layouts as having no more data.
                            if (requestOffset == 0) {
                                videoInfoList.clear();
                                empty_iv.setVisibility(View.VISIBLE);
                                refreshLayout_full.finishRefresh();
                                refreshLayout_staggered.finishRefresh();
                            } else {
                                refreshLayout_full.finishLoadMoreWithNoMoreData();
                                refreshLayout_staggered.finishLoadMoreWithNoMoreData();
                            }
                            staggeredAdapter.notifyDataSetChanged();
                            videoHomePageAdapter.notifyDataSetChanged();
                            dataLoading = false;
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On error the list is left as it was; only the loading flag and both
                        // refresh and load-more spinners are reset.
                        dataLoading = false;
                        if (refreshLayout_full != null) {
                            refreshLayout_full.finishRefresh();
                            refreshLayout_full.finishLoadMore();
                        }
                        if (refreshLayout_staggered != null) {
                            refreshLayout_staggered.finishRefresh();
                            refreshLayout_staggered.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Plays the full-screen item at position and sets up its overlays; if no view holder is bound
     * there, it does nothing at all.
     */
    private void startPlay(int position) {
        if (recyclerView_full.findViewHolderForAdapterPosition(position) != null) {
            VideoHomePageAdapter.ViewHolder holder = (VideoHomePageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(position);
            if (videoInfoList != null) {
                if (videoInfoList.size() >= position) {
                    // Resumes from the seek stored by onPause; a seek of 0 or less starts the
                    // video from the beginning.
                    if (videoInfoList.get(position).getSeek() > 0) {
                        holder.gsyVideoPlayer.setSeekOnStart(videoInfoList.get(position).getSeek());
                    }
                }
            }
            holder.gsyVideoPlayer.startPlayLogic();
            // A live item (is_live 1) gets the infinite breath on its author icon; for other items
            // any running breath is ended.
            if (videoInfoList.get(position).getIs_live() == 1) {
                startScaleBreathAnimation(holder.author_icon);
            } else {
                if (breathAnimatorSet != null && breathAnimatorSet.isStarted()) {
                    breathAnimatorSet.end();
                    breathAnimatorSet.cancel();//结束动画
                }
            }
            // A non-empty reward_rank shows the rank panel and hides it after five seconds; an
            // empty one breathes the gift icon instead; null does neither.
            if (videoInfoList.get(position).getReward_rank() != null) {
                if (videoInfoList.get(position).getReward_rank().size() > 0) {
                    /*显示排行榜*/
                    holder.ll_ranklist.clearAnimation();
                    holder.ll_ranklist.setVisibility(View.VISIBLE);
                    // The pivot is the panel's bottom-right corner, so it grows out of and shrinks
                    // back into that corner.
                    holder.ll_ranklist.setPivotX(holder.ll_ranklist.getWidth());//设置缩放中的支点X的坐标
                    holder.ll_ranklist.setPivotY(holder.ll_ranklist.getHeight());//设置缩放中的支点Y的坐标

                    AnimatorSet showSet = new AnimatorSet();
                    ObjectAnimator showX = ObjectAnimator.ofFloat(holder.ll_ranklist, "scaleX", 0f, 1.0f);
                    ObjectAnimator showY = ObjectAnimator.ofFloat(holder.ll_ranklist, "scaleY", 0f, 1.0f);
                    ObjectAnimator showAlpha = ObjectAnimator.ofFloat(holder.ll_ranklist, "alpha", 0f, 0.8f);
                    showSet.setDuration(200);//动画的持续时间
                    showSet.setInterpolator(new DecelerateInterpolator());//设置变化速率，在这里用的是减速
                    showSet.play(showX).with(showY).with(showAlpha);
                    showSet.start();

                    // 排行榜显示5秒后的消失动画
                    AnimatorSet set = new AnimatorSet();
                    ObjectAnimator gone_X = ObjectAnimator.ofFloat(holder.ll_ranklist, "scaleX", 1f, 0.0f);
                    ObjectAnimator gone_Y = ObjectAnimator.ofFloat(holder.ll_ranklist, "scaleY", 1f, 0.0f);
                    ObjectAnimator gone_Alpha = ObjectAnimator.ofFloat(holder.ll_ranklist, "alpha", 0.8f, 0.0f);
                    set.setDuration(200);
                    set.setInterpolator(new DecelerateInterpolator());
                    set.play(gone_X).with(gone_Y).with(gone_Alpha);
                    // Both sets start together: the 200 ms show runs at once, and the hide waits
                    // 5000 ms before its 200 ms fade.
                    set.setStartDelay(5000);
                    set.start();
                    //动画监听
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            holder.ll_ranklist.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            holder.ll_ranklist.setVisibility(View.VISIBLE);
                            // The click opens or dismisses the rank dialog for the video at the
                            // position captured when playback started.
                            holder.ll_ranklist.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (reWardRankDialogFragment == null) {
                                        reWardRankDialogFragment = new ReWardRankDialogFragment();
                                    }
                                    if (reWardRankDialogFragment.isAdded()) {
                                        reWardRankDialogFragment.dismiss();
                                    } else {
                                        Bundle bd = new Bundle();
                                        bd.putString("video_id", videoInfoList.get(position).getId());
                                        reWardRankDialogFragment.setArguments(bd);
                                        reWardRankDialogFragment.show(getActivity().getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    //呼吸动画
                    startScaleBreathAnimation2(holder.ivGiftSend);
                }
            }

            // The chest animation is reset to hidden first, so a recycled row does not keep a
            // previous item's chest.
            holder.animation_treasure.setVisibility(View.GONE);
            if (videoInfoList.get(position).getTreasure_chest() != null && videoInfoList.get(position).getTreasure_chest().equals("1")) {
                //配置动画
                holder.animation_treasure.setVisibility(View.VISIBLE);
                holder.animation_treasure.setImageAssetsFolder("images");
                holder.animation_treasure.setAnimation("treasurejs.json");
                holder.animation_treasure.playAnimation();
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Log.i("fragmentstate==", "onStart");


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoLongPressEvent videolongpress) {
        // Acts only in full-screen mode, and only when the event id equals the current item's
        // video_id.
        if (SPUtils.getInstance().getString("Homeview_VideoMode").equals("FullScreen_Mode")) {
            if (videolongpress.id.equals(videoInfoList.get(currentPosition).getVideo_id())) {
                videoLongclick(currentPosition, videoInfoList.get(currentPosition));
            }

        }


    }

    /**
     * 呼吸的动画效果-带缩放
     */
    public void startScaleBreathAnimation(ImageView target) {

        if (breathAnimatorSet != null && breathAnimatorSet.isStarted()) {
            breathAnimatorSet.end();
            breathAnimatorSet.cancel();//结束动画
        }
        if (breathAnimatorSet == null) {
            breathAnimatorSet = new AnimatorSet();
        } else {
            if (breathAnimatorSet.isStarted()) {
                breathAnimatorSet.end();
                breathAnimatorSet.cancel();//结束动画
            }
            breathAnimatorSet = new AnimatorSet();
        }
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 0.9f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 0.9f);
        alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnim.setRepeatCount(ValueAnimator.INFINITE);
        breathAnimatorSet.playTogether(alphaAnim, scaleXAnim);
        breathAnimatorSet.setDuration(1000);
        breathAnimatorSet.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet.start();
    }


    /**
     * 呼吸的动画效果-带缩放
     */
    public void startScaleBreathAnimation2(ImageView target) {

        if (breathAnimatorSet2 != null && breathAnimatorSet2.isStarted()) {
            breathAnimatorSet2.end();
            breathAnimatorSet2.cancel();//结束动画
        }
        if (breathAnimatorSet2 == null) {
            breathAnimatorSet2 = new AnimatorSet();
        } else {
            if (breathAnimatorSet2.isStarted()) {
                breathAnimatorSet2.end();
                breathAnimatorSet2.cancel();//结束动画
            }
            breathAnimatorSet2 = new AnimatorSet();
        }
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 0.9f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 0.9f);
        alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnim.setRepeatCount(ValueAnimator.INFINITE);
        // These calls run after the INFINITE ones and replace them, so each animator plays once
        // and then three repeats.
        alphaAnim.setRepeatCount(3);
        scaleXAnim.setRepeatCount(3);
        breathAnimatorSet2.playTogether(alphaAnim, scaleXAnim);
        breathAnimatorSet2.setDuration(800);
        breathAnimatorSet2.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet2.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the view was destroyed and rebuilt, playback restarts in full-screen mode without
        // checking the player state.
        if (passDestroyView.equals("passDestroyView")) {
            passDestroyView = "";
            if (SPUtils.getInstance().getString("Homeview_VideoMode").equals("FullScreen_Mode")) {
                recyclerView_full.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(currentPosition);
                    }
                }, 300);
            }
        } else {
            Log.i("isStaggered_Mode===", isStaggered_Mode);
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                if (recyclerView_full.findViewHolderForAdapterPosition(currentPosition) != null) {
                    VideoHomePageAdapter.ViewHolder holder = (VideoHomePageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                    Log.i("getCurrentState===", holder.gsyVideoPlayer.getCurrentPlayer().getCurrentState() + "");
                    // Otherwise playback restarts only when the current player reports state 0,
                    // then the views are set up for the stored mode.
                    if (holder.gsyVideoPlayer.getCurrentPlayer().getCurrentState() == 0) {
                        recyclerView_full.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startPlay(currentPosition);
                            }
                        }, 300);
                    }
                }

            }

            barChange_Mode();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.i("fragmentstate==", "onPause");
        // In full-screen mode the playback position is saved into the current item, where
        // startPlay reads it back through setSeekOnStart, and playback is paused.
        if (isStaggered_Mode.equals("FullScreen_Mode")) {
            VideoHomePageAdapter.ViewHolder vo = null;
            if (recyclerView_full.findViewHolderForAdapterPosition(currentPosition) != null) {
                vo = (VideoHomePageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
            }
            if (videoInfoList != null) {
                if (videoInfoList.size() > currentPosition) {
                    videoInfoList.get(currentPosition).setSeek(GSYVideoManager.instance().getCurrentPosition());
                }
            }
            //暂停播放
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("fragmentstate==", "onDestroyView");
        passDestroyView = "passDestroyView";
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        // Releases every player, so no video outlives the fragment.
        super.onDestroy();
        Log.i("fragmentstate==", "onDestroy");
        GSYVideoManager.releaseAllVideos();
    }

    //打开扭蛋机弹窗
    public void openNiuDanjiFragment(String url, String view_height) {
        if (activityJiDialogFragment == null) {
            activityJiDialogFragment = new LiveNiuDanJiDialogFragment();
        }
        if (activityJiDialogFragment.isAdded()) {
            activityJiDialogFragment.dismiss();
        } else {
            Bundle bd = new Bundle();
            bd.putString("niudanjiurl", url);
            bd.putString("view_height", view_height);
            activityJiDialogFragment.setArguments(bd);
            activityJiDialogFragment.show(getActivity().getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);

        }
    }

    //开宝箱并获取奖励
    private void gettreasuer(VideoInfo videoInfo, int digg_num) {
        Map<String, Object> params = new HashMap<>();
        params.put("digg_num", digg_num);
        params.put("video_id", videoInfo.getId());

        AppApiService.getInstance()
                .openReward(params, new NetObserver<BaseResponse<List<TreasuerGift>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<TreasuerGift>> response) {
                        if ((response.getData() != null && (response.getData().size() > 0))) {
                            // Clears and refills the field in place, since openTreasuerFragment
                            // passes this same list to the dialog.
                            treasuerGifts.removeAll(treasuerGifts);
                            treasuerGifts.addAll(response.getData());
                            openTreasuerFragment();
                            animation_treasureopen.setVisibility(View.GONE);
                        } else {
                            animation_treasureopen.setVisibility(View.GONE);
                            ToastUtils.showShort("宝箱开始失败");
                        }
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        animation_treasureopen.setVisibility(View.GONE);
                        ToastUtils.showShort("宝箱开始失败");
                    }
                });
    }

    //送礼物、充值与支付事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        switch (event.flag) {
            // Opens the gift dialog for the posted video in full-screen mode; without a user id
            // the login screen opens instead.
            case "videoIndex":
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    VideoInfo videoInfo = (VideoInfo) event.object;
                    if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                        if (mNewGiftDialogFragment == null) {
                            mNewGiftDialogFragment = new NewGiftVideoDialogFragment();
                        }
                        if (mNewGiftDialogFragment.isAdded()) {
                            mNewGiftDialogFragment.dismiss();
                        } else {
                            Bundle bd = new Bundle();
                            bd.putString("send_to_uid", videoInfo.getUser_id());
                            bd.putString("id", videoInfo.getId());
                            mNewGiftDialogFragment.setArguments(bd);
                            mNewGiftDialogFragment.show(getFragmentManager(), "NewGiftVideoDialogFragment", true);
                        }
                    } else {
                        gotoActivity(LoginActivity.class);
                    }
                }

                break;
            case "customNotification":
                break;
            // Both flags close the gift dialog and open the recharge dialog, unless it is already
            // added, visible or being removed.
            case "fromGift":
            case "rechargeGift":
                if (mNewGiftDialogFragment != null) {
                    mNewGiftDialogFragment.dismiss();
                }
                if (rechargeDialogFragment == null) {
                    rechargeDialogFragment = new ShortcutRechargeDialogFragment();
                }
                if (!(rechargeDialogFragment.isAdded() || rechargeDialogFragment.isVisible() || rechargeDialogFragment.isRemoving())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isCallback", "0");
                    bundle.putString("from", "videoHome");
                    rechargeDialogFragment.setArguments(bundle);
                    rechargeDialogFragment.onAttach(getActivity());
                    rechargeDialogFragment.show(getFragmentManager(), "ShortcutRechargeDialogFragment");
                }

                break;
            // The posted ChortcutBean carries the pay mode and amount for initPay.
            case "chortcut_videoHome":
                ChortcutBean chortcutBean = (ChortcutBean) event.object;
                initPay(chortcutBean.getPayMode(), chortcutBean.getRecharge());
                break;
            default:
                break;
        }
    }

    /**
     * Maps the two pay-mode strings to channel codes 1 and 2 for PaymentHelper; any other mode
     * starts no payment.
     */
    private void initPay(String payMode, String payPrice) {
        PaymentHelper helper = new PaymentHelper(getActivity());
        switch (payMode) {
            case "alipay":
                helper.initPay(payPrice, 1);
                break;
            case "wechat"://微信
                helper.initPay(payPrice, 2);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserAttentionAction action) {
        // Every item by the followed or unfollowed user is updated, not just the first.
        for (int i = 0; i < videoInfoList.size(); i++) {
            if (videoInfoList.get(i).getUser_id().equals(action.user_id)) {
                videoInfoList.get(i).setIs_follow(action.attention_status);
            }
        }
        if (isStaggered_Mode.equals("FullScreen_Mode")) {
            // In full-screen mode the bound row for the current item also gets its icon changed at
            // once, before the adapter refresh.
            if (videoInfoList.get(currentPosition).getUser_id().equals(action.user_id)) {
                RecyclerView.ViewHolder viewholder = recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                if (action.attention_status == 1) {
                    ((ImageView) viewholder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                    ((ImageView) viewholder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) viewholder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                    ((ImageView) viewholder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.VISIBLE);
                }
                videoHomePageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onEvent(StartPlayVideoEvent start) {

        if (start != null) {
            currentPosition = 0;
            startPlay(currentPosition);

        }
    }

    @Subscribe
    public void onEvent(EventCommentCount comment) {
        if (comment != null) {
            // Only type "1" is handled: the visible count on the current row changes if the ids
            // match, then comment_sum is set on every item with that id.
            if (comment.type.equals("1")) {
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    RecyclerView.ViewHolder viewholder_live = recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                    if (comment.video_i.equals(videoInfoList.get(currentPosition).getId())) {
                        ((TextView) viewholder_live.itemView.findViewById(R.id.tv_commentNum)).setText(comment.count);
                    }
                }
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getId().equals(comment.video_i)) {
                        videoInfoList.get(i).setComment_sum(comment.count);
                    }
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoInfoChange videoinfochange) {
        // A double-tap like applies only to a valid position, a signed-in user and an item not
        // already liked.
        if (videoinfochange.flag.equals("videocommend")) {//双击点赞
            if (videoinfochange.pos >= 0) {
                if (!SPUtils.getInstance().getString("user_id").equals("")) {
                    if (videoInfoList.get(videoinfochange.pos).getIs_zan() == 0) {

                        // support runs before setIs_zan(1), so the request carries status 0.
                        support(videoInfoList.get(videoinfochange.pos));
                        RecyclerView.ViewHolder viewholder_live = recyclerView_full.findViewHolderForAdapterPosition(videoinfochange.pos);
                        if (viewholder_live != null) {
                            ((LikeAnimationView) viewholder_live.itemView.findViewById(R.id.iv_commend)).setSelected(true);
                            ((LikeAnimationView) viewholder_live.itemView.findViewById(R.id.iv_commend)).setDig(true);
                        }
                        videoInfoList.get(videoinfochange.pos).setIs_zan(1);
                        // zan_sum is increased only when it is a plain signed integer: "12"
                        // becomes "13", while any text with other characters stays as it is.
                        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
                        if (videoInfoList.get(videoinfochange.pos).getZan_sum() != null && pattern.matcher(videoInfoList.get(videoinfochange.pos).getZan_sum()).matches()) {
                            videoInfoList.get(videoinfochange.pos).setZan_sum((Integer.parseInt(videoInfoList.get(videoinfochange.pos).getZan_sum()) + 1) + "");
                        }
                        if (viewholder_live != null) {
                            ((TextView) viewholder_live.itemView.findViewById(R.id.tv_commend)).setText(videoInfoList.get(videoinfochange.pos).getZan_sum());
                        }
                    }
                }
            }

        } else

            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                RecyclerView.ViewHolder viewholder_live = recyclerView_full.findViewHolderForAdapterPosition(videoinfochange.pos);
                if (videoinfochange.videoInfo.getIs_zan() == 1) {
                    ((LikeAnimationView) viewholder_live.itemView.findViewById(R.id.iv_commend)).setSelected(true);
                } else {
                    ((LikeAnimationView) viewholder_live.itemView.findViewById(R.id.iv_commend)).setSelected(false);
                }
                ((TextView) viewholder_live.itemView.findViewById(R.id.tv_commend)).setText(videoInfoList.get(videoinfochange.pos).getZan_sum());
                if (videoinfochange.videoInfo.getIs_follow() == 1) {
                    ((ImageView) viewholder_live.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                    ((ImageView) viewholder_live.itemView.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                    ((ImageView) viewholder_live.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) viewholder_live.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                    ((ImageView) viewholder_live.itemView.findViewById(R.id.iv_attention)).setVisibility(View.VISIBLE);
                    ((ImageView) viewholder_live.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.INVISIBLE);
                }
            }
        // Runs for every flag after the UI work, so the event's VideoInfo values are the last
        // written into the list, overriding the local increment above.
        modify(videoinfochange.flag, videoinfochange.videoInfo);
    }

    /**
     * Copies the fields a flag names from info into matching list items: follow matches every item
     * by user_id; commend, videocommend and look match the first item by id; share, collect and
     * treasure match the first item by video_id. Other flags change nothing.
     */
    private void modify(String flag, VideoInfo info) {
        if (flag.equals("follow") || flag.equals("follow")) {//关注
            for (int i = 0; i < videoInfoList.size(); i++) {
                if (videoInfoList.get(i).getUser_id().equals(info.getUser_id())) {
                    videoInfoList.get(i).setIs_follow(info.getIs_follow());
                }
            }
        } else if (flag.equals("commend") || (flag.equals("videocommend"))) {//喜欢
            for (int i = 0; i < videoInfoList.size(); i++) {
                if (videoInfoList.get(i).getId().equals(info.getId())) {
                    videoInfoList.get(i).setZan_sum(info.getZan_sum());
                    videoInfoList.get(i).setIs_zan(info.getIs_zan());
                    break;
                }
            }
        } else if (flag.equals("look")) {//观看
            for (int i = 0; i < videoInfoList.size(); i++) {
                if (videoInfoList.get(i).getId().equals(info.getId())) {
                    videoInfoList.get(i).setPlay_sum(info.getPlay_sum());
                    break;
                }
            }
        } else if (flag.equals("share")) {
            for (int i = 0; i < videoInfoList.size(); i++) {
                if (videoInfoList.get(i).getVideo_id().equals(info.getVideo_id())) {
                    videoInfoList.get(i).setShare_sum(info.getShare_sum());
                    break;
                }
            }
        } else if (flag.equals("collect")) {

            for (int i = 0; i < videoInfoList.size(); i++) {
                if (videoInfoList.get(i).getVideo_id().equals(info.getVideo_id())) {
                    videoInfoList.get(i).setIs_collect(info.getIs_collect());
                    videoInfoList.get(i).setCollection_sum(info.getCollection_sum());
                    break;
                }
            }
        } else if (flag.equals("treasure")) {
            for (int i = 0; i < videoInfoList.size(); i++) {
                if (videoInfoList.get(i).getVideo_id().equals(info.getVideo_id())) {
                    videoInfoList.get(i).setTreasure_chest(info.getTreasure_chest());
                    // Only the treasure case notifies an adapter itself, and only the grid's.
                    staggeredAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

    }

    /**
     * Sends the like state the item has at call time; the response and any error are ignored.
     */
    private void support(VideoInfo videoInfo) {

        Map<String, Object> params = new HashMap<>();
        params.put("id", videoInfo.getId());
        params.put("status", videoInfo.getIs_zan());
        AppApiService.getInstance()
                .support(params, new NetObserver<BaseResponse<GoodLikeResponse>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<GoodLikeResponse> response) {
                    }
                });
    }

    /**
     * 提前开宝箱
     */
    private void preOpenReward(VideoInfo videoInfo) {

        Map<String, Object> params = new HashMap<>();
        params.put("video_id", videoInfo.getId());
        AppApiService.getInstance()
                .preOpenReward(params, new NetObserver<BaseResponse>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.getCode() == 0) {
                            // Uses the full-screen holder of the item whose chest was opened.
                            VideoHomePageAdapter.ViewHolder holder = (VideoHomePageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(videoInfoList.indexOf(videoInfo));
                            if (holder != null) {
                                holder.animation_treasure.setVisibility(View.GONE);
                            }
                            // Marked "0" at once, so onClickTreasure on the same item calls
                            // nothing more.
                            videoInfo.setTreasure_chest("0");
                            animation_treasureopen.setVisibility(View.VISIBLE);
                            animation_treasureopen.playAnimation();
                            animation_treasureopen.setClickable(true);
                            // Counting restarts at 0 for each chest, so digg_num reflects only
                            // taps in this window.
                            treasureClickCount = 0;
                            animation_treasureopen.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    gettreasuer(videoInfo, treasureClickCount);
                                }
                            }, 3000);
                            // Hide the overlay when Lottie finishes. Earlier listeners are cleared
                            // before adding so they do not pile up across chests.
                            animation_treasureopen.removeAllAnimatorListeners();
                            animation_treasureopen.addAnimatorListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                    Log.i("onAnimationEnd", "onAnimationStart");
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    Log.i("onAnimationEnd", "onAnimationEnd");
                                    animation_treasureopen.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {
                                }
                            });

                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    public void openTreasuerFragment() {

        // Drops the overlay listener added in preOpenReward before the gift dialog opens.
        animation_treasureopen.removeAllAnimatorListeners();
        if (openTreasuerDialogFragment == null) {
            openTreasuerDialogFragment = new OpenTreasuerDialogFragment();
        }
        if (openTreasuerDialogFragment.isAdded()) {
            openTreasuerDialogFragment.dismiss();
        } else {
            Bundle bd = new Bundle();
            // The cast works because the field is created as an ArrayList.
            bd.putParcelableArrayList("treasuerlist", (ArrayList<? extends Parcelable>) treasuerGifts);
            openTreasuerDialogFragment.setArguments(bd);
            openTreasuerDialogFragment.show(getActivity().getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }


    //弹出评论列表框
    public void commentDialogFragment(VideoInfo info) {
        if (commentDialogFragment == null) {
            commentDialogFragment = new CommentDialogFragment();
        }
        if (commentDialogFragment.isAdded()) {
            commentDialogFragment.dismiss();
        } else {
            Bundle bd = new Bundle();
            bd.putString("video_id", info.getId());
            bd.putString("commentCount", info.getComment_sum());
            commentDialogFragment.setArguments(bd);
            commentDialogFragment.show(getActivity().getSupportFragmentManager(), "CommentDialogFragment", true);

        }
    }
}
