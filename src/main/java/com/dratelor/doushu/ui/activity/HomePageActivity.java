/*
 * Shows another user's profile page, keyed by the "user_id" intent extra. initView builds the
 * collapsing header, the badge row and a two-tab pager with its indicator. initData starts the
 * profile request, whose result dealwith spreads over the header views, tab titles, follow button
 * and live state. The report reasons are fetched once and cached in SPUtils. Event-bus events then
 * refetch the profile, open the report dialog or update the local block flag. dealwith refills the
 * lists and adapters that initView creates, so the profile response must not arrive before
 * initView has run.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.AuthorInfo;
import com.dratelor.doushu.entity.response.MasterClickItemResponse;
import com.dratelor.doushu.entity.response.ReportList;
import com.dratelor.doushu.event.AuthorChangeUIEvent;
import com.dratelor.doushu.event.PopReportViewEvent;
import com.dratelor.doushu.event.UpdateBlackListTxtEvent;
import com.dratelor.doushu.event.UpdateFollowHeaderEvent;
import com.dratelor.doushu.event.UserAttentionAction;
import com.dratelor.doushu.ui.activity.store.ShopWindowPreviewActivity;
import com.dratelor.doushu.ui.adapter.BadgeAdapetr;
import com.dratelor.doushu.ui.adapter.TabPagerAdapter;
import com.dratelor.doushu.ui.fragment.LikeVideoFragment;
import com.dratelor.doushu.ui.fragment.ProductionFragment;
import com.dratelor.doushu.utils.FontsUtils;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.GsonUtils;
import com.dratelor.doushu.utils.LiveUtils;
import com.dratelor.doushu.view.LikeNumDialog;
import com.dratelor.doushu.view.MoreViewDialog;
import com.dratelor.doushu.view.ReportViewDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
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
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for the header views, as the fragment source for TabPagerAdapter
 * through getFragment, and as an event-bus subscriber through onEvent and onMessageEvent.
 */
