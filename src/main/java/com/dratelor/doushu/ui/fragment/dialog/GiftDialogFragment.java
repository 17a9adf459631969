/*
 * Shows a bottom sheet for picking and sending either a shop gift or a backpack item, and reports
 * each send as an EventBus message ("giftLive" or "propsLive") for other subscribers to handle.
 * Gift data comes from a JSON cache under "gift_info" in SPUtils, or from the network when that
 * cache is empty. The cached path draws at once and then refreshes the cache in the background.
 * The shared field sendType decides which list and which send button doSendGift and
 * recoverySendGiftBtnLayout work on. Items of type "1" open a combo button whose five-second
 * countdown runs on mHandler.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.bean.LiveGiftBean;
import com.dratelor.doushu.listener.DialogListener;
import com.dratelor.doushu.ui.activity.noble.OpenNobleActivity;
import com.dratelor.doushu.ui.adapter.GridViewAdapter;
import com.dratelor.doushu.ui.adapter.ViewPageGridViewAdapter;
import com.dratelor.doushu.utils.BraetheInterpolator;
import com.dratelor.doushu.widget.PageGridView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Needs the argument keys anchor_uid, anchor_name, coin and room_id, which initView reads. It also
 * needs EventBus registration, done in onStart and dropped in onStop, to receive balance and
 * unlock updates.
 */
public class GiftDialogFragment extends BaseDialogFragment {

    private TextView tvCountDown;
    private RelativeLayout mSendGiftBtn_Con;
    /**
     * Seconds left on the combo countdown. recoverySendGiftBtnLayout and each combo tap set it
     * back to 5.
     */
    private int mShowGiftSendOutTime = 5;
    private ViewPager vpGiftPage;
    private PageGridView<LiveGiftBean> vPackagePage;
    private TextView tvGoldNum;
    private Button btnSendGift, btnSendPack;
    private TextView tvToNoble,tvBb,tvLw;
    private RelativeLayout rl_giftpanel_content, rl_packpanel_content;
    private TextView iv_nodata;
    private LinearLayout ll_charge;
    /**
     * The selected gift and the selected backpack item. Null means nothing is selected, and the
     * send handlers then post nothing for the backpack panel.
     */
    private LiveGiftBean mSelectedGiftItem, mSelectedPackGiftItem;
    /**
     * Index into mPackageList of the selected backpack item, or -1 when none is selected.
     * doSendGift checks the range before using it.
     */
    private int mSelectPackIndex = -1;

    /**
     * Carries the combo countdown runnables for both panels. recoverySendGiftBtnLayout clears
     * every pending callback on it.
     */
    private Handler mHandler = new Handler();
    private ViewPageGridViewAdapter mVpGiftAdapter;
    private List<LiveGiftBean> mGiftList = new ArrayList<>();
    /**
     * One GridView per ViewPager page, in page order. giftItemClick walks all of them to clear the
     * old highlight.
     */
    protected List<GridView> mGiftViews = new ArrayList<>();//单个礼物界面的list;

    //背包
    private List<LiveGiftBean> mPackageList = new ArrayList<>();
    private String coin = "";
    /**
     * 0 means the gift panel and 1 means the backpack panel. The tab clicks and both send handlers
     * set it before calling code that branches on it.
     */
    private int sendType = 0;
    private String roomId = "";
    private String anchor_uid = "";
    private String anchor_name = "";

