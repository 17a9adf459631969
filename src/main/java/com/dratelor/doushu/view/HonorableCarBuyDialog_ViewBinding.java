/*
 * Binds HonorableCarBuyDialog's tv_cancel, tv_sure and gridview fields to their views under a root
 * view, and clears them again on unbind. An instance can unbind only once.
 */
package com.dratelor.doushu.view;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class HonorableCarBuyDialog_ViewBinding implements Unbinder {
  private HonorableCarBuyDialog target;

  public HonorableCarBuyDialog_ViewBinding(HonorableCarBuyDialog target) {
    // Without an explicit root, the dialog window's decor view is searched, so the content must
    // already be attached to the window.
    this(target, target.getWindow().getDecorView());
  }

  public HonorableCarBuyDialog_ViewBinding(HonorableCarBuyDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested type.
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  public void unbind() {
    HonorableCarBuyDialog target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel = null;
    target.tv_sure = null;
    target.gridview = null;
  }
}
