/*
 * Assigns the guard list's ordinary-row holder fields from the inflated row at construction and
 * clears them on unbind. ButterKnife.bind in ViewHolder reaches this class through its name, so
 * the holder's fields must match these names and types.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class GuardListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuardListAdapter.ViewHolder target;

  public GuardListAdapter$ViewHolder_ViewBinding(GuardListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.riHead = Utils.findRequiredViewAsType(source, R.id.ri_head, "field 'riHead'", ImageView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", RelativeLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    // tvLevel is looked up as an ImageView to match the holder's field type, so the row's tv_level
    // view must be an image view or this call throws.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
  }

  @Override
  public void unbind() {
    GuardListAdapter.ViewHolder target = this.target;
    // Unbinding works only once; a repeat call throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riHead = null;
    target.flHead = null;
    target.tvNickName = null;
    target.ivSex = null;
    target.tvLevel = null;
    target.ivVip = null;
    target.tvSign = null;
  }
}
