/*
 * Wires ReWardRankDialogFragment to its inflated dialog content: it stores the pull-to-dismiss
 * layout, refresh layout, list and container in the fragment's fields, and routes clicks on the
 * view with id "view" to onClick. unbind clears all of these and may be called only once.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.PullDismissLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReWardRankDialogFragment_ViewBinding implements Unbinder {
  private ReWardRankDialogFragment target;

  private View viewBackground;

  /**
   * Unlike an activity binding, there is no window to fall back on, so the caller must pass the
   * inflated content view as source.
   */
  public ReWardRankDialogFragment_ViewBinding(final ReWardRankDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.pulldisslayout = Utils.findRequiredViewAsType(source, R.id.pulldisslayout, "field 'pulldisslayout'", PullDismissLayout.class);
    target.customRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'customRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view, "method 'onClick'");
    viewBackground = view;
    // Rapid repeat taps are dropped until the main thread handles the first, so a double tap
    // yields one dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReWardRankDialogFragment target = this.target;
    // A second unbind is reported as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pulldisslayout = null;
    target.customRefreshLayout = null;
    target.mRecyclerView = null;
    target.rel = null;

    // Removing the listener drops the view's reference to the fragment through the click callback.
    viewBackground.setOnClickListener(null);
    viewBackground = null;
  }
}
