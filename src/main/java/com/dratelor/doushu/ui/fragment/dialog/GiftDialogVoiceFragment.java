/*
 * Runs the bottom-sheet gift panel of a voice live room, with a "gift" tab, a "package" tab of the
 * user's owned items, and a picker over the host and the occupied mic seats. The gift list is read
 * from the cached "gift_info" JSON and refreshed from the network, while the package list is
 * always fetched. The selected item, the selected target and sendType together decide whether each
 * send button is enabled. Sending does no network work here: it posts a "giftLive" or "propsLive"
 * MessageEvent carrying the item and the target's user id. Items of type "1" swap the send button
 * for a repeat-send button that a Handler countdown hides again after about five seconds.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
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
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.MicSiteInfo;
import com.dratelor.doushu.entity.response.bean.EnterRoomBean;
import com.dratelor.doushu.entity.response.bean.LiveGiftBean;
import com.dratelor.doushu.entity.response.bean.PublicMicInfoBean;
import com.dratelor.doushu.listener.DialogListener;
import com.dratelor.doushu.ui.activity.voicelive.VoiceLivePlayerActivity;
import com.dratelor.doushu.ui.adapter.GridViewAdapter;
import com.dratelor.doushu.ui.adapter.ViewPageGridViewAdapter;
import com.dratelor.doushu.utils.BraetheInterpolator;
import com.dratelor.doushu.widget.GiftNumPopup;
import com.dratelor.doushu.widget.PageGridView;
import com.dratelor.doushu.widget.SelectGiftPop;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * @desc : 礼物列表
 */
public class GiftDialogVoiceFragment extends BaseDialogFragment {
    private static final String TAG = "GiftDialogVoiceFragment";
    /**
     * The current recipient. It starts from the "selectPublicMicInfoBean" argument, is replaced or
     * nulled by the picker, and must be non-null before either send button can be enabled.
     */
    private PublicMicInfoBean selectPublicMicInfoBean;
    private DialogListener listener;
    public PublicMicInfoBean getSelectPublicMicInfoBean() {
        return selectPublicMicInfoBean;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
    private RelativeLayout rl_giftpanel_content,rl_packpanel_content;
    private TextView tvCountDown, tvGoldNum,tv_gift,tv_knapsack,tv_deposit;
    /**
     * Seconds left on the repeat-send countdown. It starts at 5 and is reset to 5 by
     * recoverySendGiftBtnLayout and by every tap on the repeat-send button.
     */
    private int mShowGiftSendOutTime = 5;
    private RelativeLayout mSendGiftBtn_Con;
    private Button btnSendGift;
    private Button btnSendPack;
    private RelativeLayout rlGiftBottom;
    private ViewPager vpGiftPage;
    private PageGridView<LiveGiftBean> vPackagePage;
    private ViewPageGridViewAdapter mVpGiftAdapter;
    /**
     * 0 while the gift tab is active and 1 while the package tab is active. doSendGift,
     * recoverySendGiftBtnLayout and the picker branch on it.
     */
    private int sendType = 0;
    private List<LiveGiftBean> mPackageList = new ArrayList<>();
    private LiveGiftBean mSelectedPackGiftItem;
    /**
     * Index into mPackageList of the selected package item, or -1 when none is selected.
     * doSendGift checks its range before using it.
     */
    private int mSelectPackIndex = -1;
    private String coin = "";
    private LinearLayout ll_charge,ll_charge_pack;
    /**
     * Handler on the thread that creates the fragment. It drives the countdown runnables, and
     * removeCallbacksAndMessages(null) in recoverySendGiftBtnLayout stops all of them at once.
     */
    private Handler mHandler = new Handler();
    private List<LiveGiftBean> mGiftList = new ArrayList<>();
    /**
     * One GridView per page of the gift ViewPager. giftItemClick walks all of them to clear the
     * old highlight.
     */
    protected List<GridView> mGiftViews = new ArrayList<>();
    private LiveGiftBean mSelectedGiftItem;
    private TextView tvName, iv_nodata,tvNamePack,tv_mic_location;
    /**
     * Set to the parsed seat id by setDefaultSelectUser and to the picker list position by the
     * picker; -1 means no recipient.
     */
    private int selectPosition = -1;
    /**
     * User id of the chosen recipient, passed to SelectGiftPop so it can mark the current pick;
     * empty means none.
     */
    private String selectUserId = "";
    VoiceLivePlayerActivity activity;
    SelectGiftPop selectGiftPop = null;
    /**
     * Whether a gift is selected on the gift tab, kept so that switching tabs or picking a
     * recipient can enable the matching button again.
     */
    private boolean giftIsSelect = false;
    private boolean giftPackageIsSelect = false;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The dialog is styled and sized before initView runs, because initView looks up every
        // child view from this dialog's content view.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        dialog.setContentView(R.layout.fragment_gift_dialog_voice);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the sheet to the bottom of the screen at full width, with its height following
        // the layout.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initView(dialog);

        return dialog;
    }

