/*
 * Binds three TextView/ConstraintLayout/ImageView fields, a RecyclerView and a SmartRefreshLayout
 * from a root view onto an InviteFriendListActivity using Butterknife's required-view lookup, and
 * clears them again in unbind. The one-argument constructor takes the activity window's decor view
 * as that root. Each lookup throws if its id is absent or the view has another type, so the layout
 * must hold all six ids.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteFriendListActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can null the fields; unbind sets it back to null.
   */
  private InviteFriendListActivity target;

  public InviteFriendListActivity_ViewBinding(InviteFriendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendListActivity_ViewBinding(InviteFriendListActivity target, View source) {
    this.target = target;

    target.cons_invite = Utils.findRequiredViewAsType(source, R.id.cons_invite, "field 'cons_invite'", ConstraintLayout.class);
    target.invite_people_nums = Utils.findRequiredViewAsType(source, R.id.invite_people_nums, "field 'invite_people_nums'", TextView.class);
    target.invite_acounts_income = Utils.findRequiredViewAsType(source, R.id.invite_acounts_income, "field 'invite_acounts_income'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field name differs from its layout id, refreshLayout; the quoted text is only the name
    // used in the lookup's error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    InviteFriendListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cons_invite = null;
    target.invite_people_nums = null;
    target.invite_acounts_income = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.ivTitleRight = null;
  }
}
