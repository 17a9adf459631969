/*
 * Connects the row holder to its layout. The constructor finds recyclerview in the source view by
 * id, typed as a RecyclerView, and stores it on the target. unbind clears that field and releases
 * the target.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class LiveRankAdapter$ViewTopHolder_ViewBinding implements Unbinder {
  private LiveRankAdapter.ViewTopHolder target;

  public LiveRankAdapter$ViewTopHolder_ViewBinding(LiveRankAdapter.ViewTopHolder target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveRankAdapter.ViewTopHolder target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
