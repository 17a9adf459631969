/*
 * Binds the RecyclerView and SmartRefreshLayout fields of an InviteMicActivity from a root view,
 * by default the activity window's decor view, and nulls them in unbind. Each lookup throws if the
 * id is missing or the view has another type.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteMicActivity_ViewBinding implements Unbinder {
  private InviteMicActivity target;

  public InviteMicActivity_ViewBinding(InviteMicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteMicActivity_ViewBinding(InviteMicActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field mRefreshLayout comes from the id refreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InviteMicActivity target = this.target;
    // Calling unbind twice throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
