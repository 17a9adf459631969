/*
 * Binds the close button, refresh layout and list of a NoticeTimeLineDialog from a given root
 * view, and nulls them on unbind. Only the two-argument constructor exists, so the dialog must
 * bind against its inflated layout, as it does. Calling unbind a second time throws.
 */
package com.dratelor.doushu.view;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeTimeLineDialog_ViewBinding implements Unbinder {
  private NoticeTimeLineDialog target;

  public NoticeTimeLineDialog_ViewBinding(NoticeTimeLineDialog target, View source) {
    this.target = target;

    target.mIbClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'mIbClose'", ImageButton.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NoticeTimeLineDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbClose = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
