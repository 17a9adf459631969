/*
 * Connects SettingVoiceEffectDialog's annotated fields to views in the inflated dialog layout and
 * clears them again. The constructor looks up each id under the given source view and assigns it
 * to the target. ButterKnife's findRequiredViewAsType throws, naming the field, if an id is
 * missing or has the wrong type.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.PullDismissCommonLinearLayout;
import com.xw.repo.BubbleSeekBar;

public class SettingVoiceEffectDialog_ViewBinding implements Unbinder {
  private SettingVoiceEffectDialog target;

  @UiThread
  public SettingVoiceEffectDialog_ViewBinding(SettingVoiceEffectDialog target, View source) {
    // The target is kept only so unbind can null the same fields later.
    this.target = target;

    target.mFRootView = Utils.findRequiredViewAsType(source, R.id.f_root_view, "field 'mFRootView'", FrameLayout.class);
    target.mPullDismissLayout = Utils.findRequiredViewAsType(source, R.id.mPullDismissLayout, "field 'mPullDismissLayout'", PullDismissCommonLinearLayout.class);
    target.rlvSound = Utils.findRequiredViewAsType(source, R.id.rlv_sound, "field 'rlvSound'", RecyclerView.class);
    target.bsbBmg = Utils.findRequiredViewAsType(source, R.id.bsb_bmg, "field 'bsbBmg'", BubbleSeekBar.class);
    target.bsbMic = Utils.findRequiredViewAsType(source, R.id.bsb_mic, "field 'bsbMic'", BubbleSeekBar.class);
    target.mIvDialogRefresh = Utils.findRequiredViewAsType(source, R.id.iv_dialog_refresh, "field 'mIvDialogRefresh'", ImageView.class);
    target.mIvDialogExit = Utils.findRequiredViewAsType(source, R.id.iv_dialog_exit, "field 'mIvDialogExit'", ImageView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingVoiceEffectDialog target = this.target;
    // Unbinding twice is rejected; the first call clears the target reference, and this check
    // catches the second.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the view references held by the dialog once its views are gone.
    target.mFRootView = null;
    target.mPullDismissLayout = null;
    target.rlvSound = null;
    target.bsbBmg = null;
    target.bsbMic = null;
    target.mIvDialogRefresh = null;
    target.mIvDialogExit = null;
    target.mIvBg = null;
  }
}
