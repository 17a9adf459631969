/*
 * Builds a tabbed live screen. The tab titles come from the tab_live string array, a ViewPager
 * shows one page per title, and a MagicIndicator CommonNavigator draws clickable titles with a
 * line indicator. TabPagerAdapter asks this fragment, as its listener, for each page through
 * getFragment, and the hot page calls back through onTabClick to jump to another tab. The top
 * buttons open search with a shared-element transition or, when a user id is present, a
 * SelectLiveTypePop whose button clicks arrive in onClick. onResume and onPause post
 * SwitchVoiceEvent with false and true, and onMessage shows or hides the unread-message dot.
 */
package com.dratelor.doushu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.dialog.SelectLiveTypePop;
import com.dratelor.doushu.entity.response.UmengCustomBean;
import com.dratelor.doushu.event.SwitchVoiceEvent;
import com.dratelor.doushu.ui.activity.LoginActivity;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.ReadyStartLiveActivity;
import com.dratelor.doushu.ui.activity.SearchActivity;
import com.dratelor.doushu.ui.activity.voicelive.CreateVoiceChatRoomActivity;
import com.dratelor.doushu.ui.adapter.TabPagerAdapter;
import com.dratelor.doushu.ui.fragment.main.MovieNewsFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.star.baselibrary.interf.MessageEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

public class MainLiveFragment extends BaseFragment implements TabPagerAdapter.TabPagerListener, LiveHotFragment.onTabMoreClickListener, View.OnClickListener {

