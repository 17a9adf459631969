/*
 * Shows a home video feed in two interchangeable layouts built over one shared list,
 * videoInfoList: a two-column staggered grid and a vertical pager that shows one item per screen
 * and plays the item it snaps to. getvideolist fills the list page by page through the offset
 * field; a refresh sets offset to 0 and replaces the list, while load-more sets it to the list
 * size and appends. A pinch gesture toggles the mode stored in SPUtils under "Homeview_VideoMode",
 * animates the full-screen layer and posts a MessageEvent; currentPosition is shared by both
 * layouts, so switching keeps the reader's place. EventBus subscribers keep items in sync with
 * follow, like, comment and reward actions made elsewhere. Watch time is written to a local DAO
 * and uploaded in batches once five rows exist.
 */
package com.dratelor.doushu.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.dratelor.db.VideoWatchDao;
import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.entity.VideoWatch;
import com.dratelor.doushu.entity.response.ChortcutBean;
import com.dratelor.doushu.entity.response.GoodLikeResponse;
import com.dratelor.doushu.entity.response.RewardRankResponse;
import com.dratelor.doushu.entity.response.TreasuerGift;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.event.EventCommentCount;
import com.dratelor.doushu.event.SendGiftEvent;
import com.dratelor.doushu.event.StartPlayVideoEvent;
import com.dratelor.doushu.event.UserAttentionAction;
import com.dratelor.doushu.event.VideoInfoChange;
import com.dratelor.doushu.event.VideoLongPressEvent;
import com.dratelor.doushu.event.VideoPlayNumEvent;
import com.dratelor.doushu.ui.activity.LoginActivity;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.MusicDetailActivity;
import com.dratelor.doushu.ui.activity.ReWardRankDialogFragment;
import com.dratelor.doushu.ui.activity.SameLocVideosActivity;
import com.dratelor.doushu.ui.activity.SearchActivity;
import com.dratelor.doushu.ui.activity.VideoDetail_DoushuActivity;
import com.dratelor.doushu.ui.adapter.HomeVideoPageAdapter;
import com.dratelor.doushu.ui.adapter.StaggeredAdapter;
import com.dratelor.doushu.ui.fragment.dialog.HomeCommentDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.LiveNiuDanJiDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.NewGiftVideoDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.OpenTreasuerDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.VodeoLongClickDialogFragment;
import com.dratelor.doushu.ui.fragment.main.MainPagerFragment;
import com.dratelor.doushu.utils.BraetheInterpolator;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.PaymentHelper;
import com.dratelor.doushu.utils.ScreenUtils;
import com.dratelor.doushu.utils.VideoWatchUpdate;
import com.dratelor.doushu.utils.VideoWatchUtil;
import com.dratelor.doushu.utils.cache.PreloadManager;
import com.dratelor.doushu.view.LikeAnimationView;
import com.dratelor.doushu.view.MoreViewDialog;
import com.dratelor.doushu.widget.treasure.Love;
import com.blankj.utilcode.util.LogUtils;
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

/**
 * 视频播放主页面
 */
public class HomeVideoFragment extends BaseFragment implements IEventBus {

