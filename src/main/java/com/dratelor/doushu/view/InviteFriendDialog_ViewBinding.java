/*
 * Binds InviteFriendDialog's mTxtEdit, mBtnBeg and mBtnPos fields to their views under a root
 * view, and clears them again on unbind.
 */
package com.dratelor.doushu.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class InviteFriendDialog_ViewBinding implements Unbinder {
  private InviteFriendDialog target;

  public InviteFriendDialog_ViewBinding(InviteFriendDialog target) {
    // Without an explicit root, it searches the dialog window's decor view, so the dialog content
    // must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendDialog_ViewBinding(InviteFriendDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, so the
    // layout must hold all three ids.
    target.mTxtEdit = Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'mTxtEdit'", EditText.class);
    target.mBtnBeg = Utils.findRequiredViewAsType(source, R.id.btn_neg, "field 'mBtnBeg'", Button.class);
    target.mBtnPos = Utils.findRequiredViewAsType(source, R.id.btn_pos, "field 'mBtnPos'", Button.class);
  }

  @Override
  public void unbind() {
    InviteFriendDialog target = this.target;
    // Unbinding twice fails, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtEdit = null;
    target.mBtnBeg = null;
    target.mBtnPos = null;
  }
}
