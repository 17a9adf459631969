/*
 * Binds the notice screen's recycler view and refresh layout fields by view id, and clears them on
 * unbind.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgNotifyActivity_ViewBinding implements Unbinder {
  private MsgNotifyActivity target;

  public MsgNotifyActivity_ViewBinding(MsgNotifyActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public MsgNotifyActivity_ViewBinding(MsgNotifyActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type fails the lookup, with the quoted field name in
    // the message.
    target.recyclerViewMsgSystem = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg_system, "field 'recyclerViewMsgSystem'", RecyclerView.class);
    target.refreshLayoutMsgSystem = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg_system, "field 'refreshLayoutMsgSystem'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MsgNotifyActivity target = this.target;
    // Calling unbind twice throws, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMsgSystem = null;
    target.refreshLayoutMsgSystem = null;
  }
}
