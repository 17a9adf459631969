/*
 * Binds the like screen's recycler view and refresh layout fields by view id, and nulls them again
 * on unbind.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgLikeActivity_ViewBinding implements Unbinder {
  private MsgLikeActivity target;

  public MsgLikeActivity_ViewBinding(MsgLikeActivity target) {
    // Uses the decor view as the lookup root, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public MsgLikeActivity_ViewBinding(MsgLikeActivity target, View source) {
    this.target = target;

    // Both lookups demand a view with the given id and type. The quoted string identifies the
    // field if one is missing.
    target.recyclerViewMsgDigger = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg_digger, "field 'recyclerViewMsgDigger'", RecyclerView.class);
    target.refreshLayoutMsgDigger = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg_digger, "field 'refreshLayoutMsgDigger'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MsgLikeActivity target = this.target;
    // Throws on repeated unbind, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMsgDigger = null;
    target.refreshLayoutMsgDigger = null;
  }
}
