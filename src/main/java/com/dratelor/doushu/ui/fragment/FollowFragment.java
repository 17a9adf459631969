/*
 * Shows a feed screen with a header of followed users and recommended live streams above a list of
 * video posts that autoplay one at a time as the user scrolls. loadData fires three independent
 * requests: initHeaderView fills the follow layout, initBodyView fills the recommendation strip at
 * the current offset, and initFooterView replaces or extends mVideoInfos, the list
 * MainFollowAdapter renders. The scroll listener and the adapter's position callbacks keep
 * mCurrentPosition and mPreviousPositiom on the playing row, and every pause path stores the
 * shared GSYVideoManager position as that row's seek. Events arriving through onEvent patch follow
 * flags, counts, comments and seek positions in place.
 */
package com.dratelor.doushu.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.CommendBean;
import com.dratelor.doushu.entity.response.MyFollowResponse;
import com.dratelor.doushu.entity.response.RecommendListResponse;
import com.dratelor.doushu.entity.response.ReportList;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.entity.response.bean.LiveSetBean;
import com.dratelor.doushu.event.AddCommendEvent;
import com.dratelor.doushu.event.PlayingEvent;
import com.dratelor.doushu.event.PopReportViewEvent;
import com.dratelor.doushu.event.UpdateFollowHeaderEvent;
import com.dratelor.doushu.event.UpdateMineDataEvent;
import com.dratelor.doushu.event.VideoInfoChange;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.adapter.MainFollowAdapter;
import com.dratelor.doushu.ui.adapter.delegate.FollowCategoryAdapter;
import com.dratelor.doushu.ui.adapter.delegate.FollowRecommendAdapter;
import com.dratelor.doushu.utils.GsonUtils;
import com.dratelor.doushu.view.ReportViewDialog;
import com.dratelor.doushu.widget.ListPlayer;
import com.dratelor.doushu.widget.MainFollowHeaderView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.CommonUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 关注
 */
