/*
 * Connects GoodsShelvesActivity to its layout: the constructor finds four views by id under
 * source, checks their types and stores them in the activity's fields. unbind sets those fields
 * back to null, which is why getData checks refreshLayout for null.
 */
package com.dratelor.doushu.ui.activity.store;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsShelvesActivity_ViewBinding implements Unbinder {
  private GoodsShelvesActivity target;

  public GoodsShelvesActivity_ViewBinding(GoodsShelvesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsShelvesActivity_ViewBinding(GoodsShelvesActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GoodsShelvesActivity target = this.target;
    // target is cleared first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.titleTxt = null;
    target.toolbar = null;
  }
}
