/*
 * Binds the nine views that SettingSoundEffectDialog reads, looking each one up by id in source.
 * Each view is checked against its expected type before it is assigned to the dialog's field.
 * There is no click wiring here; the dialog attaches its own listeners in initListener. unbind
 * clears the fields and can run only once.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.PullDismissCommonLinearLayout;
import com.xw.repo.BubbleSeekBar;

public class SettingSoundEffectDialog_ViewBinding implements Unbinder {
  private SettingSoundEffectDialog target;

  public SettingSoundEffectDialog_ViewBinding(SettingSoundEffectDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type. Every id therefore has to be present in the inflated dialog_sound_effect
    // layout.
    target.mFRootView = Utils.findRequiredViewAsType(source, R.id.f_root_view, "field 'mFRootView'", FrameLayout.class);
    target.mPullDismissLayout = Utils.findRequiredViewAsType(source, R.id.mPullDismissLayout, "field 'mPullDismissLayout'", PullDismissCommonLinearLayout.class);
    target.rlvSound = Utils.findRequiredViewAsType(source, R.id.rlv_sound, "field 'rlvSound'", RecyclerView.class);
    target.bsbBmg = Utils.findRequiredViewAsType(source, R.id.bsb_bmg, "field 'bsbBmg'", BubbleSeekBar.class);
    target.bsbMic = Utils.findRequiredViewAsType(source, R.id.bsb_mic, "field 'bsbMic'", BubbleSeekBar.class);
    target.mSbSound = Utils.findRequiredViewAsType(source, R.id.sb_sound, "field 'mSbSound'", SeekBar.class);
    target.mIvDialogRefresh = Utils.findRequiredViewAsType(source, R.id.iv_dialog_refresh, "field 'mIvDialogRefresh'", ImageView.class);
    target.mIvDialogExit = Utils.findRequiredViewAsType(source, R.id.iv_dialog_exit, "field 'mIvDialogExit'", ImageView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so a repeated unbind throws instead of silently doing
    // nothing.
    SettingSoundEffectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFRootView = null;
    target.mPullDismissLayout = null;
    target.rlvSound = null;
    target.bsbBmg = null;
    target.bsbMic = null;
    target.mSbSound = null;
    target.mIvDialogRefresh = null;
    target.mIvDialogExit = null;
    target.mIvBg = null;
  }
}
