/*
 * Binds the three views that the activity's annotated fields expect, looking each one up by id and
 * type and failing if it is missing or of the wrong class; unbind sets those fields back to null.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SongSheetListActivity_ViewBinding implements Unbinder {
  private SongSheetListActivity target;

  public SongSheetListActivity_ViewBinding(SongSheetListActivity target) {
    // With no root given, the window's decor view is used as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public SongSheetListActivity_ViewBinding(SongSheetListActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    SongSheetListActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleTxt = null;
  }
}
