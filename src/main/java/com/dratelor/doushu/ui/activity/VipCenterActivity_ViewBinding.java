/*
 * Binds seven views of VipCenterActivity to its annotated fields from a root view, and unbind
 * nulls them all again. The single-argument constructor uses the window's decor view as root, so
 * it needs the content view to be set first. Each lookup throws if the id is missing or the view
 * is of another type. Calling unbind a second time throws an IllegalStateException.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class VipCenterActivity_ViewBinding implements Unbinder {
  private VipCenterActivity target;

  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipCenterActivity_ViewBinding(VipCenterActivity target, View source) {
    this.target = target;

    target.mTvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'mTvBarRight'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.vip_avatar, "field 'mAvatar'", ImageView.class);
    target.mVipName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'mVipName'", TextView.class);
    target.mVipIv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'mVipIv'", ImageView.class);
    target.mTvUnOpen = Utils.findRequiredViewAsType(source, R.id.tv_un_open, "field 'mTvUnOpen'", TextView.class);
    target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.container_ll, "field 'mContainerLl'", LinearLayout.class);
    target.mRecyclerPay = Utils.findRequiredViewAsType(source, R.id.recyclerview_pay, "field 'mRecyclerPay'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VipCenterActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBarRight = null;
    target.mAvatar = null;
    target.mVipName = null;
    target.mVipIv = null;
    target.mTvUnOpen = null;
    target.mContainerLl = null;
    target.mRecyclerPay = null;
  }
}
