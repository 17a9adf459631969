/*
 * Binds ClickCommentDialogFragment's four action labels and routes each one's clicks to
 * onViewClicked. The constructor keeps each view in its own field, so unbind can later remove the
 * click listeners as well as clear the fragment's fields. unbind may run only once per binding.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class ClickCommentDialogFragment_ViewBinding implements Unbinder {
  private ClickCommentDialogFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View viewRepley;
  private View viewCopy;
  private View viewReport;
  private View viewDelete;

  public ClickCommentDialogFragment_ViewBinding(ClickCommentDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_repley, "field 'tvRepley' and method 'onViewClicked'");
    target.tvRepley = Utils.castView(view, R.id.tv_repley, "field 'tvRepley'", TextView.class);
    viewRepley = view;
    // DebouncingOnClickListener drops a click that arrives before it is re-enabled on the main
    // thread, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClickCommentDialogFragment target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRepley = null;
    target.tvCopy = null;
    target.tvReport = null;
    target.tv_delete = null;

    // The listeners are removed so these views no longer call back into the fragment after unbind.
    viewRepley.setOnClickListener(null);
    viewRepley = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
