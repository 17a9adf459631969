/*
 * Shows the combined "all" search results as stacked sections of users, videos and live rooms in
 * one RecyclerView driven by vlayout's DelegateAdapter. loadData reads the stored keyword, resets
 * the section lists and the adapter list, and sends one request. showItems then appends a title, a
 * content adapter and an optional "see all" footer for each non-empty section, and hands the list
 * to the DelegateAdapter. Pull-to-refresh and a matching SearchEvent both restart this path at
 * offset 0, while follow and video-stat events patch single rows in place.
 */
package com.dratelor.doushu.ui.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.AllSearchResponse;
import com.dratelor.doushu.entity.response.UserSearchResponse;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.entity.response.bean.HotLiveListBean;
import com.dratelor.doushu.event.SearchEvent;
import com.dratelor.doushu.event.UpdateMineDataEvent;
import com.dratelor.doushu.event.UserAttentionAction;
import com.dratelor.doushu.ui.activity.SearchResultActivity;
import com.dratelor.doushu.ui.adapter.delegate.FollowFooterAdapter;
import com.dratelor.doushu.ui.adapter.delegate.LiveHotListAdapter;
import com.dratelor.doushu.ui.adapter.delegate.SearchCategoryDelegateAdapter;
import com.dratelor.doushu.ui.adapter.delegate.SearchHotMoreAdapter;
import com.dratelor.doushu.ui.adapter.delegate.SearchUserDelegateAdapter;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 全部
 *
 */

