/*
 * Shows a paged list of articles with pull-to-refresh, plus an optional image banner header loaded
 * with the first page. offset drives paging: refresh and the first load use 0, load-more uses the
 * count already shown, and loadData fetches the article page plus, at offset 0, the banner.
 * Responses become LiveNewLeadSection rows whose type picks the layout. Failures or an empty first
 * page replace the list with a single type 3 placeholder row that can be tapped to retry. Both
 * requests register their disposables with the fragment.
 */
package com.dratelor.doushu.ui.fragment.main;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.LottieLoadingCallback;
import com.dratelor.doushu.entity.response.LiveNewLeadResponse;
import com.dratelor.doushu.entity.response.LiveNewLeadSection;
import com.dratelor.doushu.entity.response.bean.LiveBannerBean;
import com.dratelor.doushu.ui.adapter.MovieNewsAdapter;
import com.dratelor.doushu.widget.LiveTopHeadBannerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.youth.banner.Banner;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯
 */
public class MovieNewsFragment extends BaseFragment {

    private static final String TAG = "MovieNewsFragment";
    @BindView(R.id.recyclerView_blacklist)
    RecyclerView recyclerViewBlacklist;
    @BindView(R.id.refreshLayout_blacklist)
    SmartRefreshLayout mRefreshLayout;

    /**
     * This value is sent as the offset query parameter; zero means the list is being replaced
     * rather than extended.
     */
    private int offset = 0;

    private MovieNewsAdapter movieNewsAdapter;
    private DividerItemDecoration divider;
    private Banner banner;
    private View headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_movie_news;
    }

    @Override
    protected void initView() {
        // The adapter starts with no data; rows arrive through setNewData or addData in
        // getContentData.
        movieNewsAdapter = new MovieNewsAdapter(0, null, false);
        recyclerViewBlacklist.setLayoutManager(new LinearLayoutManager(mthis));

        //分割线
        divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable customDraw = ContextCompat.getDrawable(getActivity(), R.drawable.custom_divider);
        divider.setDrawable(customDraw);
        recyclerViewBlacklist.addItemDecoration(divider);
        recyclerViewBlacklist.setAdapter(movieNewsAdapter);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the number of rows already loaded as the next offset.
                offset = movieNewsAdapter.getData().size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes loadData also reload the banner and makes the result
                // replace the list.
                offset = 0;
                loadData();
            }
        });

        movieNewsAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {

            LiveNewLeadSection leadSection = movieNewsAdapter.getItem(position);
            // Type 3 is the single placeholder row built by setEmptyType. Tapping it shows the
            // loading state and requests the first page again.
            if (leadSection.getItemType() == 3) {

                offset = 0;
                loadService.showCallback(LottieLoadingCallback.class);
                loadData();

            } else {//跳转详情页面
                JsToJumpUtil.getInstance().JsTo(leadSection.getLiveNewLeadResponse().getH5_url(), mthis, "", false);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        getContentData();

        // The banner is fetched only with the first page, so loading more never touches the
        // header.
        if (offset == 0) {
            getBannerData();
        }
    }

    private void getContentData() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("offset", offset);

        AppApiService.getInstance().getArticleList(queryMap, new NetObserver<BaseResponse<List<LiveNewLeadResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveNewLeadResponse>> response) {

                List<LiveNewLeadResponse> newLeadList = response.getData();

                List<LiveNewLeadSection> mData = new ArrayList<>();

                // Hides any loading or error state before rows are built, including when the page
                // is empty.
                loadService.showSuccess();


                if (newLeadList.size() > 0) {
                    for (LiveNewLeadResponse liveNewsListBean : newLeadList) {
                        // Articles with one or two images become type 1 rows, and those with none
                        // or three or more become type 2; an article with 3 images, for example,
                        // gets type 2.
                        int imageGroupType = liveNewsListBean.getImageList().size();
                        if (imageGroupType == 1 || imageGroupType == 2) {
                            mData.add(new LiveNewLeadSection(1, liveNewsListBean));
                        } else {
                            mData.add(new LiveNewLeadSection(2, liveNewsListBean));
                        }
                    }
                    // offset still holds the value used for this request, so it tells a load-more
                    // apart from a refresh.
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                        movieNewsAdapter.addData(mData);
                    } else {
                        mRefreshLayout.finishRefresh();
                        movieNewsAdapter.setNewData(mData);
                        // Re-enables load-more after a refresh, since an earlier empty page may
                        // have marked the list as finished.
                        mRefreshLayout.setNoMoreData(false);
                    }
                } else {
                    // An empty first page shows the type 3 placeholder with flag 0, while an empty
                    // later page just ends load-more.
                    if (offset == 0) {
                        setEmptyType(0);
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The view may already be unbound when the error arrives, hence the null check;
                // both finish calls run because either a refresh or a load-more may be pending.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                loadService.showSuccess();
                // Code 600 gets flag 2 and every other code gets flag 1, so the placeholder row
                // carries which case occurred.
                if (code != 600) {
                    setEmptyType(1);
                } else {
                    setEmptyType(2);
                }

            }
        });
    }

    /**
     * Replaces the whole list with one type 3 row whose response carries type as its flag; the
     * click listener treats that row as a retry.
     */
    private void setEmptyType(int type) {
        List<LiveNewLeadSection> mData = new ArrayList<>();
        LiveNewLeadResponse errorResponse = new LiveNewLeadResponse();
        errorResponse.setFlag(type);
        mData.add(new LiveNewLeadSection(3, errorResponse));
        movieNewsAdapter.setNewData(mData);
    }

    /**
     * 获取banner图
     */
    private void getBannerData() {
        // Clearing headers before the request keeps repeated refreshes from stacking banners; if
        // the request fails or returns nothing, no banner remains.
        movieNewsAdapter.removeAllHeaderView();
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("space", "movie");
        AppApiService.getInstance().getSlider(queryMap, new NetObserver<BaseResponse<LiveBannerBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveBannerBean> object) {

                List<String> imageUrl = new ArrayList<>();
                List<String> urls = new ArrayList<>();
                if (object.getData() != null) {
                    List<LiveBannerBean.ContentsBean> contents = object.getData().getContents();
                    if (contents != null) {
                        for (LiveBannerBean.ContentsBean data : contents) {
                            // The image and link lists are filled in step, so index i of each
                            // refers to the same slide.
                            imageUrl.add(data.getImage().getCommon());
                            urls.add(data.getUrl());
                        }
                    }
                }

                if (imageUrl.size() != 0 && urls.size() != 0) {
                    addHeadView(imageUrl, urls);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }

    private void addHeadView(List<String> imageUrl, List<String> urls) {
        LiveTopHeadBannerView mLiveTopHeadBannerView = new LiveTopHeadBannerView(getActivity());
        // The header is added before setBannerData fills it, and then the adapter is told to
        // redraw.
        movieNewsAdapter.addHeaderView(mLiveTopHeadBannerView);
        mLiveTopHeadBannerView.setBannerData(imageUrl, urls);
        movieNewsAdapter.notifyDataSetChanged();
    }


    @Override
    protected boolean isInitLoadService() {
        // Returning true makes the base class set up loadService, which this fragment uses for its
        // loading and success states.
        return true;
    }
}
