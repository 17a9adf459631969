/*
 * Connects the guard list's first-row holder to its views. The constructor looks up each id in the
 * inflated row and assigns it to the matching HeadHolder field, and unbind clears those fields
 * again. ButterKnife.bind in HeadHolder finds this class by its name, so the holder's field names
 * and types must match what is assigned here.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class GuardListAdapter$HeadHolder_ViewBinding implements Unbinder {
  private GuardListAdapter.HeadHolder target;

  public GuardListAdapter$HeadHolder_ViewBinding(GuardListAdapter.HeadHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.riHeadFirst = Utils.findRequiredViewAsType(source, R.id.ri_head_first, "field 'riHeadFirst'", ImageView.class);
    target.flHeadFirst = Utils.findRequiredViewAsType(source, R.id.fl_head_first, "field 'flHeadFirst'", RelativeLayout.class);
    target.tvGuardNoOne = Utils.findRequiredViewAsType(source, R.id.tv_guardNoOne, "field 'tvGuardNoOne'", TextView.class);
    target.ivNickMasaike = Utils.findRequiredViewAsType(source, R.id.iv_nick_masaike, "field 'ivNickMasaike'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
  }

  @Override
  public void unbind() {
    GuardListAdapter.HeadHolder target = this.target;
    // The target is dropped before its fields are cleared, so a second unbind call fails here
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the row's views from the holder.
    target.riHeadFirst = null;
    target.flHeadFirst = null;
    target.tvGuardNoOne = null;
    target.ivNickMasaike = null;
    target.ivSex = null;
    target.ivLevel = null;
    target.ivVip = null;
    target.tvSign = null;
  }
}
