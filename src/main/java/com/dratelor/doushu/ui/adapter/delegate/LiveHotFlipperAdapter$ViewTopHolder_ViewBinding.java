/*
 * Binds the ViewFlipper of the hot-live news strip to
 * LiveHotFlipperAdapter.ViewTopHolder.mViewFlipper and clears it on unbind. The lookup throws if
 * the id is missing or the view is not a ViewFlipper, and a second unbind throws
 * IllegalStateException.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class LiveHotFlipperAdapter$ViewTopHolder_ViewBinding implements Unbinder {
  private LiveHotFlipperAdapter.ViewTopHolder target;

  public LiveHotFlipperAdapter$ViewTopHolder_ViewBinding(LiveHotFlipperAdapter.ViewTopHolder target,
      View source) {
    this.target = target;

    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'mViewFlipper'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    LiveHotFlipperAdapter.ViewTopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewFlipper = null;
  }
}