public class HomePageActivity extends BaseActivity implements View.OnClickListener, TabPagerAdapter.TabPagerListener, IEventBus {
    @BindView(R.id.main_abl_app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.avatar)
    CircleImageView mAvatar; //头像
    @BindView(R.id.collspsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.main_vp_container)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.iv_gender)
    ImageView mGender; //性别
    @BindView(R.id.iv_level)
    ImageView mIvLevel;
    @BindView(R.id.iv_live_level)
    ImageView mIvLiveLevel;
    @BindView(R.id.id_tv)
    TextView mIdTv; //UID
    @BindView(R.id.tv_sign)
    TextView mTvSign; //个性签名
    @BindView(R.id.tv_nickname)
    TextView mNickName_2;
    @BindView(R.id.toolbar_title)
    TextView mNickName_1;
    @BindView(R.id.uc_zoomiv)
    ImageView mUcZoomIvBg;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.cons)
    ConstraintLayout mCons;
    @BindView(R.id.tv_fans_nums)
    TextView mTvFansNums;
    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.tv_follow_nums)
    TextView mTvFollowNums;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_zan_nums)
    TextView mTvXZanNums; //赞数
    @BindView(R.id.tv_zan)
    TextView mTvZan;
    @BindView(R.id.iv_left_back)
    ImageView mIvLeftBack;

    @BindView(R.id.tv_publish_nums)
    TextView mTvPublishNum;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.ll_location)
    View mLocation;

    @BindView(R.id.address)
    TextView mTvAddress;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.ib_follow)
    TextView mIbFollow;
    @BindView(R.id.icon_guan)
    ImageView mIconGuan;
    @BindView(R.id.tv_my_wallet)
    ImageView mTvMyWallet;
    @BindView(R.id.tv_my_live)
    TextView mTvMyLive;
    @BindView(R.id.tv_create)
    TextView mTvCreate;
    @BindView(R.id.rlv_badge)
    RecyclerView rlvBadge;
    @BindView(R.id.iv_noble)
    ImageView ivNoble;
    /**
     * Report reasons for users. They stay null until they are read from the cache or the server,
     * and the report dialog in onEvent opens only when this list is non-empty.
     */
    private List<ReportList> reportLists;
    @BindView(R.id.ll_shopwindow)
    LinearLayout ll_shopwindow;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.tv_shopwindow)
    TextView tv_shopwindow;
    @BindView(R.id.lottie_living)
    LottieAnimationView lottieLiving;
    private TabPagerAdapter tabPagerAdapter;

    /**
     * Target handed to JsToJumpUtil when the avatar is tapped. dealwith fills it only while the
     * user is live and resets it to empty otherwise.
     */
    private String jump = "";
    /**
     * Id of the profile being shown, read from the intent in initData. Every request, both child
     * fragments and the fans, follow and shop-window screens use it.
     */
    private String user_id;
    private ReportViewDialog reportViewDialog;
    private String nickname;
    private String like_num_str;
    private MoreViewDialog moreViewDialog;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Titles backing commonNavigatorAdapter. It starts with placeholder labels and is cleared and
     * rebuilt with counts in dealwith, followed by notifyDataSetChanged.
     */
    List<String> titleList = new ArrayList<>();
    /**
     * Block flag passed to MoreViewDialog. dealwith sets it from the profile,
     * UpdateBlackListTxtEvent replaces it with the event's text, and the "addBlackList" message
     * sets it to "1".
     */
    private String is_black;
    private AuthorInfo authorInfo;
    /**
     * The same list instance is handed to badgeAdapetr, so dealwith clears and refills it in place
     * instead of reassigning it.
     */
    private List<String> badges;
    private BadgeAdapetr badgeAdapetr;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_homepage;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar pads the toolbar below the status bar, so the offset math in the listener
        // subtracts the status bar height as well.
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        mIvLeftBack.setVisibility(View.VISIBLE);
        mTvMyLive.setVisibility(View.GONE);
        mTvMyWallet.setVisibility(View.GONE);
        mIvMore.setVisibility(View.VISIBLE);
        mTvPublishNum.setVisibility(View.GONE);
        mTvPublish.setVisibility(View.GONE);
        mIvLeftBack.setImageResource(R.mipmap.back_left_arrow_white);
        mIvMore.setImageResource(R.mipmap.homepage_more_white);

        // The toolbar starts fully transparent in the same 0x12 0x1A 0x1E colour the scroll
        // listener fades in, so only the alpha byte changes while scrolling.
        mToolbar.setBackgroundColor(Color.argb(0, 0x12, 0x1A, 0x1E));
        mCons.setBackgroundColor(getResources().getColor(R.color.background_pager_color));
        coordinator.setBackgroundColor(getResources().getColor(R.color.background_pager_color));

        badges=new ArrayList<>();
        rlvBadge.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        badgeAdapetr=new BadgeAdapetr(badges);
        rlvBadge.setAdapter(badgeAdapetr);

        // Fade in the toolbar background and title once the header is scrolled past 60% of its range
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Scroll range used for the fade is the app bar height minus the 88dp collapsed
                // area and the status bar. For example, with an 800px bar, 88dp as 264px and a
                // 72px status bar, height is 464, and an offset of -371 gives percent 0.8, alpha
                // 0.5 and toolbar alpha 128.
                int height = appBarLayout.getHeight() - SizeUtils.dp2px(88) - ImmersionBar.getStatusBarHeight(HomePageActivity.this);
                verticalOffset = Math.abs(verticalOffset);
                // At offset zero nothing is updated, so whatever alpha the previous callback
                // applied stays in place.
                if (verticalOffset != 0) {
                    float percent = (float) verticalOffset / (float) height;
                    // Only the last 40% of the range fades. A percent above 1.0 matches neither
                    // branch and also leaves the previous state.
                    if (percent >= 0.6 && percent <= 1.0f) {
                        float alpha = (percent - 0.6f) / 0.4f;
                        int offset = Math.round(alpha * 255);
                        // Snaps to fully transparent below 0.15 and to fully opaque above 0.9, so
                        // a small scroll jitter near either end does not flicker.
                        if (alpha < 0.15f) {
                            mNickName_1.setAlpha(0);
                            mToolbar.setBackgroundColor(Color.argb(0, 0x12, 0x1A, 0x1E));
                        } else if (alpha > 0.9) {
                            mNickName_1.setAlpha(1);
                            mToolbar.setBackgroundColor(Color.argb(0xff, 0x12, 0x1A, 0x1E));
                        } else {
                            mNickName_1.setAlpha(alpha);
                            mToolbar.setBackgroundColor(Color.argb(offset, 0x12, 0x1A, 0x1E));
                        }
                    } else if (percent < 0.6) {
                        mNickName_1.setAlpha(0);
                        mToolbar.setBackgroundColor(Color.argb(0, 0x12, 0x1A, 0x1E));
                    }
                }
            }
        });


        // The page count comes from the mine_tab array. Each page's fragment is requested from
        // this activity through getFragment.
        String[] titles = getResources().getStringArray(R.array.mine_tab);
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), titles.length, Arrays.asList(titles));
        tabPagerAdapter.setListener(this);
        mViewPager.setAdapter(tabPagerAdapter);


        // Placeholder labels padded with five tab characters on each side, the same padding
        // dealwith uses when it adds the counts.
        titleList.add("\t\t\t\t\t" + "作品" + "\t\t\t\t\t");
        titleList.add("\t\t\t\t\t" + "赞过" + "\t\t\t\t\t");

        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Pivot used when the navigator scrolls to keep the selected title in view.
        commonNavigator.setScrollPivotX(0.65f);

        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.textColor2));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.textColor1));
                colorTransitionPagerTitleView.setText(titleList.get(index));
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER_VERTICAL);
                colorTransitionPagerTitleView.setTextSize(16);
                // Tapping a title only moves the pager. The indicator then follows through the
                // page-change listener registered below.
                colorTransitionPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 17dp width, not the width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 17));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.textColor7));
                return indicator;
            }
        };

        commonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // The helper moves the indicator only on page selection, so it jumps to the new tab with
        // the overshoot animation over 300 ms instead of tracking the swipe offset.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                fragmentContainerHelper.handlePageSelected(i);
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // The profile request needs this id, so it is read before getHomeInfo is called.
        user_id = getIntent().getStringExtra("user_id");
        getHomeInfo();


        // Report reasons are fetched from the server only when the "reportlistuser" cache is
        // empty. Once cached, they are parsed from JSON and not refreshed here.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("reportlistuser"))) {
            reportList();
        } else {
            reportLists = GsonUtils.getInsatance().jsonToList(SPUtils.getInstance().getString("reportlistuser"), ReportList.class);
        }
    }

    public void reportList() {
        Map<String, Object> map = new HashMap<>();
        map.put("target", "user");
        // onError is empty, so on failure reportLists stays null and report requests are ignored.
        AppApiService.getInstance().reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> response) {
                reportLists = response.getData();
                // Caches the reasons as JSON so later openings of this page skip the request.
                SPUtils.getInstance().put("reportlistuser", GsonUtils.getInsatance().beanToJson(response.getData()));
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void getHomeInfo() {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);

        // Also re-run on AuthorChangeUIEvent, which is why dealwith clears and resets every list
        // it fills.
        AppApiService.getInstance().getHomeInfo(map, new NetObserver<BaseResponse<AuthorInfo>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<AuthorInfo> response) {
                // A successful response without data closes the page. onError does nothing, so on
                // failure the placeholder header stays.
                dismissDialog();
                if (response.getData() != null) {
                    dealwith(response.getData());
                } else {
                    finish();
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void dealwith(AuthorInfo authorInfo) {

        // Counts are passed to the pager adapter as strings in tab order: works, then likes.
        List<String> tabNums = new ArrayList<>();
        tabNums.add(authorInfo.getVideo_num() + "");
        tabNums.add(authorInfo.getLike_num() + "");

        titleList.clear();
        // A zero count is left out of the label. video_num 0 gives "作品", while 12 gives "作品12".
        titleList.add("\t\t\t\t\t作品" + (authorInfo.getVideo_num() == 0 ? "" : authorInfo.getVideo_num()) + "\t\t\t\t\t");
        titleList.add("\t\t\t\t\t点赞" + (authorInfo.getLike_num() == 0 ? "" : authorInfo.getLike_num()) + "\t\t\t\t\t");
        commonNavigatorAdapter.notifyDataSetChanged();


        tabPagerAdapter.setData(tabNums);
        // Opens on the second tab when the user has no works but has liked videos. Otherwise the
        // current tab is kept.
        if (authorInfo.getVideo_num() == 0) {
            if (authorInfo.getLike_num() > 0) {
                mViewPager.setCurrentItem(1);
            }
        }


        is_black = authorInfo.getIs_black();
        // Kept for MoreViewDialog. It stays null until the first profile response arrives.
        this.authorInfo = authorInfo;
        GlideUtil.getInstance().loadRound(this, authorInfo.getAvatar(), mAvatar);

        // The noble medal loads only when both the nobility object and its icon are present.
        // Otherwise ivNoble keeps its current image.
        if (authorInfo.getNobility() != null) {
            if (authorInfo.getNobility().getMedal_icon() != null) {
                Glide.with(this).load(authorInfo.getNobility().getMedal_icon()).into(ivNoble);
            }
        }

        String province_name = authorInfo.getProvince_name();
        String city_name = authorInfo.getCity_name();
        // The address is shown only when both names are present, joined without a separator.
        if ((!TextUtils.isEmpty(city_name)) && (!TextUtils.isEmpty(province_name))) {
            mTvAddress.setVisibility(View.VISIBLE);
            mTvAddress.setText(province_name + city_name);
        } else {
            mTvAddress.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(authorInfo.getBirthday())) {
            mTvBirthday.setVisibility(View.GONE);
        } else {
            mTvBirthday.setVisibility(View.VISIBLE);
            mTvBirthday.setText(authorInfo.getBirthday());
        }

        // The location row is hidden only when city, province and birthday are all empty.
        if ((TextUtils.isEmpty(city_name)) && (TextUtils.isEmpty(province_name)) && (TextUtils.isEmpty(authorInfo.getBirthday()))) {
            mLocation.setVisibility(View.GONE);
        }

        nickname = authorInfo.getNickname();
        mNickName_1.setText(nickname);
        mNickName_2.setText(nickname);
        mGender.setImageResource(LiveUtils.getSexRes(authorInfo.getGender()));
        mIvLevel.setImageResource(LiveUtils.getLevelRes(authorInfo.getLevel() + ""));
        // The live level icon is first set from the user level, then for anchors it is replaced by
        // the anchor level and shown, and for others it is hidden.
        mIvLiveLevel.setImageResource(LiveUtils.getLiveLevelRes(authorInfo.getLevel() + ""));
        if (TextUtils.equals("1", authorInfo.getIs_anchor())) {
            mIvLiveLevel.setImageResource(LiveUtils.getLiveLevelRes(authorInfo.getAnchor_level() + ""));
            mIvLiveLevel.setVisibility(View.VISIBLE);
        } else {
            mIvLiveLevel.setVisibility(View.GONE);
        }

        String is_official = authorInfo.getIs_official();
        // Values other than "0" and "1" leave the official icon as the layout or a previous call
        // left it.
        if (TextUtils.equals(is_official, "0")) {
            mIconGuan.setVisibility(View.GONE);
        } else if (TextUtils.equals(is_official, "1")) {
            mIconGuan.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(authorInfo.getCover())) {
            mUcZoomIvBg.setImageResource(R.mipmap.my_bg_1);
        } else {
            GlideUtil.getInstance().loadRectangleWHCustomCorner(mthis, authorInfo.getCover(), mUcZoomIvBg, 1);
        }

        // The label comes from the "init" preferences plus a full-width colon and a MessageFormat
        // placeholder that receives the user id.
        String uid = SPUtils.getInstance("init").getString("app_account_name") + "：{0}";
        mIdTv.setText(MessageFormat.format(uid, authorInfo.getUser_id()));
        mTvFansNums.setText(authorInfo.getFans_num_str());
        // The same font is reapplied to each count after its text is set.
        FontsUtils.getInstance().setOcticons("medium", mTvFansNums);
        mTvFollowNums.setText(authorInfo.getFollow_num_str());
        FontsUtils.getInstance().setOcticons("medium", mTvFollowNums);
        mTvXZanNums.setText(authorInfo.getLike_num_str());
        FontsUtils.getInstance().setOcticons("medium", mTvXZanNums);
        like_num_str = authorInfo.getLike_num_str();
        // An empty signature falls back to a fixed default sentence after the same prefix.
        if (TextUtils.isEmpty(authorInfo.getSign())) {
            mTvSign.setText("个性签名：这个家伙太懒了，什么也没留下。");
        } else {
            mTvSign.setText("个性签名：" + authorInfo.getSign());
        }

        //是否创作认证
        if (TextUtils.equals("1", authorInfo.getIs_creation())) {
            mTvCreate.setVisibility(View.VISIBLE);
            mTvCreate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.personal_homepage_icon_chuangzuorenzheng, 0, 0, 0);
            mTvCreate.setText(String.format("创作认证：%s", authorInfo.getCreation_name()));
        } else {
            mTvCreate.setVisibility(View.GONE);
        }
        // The follow button is shown only when the profile is not the signed-in user's. This code
        // never hides it.
        if (!TextUtils.equals(MyApplication.getInstance().getUserId_2(), authorInfo.getUser_id())) {
            mIbFollow.setVisibility(View.VISIBLE);
        }

        // is_follow is turned into a string first, so "1" matches whether the field is numeric or
        // text.
        if (TextUtils.equals("1", authorInfo.getIs_follow() + "")) {
            mIbFollow.setText("已关注");
            mIbFollow.setBackgroundResource(R.drawable.follow_tv_shape);
        } else {
            mIbFollow.setText("关注");
            mIbFollow.setBackgroundResource(R.drawable.unfollow_tv_shape);
        }

        // The shop window is shown for anchors whose sw_type is non-empty and not "0". For an
        // empty or "0" sw_type its visibility is left unchanged.
        if (!TextUtils.isEmpty(authorInfo.getSw_type()) & !TextUtils.equals(authorInfo.getSw_type(), "0")) {
            if (authorInfo.getIs_anchor().equals("1")) {
                ll_shopwindow.setVisibility(View.VISIBLE);
                tv_shopwindow.setText("橱窗");
            } else {
                ll_shopwindow.setVisibility(View.GONE);
            }
        }
        // While live, the jump target is kept, the living animation plays and the avatar border
        // turns blue. Otherwise the target is cleared, the animation is cancelled and the border
        // is white.
        if (TextUtils.equals(authorInfo.getIs_live(), "1")) {
            jump = authorInfo.getJump();
            mAvatar.setBorderColor(getResources().getColor(R.color.main_blue));
            lottieLiving.setAnimation("json/home_page_living.json");
            lottieLiving.playAnimation();
        } else {
            jump = "";
            lottieLiving.cancelAnimation();
            mAvatar.setBorderColor(getResources().getColor(R.color.white));
        }
        // Replaces the badges in place and redraws the row.
        badges.clear();
        badges.addAll(authorInfo.getMedal());
        badgeAdapetr.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Views bound here all route to onClick and are told apart by id.
        mIvMore.setOnClickListener(this);
        mIbFollow.setOnClickListener(this);
        mTvFollow.setOnClickListener(this);
        mTvFollowNums.setOnClickListener(this);
        mTvFans.setOnClickListener(this);
        mTvFansNums.setOnClickListener(this);
        mIvLeftBack.setOnClickListener(this);
        mTvXZanNums.setOnClickListener(this);
        mTvZan.setOnClickListener(this);
        ll_shopwindow.setOnClickListener(this);
        mAvatar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The follow toggle goes to the server. The button changes only after the response
            // gives the new status.
            case R.id.ib_follow: //关注
                submitfollow();
                break;
            case R.id.tv_fans_nums: //粉丝数
            case R.id.tv_fans: //粉丝
                Bundle bundleFans = new Bundle();
                bundleFans.putString("user_id", user_id);
                // Fans and follow lists are opened for the viewed user by passing user_id in the
                // bundle.
                gotoActivity(MyFansActivity.class, false, bundleFans);
                break;
            case R.id.tv_zan:
            case R.id.tv_zan_nums:
                LikeNumDialog likeNumDialog = new LikeNumDialog(mthis);
                likeNumDialog.setPositiveButton(view -> likeNumDialog.dismiss());
                likeNumDialog.show();
                // The title is set after show() and is built from the nickname and like text
                // stored by dealwith.
                likeNumDialog.setTitle("\" " + nickname + " \"" + "共获得 " + like_num_str + " 个赞");
                break;
            case R.id.tv_follow_nums: //关注数
            case R.id.tv_follow: //关注
                Bundle bundleFollow = new Bundle();
                bundleFollow.putString("user_id", user_id);
                gotoActivity(MyFollowActivity.class, false, bundleFollow);
                break;
            case R.id.iv_more:
                // A new dialog is built on each tap from the current authorInfo and is_black, so
                // it reflects the latest profile and block state.
                moreViewDialog = new MoreViewDialog(HomePageActivity.this, MoreViewDialog.AUTHORINFO, authorInfo, is_black);
                moreViewDialog.showAtLocation(mIvMore, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.iv_left_back:
                // When the launcher asked for it with "toMainActivity", the main screen is opened
                // before this page finishes.
                if (TextUtils.equals("toMainActivity", getIntent().getStringExtra("isJumpMainUi"))) {
                    gotoActivity(MainActivity.class);
                }
                // On API 21 and later, finishing goes through finishAfterTransition so any
                // shared-element return transition can run.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {

                    finish();
                }
                break;
            case R.id.tv_my_wallet:
                gotoActivity(MyWalletActivity.class);
                break;
            case R.id.tv_my_live:
                gotoActivity(MyLiveActivity.class);
                break;
            case R.id.ll_shopwindow:
                // The shop window preview gets the viewed user's id under the "userId" extra.
                Intent intent = new Intent(this, ShopWindowPreviewActivity.class);
                intent.putExtra("userId", user_id);
                ActivityUtils.startActivity(intent);
                break;
            case R.id.avatar:
                // When the user is not live, jump is empty, and the call receives it as is.
                JsToJumpUtil.getInstance().JsTo(jump, this, "", false);
                break;
        }
    }

    private void submitfollow() {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);

        AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                // A status of 1 means the user is now followed. Any other value shows the
                // unfollowed state.
                MasterClickItemResponse data = response.getData();
                int status = data.getStatus();
                if (status == 1) {
                    mIbFollow.setText("已关注");
                    mIbFollow.setBackgroundResource(R.drawable.follow_tv_shape);
                } else {
                    mIbFollow.setText("关注");
                    mIbFollow.setBackgroundResource(R.drawable.unfollow_tv_shape);
                }

                // Posts the new status so other screens holding this user can sync. The fans count
                // is taken from the response, not counted locally.
                EventBus.getDefault().post(new UserAttentionAction(user_id, status));

                mTvFansNums.setText(data.getFans_num_str());

                // Second broadcast of the same status, tagged "footer", through a separate event
                // type.
                EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer", user_id, status));
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    public Fragment getFragment(int position) {
        // Position 0 shows the user's works and position 1 the videos they liked. Both receive 12,
        // which is also the from value onEvent accepts for report requests.
        if (position == 0) {
            return ProductionFragment.newInstance(12, user_id);
        } else if (position == 1) {
            return LikeVideoFragment.newInstance(12, user_id);
        }
        // Any other position gets an empty fragment, for example if mine_tab has more than two
        // entries.
        return new Fragment();
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event instanceof PopReportViewEvent) {
            if (reportLists != null && reportLists.size() > 0) {
                // Only report requests whose from value is 12 open the user report dialog here,
                // and only when reasons are loaded.
                if (((PopReportViewEvent) event).from == 12) {
                    reportViewDialog = new ReportViewDialog(HomePageActivity.this, user_id, reportLists, "user");
                    reportViewDialog.showAtLocation(mIvMore, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        } else if (event instanceof AuthorChangeUIEvent) {
            // Refetches the whole profile, and dealwith redraws the header and tabs.
            getHomeInfo();
        } else if (event instanceof UpdateBlackListTxtEvent) {
            // A null text leaves the current block flag unchanged.
            if (((UpdateBlackListTxtEvent) event).getStr() != null) {
                is_black = ((UpdateBlackListTxtEvent) event).getStr();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Marks the user as blocked locally without a profile refetch, so the next MoreViewDialog
        // shows the blocked state.
        if (event.flag.equals("addBlackList")) {
            is_black = "1";
        }
    }
}