    /**
     * Only used to hand off the red-packet entry (gift id "0").
     */
    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built and filled here rather than in onCreateView, so every view lookup in
        // initView goes through this Dialog.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        dialog.setContentView(R.layout.fragment_dialog_gift);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Bottom gravity, full width and content height make the window a panel along the bottom
        // of the screen.
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        // Has to come after setContentView, otherwise the findViewById calls in initView would
        // find nothing.
        initView(dialog);
        LogUtils.eTag("Mr.Sample", "onCreateDialog");
        return dialog;
    }

    private void initView(Dialog dialog) {
        tvCountDown = dialog.findViewById(R.id.tv_countDown);
        mSendGiftBtn_Con = dialog.findViewById(R.id.iv_sendBtn);
        vpGiftPage = dialog.findViewById(R.id.vp_giftPage);
        vPackagePage = dialog.findViewById(R.id.vp_pagegridview);
        tvGoldNum = dialog.findViewById(R.id.tv_goldNum);
        btnSendGift = dialog.findViewById(R.id.btn_sendGift);
        tvToNoble = dialog.findViewById(R.id.tv_to_noble);
        rl_giftpanel_content = dialog.findViewById(R.id.rl_giftpanel_content);
        rl_packpanel_content = (RelativeLayout) dialog.findViewById(R.id.rl_packpanel_content);
        ll_charge = dialog.findViewById(R.id.ll_charge);
        btnSendPack = (Button) dialog.findViewById(R.id.btn_sendpack);
        iv_nodata = dialog.findViewById(R.id.iv_nodata);
        tvBb=dialog.findViewById(R.id.tv_bb);
        tvLw=dialog.findViewById(R.id.tv_lw);

        //礼物
        mSendGiftBtn_Con.bringToFront();
        tvLw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sendType is set before recoverySendGiftBtnLayout because that method chooses
                // which send button to restore from it.
                sendType = 0;
                recoverySendGiftBtnLayout();
                tvLw.setTextColor(0xff9169FF);
                tvBb.setTextColor(0xff7A8084);
                rl_giftpanel_content.setVisibility(View.VISIBLE);
                rl_packpanel_content.setVisibility(View.INVISIBLE);
            }
        });

        tvBb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the backpack tab, the restored send button only appears while mPackageList
                // has items.
                sendType = 1;
                recoverySendGiftBtnLayout();
                tvLw.setTextColor(0xff7A8084);
                tvBb.setTextColor(0xff9169FF);
                rl_giftpanel_content.setVisibility(View.INVISIBLE);
                rl_packpanel_content.setVisibility(View.VISIBLE);
            }
        });
        ll_charge.setOnClickListener(view -> {
            // Posts "fromGift" and closes the dialog.
            EventBus.getDefault().post(new MessageEvent("fromGift"));
            dismiss();
        });

        // Missing anchor keys fall back to empty strings, which are passed on unchanged to
        // OpenNobleActivity.
        anchor_uid = getArguments().getString("anchor_uid", "");
        anchor_name = getArguments().getString("anchor_name", "");

        tvToNoble.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), OpenNobleActivity.class);
            intent.putExtra("anchor_uid", anchor_uid);
            intent.putExtra("anchor_name", anchor_name);
            ActivityUtils.startActivity(intent);
        });
        mSendGiftBtn_Con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each combo tap sends again and puts the countdown back to 5. The runnable chain
                // already posted keeps ticking, so the button stays up five seconds after the last
                // tap.
                doSendGift();
                mShowGiftSendOutTime = 5;
                tvCountDown.setText(String.valueOf(mShowGiftSendOutTime));
            }
        });
        btnSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSendGift(v);
            }
        });
        btnSendPack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSendpackGift(v);
            }
        });
        // Only affects the button when a selection is already held on this instance when the views
        // are built.
        if (mSelectedGiftItem != null) {
            btnSendGift.setBackground(getResources().getDrawable(R.drawable.background_blue_gradual));
        }
        // Balance and room id default to "0". The room id goes into every request made by this
        // dialog.
        coin = getArguments().getString("coin", "0");
        roomId = getArguments().getString("room_id", "0");
        tvGoldNum.setText("余额: " + coin);

        // An empty cache sends the first load to the network; otherwise the cached list is drawn
        // first.
        String giftinfo = SPUtils.getInstance().getString("gift_info");
        if (TextUtils.isEmpty(giftinfo)) {
            Map<String, Object> params = new HashMap<>();
            params.put("room_id", roomId);
            // The network path both draws the list and writes it to the cache, so the next opening
            // takes the cached branch.
            AppApiService.getInstance().getLiveGift(params, new NetObserver<BaseResponse<List<LiveGiftBean>>>(getActivity(), false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<List<LiveGiftBean>> response) {
                    List<LiveGiftBean> list = response.getData();
                    String gift = new Gson().toJson(list);
                    SPUtils.getInstance().put("gift_info", gift);
                    fillGift(list);
                }

                // A failed request leaves the gift pages empty and the cache unset, so the next
                // opening tries the network again.
                @Override
                public void onError(int code, String msg) {

                }
            });
        } else {
            List<LiveGiftBean> list = new ArrayList<>();
            try {
                // Each array element is read back as a JSON string and parsed by Gson on its own.
                // A JSONException stops the loop, and fillGift then draws whatever was parsed
                // before it.
                JSONArray jsonArray = new JSONArray(giftinfo);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String json = jsonArray.getString(i);
                        list.add(new Gson().fromJson(json, LiveGiftBean.class));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fillGift(list);
            // Runs after drawing the cached list. Its result only replaces the cache, so changes
            // show on the next opening.
            updateGift();
        }

        //获取背包
        getUserPackage();
    }

    /**
     * 更新礼物
     */
    private void updateGift() {
        // Same request as the first load, but onSuccess only writes the cache and does not redraw.
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        AppApiService.getInstance().getLiveGift(params, new NetObserver<BaseResponse<List<LiveGiftBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveGiftBean>> response) {
                List<LiveGiftBean> list = response.getData();
                String gift = new Gson().toJson(list);
                SPUtils.getInstance().put("gift_info", gift);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 填充礼物
     */
    private void fillGift(List<LiveGiftBean> list) {
        // Builds a new adapter and a new set of pages on every call, replacing whatever vpGiftPage
        // showed before.
        List<View> views = new ArrayList<>();
        mVpGiftAdapter = new ViewPageGridViewAdapter(views);
        mGiftViews.clear();
        // Both branches end with mGiftList holding exactly the entries of list. Callers must pass
        // a separate list, not mGiftList itself, or the clear would empty it first.
        if (mGiftList.size() == 0) {
            mGiftList.addAll(list);
        } else {
            mGiftList.clear();
            mGiftList.addAll(list);
        }

        // Rounds up to whole pages of eight. For example, 17 gifts give 17/8 = 2 with a remainder,
        // so 3 pages; 16 gifts give 2 pages; an empty list gives none.
        int viewPagerPage = (mGiftList.size() % 8) == 0 ? (mGiftList.size() / 8) : ((mGiftList.size() / 8) + 1);
        // j runs across all pages while k counts per page. With 17 gifts, page 0 gets 0–7, page 1
        // gets 8–15 and page 2 gets only 16.
        int j = 0;
        for (int i = 0; i < viewPagerPage; i++) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View mView = inflater.inflate(R.layout.view_show_gifts_gv, null);
            views.add(mView);
            List<LiveGiftBean> giftList = new ArrayList<LiveGiftBean>();
            for (int k = 0; k < 8 && j < mGiftList.size(); j++, k++) {
                giftList.add(mGiftList.get(j));
            }

            mGiftViews.add((GridView) mView.findViewById(R.id.gv_gift_list));
            mGiftViews.get(i).setAdapter(new GridViewAdapter(getActivity(), giftList,0));
            mGiftViews.get(i).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    giftItemClick(parent, view, position);
                }
            });
        }
        // The adapter already holds the filled views list, so setting it on the pager shows every
        // page built above.
        mVpGiftAdapter.notifyDataSetChanged();
        vpGiftPage.setAdapter(mVpGiftAdapter);
    }

    /**
     * 礼物item点击
     */
    private void giftItemClick(AdapterView<?> parent, View view, int position) {
        // Compares by reference, so tapping the selected bean again takes the else branch and
        // deselects it.
        if (((LiveGiftBean)parent.getItemAtPosition(position)) != mSelectedGiftItem) {
            // The tip toast shows before the red-packet and lock checks, so locked gifts still
            // display their tips.
            if(!TextUtils.isEmpty(((LiveGiftBean)parent.getItemAtPosition(position)).getTips())){
                ToastUtils.showShort(((LiveGiftBean)parent.getItemAtPosition(position)).getTips());
            }
            // The entry with id "0" is forwarded as "gift.sendRedPacket" and closes the dialog.
            // With no listener set, it falls through and is selected like any other gift.
            if(((LiveGiftBean)parent.getItemAtPosition(position)) != null && TextUtils.equals(((LiveGiftBean)parent.getItemAtPosition(position)).getId(),"0")){
                if(listener!=null){
                    listener.onComplete("gift.sendRedPacket");
                    dismiss();
                    return;
                }
            }
            // Gifts with enable_lock "1" cannot be selected, and the previous selection stays as
            // it was.
            if(((LiveGiftBean)parent.getItemAtPosition(position)) != null && TextUtils.equals(((LiveGiftBean)parent.getItemAtPosition(position)).getEnable_lock(),"1")){
                return;
            }
            // Resets any running combo before the selection changes, so a countdown never outlives
            // the gift it was started for.
            recoverySendGiftBtnLayout();
            mSelectedGiftItem = (LiveGiftBean)parent.getItemAtPosition(position);
            changeSendGiftBtnStatue(true);
            // getChildCount covers only the item views each GridView currently holds, which is the
            // set that can show a highlight.
            for (int i = 0; i < mGiftViews.size(); i++) {
                for (int k = 0; k < mGiftViews.get(i).getChildCount(); k++) {
                    mGiftViews.get(i).getChildAt(k).findViewById(R.id.rel_gift_item).setBackgroundResource(0);
                }
            }
            view.findViewById(R.id.rel_gift_item).setBackgroundResource(R.drawable.bc_gift_item_choose);
            // Only one gift icon pulses at a time, because startScaleBreathAnimation stops the
            // previous set first.
            startScaleBreathAnimation((ImageView) view.findViewById(R.id.iv_show_gift_img));
        } else {
            // Deselecting clears this item's highlight, stops the pulse and greys out the send
            // button.
            view.findViewById(R.id.rel_gift_item).setBackgroundResource(R.color.transparent);
            if (breathAnimatorSet != null && breathAnimatorSet.isStarted()) {
                breathAnimatorSet.end();
                breathAnimatorSet.cancel();
            }
            mSelectedGiftItem = null;
            changeSendGiftBtnStatue(false);
        }
    }

    /**
     * The two panels use separate sets, so a gift pulse and a backpack pulse never stop each
     * other.
     */
    AnimatorSet breathAnimatorSet, breathAnimatorSet02;

    /**
     * A running set is ended and cancelled before a new set is built for the newly tapped icon.
     */
    private void startScaleBreathAnimation(ImageView mImageTouch) {
        if (breathAnimatorSet == null)
            breathAnimatorSet = new AnimatorSet();
        else {
            if (breathAnimatorSet.isStarted()) {
                breathAnimatorSet.end();
                breathAnimatorSet.cancel();
            }
            breathAnimatorSet = new AnimatorSet();
        }

        // Scales the icon from full size to half size in each 3000 ms cycle, repeating until
        // stopped. The cycle's shape comes from BraetheInterpolator.
        ObjectAnimator anScaleX = ObjectAnimator.ofFloat(mImageTouch, "scaleX", 1f, 0.5f);
        ObjectAnimator anScaleY = ObjectAnimator.ofFloat(mImageTouch, "scaleY", 1f, 0.5f);

        anScaleX.setRepeatCount(ObjectAnimator.INFINITE);
        anScaleY.setRepeatCount(ObjectAnimator.INFINITE);

        breathAnimatorSet.playTogether(anScaleX, anScaleY);
        breathAnimatorSet.setDuration(3000);
        breathAnimatorSet.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet.start();
    }

    private void startScaleBreathAnimation_pack(ImageView mImageTouch) {
        if (breathAnimatorSet02 == null)
            breathAnimatorSet02 = new AnimatorSet();
        else {
            if (breathAnimatorSet02.isStarted()) {
                breathAnimatorSet02.end();
                breathAnimatorSet02.cancel();
            }
            breathAnimatorSet02 = new AnimatorSet();
        }

        ObjectAnimator anScaleX = ObjectAnimator.ofFloat(mImageTouch, "scaleX", 1f, 0.5f);
        ObjectAnimator anScaleY = ObjectAnimator.ofFloat(mImageTouch, "scaleY", 1f, 0.5f);

        anScaleX.setRepeatCount(ObjectAnimator.INFINITE);
        anScaleY.setRepeatCount(ObjectAnimator.INFINITE);

        breathAnimatorSet02.playTogether(anScaleX, anScaleY);
        breathAnimatorSet02.setDuration(3000);
        breathAnimatorSet02.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet02.start();
    }

    /**
     * Forces sendType to 0 so doSendGift reads mSelectedGiftItem.
     */
    private void onClickSendGift(View view) {
        sendType = 0;
        if (mSelectedGiftItem != null && mSelectedGiftItem.getType().equals("1")) {
            // For type "1" gifts the normal button hides while the combo runs. Ticks fire each
            // second: 5→4→3→2→1, and the fifth tick, finding 1, restores the layout.
            view.setVisibility(View.GONE);
            if (mHandler == null) {
                return;
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mShowGiftSendOutTime == 1) {
                        recoverySendGiftBtnLayout();
                        mHandler.removeCallbacks(this);
                    } else {
                        mHandler.postDelayed(this, 1000);
                        mShowGiftSendOutTime--;
                        tvCountDown.setText(String.valueOf(mShowGiftSendOutTime));
                    }
                }
            }, 1000);
            // Sending after the countdown is posted lets doSendGift reveal the combo button for
            // type "1".
            doSendGift();
        } else {
            doSendGift();
        }
    }

    private void recoverySendGiftBtnLayout() {
        // Passing null removes every callback and message on mHandler, which stops a countdown
        // started by either panel.
        mHandler.removeCallbacksAndMessages(null);
        tvCountDown.setText("");
        // Restores the send button of the current panel. The backpack button only comes back while
        // the backpack has items.
        if (sendType == 0) {
            btnSendGift.setVisibility(View.VISIBLE);
        } else {
            if (mPackageList.size() > 0) {
                btnSendPack.setVisibility(View.VISIBLE);
            } else {
                btnSendPack.setVisibility(View.GONE);
            }
        }
        mSendGiftBtn_Con.setVisibility(View.GONE);
        mShowGiftSendOutTime = 5;
    }

    /**
     * 发送礼物
     */
    private void doSendGift() {
        // The gift branch posts "giftLive" with whatever mSelectedGiftItem holds once the button
        // check is done.
        if (sendType == 0) {
            if (mSelectedGiftItem != null) {
                if (mSelectedGiftItem.getType().equals("1")) {
                    mSendGiftBtn_Con.setVisibility(View.VISIBLE);
                } else {
                    changeSendGiftBtnStatue(true);
                }
            }
            MessageEvent messageEvent = new MessageEvent("giftLive", mSelectedGiftItem);
            EventBus.getDefault().post(messageEvent);
        } else {
            // The backpack branch does nothing without a selection.
            if (mSelectedPackGiftItem != null) {
                if (mSelectedPackGiftItem.getType().equals("1")) {
                    mSendGiftBtn_Con.setVisibility(View.VISIBLE);
                } else {
                    changeSendPackageGiftBtnStatue(true);
                }
                MessageEvent messageEvent = new MessageEvent("propsLive", mSelectedPackGiftItem);
                EventBus.getDefault().post(messageEvent);
                // Only type "1" items are counted down here. For example, num 3 becomes 2 and the
                // grid is redrawn; num 1 gives 1 - 1 = 0, which is not above 0, so the item is
                // removed.
                if ((mSelectPackIndex >= 0) && (mSelectPackIndex < mPackageList.size()) && mSelectedPackGiftItem.getType().equals("1")) {
                    if (mPackageList.get(mSelectPackIndex).getNum() - 1 > 0) {
                        mPackageList.get(mSelectPackIndex).setNum(mPackageList.get(mSelectPackIndex).getNum() - 1);
                        vPackagePage.setData(mPackageList, 1);
                    } else {
                        // The selection and index are cleared after the removal, so
                        // mSelectPackIndex never points past the shortened list.
                        changeSendPackageGiftBtnStatue(false);
                        recoverySendGiftBtnLayout();
                        mSelectedPackGiftItem = null;
                        mPackageList.remove(mSelectPackIndex);
                        vPackagePage.setData(mPackageList, 1);
                        mSelectPackIndex = -1;
                    }
                }
            }
        }
    }

    /**
     * Keeps the background and the enabled state in step so the button looks disabled exactly when
     * it is.
     */
    private void changeSendGiftBtnStatue(boolean canSend) {
        if (canSend) {
            btnSendGift.setBackgroundResource(R.drawable.background_blue_gradual);
            btnSendGift.setEnabled(true);
        } else {
            btnSendGift.setBackgroundResource(R.drawable.background_grey_shi_50);
            btnSendGift.setEnabled(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Runs on the main thread and only while the dialog is started, since that is when it is
        // registered.
        switch (messageEvent.flag) {
            case "coin":
                tvGoldNum.setText("余额: " + messageEvent.data);
                break;
            /**解锁礼物**/
            case "unlockGift":
                // Copies the unlocked fields into the matching beans in place. The objects stay
                // the same, so the reference check in giftItemClick still matches an existing
                // selection.
                LiveGiftBean giftEntity = (LiveGiftBean) messageEvent.object;
                LogUtils.eTag("Mr.Sample", giftEntity.toString());
                for (LiveGiftBean bean : mGiftList) {
                    if (TextUtils.equals(bean.getId(), giftEntity.getId())) {
                        bean.setId(giftEntity.getId());
                        bean.setName(giftEntity.getName());
                        bean.setType(giftEntity.getType());
                        bean.setTips(giftEntity.getTips());
                        bean.setPicture_url(giftEntity.getPicture_url());
                        bean.setPrice(giftEntity.getPrice());
                        bean.setBadge(giftEntity.getBadge());
                        bean.setEnable_lock(giftEntity.getEnable_lock());
                    }
                }
                // A copy is needed because fillGift clears mGiftList before refilling it; passing
                // mGiftList itself would leave the pages empty.
                List<LiveGiftBean> list = new ArrayList<>();
                list.addAll(mGiftList);
                fillGift(list);
                // The cache is rewritten so an unlocked gift stays unlocked the next time the
                // dialog loads from cache.
                String gift = new Gson().toJson(list);
                SPUtils.getInstance().put("gift_info", gift);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered checks keep repeated start and stop calls from registering or
        // unregistering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads the backpack for roomId and redraws it only when the response has items.
     */
    private void getUserPackage() {
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        AppApiService.getInstance().getUserPackage(params, new NetObserver<BaseResponse<List<LiveGiftBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveGiftBean>> response) {
                List<LiveGiftBean> list = response.getData();
                // An empty response shows the no-data view, hides the send button and empties
                // mPackageList. It does not call fillPackage, so the grid is not redrawn here.
                if (list.size() == 0) {
                    iv_nodata.setVisibility(View.VISIBLE);
                    btnSendPack.setVisibility(View.GONE);
                    if (mPackageList.size() > 0) {
                        // Removing the list's own contents empties it.
                        mPackageList.removeAll(mPackageList);
                    }
                } else {
                    iv_nodata.setVisibility(View.GONE);
                    btnSendPack.setVisibility(View.VISIBLE);
                    if (mPackageList.size() == 0) {
                        mPackageList.addAll(list);
                    } else {
                        mPackageList.removeAll(mPackageList);
                        mPackageList.addAll(list);
                    }
                    fillPackage();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 填充背包
     */
    private void fillPackage() {
        // New response objects replace the old ones, so the earlier selection is found again by
        // matching picture URL, and that fixes mSelectPackIndex.
        if (mSelectedPackGiftItem != null) {
            for (int i = 0; i < mPackageList.size(); i++) {
                if (mPackageList.get(i).getPicture_url().equals(mSelectedPackGiftItem.getPicture_url())) {
                    mPackageList.get(i).setSelected(true);
                    mSelectPackIndex = i;
                    changeSendPackageGiftBtnStatue(true);
                    break;
                }
            }
        }
        vPackagePage.setData(mPackageList, 1);
        // The listener is set again on every fill, so it always reads the current mPackageList.
        vPackagePage.setOnItemClickListener(new PageGridView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                packageItemClick(position);
            }
        });
    }

    /**
     * 背包item点击
     */
    private void packageItemClick(int position) {
        // A reference check on the bean at position: another item selects it, and the same item
        // deselects it.
        if (mPackageList.get(position) != mSelectedPackGiftItem) {
            recoverySendGiftBtnLayout();//刷新“发送”按钮位置
            mSelectedPackGiftItem = mPackageList.get(position);

            mSelectPackIndex = position;
            // Clears every selected flag before marking one, so the grid shows one highlight after
            // setData redraws it.
            for (int i = 0; i < mPackageList.size(); i++) {
                mPackageList.get(i).setSelected(false);
            }
            mPackageList.get(position).setSelected(true);
            vPackagePage.setData(mPackageList, 1);
            changeSendPackageGiftBtnStatue(true);
        } else {
            // Deselecting clears both the bean and the index, and greys out the backpack send
            // button.
            mSelectedPackGiftItem = null;
            mSelectPackIndex = -1;
            changeSendPackageGiftBtnStatue(false);
            for (int i = 0; i < mPackageList.size(); i++) {
                mPackageList.get(i).setSelected(false);
            }
            vPackagePage.setData(mPackageList, 1);
        }
    }

    /**
     * Same visual rule as changeSendGiftBtnStatue, applied to the backpack send button.
     */
    private void changeSendPackageGiftBtnStatue(boolean canSend) {
        if (canSend) {
            btnSendPack.setBackgroundResource(R.drawable.background_blue_gradual);
            btnSendPack.setEnabled(true);
        } else {
            btnSendPack.setBackgroundResource(R.drawable.background_grey_shi_50);
            btnSendPack.setEnabled(false);
        }
    }

    /**
     * Mirrors onClickSendGift for the backpack, with sendType 1. It shares mHandler and
     * mShowGiftSendOutTime, so only one countdown runs at a time across both panels.
     */
    private void onClickSendpackGift(View view) {
        sendType = 1;
        if (mSelectedPackGiftItem != null && mSelectedPackGiftItem.getType().equals("1")) {
            view.setVisibility(View.GONE);
            if (mHandler == null) {
                return;
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mShowGiftSendOutTime == 1) {
                        recoverySendGiftBtnLayout();
                        mHandler.removeCallbacks(this);
                    } else {
                        mHandler.postDelayed(this, 1000);
                        mShowGiftSendOutTime--;
                        tvCountDown.setText(String.valueOf(mShowGiftSendOutTime));
                    }
                }
            }, 1000);
            doSendGift();
        } else {
            doSendGift();
        }
    }
}