    private static final String TAG = "HomeVideoFragment";
    /**
     * Views bound by ButterKnife. The staggered refresh layout and recycler view hold the grid,
     * and the "full" pair holds the pager. Both pairs show the same videoInfoList, so code that
     * changes the list usually notifies both adapters.
     */
    @BindView(R.id.swipe_container_staggered)
    SmartRefreshLayout refreshLayout_staggered;
    @BindView(R.id.main_view_staggered)
    RecyclerView recyclerView_staggered;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout_full;
    @BindView(R.id.recyclerView_full)
    RecyclerView recyclerView_full;
    @BindView(R.id.view_placeholder)
    View view_placeholder;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.empty_iv)
    ImageView empty_iv;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.rl_videohomebar)
    RelativeLayout rlVideohomebar;
    @BindView(R.id.animation_treasureopen)
    LottieAnimationView animation_treasureopen;
    @BindView(R.id.treasure_love)
    Love treasure_love;

    /**
     * Dialog fragments kept in fields so each is created once and reused. Each show path toggles:
     * a request while the dialog is already added dismisses it instead of showing it a second
     * time.
     */
    protected VodeoLongClickDialogFragment vodeoLongClickDialogFragment;
    private HomeCommentDialogFragment commentDialogFragment;
    protected LiveNiuDanJiDialogFragment activityJiDialogFragment;
    protected OpenTreasuerDialogFragment openTreasuerDialogFragment;
    protected ReWardRankDialogFragment reWardRankDialogFragment;
    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    MoreViewDialog moreViewDialog;
    private MainActivity mActivity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity or this cast throws ClassCastException. mActivity is
        // used later for the fragment manager, the status bar height and the preload manager.
        mActivity = (MainActivity) context;
    }



    /**
     * Index into videoInfoList of the item treated as current. The pager updates it on each snap,
     * the grid updates it from its first visible item when scrolling stops, and a fresh first page
     * resets it to 0.
     */
    private int currentPosition = 0;

    StaggeredAdapter staggeredAdapter;
    LinearLayoutManager linearLayoutManager;
    HomeVideoPageAdapter mHomeVideoPageAdapter;
    private GestureDetector myGestureDetector;
    private NewGiftVideoDialogFragment mNewGiftDialogFragment;

    //实现瀑布流
    private VirtualLayoutManager layoutManager;
    /**
     * Adapter list handed to the DelegateAdapter. It holds only the staggered adapter, added once
     * in initView.
     */
    final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    //设置默认显示模式
    String isStaggered_Mode = "Staggered_Mode";
    /**
     * True only when the stored "body" string was empty at init. It is passed to refreshAdapter
     * after each page load. mUmeng starts as that stored string and is cleared on the first real
     * snap in full-screen mode.
     */
    private boolean mInitIsPlay;
    private String mUmeng;

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videohome;
    }

    /**
     * Item offset sent with the next page request, where 0 means the response replaces the list.
     * For example, after two pages of 10 items, load-more sets it to 20.
     */
    private int offset = 0;
    private List<VideoInfo> videoInfoList;
    private List<TreasuerGift> treasuerGifts = new ArrayList<>();
    /**
     * Counts touches on the treasure overlay. preOpenReward resets it to 0, and the value reached
     * three seconds later is sent as digg_num.
     */
    int treasureClickCount = 0;
    private ScaleGestureDetector detector;
    private VideoWatchDao mVideoWatchDao;

    @Override
    protected void initView() {
        // Lets setUserVisibleHint act from now on. Before this point it returns early, because the
        // views and adapters it touches do not exist yet.
        init = true;
        mVideoWatchDao = VideoWatchUpdate.getInstance().getVideoWatchDao();
        // Watch records left over from an earlier session are uploaded and the table is cleared
        // before this session writes new rows. This keeps the batch-of-five rule in
        // watchVideoRecord counting only new records.
        List<VideoWatch> list = mVideoWatchDao.queryBuilder().list();
        if (list != null && list.size() > 0) {
            VideoWatchUtil.getInstance().watch(list);
            mVideoWatchDao.deleteAll();
        }
        mUmeng = SPUtils.getInstance().getString("body");
        // An empty stored "body" string turns initial playback on for the pager adapter.
        mInitIsPlay = TextUtils.isEmpty(mUmeng);
        // Replaces the field's default mode with the stored one. Every later mode check compares
        // this string with "FullScreen_Mode" or "Staggered_Mode" using equals.
        isStaggered_Mode = SPUtils.getInstance().getString("Homeview_VideoMode");
        //给标题添加状态栏高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlVideohomebar.getLayoutParams();
        // The bar moves down by the status bar height. The same LayoutParams object is then set on
        // the placeholder view, so both views share one margin value.
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(mActivity);
        rlVideohomebar.setLayoutParams(layoutParams);
        view_placeholder.setLayoutParams(layoutParams);

        //根据屏幕尺寸为refreshlayout设置topmargin
        double mScreenInch = ScreenUtils.getScreenInch(getActivity());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) refreshLayout_full.getLayoutParams();
        // Screens of 6.0 inches or more get the status bar offset above the full-screen pager.
        // Smaller screens get a zero margin, so the video starts at the very top.
        if (mScreenInch >= 6.0) {
            params.topMargin += ImmersionBar.getStatusBarHeight(mActivity);
        } else {
            params.topMargin = 0;
        }
        refreshLayout_full.setLayoutParams(params);


        //全屏模式
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_full.setLayoutManager(linearLayoutManager);
        videoInfoList = new ArrayList<>();
        recyclerView_full.setNestedScrollingEnabled(false);
        // The pager adapter receives the same list instance as the grid adapter. Clearing or
        // adding to videoInfoList therefore changes both, and each adapter still needs its own
        // notify call.
        mHomeVideoPageAdapter = new HomeVideoPageAdapter(getActivity(), videoInfoList, 3);
        recyclerView_full.setAdapter(mHomeVideoPageAdapter);
        // Runs when the pager settles on an item. A snap to the current item does nothing. In
        // full-screen mode it resets and stops the old item, records its watch time, pauses
        // preloading in the scroll direction, and then starts the new item. For example, a move
        // from 3 to 4 gives next = true.
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.BOTTOM, true, new GravitySnapHelper.SnapListener() {
            @Override
            public void onSnap(int position) {
                if (currentPosition == position)
                    return;
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    if (!TextUtils.isEmpty(mUmeng)) {
                        mUmeng = "";
                    }
                    // Clearing the saved seek makes the old item start from the beginning if the
                    // reader scrolls back to it.
                    videoInfoList.get(currentPosition).setSeek(0);
                    //当前位置数据标记为不播放
                    videoInfoList.get(currentPosition).setPlaying(false);
                    // This must run before currentPosition changes. It records the item being
                    // left, using the player's current duration and position, which still belong
                    // to that item.
                    watchVideoRecord(currentPosition);
                    boolean next = position > currentPosition;
                    //停止当前位置预加载
                    PreloadManager.getInstance(mActivity).pausePreload(currentPosition, next);
                    //记录当前位置
                    currentPosition = position;
                    videoInfoList.get(currentPosition).setPlaying(true);
                    startPlay(position);
                }
                //剩余不足5条时加载更多
                if (videoInfoList.size() - currentPosition <= 5 && offset != videoInfoList.size()) {
                    offset = videoInfoList.size();
                    getvideolist();
                }
            }
        });
        // Limits a fling to one item's height and sets the snap scroll speed, so each swipe moves
        // by one video.
        snapHelper.setMaxFlingSizeFraction(1);
        snapHelper.setScrollMsPerInch(30f);
        snapHelper.attachToRecyclerView(recyclerView_full);

        //创建VirtualLayoutManager对象，实现recycleview的加载
        layoutManager = new VirtualLayoutManager(mActivity);
        // Keeps extra views laid out 300 px beyond the edges. The shared pool keeps up to 10
        // recycled views of view type 0.
        layoutManager.setRecycleOffset(300);
        //设置recycleview的layoutManager
        recyclerView_staggered.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 10);
        recyclerView_staggered.setRecycledViewPool(viewPool);
        //创建DelegateAdapter 对象，实现加载recycleview的适配器
        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView_staggered.setAdapter(delegateAdapter);
        // Two columns with a gap of 10 between items, plus a margin of 5 on every side.
        StaggeredGridLayoutHelper staggeredGridLayoutHelper = new StaggeredGridLayoutHelper(2, 10);
        staggeredGridLayoutHelper.setMargin(5, 5, 5, 5);
        //瀑布流
        staggeredAdapter = new StaggeredAdapter(getActivity(), staggeredGridLayoutHelper, videoInfoList);
        adapters.add(staggeredAdapter);
        delegateAdapter.setAdapters(adapters);

        // The first fetch uses offset 0, the field's initial value, so its response replaces the
        // list.
        getvideolist();
        //发送显示模式消息
        EventBus.getDefault().post(new MessageEvent("Homeview_VideoMode"));

        // The overlay's Lottie animation loads its images from the "images" asset folder.
        animation_treasureopen.setImageAssetsFolder("images");
        animation_treasureopen.setAnimation("treasureopen.json");

    }
    /**
     * Set to "passDestroyView" in onDestroyView. videoResume checks it and clears it once, reading
     * the mode from preferences on that pass.
     */
    private String passDestroyView = "";
    //回到顶部并刷新
    public void refresh() {
        // Acts only in full-screen mode. Scrolling to the top and calling autoRefresh triggers
        // onRefresh, which resets offset to 0 and reloads the first page.
        if (refreshLayout_full != null && isStaggered_Mode.equals("FullScreen_Mode") && recyclerView_full != null) {
            recyclerView_full.scrollToPosition(0);
            refreshLayout_full.autoRefresh();
        }
    }


    @Override
    protected void initClickListener() {
        super.initClickListener();
        // Only onDown is used. Each touch on the treasure overlay raises the click count and adds
        // a love view at the raw screen coordinates. Returning true from onDown keeps the rest of
        // the gesture coming to the detector.
        myGestureDetector = new GestureDetector(getActivity(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                treasureClickCount++;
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
        // Pinch handling. Scale factors above 5 or below 0.1 are logged and ignored. A factor
        // above 1 (fingers spreading) switches the grid to full-screen, and a factor below 1
        // switches full-screen back to the grid. onScale fires many times during one pinch, but
        // the stored-mode check lets only the first call in each direction switch. For example, a
        // factor of 1.03 in grid mode shows the pager.
        detector =
                new ScaleGestureDetector(getActivity(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    private float curScale;

                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        curScale = detector.getScaleFactor();
                        if (curScale > 5.0f || curScale < 0.1) {
                            LogUtils.wTag("curScale", curScale + "");
                        } else {
                            if (curScale > 1.0) {
                                //放大
                                if (SPUtils.getInstance().getString("Homeview_VideoMode").equals("Staggered_Mode")) {
                                    //切換
                                    SPUtils.getInstance().put("Homeview_VideoMode", "FullScreen_Mode");
                                    // Reading the value back from preferences keeps the field
                                    // equal to the stored mode that the other checks use.
                                    isStaggered_Mode = SPUtils.getInstance().getString("Homeview_VideoMode");
                                    alphaShow();
                                    EventBus.getDefault().post(new MessageEvent("Homeview_VideoMode"));
                                }
                            } else {
                                //缩小
                                if (SPUtils.getInstance().getString("Homeview_VideoMode").equals("FullScreen_Mode")) {
                                    // All players are released before the pager is scaled away, so
                                    // no video keeps playing behind the grid.
                                    GSYVideoManager.releaseAllVideos();
                                    //切換
                                    SPUtils.getInstance().put("Homeview_VideoMode", "Staggered_Mode");
                                    isStaggered_Mode = SPUtils.getInstance().getString("Homeview_VideoMode");
                                    alphaHide();
                                    EventBus.getDefault().post(new MessageEvent("Homeview_VideoMode"));
                                }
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
        // Opens search with a shared-element transition from the search icon, using the transition
        // name "search".
        ivSearch.setOnClickListener(view -> {
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, ivSearch,
                    "search");
            ActivityCompat.startActivity(mActivity, new Intent(mthis, SearchActivity.class), compat.toBundle());
        });
        // A grid tap opens the detail screen with the VideoInfo at that position.
        staggeredAdapter.setOnClickListener(position -> {
            //播放视频
            Intent intent = new Intent(getActivity(), VideoDetail_DoushuActivity.class);
            intent.putExtra("videoinfo", videoInfoList.get(position));
            startActivity(intent);
        });
        mHomeVideoPageAdapter.setOnChildViewClick(new HomeVideoPageAdapter.OnChildViewClick() {
            @Override
            public void refreshFollow(View view, int position, VideoInfo videoInfo) {
                // is_follow 1 plays the follow animation and hides the follow icon; any other
                // value hides the animation and restores the icon. Afterwards, modify copies the
                // follow state to every item by the same user, and displayYourFollow updates the
                // current pager row.
                if (videoInfo.getIs_follow() == 1) {
                    ((ImageView) view.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                    view.findViewById(R.id.iv_attention).setVisibility(View.INVISIBLE);
                    LottieAnimationView lottieAnimationView = view.findViewById(R.id.animation_view);
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    lottieAnimationView.setAnimation("json_follow.json");
                    lottieAnimationView.playAnimation();
                } else {
                    ((LottieAnimationView) view.findViewById(R.id.animation_view)).setVisibility(View.GONE);
                    ((ImageView) view.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                }
                modify("follow", videoInfo);
                displayYourFollow(videoInfo.getUser_id(), videoInfo.getIs_follow());
            }

            @Override
            public void refreshCommend(View view, int position, VideoInfo videoInfo) {
                //刷新点赞
                if (videoInfo.getIs_zan() == 1) {
                    ((LikeAnimationView) view.findViewById(R.id.iv_commend)).setDig(true);
                } else {
                    ((LikeAnimationView) view.findViewById(R.id.iv_commend)).setDig(false);
                }
                ((TextView) view.findViewById(R.id.tv_commend)).setText(videoInfo.getZan_sum());
                // Copies the like count and like flag onto the first list item with the same id.
                modify("commend", videoInfo);
            }

            @Override
            public void refreshShare(View view, int position, VideoInfo videoInfo) {
              //分享
                moreViewDialog = new MoreViewDialog(getActivity(), MoreViewDialog.HOMEPAGELIST, null, videoInfoList.get(position), position);
                moreViewDialog.showAtLocation(ivSearch, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void refreshLooker(View view, int position, VideoInfo videoInfo) {
            }

            @Override
            public void onClickAuthorIcon(VideoInfo videoInfo) {
                //跳转個人主頁
                JsToJumpUtil.getInstance().JsTo(videoInfo.getJump(), getActivity(), "", false);
            }

            @Override
            public void videoActivity(String jump, VideoInfo videoInfo) {
                //点击活动
                if (jump.contains("active_type=0")) {
                    JsToJumpUtil.getInstance().JsTo(jump, mthis, "", false);
                } else if (jump.contains("&active_type=1")) {
                    Uri jumpdata = Uri.parse(jump);
                    String view_heightStr = jumpdata.getQueryParameter("view_height");
                    openNiuDanjiFragment(jump, view_heightStr);
                }
            }

            @Override
            public void onClickLocation(VideoInfo videoInfo) {
                //点击定位
                if (videoInfo.getLocation() != null && videoInfo.getLocation().getName() != null && videoInfo.getLocation().getLocation_id() != null) {
                    Intent intent = new Intent(getActivity(), SameLocVideosActivity.class);
                    intent.putExtra("locationname", videoInfo.getLocation().getName());
                    intent.putExtra("location_id", videoInfo.getLocation().getLocation_id());
                    startActivity(intent);
                }
            }

            @Override
            public void onClickMusic(VideoInfo videoInfo) {
                //点击音乐
                if (videoInfo.getMusic().getMusic_id() != null && !videoInfo.getMusic().getMusic_id().equals("")) {
                    Intent intent = new Intent(getActivity(), MusicDetailActivity.class);
                    intent.putExtra("music_id", videoInfo.getMusic().getMusic_id());
                    startActivity(intent);
                }
            }

            @Override
            public void onClickTreasure(VideoInfo videoInfo) {
                //点击宝箱 status 1 - 有可以领取的 0 - 没有
                if (videoInfo.getTreasure_chest() != null && videoInfo.getTreasure_chest().equals("1")) {
                    preOpenReward(videoInfo);
                }
            }

            @Override
            public void onReWardRank(VideoInfo videoInfo) {
                if (reWardRankDialogFragment == null) {
                    reWardRankDialogFragment = new ReWardRankDialogFragment();
                }
                // Toggle: if the rank dialog is already added it is dismissed, otherwise it is
                // shown for this video's id.
                if (reWardRankDialogFragment.isAdded()) {
                    reWardRankDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", videoInfo.getId());
                    reWardRankDialogFragment.setArguments(bundle);
                    reWardRankDialogFragment.show(mActivity.getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                }
            }

            @Override
            public void onClickComment(VideoInfo videoInfo) {
                commentDialogFragment(videoInfo);
            }
        });

        //treasure interface
        animation_treasureopen.setOnTouchListener((v, event) -> {
            myGestureDetector.onTouchEvent(event);
            return true;
        });


        // Both refresh layouts use the same paging rules. Load-more requests from the current list
        // size, and refresh requests from 0, which replaces the list.
        refreshLayout_full.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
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
        // In grid mode, remembers the first visible item as currentPosition, kept below the
        // pager's item count, so switching to full-screen lands on that item. Load-more starts
        // when the last visible index equals the item count minus 4 exactly and no load is
        // running. For example, with 20 items this happens when item 16 is last visible.
        recyclerView_staggered.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isStaggered_Mode.equals("Staggered_Mode")) {
                    if (mHomeVideoPageAdapter.getItemCount() > layoutManager.findFirstVisibleItemPosition()) {
                        currentPosition = layoutManager.findFirstVisibleItemPosition();
                    }
                }
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null && lastVisibleItem == layoutManager.getItemCount() - 4) {
                    //加载更多 判断当前状态是否是正在加载，不然有些时候会死循环
                    if (refreshLayout_staggered.getState() != RefreshState.Loading) {
                        //加载更多
                        refreshLayout_staggered.autoLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        //监听
        recyclerView_staggered.setOnTouchListener((v, event) -> {
            if (detector != null) {
                detector.onTouchEvent(event);
            }
            return false;
        });
        recyclerView_full.setOnTouchListener((v, event) -> {
            if (detector != null) {
                detector.onTouchEvent(event);
            }
            return false;
        });
    }

    /**
     * Sets the follow state on every item by the user, then refreshes the icons of the current
     * pager row if its author is that user. A status of 1 hides the follow button and shows
     * iv_myattention; any other status reverses that.
     */
    private void displayYourFollow(String userid, int status) {
        for (int i = 0; i < videoInfoList.size(); i++) {
            if (videoInfoList.get(i).getUser_id().equals(userid)) {
                videoInfoList.get(i).setIs_follow(status);
            }
        }

        if (videoInfoList.get(currentPosition).getUser_id().equals(userid)) {
            RecyclerView.ViewHolder viewHolder = recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
            if (status == 1) {
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.INVISIBLE);
            }
        }

    }

    //弹起菜单
    protected void videoLongclick(int post, VideoInfo videoInfo) {
        // Toggles the long-press menu. When the menu is not added, it is given the video and its
        // position, then shown.
        if (vodeoLongClickDialogFragment == null) {
            vodeoLongClickDialogFragment = new VodeoLongClickDialogFragment();
        }
        if (vodeoLongClickDialogFragment.isAdded()) {
            vodeoLongClickDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("video", videoInfo);
            bundle.putInt("position", post);
            vodeoLongClickDialogFragment.setArguments(bundle);
            vodeoLongClickDialogFragment.show(mActivity.getSupportFragmentManager(), "VodeoLongClickDialogFragment", true);
        }
    }

    /**
     * False until initView runs; setUserVisibleHint checks it.
     */
    boolean init = false;

    //动画隐藏瀑布流
    private void alphaHide() {
        // Shrinks the full-screen layer to scale 0 at half opacity over 300 ms. barChange_Mode
        // runs when the animation ends; in grid mode it sets the layer to GONE and scrolls the
        // grid to currentPosition.
        PropertyValuesHolder animScaleX = PropertyValuesHolder.ofFloat("scaleX", 0);
        PropertyValuesHolder animScaleY = PropertyValuesHolder.ofFloat("scaleY", 0);
        PropertyValuesHolder animAlpha = PropertyValuesHolder.ofFloat("alpha", 0.5f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(refreshLayout_full, animScaleX, animScaleY, animAlpha);
        objectAnimator.setDuration(300);
        objectAnimator.start();
        //添加监听回调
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

    //动画显示全屏瀑布流
    private void alphaShow() {
        // barChange_Mode runs first, so the full-screen layer is visible and scrolled to
        // currentPosition while it grows back to scale 1. Playback starts only when the animation
        // ends, once the target row has been laid out.
        barChange_Mode();
        PropertyValuesHolder animScaleX = PropertyValuesHolder.ofFloat("scaleX", 1);
        PropertyValuesHolder animScaleY = PropertyValuesHolder.ofFloat("scaleY", 1);
        PropertyValuesHolder animAlpha = PropertyValuesHolder.ofFloat("alpha", 1);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(refreshLayout_full, animScaleX, animScaleY, animAlpha);
        objectAnimator.setDuration(300);
        objectAnimator.start();
        //添加监听回调
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startPlay(currentPosition);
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
     * Playback position read by videoPause. It is stored on the current item as its seek only when
     * greater than 0.
     */
    int mSeek;

    /**
     * 根据当前模式改变界面
     */
    private void barChange_Mode() {
        // Full-screen mode refreshes the pager adapter, makes both layouts visible and scrolls the
        // pager to currentPosition. Grid mode refreshes the grid, hides the pager layout and
        // scrolls the grid when its item count is at least currentPosition. Both branches set the
        // same transparent bar and search icon.
        if (isStaggered_Mode.equals("FullScreen_Mode")) {
            mHomeVideoPageAdapter.refreshAdapter(true);
            llBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            ivSearch.setImageResource(R.mipmap.icon_search_2);
            refreshLayout_full.setVisibility(View.VISIBLE);
            refreshLayout_staggered.setVisibility(View.VISIBLE);
            recyclerView_full.scrollToPosition(currentPosition);
        } else {
            staggeredAdapter.notifyDataSetChanged();
            llBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            ivSearch.setImageResource(R.mipmap.icon_search_2);
            refreshLayout_full.setVisibility(View.GONE);
            refreshLayout_staggered.setVisibility(View.VISIBLE);
            if (staggeredAdapter.getItemCount() >= currentPosition) {
                recyclerView_staggered.scrollToPosition(currentPosition);
            }
        }
    }

    private void getvideolist() {
        // The offset is captured at request time. A later refresh or load-more may change the
        // field before this response arrives, and the callbacks must decide between replacing and
        // appending from the offset this request actually used.
        final int requestOffset = offset;
        Map<String, Object> params = new HashMap<>();
        params.put("offset", requestOffset);
        params.put("api_v", "v2");
        AppApiService.getInstance().apphome(params, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                loadService.showSuccess();
                List<VideoInfo> data = response.getData();
                // For a non-empty page from offset 0: the first item is marked playing,
                // currentPosition returns to 0, the list is emptied, and both layouts finish
                // refreshing with "no more data" cleared. Later pages only finish load-more. In
                // both cases the data is then appended and both adapters are refreshed.
                if (data != null && data.size() > 0) {
                    empty_iv.setVisibility(View.GONE);
                    if (requestOffset == 0) {
                        data.get(0).setPlaying(true);
                        currentPosition = 0;
                        videoInfoList.removeAll(videoInfoList);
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
                    mHomeVideoPageAdapter.refreshAdapter(mInitIsPlay);
                } else {
                    // For an empty response from offset 0, the list is emptied and the empty image
                    // shown. For an empty later page, both layouts are marked as having no more
                    // data, which stops further load-more.
                    if (requestOffset == 0) {
                        videoInfoList.removeAll(videoInfoList);
                        empty_iv.setVisibility(View.VISIBLE);
                        refreshLayout_full.finishRefresh();
                        refreshLayout_staggered.finishRefresh();
                    } else {
                        refreshLayout_full.finishLoadMoreWithNoMoreData();
                        refreshLayout_staggered.finishLoadMoreWithNoMoreData();
                    }
                    staggeredAdapter.notifyDataSetChanged();
                    if (videoInfoList != null && videoInfoList.size() > 0)
                        mHomeVideoPageAdapter.notifyItemInserted(videoInfoList.size());
                }
               // Posted after every successful response, whether or not the page had items.
               EventBus.getDefault().post(new MessageEvent("Request_permission"));//去要权限
            }

            @Override
            public void onError(int code, String msg) {
                // The load state is set to success even on error, and both layouts are told to
                // finish refreshing and loading, so neither spinner stays up after a failed
                // request.
                loadService.showSuccess();
                if (requestOffset == 0) {
                    refreshLayout_full.finishRefresh();
                    refreshLayout_staggered.finishRefresh();
                } else {
                    refreshLayout_full.finishLoadMore();
                    refreshLayout_staggered.finishLoadMore();
                }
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

    //開始播放
    private void startPlay(int position) {
        // Plays only on a row that is bound and laid out. If the row for position does not exist
        // yet, the method returns, and alphaShow or StartPlayVideoEvent can call it again later.
        if (recyclerView_full.findViewHolderForAdapterPosition(position) == null) {
            return;
        }
        HomeVideoPageAdapter.ViewHolder baseViewHolder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(position);
        if (baseViewHolder == null)
            return;
        if (videoInfoList != null && videoInfoList.size() != 0) {
            if (videoInfoList.size() >= position)
                videoInfoList.get(position).setPlaying(true);
        }

        // The "gsy" payload asks the adapter for a partial rebind of this row instead of a full
        // one.
        mHomeVideoPageAdapter.notifyItemChanged(position, "gsy");

        // Live items get the breathing avatar animation. For other items, any breathing animation
        // still running from an earlier item is stopped.
        if (videoInfoList.get(position).getIs_live() == 1) {
            //播放中的直播动画
            startScaleBreathAnimation(baseViewHolder.author_icon);
        } else {
            if (breathAnimatorSet != null && breathAnimatorSet.isStarted()) {
                breathAnimatorSet.end();
                breathAnimatorSet.cancel();
            }
        }
        //播放打赏动画
        playGiftAnim(position, baseViewHolder);


        // The chest animation is hidden first because rows are reused and may still show the
        // previous item's chest. It is shown again only when treasure_chest is "1".
        baseViewHolder.animation_treasure.setVisibility(View.GONE);
        if (videoInfoList.get(position).getTreasure_chest() != null && videoInfoList.get(position).getTreasure_chest().equals("1")) {
            //播放宝箱动画
            baseViewHolder.animation_treasure.setVisibility(View.VISIBLE);
            baseViewHolder.animation_treasure.setImageAssetsFolder("images");
            baseViewHolder.animation_treasure.setAnimation("treasurejs.json");
            baseViewHolder.animation_treasure.playAnimation();
        }
    }

    /**
     * Adds one to the play count of the item at the event's position. This subscriber has no
     * thread mode, so EventBus runs it on the posting thread.
     */
    @Subscribe
    public void playNum(VideoPlayNumEvent numEvent) {
        int playNum = videoInfoList.get(numEvent.getPosition()).getPlayNum();
        playNum++;
        videoInfoList.get(numEvent.getPosition()).setPlayNum(playNum);
    }

    /**
     * Builds one VideoWatch row for the item at the index, using the player's duration and
     * position. If the item has looped (playNum not 0), max is the full duration and sum is
     * playNum × duration + position; for example 15000 ms, 2 loops and 4000 ms give max 15000 and
     * sum 34000. Otherwise, max is the larger of the stored max and the position, and sum is the
     * stored sum plus the position. For example, stored 6000/6000 and position 3000 give max 6000
     * and sum 9000.
     */
    private void watchVideoRecord(int currentPosition) {
        try {
            VideoInfo videoInfo = videoInfoList.get(currentPosition);
            long duration = GSYVideoManager.instance().getDuration();
            long currentPositionPlayIng = GSYVideoManager.instance().getCurrentPosition();
            if (videoInfo != null) {
                long maxDuration = 0;
                long sumDuration = 0;
                int playNum = videoInfo.getPlayNum();
                // An earlier row for this video, if one exists, supplies the stored max and sum
                // that a non-looped play builds on.
                List<VideoWatch> videoWatchList = mVideoWatchDao.queryBuilder().where(VideoWatchDao.Properties.Video_id.eq(videoInfo.getId())).list();
                if (videoWatchList != null && videoWatchList.size() > 0) {
                    VideoWatch videoWatch = videoWatchList.get(0);
                    sumDuration = Long.valueOf(videoWatch.getSum_duration());
                    maxDuration = Long.valueOf(videoWatch.getMax_duration());
                }
                VideoWatch videoWatch = new VideoWatch();
                if (playNum != 0) {
                    videoWatch.setMax_duration("" + duration);
                } else {
                    if (maxDuration > currentPositionPlayIng) {
                        videoWatch.setMax_duration("" + maxDuration);
                    } else {
                        videoWatch.setMax_duration("" + currentPositionPlayIng);
                    }
                }
                if (playNum != 0) {
                    videoWatch.setSum_duration("" + (playNum * duration + currentPositionPlayIng));
                } else {
                    videoWatch.setSum_duration("" + (sumDuration + currentPositionPlayIng));
                }
                videoWatch.setVideo_id(Long.valueOf(videoInfo.getId()));
                videoWatch.setStart_time("" + System.currentTimeMillis());
                videoWatch.setUpload_status(0);
                // insertOrReplace writes the row, stamped with the current time and upload status
                // 0.
                mVideoWatchDao.insertOrReplace(videoWatch);
            }

            List<VideoWatch> videoWatches = mVideoWatchDao.queryBuilder().list();
            // Once five or more rows exist, a copy is uploaded and every item's playNum is reset
            // to 0, so loops already uploaded are not counted again. The table is then cleared.
            // Any exception, such as a non-numeric id in Long.valueOf, is logged and swallowed.
            if (videoWatches != null && videoWatches.size() >= 5) {//累计5条发送闲置状态记录
                //批量上传
                List<VideoWatch> watchList = new ArrayList<>(videoWatches);
                VideoWatchUtil.getInstance().watch(watchList);
                for (VideoInfo watch : videoInfoList) {
                    watch.setPlayNum(0);
                }
                //删除所有闲时状态记录
                mVideoWatchDao.deleteAll();
            }
        } catch (Exception e) {
            LogUtils.wTag(getClass().getSimpleName(), e.getMessage());
        }
    }

    private void playGiftAnim(int position, HomeVideoPageAdapter.ViewHolder baseViewHolder) {
        // If the reward rank list is non-empty, it scales and fades in from its bottom-right
        // corner over 200 ms up to alpha 0.8. A second set fades it out after a 5000 ms delay and
        // sets it to GONE when that ends; its start callback makes the list clickable to open the
        // rank dialog. An empty list makes the gift button breathe instead. A null list shows a
        // toast.
        if (videoInfoList.get(position).getReward_rank() != null) {
            if (videoInfoList.get(position).getReward_rank().size() > 0) {
                baseViewHolder.ll_ranklist.clearAnimation();
                //播放动画
                baseViewHolder.ll_ranklist.setVisibility(View.VISIBLE);
                baseViewHolder.ll_ranklist.setPivotX(baseViewHolder.ll_ranklist.getWidth());
                baseViewHolder.ll_ranklist.setPivotY(baseViewHolder.ll_ranklist.getHeight());
                AnimatorSet animatorSet_in = new AnimatorSet();

                ObjectAnimator anim_scaleX = ObjectAnimator.ofFloat(baseViewHolder.ll_ranklist, "scaleX", 0.0f, 1.0f);
                ObjectAnimator anim_scaleY = ObjectAnimator.ofFloat(baseViewHolder.ll_ranklist, "scaleY", 0.0f, 1.0f);
                ObjectAnimator anim_alpha = ObjectAnimator.ofFloat(baseViewHolder.ll_ranklist, "alpha", 0.0f, 0.8f);
                animatorSet_in.setDuration(200);
                animatorSet_in.setInterpolator(new DecelerateInterpolator());
                animatorSet_in.play(anim_scaleX).with(anim_scaleY).with(anim_alpha);
                animatorSet_in.start();

                AnimatorSet animatorSet_out = new AnimatorSet();
                ObjectAnimator anim_scaleX2 = ObjectAnimator.ofFloat(baseViewHolder.ll_ranklist, "scaleX", 1.0f, 0.0f);
                ObjectAnimator anim_scaleY2 = ObjectAnimator.ofFloat(baseViewHolder.ll_ranklist, "scaleY", 1.0f, 0.0f);
                ObjectAnimator anim_alpha2 = ObjectAnimator.ofFloat(baseViewHolder.ll_ranklist, "alpha", 0.8f, 0.0f);
                animatorSet_out.setDuration(200);
                animatorSet_out.setInterpolator(new DecelerateInterpolator());
                animatorSet_out.play(anim_scaleX2).with(anim_scaleY2).with(anim_alpha2);
                animatorSet_out.setStartDelay(5000);
                animatorSet_out.start();
                animatorSet_out.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        baseViewHolder.ll_ranklist.setVisibility(View.VISIBLE);
                        baseViewHolder.ll_ranklist.setOnClickListener(v -> {
                            if (reWardRankDialogFragment == null) {
                                reWardRankDialogFragment = new ReWardRankDialogFragment();
                            }
                            if (reWardRankDialogFragment.isAdded()) {
                                reWardRankDialogFragment.dismiss();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("video_id", videoInfoList.get(position).getId());
                                reWardRankDialogFragment.setArguments(bundle);
                                reWardRankDialogFragment.show(mActivity.getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                            }
                        });

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        baseViewHolder.ll_ranklist.setVisibility(View.GONE);
                    }
                });
            } else {
                //没有打赏列表时显示送礼按钮呼吸动画
                startScaleBreathAnimation2(baseViewHolder.ivGiftSend);
            }
        } else {
            ToastUtils.showShort("数据==null");
        }
    }

    /**
     * The first set drives the live author avatar and is also stopped by startPlay; the second
     * drives the gift button.
     */
    AnimatorSet breathAnimatorSet, breathAnimatorSet2;

    /**
     * 放大缩小动画
     *
     * @param view
     */
    public void startScaleBreathAnimation(ImageView view) {
        // Any running set is ended and cancelled, and a new set is always created, so only one
        // breathing animation drives the avatar at a time. Both axes scale from 1.0 to 0.9 over
        // 1000 ms with infinite repeats, so the set runs until it is stopped.
        if (breathAnimatorSet != null && breathAnimatorSet.isStarted()) {
            breathAnimatorSet.end();
            breathAnimatorSet.cancel();
        }
        if (breathAnimatorSet == null) {
            breathAnimatorSet = new AnimatorSet();
        } else {
            if (breathAnimatorSet.isStarted()) {
                breathAnimatorSet.end();
                breathAnimatorSet.cancel();
            }
            breathAnimatorSet = new AnimatorSet();
        }
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f);
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        breathAnimatorSet.playTogether(animatorX, animatorY);
        breathAnimatorSet.setDuration(1000);
        breathAnimatorSet.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet.start();
    }


    /**
     * 送礼放大缩小动画
     *
     * @param view
     */
    public void startScaleBreathAnimation2(ImageView view) {
        // Same pattern for the gift button, over 800 ms. The second setRepeatCount call replaces
        // INFINITE, so each axis plays 4 times (the first run plus 3 repeats), about 3.2 seconds
        // in all.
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
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f);
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorX.setRepeatCount(3);
        animatorY.setRepeatCount(3);
        breathAnimatorSet2.playTogether(animatorX, animatorY);
        breathAnimatorSet2.setDuration(800);
        breathAnimatorSet2.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet2.start();
    }

    /* 视频长按处理*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoLongPressEvent event) {
        // Opens the long-press menu only in full-screen mode, and only when the event's id matches
        // the current item's video_id.
        if (SPUtils.getInstance().getString("Homeview_VideoMode").equals("FullScreen_Mode")) {
            //如果是全屏幕模式显示视频弹出层
            if (event.id.equals(videoInfoList.get(currentPosition).getVideo_id())) {
                videoLongclick(currentPosition, videoInfoList.get(currentPosition));
            }
        }
    }

    //接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        // A local variable that shadows the field currentPosition; it holds only a code mapped
        // from the flag. The codes for "customNotification", "YunXinMsg" and unknown flags (0, 1,
        // -1) have no case below, so those messages do nothing here.
        int currentPosition;
        switch (event.flag) {
            case "videoIndex":
                currentPosition = 2;
                break;
            case "customNotification":
                currentPosition = 0;
                break;
            case "YunXinMsg":
                currentPosition = 1;
                break;
            case "rechargeGift":
                currentPosition = 3;
                break;
            case "fromGift":
                currentPosition = 4;
                break;
            case "chortcut":
                currentPosition = 5;
                break;
            default:
                currentPosition = -1;
                break;
        }
        switch (currentPosition) {
            case 5:
                // The "chortcut" flag carries a ChortcutBean, and its pay mode and recharge id
                // start a direct payment.
                ChortcutBean wealthDetl = (ChortcutBean) event.object;
                initPay(wealthDetl.getPayMode(), wealthDetl.getRecharge());
                break;
            case 2:
                // "videoIndex" opens the gift dialog for the event's VideoInfo, only in
                // full-screen mode. A signed-in user toggles the dialog; with no user id, the
                // login screen opens instead.
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    VideoInfo videoInfo = (VideoInfo) event.object;
                    if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                        if (mNewGiftDialogFragment != null && mNewGiftDialogFragment.isAdded()) {
                            mNewGiftDialogFragment.dismiss();
                        } else {
                            mNewGiftDialogFragment = new NewGiftVideoDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("send_to_uid", videoInfo.getUser_id());
                            bundle.putString("id", videoInfo.getId());
                            bundle.putString("from", "home");
                            mNewGiftDialogFragment.setArguments(bundle);
                            mNewGiftDialogFragment.show(getFragmentManager(), "NewGiftVideoDialogFragment", true);
                        }
                    } else {
                        gotoActivity(LoginActivity.class);
                    }
                }
                break;
            case 3:
            case 4:
                // Both recharge flags close the gift dialog and then show the recharge dialog. It
                // is shown only if it is not already added, visible or being removed, which stops
                // repeated events from stacking it.
                if (mNewGiftDialogFragment != null)
                    mNewGiftDialogFragment.dismiss();
                if (rechargeDialogFragment == null) {
                    rechargeDialogFragment = new ShortcutRechargeDialogFragment();
                }
                if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isCallback", "0");
                    rechargeDialogFragment.setArguments(bundle);
                    rechargeDialogFragment.onAttach(getActivity());
                    rechargeDialogFragment.show(getFragmentManager(), "ShortcutRechargeDialogFragment");
                }
                break;
        }
    }

    @Subscribe
    public void sendGift(SendGiftEvent event) {
        // Only type 1 acts. The current item's rank list is replaced with the event's response,
        // and if its row is bound, the rank animation and avatars are replayed.
        if (event.getType() == 1) {
            if (videoInfoList.get(currentPosition).getReward_rank() != null) {
                videoInfoList.get(currentPosition).getReward_rank().clear();
            }
            videoInfoList.get(currentPosition).setReward_rank(event.getResponse());
            HomeVideoPageAdapter.ViewHolder baseViewHolder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
            if (baseViewHolder == null) {
                return;
            }
            playGiftAnim(currentPosition, baseViewHolder);
            playGift(currentPosition, baseViewHolder);
        }
    }

    //点击赠送礼物图片替换最新
    private void playGift(int position, HomeVideoPageAdapter.ViewHolder baseViewHolder) {
        // Shows one, two or three donor avatars according to the list size; with three or more,
        // only the first three are loaded. The rank container is made visible with alpha 0.
        List<RewardRankResponse> reward_rank = videoInfoList.get(position).getReward_rank();
        if (reward_rank != null && reward_rank.size() > 0) {
            baseViewHolder.ll_ranklist.setVisibility(View.VISIBLE);
            baseViewHolder.ll_ranklist.setAlpha(0);
            if (reward_rank.size() == 1) {
                baseViewHolder.rl_one.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, reward_rank.get(0).getAvatar(),
                        baseViewHolder.iv_oneimage);
            } else if (reward_rank.size() == 2) {
                baseViewHolder.rl_one.setVisibility(View.VISIBLE);
                baseViewHolder.rl_two.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, reward_rank.get(0).getAvatar(),
                        baseViewHolder.iv_oneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, reward_rank.get(1).getAvatar(),
                        baseViewHolder.iv_twoimage);
            } else {
                baseViewHolder.rl_one.setVisibility(View.VISIBLE);
                baseViewHolder.rl_two.setVisibility(View.VISIBLE);
                baseViewHolder.rl_three.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, reward_rank.get(0).getAvatar(),
                        baseViewHolder.iv_oneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, reward_rank.get(1).getAvatar(),
                        baseViewHolder.iv_twoimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, reward_rank.get(2).getAvatar(),
                        baseViewHolder.iv_threeimage);
            }
        }
    }

    //直充
    private void initPay(String payType, String id) {
        PaymentHelper paymentHelper = new PaymentHelper(getActivity());
        // The two known pay-mode strings map to channel codes 1 and 2 for PaymentHelper. Any other
        // value starts nothing.
        switch (payType) {
            case "alipay":
                paymentHelper.initPay(id, 1);
                break;
            case "wechat":
                paymentHelper.initPay(id, 2);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final UserAttentionAction action) {
        // Copies the new follow status to every item by that user. In full-screen mode, if the
        // current item is by that user and its row is bound, the follow icon is updated and the
        // row is rebound.
        for (int i = 0; i < videoInfoList.size(); i++) {
            if (videoInfoList.get(i).getUser_id().equals(action.user_id)) {
                videoInfoList.get(i).setIs_follow(action.attention_status);
            }
        }
        if (isStaggered_Mode.equals("FullScreen_Mode")) {
            if (videoInfoList.get(currentPosition).getUser_id().equals(action.user_id)) {
                RecyclerView.ViewHolder viewHolder = recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                if (viewHolder == null) {
                    return;
                }
                if (action.attention_status == 1) {
                    ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                    viewHolder.itemView.findViewById(R.id.iv_attention).setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                    viewHolder.itemView.findViewById(R.id.iv_attention).setVisibility(View.VISIBLE);
                }
                mHomeVideoPageAdapter.notifyItemChanged(currentPosition);//刷新显示
            }
        }
    }

    @Subscribe
    public void onEvent(StartPlayVideoEvent event) {
        if (event != null) {
            // Restarts from the first item. Playback begins only if row 0 is bound; otherwise
            // startPlay returns without playing.
            currentPosition = 0;
            startPlay(currentPosition);
        }
    }

    @Subscribe
    public void onEvent(EventCommentCount commentCount) {
        // Only type "1" events act. In full-screen mode, the visible counter changes when the ids
        // match. If the current row is not bound, the early return also skips the list update
        // below. Otherwise every item with that id gets the new comment_sum.
        if (commentCount != null && commentCount.type.equals("1")) {
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                RecyclerView.ViewHolder viewHolder = recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                if (viewHolder == null) {
                    return;
                }
                if (commentCount.video_i.equals(videoInfoList.get(currentPosition).getId())) {
                    ((TextView) viewHolder.itemView.findViewById(R.id.tv_commentNum)).setText(commentCount.count);
                }
            }
            for (int i = 0; i < videoInfoList.size(); i++) {
                if (videoInfoList.get(i).getId().equals(commentCount.video_i)) {
                    videoInfoList.get(i).setComment_sum(commentCount.count);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final VideoInfoChange videoInfoChange) {
        // For "videocommend" with pos ≥ 0, a non-empty stored user_id and an item not yet liked:
        // support is called while is_zan is still 0, and only then is the item marked liked. The
        // row is updated, and a count of optional sign plus digits is increased by one (for
        // example "12" becomes "13"). A count containing other characters is left unchanged.
        if (videoInfoChange.flag.equals("videocommend")) {
            //更新点赞
            if (videoInfoChange.pos >= 0) {
                if (!SPUtils.getInstance().getString("user_id").equals("")) {
                    if (videoInfoList.get(videoInfoChange.pos).getIs_zan() == 0) {
                        //点赞
                        support(videoInfoList.get(videoInfoChange.pos));
                        RecyclerView.ViewHolder viewHolder = recyclerView_full.findViewHolderForAdapterPosition(videoInfoChange.pos);
                        if (viewHolder == null) {
                            return;
                        }
                        viewHolder.itemView.findViewById(R.id.iv_commend).setSelected(true);
                        ((LikeAnimationView) viewHolder.itemView.findViewById(R.id.iv_commend)).setDig(true);
                        videoInfoList.get(videoInfoChange.pos).setIs_zan(1);
                        if (videoInfoList.get(videoInfoChange.pos).getZan_sum() != null && Pattern.compile("^[-+]?[\\d]*$").matcher(videoInfoList.get(videoInfoChange.pos).getZan_sum()).matches()) {
                            int zanSum = Integer.parseInt(videoInfoList.get(videoInfoChange.pos).getZan_sum());
                            zanSum = zanSum + 1;
                            videoInfoList.get(videoInfoChange.pos).setZan_sum(zanSum + "");
                        }
                        ((TextView) viewHolder.itemView.findViewById(R.id.tv_commend)).setText(videoInfoList.get(videoInfoChange.pos).getZan_sum());
                    }
                }
            }
        } else {
            // For other flags in full-screen mode, the row at pos takes its like state, count and
            // follow icons from the event's VideoInfo. The iv_myattention icon is shown only when
            // is_follow is 1.
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                RecyclerView.ViewHolder viewHolder = recyclerView_full.findViewHolderForAdapterPosition(videoInfoChange.pos);
                if (viewHolder == null) {
                    return;
                }
                if (videoInfoChange.videoInfo.getIs_zan() == 1) {
                    viewHolder.itemView.findViewById(R.id.iv_commend).setSelected(true);
                } else {
                    viewHolder.itemView.findViewById(R.id.iv_commend).setSelected(false);
                }
                ((TextView) viewHolder.itemView.findViewById(R.id.tv_commend)).setText(videoInfoChange.videoInfo.getZan_sum());
                if (videoInfoChange.videoInfo.getIs_follow() == 1) {
                    ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                    viewHolder.itemView.findViewById(R.id.iv_attention).setVisibility(View.INVISIBLE);
                    viewHolder.itemView.findViewById(R.id.iv_myattention).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                    viewHolder.itemView.findViewById(R.id.iv_attention).setVisibility(View.VISIBLE);
                    viewHolder.itemView.findViewById(R.id.iv_myattention).setVisibility(View.INVISIBLE);
                }
            }
        }
        // modify runs last for every flag. For "videocommend" it copies the event item's zan
        // values onto the matching list item, replacing the local increment above.
        modify(videoInfoChange.flag, videoInfoChange.videoInfo);
    }

    //信息修改
    private void modify(String flag, VideoInfo videoInfo) {
        // Follow changes match by user_id and update every match. "commend" and "look" match by
        // id, and "share", "collect" and "treasure" match by video_id; these stop at the first
        // match. Unknown flags change nothing. A treasure change also refreshes the grid.
        switch (flag) {
            case "follow":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getUser_id().equals(videoInfo.getUser_id())) {
                        videoInfoList.get(i).setIs_follow(videoInfo.getIs_follow());
                    }
                }
                break;
            case "commend":
            case "videocommend":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getId().equals(videoInfo.getId())) {
                        videoInfoList.get(i).setZan_sum(videoInfo.getZan_sum());
                        videoInfoList.get(i).setIs_zan(videoInfo.getIs_zan());
                        break;
                    }
                }
                break;
            case "look":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getId().equals(videoInfo.getId())) {
                        videoInfoList.get(i).setPlay_sum(videoInfo.getPlay_sum());
                        break;
                    }
                }
                break;
            case "share":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getVideo_id().equals(videoInfo.getVideo_id())) {
                        videoInfoList.get(i).setShare_sum(videoInfo.getShare_sum());
                        break;
                    }
                }
                break;
            case "collect":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getVideo_id().equals(videoInfo.getVideo_id())) {
                        videoInfoList.get(i).setIs_collect(videoInfo.getIs_collect());
                        videoInfoList.get(i).setCollection_sum(videoInfo.getCollection_sum());
                        break;
                    }
                }
                break;
            case "treasure":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getVideo_id().equals(videoInfo.getVideo_id())) {
                        videoInfoList.get(i).setTreasure_chest(videoInfo.getTreasure_chest());
                        staggeredAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }

    private void support(VideoInfo videoInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", videoInfo.getId());
        // Sends the item's current is_zan as status. The response is ignored on both success and
        // error.
        params.put("status", videoInfo.getIs_zan());
        AppApiService.getInstance().support(params, new NetObserver<BaseResponse<GoodLikeResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> response) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks that the view was destroyed, so the next videoResume reads the display mode from
        // preferences.
        passDestroyView = "passDestroyView";
    }

    //==========================生命周期管理========================================//
    @Override
    public void onStart() {
        super.onStart();
        Log.i("fragmentstate==", "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
        // Resumes playback only when the parent is MainPagerFragment and its pager shows page 0,
        // so the video does not play behind another tab.
        if (getParentFragment() instanceof MainPagerFragment) {
            if (((MainPagerFragment) getParentFragment()).mViewPager.getCurrentItem() == 0) {
                videoResume();
                Log.e(TAG, "onResume:2 ");
            }
        }

    }

    // 视频继续播放
    public void videoResume() {
        // isPause becomes true on resume and false in videoPause. Resume targets the player on the
        // bound row at currentPosition, and barChange_Mode then brings the layouts in line with
        // the mode.
        isPause = true;
        if (passDestroyView.equals("passDestroyView")) {
            passDestroyView = "";
            if (SPUtils.getInstance().getString("Homeview_VideoMode").equals("FullScreen_Mode")) {
                HomeVideoPageAdapter.ViewHolder baseViewHolder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                if (baseViewHolder != null)
                    baseViewHolder.gsyVideoPlayer.onVideoResume();
            }
        } else {
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                HomeVideoPageAdapter.ViewHolder baseViewHolder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                if (baseViewHolder != null)
                    baseViewHolder.gsyVideoPlayer.onVideoResume();
            }
        }
        barChange_Mode();
    }

    public boolean isPause = false;

    @Override
    public void onPause() {
        super.onPause();
        videoPause();
    }

    // 视频暂停
    public void videoPause() {
        // Only full-screen mode with a non-empty list pauses a player. A positive position is
        // saved as the item's seek, so resuming or rebinding can continue from there.
        isPause = false;
        if (isStaggered_Mode.equals("FullScreen_Mode") && videoInfoList != null && videoInfoList.size() != 0 && videoInfoList.size() >= currentPosition) {
            HomeVideoPageAdapter.ViewHolder viewHolder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
            if (viewHolder != null) {
                mSeek = viewHolder.gsyVideoPlayer.getCurrentPositionWhenPlaying();
                if (mSeek > 0)
                    videoInfoList.get(currentPosition).setSeek(mSeek);
                viewHolder.gsyVideoPlayer.onVideoPause();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes before initView are ignored. After that, becoming visible resumes
        // playback and becoming hidden pauses it.
        if (!init) {
            return;
        }
        if (isVisibleToUser)
            videoResume();
        else
            videoPause();
    }

    @Override
    public void onDestroy() {
        // The adapter's subscriptions are disposed, and all players are released after the
        // superclass teardown.
        if (mHomeVideoPageAdapter != null)
            mHomeVideoPageAdapter.onDestroyDisposable();
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        Log.e(TAG, "onDestroy: ");
    }

    /**
     * 扭蛋机活动弹出框
     */
    public void openNiuDanjiFragment(String url, String view_height) {
        // Toggles the activity dialog. When showing, it passes the jump URL and the view_height
        // taken from its query string.
        if (activityJiDialogFragment == null) {
            activityJiDialogFragment = new LiveNiuDanJiDialogFragment();
        }
        if (activityJiDialogFragment.isAdded()) {
            activityJiDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("niudanjiurl", url);
            bundle.putString("view_height", view_height);
            activityJiDialogFragment.setArguments(bundle);
            activityJiDialogFragment.show(mActivity.getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }

    private void gettreasuer(VideoInfo videoInfo, int treasureNum) {
        Map<String, Object> params = new HashMap<>();
        // The number of overlay taps is sent as digg_num. A non-empty gift list replaces
        // treasuerGifts and opens the gift dialog. The overlay is hidden for every outcome, and an
        // empty list or an error also shows a toast.
        params.put("digg_num", treasureNum);
        params.put("video_id", videoInfo.getId());
        AppApiService.getInstance().openReward(params, new NetObserver<BaseResponse<List<TreasuerGift>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<TreasuerGift>> response) {
                if (response.getData() != null && response.getData().size() > 0) {
                    treasuerGifts.clear();
                    treasuerGifts.addAll(response.getData());
                    //礼物列表
                    openTreasuerFragment();
                    animation_treasureopen.setVisibility(View.GONE);
                } else {
                    animation_treasureopen.setVisibility(View.GONE);
                    ToastUtils.showShort("宝箱开始失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                animation_treasureopen.setVisibility(View.GONE);
                ToastUtils.showShort("宝箱开始失败");
            }
        });
    }

    //领取宝箱
    private void preOpenReward(final VideoInfo videoInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", videoInfo.getId());
        AppApiService.getInstance().preOpenReward(params, new NetObserver<BaseResponse>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // If the current row is not bound, the response is ignored. Otherwise the chest is
                // hidden and the item is set to "0" before the code is checked, so the chest stays
                // closed even when the claim is refused.
                HomeVideoPageAdapter.ViewHolder baseViewHolder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                if (baseViewHolder == null) {
                    return;
                }
                baseViewHolder.animation_treasure.setVisibility(View.GONE);
                videoInfoList.get(currentPosition).setTreasure_chest("0");
                // Code 0 plays the opening overlay and resets the tap count. Three seconds later,
                // gettreasuer sends the count reached by then, because the lambda reads the field
                // when it runs; for example, seven taps send digg_num 7. The overlay hides when
                // its animation ends. Other codes show the server message.
                if (response.getCode() == 0) {
                    animation_treasureopen.setVisibility(View.VISIBLE);
                    animation_treasureopen.playAnimation();
                    animation_treasureopen.setClickable(true);
                    treasureClickCount = 0;
                    animation_treasureopen.postDelayed(() -> gettreasuer(videoInfo, treasureClickCount), 3000);
                    animation_treasureopen.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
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

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    //显示宝箱礼物列表
    public void openTreasuerFragment() {
        // Removes the overlay listeners added by preOpenReward, so they do not pile up across
        // openings. treasuerGifts is always an ArrayList, so the cast for the bundle holds.
        animation_treasureopen.removeAllAnimatorListeners();
        if (openTreasuerDialogFragment == null) {
            openTreasuerDialogFragment = new OpenTreasuerDialogFragment();
        }
        if (openTreasuerDialogFragment.isAdded()) {
            openTreasuerDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("treasuerlist", (ArrayList) treasuerGifts);
            openTreasuerDialogFragment.setArguments(bundle);
            openTreasuerDialogFragment.show(mActivity.getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }


    /**
     * 展示评论
     */
    public void commentDialogFragment(VideoInfo videoInfo) {
        // Toggles the comment dialog. When showing, it passes the video id and the current comment
        // count.
        if (commentDialogFragment == null) {
            commentDialogFragment = new HomeCommentDialogFragment();
        }
        if (commentDialogFragment.isAdded()) {
            commentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", videoInfo.getId());
            bundle.putString("commentCount", videoInfo.getComment_sum());
            commentDialogFragment.setArguments(bundle);
            commentDialogFragment.show(mActivity.getSupportFragmentManager(), "CommentDialogFragment", true);
        }
    }
}
