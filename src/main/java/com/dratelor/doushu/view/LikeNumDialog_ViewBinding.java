/*
 * Binds the two TextViews of a LikeNumDialog from its layout into the dialog's fields, and clears
 * them again on unbind; each binding instance serves one target.
 */
package com.dratelor.doushu.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class LikeNumDialog_ViewBinding implements Unbinder {
  private LikeNumDialog target;

  public LikeNumDialog_ViewBinding(LikeNumDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LikeNumDialog_ViewBinding(LikeNumDialog target, View source) {
    this.target = target;

    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    LikeNumDialog target = this.target;
    // A second unbind call throws, because the first one has already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv = null;
    target.mTvSure = null;
  }
}