public class AllSearchFragment extends BaseFragment implements IEventBus, LiveHotListAdapter.onLiveClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Outer adapter that stitches the section sub-adapters together; it is given a fresh list
     * after every successful load.
     */
    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    /**
     * The order of add calls in showItems is the on-screen order of sections: users, then videos,
     * then live rooms.
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Paging offset sent with the request; refresh resets it and nothing increases it, so every
     * request sends 0.
     */
    private int offset = 0;
    /**
     * Shared by the three "see all" footers; after showItems it refers to the last footer created.
     */
    private SearchHotMoreAdapter searchHotMoreAdapter;
    private SearchCategoryDelegateAdapter searchCategoryUserAdapter;
    private SearchUserDelegateAdapter searchUserDelegateAdapter;
    /**
     * These lists are passed by reference to the row adapters, so the event handlers edit them in
     * place and then notify the matching adapter.
     */
    private List<UserSearchResponse> mUserList;
    private List<HotLiveListBean> mLiveList;
    private List<VideoInfo> mVideoList;
    private SearchCategoryDelegateAdapter searchCategoryFilmAdapter;
    private SearchCategoryDelegateAdapter searchCategoryLiveAdapter;
    private LiveHotListAdapter liveHotListAdapter;
    private FollowFooterAdapter followFooterAdapter;

    public static AllSearchFragment newInstance() {
        return new AllSearchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_search_refresh_layout;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {

        layoutManager = new VirtualLayoutManager(mthis);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets up to 50 spare views of view type 0 be kept for reuse; other view types keep the
        // pool's default limit.
        viewPool.setMaxRecycledViews(0, 50);

        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Each load starts from new empty lists, so earlier sections are dropped rather than added to;
     * old adapters keep their old lists until setAdapters replaces them.
     */
    private void initAdapter() {
        adapters = new LinkedList<>();
        mUserList = new ArrayList<>();
        mLiveList = new ArrayList<>();
        mVideoList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();

        // Refresh reloads from offset 0; load-more has an empty body, so reaching the end fetches
        // nothing.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        initAdapter();
        // The keyword is read from SPUtils key "keywords" on every load, so a refresh always uses
        // the most recently stored value.
        String keywords = SPUtils.getInstance().getString("keywords");

        Map<String, Object> map = new HashMap<>();
        map.put("type", "all");
        map.put("keyword", keywords);
        map.put("offset", offset);
        AppApiService.getInstance().complex(map, new NetObserver<BaseResponse<AllSearchResponse>>(getActivity(), false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<AllSearchResponse> response) {
                // The refresh indicator is finished on both success and error before anything else
                // runs, so it never stays open after a response.
                mRefreshLayout.finishRefresh();
                showItems(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                mRefreshLayout.finishRefresh();
                // Error code 600 shows the DataCallback page and any other code shows
                // ErrorCallback; both are skipped when the fragment has no load service.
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
     * A null response changes nothing on screen, since setAdapters is inside the null check.
     */
    private void showItems(AllSearchResponse allSearchResponse) {
        if (allSearchResponse != null) {
            AllSearchResponse.FilmBean film = allSearchResponse.getFilm();
            AllSearchResponse.UserBean user = allSearchResponse.getUser();
            AllSearchResponse.LiveBean live = allSearchResponse.getLive();
            // Expects the film, user and live beans to be present. The empty page appears only
            // when all three lists are null, so three empty but non-null lists lead to a success
            // state with no sections.
            if (film.getList() == null && live.getList() == null && user.getList() == null) {
                loadService.showCallback(EmptyCallback.class);
            } else {
                loadService.showSuccess();
                if (user.getList() != null) {
                    List<UserSearchResponse> userList = user.getList();
                    if (userList != null && userList.size() > 0) {
                        // Clears and then refills the shared list so that the row adapter, which
                        // holds this same list, sees exactly the new users.
                        if (mUserList.size() > 0) {
                            mUserList.clear();
                        }
                        mUserList.addAll(userList);
                        searchCategoryUserAdapter = new SearchCategoryDelegateAdapter(getActivity(), new LinearLayoutHelper(), "用户", 0);
                        adapters.add(searchCategoryUserAdapter);

                        searchUserDelegateAdapter = new SearchUserDelegateAdapter(getActivity(), new LinearLayoutHelper(), mUserList);
                        adapters.add(searchUserDelegateAdapter);

                        // more_status 1 adds a "see all users" footer; any other value leaves it
                        // out.
                        if (user.getMore_status() == 1) {
                            searchHotMoreAdapter = new SearchHotMoreAdapter(getActivity(), new LinearLayoutHelper(), "查看全部用户", "searchresult", 6);
                            // The footer reports a tab position and the host activity's ViewPager
                            // switches to it; the cast requires this fragment to sit inside
                            // SearchResultActivity.
                            searchHotMoreAdapter.setOnTabClickListener(position -> ((SearchResultActivity) getActivity()).getViewPager().setCurrentItem(position));
                            adapters.add(searchHotMoreAdapter);
                        }
                    }
                }
                if (film.getList() != null) {
                    List<VideoInfo> filmList = film.getList();
                    if (filmList != null && filmList.size() > 0) {
                        if (mVideoList.size() > 0) {
                            mVideoList.clear();
                        }
                        mVideoList.addAll(filmList);
                        searchCategoryFilmAdapter = new SearchCategoryDelegateAdapter(getActivity(), new LinearLayoutHelper(), "视频", 2);
                        adapters.add(searchCategoryFilmAdapter);

                        // Video rows use FollowFooterAdapter with the "search" tag; its
                        // disposables are released in onDestroy.
                        followFooterAdapter = new FollowFooterAdapter(getActivity(),new LinearLayoutHelper(),mVideoList,"search");

                        adapters.add(followFooterAdapter);

                        if (film.getMore_status() == 1) {
                            searchHotMoreAdapter = new SearchHotMoreAdapter(getActivity(), new LinearLayoutHelper(), "查看全部视频", "searchresult", 6);
                            searchHotMoreAdapter.setOnTabClickListener(position -> ((SearchResultActivity) getActivity()).getViewPager().setCurrentItem(position));
                            adapters.add(searchHotMoreAdapter);
                        }
                    }
                }
                if (live.getList() != null) {
                    List<HotLiveListBean> liveList = live.getList();
                    if (liveList != null && liveList.size() > 0) {
                        if (mLiveList.size() > 0) {
                            mLiveList.clear();
                        }
                        mLiveList.addAll(liveList);

                        searchCategoryLiveAdapter = new SearchCategoryDelegateAdapter(getActivity(), new LinearLayoutHelper(), "直播", 5);
                        adapters.add(searchCategoryLiveAdapter);
                        // Live rooms use a one-column grid with a bottom margin of 10 below the
                        // grid.
                        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
                        gridLayoutHelper.setMarginBottom(10);
                        liveHotListAdapter = new LiveHotListAdapter(getActivity(), gridLayoutHelper, mLiveList);
                        // Room clicks are routed to onLiveClickListener in this fragment.
                        liveHotListAdapter.setMonLiveClickListener(this::onLiveClickListener);
                        adapters.add(liveHotListAdapter);

                        if (live.getMore_status() == 1) {
                            searchHotMoreAdapter = new SearchHotMoreAdapter(getActivity(), new LinearLayoutHelper(), "查看全部直播", "searchresult", 6);
                            searchHotMoreAdapter.setOnTabClickListener(position -> ((SearchResultActivity) getActivity()).getViewPager().setCurrentItem(position));
                            adapters.add(searchHotMoreAdapter);
                        }
                    }
                }
            }
            // The adapters are set and notified even when only some sections exist, which replaces
            // everything that was shown before.
            delegateAdapter.setAdapters(adapters);
            delegateAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onLiveClickListener(int position, HotLiveListBean hotLiveListBean) {
        // Rooms with an empty or null jump string are ignored; otherwise the jump string is handed
        // to JsToJumpUtil to navigate from the current activity.
        if (!TextUtils.isEmpty(hotLiveListBean.getJump())) {
            JsToJumpUtil.getInstance().JsTo(hotLiveListBean.getJump(), getActivity(), "", false);
        }
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        if (null != event) {
            if (event instanceof SearchEvent) {
                String type = ((SearchEvent) event).getType();
                // Only search events of type "all" concern this tab; autoRefresh goes through the
                // refresh listener, so it reloads from offset 0.
                if (TextUtils.equals("all", type)) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.autoRefresh();
                    }
                }
            } else if (event instanceof UserAttentionAction) {
                UserAttentionAction attentionAction = ((UserAttentionAction) event);
                int attention_status = attentionAction.attention_status;
                String user_id = attentionAction.user_id;
                // Finds the first user whose id matches, updates the follow flag and redraws only
                // that row. For example, a match at index 2 calls notifyItemChanged(2, mUserList)
                // on the user adapter.
                if (mUserList.size() > 0) {
                    for (int i = 0; i < mUserList.size(); i++) {
                        String userId = mUserList.get(i).getUser_id();
                        if (TextUtils.equals(userId, user_id)) {
                            mUserList.get(i).setIs_follow(attention_status);
                            searchUserDelegateAdapter.notifyItemChanged(i, mUserList);
                            break;
                        }
                    }
                }
            } else if (event instanceof UpdateMineDataEvent) {
                UpdateMineDataEvent mineDataEvent = ((UpdateMineDataEvent) event);
                VideoInfo videoInfo = mineDataEvent.getVideoInfo();
                // Same in-place update for videos: copies the play count, like count and like
                // state from the event's video into the matching entry, then redraws that row.
                if (mVideoList.size() > 0) {
                    for (int i = 0; i < mVideoList.size(); i++) {
                        String id = mVideoList.get(i).getId();
                        if (TextUtils.equals(videoInfo.getId(), id)) {
                            VideoInfo video = mVideoList.get(i);
                            video.setPlay_sum(videoInfo.getPlay_sum());
                            video.setZan_sum(videoInfo.getZan_sum());
                            video.setIs_zan(videoInfo.getIs_zan());
                            followFooterAdapter.notifyItemChanged(i, video);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // followFooterAdapter exists only after a result that had videos, hence the null check;
        // its disposables are released before the base teardown runs.
        if (followFooterAdapter != null)
        followFooterAdapter.onDestroyDisposable();
        super.onDestroy();
    }
}
