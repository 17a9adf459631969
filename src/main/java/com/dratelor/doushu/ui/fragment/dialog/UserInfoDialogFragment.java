/*
 * Shows a live-room user's profile card in a bottom-anchored dialog and offers social and
 * moderation actions on that user. onCreateDialog inflates and binds the layout, then initData
 * reads the arguments, fills the views from the passed profile bean, wires pull-to-dismiss and
 * prepares the flip animations of the two level cards. Taps go through onViewClicked to
 * navigation, EventBus posts or AppApiService requests, and each request's success callback
 * updates the buttons. State shared across these paths is the ids read from the arguments, the
 * permission bean (which manageSwitch changes in place) and one face flag per level card.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.bean.LiveSetBean;
import com.dratelor.doushu.entity.response.bean.LiveUserPopBeanV2;
import com.dratelor.doushu.ui.activity.AnchorLabelActivity;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.adapter.BadgeAdapetr;
import com.dratelor.doushu.utils.FastClickUtil;
import com.dratelor.doushu.utils.FontsUtils;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.dratelor.doushu.utils.ShapeUtil;
import com.dratelor.doushu.view.PullDismissCommonLayout;
import com.dratelor.doushu.view.wave.WaveView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.tandong.bottomview.view.BottomView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Expects arguments with "uid", "roomId" and "anchorId", each defaulting to "1", plus a
 * "liveUserPopBean" parcelable; without that bean every view keeps its layout state, but the pull
 * listener and animators are still set up.
 */
