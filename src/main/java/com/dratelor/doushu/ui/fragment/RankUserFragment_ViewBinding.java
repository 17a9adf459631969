/*
 * Copies the fragment's list view and its pull-to-refresh layout out of the inflated layout into
 * the fragment's fields, and sets both fields back to null on unbind.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**用户排行榜*/
public class RankUserFragment_ViewBinding implements Unbinder {
  private RankUserFragment target;

  public RankUserFragment_ViewBinding(RankUserFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RankUserFragment target = this.target;
    // The target is cleared before the fields, so a second call finds it null and throws; each
    // binding can be released once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
