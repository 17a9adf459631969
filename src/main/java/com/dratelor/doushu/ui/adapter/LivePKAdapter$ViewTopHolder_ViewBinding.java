/*
 * ButterKnife binder for the PK row holder. It fills the progress bar, the two nickname labels and
 * the two trapezoid cover views from the inflated row. unbind clears those five fields again.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.TrapezoniadaImageView;

public class LivePKAdapter$ViewTopHolder_ViewBinding implements Unbinder {
  private LivePKAdapter.ViewTopHolder target;

  public LivePKAdapter$ViewTopHolder_ViewBinding(LivePKAdapter.ViewTopHolder target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mLeftNickName = Utils.findRequiredViewAsType(source, R.id.left_nickname, "field 'mLeftNickName'", TextView.class);
    target.mRightNickName = Utils.findRequiredViewAsType(source, R.id.right_nickname, "field 'mRightNickName'", TextView.class);
    target.trapeImg_left = Utils.findRequiredViewAsType(source, R.id.trapeImg_left, "field 'trapeImg_left'", TrapezoniadaImageView.class);
    target.trapeImg_right = Utils.findRequiredViewAsType(source, R.id.trapeImg_right, "field 'trapeImg_right'", TrapezoniadaImageView.class);
  }

  @Override
  public void unbind() {
    LivePKAdapter.ViewTopHolder target = this.target;
    // A second unbind throws, because the target reference is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mLeftNickName = null;
    target.mRightNickName = null;
    target.trapeImg_left = null;
    target.trapeImg_right = null;
  }
}
