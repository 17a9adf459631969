/*
 * Puts the long-press menu's title and three action views into VodeoLongClickDialogFragment.
 * Clicks on download, collect and dislike all go to its single onViewClicked. The constructor
 * binds everything at once, and unbind reverses it and may run only once.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class VodeoLongClickDialogFragment_ViewBinding implements Unbinder {
  private VodeoLongClickDialogFragment target;

  /**
   * Held so unbind can clear the click listener; tvCollectView and tvLoseView serve the same
   * purpose.
   */
  private View tvLoadView;

  private View tvCollectView;

  private View tvLoseView;

  public VodeoLongClickDialogFragment_ViewBinding(final VodeoLongClickDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The title is bound as a field only and gets no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The lookup throws when tv_load is missing from source; the description string names the
    // field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_load, "field 'tvLoad' and method 'onViewClicked'");
    target.tvLoad = Utils.castView(view, R.id.tv_load, "field 'tvLoad'", TextView.class);
    tvLoadView = view;
    // The debouncing listener drops clicks that arrive before the first one's posted re-enable has
    // run on the main thread. This keeps a fast double tap from collecting or disliking twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lose, "field 'tvLose' and method 'onViewClicked'");
    target.tvLose = Utils.castView(view, R.id.tv_lose, "field 'tvLose'", TextView.class);
    tvLoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VodeoLongClickDialogFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLoad = null;
    target.tvCollect = null;
    target.tvLose = null;

    tvLoadView.setOnClickListener(null);
    tvLoadView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvLoseView.setOnClickListener(null);
    tvLoseView = null;
  }
}
