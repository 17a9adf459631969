/*
 * Connects the icon holder to its layout. The constructor finds iv_icon in the source view by id,
 * typed as an ImageView, and stores it on the target. unbind clears that field and releases the
 * target.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class LiveRankAdapter$ItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveRankAdapter.ItemAdapter.ViewHolder target;

  public LiveRankAdapter$ItemAdapter$ViewHolder_ViewBinding(LiveRankAdapter.ItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveRankAdapter.ItemAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
  }
}
