/*
 * Hosts two swipeable pages, a video feed at index 0 and a follow feed at index 1, with tappable
 * tab titles and a search button above them. While the pager scrolls, onPageScrolled computes
 * interpolated title sizes and posts them through MainPagerHandler, which applies them on the main
 * thread. Page 1 requires a logged-in user: both a tap on its title and a swipe onto it send a
 * user without an id to login and keep page 0.
 */
package com.dratelor.doushu.ui.fragment.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.ui.activity.LoginActivity;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.SearchActivity;
import com.dratelor.doushu.ui.fragment.FollowNewFragment;
import com.dratelor.doushu.ui.fragment.HomeVideoFragment;
import com.blankj.utilcode.util.ConvertUtils;
import com.tencent.liteav.demo.videoediter.TabFragmentPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 首页导航页
 */
public class MainPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private static final String TAG = "MainPagerFragment";
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    private MainActivity mActivity;
    public HomeVideoFragment homeVideoFragment;
    private FollowNewFragment followNewFragment;
    private ArrayList<Fragment> mList;

    /**
     * TextSize 相关
     */
    private static final int SETTING_TEXT_SIZE_TYPE = 1;
    private int uptimeMillis = 50;
    /**
     * Holds the last positionOffsetPixels seen, and comparing against it tells onPageScrolled
     * which way the offset is moving. It starts at -1 so the first nonzero offset counts as
     * growing.
     */
    private int lastValue = -1;
    int followTextSize = 24;
    int recommendTextSize = 18;


    static class MainPagerHandler extends Handler {
        /**
         * Held weakly so queued messages do not keep a destroyed fragment reachable; handleMessage
         * drops the message once the fragment has been collected.
         */
        private WeakReference<MainPagerFragment> weakReference;

        MainPagerHandler(MainPagerFragment mainPagerFragment) {
            super();
            weakReference = new WeakReference<>(mainPagerFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference == null || weakReference.get() == null) {
                return;
            }
            MainPagerFragment mainPagerFragment = weakReference.get();

            int type = msg.what;

            switch (type) {
                case SETTING_TEXT_SIZE_TYPE:
                    // arg1 and arg2 carry pixel sizes, so COMPLEX_UNIT_PX keeps them from being
                    // scaled again.
                    mainPagerFragment.tvFollow.setTextSize(TypedValue.COMPLEX_UNIT_PX, msg.arg1);
                    mainPagerFragment.tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_PX, msg.arg2);
                    break;
                default:
                    break;

            }

        }
    }

    private MainPagerHandler handler;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // Created before initViewpager registers the page listener, since onPageScrolled posts
        // through this handler.
        handler = new MainPagerHandler(this);

        initViewpager();

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context is cast directly, so attaching this fragment to anything other than a
        // MainActivity throws ClassCastException.
        mActivity = (MainActivity) context;
    }

    private void initViewpager() {

        mList = new ArrayList<>();
        homeVideoFragment = new HomeVideoFragment();
        followNewFragment = new FollowNewFragment();
        // Insertion order fixes the page indexes used elsewhere: 0 is the video feed that refresh
        // reloads, and 1 is the follow feed guarded by the login checks.
        mList.add(homeVideoFragment);
        mList.add(followNewFragment);

        TabFragmentPagerAdapter mPagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), mList);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // gap is the pixel difference between the two title sizes; if sp2px gave 72 for 24 and 54
        // for 18, gap would be 18.
        int gap = ConvertUtils.sp2px(24) - ConvertUtils.sp2px(18);

        // At rest (offset 0) nothing is posted, so the titles keep whatever sizes they last
        // received.
        if (positionOffset == 0 || (ConvertUtils.sp2px(24) - ConvertUtils.sp2px(18)) * positionOffset == 0) {
            return;
        } else if (lastValue > positionOffsetPixels) {

            // When the offset is shrinking, the follow title moves toward the small size and
            // recommend toward the large one. With gap 18 and offset 0.25, round(4.5) is 5, giving
            // follow 72 - 13 = 59 and recommend 54 + 13 = 67.
            followTextSize = ConvertUtils.sp2px(24) - (gap - Math.round((gap * positionOffset)));
            recommendTextSize = ConvertUtils.sp2px(18) + (gap - Math.round((gap * positionOffset)));

            Message message = handler.obtainMessage();
            message.what = SETTING_TEXT_SIZE_TYPE;
            // Each arg defaults to the view's current size and is replaced only when px2sp of that
            // size differs from the computed value.
            message.arg1 = Math.round(tvFollow.getTextSize());
            message.arg2 = Math.round(tvRecommend.getTextSize());
            if (ConvertUtils.px2sp(tvFollow.getTextSize()) != followTextSize) {
                message.arg1 = followTextSize;
            }
            if (ConvertUtils.px2sp(tvRecommend.getTextSize()) != recommendTextSize) {
                message.arg2 = recommendTextSize;
            }
            handler.sendMessageAtTime(message, uptimeMillis);

        } else if (lastValue < positionOffsetPixels) {

            Message message = handler.obtainMessage();
            message.what = SETTING_TEXT_SIZE_TYPE;

            // When the offset is growing, follow grows from the small size and recommend shrinks
            // from the large one; with gap 18 at offset 0.5, both become 63.
            followTextSize = ConvertUtils.sp2px(18) + Math.round((gap * positionOffset));
            recommendTextSize = ConvertUtils.sp2px(24) - Math.round((gap * positionOffset));
            message.arg1 = Math.round(tvFollow.getTextSize());
            message.arg2 = Math.round(tvRecommend.getTextSize());
            if (ConvertUtils.px2sp(tvFollow.getTextSize()) != followTextSize) {
                message.arg1 = followTextSize;
            }
            if (ConvertUtils.px2sp(tvRecommend.getTextSize()) != recommendTextSize) {
                message.arg2 = recommendTextSize;
            }
            handler.sendMessageAtTime(message, uptimeMillis);
        }

        lastValue = positionOffsetPixels;
    }

    @OnClick({R.id.tv_follow, R.id.tv_recommend, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_follow:
                // A non-empty user id means logged in; otherwise the pager is held on page 0 and
                // login opens.
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                    mViewPager.setCurrentItem(1);
                } else {
                    mViewPager.setCurrentItem(0);
                    gotoActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_recommend:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.iv_search:
                // Names ivSearch as the shared element "search" so the search screen can animate
                // from the icon.
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, ivSearch, "search");
                ActivityCompat.startActivity(mActivity, new Intent(mthis, SearchActivity.class), compat.toBundle());
                break;
            default:
                break;

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping onto page 1 while logged out opens login and snaps back to page 0, matching the
        // behaviour of the title tap.
        if (position == 1 && TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
            gotoActivity(LoginActivity.class);
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_pager;
    }

    public void refresh() {
        // Refreshes only when the video feed is the visible page and both it and the pager still
        // exist.
        if (homeVideoFragment != null && mViewPager != null && mViewPager.getCurrentItem() == 0) {
            homeVideoFragment.refresh();
        }
    }

    /**
     * 重置titile样式
     */
    public void resetTitle() {
        // These calls use setTextSize's default sp unit, restoring 18 for follow and 24 for
        // recommend.
        tvFollow.setTextSize(18);
        tvRecommend.setTextSize(24);
    }


}