    private void initView(Dialog dialog) {
        // Reads the preselected recipient and casts the host to VoiceLivePlayerActivity. The cast
        // means this dialog can only be shown from that activity, whose anchor info and
        // micSiteInfoMap feed the picker.
        selectPublicMicInfoBean = getArguments().getParcelable("selectPublicMicInfoBean");
        activity = (VoiceLivePlayerActivity) getActivity();
        tvCountDown = dialog.findViewById(R.id.tv_countDown);
        mSendGiftBtn_Con = dialog.findViewById(R.id.iv_sendBtn);
        vpGiftPage = dialog.findViewById(R.id.vp_giftPage);
        vPackagePage = dialog.findViewById(R.id.vp_pagegridview);
        btnSendGift = dialog.findViewById(R.id.btn_sendGift);
        rlGiftBottom = dialog.findViewById(R.id.rl_giftBottom);
        rl_giftpanel_content = dialog.findViewById(R.id.rl_giftpanel_content);
        rl_packpanel_content = dialog.findViewById(R.id.rl_packpanel_content);
        ll_charge = dialog.findViewById(R.id.ll_charge);
        ll_charge_pack = dialog.findViewById(R.id.ll_charge_pack);
        tvNamePack = dialog.findViewById(R.id.tv_name_pack);
        tv_gift = dialog.findViewById(R.id.tv_gift);
        tv_deposit = dialog.findViewById(R.id.tv_deposit);
        tvGoldNum = dialog.findViewById(R.id.tv_goldNum);
        tv_knapsack = dialog.findViewById(R.id.tv_knapsack);
        tv_mic_location = dialog.findViewById(R.id.tv_mic_location);
        tvName = dialog.findViewById(R.id.tv_name);
        btnSendPack = dialog.findViewById(R.id.btn_sendpack);
        iv_nodata = dialog.findViewById(R.id.iv_nodata);

        // Keeps the repeat-send button drawn above its siblings when it is made visible over the
        // send button.
        mSendGiftBtn_Con.bringToFront();

        tv_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to the gift tab only re-enables the button when a gift is already
                // selected. It then resets any running countdown so the normal send button shows
                // again.
                sendType = 0;
                if(giftIsSelect){
                    changeSendGiftBtnStatue(true);
                }
                recoverySendGiftBtnLayout();
                tv_gift.setTextColor(getResources().getColor(R.color.textColor7));
                tv_knapsack.setTextColor(getResources().getColor(R.color.textColor3));
                rl_giftpanel_content.setVisibility(View.VISIBLE);
                rl_packpanel_content.setVisibility(View.INVISIBLE);
            }
        });
        tv_knapsack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the gift tab, the package button is explicitly disabled when nothing is
                // selected. The reason is that the same button may still be enabled from an item
                // that doSendGift has since removed.
                if(giftPackageIsSelect){
                    changeSendPackageGiftBtnStatue(true);
                }else{
                    changeSendPackageGiftBtnStatue(false);
                }
                sendType = 1;
                tv_gift.setTextColor(getResources().getColor(R.color.textColor3));
                tv_knapsack.setTextColor(getResources().getColor(R.color.textColor7));
                recoverySendGiftBtnLayout();
                rl_giftpanel_content.setVisibility(View.INVISIBLE);
                rl_packpanel_content.setVisibility(View.VISIBLE);
            }
        });

        // Posts "fromGift" and closes the sheet; whoever subscribes to that event handles the
        // deposit flow.
        tv_deposit.setOnClickListener(v -> {
            EventBus.getDefault().post(new MessageEvent("fromGift"));
            dismiss();
        });


        // Each tap on the repeat-send button sends once more and restarts the countdown at 5. The
        // runnable already scheduled keeps ticking down from the new value.
        mSendGiftBtn_Con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Both tabs open the same recipient picker, anchored to the tapped view.
        ll_charge.setOnClickListener(view -> showSelectGiftPop(ll_charge));
        ll_charge_pack.setOnClickListener(view -> showSelectGiftPop(ll_charge_pack));

        if (mSelectedGiftItem != null && selectPublicMicInfoBean != null) {
            btnSendGift.setBackground(getResources().getDrawable(R.drawable.background_blue_gradual));
        }

        // The coin balance comes only from the arguments, with "0" when the key is absent, and is
        // not updated here after a send.
        coin = getArguments().getString("coin", "0");
        tvGoldNum.setText(coin);
        String giftInfo = SPUtils.getInstance().getString("gift_info");
        // When nothing is cached, the list is fetched, stored under "gift_info" and rendered.
        // Otherwise the cached copy is rendered at once and updateGift refreshes it from the
        // network.
        if (TextUtils.isEmpty(giftInfo)) {
            AppApiService.getInstance().getLiveGift(null,
                    new NetObserver<BaseResponse<List<LiveGiftBean>>>(getActivity(), false) {
                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<List<LiveGiftBean>> t) {
                            List<LiveGiftBean> giftBeanList = t.getData();
                            String jsonArray = new Gson().toJson(giftBeanList);
                            SPUtils.getInstance().put("gift_info", jsonArray);
                            fillGift(giftBeanList);
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                        }
                    });
        } else {
            List<LiveGiftBean> list = new ArrayList<>();
            // Each array element is parsed into a LiveGiftBean. If the JSON is broken, the
            // exception is printed and whatever parsed before the error, possibly nothing, is
            // still shown.
            try {
                JSONArray jsonArray = new JSONArray(giftInfo);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String item = jsonArray.getString(i);
                        list.add(new Gson().fromJson(item, LiveGiftBean.class));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fillGift(list);
            updateGift();
        }

        // The package list is always loaded from the network; it is never cached.
        getUserPackage();
        // Runs after the views and listeners are set, because it writes the recipient name into
        // tvName and tvNamePack.
        setDefaultSelectUser();
    }

    private void setDefaultSelectUser() {

        if(selectPublicMicInfoBean == null){
            return;
        }
        // A seat id of "-1" marks the host entry, the same marker getManageData gives it. Only
        // then is the host's nickname shown, and "-1" is parsed into selectPosition.
        if (activity.getAnchorInfo() != null && "-1".equals(selectPublicMicInfoBean.getMic_seat_id())) {
            EnterRoomBean.AnchorBean anchorInfo = activity.getAnchorInfo();
            tvName.setText(anchorInfo.getNickname());
            tvNamePack.setText(anchorInfo.getNickname());
            selectPosition = Integer.parseInt(selectPublicMicInfoBean.getMic_seat_id());
        }else{
            // With no host target, the occupied seat ("1") matching the passed seat id and held by
            // someone other than the current user becomes the shown name.
            Set<String> keySet = activity.micSiteInfoMap.keySet();
            for (String s : keySet) {
                PublicMicInfoBean bean = activity.micSiteInfoMap.get(s);
                if (bean != null && bean.getUser_info() != null &&
                        TextUtils.equals(bean.getMic_seat_id(), selectPublicMicInfoBean.getMic_seat_id()) &&
                        "1".equals(bean.getMic_seat_status()) && !MyApplication.getInstance().getUserId_2().equals(bean.getUser_info().getUser_id())) {
                    tvName.setText(bean.getUser_info().getNickname());
                    tvNamePack.setText(bean.getUser_info().getNickname());
                    selectPosition = Integer.parseInt(bean.getMic_seat_id());
                }
            }
        }
    }

    /**
     * Opens the recipient picker. A pick updates the shared recipient state and re-enables the
     * active tab's button when that tab has a selection. A deselect, signalled by an empty
     * selected user id in the adapter, clears the recipient and disables the button.
     */
    private void showSelectGiftPop(View view) {
        // Index 0 is the host entry when host info exists, followed by occupied seats that belong
        // to other users. The chosen position indexes this list.
        ArrayList<PublicMicInfoBean> list = new ArrayList<PublicMicInfoBean>();
        if (activity.getAnchorInfo() != null) {
            list.add(getManageData(activity.getAnchorInfo()));
        }

        Set<String> keySet = activity.micSiteInfoMap.keySet();
        for (String s : keySet) {
            PublicMicInfoBean bean = activity.micSiteInfoMap.get(s);
            if (bean != null && bean.getUser_info() != null &&
                    "1".equals(bean.getMic_seat_status()) &&
                    !MyApplication.getInstance().getUserId_2().equals(bean.getUser_info().getUser_id())) {
                list.add(bean);
            }
        }
        selectGiftPop = SelectGiftPop.create(getActivity(), list, selectUserId)
                .setOnViewListener(new GiftNumPopup.OnViewListener<SelectGiftPop>() {

                    @Override
                    public void initViews(View view, SelectGiftPop popWindow) {

                    }

                    @Override
                    public void onItemClick(int position) {
                        // The adapter's selected user id decides between pick and deselect. The
                        // position is only used to read this method's own list, so both must come
                        // from the same build of that list.
                        if(!"".equals(selectGiftPop.getSelectGiftAdapter().getSelectUserId())){
                            selectPublicMicInfoBean = list.get(position);
                            tvName.setText(selectPublicMicInfoBean.getUser_info().getNickname());
                            tvNamePack.setText(selectPublicMicInfoBean.getUser_info().getNickname());
                            selectPosition = position;
                            selectUserId = selectPublicMicInfoBean.getUser_info().getUser_id();

                            if(sendType == 0){
                                if(giftIsSelect){
                                    changeSendGiftBtnStatue(true);
                                }

                            }else{
                                if(giftPackageIsSelect){
                                    changeSendPackageGiftBtnStatue(true);
                                }

                            }
                        }else{
                            if(sendType == 0){
                                changeSendGiftBtnStatue(false);
                            }else{
                                changeSendPackageGiftBtnStatue(false);
                            }
                            // Clearing the recipient resets every piece of target state together:
                            // the bean, both name labels, selectPosition and selectUserId.
                            selectPublicMicInfoBean = null;
                            tvName.setText("请选择打赏对象");
                            tvNamePack.setText("请选择打赏对象");
                            selectPosition = -1;
                            selectUserId = "";
                        }

                        // The listener hears "gift.select.give" after every pick or deselect.
                        if(listener != null) {
                            listener.onComplete("gift.select.give");
                        }
                    }
                });
        selectGiftPop.show(view);
    }


    /**
     * Wraps the host's anchor info as a seat bean with seat id "-1" and status "1". That lets the
     * host pass the same status filter as real seats, and lets setDefaultSelectUser recognise the
     * host entry.
     */
    private PublicMicInfoBean getManageData(EnterRoomBean.AnchorBean anchorBean) {
        PublicMicInfoBean micInfoBean = new PublicMicInfoBean();
        micInfoBean.setMic_seat_id("-1");
        micInfoBean.setMic_seat_status("1");
        micInfoBean.setMic_seat_type("主持");
        MicSiteInfo micSiteInfo = new MicSiteInfo();
        micSiteInfo.setAvatar(anchorBean.getAvatar());
        micSiteInfo.setUser_id(anchorBean.getUser_id());
        micSiteInfo.setNickname(anchorBean.getNickname());
        micSiteInfo.setGender(anchorBean.getGender());
        micSiteInfo.setLevel(String.valueOf(anchorBean.getLevel()));
        micInfoBean.setUser_info(micSiteInfo);
        return micInfoBean;
    }


    /**
     * Cancels every pending countdown tick, clears the countdown text and hides the repeat-send
     * button. It then shows the send button for the active tab; the package button stays hidden
     * when the package list is empty.
     */
    private void recoverySendGiftBtnLayout() {
        mHandler.removeCallbacksAndMessages(null);
        tvCountDown.setText("");
        if(sendType == 0){
            btnSendGift.setVisibility(View.VISIBLE);
        }else{
            if(mPackageList.size()>0){
                btnSendPack.setVisibility(View.VISIBLE);
            }else {
                btnSendPack.setVisibility(View.GONE);
            }
        }
        mSendGiftBtn_Con.setVisibility(View.GONE);
        mShowGiftSendOutTime = 5;
    }


    /**
     * Refreshes the gift list from the network after a cached render. It overwrites "gift_info"
     * and rebuilds all gift pages; an error leaves the cached list on screen.
     */
    private void updateGift() {
        AppApiService.getInstance().getLiveGift(null,
                new NetObserver<BaseResponse<List<LiveGiftBean>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<LiveGiftBean>> t) {
                        List<LiveGiftBean> giftBeanList = t.getData();
                        String jsonArray = new Gson().toJson(giftBeanList);
                        SPUtils.getInstance().put("gift_info", jsonArray);
                        fillGift(giftBeanList);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                    }
                });
    }


    /**
     * For type "1" items it shows the repeat-send button; any other type just keeps the send
     * button enabled. The event is posted only when a recipient with user info exists.
     */
    private void doSendGift() {
        if(sendType == 0){
            if(mSelectedGiftItem!= null){
                if(mSelectedGiftItem.getType().equals("1")){
                    mSendGiftBtn_Con.setVisibility(View.VISIBLE);
                }else{
                    changeSendGiftBtnStatue(true);
                }
            }
            if (selectPublicMicInfoBean != null && selectPublicMicInfoBean.getUser_info() != null) {
                MessageEvent messageEvent = new MessageEvent("giftLive", mSelectedGiftItem, selectPublicMicInfoBean.getUser_info().getUser_id());
                EventBus.getDefault().post(messageEvent);
            }
        }else{
            if(mSelectedPackGiftItem!=null){
                if(mSelectedPackGiftItem.getType().equals("1")){
                    mSendGiftBtn_Con.setVisibility(View.VISIBLE);
                }else{
                    changeSendPackageGiftBtnStatue(true);
                }
                if (selectPublicMicInfoBean != null && selectPublicMicInfoBean.getUser_info() != null) {
                    MessageEvent messageEvent = new MessageEvent("propsLive", mSelectedPackGiftItem, selectPublicMicInfoBean.getUser_info().getUser_id());
                    EventBus.getDefault().post(messageEvent);
                }
                // Only type "1" package items are counted down locally. For example, a count of 3
                // becomes 2 and the grid is redrawn. A count of 1 gives 1 - 1 = 0, so the item is
                // removed, its selection is cleared and the countdown UI is reset.
                if(mSelectPackIndex>=0 && mSelectPackIndex<mPackageList.size()){
                    if(mSelectedPackGiftItem.getType().equals("1")){
                        if(mPackageList.get(mSelectPackIndex).getNum() -1 > 0){
                            mPackageList.get(mSelectPackIndex).setNum(mPackageList.get(mSelectPackIndex).getNum() -1);
                            vPackagePage.setData(mPackageList,1);
                        }else{
                            changeSendPackageGiftBtnStatue(false);
                            recoverySendGiftBtnLayout();
                            mSelectedPackGiftItem = null;
                            mPackageList.remove(mSelectPackIndex);
                            vPackagePage.setData(mPackageList,1);
                            mSelectPackIndex = -1;
                        }
                    }
                }
            }

        }
    }

    /**
     * The gift button is enabled only when asked to enable it and a recipient is set; every other
     * case greys it out and disables it.
     */
    private void changeSendGiftBtnStatue(boolean isAble) {
        if(isAble && selectPublicMicInfoBean != null){
            btnSendGift.setBackgroundResource(R.drawable.background_blue_gradual);
            btnSendGift.setEnabled(true);
        }else {
            btnSendGift.setBackgroundResource(R.drawable.background_grey_shi_50);
            btnSendGift.setEnabled(false);
        }
    }

    /**
     * For type "1" gifts the send button hides and a tick runs each second. Starting at 5, the
     * ticks show 4, 3, 2 and 1 at one to four seconds; at five seconds the value is 1, so the
     * layout is restored. Other types send once with no countdown.
     */
    private void onClickSendGift(View v) {
        sendType = 0;
        if (mSelectedGiftItem != null && mSelectedGiftItem.getType().equals("1")) {
            v.setVisibility(View.GONE);
            if(mHandler == null){
                return;
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mShowGiftSendOutTime == 1) {
                        recoverySendGiftBtnLayout();
                        mHandler.removeCallbacks(this);
                        return;
                    }
                    // Reposting happens before the decrement and after the end check. A reset
                    // (recoverySendGiftBtnLayout) cancels the chain, so only one runs at a time.
                    mHandler.postDelayed(this, 1000);
                    mShowGiftSendOutTime--;
                    tvCountDown.setText(String.valueOf(mShowGiftSendOutTime));
                }
            }, 1000);
            doSendGift();

        } else {
            doSendGift();
        }
    }

    /**
     * Same countdown flow as onClickSendGift, but it first switches sendType to 1 so doSendGift
     * takes the package branch.
     */
    private void onClickSendpackGift(View v) {
        sendType = 1;
        if (mSelectedPackGiftItem != null && mSelectedPackGiftItem.getType().equals("1")) {
            v.setVisibility(View.GONE);
            if(mHandler == null){
                return;
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mShowGiftSendOutTime == 1) {
                        recoverySendGiftBtnLayout();
                        mHandler.removeCallbacks(this);
                        return;
                    }
                    mHandler.postDelayed(this, 1000);
                    mShowGiftSendOutTime--;
                    tvCountDown.setText(String.valueOf(mShowGiftSendOutTime));
                }
            }, 1000);
            doSendGift();

        } else {
            doSendGift();
        }
    }

    /**
     * Rebuilds the gift pager from scratch with eight gifts per page. For 19 gifts, ceil(19 / 8.0)
     * = 3 pages of 8, 8 and 3. j keeps counting across pages so each gift lands on exactly one
     * page.
     */
    private void fillGift(List<LiveGiftBean> list) {
        List<View> mViews = new ArrayList<>();
        mVpGiftAdapter = new ViewPageGridViewAdapter(mViews);
        mGiftViews.clear();
        // Both branches leave mGiftList holding exactly the new list.
        if (mGiftList.size() == 0) {
            mGiftList.addAll(list);
        } else {
            mGiftList.clear();
            mGiftList.addAll(list);

        }
        int maxSize = 8;
        int limit = (int) Math.ceil(mGiftList.size() / (maxSize + 0.0));
        for (int i = 0,j=0; i < limit; i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_show_gifts_gv, null);
            mViews.add(view);
            List<LiveGiftBean> data = new ArrayList<>();
            for (int k = 0; k < maxSize && j < mGiftList.size(); k++,j++) {
                data.add(mGiftList.get(j));
            }
            // Each page's GridView is stored in mGiftViews by page index, so that index i matches
            // the view that was just inflated.
            mGiftViews.add((GridView) view.findViewById(R.id.gv_gift_list));
            mGiftViews.get(i).setAdapter(new GridViewAdapter(getActivity(), data, 0));
            mGiftViews.get(i).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    giftItemClick(parent, view, position);
                }
            });
        }
        mVpGiftAdapter.notifyDataSetChanged();
        vpGiftPage.setAdapter(mVpGiftAdapter);
    }

    /**
     * Loads the user's owned items. An empty result shows the empty-state view, hides the package
     * button and empties mPackageList without redrawing the grid. A non-empty result replaces the
     * list and redraws it with fillPackage.
     */
    private void getUserPackage() {
        AppApiService.getInstance().getUserPackage(null,
                new NetObserver<BaseResponse<List<LiveGiftBean>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<LiveGiftBean>> t) {
                        List<LiveGiftBean> packageList = t.getData();
                        if (packageList.size() == 0) {
                            iv_nodata.setVisibility(View.VISIBLE);
                            btnSendPack.setVisibility(View.GONE);
                            if(mPackageList.size()>0){
                                // Removing the list's own elements from itself empties it.
                                mPackageList.removeAll(mPackageList);
                            }
                        } else {
                            iv_nodata.setVisibility(View.GONE);
                            btnSendPack.setVisibility(View.VISIBLE);
                            if (mPackageList.size() == 0) {
                                mPackageList.addAll(packageList);
                            } else {
                                mPackageList.removeAll(mPackageList);
                                mPackageList.addAll(packageList);
                            }
                            fillPackage();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                    }
                });

    }

    private void fillPackage() {
        // Newly loaded items are new objects, so the earlier selection is found again by matching
        // picture_url. The first match is marked selected and its index is stored.
        if (mSelectedPackGiftItem != null) {
            for (int i = 0; i < mPackageList.size(); i++) {
                if (((mPackageList.get(i)).getPicture_url()).equals(mSelectedPackGiftItem.getPicture_url())) {
                    mPackageList.get(i).setSelected(true);
                    mSelectPackIndex = i;
                    changeSendPackageGiftBtnStatue(true);
                    break;
                }
            }
        }

        vPackagePage.setData(mPackageList,1);
        // The click listener is set again on every fill; clicks arrive as positions into
        // mPackageList.
        vPackagePage.setOnItemClickListener(new PageGridView.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                packageItemClick(position);
            }
        });
    }

    private void changeSendPackageGiftBtnStatue(boolean isAble) {
        if(isAble && selectPublicMicInfoBean != null){
            btnSendPack.setBackgroundResource(R.drawable.background_blue_gradual);
            btnSendPack.setEnabled(true);
        }else {
            btnSendPack.setBackgroundResource(R.drawable.background_grey_shi_50);
            btnSendPack.setEnabled(false);
        }
    }

    /**
     * Items are compared by reference, so tapping the item already selected clears the selection.
     * Tapping any other item makes it the only selected one and enables the button, which still
     * needs a recipient.
     */
    private void packageItemClick(int position) {
        if (mPackageList.get(position) != mSelectedPackGiftItem) {
            recoverySendGiftBtnLayout();
            mSelectedPackGiftItem = mPackageList.get(position);
            mSelectPackIndex = position;
            for (int i = 0; i < mPackageList.size(); i++) {
                mPackageList.get(i).setSelected(false);
            }
            mPackageList.get(position).setSelected(true);
            vPackagePage.setData(mPackageList,1);
            changeSendPackageGiftBtnStatue(true);
            giftPackageIsSelect = true;
        } else {
            mSelectedPackGiftItem = null;
            mSelectPackIndex = -1;
            changeSendPackageGiftBtnStatue(false);
            giftPackageIsSelect = false;
            for (int i = 0; i < mPackageList.size(); i++) {
                mPackageList.get(i).setSelected(false);
            }
            vPackagePage.setData(mPackageList,1);
        }
    }

    /**
     * Selection is also tracked by reference. A gift whose id is "0" is passed to the listener as
     * "gift.sendRedPacket" and the sheet closes instead of selecting it.
     */
    private void giftItemClick(AdapterView<?> parent, View view, int position) {
        if ((LiveGiftBean) parent.getItemAtPosition(position) != mSelectedGiftItem) {
            if (((LiveGiftBean) parent.getItemAtPosition(position)) != null
                    && TextUtils.equals(((LiveGiftBean) parent.getItemAtPosition(position)).getId(), "0")) {
                if (listener != null) {
                    listener.onComplete("gift.sendRedPacket");
                    dismiss();
                    return;
                }
            }
            recoverySendGiftBtnLayout();
            mSelectedGiftItem = (LiveGiftBean) parent.getItemAtPosition(position);
            changeSendGiftBtnStatue(true);
            giftIsSelect = true;
            // Clears the highlight on every child of every page so that only the tapped cell keeps
            // it. Only child views that currently exist are visited.
            for (int i = 0; i < mGiftViews.size(); i++) {
                for (int j = 0; j < mGiftViews.get(i).getChildCount(); j++) {
                    mGiftViews.get(i).getChildAt(j).findViewById(R.id.rel_gift_item).setBackgroundResource(0);
                }
            }
            view.findViewById(R.id.rel_gift_item).setBackgroundResource(R.drawable.bc_gift_item_choose);
            startScaleBreathAnimation((ImageView) view.findViewById(R.id.iv_show_gift_img));
        } else {   //选中变为取消
            view.findViewById(R.id.rel_gift_item).setBackgroundResource(R.color.transparent);
            // Stops the pulse on the deselected gift's image before the selection is cleared.
            if (breathAnimatorSet != null && breathAnimatorSet.isStarted()) {
                breathAnimatorSet.end();
                breathAnimatorSet.cancel();
            }
            mSelectedGiftItem = null;
            changeSendGiftBtnStatue(false);
            giftIsSelect = false;
        }
    }

    /**
     * The pulse animation on the currently selected gift's image; startScaleBreathAnimation
     * replaces it each time.
     */
    AnimatorSet breathAnimatorSet;//呼吸动画
    AnimatorSet breathAnimatorSet02;

    /**
     * Ends and cancels any running pulse first so only one image animates at a time. It then
     * scales the given image between 1.0 and 0.5 on both axes, repeating without end, with a 3000
     * ms duration and BraetheInterpolator timing.
     */
    private void startScaleBreathAnimation(ImageView ivNumMan) {
        if (breathAnimatorSet == null) {
            breathAnimatorSet = new AnimatorSet();
        } else {
            if (breathAnimatorSet.isStarted()) {
                breathAnimatorSet.end();
                breathAnimatorSet.cancel();
            }
            breathAnimatorSet = new AnimatorSet();
        }
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(ivNumMan, "scaleX", 1f, 0.5f);
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(ivNumMan, "scaleY", 1f, 0.5f);

        scaleAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleAnimatorY.setRepeatCount(ObjectAnimator.INFINITE);

        breathAnimatorSet.playTogether(scaleAnimatorX, scaleAnimatorY);
        breathAnimatorSet.setDuration(3000);
        breathAnimatorSet.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posts "giftClose" each time the fragment stops, so subscribers learn that the sheet has
        // left the screen.
        EventBus.getDefault().post(new MessageEvent("giftClose"));
    }
}
