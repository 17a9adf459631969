/*
 * Shows a paged, pull-to-refresh list of videos and decides which row is flagged to play as the
 * user scrolls. loadData requests a page from newPublish with offsetBottom as the offset. Refresh
 * resets that offset to 0 so the page replaces mVideoInfos, and load-more sets it to the adapter's
 * item count so the page is appended. Scroll and fling listeners flip the playing flags on items
 * and move currentPosition, which the adapter also updates through the PlayingPositionListener
 * callbacks. setUserVisibleHint pauses GSYVideoManager and stores the seek point when the page is
 * hidden, and sets isPause on show so the next idle scroll state can store it again and rebind
 * rows.
 */
package com.dratelor.doushu.ui.fragment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.adapter.MainFollowAdapter;
import com.dratelor.doushu.widget.ListPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.CommonUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页 -- 关注的页面
 */
public class FollowFriendFragment extends BaseFragment implements MainFollowAdapter.PlayingPositionListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Set by casting the host in onAttach, so the fragment can only be attached to a MainActivity;
     * any other host throws ClassCastException.
     */
    private MainActivity mActivity;
    /**
     * Rows shown by the adapter; the code clears and fills this list in place and then notifies
     * the adapter.
     */
    private List<VideoInfo> mVideoInfos = new ArrayList<>();
    private MainFollowAdapter mainFollowAdapter;
    /**
     * Player view of the first visible row, looked up again on every scroll event.
     */
    private ListPlayer mCurrentPlayView;
    /**
     * Reported by the adapter; used as the row to pause on a fast fling and the row whose seek
     * point is saved on an idle scroll.
     */
    private int previousPosition;
    /**
     * Index of the row last flagged as playing; the scroll handler updates it, and so does the
     * adapter through currentPlayingPosition.
     */
    private int currentPosition = 0;
    /**
     * True after the fragment becomes visible and false after it is hidden; the idle-scroll
     * handler only acts while it is true.
     */
    private boolean isPause;
    /**
     * Lets isCanLoadData run only the first time the fragment is shown while visible.
     */
    private boolean isLoad = true;
    /**
     * Paging offset sent to the server; 0 means a refresh that replaces the list, and any larger
     * value means a page that is appended.
     */
    private int offsetBottom = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (MainActivity) context;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        // Passing this as the listener is how the adapter reports current and previous playing
        // positions back into this fragment.
        mainFollowAdapter = new MainFollowAdapter(mActivity, mVideoInfos, this);
        mRecyclerView.setAdapter(mainFollowAdapter);
    }


    @Override
    public void currentPlayingPosition(int position) {
        currentPosition = position;
    }

    @Override
    public void previousPlayingPosition(int previousPositiom) {
        previousPosition = previousPositiom;
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load runs with offsetBottom still 0, so it takes the replace path in
        // onSuccess.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offsetBottom);
        AppApiService.getInstance().newPublish(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {

            @Override
            public void disposable(Disposable dis) {
                // The subscription is handed to addCompositeDisposable along with the fragment's
                // other subscriptions.
                addCompositeDisposable(dis);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                List<VideoInfo> temp = response.getData();
                // A null or empty page is handled by the else branch below: it shows the empty
                // state on a refresh and marks no more data on a load-more.
                if (temp != null && temp.size() != 0) {
                    // On a refresh the old rows are dropped and the no-more-data flag is reset, so
                    // load-more works again after an earlier end of list.
                    if (offsetBottom == 0) {
                        mVideoInfos.clear();
                        mRefreshLayout.setNoMoreData(false);
                    }
                    mVideoInfos.addAll(temp);
                    // After a refresh the top row is flagged to play, which matches
                    // currentPosition starting at 0.
                    if (mVideoInfos.size() > 0 && offsetBottom == 0) {
                        mVideoInfos.get(0).setPlaying(true);
                    }
                    if (offsetBottom > 0) {
                        mRefreshLayout.finishLoadMore();
                        // Only the appended range is announced. For example, 10 rows plus a page
                        // of 5 gives size 15, so insertion starts at 15 - 5 = 10 with a count of
                        // 5.
                        mainFollowAdapter.notifyItemRangeInserted(mVideoInfos.size() - temp.size(), temp.size());
                    } else {
                        // The whole list was replaced, so a full notify is used instead of a range
                        // insert.
                        mRefreshLayout.finishRefresh();
                        mainFollowAdapter.notifyDataSetChanged();
                    }
                    loadService.showSuccess();
                } else {
                    if (offsetBottom == 0) {
                        // A refresh that returns nothing still empties the list, so stale rows are
                        // not left behind the empty view.
                        mVideoInfos.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                        mainFollowAdapter.notifyDataSetChanged();
                    } else {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                // Both finish calls run because the caller might have been either a refresh or a
                // load-more.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                //错误码 600 显示 DataCallback，其余在首页显示 ErrorCallback
                if (code != 600) {
                    // The error view replaces the list only for a first page; a failed load-more
                    // leaves the loaded rows on screen.
                    if (loadService != null && offsetBottom == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else if (loadService != null) {
                    loadService.showCallback(DataCallback.class);
                }
            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        //判断惯性滑动的快慢来进行判断

        mRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Flings during a refresh or load-more are left alone so the playing flags do not
                // change while the list is being replaced or extended.
                if (mRefreshLayout.getState() == RefreshState.Loading || mRefreshLayout.getState() == RefreshState.Refreshing) {
                    return false;
                }
                // Only flings with a vertical speed above 6000 in either direction pause playback
                // and clear the current-playing flag on previousPosition.
                if (Math.abs(velocityY) > 6000) {
                    if (mVideoInfos != null) {
                        // Bounds check, because previousPosition can point past the list after a
                        // refresh has shrunk it.
                        if (mVideoInfos.size() > previousPosition) {
                            mVideoInfos.get(previousPosition).setCurrentPlaying(false);
                            GSYVideoManager.onPause();
                        }
                    }
                }
                // Returning false lets RecyclerView carry out its normal fling after the pause.
                return false;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    //惯性滑动停止
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //关闭页面重新进来，和切换Tab等均会走此处
                        if (isPause) {
                            // Acts only when the row at currentPosition is flagged to play but is
                            // not the one marked as currently playing: the player position is
                            // stored on previousPosition and every row is rebound.
                            if (mainFollowAdapter.getItem(currentPosition).isPlaying() && !mainFollowAdapter.getItem(currentPosition).isCurrentPlaying()) {
                                mVideoInfos.get(previousPosition).setSeek(GSYVideoManager.instance().getCurrentPosition());
                                mainFollowAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager set in initView.
                LinearLayoutManager layoutManger = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int firstVisibleItem = layoutManger.findFirstVisibleItemPosition();
                // When the first visible row has no listPayer view this is null, and the scroll
                // changes no flags.
                mCurrentPlayView = (ListPlayer) mainFollowAdapter.getViewByPosition(recyclerView, firstVisibleItem, R.id.listPayer);
                if (mCurrentPlayView != null) {
                    int height = mCurrentPlayView.getHeight();
                    //view在窗口下的位置
                    int playerScreenY = CommonUtils.getViewScreenLocation(mCurrentPlayView)[1];
                    //向下滑动
                    if (dy > 0) {

                        // playerScreenY + height is the screen y of the player's bottom
                        // edge; with height 900, a bottom below 300 means under a third is left,
                        // so play moves to the next item.
                        if (playerScreenY + height < height / 3) {
                            // The first visible row is cleared before a new row is chosen, so at
                            // most one of these two rows stays flagged.
                            mVideoInfos.get(firstVisibleItem).setPlaying(false);
                            //如果是最后一条，直接停留在当前页面
                            if (firstVisibleItem + 1 >= mVideoInfos.size()) {
                                // At the end of the list there is no next row, so the last row
                                // takes the flag back and keeps playing.
                                mVideoInfos.get(firstVisibleItem).setPlaying(true);
                                currentPosition = firstVisibleItem;
                            } else {
                                mVideoInfos.get(firstVisibleItem + 1).setPlaying(true);
                                currentPosition = firstVisibleItem + 1;
                            }

                        } else {
                            // The first visible row still shows at least a third of its height, so
                            // it stays the playing row.
                            mVideoInfos.get(firstVisibleItem).setPlaying(true);
                            currentPosition = firstVisibleItem;
                        }
                    } else {
                        //向上滑动
                        if (playerScreenY + height > height / 2) {
                            // True only for index 2 and up; indexes 0 and 1 fall through to the
                            // else branch, which clears currentPosition directly.
                            if (firstVisibleItem - 1 > 0) {
                                //如果是最后一条，就停留在最后，将最后的和倒数第二类的均设置为false，保留最后一条
                                if (firstVisibleItem + 1 >= mVideoInfos.size()) {
                                    mVideoInfos.get(firstVisibleItem - 1).setPlaying(false);
                                    mVideoInfos.get(currentPosition).setPlaying(false);
                                    mVideoInfos.get(firstVisibleItem).setPlaying(true);
                                    currentPosition = firstVisibleItem;
                                } else {
                                    // The row below loses the flag, handing play back to the row
                                    // being scrolled into view.
                                    mVideoInfos.get(firstVisibleItem + 1).setPlaying(false);
                                    mVideoInfos.get(firstVisibleItem).setPlaying(true);
                                    currentPosition = firstVisibleItem;
                                }
                            } else {
                                //将之前的设置false，当前的设置肯定是第一条，因而不用判断 ，默认将第一条设置为true
                                mVideoInfos.get(currentPosition).setPlaying(false);
                                mVideoInfos.get(firstVisibleItem).setPlaying(true);
                                currentPosition = firstVisibleItem;
                            }

                        } else {
                            //第二条上滑到第一条做处理
                            mVideoInfos.get(firstVisibleItem).setPlaying(false);
                            int below = firstVisibleItem + 1 < mVideoInfos.size() ? firstVisibleItem + 1 : firstVisibleItem;
                            mVideoInfos.get(below).setPlaying(true);
                            currentPosition = below;
                        }
                    }
                }
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after everything already shown; with 20 items in the
                // adapter the request sends offset 20.
                offsetBottom = mainFollowAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, which makes onSuccess replace the
                // list.
                offsetBottom = 0;
                loadData();
            }
        });
    }

    /**
     * 到这个fragment是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        //切tab到非首页时，停止播放视频
        if (!isVisibleToUser) {
            //对用户不可见
            GSYVideoManager.onPause();
            if (mVideoInfos != null && mVideoInfos.size() > 0) {
                // Bounds check, because currentPosition can be past the end after the list has
                // been replaced.
                if (mVideoInfos.size() > currentPosition) {
                    mVideoInfos.get(currentPosition).setSeek(GSYVideoManager.instance().getCurrentPosition());
                }
            }
            isPause = false;
        } else {
            //对用户可见
            if (isVisible() && isLoad) {
                isLoad = false;
                isCanLoadData();
            }
            isPause = true;
            if (mVideoInfos != null && mVideoInfos.size() > 0) {
                // Rebinding every row on show lets rows pick up the saved seek point and their
                // playing flags.
                mainFollowAdapter.notifyDataSetChanged();
            }
        }
    }
}