@Deprecated
public class FollowFragment extends BaseFragment implements FollowCategoryAdapter.OnExchangeClickListener, IEventBus
        , FollowRecommendAdapter.onFollowClickListener, MainFollowHeaderView.onLiveClickListener
        , MainFollowAdapter.PlayingPositionListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mainFollowHeaderView)
    MainFollowHeaderView mMainFollowHeaderView;

    private FollowRecommendAdapter followRecommendAdapter;
    private MainActivity mActivity;
    /**
     * Last list returned by the recommend request. onFollowClickListener edits it in place and
     * reads it by position, so it is null until the first recommend response succeeds.
     */
    private List<RecommendListResponse> recommendListResponseList;
    /**
     * Player view of the first visible row, looked up again on every scroll callback.
     */
    private ListPlayer mCurrentPlayView;
    @BindView(R.id.ll_view)
    LinearLayout mLlView;

    private int oldoffset = -1;
    /**
     * Paging offset for the recommend request: reset to 0 on pull-to-refresh and raised by 3 on
     * each exchange tap.
     */
    private int offset = 0;
    /**
     * Paging offset for the video list request. 0 means first page (replace the list and finish
     * the refresh); any other value is the item count at load-more time, so the page is appended.
     */
    private int offsetBottom = 0;
    /**
     * The same list instance is handed to the adapter, so edits here followed by a notify call are
     * what change the UI; reassigning it would detach the adapter.
     */
    private List<VideoInfo> mVideoInfos = new ArrayList<>();
    private List<MyFollowResponse.ListBean> mMyFollowResponseList = new ArrayList<>();
    private MainFollowAdapter mFollowAdapter;
    /**
     * Set by the adapter through previousPlayingPosition; the fling and idle-scroll handlers index
     * mVideoInfos with it.
     */
    private int mPreviousPositiom;
    /**
     * Index of the row flagged as playing; written by the scroll logic and by the adapter through
     * currentPlayingPosition.
     */
    private int mCurrentPosition = 0;
    /**
     * True while the fragment is visible to the user (set in setUserVisibleHint) and false after
     * onPause or when hidden; the idle-scroll handler only acts while it is true.
     */
    private boolean mIsPause;
    /**
     * Subtracted from the player's on-screen Y before the visibility thresholds in onScrolled are
     * applied.
     */
    private int mTitleHeight;
    /**
     * Lets the first visible-to-user callback trigger a load exactly once.
     */
    private boolean isLoad = true;
    /**
     * Report reasons filled by reportList(); the report dialog only opens when this is non-empty.
     */
    private List<ReportList> reportLists;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (MainActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    protected boolean isInitLoadService() {
        // Opting in gives the base class a loadService, which the callbacks below use to switch
        // between empty, error, data and success states.
        return true;
    }

    @Override
    protected void initView() {
        // Exchange taps in the header go to onExchangeClickListener, which spins the icon and
        // requests the next recommendation batch.
        mMainFollowHeaderView.setOnExchangeClickListener(this::onExchangeClickListener);
        mMainFollowHeaderView.setOnLiveClickListener(this);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color._f4f8f8));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setHasFixedSize(true);
        // Passing this as the PlayingPositionListener lets the adapter report current and previous
        // playing rows back to the fragment.
        mFollowAdapter = new MainFollowAdapter(mActivity, mVideoInfos, this);
        mRecyclerView.setAdapter(mFollowAdapter);

        // On a fast vertical fling (more than 6000 px/s either way) the previous row loses its
        // current-playing flag and the shared player pauses. Returning false leaves RecyclerView
        // to perform the fling as usual.
        mRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                //可以在这个地方求出当前的速度，根据不同的速度来进行处理
                if ((mRefreshLayout.getState() != RefreshState.Loading || mRefreshLayout.getState() != RefreshState.Refreshing)
                        && Math.abs(velocityY) > 6000
                        && mVideoInfos != null && mVideoInfos.size() > mPreviousPositiom) {
                    mVideoInfos.get(mPreviousPositiom).setCurrentPlaying(false);
                    GSYVideoManager.onPause();
                }
                return false;
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling settles while the fragment is visible, a row flagged playing but
                // not current-playing (as left by a fast fling) gets the player's position saved
                // on the previous row, then every row is rebound so the adapter can resume from
                // that seek.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mIsPause) {
                        if (mFollowAdapter.getItem(mCurrentPosition).isPlaying() && !mFollowAdapter.getItem(mCurrentPosition).isCurrentPlaying()) {
                            mVideoInfos.get(mPreviousPositiom).setSeek(GSYVideoManager.instance().getCurrentPosition());
                            mFollowAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Chooses the playing row from how much of the first visible player remains on
                // screen, with a stricter rule when scrolling down than up.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                mCurrentPlayView = (ListPlayer) mFollowAdapter.getViewByPosition(recyclerView, firstItemPosition, R.id.listPayer);
                if (mCurrentPlayView != null) {
                    int videoHeight = mCurrentPlayView.getHeight();
                    int playViewLocationY = CommonUtils.getViewScreenLocation(mCurrentPlayView)[1] - mTitleHeight;
                    if (dy > 0) {
                        // Scrolling down, the first row hands over once its bottom edge is above
                        // one third of its height. Example: height 600, Y -450 gives 150, below
                        // 200, so the next row plays.
                        if (playViewLocationY + videoHeight < videoHeight / 3) {
                            mVideoInfos.get(firstItemPosition).setPlaying(false);
                            int below = firstItemPosition + 1;
                            // On the last row there is no next row, so it keeps playing.
                            if (below >= mVideoInfos.size()) {
                                mVideoInfos.get(firstItemPosition).setPlaying(true);
                                mCurrentPosition = firstItemPosition;
                            } else {
                                mVideoInfos.get(below).setPlaying(true);
                                mCurrentPosition = below;
                            }
                        } else {
                            mVideoInfos.get(firstItemPosition).setPlaying(true);
                            mCurrentPosition = firstItemPosition;
                        }
                    } else {
                        // Scrolling up, the first visible row takes over once more than half its
                        // height is on screen. Example: height 600, Y -200 gives 400, above 300,
                        // so it plays.
                        if (playViewLocationY + videoHeight > videoHeight / 2) {
                            int top = firstItemPosition - 1;
                            // top > 0 only when the first visible index is 2 or more; for index 0
                            // or 1 the else branch clears whichever row was current instead.
                            if (top > 0) {
                                int below = firstItemPosition + 1;
                                if (below >= mVideoInfos.size()) {
                                    mVideoInfos.get(top).setPlaying(false);
                                    mVideoInfos.get(mCurrentPosition).setPlaying(false);
                                    mVideoInfos.get(firstItemPosition).setPlaying(true);
                                    mCurrentPosition = firstItemPosition;
                                } else {
                                    mVideoInfos.get(below).setPlaying(false);
                                    mVideoInfos.get(firstItemPosition).setPlaying(true);
                                    mCurrentPosition = firstItemPosition;
                                }
                            } else {
                                mVideoInfos.get(mCurrentPosition).setPlaying(false);
                                mVideoInfos.get(firstItemPosition).setPlaying(true);
                                mCurrentPosition = firstItemPosition;
                            }
                        } else {
                            // Less than half visible while scrolling up: the next row plays, or
                            // the same row when it is the last one.
                            mVideoInfos.get(firstItemPosition).setPlaying(false);
                            int below = firstItemPosition + 1;
                            if (below >= mVideoInfos.size()) {
                                below = firstItemPosition;
                            }
                            mVideoInfos.get(below).setPlaying(true);
                            mCurrentPosition = below;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void currentPlayingPosition(int position) {
        mCurrentPosition = position;
    }

    @Override
    public void previousPlayingPosition(int position) {
        mPreviousPositiom = position;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player and saves its position on the current row so the row can
        // restart from there; the size check keeps a stale index from throwing.
        GSYVideoManager.onPause();
        if (mVideoInfos != null && mVideoInfos.size() > 0) {
            if (mVideoInfos.size() > mCurrentPosition) {
                mVideoInfos.get(mCurrentPosition).setSeek(GSYVideoManager.instance().getCurrentPosition());
            }
        }
        mIsPause = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            GSYVideoManager.onPause();
            if (mVideoInfos != null && mVideoInfos.size() > 0) {
                if (mVideoInfos.size() > mCurrentPosition) {
                    mVideoInfos.get(mCurrentPosition).setSeek(GSYVideoManager.instance().getCurrentPosition());
                }
            }
            mIsPause = false;
        } else {
            // Only the first callback while the fragment is visible loads data; later ones just
            // rebind so rows pick up saved seeks.
            if (isVisible()) {
                if (isLoad) {
                    isLoad = false;
                    isCanLoadData();
                }
            }
            mIsPause = true;
            if (mVideoInfos != null && mVideoInfos.size() > 0) {
                mFollowAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // isCanLoadData routes here too, so the initial load and the lazy visible load both run
        // the same three requests.
        loadData();
    }

    @Override
    protected void isCanLoadData() {
        initData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts at the current item count. Example: 10 rows loaded gives a
                // request with offset 10, whose result is appended.
                offsetBottom = mFollowAdapter.getItemCount();
                initFooterView();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting both offsets makes the recommend request start over and the list
                // request replace the list instead of appending.
                offset = 0;
                offsetBottom = 0;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The three requests run independently and may finish in any order; only the list request
        // finishes the refresh and calls showSuccess.
        initHeaderView();
        initBodyView(null);
        initFooterView();
    }

    /**
     * 头部View 当前关注，直播
     */
    private void initHeaderView() {
        AppApiService.getInstance().currentFollow(null, new NetObserver<BaseResponse<MyFollowResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<MyFollowResponse> response) {
                MyFollowResponse myFollowResponse = response.getData();
// 关注布局
                mMainFollowHeaderView.setFollowLayout(myFollowResponse);
            }

            @Override
            public void onError(int code, String msg) {
                // Code 600 shows the DataCallback view and every other code the ErrorCallback
                // view; the null checks cover a fragment without a load service.
                switch (code) {
                    case 600:
                        if (loadService != null) {
                            loadService.showCallback(DataCallback.class);
                        }
                        break;
                    default:
                        if (loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 正在直播的推荐 直播换一批
     */
    private void initBodyView(ImageView v) {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        AppApiService.getInstance().recommend(map, new NetObserver<BaseResponse<List<RecommendListResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<RecommendListResponse>> response) {
                // v is null on the normal load and is the spinning exchange icon when triggered by
                // a tap; the animation is cleared on both success and error.
                if (v != null) {
                    v.clearAnimation();
                }
                List<RecommendListResponse> recommendList = response.getData();
                // Kept so a follow tap can replace an entry at its position.
                recommendListResponseList = recommendList;

                mMainFollowHeaderView.setFollowRecommed(recommendList);
            }

            @Override
            public void onError(int code, String msg) {
                if (v != null) {
                    v.clearAnimation();
                }
            }
        });
    }

    /**
     * 列表
     */
    private void initFooterView() {
        oldoffset = offsetBottom;
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offsetBottom);
        AppApiService.getInstance().newPublish(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                List<VideoInfo> videoInfoList = response.getData();
                // Empty page: on the first page the list is cleared and the empty state shown; on
                // later pages the footer switches to no more data.
                if (videoInfoList == null || videoInfoList.size() == 0) {
                    if (offsetBottom == 0) {
                        mVideoInfos.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                        mFollowAdapter.notifyDataSetChanged();
                    } else {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    return;
                }
                // A fresh first page drops old rows and re-enables load more, which an earlier
                // empty page may have turned off.
                if (offsetBottom == 0) {
                    mVideoInfos.clear();
                    mRefreshLayout.setNoMoreData(false);
                }
                mVideoInfos.addAll(videoInfoList);
                if (mVideoInfos.size() > 0) {
                    // Flagging the first row of a fresh first page starts autoplay at the top.
                    if (offsetBottom == 0) {
                        mVideoInfos.get(0).setPlaying(true);
                    }
                }
                if (offsetBottom > 0) {
                    mRefreshLayout.finishLoadMore();
                    // Only the appended range is announced. Example: 10 existing rows plus 5 new
                    // gives an insert at 10 with count 5.
                    mFollowAdapter.notifyItemRangeInserted(mVideoInfos.size() - videoInfoList.size(), videoInfoList.size());
                } else {
                    mRefreshLayout.finishRefresh();
                    mFollowAdapter.notifyDataSetChanged();
                }
                loadService.showSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Failures on later pages leave the loaded list visible; the error view is shown
                // only when the first page fails.
                switch (code) {
                    case 600:
                        if (loadService != null) {
                            loadService.showCallback(DataCallback.class);
                        }
                        break;
                    default:
                        if (loadService != null && offsetBottom == 0) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 换一批
     */
    @Override
    public void onExchangeClickListener(ImageView v, int position) {
        // The spin runs until initBodyView's callback clears it.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.load_animation);
        LinearInterpolator interpolator = new LinearInterpolator();
        animation.setInterpolator(interpolator);
        v.startAnimation(animation);
        // Each tap moves the recommend offset forward by 3, so offsets go 0, 3, 6 across taps
        // until a refresh resets them.
        offset += 3;
        initBodyView(v);
    }

    @Subscribe
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent == null) {
            return;
        }
        String tag;
        String userId;
        int is_follow;
        if (baseEvent instanceof UpdateFollowHeaderEvent) {
            UpdateFollowHeaderEvent event = (UpdateFollowHeaderEvent) baseEvent;
            tag = event.getTag();
            userId = event.getUserId();
            is_follow = event.getIs_follow();
            // Both tags reload the header and sync the follow flag on this user's rows; any other
            // tag is ignored.
            switch (tag) {
                case "body":
                    initHeaderView();
                    updateFooter(userId, is_follow);
                    break;
                case "footer":
                    initHeaderView();
                    updateFooter(userId, is_follow);
                    break;
            }
        } else if (baseEvent instanceof UpdateMineDataEvent) {
            VideoInfo videoInfo = ((UpdateMineDataEvent) baseEvent).getVideoInfo();
            // Matches by video id, copies play count, like count and like flag, and stops at the
            // first match.
            for (int i = 0; i < mVideoInfos.size(); i++) {
                String id = mVideoInfos.get(i).getId();
                if (TextUtils.equals(videoInfo.getId(), id)) {
                    VideoInfo videoInfo1 = mVideoInfos.get(i);
                    videoInfo1.setPlay_sum(videoInfo.getPlay_sum());
                    videoInfo1.setZan_sum(videoInfo.getZan_sum());
                    videoInfo1.setIs_zan(videoInfo.getIs_zan());
                    mFollowAdapter.notifyItemChanged(i, videoInfo1);
                    return;
                }
            }
        } else if (baseEvent instanceof VideoInfoChange) {

        } else if (baseEvent instanceof PopReportViewEvent) {
            // The dialog opens only when report reasons are loaded and the event's from value
            // equals 7.
            if (reportLists != null && reportLists.size() > 0) {
                PopReportViewEvent popReportViewEvent = (PopReportViewEvent) baseEvent;
                if (popReportViewEvent.from == 7) {
                    ReportViewDialog reportViewDialog = new ReportViewDialog(mthis, popReportViewEvent.videoInfo, reportLists, "film");
                    reportViewDialog.showAtLocation(mLlView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        } else if (baseEvent instanceof AddCommendEvent) {
            ToastUtils.showShort("评论成功");
            AddCommendEvent addCommendEvent = (AddCommendEvent) baseEvent;
            // Builds the new comment from the event's comment data and the current user name and
            // inserts it at the head of that row's comment list.
            CommendBean commendBean = new CommendBean(addCommendEvent.getContent().getNow_comment_data().getUser_id(),
                    addCommendEvent.getContent().getNow_comment_data().getContent(),
                    MyApplication.getInstance().getUserName(), addCommendEvent.getContent().getNow_comment_data().getFriend_group());
            VideoInfo videoInfo = mVideoInfos.get(addCommendEvent.getPosition());
            videoInfo.getComment_list().add(0, commendBean);
            View view = mFollowAdapter.getViewByPosition(mRecyclerView, addCommendEvent.getPosition(), R.id.l_comment_root);
            View commentNumView = mFollowAdapter.getViewByPosition(mRecyclerView, addCommendEvent.getPosition(), R.id.tv_commend_num);
            mFollowAdapter.notifyItemChanged(addCommendEvent.getPosition(), view);
            // The comment count is stored as a string; empty counts as 0, so "4" becomes "5". A
            // non-numeric value makes Integer.valueOf throw NumberFormatException.
            int commend = !TextUtils.isEmpty(videoInfo.getComment_sum()) ? Integer.valueOf(videoInfo.getComment_sum()) : 0;
            commend = commend + 1;
            videoInfo.setComment_sum(commend + "");
            mFollowAdapter.notifyItemChanged(addCommendEvent.getPosition(), commentNumView);
        } else if (baseEvent instanceof PlayingEvent) {
            PlayingEvent playingEvent = (PlayingEvent) baseEvent;
            int position = playingEvent.getPosition();
            long seek = playingEvent.getSeek();
            // Records the seek reported by the player only when the position is inside the list.
            if (mVideoInfos != null && mVideoInfos.size() > position) {
                mVideoInfos.get(position).setSeek(seek);
            }
        }
    }

    /**
     * 更新底部推荐视频信息
     */
    private void updateFooter(String userId, int is_follow) {
        // Every row by that user is updated, not just the first.
        for (int i = 0; i < mVideoInfos.size(); i++) {
            if (TextUtils.equals(userId, mVideoInfos.get(i).getUser_id())) {
                VideoInfo videoInfo = mVideoInfos.get(i);
                videoInfo.setIs_follow(is_follow);
                mFollowAdapter.notifyItemChanged(i, videoInfo);
            }
        }
    }

    /**
     * 关注
     */
    @Override
    public void onFollowClickListener(int position, RecommendListResponse mListBean) {
        Map<String, Object> map = new HashMap<>();
        // Requests a follow for the tapped recommendation's user with is_return set to 1.
        map.put("user_id", mListBean.getUser_id());
        map.put("is_return", 1);
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                if (response.getData() != null) {
                    // With status 1 and a returned recommendation, the tapped entry is swapped for
                    // it at the same position, so the event below then carries the new entry's
                    // user.
                    if (response.getData().getStatus() == 1) {
                        RecommendListResponse recommend = response.getData().getRecommend();
                        if (recommend != null) {
                            List<RecommendListResponse> mRecommendListResponses = new ArrayList<>();
                            mRecommendListResponses.add(recommend);
                            recommendListResponseList.remove(mListBean);
                            recommendListResponseList.addAll(position, mRecommendListResponses);
                        }
                    }
                    // Posting a "body" event makes onEvent reload the header and update follow
                    // flags on matching list rows.
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("body", recommendListResponseList.get(position).getUser_id(), recommendListResponseList.get(position).getIs_follow()));
                } else {
                    // A response without data only shows its message.
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * 直播
     */
    @Override
    public void onLiveClickListener(int position, String url) {
        // The live link is handed to JsToJumpUtil with the host activity.
        JsToJumpUtil.getInstance().JsTo(url, getActivity(), "", false);
    }

    /**
     * 举报
     */
    public void reportList() {
        // Fetches report reasons for target "film", keeps them in reportLists for the report
        // dialog and stores them as JSON under "reportlistfilm" through SPUtils.
        Map<String, Object> map = new HashMap<>();
        map.put("target", "film");
        AppApiService.getInstance().reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> response) {
                Log.e("reportList==", GsonUtils.getInsatance().beanToJson(response));
                reportLists = response.getData();
                SPUtils.getInstance().put("reportlistfilm", GsonUtils.getInsatance().beanToJson(response.getData()));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // The adapter's own subscriptions are released before the base class tears down, and all
        // videos on the shared player are released last.
        if (mFollowAdapter != null) {
            mFollowAdapter.onDestroyDisposable();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