public class UserInfoDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_userHead)
    CircleImageView ivUserHead;

    @BindView(R.id.iv_verify)
    ImageView ivVerified;

    @BindView(R.id.tv_send_msg)
    TextView mTvSendMsg;

    @BindView(R.id.mPullDismissCommonLayout)
    PullDismissCommonLayout mPullDismissLayout;
    @BindView(R.id.tv_blacklist)
    TextView mTvBlacklist;
    @BindView(R.id.view_dismiss)
    View mViewDismiss;
    @BindView(R.id.tv_dialog_manager)
    TextView tvDialogManager;
    @BindView(R.id.about_me_btn)
    TextView mAboutMeBtn;
    @BindView(R.id.s_anchor_label)
    HorizontalScrollView mSAnchorLabel;
    @BindView(R.id.l_anchor_label)
    LinearLayoutCompat mLAnchorLabel;
    @BindView(R.id.l_cons_level)
    LinearLayoutCompat mLConsLevel;
    @BindView(R.id.cons_font_level)
    ConstraintLayout mConsFontLevel;
    @BindView(R.id.cons_stroke)
    ConstraintLayout mConsStroke;
    @BindView(R.id.cons_live_level)
    ConstraintLayout mConsFontLiveLevel;
    @BindView(R.id.f_user_back)
    FrameLayout mFUserBack;
    @BindView(R.id.f_live_back)
    FrameLayout mFLiveBack;
    @BindView(R.id.iv_user_back_level)
    ImageView mIvUserBackLevel;
    @BindView(R.id.iv_live_back_level)
    ImageView mIvLiveBackLevel;
    @BindView(R.id.f__user_level)
    FrameLayout mFUserLevel;
    @BindView(R.id.f__live_level)
    FrameLayout mFLiveLevel;
    @BindView(R.id.live_level_tv)
    TextView mLiveLevelTv;
    @BindView(R.id.live_level_iv)
    ImageView mLiveLevelIv;
    @BindView(R.id.iv_vip_border_bg)
    ImageView mIvVipBorderBg;
    @BindView(R.id.iv_vip_identity)
    ImageView mivVipIdentity;
    @BindView(R.id.tv_manage_kick)
    TextView mTvManageKick;
    @BindView(R.id.tv_manage_shutup)
    TextView mTvManageShutup;
    @BindView(R.id.live_wave_view)
    WaveView mLiveWaveView;
    @BindView(R.id.user_wave_view)
    WaveView mUserWaveView;
    @BindView(R.id.live_level_percent)
    TextView mLiveLevelPercent;
    @BindView(R.id.user_level_percent)
    TextView mUserLevelPercent;

    /**
     * Captured in onCreateDialog and used afterwards to load animators, inflate labels, start
     * activities and build network observers.
     */
    private Context mContext;

    /**
     * Two sets per card, one turning the showing face away and one turning the hidden face in.
     * They are loaded as separate instances from the same resources, so the user card and the
     * anchor card can flip independently.
     */
    private AnimatorSet mUserTopOutSet;
    private AnimatorSet mUserBottomInSet;
    private AnimatorSet mLiveTopOutSet;
    private AnimatorSet mLiveBottomInSet;


    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;


    @BindView(R.id.iv_expire_bg)
    ImageView ivExpireBg;

    @BindView(R.id.iv_noble)
    ImageView ivNoble;

    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;

    @BindView(R.id.tv_follow_btn)
    TextView tvFollowBtn;

    @BindView(R.id.tv_user_id)
    TextView tvUserId;

    @BindView(R.id.iv_sex)
    ImageView ivSex;

    @BindView(R.id.tv_sign)
    TextView tvSign;

    @BindView(R.id.tv_income_num)
    TextView tvIncomeNum;

    @BindView(R.id.tv_send_num)
    TextView tvSendNum;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.iv_guard)
    ImageView ivGuard;

    @BindView(R.id.user_level_tv)
    TextView userLevelTv;

    @BindView(R.id.user_level_iv)
    ImageView userLevelIv;

    @BindView(R.id.tv_report)
    TextView tvReport;

    @BindView(R.id.tv_home_btn)
    TextView tvHomeBtn;

    @BindView(R.id.tv_add_label)
    TextView mTvAddLabel;

    @BindView(R.id.iv_vip)
    ImageView ivVip;

    @BindView(R.id.identity_ll)
    View iDentityll;

    @BindView(R.id.rlv_badge)
    RecyclerView rlvBadge;


    /**
     * The dialog window's decor view; the pull gesture moves it vertically and the release snaps
     * it back.
     */
    private View mRootView;
    /**
     * uid is the profile owner's id and is sent in every request and event here. nickname is
     * filled only after fillUi passes all three of its null checks, so it stays null otherwise.
     */
    private String roomId, uid, anchorId, nickname;
    /**
     * Kept after fillUi so the private-chat tap can read the id and nickname.
     */
    private LiveUserPopBeanV2.UserBean user;
    /**
     * Server flags, read as 0 or 1. When null, fillUi stops early, so stats, levels and badges are
     * left unfilled. manageSwitch rewrites two of its flags so they match the manager button's
     * text.
     */
    private LiveUserPopBeanV2.PermissionsBean mPermissionsBean;
    private BottomView mManageMenu;
    private int action;


    /**
     * Shared by both user-card animator sets. Each start makes the user level frame unclickable
     * and each end makes it clickable again, so taps during a flip are ignored until a set ends.
     */
    AnimatorListenerAdapter mUserAnimatorListenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            mFUserLevel.setClickable(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            mFUserLevel.setClickable(true);
        }
    };

    /**
     * Builds a full-width dialog with wrap-content height, anchored to the bottom. The whole UI is
     * filled here, before the dialog is returned.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getContext();
        int widthP = mContext.getResources().getDisplayMetrics().widthPixels;

        Dialog dialog = new Dialog(mContext, R.style.dialog_no_background);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // A ColorDrawable of color 0 is fully transparent, so only the inflated layout's own
        // background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));
        mRootView = window.getDecorView();
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_user_info, null);
        dialog.setContentView(inflate);

        // The window animation, gravity and size are set after setContentView, on the same window
        // object.
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(widthP, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding must happen before initData, because fillUi and the listeners write to the bound
        // fields.
        ButterKnife.bind(this, inflate);
        initData();
        return dialog;
    }

    private void initData() {
        // Missing keys fall back to "1" rather than null, so the later equals calls on anchorId
        // cannot hit a null receiver.
        this.roomId = getArguments().getString("roomId", "1");
        this.uid = getArguments().getString("uid", "1");
        this.anchorId = getArguments().getString("anchorId", "1");
        // May be null; fillUi then returns at once.
        LiveUserPopBeanV2 liveUserPopBean = getArguments().getParcelable("liveUserPopBean");
        fillUi(liveUserPopBean);

        mViewDismiss.setOnClickListener(v -> dismiss());
        // While dragging, the decor view follows the finger by y. Any running view animation is
        // cleared or cancelled first, so a snap-back still in progress does not fight the drag.
        mPullDismissLayout.setPullDismissListener(new PullDismissCommonLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float y) {
                if (mRootView.getAnimation() != null) {
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                mRootView.setTranslationY(y);
            }

            @Override
            public void onRelease(boolean dismissWithAnimation) {
                // The layout decides whether the pull went far enough; if not, the view eases back
                // to 0 over 100 ms.
                if (dismissWithAnimation) {
                    UserInfoDialogFragment.this.dismiss();
                } else {
                    mRootView.animate().setInterpolator(new LinearInterpolator())
                            .setDuration(100).translationY(0);
                }
            }
        });
        // Must run before any flip tap, since flipUserCard and flipLiveCard use these sets without
        // null checks.
        initAnimatorSet();
        // Both cards get the same camera distance, so their 3D flips look alike.
        setUserCameraDistance();
        setLiveCameraDistance();
    }

    private void fillUi(LiveUserPopBeanV2 liveUserPopBean) {
        if (liveUserPopBean == null) {
            return;
        }
        user = liveUserPopBean.getUser();
        if (user == null) {
            return;
        }
        int isAnchor = user.getIs_anchor();
        if (isAnchor == 1) {
            mSAnchorLabel.setVisibility(View.VISIBLE);
            List<LiveUserPopBeanV2.Impression> impressionList = liveUserPopBean.getImpression();
            if (impressionList != null) {
                // Walks the list backwards and inserts each label at index 0, so the final order
                // matches the list. For [A, B, C]: C is added, then B goes before it, then A,
                // giving A, B, C.
                for (int i = impressionList.size() - 1; i >= 0; i--) {
                    // The parent is passed with attach set to false, so the label gets layout
                    // params from mLAnchorLabel but is added by hand at position 0.
                    View labelView = LayoutInflater.from(mContext).inflate(R.layout.view_anchor_label, mLAnchorLabel, false);
                    labelView.setBackground(ShapeUtil.getShape(mContext, impressionList.get(i).getColor()));
                    ((TextView) labelView).setText(impressionList.get(i).getName());
                    mLAnchorLabel.addView(labelView, 0);
                }
            }
        } else {
            mSAnchorLabel.setVisibility(View.GONE);
        }
        // Compared as strings: "0" means not VIP and "1" means VIP. Any other value leaves those
        // icons as the layout had them.
        String vip_status = user.getVip_status();//0 非vip 1 vip

        // A nobility medal takes the place of the VIP border and VIP text, which are always hidden
        // on this branch; only the small VIP icon still follows vip_status.
        if (user.getNobility() != null && user.getNobility().getMedal_icon() != null) {
            Glide.with(getContext()).load(user.getNobility().getMedal_icon()).into(ivNoble);
            Glide.with(getContext()).load(user.getNobility().getIdentity_icon()).into(ivExpireBg);//氛围
            ivNoble.setVisibility(View.VISIBLE);
            ivExpireBg.setVisibility(View.VISIBLE);
            mIvVipBorderBg.setVisibility(View.GONE);//背景透明
            mivVipIdentity.setVisibility(View.GONE);//vip文字
            if (TextUtils.equals(vip_status, "0")) {
                ivVip.setVisibility(View.GONE);
            } else if (TextUtils.equals(vip_status, "1")) {
                ivVip.setVisibility(View.VISIBLE);//vip图标

            }
        } else {
            ivNoble.setVisibility(View.GONE);
            ivExpireBg.setVisibility(View.GONE);
            if (TextUtils.equals(vip_status, "0")) {//非vip
                mIvVipBorderBg.setVisibility(View.GONE);
                ivVip.setVisibility(View.GONE);
                mivVipIdentity.setVisibility(View.GONE);

            } else if (TextUtils.equals(vip_status, "1")) {
                mIvVipBorderBg.setVisibility(View.VISIBLE);
                mivVipIdentity.setVisibility(View.VISIBLE);
                ivVip.setVisibility(View.VISIBLE);//vip图标

            }
        }

        mAboutMeBtn.setText("@TA");

        GlideUtil.getInstance().loadRound(getActivity(), liveUserPopBean.getUser().getAvatar(), ivUserHead);

        mPermissionsBean = liveUserPopBean.getPermissions();
        if (mPermissionsBean == null) {
            return;
        }
        setOptionData();

        // A max-fraction-digits-0 formatter rounds the progress scaled to 0–100. For example,
        // 0.456 gives 45.6, which formats as "46" and becomes 46. Any string parseInt cannot read,
        // such as "1,000" from a value of 10 with a grouping separator, falls back to 0.
        NumberFormat percent = NumberFormat.getInstance();
        percent.setMaximumFractionDigits(0);
        try {
            int i = Integer.parseInt(percent.format(user.getLevel_progress() * 100));
            mUserWaveView.setProgress(i);
        } catch (Exception e) {
            mUserWaveView.setProgress(0);
        }

        // The percent formatter multiplies by 100 itself, so a raw progress of 0.456 is shown as
        // "46%".
        mLiveLevelPercent.setText(NumberFormat.getPercentInstance().format(user.getAnchor_level_progress()));
        mUserLevelPercent.setText(NumberFormat.getPercentInstance().format(user.getLevel_progress()));

        // The button is hidden only when both flags are 0. If both are 1, the cancel label is
        // written last and wins.
        if (mPermissionsBean.getSetting_manage() == 0 && mPermissionsBean.getCancel_manage() == 0) {
            tvDialogManager.setVisibility(View.GONE);
        } else {
            tvDialogManager.setVisibility(View.VISIBLE);
            if (mPermissionsBean.getSetting_manage() == 1) {
                tvDialogManager.setText("设控");
            }
            if (mPermissionsBean.getCancel_manage() == 1) {
                tvDialogManager.setText("取控");
            }
        }

        //守护
        if (TextUtils.equals(user.getGuard_status(), "0")) {
            // Only a first pass: the control_status and guard_status == "1" checks further down
            // overwrite ivGuard, and the last of them decides.
            ivGuard.setVisibility(View.GONE);
        } else {
            ivGuard.setVisibility(View.VISIBLE);

        }

        if (TextUtils.equals("1", user.getVerified())) {
            ivVerified.setVisibility(View.VISIBLE);
        } else {
            ivVerified.setVisibility(View.GONE);
        }
        // The gender icon set here is replaced later by LiveUtils.getSexRes, which takes the same
        // gender value.
        if (TextUtils.equals("1", user.getGender())) {
            ivSex.setImageResource(R.mipmap.male);
        } else if (TextUtils.equals("2", user.getGender())) {
            ivSex.setImageResource(R.mipmap.female);
        } else {
            ivSex.setImageResource(R.mipmap.unkown);
        }


        tvSign.setText(user.getSign());
        tvAddress.setText(user.getAddress());
        tvFansNum.setText(user.getFansCount());
        FontsUtils.getInstance().setOcticons("medium", tvFansNum);
        tvFollowNum.setText(user.getFollowCount());
        FontsUtils.getInstance().setOcticons("medium", tvFollowNum);
        nickname = user.getNickname();
        tvName.setText(nickname);
        tvSendNum.setText(user.getSendCount());
        FontsUtils.getInstance().setOcticons("medium", tvSendNum);
        tvIncomeNum.setText(user.getTotal_millet());
        FontsUtils.getInstance().setOcticons("medium", tvIncomeNum);

        // One level string drives the level icon, its flip-side background and the visible text.
        String level = user.getLevel();
        userLevelIv.setImageResource(LiveUtils.getLevelResId(level));
        mIvUserBackLevel.setImageResource(LiveUtils.getLevelBgResId(level));
        userLevelTv.setText(level);
        // The anchor level arrives as an int and is turned into a string for the LiveUtils
        // lookups.
        int anchor_level = user.getAnchor_level();
        mLiveLevelTv.setText(anchor_level + "");
        mLiveLevelIv.setImageResource(LiveUtils.getLiveLevelResId(anchor_level + ""));
        mIvLiveBackLevel.setImageResource(LiveUtils.getLiveLevelBgResId(anchor_level + ""));
        ivSex.setImageResource(LiveUtils.getSexRes(user.getGender()));
        // The label prefix comes from the "init" SharedPreferences file under "app_account_name",
        // followed by a full-width colon and the user id.
        tvUserId.setText(SPUtils.getInstance("init").getString("app_account_name") + "：" + user.getUser_id());
        if (user.getIs_follow() == 1) {
            tvFollowBtn.setText("已关注");
        } else {
            tvFollowBtn.setText("+ 关注");
        }
        // When viewing your own profile, follow, @TA, blacklist, message and report are all
        // hidden, whatever the permissions say.
        if (TextUtils.equals(user.getUser_id(), MyApplication.getInstance().getUserId_2())) {
            tvFollowBtn.setVisibility(View.GONE);
            mAboutMeBtn.setVisibility(View.GONE);
            mTvBlacklist.setVisibility(View.GONE);
            mTvSendMsg.setVisibility(View.GONE);
            tvReport.setVisibility(View.GONE);
        } else {
            tvFollowBtn.setVisibility(View.VISIBLE);
            mAboutMeBtn.setVisibility(View.VISIBLE);
            // Blacklist is shown only when pull_black is exactly 1, while message and report are
            // shown for any non-zero flag.
            if (mPermissionsBean.getPull_black() == 1) {
                mTvBlacklist.setVisibility(View.VISIBLE);
            } else {
                mTvBlacklist.setVisibility(View.GONE);
            }
            if (mPermissionsBean.getPrivate_letter() == 0) {
                mTvSendMsg.setVisibility(View.GONE);
            } else {
                mTvSendMsg.setVisibility(View.VISIBLE);
            }
            if (mPermissionsBean.getReport_on() == 0) {
                tvReport.setVisibility(View.GONE);
            } else {
                tvReport.setVisibility(View.VISIBLE);
            }
        }


        // This overwrites the guard_status result above, and the next check overwrites it again;
        // so in the end ivGuard is visible only when guard_status is "1".
        if (TextUtils.equals("1", user.getControl_status())) {
            ivGuard.setVisibility(View.VISIBLE);
        } else {
            ivGuard.setVisibility(View.GONE);
        }


        if (TextUtils.equals("1", user.getGuard_status())) {
            ivGuard.setVisibility(View.VISIBLE);
        } else {
            ivGuard.setVisibility(View.GONE);
        }
        // The anchor level card and its wave progress exist only for anchors; the progress uses
        // the same round-and-parse conversion, with 0 as the fallback.
        if (isAnchor == 1) {
            mFLiveLevel.setVisibility(View.VISIBLE);
            try {
                int i = Integer.parseInt(percent.format(user.getAnchor_level_progress() * 100));
                mLiveWaveView.setProgress(i);
            } catch (Exception e) {
                mLiveWaveView.setProgress(0);
            }
        } else {
            mFLiveLevel.setVisibility(View.GONE);
        }

        // The medal strings are copied into a fresh list before going to a horizontal badge
        // adapter.
        List<String> medal = new ArrayList<>();
        medal.addAll(user.getMedal());
        rlvBadge.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        BadgeAdapetr badgeAdapetr = new BadgeAdapetr(medal);
        rlvBadge.setAdapter(badgeAdapetr);

    }


    /**
     * Shows the kick and mute buttons for any non-zero flag. It is called from fillUi only after
     * mPermissionsBean was checked for null.
     */
    private void setOptionData() {
        LiveUserPopBeanV2.PermissionsBean permissionsBean = mPermissionsBean;
        if (permissionsBean.getKicking() == 0) {
            mTvManageKick.setVisibility(View.GONE);
        } else {
            mTvManageKick.setVisibility(View.VISIBLE);
        }
        if (permissionsBean.getShutSpeak() == 0) {
            mTvManageShutup.setVisibility(View.GONE);
        } else {
            mTvManageShutup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The distance scales with screen density; for density 3.0 it is 48000. Front and back get the
     * same value, so both halves of the flip share one perspective.
     */
    private void setUserCameraDistance() {
        // 需要设置相机距离，否则当旋转180度时背面会跟第一个View重叠。
        float scale = getResources().getDisplayMetrics().density * 16000;
        mConsFontLevel.setCameraDistance(scale);
        mFUserBack.setCameraDistance(scale);
    }

    private void setLiveCameraDistance() {
        // 需要设置相机距离，否则当旋转180度时背面会跟第一个View重叠。
        float scale = getResources().getDisplayMetrics().density * 16000;
        mConsFontLiveLevel.setCameraDistance(scale);
        mFLiveBack.setCameraDistance(scale);
    }

    /**
     * Listeners are attached once here. Each flip then reuses the same four sets and only swaps
     * their targets.
     */
    private void initAnimatorSet() {
        mUserTopOutSet = (AnimatorSet) AnimatorInflater.loadAnimator
                (mContext, R.anim.card_anim_out);
        mUserBottomInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext,
                R.anim.card_anim_in);
        mLiveTopOutSet = (AnimatorSet) AnimatorInflater.loadAnimator
                (mContext, R.anim.card_anim_out);
        mLiveBottomInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext,
                R.anim.card_anim_in);
        mUserTopOutSet.addListener(mUserAnimatorListenerAdapter);
        mUserBottomInSet.addListener(mUserAnimatorListenerAdapter);
        mLiveTopOutSet.addListener(mLiveAnimatorListenerAdapter);
        mLiveBottomInSet.addListener(mLiveAnimatorListenerAdapter);
    }
    /**
     * These flags record which face each card shows: false means the front, true means the back.
     * Each flip flips its flag.
     */
    private boolean mIsUserShowBack = false;
    private boolean mIsLiveShowBack = false;

    /**
     * On the first tap the front level view turns out and the back frame turns in, and the flag
     * becomes true; the next tap swaps the targets back. Both sets start together, so the two
     * halves run at the same time.
     */
    public void flipUserCard() {
        if (!mIsUserShowBack) {
            mUserTopOutSet.setTarget(mConsFontLevel);
            mUserBottomInSet.setTarget(mFUserBack);
            mIsUserShowBack = true;
        } else {
            mUserTopOutSet.setTarget(mFUserBack);
            mUserBottomInSet.setTarget(mConsFontLevel);
            mIsUserShowBack = false;
        }
        mUserTopOutSet.start();
        mUserBottomInSet.start();
    }

    /**
     * The anchor card's counterpart of the user listener; it locks mFLiveLevel against taps while
     * either live set starts and unlocks it when one ends.
     */
    AnimatorListenerAdapter mLiveAnimatorListenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            mFLiveLevel.setClickable(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            mFLiveLevel.setClickable(true);
        }
    };

    /**
     * Same toggle as flipUserCard, but for the anchor level card and its own flag and sets.
     */
    private void flipLiveCard() {
        if (!mIsLiveShowBack) {
            mLiveTopOutSet.setTarget(mConsFontLiveLevel);
            mLiveBottomInSet.setTarget(mFLiveBack);
            mIsLiveShowBack = true;
        } else {
            mLiveTopOutSet.setTarget(mFLiveBack);
            mLiveBottomInSet.setTarget(mConsFontLiveLevel);
            mIsLiveShowBack = false;
        }
        mLiveTopOutSet.start();
        mLiveBottomInSet.start();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Routes every bound tap. Message, blacklist, manager, kick and mute are skipped when
     * FastClickUtil.isFastClick() returns true; follow and add-label have no such guard.
     */
    @OnClick({R.id.about_me_btn, R.id.f__live_level, R.id.f__user_level, R.id.iv_userHead, R.id.tv_follow_btn,
            R.id.tv_manage_shutup, R.id.tv_manage_kick, R.id.tv_add_label, R.id.tv_home_btn, R.id.tv_dialog_manager,
            R.id.tv_report, R.id.tv_blacklist, R.id.tv_send_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_me_btn:
                // The host is told through EventBus, with the nickname, and the dialog then
                // closes.
                EventBus.getDefault().post(new MessageEvent("aboutMe", nickname));
                dismiss();
                break;
            case R.id.f__user_level:
                flipUserCard();
                break;
            case R.id.f__live_level:
                flipLiveCard();
                break;
            case R.id.tv_send_msg:
                // Nothing happens when permissions are null. When send_private_letter is not 1, a
                // toast says the other party has blacklisted you; with a null user, a toast says
                // the user is empty.
                if (!FastClickUtil.isFastClick()) {
                    if (mPermissionsBean != null) {
                        if (mPermissionsBean.getSend_private_letter() == 1) {
                            if (user != null) {
                                try {
                                    // Any exception thrown while opening the chat is printed and
                                    // swallowed, so the dialog stays open.
                                    RongIM.getInstance().startPrivateChat(getActivity(), user.getUser_id(), user.getNickname());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtils.showShort("获取user为空");
                            }
                        } else {
                            ToastUtils.showShort("对方已将您列入黑名单");
                        }
                    }

                }
                break;

            case R.id.tv_blacklist:
                if (!FastClickUtil.isFastClick()) {
                    addBlacklist();
                }
                break;
            case R.id.tv_report:
                // Reporting is left to the host, which receives the uid; the dialog closes right
                // away.
                EventBus.getDefault().post(new MessageEvent("report", uid));
                dismiss();
                break;

            case R.id.iv_userHead:
            // The avatar and the home button share this branch; both open the profile page with
            // "user_id" set to uid and then close the dialog.
            case R.id.tv_home_btn:
                Intent intent = new Intent(getActivity(), HomePageActivity.class);
                intent.putExtra("user_id", uid);
                mContext.startActivity(intent);
                dismiss();
                break;

            case R.id.tv_follow_btn:
                // Follow and unfollow are one server toggle; the response status decides the new
                // label.
                getFollow(uid);
                break;
            case R.id.tv_dialog_manager:
                if (!FastClickUtil.isFastClick()) {
                    manageSwitch();
                }
                break;
            case R.id.tv_manage_kick:
                if (!FastClickUtil.isFastClick()) kicking();
                break;
            case R.id.tv_manage_shutup:
                if (!FastClickUtil.isFastClick()) shutUp();
                break;

            case R.id.tv_add_label:
                // Opens the label page for uid without closing the dialog.
                Intent impressionIntent = new Intent(mContext, AnchorLabelActivity.class);
                impressionIntent.putExtra("user_id", uid);
                startActivity(impressionIntent);
                break;

            default:
                break;
        }
    }


    /**
     * On success, hides the blacklist button, shows the server's message and posts "addBlackList"
     * with uid. Errors are ignored, so the button stays visible after a failed request.
     */
    private void addBlacklist() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        AppApiService.getInstance().addBlacklist(map, new NetObserver<BaseResponse>(mContext, false) {

            @Override
            public void disposable(Disposable d) {
                // Registers the request's subscription with the base class through
                // addCompositeDisposable.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                mTvBlacklist.setVisibility(View.GONE);
                ToastUtils.showShort(response.getMsg());
                EventBus.getDefault().post(new MessageEvent("addBlackList", uid));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 管理员？取消管理员
     */
    private void manageSwitch() {
        // Sends user_id and anchor_id. A response status of 1 means the user is now a manager: the
        // flags swap to cancel-only and the label becomes the cancel text. Any other status swaps
        // back to set-only. Only the status-1 path posts "set.manage".
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("anchor_id", anchorId);
        AppApiService.getInstance().manageSwitch(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                if (response.getData().getStatus() == 1) {
                    mPermissionsBean.setCancel_manage(1);
                    mPermissionsBean.setSetting_manage(0);
                    ToastUtils.showShort(response.getMsg());
                    tvDialogManager.setText("取控");
                    EventBus.getDefault().post(new MessageEvent("set.manage", uid));

                } else {
                    mPermissionsBean.setSetting_manage(1);
                    mPermissionsBean.setCancel_manage(0);
                    tvDialogManager.setText("设控");
                    ToastUtils.showShort(response.getMsg());
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 踢人
     */
    private void kicking() {
        // Sends user_id and room_id. On status 1, it hides the kick button, so the same user
        // cannot be kicked twice from this dialog, and posts "set.kick"; other statuses change
        // nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("room_id", roomId);
        AppApiService.getInstance().kicking(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                if (response.getData().getStatus() == 1) {
                    mTvManageKick.setVisibility(View.GONE);
                    ToastUtils.showShort(response.getMsg());
                    EventBus.getDefault().post(new MessageEvent("set.kick", uid));
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 禁言
     */
    private void shutUp() {
        // Mirrors kicking: status 1 hides the mute button and posts "set.shutUp" with uid; other
        // statuses and errors leave the UI as it was.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("room_id", roomId);
        AppApiService.getInstance().shutUp(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                if (response.getData().getStatus() == 1) {
                    mTvManageShutup.setVisibility(View.GONE);
                    ToastUtils.showShort(response.getMsg());
                    EventBus.getDefault().post(new MessageEvent("set.shutUp", uid));
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 关注
     */
    protected void getFollow(String uid) {
        // The uid parameter shadows the field; the click handler passes the field, so both hold
        // the same id.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                // Status 0 means the user is now unfollowed and 1 means followed. The "follow"
                // event with "0" or "1" is posted only when this user is the room's anchor, so the
                // room can update its own follow state.
                if (response.getData().getStatus() == 0) {
                    if (anchorId.equals(uid)) {
                        EventBus.getDefault().post(new MessageEvent("follow", "0"));
                    }
                    tvFollowBtn.setText("+ 关注");
                } else {
                    tvFollowBtn.setText("已关注");
                    if (anchorId.equals(uid)) {
                        EventBus.getDefault().post(new MessageEvent("follow", "1"));
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

}
