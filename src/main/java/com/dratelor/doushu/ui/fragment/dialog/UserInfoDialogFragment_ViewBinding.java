/*
 * Connects a user info dialog fragment to the views in its layout. The constructor looks up each
 * view in `source` by resource id, casts it to the field's declared type where needed, and assigns
 * it to a field of `target`. Thirteen of these views also get a debouncing click listener, and
 * each listener forwards to the single `target.onViewClicked`. `unbind` undoes all of this: it
 * clears every assigned field and removes every installed listener. It may run only once per
 * binding, and afterwards the instance holds no views and no fragment.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.PullDismissCommonLayout;
import com.dratelor.doushu.view.wave.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds view references only between construction and `unbind`; after `unbind` every reference it
 * kept is null.
 */
public class UserInfoDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. `unbind` sets it to null, and that null is how a second `unbind` call is
   * detected and rejected.
   */
  private UserInfoDialogFragment target;

  /**
   * Each `view7f...` field keeps one clickable view so `unbind` can remove its listener later.
   * They are kept here because the fragment's field for that view is nulled first. One field
   * exists per view that gets a listener in the constructor.
   */
  private View view7f0902c3;

  private View view7f0902c2;

  private View view7f090cd7;

  private View view7f090ded;

  private View view7f090dfd;

  private View view7f090c98;

  private View view7f0904f2;

  private View view7f090d69;

  private View view7f090d6d;

  private View view7f090cff;

  private View view7f09002b;

  private View view7f090d27;

  private View view7f090c75;

  /**
   * `source` must be the root that contains every id looked up below. `findRequiredView` fails
   * with an error that includes the description string when an id is absent, so a layout missing
   * any of these views stops construction part-way through.
   */
  public UserInfoDialogFragment_ViewBinding(final UserInfoDialogFragment target, View source) {
    this.target = target;

    // Reused scratch variable for views that need both a field assignment and a listener.
    View view;
    // Stored as a plain `View` with no cast, because the field only needs the base type.
    target.mViewDismiss = Utils.findRequiredView(source, R.id.view_dismiss, "field 'mViewDismiss'");
    target.mConsFontLiveLevel = Utils.findRequiredViewAsType(source, R.id.cons_live_level, "field 'mConsFontLiveLevel'", ConstraintLayout.class);
    target.mLConsLevel = Utils.findRequiredViewAsType(source, R.id.l_cons_level, "field 'mLConsLevel'", LinearLayoutCompat.class);
    // Clickable views are found first and cast second, instead of using `findRequiredViewAsType`.
    // This keeps the untyped `view` available for the listener and the saved reference. The
    // description names both the field and the method, so a lookup error points at both.
    view = Utils.findRequiredView(source, R.id.f__user_level, "field 'mFUserLevel' and method 'onViewClicked'");
    target.mFUserLevel = Utils.castView(view, R.id.f__user_level, "field 'mFUserLevel'", FrameLayout.class);
    // Saved before the listener is attached, so `unbind` can later reach this exact view.
    view7f0902c3 = view;
    // The debouncing listener drops clicks that follow too quickly after an earlier one. A fast
    // double tap therefore reaches `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click handler in this class calls the same method with the clicked view. The
        // fragment must branch on `v`'s id, and a newly added clickable view also needs a case
        // there.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.f__live_level, "field 'mFLiveLevel' and method 'onViewClicked'");
    target.mFLiveLevel = Utils.castView(view, R.id.f__live_level, "field 'mFLiveLevel'", FrameLayout.class);
    view7f0902c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFUserBack = Utils.findRequiredViewAsType(source, R.id.f_user_back, "field 'mFUserBack'", FrameLayout.class);
    target.mFLiveBack = Utils.findRequiredViewAsType(source, R.id.f_live_back, "field 'mFLiveBack'", FrameLayout.class);
    target.mConsFontLevel = Utils.findRequiredViewAsType(source, R.id.cons_font_level, "field 'mConsFontLevel'", ConstraintLayout.class);
    target.mIvUserBackLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_back_level, "field 'mIvUserBackLevel'", ImageView.class);
    target.mIvLiveBackLevel = Utils.findRequiredViewAsType(source, R.id.iv_live_back_level, "field 'mIvLiveBackLevel'", ImageView.class);
    target.mLiveWaveView = Utils.findRequiredViewAsType(source, R.id.live_wave_view, "field 'mLiveWaveView'", WaveView.class);
    target.mUserWaveView = Utils.findRequiredViewAsType(source, R.id.user_wave_view, "field 'mUserWaveView'", WaveView.class);
    target.mPullDismissLayout = Utils.findRequiredViewAsType(source, R.id.mPullDismissCommonLayout, "field 'mPullDismissLayout'", PullDismissCommonLayout.class);
    target.mConsStroke = Utils.findRequiredViewAsType(source, R.id.cons_stroke, "field 'mConsStroke'", ConstraintLayout.class);
    // The same find, cast, save and listen steps repeat for each of the remaining clickable views.
    // Their order of assignment does not matter, because each one touches only its own field.
    view = Utils.findRequiredView(source, R.id.tv_dialog_manager, "field 'tvDialogManager' and method 'onViewClicked'");
    target.tvDialogManager = Utils.castView(view, R.id.tv_dialog_manager, "field 'tvDialogManager'", TextView.class);
    view7f090cd7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    view7f090ded = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'mTvSendMsg' and method 'onViewClicked'");
    target.mTvSendMsg = Utils.castView(view, R.id.tv_send_msg, "field 'mTvSendMsg'", TextView.class);
    view7f090dfd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blacklist, "field 'mTvBlacklist' and method 'onViewClicked'");
    target.mTvBlacklist = Utils.castView(view, R.id.tv_blacklist, "field 'mTvBlacklist'", TextView.class);
    view7f090c98 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // `ivUserHead` is cast to `CircleImageView`. If the layout declares a different widget class
    // under this id, the cast fails here with the field's description.
    view = Utils.findRequiredView(source, R.id.iv_userHead, "field 'ivUserHead' and method 'onViewClicked'");
    target.ivUserHead = Utils.castView(view, R.id.iv_userHead, "field 'ivUserHead'", CircleImageView.class);
    view7f0904f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mivVipIdentity = Utils.findRequiredViewAsType(source, R.id.iv_vip_identity, "field 'mivVipIdentity'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Like `mViewDismiss`, this is bound as an untyped `View` with no cast step.
    target.iDentityll = Utils.findRequiredView(source, R.id.identity_ll, "field 'iDentityll'");
    target.ivGuard = Utils.findRequiredViewAsType(source, R.id.iv_guard, "field 'ivGuard'", ImageView.class);
    target.ivExpireBg = Utils.findRequiredViewAsType(source, R.id.iv_expire_bg, "field 'ivExpireBg'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.mIvVipBorderBg = Utils.findRequiredViewAsType(source, R.id.iv_vip_border_bg, "field 'mIvVipBorderBg'", ImageView.class);
    target.ivVerified = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'ivVerified'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_manage_kick, "field 'mTvManageKick' and method 'onViewClicked'");
    target.mTvManageKick = Utils.castView(view, R.id.tv_manage_kick, "field 'mTvManageKick'", TextView.class);
    view7f090d69 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage_shutup, "field 'mTvManageShutup' and method 'onViewClicked'");
    target.mTvManageShutup = Utils.castView(view, R.id.tv_manage_shutup, "field 'mTvManageShutup'", TextView.class);
    view7f090d6d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.userLevelIv = Utils.findRequiredViewAsType(source, R.id.user_level_iv, "field 'userLevelIv'", ImageView.class);
    target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_tv, "field 'userLevelTv'", TextView.class);
    target.mLiveLevelIv = Utils.findRequiredViewAsType(source, R.id.live_level_iv, "field 'mLiveLevelIv'", ImageView.class);
    target.mLiveLevelTv = Utils.findRequiredViewAsType(source, R.id.live_level_tv, "field 'mLiveLevelTv'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tv_send_num, "field 'tvSendNum'", TextView.class);
    target.tvIncomeNum = Utils.findRequiredViewAsType(source, R.id.tv_income_num, "field 'tvIncomeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_btn, "field 'tvFollowBtn' and method 'onViewClicked'");
    target.tvFollowBtn = Utils.castView(view, R.id.tv_follow_btn, "field 'tvFollowBtn'", TextView.class);
    view7f090cff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_me_btn, "field 'mAboutMeBtn' and method 'onViewClicked'");
    target.mAboutMeBtn = Utils.castView(view, R.id.about_me_btn, "field 'mAboutMeBtn'", TextView.class);
    view7f09002b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_btn, "field 'tvHomeBtn' and method 'onViewClicked'");
    target.tvHomeBtn = Utils.castView(view, R.id.tv_home_btn, "field 'tvHomeBtn'", TextView.class);
    view7f090d27 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mUserLevelPercent = Utils.findRequiredViewAsType(source, R.id.user_level_percent, "field 'mUserLevelPercent'", TextView.class);
    target.mLiveLevelPercent = Utils.findRequiredViewAsType(source, R.id.live_level_percent, "field 'mLiveLevelPercent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_label, "field 'mTvAddLabel' and method 'onViewClicked'");
    target.mTvAddLabel = Utils.castView(view, R.id.tv_add_label, "field 'mTvAddLabel'", TextView.class);
    view7f090c75 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLAnchorLabel = Utils.findRequiredViewAsType(source, R.id.l_anchor_label, "field 'mLAnchorLabel'", LinearLayoutCompat.class);
    // Bound as a `HorizontalScrollView`, while the neighbouring label container is a
    // `LinearLayoutCompat`. The layout's widget types must match these exact classes.
    target.mSAnchorLabel = Utils.findRequiredViewAsType(source, R.id.s_anchor_label, "field 'mSAnchorLabel'", HorizontalScrollView.class);
    target.rlvBadge = Utils.findRequiredViewAsType(source, R.id.rlv_badge, "field 'rlvBadge'", RecyclerView.class);
    target.ivNoble = Utils.findRequiredViewAsType(source, R.id.iv_noble, "field 'ivNoble'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is copied into a local first so the instance field can be cleared before the
    // fragment's fields are touched.
    UserInfoDialogFragment target = this.target;
    // A second call throws instead of silently doing nothing, which exposes a double-unbind in the
    // fragment's lifecycle.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields means it no longer refers to views from a layout that has
    // been torn down. Any code that reads these fields after `unbind` will see null.
    target.mViewDismiss = null;
    target.mConsFontLiveLevel = null;
    target.mLConsLevel = null;
    target.mFUserLevel = null;
    target.mFLiveLevel = null;
    target.mFUserBack = null;
    target.mFLiveBack = null;
    target.mConsFontLevel = null;
    target.mIvUserBackLevel = null;
    target.mIvLiveBackLevel = null;
    target.mLiveWaveView = null;
    target.mUserWaveView = null;
    target.mPullDismissLayout = null;
    target.mConsStroke = null;
    target.tvDialogManager = null;
    target.tvReport = null;
    target.mTvSendMsg = null;
    target.mTvBlacklist = null;
    target.ivUserHead = null;
    target.mivVipIdentity = null;
    target.tvName = null;
    target.iDentityll = null;
    target.ivGuard = null;
    target.ivExpireBg = null;
    target.ivVip = null;
    target.mIvVipBorderBg = null;
    target.ivVerified = null;
    target.ivSex = null;
    target.tvUserId = null;
    target.mTvManageKick = null;
    target.mTvManageShutup = null;
    target.tvAddress = null;
    target.userLevelIv = null;
    target.userLevelTv = null;
    target.mLiveLevelIv = null;
    target.mLiveLevelTv = null;
    target.tvSign = null;
    target.tvFansNum = null;
    target.tvFollowNum = null;
    target.tvSendNum = null;
    target.tvIncomeNum = null;
    target.tvFollowBtn = null;
    target.mAboutMeBtn = null;
    target.tvHomeBtn = null;
    target.mUserLevelPercent = null;
    target.mLiveLevelPercent = null;
    target.mTvAddLabel = null;
    target.mLAnchorLabel = null;
    target.mSAnchorLabel = null;
    target.rlvBadge = null;
    target.ivNoble = null;

    // Each saved view has its listener removed, which drops the listener's reference to the
    // fragment, and then the saved reference is cleared. These calls rely on the constructor
    // having finished, since a failed lookup leaves no binding to unbind.
    view7f0902c3.setOnClickListener(null);
    view7f0902c3 = null;
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
    view7f090cd7.setOnClickListener(null);
    view7f090cd7 = null;
    view7f090ded.setOnClickListener(null);
    view7f090ded = null;
    view7f090dfd.setOnClickListener(null);
    view7f090dfd = null;
    view7f090c98.setOnClickListener(null);
    view7f090c98 = null;
    view7f0904f2.setOnClickListener(null);
    view7f0904f2 = null;
    view7f090d69.setOnClickListener(null);
    view7f090d69 = null;
    view7f090d6d.setOnClickListener(null);
    view7f090d6d = null;
    view7f090cff.setOnClickListener(null);
    view7f090cff = null;
    view7f09002b.setOnClickListener(null);
    view7f09002b = null;
    view7f090d27.setOnClickListener(null);
    view7f090d27 = null;
    view7f090c75.setOnClickListener(null);
    view7f090c75 = null;
  }
}
