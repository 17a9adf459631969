/*
 * Connects the five view fields of a message row's ViewHolder to the views found by id in the row,
 * and later releases them. The constructor looks up each view through ButterKnife's Utils, which
 * fails if a required view is missing. unbind clears the fields and may succeed only once for each
 * binding.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class MessageTopContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageTopContentAdapter.ViewHolder target;

  public MessageTopContentAdapter$ViewHolder_ViewBinding(MessageTopContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.msgIcon = Utils.findRequiredViewAsType(source, R.id.msg_icon, "field 'msgIcon'", ImageView.class);
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageTopContentAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and fails here, so the fields are never
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgIcon = null;
    target.tvUnread = null;
    target.textTitle = null;
    target.textDesc = null;
    target.tvTime = null;
  }
}
