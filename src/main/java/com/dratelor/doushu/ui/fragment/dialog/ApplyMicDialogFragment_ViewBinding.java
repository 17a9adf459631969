/*
 * Attaches the apply-mic dialog's views and click handling to its fragment. The constructor finds
 * the pull-dismiss layout and the cancel and confirm text views in the source view and stores them
 * on the target. Clicks on both text views go to the target's onViewClicked. unbind clears those
 * fields and listeners, and it may succeed only once.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.PullDismissCommonLayout;

public class ApplyMicDialogFragment_ViewBinding implements Unbinder {
  private ApplyMicDialogFragment target;

  /**
   * Holds the cancel view so unbind can still remove its listener after the target's field is
   * cleared.
   */
  private View view7f090b90;

  private View view7f090c0f;

  public ApplyMicDialogFragment_ViewBinding(final ApplyMicDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mPullDismissCommonLayout = Utils.findRequiredViewAsType(source, R.id.mPullDismissCommonLayout, "field 'mPullDismissCommonLayout'", PullDismissCommonLayout.class);
    // The description string is used in the error reported if this id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.text_cancel, "field 'textCancel' and method 'onViewClicked'");
    target.textCancel = Utils.castView(view, R.id.text_cancel, "field 'textCancel'", TextView.class);
    view7f090b90 = view;
    // The debouncing listener ignores a further tap that arrives before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_sure, "field 'textSure' and method 'onViewClicked'");
    target.textSure = Utils.castView(view, R.id.text_sure, "field 'textSure'", TextView.class);
    view7f090c0f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyMicDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so any later unbind call fails the check above instead of
    // touching cleared fields.
    this.target = null;

    target.mPullDismissCommonLayout = null;
    target.textCancel = null;
    target.textSure = null;

    view7f090b90.setOnClickListener(null);
    view7f090b90 = null;
    view7f090c0f.setOnClickListener(null);
    view7f090c0f = null;
  }
}
