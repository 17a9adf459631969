/*
 * Connects a SetVoiceDialogFragment to its layout and sends taps on nine views to the fragment's
 * single onViewClicked method. The constructor looks up each view by id in source, checks that it
 * is a TextView where a field is wanted, and assigns it to the fragment's field. It also keeps its
 * own reference to each clicked view so the listener can be detached later. unbind reverses both
 * steps and may run only once per instance.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.PullDismissCommonLayout;

public class SetVoiceDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null also marks the
   * bindings as already cleared.
   */
  private SetVoiceDialogFragment target;

  /**
   * These private references exist only so unbind can remove the click listeners after the
   * fragment's fields are gone. redpacketView is the only link to tv_redpacket because the
   * fragment has no field for it.
   */
  private View settingSoundEffectView;

  private View muteView;

  private View fieldControlledView;

  private View shotscreenView;

  private View closeMessageView;

  private View roomBackgroundView;

  private View roomSetView;

  private View textMusicView;

  private View redpacketView;

  public SetVoiceDialogFragment_ViewBinding(final SetVoiceDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error. A layout that drops one of these ids therefore fails at
    // bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_setting_sound_effect, "field 'tvSettingSoundEffect' and method 'onViewClicked'");
    // castView also fails with the same description when the view is not a TextView.
    target.tvSettingSoundEffect = Utils.castView(view, R.id.tv_setting_sound_effect, "field 'tvSettingSoundEffect'", TextView.class);
    settingSoundEffectView = view;
    // ButterKnife's debouncing listener ignores a tap that arrives while a previous one is still
    // being handled. Every bound view calls the same onViewClicked with the tapped view, so the
    // fragment has to branch on that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; taps on this layout are not routed to the fragment.
    target.mPullDismissCommonLayout = Utils.findRequiredViewAsType(source, R.id.mPullDismissCommonLayout, "field 'mPullDismissCommonLayout'", PullDismissCommonLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mute, "field 'tvMute' and method 'onViewClicked'");
    target.tvMute = Utils.castView(view, R.id.tv_mute, "field 'tvMute'", TextView.class);
    muteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_field_controlled, "field 'tvFieldControlled' and method 'onViewClicked'");
    target.tvFieldControlled = Utils.castView(view, R.id.tv_field_controlled, "field 'tvFieldControlled'", TextView.class);
    fieldControlledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shotscreen, "field 'tvShotscreen' and method 'onViewClicked'");
    target.tvShotscreen = Utils.castView(view, R.id.tv_shotscreen, "field 'tvShotscreen'", TextView.class);
    shotscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_message, "field 'tvCloseMessage' and method 'onViewClicked'");
    target.tvCloseMessage = Utils.castView(view, R.id.tv_close_message, "field 'tvCloseMessage'", TextView.class);
    closeMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roomBackground, "field 'tvRoomBackground' and method 'onViewClicked'");
    target.tvRoomBackground = Utils.castView(view, R.id.tv_roomBackground, "field 'tvRoomBackground'", TextView.class);
    roomBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roomSet, "field 'tvRoomSet' and method 'onViewClicked'");
    target.tvRoomSet = Utils.castView(view, R.id.tv_roomSet, "field 'tvRoomSet'", TextView.class);
    roomSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_music, "field 'textMusic' and method 'onViewClicked'");
    target.textMusic = Utils.castView(view, R.id.text_music, "field 'textMusic'", TextView.class);
    textMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because the view is required just for its click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_redpacket, "method 'onViewClicked'");
    redpacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before anything else means a second call finds null and throws instead
    // of running again.
    SetVoiceDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding views that belong to a destroyed
    // layout.
    target.tvSettingSoundEffect = null;
    target.mPullDismissCommonLayout = null;
    target.tvMute = null;
    target.tvFieldControlled = null;
    target.tvShotscreen = null;
    target.tvCloseMessage = null;
    target.tvRoomBackground = null;
    target.tvRoomSet = null;
    target.textMusic = null;

    // Each listener captures target, so removing it keeps the view from holding the fragment in
    // memory.
    settingSoundEffectView.setOnClickListener(null);
    settingSoundEffectView = null;
    muteView.setOnClickListener(null);
    muteView = null;
    fieldControlledView.setOnClickListener(null);
    fieldControlledView = null;
    shotscreenView.setOnClickListener(null);
    shotscreenView = null;
    closeMessageView.setOnClickListener(null);
    closeMessageView = null;
    roomBackgroundView.setOnClickListener(null);
    roomBackgroundView = null;
    roomSetView.setOnClickListener(null);
    roomSetView = null;
    textMusicView.setOnClickListener(null);
    textMusicView = null;
    redpacketView.setOnClickListener(null);
    redpacketView = null;
  }
}
