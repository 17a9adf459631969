/*
 * A fragment page of gifts, laid out as grids inside a ViewPager with dot indicators and a send
 * button. initView looks up the views, wires the two send controls and loads the gift list.
 * giftItemClick toggles a single selection: a new gift clears every highlight and marks the tapped
 * cell, while tapping the selected gift again clears it. The selection drives the send button
 * through changeSendGiftBtnStatue, and recoverySendGiftBtnLayout restores the default send area
 * before a new gift is chosen.
 */
package com.dratelor.doushu.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.entity.response.bean.LiveGiftBean;
import com.dratelor.doushu.ui.adapter.ViewPageGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PacketListDialogFragment extends BaseFragment {
    /**
     * Countdown value; recoverySendGiftBtnLayout sets it back to 20.
     */
    private int mShowGiftSendOutTime = 20;
    private Activity mActivity;
    private LiveGiftBean mSelectedGiftItem;
    private List<LiveGiftBean> mGiftList = new ArrayList<>();
    protected List<GridView> mGiftViews = new ArrayList<GridView>();
    private ViewPageGridViewAdapter mVpGiftAdapter;
    private Handler mHandler = new Handler();
    /**
     * -1 means nothing is selected; otherwise it holds the adapter position of the tapped gift.
     */
    private int mSelectPackIndex = -1;

    ViewPager vpGiftPage;

    LinearLayout mDotsLayout;
    RelativeLayout mSendGiftLian;

    Button btnShowSendGift;

    TextView tvShowGiftOuttime;

    /**
     * The coin string travels in the fragment arguments under the key "coin".
     */
    public static PacketListDialogFragment newInstance(String coin) {
        Bundle args = new Bundle();
        args.putString("coin", coin);
        PacketListDialogFragment fragment = new PacketListDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_show_packet_viewpager;
    }

    @Override
    protected void initView() {
        vpGiftPage = mView.findViewById(R.id.vp_giftPage);
        mDotsLayout = mView.findViewById(R.id.ll_dots);
        mSendGiftLian = mView.findViewById(R.id.iv_sendBtn);
        btnShowSendGift = mView.findViewById(R.id.btn_sendGift);
        tvShowGiftOuttime = mView.findViewById(R.id.tv_countDown);
        // Raised above its siblings so the overlay draws on top and receives taps when it is
        // visible.
        mSendGiftLian.bringToFront();
        mSendGiftLian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSendGift();
            }
        });

        btnShowSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSendGift(view);
            }
        });
        // When a gift is already selected as the view is rebuilt, only the blue background is
        // restored, not the enabled flag.
        if (mSelectedGiftItem != null)
            btnShowSendGift.setBackground(getResources().getDrawable(R.drawable.background_blue_shi_50));
        getGiftListFromLocal();
    }

    @Override
    public void initData() {

    }

    private void onClickSendGift(View view) {
    }

    /**
     * 获得礼物数据
     */
    private void getGiftListFromLocal() {

    }


    private void giftItemClick(AdapterView<?> parent, View view, int position) {

        // Items are compared by reference, so tapping the same adapter item again falls to the
        // deselect branch.
        if (parent.getItemAtPosition(position) != mSelectedGiftItem) {
            recoverySendGiftBtnLayout();
            mSelectedGiftItem = (LiveGiftBean) parent.getItemAtPosition(position);
            changeSendGiftBtnStatue(true);
            for (int viewIndex = 0; viewIndex < mGiftViews.size(); viewIndex++) {
                // Only the child views each GridView has created are visited, and the child index
                // is used as the adapter position.
                for (int childViewIndex = 0; childViewIndex < mGiftViews.get(viewIndex).getChildCount(); childViewIndex++) {
                    ImageView imageView = (ImageView) mGiftViews.get(viewIndex).getChildAt(childViewIndex).findViewById(R.id.iv_show_gift_selected);
                    // Gifts whose type is "1" keep their selected-marker background; for every
                    // other type it is cleared.
                    if (!((LiveGiftBean) mGiftViews.get(viewIndex).getItemAtPosition(childViewIndex)).getType().equals("1")) {
                        imageView.findViewById(R.id.iv_show_gift_selected).setBackgroundResource(0);
                    }
                    mGiftViews.get(viewIndex).getChildAt(childViewIndex).findViewById(R.id.rel_gift_item).setBackgroundResource(0);
                }
            }
            // The highlight is applied after the loop, so the tapped cell ends up as the only
            // highlighted one.
            view.findViewById(R.id.rel_gift_item).setBackgroundResource(R.drawable.bc_gift_item_choose);
            mSelectPackIndex = position;
        } else {
            // Deselect path: the cell highlight is removed, the index goes back to -1 and the send
            // button is disabled.
            ImageView imageView = view.findViewById(R.id.iv_show_gift_selected);
            if (!((LiveGiftBean) parent.getItemAtPosition(position)).getType().equals("1")) {
                view.findViewById(R.id.iv_show_gift_selected).setBackgroundResource(0);
            }
            view.findViewById(R.id.rel_gift_item).setBackgroundResource(0);
            mSelectPackIndex = -1;
            mSelectedGiftItem = null;
            changeSendGiftBtnStatue(false);
        }

    }

    private void doSendGift() {


    }

    /**
     * Passing true gives a blue, clickable button, and passing false gives a grey, disabled one.
     */
    private void changeSendGiftBtnStatue(boolean enable) {
        if (enable) {
            btnShowSendGift.setBackground(getResources().getDrawable(R.drawable.background_blue_shi_50));
            btnShowSendGift.setEnabled(true);
        } else {
            btnShowSendGift.setBackground(getResources().getDrawable(R.drawable.background_grey_shi_50));
            btnShowSendGift.setEnabled(false);
        }
    }

    /**
     * Run before a new selection so the send overlay, the countdown text and the counter carry no
     * state from the previous gift.
     */
    private void recoverySendGiftBtnLayout() {
        tvShowGiftOuttime.setText("");
        mSendGiftLian.setVisibility(View.GONE);
        btnShowSendGift.setVisibility(View.VISIBLE);
        mShowGiftSendOutTime = 20;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity, so attaching to any other kind of context throws
        // ClassCastException.
        mActivity = (Activity) context;
    }

    private void initView(Dialog dialog) {

    }

}
