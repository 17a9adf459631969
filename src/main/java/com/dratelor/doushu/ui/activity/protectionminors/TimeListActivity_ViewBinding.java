/*
 * Looks up TimeListActivity's RecyclerView and back icon by id and stores them in its fields,
 * throwing if either is missing or has the wrong type. unbind nulls both fields. A second call
 * throws because the target reference is cleared on the first.
 */
package com.dratelor.doushu.ui.activity.protectionminors;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class TimeListActivity_ViewBinding implements Unbinder {
  private TimeListActivity target;

  public TimeListActivity_ViewBinding(TimeListActivity target) {
    // With no source given, views are searched in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TimeListActivity_ViewBinding(TimeListActivity target, View source) {
    this.target = target;

    target.recyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recyclerView_time, "field 'recyclerViewTime'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    TimeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewTime = null;
    target.iv_back = null;
  }
}
