/*
 * A fragment that shows a feed of followed users' videos mixed with live entries, under a header
 * with the followed accounts and a page of recommended accounts. loadData sends three independent
 * requests (header, recommendations, feed), and their results go into the header view and into
 * mVideoInfos, the list the adapter draws. The scroll listener and the adapter's position
 * callbacks decide which VideoInfo is flagged as playing, then rebind the rows so the adapter can
 * start or resume it. The lifecycle and visibility callbacks pause GSYVideoManager and save the
 * playback position as a seek value. EventBus events patch follow state, counts, comments and seek
 * values in place.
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

import androidx.annotation.NonNull;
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
import com.dratelor.doushu.entity.response.FollowDynamicsInfo;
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
import com.dratelor.doushu.ui.activity.LoginActivity;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.adapter.MainFollowNewAdapter;
import com.dratelor.doushu.ui.adapter.delegate.FollowCategoryAdapter;
import com.dratelor.doushu.ui.adapter.delegate.FollowRecommendAdapter;
import com.dratelor.doushu.ui.fragment.main.MainPagerFragment;
import com.dratelor.doushu.utils.GsonUtils;
import com.dratelor.doushu.utils.Util;
import com.dratelor.doushu.view.ReportViewDialog;
import com.dratelor.doushu.widget.ListPlayer;
import com.dratelor.doushu.widget.MainFollowHeaderView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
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
 * Acts as the adapters' and header view's click and position listener, and as an EventBus
 * subscriber through onEvent.
 */
