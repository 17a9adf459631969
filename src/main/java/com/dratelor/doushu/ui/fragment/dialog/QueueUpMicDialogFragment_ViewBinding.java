/*
 * Looks up eight views of QueueUpMicDialogFragment's layout by id, checks their types and stores
 * them on the fragment's fields, without adding any listeners. unbind clears those fields and its
 * own reference to the fragment, and a second call throws.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.PullDismissCommonLayout;

public class QueueUpMicDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private QueueUpMicDialogFragment target;

  public QueueUpMicDialogFragment_ViewBinding(QueueUpMicDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws, with this field description in the message, if the id is missing from
    // source or the view is not of the requested class.
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    target.text_upMic = Utils.findRequiredViewAsType(source, R.id.text_upMic, "field 'text_upMic'", TextView.class);
    target.tv_user_nick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tv_user_nick'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.iv_user_level = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'iv_user_level'", ImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageButton.class);
    target.mPullDismissCommonLayout = Utils.findRequiredViewAsType(source, R.id.mPullDismissCommonLayout, "field 'mPullDismissCommonLayout'", PullDismissCommonLayout.class);
  }

  @Override
  public void unbind() {
    QueueUpMicDialogFragment target = this.target;
    // Rejects a second unbind, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment no longer holds references into the dialog's view
    // tree.
    target.tv_invite = null;
    target.text_upMic = null;
    target.tv_user_nick = null;
    target.iv_sex = null;
    target.iv_user_level = null;
    target.iv_header = null;
    target.iv_close = null;
    target.mPullDismissCommonLayout = null;
  }
}
