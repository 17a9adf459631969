/*
 * Looks up the dismiss icon and the three summary TextViews of EndConnectVoiceDialog by id and
 * assigns them to its fields; unbind clears those fields and may run only once. No click handlers
 * are attached here, so the dialog sets its own listener on the dismiss icon.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class EndConnectVoiceDialog_ViewBinding implements Unbinder {
  private EndConnectVoiceDialog target;

  public EndConnectVoiceDialog_ViewBinding(EndConnectVoiceDialog target, View source) {
    this.target = target;

    target.mIvDismiss = Utils.findRequiredViewAsType(source, R.id.iv_dismiss, "field 'mIvDismiss'", ImageView.class);
    target.mTvConnectTime = Utils.findRequiredViewAsType(source, R.id.tv_connect_time, "field 'mTvConnectTime'", TextView.class);
    target.mTvConnectSee = Utils.findRequiredViewAsType(source, R.id.tv_connect_see, "field 'mTvConnectSee'", TextView.class);
    target.mTvConnectNewFans = Utils.findRequiredViewAsType(source, R.id.tv_connect_new_fans, "field 'mTvConnectNewFans'", TextView.class);
  }

  @Override
  public void unbind() {
    EndConnectVoiceDialog target = this.target;
    // A second unbind finds target already null and fails instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDismiss = null;
    target.mTvConnectTime = null;
    target.mTvConnectSee = null;
    target.mTvConnectNewFans = null;
  }
}
