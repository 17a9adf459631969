/*
 * Shows a paged two-column grid of items from getPropsList, with an auto-looping image banner as
 * the grid's header. initData triggers the first loadData. The refresh listener resets page to 1
 * and load-more increments it before calling loadData again. So page is the shared state that
 * decides whether a response replaces the list, appends to it, rebuilds the banner or shows the
 * empty state. fillBannerUI builds the header on page 1 from the banner entries that have an image
 * URL, and MyAdapter and the indicator dots both read the imageViews list it fills.
 */
package com.dratelor.doushu.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.HonorableCarBean;
import com.dratelor.doushu.ui.adapter.HonorableItemAdatper;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.widget.CardTransformer;
import com.dratelor.doushu.widget.LoopViewPager;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.widget.GridSpacingItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HonorableCarActivity extends BaseActivity {

    @BindView(R.id.tv_bar_right)
    TextView mTvBarRight;

    @BindView(R.id.recyclerView_honorable)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout_honorable)
    SmartRefreshLayout mRefreshLayout;


    /**
     * Grid adapter; it also holds the banner as its header view, which fillBannerUI replaces on
     * each page-1 response that has banner contents.
     */
    private HonorableItemAdatper itemAdatper;

    /**
     * 1-based page number sent as "p". onRefresh resets it to 1, onLoadMore increments it before
     * the request, and onError steps it back when a later page fails.
     */
    private int page = 1;
    /**
     * Banner image URLs with empty entries dropped. It is replaced in fillBannerUI and read by
     * MyAdapter, whose page count is its size.
     */
    private List<String> imageViews;
    /**
     * One percent of the screen width in pixels, truncated, used as the left and right margin of
     * each indicator dot.
     */
    private int widthPixels;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Configures the system bars for this screen; init() applies the chained settings, so it
        // has to stay last in the chain.
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();

        double widthPixels1 = DimensUtil.getInsatance().getwidthPixels(mthis);
        // For example, a width of 1080 gives 10.8, which is cast down to 10 px of margin on each
        // side of a dot.
        widthPixels = (int) (widthPixels1 * 0.01);

        setUpBackToolbar(getString(R.string.honorable));
        mTvBarRight.setVisibility(View.VISIBLE);
        // The right-hand toolbar text leads to MyHonorabbleCarActivity; its click is set in
        // initListener.
        mTvBarRight.setText("我的座驾");
        // Two cells per row.
        final GridLayoutManager manager = new GridLayoutManager(mthis, 2);
        mRecyclerView.setLayoutManager(manager);
        // Gap of 20 between cells, drawn in the page background colour.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(20, getResources().getColor(R.color.background_pager_color)));
        itemAdatper = new HonorableItemAdatper();
        mRecyclerView.setAdapter(itemAdatper);

    }

    @Override
    protected View layoutLoadService() {
        // The refresh layout is the view whose state the base class's loadService switches between
        // success, empty and error in loadData's callbacks.
        return mRefreshLayout;
    }

    @Override
    protected boolean isInitLoadService() {
        // Asks the base class to set up loadService, which loadData's callbacks use.
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_honorable_car_main;
    }

    @Override
    protected void initData() {
        super.initData();
        // The first request runs with page still at 1.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        params.put("p", page);
        AppApiService
                .getInstance()
                .getPropsList(params, new NetObserver<BaseResponse<HonorableCarBean>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        // Hands the subscription to the base class's composite, so it is held with
                        // the activity's other requests.
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<HonorableCarBean> response) {
                        HonorableCarBean honorableCarBean = response.getData();
                        // The banner is rebuilt only for page 1, so loading more pages leaves the
                        // header as it is. A page 1 with no banner contents keeps any header
                        // already shown.
                        if (honorableCarBean.getBanner() != null) {
                            List<HonorableCarBean.BannerBean.ContentsBean> contentsBeans = honorableCarBean.getBanner().getContents();
                            if (page == 1 && contentsBeans != null && contentsBeans.size() > 0) {
                                fillBannerUI(contentsBeans);
                            }
                        }

                            List<HonorableCarBean.ListBean> carBeanList = honorableCarBean.getList();

                            if (carBeanList != null && carBeanList.size() > 0) {
                                // Later pages append to the list and close the load-more footer.
                                if (page > 1) {
                                    itemAdatper.addData(carBeanList);
                                    mRefreshLayout.finishLoadMore();
                                } else {
                                    // Page 1 replaces the list and clears an earlier no-more-data
                                    // state, so load-more works again after a refresh.
                                    loadService.showSuccess();
                                    itemAdatper.setNewData(carBeanList);
                                    mRefreshLayout.setNoMoreData(false);
                                    mRefreshLayout.finishRefresh();
                                }
                            } else {
                                // An empty first page shows the empty state. An empty later page
                                // ends paging with the no-more-data footer, and page keeps that
                                // number.
                                if (page == 1) {
                                    loadService.showCallback(EmptyCallback.class);
                                    mRefreshLayout.finishRefresh();
                                } else {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // mRefreshLayout becomes null once the binding's unbind runs, so this
                        // check lets a late error skip it. Both finish calls run because either a
                        // refresh or a load-more may be pending.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        // A failed load-more keeps the loaded list and steps the page back so it is
                        // requested again. On the first page, code 600 shows DataCallback, and every
                        // other code shows ErrorCallback.
                        if (page > 1) {
                            page--;
                        } else if (code == 600) {
                            if (loadService != null)
                                loadService.showCallback(DataCallback.class);
                        } else {
                            if (loadService != null)
                                loadService.showCallback(ErrorCallback.class);
                        }
                    }
                });
    }


    private void fillBannerUI(List<HonorableCarBean.BannerBean.ContentsBean> contentsBeans) {

        // A fresh header with its own indicator row is inflated on every call, so old dots never
        // carry over.
        final View headView = LayoutInflater.from(mthis).inflate(R.layout.activity_honorable_car, null);
        // Drops the previous banner header so that a refresh doesn't stack a second one above the
        // list.
        if (itemAdatper.getHeaderLayoutCount() != 0) {
            itemAdatper.removeAllHeaderView();
        }

        final LoopViewPager bannerViewPager = headView.findViewById(R.id.banner);
        int screenWidth = ScreenUtils.getScreenWidth();

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bannerViewPager.getLayoutParams();
        // The banner is the screen width minus 70dp wide, and its height is that width times
        // 0.5751073. On a 1080 px screen at 3x density: 1080 - 210 = 870 wide, and 500 high after
        // truncation.
        layoutParams.width = screenWidth - SizeUtils.dp2px(70);
        layoutParams.height = (int) ((screenWidth - SizeUtils.dp2px(70)) * 0.5751073f);

        bannerViewPager.setLayoutParams(layoutParams);
        // 轮播指示器布局存放指示小圆点
        final LinearLayout viewLl = headView.findViewById(R.id.view_ll);
        itemAdatper.addHeaderView(headView);
        // 轮播图片地址
        imageViews = new ArrayList<>();
        // 指示器对象
        final ImageView[] mIndictorViews = new ImageView[contentsBeans.size()];
        for (int i = 0; i < contentsBeans.size(); i++) {
            String url = contentsBeans.get(i).getImage().getCommon();
            // Entries without an image URL get neither a page nor a dot, which keeps image and dot
            // indexes aligned.
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            imageViews.add(url);
            ImageView mImageView = new ImageView(this);
            // The first kept image starts with the selected dot.
            if (imageViews.size() == 1) {
                // 选中效果
                mImageView.setBackgroundResource(R.drawable.honorable_banner_indictor_select);
            } else {
                mImageView.setBackgroundResource(R.drawable.honorable_banner_indictor_unselect);
            }
            // Dots are stored by their index among kept images, not by content index. With three
            // entries whose second URL is empty, dots go to slots 0 and 1, and slot 2 stays null.
            mIndictorViews[imageViews.size() - 1] = mImageView;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = widthPixels;
            params.rightMargin = widthPixels;
            viewLl.addView(mImageView, params);
        }

        // Trims the unfilled tail so setImageBackground never meets a null slot; in the example
        // above the copy has length 2.
        final ImageView[] mShownIndictorViews = Arrays.copyOf(mIndictorViews, imageViews.size());
        bannerViewPager.setAdapter(new MyAdapter());
        bannerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Highlights the dot at the index this listener receives.
                setImageBackground(mShownIndictorViews, i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Keeps three pages on each side of the current one attached, so neighbouring cards are
        // laid out for the transformer.
        bannerViewPager.setOffscreenPageLimit(3);
        bannerViewPager.setPageTransformer(true, new CardTransformer());
        bannerViewPager.autoLoop(true);

    }

    /**
     * 设置指示器切换状态
     */
    protected void setImageBackground(ImageView views[], int selectItem) {
        // Every dot is reset on each call, so exactly one is selected when selectItem is in range
        // and none otherwise.
        for (int i = 0; i < views.length; i++) {
            if (i == selectItem) {
                views[i]
                        .setBackgroundResource(R.drawable.honorable_banner_indictor_select);
            } else {
                views[i]
                        .setBackgroundResource(R.drawable.honorable_banner_indictor_unselect);
            }
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is raised before the request; onError lowers it again if this page fails.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, which replaces the list and rebuilds the banner.
                page = 1;
                loadData();
            }
        });

        mTvBarRight.setOnClickListener(v -> {
            gotoActivity(MyHonorabbleCarActivity.class);
        });
    }

    /**
     * 头部 ViewPager 滚动图 的适配器
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the ImageView itself as the key, so identity matches a page
            // to its key.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            // Reads imageViews at call time; fillBannerUI fills the list before it sets this
            // adapter.
            return imageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new ImageView cropped to fill the banner, loaded through GlideUtil
            // from the URL at the same index.
            ImageView mImageView = new ImageView(mthis);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, imageViews.get(position), mImageView);
            container.addView(mImageView);
            return mImageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Removes the page view that instantiateItem added.
            container.removeView((View) object);
        }
    }

}
