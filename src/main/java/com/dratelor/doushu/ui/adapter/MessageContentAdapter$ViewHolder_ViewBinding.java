/*
 * Looks up the five views of a message content row by id into the holder's fields, and clears them
 * again on unbind. Each lookup must find a view of the given type, or it fails with an error
 * naming the field in the quoted text.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class MessageContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageContentAdapter.ViewHolder target;

  public MessageContentAdapter$ViewHolder_ViewBinding(MessageContentAdapter.ViewHolder target,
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
    MessageContentAdapter.ViewHolder target = this.target;
    // Unbind works once; a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgIcon = null;
    target.tvUnread = null;
    target.textTitle = null;
    target.textDesc = null;
    target.tvTime = null;
  }
}
