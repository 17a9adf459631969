/*
 * Shows a bottom sheet with three tabbed pages. onCreateView inflates and binds the layout.
 * onStart then fixes the window at the bottom, full width, builds the three child fragments from
 * the "roomId" argument, and links the ViewPager to the TabLayout, whose tabs use a custom title
 * view. The title TextViews are collected in mTvTitles, where refreshManagerTitle rewrites them
 * with counts taken from a LinkMicData object. A tab listener keeps the bold style on the selected
 * tab's title.
 */
package com.dratelor.doushu.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.socket.RefreshReplyLinkmicMsg;
import com.dratelor.doushu.ui.adapter.PagerFragmentAdapter;
import com.dratelor.doushu.ui.fragment.ApplyConnectVoiceFragment;
import com.dratelor.doushu.ui.fragment.ConnectVoiceManagerFragment;
import com.dratelor.doushu.ui.fragment.RecentlyActiveFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：连麦详情
 */
public class DetailConnectVoiceDialog extends DialogFragment {
    @BindView(R.id.l_root_view)
    LinearLayoutCompat mLRootView;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_connect_voice)
    ViewPager mVpConnectVoice;

    private List<CharSequence> titles = new ArrayList<>();//每个tab页面的标题
    /**
     * Title views of the custom tab layouts, in tab order; initView fills the list and
     * refreshManagerTitle reads it by index.
     */
    private List<TextView> mTvTitles;

    private List<Fragment> mFragments = new ArrayList<>();  //每个tab页面对应的Fragment

    private FragmentActivity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.dialog_connect_voice_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is anchored to the bottom, spans the full width and takes the content height,
        // with a transparent background so only the inflated layout is drawn, and it slides in
        // with BottomToTopAnim.
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        //noinspection ConstantConditions
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        //noinspection ConstantConditions
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        initView();
        initListener();
    }

    private void initView() {
        // getArguments must be non-null here or this throws a NullPointerException; "linkMicData"
        // may be absent, and then the tabs show their plain titles.
        String roomId = getArguments().getString("roomId");
        RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData mLinkMicData = (RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData) getArguments().getSerializable("linkMicData");

        mTvTitles = new ArrayList<>();
        mTvTitles.clear();
        titles.clear();
        titles.add("最近活跃");
        titles.add("上麦申请");
        titles.add("连麦管理");

        // Filled in the same order as titles, and every page gets the same roomId.
        mFragments.clear();
        mFragments.add(RecentlyActiveFragment.newInstance(roomId));
        mFragments.add(ApplyConnectVoiceFragment.newInstance(roomId));
        mFragments.add(ConnectVoiceManagerFragment.newInstance(roomId));

        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getChildFragmentManager(), titles, mFragments);
        mVpConnectVoice.setAdapter(adapter);
        // A limit equal to the page count (3) keeps every page alive while switching tabs instead
        // of rebuilding it.
        mVpConnectVoice.setOffscreenPageLimit(mFragments.size());
        // setupWithViewPager creates one tab per adapter page, so the custom views below can only
        // be applied after this call.
        mTabLayout.setupWithViewPager(mVpConnectVoice);

        // Gives each tab the tab_custom_view layout. A tab that is already selected gets its bold
        // title here, because the selection listener is added afterwards and does not fire for it.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_custom_view);
                View view = tab.getCustomView();
                if (view != null) {
                    TextView mTvTitle = view.findViewById(R.id.tv_title);
                    mTvTitles.add(mTvTitle);
                    if (tab.isSelected()) {
                        mTvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    }
                }
            }
        }
        // With null data this sets the plain titles; otherwise the counts are appended right away.
        refreshManagerTitle(mLinkMicData);
    }

    /**
     * 刷新连麦管理里面的3个标题
     */
    public void refreshManagerTitle(RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData data) {
        // Null data restores the plain titles. Non-null data appends a space and a count: for
        // example, a reply total of 5 makes the second title "上麦申请 5". Index 0 and 1 get the first
        // two titles, and every later index gets the third.
        if (data == null) {
            for (int i = 0; i < mTvTitles.size(); i++) {
                TextView mTvTitle = mTvTitles.get(i);
                if (i == 0) {
                    mTvTitle.setText("最近活跃");
                } else if (i == 1) {
                    mTvTitle.setText("上麦申请");
                } else {
                    mTvTitle.setText("连麦管理");
                }
            }
        } else {
            for (int i = 0; i < mTvTitles.size(); i++) {
                TextView mTvTitle = mTvTitles.get(i);
                if (i == 0) {
                    mTvTitle.setText("最近活跃 " + data.getActive_total());
                } else if (i == 1) {
                    mTvTitle.setText("上麦申请 " + data.getReply_total());
                } else {
                    mTvTitle.setText("连麦管理 " + data.getLink_mic_total());
                }
            }
        }
    }

    private void initListener() {
        // Bold on select and normal on unselect, so the bold style follows the selection;
        // reselecting a tab changes nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView mTvTitle = view.findViewById(R.id.tv_title);
                    mTvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView mTvTitle = view.findViewById(R.id.tv_title);
                    mTvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }
}