public class FollowNewFragment extends BaseFragment implements FollowCategoryAdapter.OnExchangeClickListener, IEventBus,
        FollowRecommendAdapter.onFollowClickListener,
        MainFollowHeaderView.onLiveClickListener, MainFollowNewAdapter.PlayingPositionListener {

    private static final String TAG = "FollowNewFragment";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mainFollowHeaderView)
    MainFollowHeaderView mMainFollowHeaderView;
    /**
     * Created in initView, so it is null until the deferred setup has run; several callers check
     * for null for this reason.
     */
    private MainFollowNewAdapter mFollowAdapter;
    /**
     * Set in onAttach. The cast there fails with ClassCastException if the host activity is not a
     * MainActivity.
     */
    private MainActivity mActivity;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.ll_view)
    LinearLayout mLlView;
    private FollowRecommendAdapter followRecommendAdapter;
    /**
     * Holds the latest page of recommended accounts. It is replaced on each successful recommend
     * response and edited in place by onFollowClickListener.
     */
    private List<RecommendListResponse> recommendListResponseList;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (MainActivity) context;
    }


    /**
     * Paging offset for recommendations. Refresh resets it to 0 and each exchange click adds 3.
     */
    private int offset = 0;
    /**
     * Paging offset for the feed. It is 0 for the first page or a refresh, and otherwise equals
     * the number of videos already loaded.
     */
    private int offsetBottom = 0;
    /**
     * Mixed list of VideoInfo and LiveBean items. The same instance is given to the adapter and is
     * only cleared or appended to here, never reassigned.
     */
    private List<Object> mVideoInfos = new ArrayList<>();
    /**
     * Holds only the videos of each loaded page, so its size gives the next feed offset without
     * counting live entries.
     */
    private List<VideoInfo> newvideoInfos = new ArrayList<>();
    /**
     * Filled by reportList(). The report dialog is shown only when this list is non-empty.
     */
    private List<ReportList> reportLists;
    /**
     * Set by the first initView call, which then returns at once. The real setup runs on the later
     * call from setUserVisibleHint.
     */
    boolean isInit = false;
    /**
     * Makes setUserVisibleHint call initView for the full setup only once.
     */
    boolean load = false;
    @Override
    protected void initView() {
        // The first call only flags isInit. Views and listeners are wired when the fragment first
        // becomes visible with a logged-in user.
        if (!isInit)
        { isInit = true;return;}
        // With no user id, opens the login screen and moves the parent pager to its first page.
        // The setup below still runs.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
            gotoActivity(LoginActivity.class);
            if (getParentFragment() instanceof MainPagerFragment){
                ((MainPagerFragment) getParentFragment()).mViewPager.setCurrentItem(0);
            }
        }
        ((LinearLayout.LayoutParams) viewTop.getLayoutParams()).topMargin += ImmersionBar.getStatusBarHeight(mActivity);
        // The line above adds the status bar height to viewTop's top margin in place. Setting the
        // params again applies it. Because the margin is increased with +=, this must run once,
        // which isInit and load ensure.
        viewTop.setLayoutParams(viewTop.getLayoutParams());
        mMainFollowHeaderView.setOnExchangeClickListener(this::onExchangeClickListener);
        mMainFollowHeaderView.setOnLiveClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setHasFixedSize(true);


        // The adapter reports current and previous playing positions back through this fragment's
        // PlayingPositionListener methods.
        mFollowAdapter = new MainFollowNewAdapter(mActivity , mVideoInfos , this);
        mRecyclerView.setAdapter(mFollowAdapter);

        // Returns false, so the normal fling still happens; this only marks state as a side
        // effect.
        mRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Skipped during refresh or load-more, while the list contents may be changing.
                if (mRefreshLayout.getState() != RefreshState.Loading && mRefreshLayout.getState() != RefreshState.Refreshing) {
                    // On a fast vertical fling, the item at the previous playing position loses
                    // its current-playing flag.
                    if (Math.abs(velocityY) > 6000) {//纵向滑动速度超过六千
                        if (mVideoInfos != null && mVideoInfos.size() > mPreviousPositiom && mVideoInfos.get(mPreviousPositiom) instanceof VideoInfo) {
                            ((VideoInfo) mVideoInfos.get(mPreviousPositiom)).setCurrentPlaying(false);//快速
                        }
                    }
                }
                return false;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops on a video that is flagged playing but not currently
                // playing, and the fragment is active (mIsPause true), the player's position is
                // saved as its seek. A full rebind then lets the adapter start it from there.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mFollowAdapter.getItem(mCurrentPosition) instanceof VideoInfo && mIsPause
                        && ((VideoInfo) mFollowAdapter.getItem(mCurrentPosition)).isPlaying() &&
                        !((VideoInfo) mFollowAdapter.getItem(mCurrentPosition)).isCurrentPlaying()) {
                    ((VideoInfo) mFollowAdapter.getItem(mCurrentPosition)).setSeek(GSYVideoManager.instance().getCurrentPosition());
                    mFollowAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Uses the first visible row, which may be only partly shown, not the first
                // completely visible one.
                int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                // Null when that row has no player view, for example a live entry. In that case
                // nothing changes.
                mCurrentPlayView = (ListPlayer) mFollowAdapter.getViewByPosition(recyclerView, firstCompletelyVisibleItemPosition, R.id.listPayer);

                if (mCurrentPlayView != null) {
                    int playViewHeight = mCurrentPlayView.getHeight();

                    int[] playViewTopLocation = CommonUtils.getViewScreenLocation(mCurrentPlayView);
                    // This local shadows the paging field. mTitleHeight is never assigned in this
                    // class, so it stays 0 and offset is the player's top edge in screen
                    // coordinates, negative once it has scrolled above the screen.
                    int offset = playViewTopLocation[1] - mTitleHeight;
                    if (mVideoInfos.get(firstCompletelyVisibleItemPosition) instanceof VideoInfo) {
                        // dy > 0 moves toward later items. Example: player height 600 with top at
                        // -450 gives 150 visible, which is below 600/3 = 200, so playback passes
                        // to the next item. With top at -300, 300 is visible and the current item
                        // keeps playing.
                        if (dy > 0) { //下滑
                            if (offset + playViewHeight < playViewHeight / 3) {
                                //当前播放器可见部分不足三分之一
                                ((VideoInfo) mVideoInfos.get(firstCompletelyVisibleItemPosition)).setPlaying(false);
                                // On the last item there is no next one, so it is flagged to play
                                // again.
                                if ((firstCompletelyVisibleItemPosition + 1) >= mVideoInfos.size()) {
                                    ((VideoInfo) mVideoInfos.get(firstCompletelyVisibleItemPosition)).setPlaying(true);
                                    mCurrentPosition = firstCompletelyVisibleItemPosition;
                                } else {
                                    // The next row may be a live entry. Only a VideoInfo is
                                    // flagged, but mCurrentPosition moves to it either way.
                                    if (mVideoInfos.get(firstCompletelyVisibleItemPosition + 1) instanceof VideoInfo) {
                                        ((VideoInfo) mVideoInfos.get(firstCompletelyVisibleItemPosition + 1)).setPlaying(true);
                                    }
                                    mCurrentPosition = firstCompletelyVisibleItemPosition + 1;
                                }
                            } else {
                                ((VideoInfo) mVideoInfos.get(firstCompletelyVisibleItemPosition)).setPlaying(true);
                                mCurrentPosition = firstCompletelyVisibleItemPosition;
                            }
                        } else {//上滑
                            // Scrolling back, more than half must be visible to keep this item.
                            // Example: height 600 with top at -200 gives 400 > 300, so this item
                            // plays. With top at -400, only 200 is visible and the next item takes
                            // over.
                            if (offset + playViewHeight > playViewHeight / 2) {
                                // This branch needs at least two rows above. First positions 0 and
                                // 1 take the top-of-list branch instead.
                                if ((firstCompletelyVisibleItemPosition - 1) > 0) {
                                    // On the last item there is no following row to clear, so the
                                    // row above and the old current position are cleared.
                                    if ((firstCompletelyVisibleItemPosition + 1) >= mVideoInfos.size()) {
                                        if (mVideoInfos.get(firstCompletelyVisibleItemPosition - 1) instanceof VideoInfo) {
                                            ((VideoInfo) mVideoInfos.get(firstCompletelyVisibleItemPosition - 1)).setPlaying(false);
                                        }
                                        if (mVideoInfos.get(mCurrentPosition) instanceof VideoInfo) {
                                            ((VideoInfo) mVideoInfos.get(mCurrentPosition)).setPlaying(false);
                                        }
                                        ((VideoInfo) mVideoInfos.get(firstCompletelyVisibleItemPosition)).setPlaying(true);
                                        mCurrentPosition = firstCompletelyVisibleItemPosition;
                                    } else {
                                        // Clears the row below, which was playing before scrolling
                                        // back.
                                        if (mVideoInfos.get(firstCompletelyVisibleItemPosition + 1) instanceof VideoInfo) {
                                            ((VideoInfo) mVideoInfos.get(firstCompletelyVisibleItemPosition + 1)).setPlaying(false);
                                        }
                                        ((VideoInfo) mVideoInfos.get(firstCompletelyVisibleItemPosition)).setPlaying(true);
                                        mCurrentPosition = firstCompletelyVisibleItemPosition;
                                    }
                                } else { // 上滑到顶部
                                    // Near the top, the previously current item is cleared and the
                                    // first visible item plays.
                                    if (mVideoInfos.get(mCurrentPosition) instanceof VideoInfo) {
                                        ((VideoInfo) mVideoInfos.get(mCurrentPosition)).setPlaying(false);
                                    }
                                    ((VideoInfo) mVideoInfos.get(firstCompletelyVisibleItemPosition)).setPlaying(true);
                                    mCurrentPosition = firstCompletelyVisibleItemPosition;
                                }
                            } else {
                                ((VideoInfo) mVideoInfos.get(firstCompletelyVisibleItemPosition)).setPlaying(false);
                                // Less than half visible when scrolling back, so the next row is
                                // chosen instead.
                                if (mVideoInfos.get(firstCompletelyVisibleItemPosition + 1) instanceof VideoInfo) {
                                    ((VideoInfo) mVideoInfos.get(firstCompletelyVisibleItemPosition + 1)).setPlaying(true);
                                }
                                mCurrentPosition = firstCompletelyVisibleItemPosition + 1;
                            }
                        }
                        // A full rebind lets the adapter read the changed playing flags on every
                        // visible row.
                        mFollowAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        loadData();
    }

    /**
     * Index in mVideoInfos of the item meant to play. It is set both by the scroll logic and by
     * the adapter callback.
     */
    private int mCurrentPosition = 0;
    /**
     * Last previous position reported by the adapter, read by the fling listener.
     */
    private int mPreviousPositiom;

    @Override
    public void currentPlayingPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
    }

    @Override
    public void previousPlayingPosition(int previousPosition) {
        mPreviousPositiom = previousPosition;
    }

    /**
     * Pauses playback and keeps the current position as the item's seek value so it can resume
     * there. mIsPause false marks the fragment as inactive.
     */
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        if (mVideoInfos != null && mVideoInfos.size() > 0) {
            // The bounds and type checks cover an empty list, or a current position that points at
            // a live entry.
            if (mVideoInfos.size() > mCurrentPosition && mVideoInfos.get(mCurrentPosition) instanceof VideoInfo) {
                ((VideoInfo) mVideoInfos.get(mCurrentPosition)).setSeek(GSYVideoManager.instance().getCurrentPosition());
            }
        }
        mIsPause = false;
    }

    /**
     * Hiding the fragment pauses playback as onPause does. Showing it with a logged-in user runs
     * the one-time setup, the one-time data load and a rebind.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser){
            GSYVideoManager.onPause();
            if (mVideoInfos != null && mVideoInfos.size() > 0) {
                if (mVideoInfos.size() > mCurrentPosition && mVideoInfos.get(mCurrentPosition) instanceof VideoInfo) {
                    ((VideoInfo) mVideoInfos.get(mCurrentPosition)).setSeek(GSYVideoManager.instance().getCurrentPosition());
                }
            }
            mIsPause = false;
        }else {
            if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())){
                // Runs the deferred initView body. isInit is true only after the first, skipped
                // call.
                if (!load &&isInit){
                    load = true;
                    initView();
                }
                // isLoad lets this data-loading step run on the first visible pass only.
                if (isVisible() && isLoad)
                {
                    isLoad = false;
                    isCanLoadData();
                    initData();


                }
                // mIsPause true marks the fragment as active, which the scroll listener and
                // adapter rebind depend on.
                mIsPause = true;
                if (mFollowAdapter != null) {
                    if (mVideoInfos != null && mVideoInfos.size() > 0) {
                        mFollowAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

    }

    /**
     * Cleared after the first visible data load.
     */
    private boolean isLoad = true;
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    /**
     * Only when the parent pager shows item 1 does resuming set the fragment active and rebind
     * rows so playback can continue.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getParentFragment() instanceof MainPagerFragment && ((MainPagerFragment) getParentFragment()).mViewPager.getCurrentItem() == 1){
            if (mVideoInfos != null && mVideoInfos.size() > 0) {
                if (mFollowAdapter != null) {
                    mIsPause = true;
                    mFollowAdapter.notifyDataSetChanged();
                }
            }
        }

    }
    /**
     * Delegates straight to initData.
     */
    @Override
    protected void isCanLoadData() {
        initData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        // Load-more fetches the next feed page after the videos already held. Refresh resets both
        // offsets and reloads header, recommendations and feed.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Live entries are not counted. Example: 10 videos and 2 live items loaded give
                // offset 10.
                offsetBottom = newvideoInfos.size();
                initFooterView();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                offsetBottom = 0;
                loadData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    /**
     * Starts the three requests without waiting. They can finish in any order, and only the feed
     * response ends the refresh state.
     */
    @Override
    protected void loadData() {
        super.loadData();
        initHeaderView();
        initBodyView(null);
        initFooterView();
    }

    /**
     * Fetches the followed accounts for the header.
     */
    private void initHeaderView() {
        AppApiService.getInstance().currentFollow(null, new NetObserver<BaseResponse<MyFollowResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MyFollowResponse> response) {
                MyFollowResponse data = response.getData();
                if (mMainFollowHeaderView != null) {
                    mMainFollowHeaderView.setFollowLayout(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Code 600 shows the DataCallback state and any other error shows ErrorCallback,
                // both only when loadService exists.
                if (code == 600) {
                    // 显示"关注默认数据"
                    if (loadService != null)
                        loadService.showCallback(DataCallback.class);
                } else {
                    // 显示"网络连接异常"
                    if (loadService != null)
                        loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    /**
     * v is the exchange icon being spun. It is null on a full load, and its animation is cleared
     * whether the request succeeds or fails.
     */
    private void initBodyView(ImageView v) {
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        AppApiService.getInstance().recommend(params, new NetObserver<BaseResponse<List<RecommendListResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<RecommendListResponse>> response) {
                if (v != null)
                    v.clearAnimation();
                List<RecommendListResponse> data = response.getData();
                // Stored so onFollowClickListener can swap entries by position later.
                recommendListResponseList = data;
                if (mMainFollowHeaderView != null) {
                    mMainFollowHeaderView.setFollowRecommed(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (v != null)
                    v.clearAnimation();

            }
        });
    }

    /**
     * Fetches one feed page at offsetBottom and merges videos and live entries into mVideoInfos.
     */
    private void initFooterView() {
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offsetBottom);
        AppApiService.getInstance().getFollowDynamics(params, new NetObserver<FollowDynamicsInfo>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(FollowDynamicsInfo info) {
                List<VideoInfo> video = info.getData().getVideo();
                List<FollowDynamicsInfo.DataBean.LiveBean> live = info.getData().getLive();
                List<Object> temp = new ArrayList<>();
                // An empty first page clears the list and shows the empty state. An empty later
                // page ends load-more with no more data.
                if (video == null || video.size() == 0) {
                    if (offsetBottom == 0) {
                        mVideoInfos.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                        mFollowAdapter.notifyDataSetChanged();
                    } else {
                        if (mRefreshLayout != null)
                            mRefreshLayout.finishLoadMoreWithNoMoreData();

                    }
                    return;
                }
                // A first page replaces the old content and re-enables load-more after an earlier
                // no-more-data state.
                if (offsetBottom == 0) {
                    mVideoInfos.clear();
                    newvideoInfos.clear();
                    mRefreshLayout.setNoMoreData(false);
                }
                temp.addAll(video);
                temp.addAll(live);
                // 把直播项移到服务端指定的位置
                for (int i =0 ; i < temp.size() ; i++){
                    if (temp.get(i) instanceof FollowDynamicsInfo.DataBean.LiveBean){
                        int index = ((FollowDynamicsInfo.DataBean.LiveBean) temp.get(i)).getIndex();
                       if (index <= video.size()){
                           Util.swap(temp, index , i);
                       }

                    }

                }


                // Only videos are added here, which keeps offsetBottom equal to the number of
                // videos.
                newvideoInfos.addAll(video);
                mVideoInfos.addAll(temp);
                // On a first page, the top item is flagged to play if it is a video.
                if (mVideoInfos.size() > 0 && offsetBottom == 0) {
                    if (mVideoInfos.get(0) instanceof VideoInfo)
                        ((VideoInfo) mVideoInfos.get(0)).setPlaying(true);
                }
                if (offsetBottom > 0) {
                    mRefreshLayout.finishLoadMore();
                    // Inserts at the old end. Example: 10 items before and 6 added gives
                    // notifyItemRangeInserted(10, 6).
                    mFollowAdapter.notifyItemRangeInserted(mVideoInfos.size() - temp.size(), temp.size());

                } else {
                    mRefreshLayout.finishRefresh();
                    mFollowAdapter.notifyDataSetChanged();
                }


                loadService.showSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                // Both refresh and load-more are ended as failed, because the same request serves
                // both.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh(false);
                    mRefreshLayout.finishLoadMore(false);
                }
                // The full-page error shows only for a first page. Failed later pages keep the
                // loaded content.
                if (offsetBottom == 0 && loadService != null)
                    loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    /**
     * pos is not used here. Each click spins the icon, moves the recommendation offset by 3 and
     * fetches the next page into the header.
     */
    @Override
    public void onExchangeClickListener(ImageView view, int pos) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.load_animation);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        view.startAnimation(animation);
        offset += 3;
        initBodyView(view);
    }

    /**
     * Dispatches on event type. A null event is ignored.
     */
    @Subscribe
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent == null)
            return;

        if (baseEvent instanceof UpdateFollowHeaderEvent) {
            String tag = ((UpdateFollowHeaderEvent) baseEvent).getTag();
            String userId = ((UpdateFollowHeaderEvent) baseEvent).getUserId();
            int is_follow = ((UpdateFollowHeaderEvent) baseEvent).getIs_follow();
            // Both tags refresh the header and copy the new follow state onto every feed item from
            // that user.
            switch (tag) {
                case "body":
                    initHeaderView();
                    updateFooter(userId, is_follow);
                    break;
                case "footer":
                    initHeaderView();
                    updateFooter(userId, is_follow);
                    break;
                default:
                    break;
            }
        } else if (baseEvent instanceof UpdateMineDataEvent) {
            // Copies the play count, like count and like flag onto the first feed item with the
            // same id, then rebinds that row with a payload.
            VideoInfo videoInfo = ((UpdateMineDataEvent) baseEvent).getVideoInfo();
            for (int i = 0; i < mVideoInfos.size(); i++) {
                if (mVideoInfos.get(i) instanceof VideoInfo) {
                    String id = ((VideoInfo) mVideoInfos.get(i)).getId();
                    if (TextUtils.equals(videoInfo.getId(), id)) {
                        VideoInfo old = (VideoInfo) mVideoInfos.get(i);
                        old.setPlay_sum(videoInfo.getPlay_sum());
                        old.setZan_sum(videoInfo.getZan_sum());
                        old.setIs_zan(videoInfo.getIs_zan());
                        if (mFollowAdapter != null)
                            mFollowAdapter.notifyItemChanged(i, old);
                        break;
                    }
                }
            }
        } else if (baseEvent instanceof VideoInfoChange) {


        } else if (baseEvent instanceof PopReportViewEvent) {
            // Shows the report dialog only for events with from equal to 7, and only after report
            // reasons have been loaded.
            if (reportLists != null && reportLists.size() > 0) {
                if (((PopReportViewEvent) baseEvent).from == 7)
                    new ReportViewDialog(mthis, ((PopReportViewEvent) baseEvent).videoInfo, reportLists, "film").showAtLocation(mLlView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else if (baseEvent instanceof AddCommendEvent) {
            // Puts the new comment at the head of the item's comment list and adds one to its
            // comment count.
            ToastUtils.showShort("评论成功");
            AddCommendEvent event = (AddCommendEvent) baseEvent;

            CommendBean commendBean = new CommendBean(event.getContent().getNow_comment_data().getUser_id(),
                    event.getContent().getNow_comment_data().getContent(), MyApplication.getInstance().getUserName(),
                    event.getContent().getNow_comment_data().getFriend_group());

            if (mVideoInfos.get(((AddCommendEvent) baseEvent).getPosition()) instanceof VideoInfo) {
                VideoInfo videoInfo = (VideoInfo) mVideoInfos.get(event.getPosition());

                videoInfo.getComment_list().add(0, commendBean);

                // The row's comment views are passed as change payloads. They are null when the
                // row is not laid out.
                View vRoot = mFollowAdapter.getViewByPosition(mRecyclerView, ((AddCommendEvent) baseEvent).getPosition(), R.id.l_comment_root);

                View viewByPosition = mFollowAdapter.getViewByPosition(mRecyclerView, ((AddCommendEvent) baseEvent).getPosition(), R.id.tv_commend_num);

                mFollowAdapter.notifyItemChanged(event.getPosition(), vRoot);

                int commend_sum = 0;

                // The count is kept as a string. Example: "12" becomes "13", and an empty value
                // counts as 0 and becomes "1".
                if (!TextUtils.isEmpty(videoInfo.getComment_sum())) {
                    commend_sum = Integer.valueOf(videoInfo.getComment_sum());
                }
                videoInfo.setComment_sum(commend_sum + 1 + "");
                mFollowAdapter.notifyItemChanged(event.getPosition(), viewByPosition);

            }


        } else if (baseEvent instanceof PlayingEvent) {
            // Stores the reported playback position on that item so it can resume from there.
            int position = ((PlayingEvent) baseEvent).getPosition();
            long seek = ((PlayingEvent) baseEvent).getSeek();
            if (mVideoInfos != null && mVideoInfos.size() > position && mVideoInfos.get(position) instanceof VideoInfo) {
                ((VideoInfo) mVideoInfos.get(position)).setSeek(seek);
            }

        }
    }

    /**
     * Updates every feed item by this user, not only the first, and rebinds each one.
     */
    private void updateFooter(String userId, int is_follow) {
        for (int i = 0; i < mVideoInfos.size(); i++) {
            if (mVideoInfos.get(i) instanceof VideoInfo) {
                if (TextUtils.equals(userId, ((VideoInfo) mVideoInfos.get(i)).getUser_id())) {
                    VideoInfo videoInfo = (VideoInfo) mVideoInfos.get(i);
                    videoInfo.setIs_follow(is_follow);
                    mFollowAdapter.notifyItemChanged(i, videoInfo);
                }
            }
        }
    }

    /**
     * Follows the clicked recommended account, with is_return set to 1.
     */
    @Override
    public void onFollowClickListener(int pos, RecommendListResponse recommendListResponse) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", recommendListResponse.getUser_id());
        params.put("is_return", 1);
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                if (response.getData() != null) {
                    // With status 1 and a replacement recommendation, the clicked entry is removed
                    // and the replacement is inserted at the same position.
                    if (response.getData().getStatus() == 1) {
                        RecommendListResponse recommend = response.getData().getRecommend();
                        if (recommend != null) {
                            List<RecommendListResponse> recommendListResponses = new ArrayList<>();
                            recommendListResponses.add(recommend);
                            recommendListResponseList.remove(recommendListResponse);
                            recommendListResponseList.addAll(pos, recommendListResponses);
                        }
                    }
                    // Reads whatever entry is now at pos, the replacement if one was inserted,
                    // otherwise the clicked entry. onEvent handles the event under its body tag.
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("body", recommendListResponseList.get(pos).getUser_id(), recommendListResponseList.get(pos).getIs_follow()));
                } else {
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
     * Hands the live id to JsToJumpUtil to open that live entry.
     */
    @Override
    public void onLiveClickListener(int pos, String liveId) {
        JsToJumpUtil.getInstance().JsTo(liveId, getActivity(), "", false);
    }

    /**
     * Fetches report reasons for the film target, keeps them for the report dialog, and caches
     * them as JSON under the reportlistfilm key in SPUtils.
     */
    public void reportList() {
        Map<String, Object> params = new HashMap<>();
        params.put("target", "film");
        AppApiService.getInstance().reportList(params, new NetObserver<BaseResponse<List<ReportList>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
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
    /**
     * Releases the adapter's disposables before the base teardown, then releases all
     * GSYVideoManager players.
     */
    @Override
    public void onDestroy() {
        if (mFollowAdapter != null) {
            mFollowAdapter.onDestroyDisposable();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Subtracted from the player's screen top in the scroll listener.
     */
    private int mTitleHeight;
    /**
     * True while the fragment is visible and resumed, false after it is paused or hidden.
     */
    private boolean mIsPause;
    /**
     * Player view of the first visible row, refreshed on each scroll event.
     */
    private ListPlayer mCurrentPlayView;
}
