/*
 * Looks up the round progress bar in a RoundProgressDialog's inflated layout and stores it on the
 * dialog; unbind clears it once, and a second call throws.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.circularPro.RoundProgressBar;

public class RoundProgressDialog_ViewBinding implements Unbinder {
  private RoundProgressDialog target;

  public RoundProgressDialog_ViewBinding(RoundProgressDialog target, View source) {
    this.target = target;

    target.mRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.mRoundProgressBar, "field 'mRoundProgressBar'", RoundProgressBar.class);
  }

  @Override
  public void unbind() {
    RoundProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    target.mRoundProgressBar = null;
  }
}
