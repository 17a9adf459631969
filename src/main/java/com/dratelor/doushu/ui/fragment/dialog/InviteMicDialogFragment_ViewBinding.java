/*
 * Connects the views of InviteMicDialogFragment's layout to its fields and routes clicks on the
 * boss and seat-state rows to onViewClicked; the fragment gets an instance when it calls
 * ButterKnife.bind. The constructor fills the five fields from the source view, and unbind
 * releases those fields and the two click listeners.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.PullDismissCommonLayout;

public class InviteMicDialogFragment_ViewBinding implements Unbinder {
  private InviteMicDialogFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view later.
   */
  private View textSetBossMicView;

  private View textMicStateView;

  public InviteMicDialogFragment_ViewBinding(final InviteMicDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // class, so the layout must contain every bound id.
    target.mPullDismissCommonLayout = Utils.findRequiredViewAsType(source, R.id.mPullDismissCommonLayout, "field 'mPullDismissCommonLayout'", PullDismissCommonLayout.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_setBossMic, "field 'textSetBossMic' and method 'onViewClicked'");
    target.textSetBossMic = Utils.castView(view, R.id.text_setBossMic, "field 'textSetBossMic'", TextView.class);
    textSetBossMicView = view;
    // The debouncing listener suppresses a rapid repeat tap, which helps keep one action from
    // being sent twice before the dialog closes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_MicState, "field 'textMicState' and method 'onViewClicked'");
    target.textMicState = Utils.castView(view, R.id.text_MicState, "field 'textMicState'", TextView.class);
    textMicStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InviteMicDialogFragment target = this.target;
    // A second unbind call fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullDismissCommonLayout = null;
    target.tv_invite = null;
    target.textSetBossMic = null;
    target.textMicState = null;
    target.llInvite = null;

    // Removing the listeners drops the references that the views hold back to the fragment.
    textSetBossMicView.setOnClickListener(null);
    textSetBossMicView = null;
    textMicStateView.setOnClickListener(null);
    textMicStateView = null;
  }
}
