/*
 * Connects SetDialogFragment to its inflated layout. The constructor looks up each view in source
 * and stores the ones the fragment keeps as fields. It also gives each of the fourteen ids listed
 * in onViewClicked's @OnClick a click listener that forwards to that method. Each clicked view is
 * also held in a private field so unbind can detach its listener later. unbind reverses the
 * constructor and may run only once; the fragment calls it from onDestroyView through the Unbinder
 * it got from ButterKnife.bind.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.PullDismissCommonLayout;

public class SetDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SetDialogFragment target;

  /**
   * These private fields hold each clicked view only so unbind can clear its listener. Seven of
   * them are rows that the fragment never keeps as fields.
   */
  private View view7f090d8b;

  private View view7f090d7d;

  private View view7f090cfa;

  private View view7f090cf4;

  private View view7f090e0c;

  private View view7f090e01;

  private View view7f090c03;

  private View view7f090e03;

  private View view7f090ca2;

  private View view7f090df2;

  private View view7f090e04;

  private View view7f090c0a;

  private View view7f090da9;

  private View view7f090e47;

  public SetDialogFragment_ViewBinding(final SetDialogFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired methods throw if the id is absent from source, so the layout must contain
    // every view listed here. The string argument is the description used in that error.
    target.mPullDismissLayout = Utils.findRequiredViewAsType(source, R.id.mPullDismissCommonLayout, "field 'mPullDismissLayout'", PullDismissCommonLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mute, "field 'tvMute' and method 'onViewClicked'");
    target.tvMute = Utils.castView(view, R.id.tv_mute, "field 'tvMute'", TextView.class);
    view7f090d8b = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // with the previous one, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mirroring, "field 'tvMirroring' and method 'onViewClicked'");
    target.tvMirroring = Utils.castView(view, R.id.tv_mirroring, "field 'tvMirroring'", TextView.class);
    view7f090d7d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flashlight, "field 'tvFlashlight' and method 'onViewClicked'");
    target.tvFlashlight = Utils.castView(view, R.id.tv_flashlight, "field 'tvFlashlight'", TextView.class);
    view7f090cfa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_field_controlled, "field 'tvFieldControlled' and method 'onViewClicked'");
    target.tvFieldControlled = Utils.castView(view, R.id.tv_field_controlled, "field 'tvFieldControlled'", TextView.class);
    view7f090cf4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shotscreen, "field 'tv_shotscreen' and method 'onViewClicked'");
    target.tv_shotscreen = Utils.castView(view, R.id.tv_shotscreen, "field 'tv_shotscreen'", TextView.class);
    view7f090e0c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_send_msg, "field 'mTvSetSendMsg' and method 'onViewClicked'");
    target.mTvSetSendMsg = Utils.castView(view, R.id.tv_set_send_msg, "field 'mTvSetSendMsg'", TextView.class);
    view7f090e01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_sendRedPacket, "field 'textSendRedPacket' and method 'onViewClicked'");
    target.textSendRedPacket = Utils.castView(view, R.id.text_sendRedPacket, "field 'textSendRedPacket'", TextView.class);
    view7f090c03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are looked up only for their clicks. The fragment has no field for
    // them, so only this binding keeps a reference.
    view = Utils.findRequiredView(source, R.id.tv_setting_resolution, "method 'onViewClicked'");
    view7f090e03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cameraSwitch, "method 'onViewClicked'");
    view7f090ca2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roomType, "method 'onViewClicked'");
    view7f090df2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_sound_effect, "method 'onViewClicked'");
    view7f090e04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_share, "method 'onViewClicked'");
    view7f090c0a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paster, "method 'onViewClicked'");
    view7f090da9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wish, "method 'onViewClicked'");
    view7f090e47 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetDialogFragment target = this.target;
    // target is cleared first, so any later call to unbind throws this exception instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it no longer holds views of a destroyed layout.
    // mRootView is not a binding and is left as it is.
    target.mPullDismissLayout = null;
    target.tvMute = null;
    target.tvMirroring = null;
    target.tvFlashlight = null;
    target.tvFieldControlled = null;
    target.tv_shotscreen = null;
    target.mTvSetSendMsg = null;
    target.textSendRedPacket = null;

    // Detaching every listener removes the path from these views back to the fragment through
    // target.onViewClicked.
    view7f090d8b.setOnClickListener(null);
    view7f090d8b = null;
    view7f090d7d.setOnClickListener(null);
    view7f090d7d = null;
    view7f090cfa.setOnClickListener(null);
    view7f090cfa = null;
    view7f090cf4.setOnClickListener(null);
    view7f090cf4 = null;
    view7f090e0c.setOnClickListener(null);
    view7f090e0c = null;
    view7f090e01.setOnClickListener(null);
    view7f090e01 = null;
    view7f090c03.setOnClickListener(null);
    view7f090c03 = null;
    view7f090e03.setOnClickListener(null);
    view7f090e03 = null;
    view7f090ca2.setOnClickListener(null);
    view7f090ca2 = null;
    view7f090df2.setOnClickListener(null);
    view7f090df2 = null;
    view7f090e04.setOnClickListener(null);
    view7f090e04 = null;
    view7f090c0a.setOnClickListener(null);
    view7f090c0a = null;
    view7f090da9.setOnClickListener(null);
    view7f090da9 = null;
    view7f090e47.setOnClickListener(null);
    view7f090e47 = null;
  }
}
