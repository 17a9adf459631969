/*
 * Binds four required views from a root view into NewMessageFragment's fields, and sets those
 * fields back to null on unbind.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewMessageFragment_ViewBinding implements Unbinder {
  private NewMessageFragment target;

  public NewMessageFragment_ViewBinding(NewMessageFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the source view or
    // has another type.
    target.ivFriendInfo = Utils.findRequiredViewAsType(source, R.id.iv_friendInfo, "field 'ivFriendInfo'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.elvMessage = Utils.findRequiredViewAsType(source, R.id.elv_message, "field 'elvMessage'", RecyclerView.class);
    target.refreshMessage = Utils.findRequiredViewAsType(source, R.id.refresh_message, "field 'refreshMessage'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewMessageFragment target = this.target;
    // Unbinding a second time throws, because the first call nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFriendInfo = null;
    target.rlTop = null;
    target.elvMessage = null;
    target.refreshMessage = null;
  }
}
