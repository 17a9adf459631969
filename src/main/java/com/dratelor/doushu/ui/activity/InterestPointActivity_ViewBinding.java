/*
 * ButterKnife binder for InterestPointActivity. It assigns icClose, flowLayout and save, and
 * routes clicks on the close and save views to onViewClicked. It keeps those two views so that
 * unbind can detach their listeners and clear every field.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.floating.FlowTagLayout;

public class InterestPointActivity_ViewBinding implements Unbinder {
  private InterestPointActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View icCloseView;

  private View saveView;

  public InterestPointActivity_ViewBinding(InterestPointActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public InterestPointActivity_ViewBinding(final InterestPointActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler method, so a missing id reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.ic_close, "field 'icClose' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.icClose = Utils.castView(view, R.id.ic_close, "field 'icClose'", ImageView.class);
    icCloseView = view;
    // The debouncing listener ignores a click that arrives in quick succession after another, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a click handler; its tag-selection callback is set in the activity's initView.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowTagLayout.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    // save is cast to Button, so the layout view must be a Button.
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterestPointActivity target = this.target;
    // Throws on a second unbind, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icClose = null;
    target.flowLayout = null;
    target.save = null;

    // Detaching the listeners stops the retained views from calling into the activity after
    // unbind.
    icCloseView.setOnClickListener(null);
    icCloseView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
