/*
 * Shows the signed-in user's own profile page inside MainActivity: a collapsing header with
 * avatar, cover, counters, badges and status icons, above a tab pager holding a ProductionFragment
 * and a LikeVideoFragment. Each time the fragment resumes or is unhidden, getUserInfo requests the
 * profile and setData pushes it into the views, the tab titles and several SPUtils preferences
 * that the click handlers and animations read back later. Scrolling the app bar fades in the
 * toolbar title and background, and banAppBarScroll can lock both the header and the child lists.
 * Header taps open other screens or web pages, and EventBus events reload the avatar or cover or
 * play a noble-purchase animation that shrinks onto the noble icon.
 */
package com.dratelor.doushu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.entity.response.User;
import com.dratelor.doushu.event.UpdatePersonalAvatar;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.MyFansActivity;
import com.dratelor.doushu.ui.activity.MyFollowActivity;
import com.dratelor.doushu.ui.activity.MyNewWalletActivity;
import com.dratelor.doushu.ui.activity.MyUpLoadVideoActivity;
import com.dratelor.doushu.ui.activity.PersonalInfoActivity;
import com.dratelor.doushu.ui.activity.noble.OpenNobleActivity;
import com.dratelor.doushu.ui.activity.store.ApplyGoodsShopActivity;
import com.dratelor.doushu.ui.activity.store.GoodsShopWindowActivity;
import com.dratelor.doushu.ui.adapter.BadgeAdapetr;
import com.dratelor.doushu.ui.adapter.TabPagerAdapter;
import com.dratelor.doushu.utils.FontsUtils;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.dratelor.doushu.utils.PropertyAnimationUtils;
import com.dratelor.doushu.utils.StringUtils;
import com.dratelor.doushu.view.LikeNumDialog;
import com.dratelor.doushu.widget.slidemenu.HorizontalViewPager;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页[我的]
 */

public class MainMineFragment extends BaseFragment implements View.OnClickListener, TabPagerAdapter.TabPagerListener, IEventBus {

