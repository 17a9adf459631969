/*
 * Fills the cover, unread count and name views of a top message row by id, and nulls them on
 * unbind. A missing or wrongly typed view fails at binding with the quoted field name; unbind may
 * be called only once.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class MessageTopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageTopAdapter.ViewHolder target;

  public MessageTopAdapter$ViewHolder_ViewBinding(MessageTopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageTopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind throw instead of clearing twice.
    this.target = null;

    target.ivCover = null;
    target.tvUnread = null;
    target.tvName = null;
  }
}
