/*
 * Connects InviteMgrMicDialogFragment's three annotated fields to views in its inflated layout,
 * and routes taps on text_MicState to onViewClicked. unbind clears the fields and that click
 * listener, and can run only once.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.PullDismissCommonLayout;

public class InviteMgrMicDialogFragment_ViewBinding implements Unbinder {
  private InviteMgrMicDialogFragment target;

  private View view7f090b82;

  @UiThread
  public InviteMgrMicDialogFragment_ViewBinding(final InviteMgrMicDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description when the id is missing or the view has the
    // wrong class.
    target.mPullDismissCommonLayout = Utils.findRequiredViewAsType(source, R.id.mPullDismissCommonLayout, "field 'mPullDismissCommonLayout'", PullDismissCommonLayout.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_MicState, "field 'textMicState' and method 'onViewClicked'");
    target.textMicState = Utils.castView(view, R.id.text_MicState, "field 'textMicState'", TextView.class);
    view7f090b82 = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap sends one seat
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteMgrMicDialogFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullDismissCommonLayout = null;
    target.tv_invite = null;
    target.textMicState = null;

    view7f090b82.setOnClickListener(null);
    view7f090b82 = null;
  }
}