    private static final String TAG = "MainLiveFragment";
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.ib_live_search)
    ImageButton mIbLiveSearch;
    @BindView(R.id.ib_live_msg)
    ImageButton mIbLiveMsg;
    @BindView(R.id.vp_live)
    ViewPager mVpLive;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.msg_tips)
    View msgTips;
    @BindView(R.id.iv_yinying)
    ImageView iv_yinying;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;

    /**
     * Built in initView from the copied title list, so its page count equals the number of titles.
     */
    private TabPagerAdapter liveAdapter;

    private CommonNavigator commonNavigator;
    /**
     * Replaced each time the message button opens a popup. It is kept so that onDestroyView and
     * onClick can dismiss the most recent one.
     */
    private SelectLiveTypePop selectLiveTypePop;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mainlive;
    }

    @Override
    protected void initView() {

        // The cast requires mRlTop's parent to be a LinearLayout. Adding the status bar height to
        // the existing margin pushes the top bar below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlTop.getLayoutParams();
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(getActivity());
        mRlTop.setLayoutParams(layoutParams);

        List<String> tabs = Arrays.asList(getResources().getStringArray(R.array.tab_live));

        // Arrays.asList returns a fixed-size view of the array, so the titles are copied into an
        // ArrayList. The same list feeds the adapter, the navigator's count and titles, and the
        // last-page check.
        List<String> arrList = new ArrayList<>(tabs);

        liveAdapter = new TabPagerAdapter(getChildFragmentManager(), arrList.size(), arrList, true);

        liveAdapter.setListener(this);
        mVpLive.setAdapter(liveAdapter);

        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {

                return arrList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.textColor2));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.textColor1));

                colorTransitionPagerTitleView.setText(arrList.get(index));
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER_VERTICAL);
                colorTransitionPagerTitleView.setTextSize(18);
                // Tapping a title only moves the ViewPager; the indicator follows through the page
                // change listener set up below.
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    mVpLive.setCurrentItem(index);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 17dp width set below rather than at the
                // title's width, 4dp high with 2dp rounded corners.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 17));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(getResources().getColor(R.color.textColor7));

                return linePagerIndicator;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        // The indicator is driven only by this helper on page selection, not by scroll offsets. It
        // therefore animates to the new tab over 300 ms with an overshoot once a page is selected.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        mVpLive.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // iv_yinying is hidden only while the last tab is selected; with five titles, that
                // is position 4.
                if (position == arrList.size() - 1) {
                    iv_yinying.setVisibility(View.INVISIBLE);
                }else {
                    iv_yinying.setVisibility(View.VISIBLE);
                }
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
        // Keeps up to 10 pages on each side of the current one alive, so with fewer tabs than that
        // no page fragment is destroyed while swiping.
        mVpLive.setOffscreenPageLimit(10);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();

        mIbLiveSearch.setOnClickListener(v -> {
            // Passes the search button as a shared element named "search" to the transition into
            // SearchActivity.
            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mIbLiveSearch, "search");
            ActivityCompat.startActivity(getContext(), new Intent(mthis, SearchActivity.class), activityOptionsCompat.toBundle());
        });

        mIbLiveMsg.setOnClickListener(v -> {
            // A non-empty getUserId_2 value is taken as logged in. The popup is created anew on
            // each tap and replaces the field, and this fragment is passed in so that the popup's
            // buttons reach onClick.
            if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                selectLiveTypePop = SelectLiveTypePop.create(getActivity(), this);
                selectLiveTypePop.show(mRlTop);
            } else {
                //  没登录
                gotoActivity(LoginActivity.class);
            }
        });
    }

    @Override
    public Fragment getFragment(int position) {
        // Positions 0 to 3 map to fixed pages and any other position gets an empty Fragment, so
        // adding titles to tab_live without a matching case here yields blank pages.
        switch (position) {
            case 0:
                LiveHotFragment fragment = new LiveHotFragment();
                // Lets the hot page call onTabClick to switch tabs.
                fragment.setOnTabMoreClickListener(this);
                return fragment;
            case 1:
                return LiveRecentlyFragment.newInstance(LiveRecentlyFragment.LIVE_TYPE_VIDEO);
            case 2:
                return LiveRecentlyFragment.newInstance(LiveRecentlyFragment.LIVE_TYPE_MIC);
            case 3:
                return new MovieNewsFragment();

            default:
                break;
        }
        return new Fragment();
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " );
        // Paired with onPause, which posts true, so subscribers see false while this fragment is
        // resumed.
        EventBus.getDefault().post(new SwitchVoiceEvent(false));
    }

    /**
     * Runs on the main thread, so view visibility can be changed directly. Only the
     * customNotification flag is handled, and its object is cast to CustomBean, so a poster must
     * send that type with this flag. An unread total of 0 or less hides the dot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        switch (messageEvent.flag) {

            case "customNotification":
                UmengCustomBean.BodyBean.CustomBean customBean = (UmengCustomBean.BodyBean.CustomBean) messageEvent.object;
                if (customBean.getUnread_total() > 0) {
                    msgTips.setVisibility(View.VISIBLE);
                } else {
                    msgTips.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Override
    public void onTabClick() {
        // Jumps to position 2, which holds LiveRecentlyFragment.newInstance(LIVE_TYPE_MIC).
        mVpLive.setCurrentItem(2);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().post(new SwitchVoiceEvent(true));
        Log.e(TAG, "onPause: " );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dismissing the popup here keeps it from outliving the fragment's views.
        loadVideoDialogDismiss();
    }
    private void loadVideoDialogDismiss() {
        if (selectLiveTypePop != null) {
            selectLiveTypePop.dismiss();
        }
    }



    @Override
    public void onClick(View view) {
        // Both buttons start their screen, then ask a MainActivity host to close its chat live,
        // then dismiss the popup; any other id does nothing.
        switch (view.getId()) {
            case R.id.ibtn_recording:
                gotoActivity(ReadyStartLiveActivity.class);
                closeChatLive();
                loadVideoDialogDismiss();
                break;
            case R.id.ibtn_live:
                gotoActivity(CreateVoiceChatRoomActivity.class);
                closeChatLive();
                loadVideoDialogDismiss();

                break;
        }
    }

    private void closeChatLive() {
        // When the host is not a MainActivity, nothing happens.
        if(getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).closeChatLive();
        }
    }
}
