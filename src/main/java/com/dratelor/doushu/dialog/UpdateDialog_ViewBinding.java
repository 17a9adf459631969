/*
 * Binds four views of the update dialog's inflated layout into the dialog's fields and sends
 * clicks on its commit and cancel buttons to the dialog's onClick. The constructor does every
 * lookup and attaches both listeners at once. unbind undoes that work, so the two must be called
 * in that order, and unbind only once.
 */
package com.dratelor.doushu.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.star.baselibrary.widget.NumberProgressBar;

public class UpdateDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses null here to detect a repeated call.
   */
  private UpdateDialog target;

  /**
   * The button views are kept so unbind can detach their click listeners.
   */
  private View commitView;

  private View cancelView;

  public UpdateDialog_ViewBinding(UpdateDialog target, View view) {
    this.target = target;

    // Throws if the id is absent from the layout. The string only names the field and method in
    // that error message.
    View commitView = Utils.findRequiredView(view, R.id.versionchecklib_version_dialog_commit, "field 'mVersionchecklibVersionDialogCommit' and method 'onClick'");
    target.mVersionchecklibVersionDialogCommit = Utils.castView(commitView, R.id.versionchecklib_version_dialog_commit, "field 'mVersionchecklibVersionDialogCommit'", Button.class);
    this.commitView = commitView;
    // Both buttons call the same onClick, so the dialog has to tell them apart by the view passed
    // in.
    commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View cancelView = Utils.findRequiredView(view, R.id.versionchecklib_version_dialog_cancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = Utils.castView(cancelView, R.id.versionchecklib_version_dialog_cancel, "field 'mBtnCancel'", Button.class);
    this.cancelView = cancelView;
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlUpdate = Utils.findRequiredViewAsType(view, R.id.ll_update, "field 'mLlUpdate'", LinearLayout.class);
    target.mPbDialogUpdateProgress = Utils.findRequiredViewAsType(view, R.id.pb_dialog_update_progress, "field 'mPbDialogUpdateProgress'", NumberProgressBar.class);
  }

  @Override
  public void unbind() {
    UpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionchecklibVersionDialogCommit = null;
    target.mBtnCancel = null;
    target.mLlUpdate = null;
    target.mPbDialogUpdateProgress = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the dialog.
    commitView.setOnClickListener(null);
    commitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
