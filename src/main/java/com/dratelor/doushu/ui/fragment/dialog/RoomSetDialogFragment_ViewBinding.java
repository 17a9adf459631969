/*
 * Binds the six room-type entries of RoomSetDialogFragment to its fields and sends every click to
 * onViewClicked, which tells them apart by view id. Each view is also kept here so unbind can
 * detach its listener; unbind throws if called twice, then nulls the fragment fields and the kept
 * views.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class RoomSetDialogFragment_ViewBinding implements Unbinder {
  private RoomSetDialogFragment target;

  /**
   * Kept views, one per entry, read only by unbind.
   */
  private View normalLiveView;

  private View passwordLiveView;

  private View feeLiveView;

  private View gradeLiveView;

  private View vipLiveView;

  private View timeLiveView;

  public RoomSetDialogFragment_ViewBinding(final RoomSetDialogFragment target, View source) {
    this.target = target;

    View view;
    // The failure message names both the field and the method, since a missing id breaks both.
    view = Utils.findRequiredView(source, R.id.tv_normal_live, "field 'tvNormalLive' and method 'onViewClicked'");
    target.tvNormalLive = Utils.castView(view, R.id.tv_normal_live, "field 'tvNormalLive'", TextView.class);
    normalLiveView = view;
    // All six listeners pass the clicked view to the same onViewClicked; ButterKnife's debounce
    // flag is shared, so a quick click on a second entry is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_live, "field 'tvPasswordLive' and method 'onViewClicked'");
    target.tvPasswordLive = Utils.castView(view, R.id.tv_password_live, "field 'tvPasswordLive'", TextView.class);
    passwordLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fee_live, "field 'tvFeeLive' and method 'onViewClicked'");
    target.tvFeeLive = Utils.castView(view, R.id.tv_fee_live, "field 'tvFeeLive'", TextView.class);
    feeLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade_live, "field 'tvGradeLive' and method 'onViewClicked'");
    target.tvGradeLive = Utils.castView(view, R.id.tv_grade_live, "field 'tvGradeLive'", TextView.class);
    gradeLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_live, "field 'tvVipLive' and method 'onViewClicked'");
    target.tvVipLive = Utils.castView(view, R.id.tv_vip_live, "field 'tvVipLive'", TextView.class);
    vipLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last entry; a missing or non-TextView view at any earlier step throws before later listeners
    // are attached.
    view = Utils.findRequiredView(source, R.id.tv_time_live, "field 'tvTimeLive' and method 'onViewClicked'");
    target.tvTimeLive = Utils.castView(view, R.id.tv_time_live, "field 'tvTimeLive'", TextView.class);
    timeLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomSetDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so a second call fails fast.
    this.target = null;

    target.tvNormalLive = null;
    target.tvPasswordLive = null;
    target.tvFeeLive = null;
    target.tvGradeLive = null;
    target.tvVipLive = null;
    target.tvTimeLive = null;

    // Removing listeners means the views no longer reach the fragment through their click
    // handlers.
    normalLiveView.setOnClickListener(null);
    normalLiveView = null;
    passwordLiveView.setOnClickListener(null);
    passwordLiveView = null;
    feeLiveView.setOnClickListener(null);
    feeLiveView = null;
    gradeLiveView.setOnClickListener(null);
    gradeLiveView = null;
    vipLiveView.setOnClickListener(null);
    vipLiveView = null;
    timeLiveView.setOnClickListener(null);
    timeLiveView = null;
  }
}
