/*
 * Fills the activity's recycler view and refresh layout fields by view id, and clears them again
 * on unbind.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgFollowActivity_ViewBinding implements Unbinder {
  private MsgFollowActivity target;

  public MsgFollowActivity_ViewBinding(MsgFollowActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MsgFollowActivity_ViewBinding(MsgFollowActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type. The quoted text names the field in the
    // failure message.
    target.recyclerViewMsgFollow = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg_follow, "field 'recyclerViewMsgFollow'", RecyclerView.class);
    target.refreshLayoutMsgFollow = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg_follow, "field 'refreshLayoutMsgFollow'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MsgFollowActivity target = this.target;
    // A second call throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMsgFollow = null;
    target.refreshLayoutMsgFollow = null;
  }
}