    /**
     * Public so other classes can reach the app bar; both banAppBarScroll and the offset listener
     * in initView work through it.
     */
    @BindView(R.id.main_abl_app_bar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.menu_btn)
    ImageView mMenuBtn;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.uc_zoomiv)
    ImageView mUcZoomIv;
    @BindView(R.id.iv_gender)
    ImageView mGender;
    @BindView(R.id.icon_guan)
    ImageView mIconGuan;
    @BindView(R.id.tv_nickname)
    TextView mNickName_2;
    @BindView(R.id.id_tv)
    TextView mIdTv;
    @BindView(R.id.iv_dot)
    ImageView mIvDot;
    @BindView(R.id.toolbar_title)
    TextView mNickName_1;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_my_task)
    ImageView ivMyTask;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.cons)
    ConstraintLayout mCons;
    @BindView(R.id.ll)
    View mLl;
    @BindView(R.id.collspsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.tv_my_live)
    TextView mTvMyLive;
    @BindView(R.id.tv_my_wallet)
    ImageView mTvMyWallet;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_follow_nums)
    TextView mTvFollowNums;
    @BindView(R.id.address)
    TextView mTvAddress;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.tv_create)
    TextView mTvCreate;
    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.tv_fans_nums)
    TextView mTvFansNums;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.tv_publish_nums)
    TextView mTvPublishNum;
    @BindView(R.id.tv_zan)
    TextView mTvZan;
    @BindView(R.id.tv_zan_nums)
    TextView mTvXZanNums;
    @BindView(R.id.iv_level)
    ImageView mIvLevel;
    @BindView(R.id.iv_live_level)
    ImageView mIvLiveLevel;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    /**
     * Public pager whose adapter is tabPagerAdapter; banAppBarScroll switches its enabled state
     * together with the header scroll flags.
     */
    @BindView(R.id.main_vp_container)
    public HorizontalViewPager mViewPager;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.rlv_badge)
    RecyclerView rlvBadge;
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;
    @BindView(R.id.f_my_task)
    FrameLayout mFMyTask;
    @BindView(R.id.view_my_task_dot)
    View mViewMyTaskDot;
    @BindView(R.id.iv_noble)
    ImageView ivNoble;
    @BindView(R.id.animationView)
    SVGAImageView animationView;
    @BindView(R.id.ll_shopwindow)
    LinearLayout ll_shopwindow;
    @BindView(R.id.tv_shopwindow)
    TextView tv_shopwindow;

    /**
     * setData clears and refills this same list object and then notifies badgeAdapetr, which was
     * built with it in initView.
     */
    private BadgeAdapetr badgeAdapetr;
    private List<String> badges;
    private TabPagerAdapter tabPagerAdapter;
    private MainActivity mActivity;

    /**
     * Cached from the last profile response: nickname and like_num_str build the like dialog
     * title, user_id is also stored in preferences, and mTaskCenterUrl is the page opened by the
     * task button. All stay null until the first response arrives.
     */
    private String nickname, user_id, like_num_str, mTaskCenterUrl;
    /**
     * True when the init preferences hold a non-empty task_center URL, as set in setData.
     */
    private boolean mHasTask = false;
    /**
     * Video count as a string from the last response; the page listener shows the take-photo hint
     * on page 0 only while this equals "0". It starts as "0" before any response.
     */
    private String filmNum = "0";
    /**
     * Set by getFragment when the pager builds pages 0 and 1, so banAppBarScroll can reach them;
     * both are null until then.
     */
    ProductionFragment productionFragment;
    LikeVideoFragment likeVideoFragment;
    /**
     * Titles drawn by the tab navigator; initView seeds two padded placeholders and setData
     * replaces them with titles that carry counts.
     */
    List<String> titleList = new ArrayList<>();
    private CommonNavigatorAdapter commonNavigatorAdapter;
    @BindView(R.id.ib_follow)
    TextView ibFollow;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    /**
     * Second condition, next to a non-empty task-center URL, for showing the task button in
     * setData; it starts true.
     */
    private boolean mIsVisiableTask = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host to MainActivity, so this fragment may only be attached to that activity;
        // any other host throws ClassCastException here. mActivity is used for tab switching, the
        // slide menu and starting activities.
        mActivity = (MainActivity) context;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar by the status-bar height so it sits below the status bar, then asks for
        // light status-bar icons and a black navigation bar.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mImmersionBar.statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.black)
                .init();
    }

    /**
     * 禁止滑动
     */
    public void banAppBarScroll(boolean isScroll) {
        // Scroll flags live on the app bar's first child; changing them and assigning the layout
        // params again is what turns header collapsing on or off.
        View mAppBarChildAt = mAppBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams mAppBarParams = (AppBarLayout.LayoutParams) mAppBarChildAt.getLayoutParams();
        if (isScroll) {
            // SCROLL with EXIT_UNTIL_COLLAPSED lets the header scroll up until it reaches its
            // collapsed height; the pager is enabled again with it.
            mAppBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            mAppBarChildAt.setLayoutParams(mAppBarParams);
            mViewPager.setEnabled(true);
        } else {
            // Zero flags pin the header so it no longer scrolls, and the pager is disabled at the
            // same time.
            mAppBarParams.setScrollFlags(0);
            mAppBarChildAt.setLayoutParams(mAppBarParams);
            mViewPager.setEnabled(false);
        }

        // The drag callback gives the app bar's own drag handling the same answer as isScroll;
        // every call installs a fresh callback in place of the last. The behavior can be null if
        // the layout has not attached one.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams())
                .getBehavior();

        if (behavior != null) {
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return isScroll;
                }
            });
        }
        // The child lists exist only after getFragment has built them; a call before that leaves
        // their nested scrolling at its default.
        if (productionFragment != null) {
            productionFragment.setNestedScrollingEnabled(isScroll);
        }
        if (likeVideoFragment != null) {
            likeVideoFragment.setNestedScrollingEnabled(isScroll);
        }
    }

    @Override
    protected void initView() {
        mLl.setVisibility(View.VISIBLE);
        mIvDot.setVisibility(View.VISIBLE);
        mCons.setBackgroundColor(getResources().getColor(R.color.background_pager_color));
        // Starts the toolbar fully transparent over the header; the offset listener below raises
        // its alpha as the header collapses.
        mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {//verticalOffsets负数
                // verticalOffset runs from 0 down to minus the scroll range. The usable range is
                // the app bar height minus 88dp and the status bar height, e.g. a 1100px bar, 88dp
                // at density 3 (264px) and a 72px status bar give 764px.
                int scrollRange = appBarLayout.getHeight() - SizeUtils.dp2px(88) - ImmersionBar.getStatusBarHeight(MainMineFragment.this.getActivity());
                int offset = Math.abs(verticalOffset);
                // At offset 0 nothing is changed, so the title and toolbar keep whatever the last
                // nonzero offset set.
                if (offset != 0) {
                    float percent = (float) offset / scrollRange;
                    // Only the last 40% of the range fades anything in: percent 0.6 to 1 is
                    // remapped to 0 to 1. Example: range 500, offset 400 gives 0.8, remapped to
                    // 0.5, so the toolbar alpha is round(127.5) = 128 and the title alpha is 0.5.
                    if (0.6 <= percent && percent <= 1f) {
                        // 修正percent到范围[0.0f,1.0f]
                        percent = (percent - 0.6f) / 0.4f;
                        int alpha = Math.round(255 * percent);
                        // The ends snap: below 0.15 the title and toolbar are fully transparent
                        // and above 0.9 fully opaque, so faint residues near either end are not
                        // drawn.
                        if (percent < 0.15f) {
                            mNickName_1.setAlpha(0);
                            mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));
                        } else if (percent > 0.9) {
                            mNickName_1.setAlpha(1);
                            mToolbar.setBackgroundColor(Color.argb(255, 18, 26, 30));
                        } else {
                            mNickName_1.setAlpha(percent);
                            mToolbar.setBackgroundColor(Color.argb(alpha, 18, 26, 30));
                        }
                    } else if (percent < 0.6) {
                        mNickName_1.setAlpha(0);
                        mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));
                    }
                }
            }
        });

        badges = new ArrayList<>();
        // Badges scroll horizontally in a single row.
        rlvBadge.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        badgeAdapetr = new BadgeAdapetr(badges);
        rlvBadge.setAdapter(badgeAdapetr);

        // The page count comes from the mine_tab string array; tabPagerAdapter calls back into
        // getFragment through the listener set here to get each page.
        String[] mTabPagerId = getResources().getStringArray(R.array.mine_tab);
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), mTabPagerId.length, Arrays.asList(mTabPagerId));
        mViewPager.setAdapter(tabPagerAdapter);
        tabPagerAdapter.setListener(this);
        // Two placeholder titles padded by five tabs on each side, which widens each title;
        // setData later rebuilds them with counts.
        titleList.add("\t\t\t\t\t作品\t\t\t\t\t");
        titleList.add("\t\t\t\t\t赞过\t\t\t\t\t");
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads titleList live, so notifyDataSetChanged after setData makes the navigator
                // redraw with the new text.
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.textColor2));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.textColor1));
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setGravity(Gravity.CENTER_VERTICAL);
                simplePagerTitleView.setTextSize(16);
                // Tapping a title selects the matching pager page; the page change then reaches
                // the indicator through the listener added at the end of initView.
                simplePagerTitleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 17dp by 4dp line with 2dp rounded corners instead of
                // matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 17));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(getResources().getColor(R.color.textColor7));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // The helper animates the indicator between tabs over 300ms with an overshoot; it moves
        // only when handlePageSelected is called, which the page listener below does.
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2f));
        fragmentContainerHelper.setDuration(300);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the profile every time the fragment resumes, so edits made in screens opened
        // from here show on return.
        getUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing a fragment does not run onResume, so the profile is refreshed here as
        // well when it becomes visible again.
        if (!hidden) {
            getUserInfo();
        }
    }

    private void getUserInfo() {
        // Without a stored user name the host is switched back to tab 0 and no request is made.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserName())) {
            mActivity.setTab(0);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The request carries only the only_user parameter, set to 0.
        params.put("only_user", 0);
        AppApiService.getInstance().getUserInfo(params, new NetObserver<BaseResponse<User>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposables) {
                // Each subscription is handed to the composite disposable provided by
                // BaseFragment.
                addCompositeDisposable(disposables);
            }

            @Override
            public void onSuccess(BaseResponse<User> result) {
                User data = result.getData();
                // A response without data leaves every view as it was; onError likewise changes
                // nothing.
                if (data != null) {
                    setData(data);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void setData(User data) {
        if (data != null) {
            // countList carries the video and like counts as strings, in tab order, to
            // tabPagerAdapter.
            List<String> countList = new ArrayList<>();
            countList.add(data.getVideo_num() + "");
            countList.add(data.getLike_num() + "");
            // Titles are rebuilt with the count appended unless it is 0: a video_num of 12 gives
            // the padded label followed by 12, while 0 leaves the bare label.
            titleList.clear();
            titleList.add("\t\t\t\t\t作品" + (data.getVideo_num() == 0 ? "" : String.valueOf(data.getVideo_num())) + "\t\t\t\t\t");
            titleList.add("\t\t\t\t\t点赞" + (data.getLike_num() == 0 ? "" : String.valueOf(data.getLike_num())) + "\t\t\t\t\t");
            // The navigator is notified only after titleList is refilled, so it redraws from the
            // complete new list.
            commonNavigatorAdapter.notifyDataSetChanged();
            tabPagerAdapter.setData(countList);
            // An empty cover falls back to the bundled background image; otherwise the cover URL
            // is loaded without a placeholder.
            if (TextUtils.isEmpty(data.getCover())) {
                mUcZoomIv.setImageResource(R.mipmap.my_bg_1);
            } else {
                GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, data.getCover(), mUcZoomIv);
            }
            // The whole profile is saved through MyApplication before the views are filled;
            // several preference keys below are written separately.
            MyApplication.getInstance().saveUserInfo(data);
            String avatar = data.getAvatar();
            GlideUtil.getInstance().loadRound(mthis, avatar, mAvatar);
            mNickName_1.setText(data.getNickname());
            mNickName_2.setText(data.getNickname());
            this.nickname = data.getNickname();
            this.user_id = data.getUser_id();
            // The ID line is the app_account_name value from the init preferences, a full-width
            // colon and the user id. user_id is also stored in default preferences through
            // getNullProcessing, and the follow and fans screens in onClick read it back.
            mIdTv.setText(SPUtils.getInstance("init").getString("app_account_name") + "：" + user_id);
            SPUtils.getInstance().put("user_id", StringUtils.getInsatance().getNullProcessing(user_id));

            String gender = data.getGender();
            // Gender "1" shows the male icon, "2" the female icon, and any other value, null
            // included, the unknown icon.
            if ("1".equals(gender)) {
                mGender.setImageResource(R.mipmap.male);
            } else if ("2".equals(gender)) {
                mGender.setImageResource(R.mipmap.female);
            } else {
                mGender.setImageResource(R.mipmap.unkown);
            }

            mTaskCenterUrl = SPUtils.getInstance("init").getString("task_center");
            // The task button shows only with a non-empty task_center URL and mIsVisiableTask
            // true; INVISIBLE keeps its layout space, unlike GONE.
            mHasTask = !TextUtils.isEmpty(mTaskCenterUrl);
            if (mHasTask && mIsVisiableTask) {
                mFMyTask.setVisibility(View.VISIBLE);
            } else {
                mFMyTask.setVisibility(View.INVISIBLE);
            }

            // The small dot on the task button shows only when isComplete is exactly "1".
            if (TextUtils.equals(data.getIsComplete(), "1")) {
                mViewMyTaskDot.setVisibility(View.VISIBLE);
            } else {
                mViewMyTaskDot.setVisibility(View.GONE);
            }

            String is_official = data.getIs_official();
            // is_official "0" hides the official icon and "1" shows it; any other value leaves its
            // visibility as it was.
            if (TextUtils.equals(is_official, "0")) {//非官方
                mIconGuan.setVisibility(View.GONE);
            } else if (
                    TextUtils.equals(is_official, "1")) {//官方
                mIconGuan.setVisibility(View.VISIBLE);
            }

            // Only "0" counts as uncertified; any other value, null included, shows the certified
            // icon and text.
            if (TextUtils.equals("0", data.getIs_creation())) {
                mTvCreate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.personal_homepage_icon_chuangzuorenzheng_n, 0, 0, 0);
                mTvCreate.setText("创作认证：未认证");
            } else {
                mTvCreate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.personal_homepage_icon_chuangzuorenzheng, 0, 0, 0);
                mTvCreate.setText("创作认证：已认证");
            }
            if (TextUtils.isEmpty(data.getBirthday())) {
                mTvBirthday.setVisibility(View.GONE);
            } else {
                mTvBirthday.setVisibility(View.VISIBLE);
                mTvBirthday.setText(data.getBirthday());
            }

            String province_name = data.getProvince_name();
            String city_name = data.getCity_name();
            // Province and city are joined without a separator and only when both are present;
            // otherwise the placeholder text is shown.
            if (TextUtils.isEmpty(city_name) || TextUtils.isEmpty(province_name)) {
                mTvAddress.setText("城市未填写");
            } else {
                mTvAddress.setText(province_name + city_name);
            }

            if (TextUtils.isEmpty(data.getSign())) {
                mTvSign.setText("个性签名：这个家伙太懒了，什么也没留下。");
            } else {
                mTvSign.setText("个性签名：" + data.getSign());
            }

            String collection_num_str = data.getCollection_num_str();
            // The collection count is stored in default preferences under collection_num, passed
            // through getNullProcessing.
            SPUtils.getInstance().put("collection_num", StringUtils.getInsatance().getNullProcessing(collection_num_str));

            // With a noble medal icon, the icon is shown and the noble expiry, name, level and
            // icon go to preferences; without one, the same four keys are reset to empty strings
            // and the icon is hidden but keeps its space. scaleTranslation later reads
            // noble_medal_icon back.
            if (data.getNobility() != null && !TextUtils.isEmpty(data.getNobility().getMedal_icon())) {
                //显示贵族等级
                GlideUtil.getInstance().loadSquareCustomCorner(getActivity(), data.getNobility().getMedal_icon(), ivNoble, 1.0f);
                SPUtils.getInstance().put("expire", data.getNobility().getExpire());
                SPUtils.getInstance().put("noblename", data.getNobility().getName());
                SPUtils.getInstance().put("noble_level", data.getNobility().getLevel());
                SPUtils.getInstance().put("noble_medal_icon", data.getNobility().getMedal_icon());
                ivNoble.setVisibility(View.VISIBLE);
            } else {
                SPUtils.getInstance().put("expire", "");
                SPUtils.getInstance().put("noblename", "");
                SPUtils.getInstance().put("noble_level", "");
                SPUtils.getInstance().put("noble_medal_icon", "");
                ivNoble.setVisibility(View.INVISIBLE);
            }

            // The four counters show the server's preformatted string values in the medium
            // typeface that FontsUtils applies.
            mTvFollowNums.setText(data.getFollow_num_str());
            FontsUtils.getInstance().setOcticons("medium", mTvFollowNums);
            mTvFansNums.setText(data.getFans_num_str());
            FontsUtils.getInstance().setOcticons("medium", mTvFansNums);
            mTvPublishNum.setText(data.getFilm_num_str());
            FontsUtils.getInstance().setOcticons("medium", mTvPublishNum);
            mTvXZanNums.setText(data.getLike_num_str());
            FontsUtils.getInstance().setOcticons("medium", mTvXZanNums);
            // like_num_str is kept for the like dialog title built in onClick.
            this.like_num_str = data.getLike_num_str();
            SPUtils.getInstance().put("millet", StringUtils.getInsatance().getNullProcessing(data.getMillet()));
            // The user level, and for anchors only (is_anchor "1") the anchor level, are mapped to
            // drawables by LiveUtils from their string form.
            this.mIvLevel.setImageResource(LiveUtils.getLevelRes(data.getLevel() + ""));
            if (TextUtils.equals("1", data.getIs_anchor())) {
                this.mIvLiveLevel.setImageResource(LiveUtils.getLiveLevelRes(data.getAnchor_level() + ""));
                this.mIvLiveLevel.setVisibility(View.VISIBLE);
            } else {
                this.mIvLiveLevel.setVisibility(View.GONE);
            }

            // level, vip_status and bean go to default preferences; vip_status takes the verified
            // field.
            SPUtils.getInstance().put("level", data.getLevel() + "");
            String verified = data.getVerified();
            SPUtils.getInstance().put("vip_status", StringUtils.getInsatance().getNullProcessing(verified));
            SPUtils.getInstance().put("bean", StringUtils.getInsatance().getNullProcessing(data.getBean()));
            // filmNum is kept for the page listener; the floating take-photo hint shows only when
            // film_num is exactly "0".
            filmNum = data.getFilm_num();
            if (TextUtils.equals(data.getFilm_num(), "0")) {
                ivTakePhoto.setVisibility(View.VISIBLE);
                PropertyAnimationUtils.floatAnim(ivTakePhoto, 100);
            } else {
                ivTakePhoto.setVisibility(View.GONE);
            }
            // With no videos but some likes, the pager jumps to page 1 and the hint is hidden; the
            // page listener hides it too, since any page other than 0 hides it.
            if (data.getVideo_num() == 0 && data.getLike_num() > 0) {
                mViewPager.setCurrentItem(1);
                ivTakePhoto.setVisibility(View.GONE);
            }
            // The badge list is replaced in place with the medal list, then badgeAdapetr redraws.
            badges.clear();
            badges.addAll(data.getMedal());
            badgeAdapetr.notifyDataSetChanged();
            // The shop window entry shows only for anchors; sw_type "0" labels it as an
            // application, any other value as the window itself. The click handler picks its
            // target from the sw_type preference, not from this field.
            if (TextUtils.equals("1", data.getIs_anchor())) {
                ll_shopwindow.setVisibility(View.VISIBLE);
                if (TextUtils.equals(data.getSw_type(), "0")) {
                    tv_shopwindow.setText("商品橱窗申请");
                } else {
                    tv_shopwindow.setText("商品橱窗");
                }
            } else {
                ll_shopwindow.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        // Every header target shares onClick, which dispatches on the view id.
        mMenuBtn.setOnClickListener(this);
        mAvatar.setOnClickListener(this);
        mTvMyLive.setOnClickListener(this);
        mTvMyWallet.setOnClickListener(this);
        mTvFollow.setOnClickListener(this);
        mTvFollowNums.setOnClickListener(this);
        mTvFans.setOnClickListener(this);
        mTvFansNums.setOnClickListener(this);
        mTvPublish.setOnClickListener(this);
        mTvPublishNum.setOnClickListener(this);
        mTvZan.setOnClickListener(this);
        mTvXZanNums.setOnClickListener(this);
        mIvDot.setOnClickListener(this);
        mIvLevel.setOnClickListener(this);
        ivNoble.setOnClickListener(this);
        mFMyTask.setOnClickListener(this);
        ll_shopwindow.setOnClickListener(this);
        // A second page listener, beside the indicator one from initView, keeps the take-photo
        // hint on page 0 only while filmNum is "0"; only onPageSelected acts.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    if (TextUtils.equals(filmNum, "0")) {
                        ivTakePhoto.setVisibility(View.VISIBLE);
                        PropertyAnimationUtils.floatAnim(ivTakePhoto, 100);
                    } else {
                        ivTakePhoto.setVisibility(View.GONE);
                    }
                } else {
                    ivTakePhoto.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_btn: {
                // Posts the "open" MessageEvent and then asks MainActivity to fill the slide menu.
                EventBus.getDefault().post(new MessageEvent("open"));
                mActivity.setSlideMenuData();
                break;
            }
            case R.id.avatar: {
                // Avatar, cover and name are passed as shared elements under these transition
                // names; PersonalInfoActivity must use the same names for the views to animate
                // across.
                Pair<View, String> avatarPair = Pair.create((View) mAvatar, "transition_userhead");
                Pair<View, String> coverPair = Pair.create((View) mUcZoomIv, "transition_cover");
                Pair<View, String> namePair = Pair.create((View) mNickName_2, "transition_name");
                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, avatarPair, coverPair, namePair);
                Intent intent = new Intent(mthis, PersonalInfoActivity.class);
                ActivityCompat.startActivity(mActivity, intent, activityOptionsCompat.toBundle());
                break;
            }
            case R.id.f_my_task:
                // mTaskCenterUrl is the value read in the last setData call; the button is visible
                // only when that value is non-empty.
                JsToJumpUtil.getInstance().JsTo(mTaskCenterUrl, mActivity, "my_task", false);
                break;
            case R.id.iv_dot:
            case R.id.iv_level:
                // Both the dot and the level icon open the level page: level_url from the init
                // preferences with ?uid= and MyApplication's getUserId_2 appended.
                JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("level_url") + "?uid=" + MyApplication.getInstance().getUserId_2(), getActivity(), "", false);
                break;
            case R.id.iv_noble: {
                ActivityUtils.startActivity(OpenNobleActivity.class);
                break;
            }
            case R.id.tv_my_live:
                gotoActivity(PersonalInfoActivity.class);
                break;
            case R.id.tv_my_wallet: {
                gotoActivity(MyNewWalletActivity.class);
                break;
            }
            case R.id.tv_follow:
            case R.id.tv_follow_nums: {
                // The follow screen receives the user_id that setData stored in default
                // preferences.
                Bundle bundle = new Bundle();
                bundle.putString("user_id", SPUtils.getInstance().getString("user_id"));
                gotoActivity(MyFollowActivity.class, false, bundle);
                break;
            }
            case R.id.tv_fans:
            case R.id.tv_fans_nums:
                Bundle bundle = new Bundle();
                // The fans screen receives the same stored user_id as the follow screen.
                bundle.putString("user_id", SPUtils.getInstance().getString("user_id"));
                gotoActivity(MyFansActivity.class, false, bundle);
                break;
            case R.id.tv_publish:
            case R.id.tv_publish_nums:
                gotoActivity(MyUpLoadVideoActivity.class);
                break;
            case R.id.tv_zan:
            case R.id.tv_zan_nums:
                // The title is set after show(), built from nickname and like_num_str of the last
                // response.
                LikeNumDialog dialog = new LikeNumDialog(mthis);
                dialog.setPositiveButton(v1 -> dialog.dismiss());
                dialog.show();
                dialog.setTitle("\" " + nickname + " \"共获得 " + like_num_str + " 个赞");
                break;
            case R.id.ll_shopwindow:
                // Opens the goods window when the stored sw_type is non-empty and not "0", and the
                // application screen otherwise.
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("sw_type")) & !TextUtils.equals(SPUtils.getInstance().getString("sw_type"), "0")) {
                    gotoActivity(GoodsShopWindowActivity.class);
                } else {
                    gotoActivity(ApplyGoodsShopActivity.class);
                }
                break;
        }
    }

    @Override
    public Fragment getFragment(int position) {
        // Called by tabPagerAdapter for each position. Pages 0 and 1 are created fresh and their
        // references kept for banAppBarScroll, each call replacing the stored one; any other
        // position gets an empty Fragment.
        switch (position) {
            case 0: {
                productionFragment = ProductionFragment.newInstance(11, "");
                return productionFragment;
            }
            case 1: {
                likeVideoFragment = LikeVideoFragment.newInstance(11, "");
                return likeVideoFragment;
            }
            default:
                return new Fragment();
        }
    }

    @Subscribe
    public void onEvent(UpdatePersonalAvatar event) {
        // "avatar" reloads the avatar from the avatar preference; any other type reloads the cover
        // from avatar_cover. An empty preference leaves the current image in place.
        if (event != null) {
            if (TextUtils.equals(event.getType(), "avatar")) {
                String avatar = SPUtils.getInstance().getString("avatar");
                if (!TextUtils.isEmpty(avatar)) {
                    GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, avatar, mAvatar);
                }
            } else {
                String cover = SPUtils.getInstance().getString("avatar_cover");
                if (!TextUtils.isEmpty(cover)) {
                    GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, cover, mUcZoomIv);
                }
            }
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only the noble_buy_success flag is handled; every other flag, including the "open" one
        // posted from onClick, is ignored here.
        String flag = event.flag;
        if ("noble_buy_success".equals(flag)) {
            setNoble();
        }
    }

    private void setNoble() {
        // The animation address is the noble_identity_svg preference; a missing or malformed
        // address makes the URL constructor throw, which is caught and printed, so nothing plays.
        // Parse errors are ignored as well.
        SVGAParser svgaParser = new SVGAParser(getContext());
        try {
            svgaParser.decodeFromURL(new URL(SPUtils.getInstance().getString("noble_identity_svg")), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // After a successful decode the animation plays and scaleTranslation schedules
                    // its flight onto the noble icon.
                    if (animationView != null) {
                        animationView.setVideoItem(videoItem);
                        animationView.startAnimation();
                        scaleTranslation();
                    }
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scaleTranslation() {
        // Shows the full animation first; after 3950ms it is paused on its current frame and flown
        // into the noble icon.
        animationView.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> {
            animationView.pauseAnimation();
            int[] location = new int[2];
            ivNoble.getLocationOnScreen(location);
            // Offsets run from the screen centre to the noble icon's screen position plus 11dp
            // across and 10dp down. Example: 1080px width, icon x 900 and density 3 give 900 - 540
            // + 33 = 393px.
            float marginVer = location[0] - ScreenUtils.getScreenWidth() / 2 + SizeUtils.dp2px(11);
            float marginHor = location[1] - ScreenUtils.getScreenHeight() / 2 + SizeUtils.dp2px(10);

            TranslateAnimation translateAnimation = new TranslateAnimation(0, marginVer,
                    0, marginHor);
            // Shrinks to 15% around the screen centre, given in absolute pixels with
            // integer-divided halves; both animations run 1000ms together, and AnimationSet(false)
            // lets each keep its own interpolator.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.15f, 1.0f, 0.15f,
                    ScreenUtils.getScreenWidth() / 2, ScreenUtils.getScreenHeight() / 2);
            translateAnimation.setDuration(1000);
            scaleAnimation.setDuration(1000);
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(scaleAnimation);//缩放动画
            animationSet.addAnimation(translateAnimation);//平移动画
            animationView.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When the flight ends the real icon takes over, loaded from the
                    // noble_medal_icon preference that setData wrote, and the animation view
                    // leaves the layout.
                    ivNoble.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadSquareCustomCorner(getActivity(), SPUtils.getInstance().getString("noble_medal_icon"), ivNoble, 1.0f);
                    animationView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        }, 3950);
    }

    @Override
    protected int getLayoutId() {
        // The layout inflated for this fragment; every bound view id above must exist in it.
        return R.layout.fragment_mine;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        // Enables immersion-bar handling for this fragment; initImmersionBar supplies its
        // settings.
        return true;
    }
}
