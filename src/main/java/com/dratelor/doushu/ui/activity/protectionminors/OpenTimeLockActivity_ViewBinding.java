/*
 * Wires the open button, trigger-time row and trigger-time label of an OpenTimeLockActivity to its
 * fields and clears them on unbind. ButterKnife's required lookup throws if an id is absent or
 * bound to another view class.
 */
package com.dratelor.doushu.ui.activity.protectionminors;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class OpenTimeLockActivity_ViewBinding implements Unbinder {
  private OpenTimeLockActivity target;

  @UiThread
  public OpenTimeLockActivity_ViewBinding(OpenTimeLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenTimeLockActivity_ViewBinding(OpenTimeLockActivity target, View source) {
    this.target = target;

    target.open_time_lock = Utils.findRequiredViewAsType(source, R.id.open_time_lock, "field 'open_time_lock'", TextView.class);
    // The row is looked up as a ConstraintLayout, so the layout must use that class for this id.
    target.time_lock_layout = Utils.findRequiredViewAsType(source, R.id.time_lock_layout, "field 'time_lock_layout'", ConstraintLayout.class);
    target.triggering_time_tv = Utils.findRequiredViewAsType(source, R.id.triggering_time_tv, "field 'triggering_time_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenTimeLockActivity target = this.target;
    // A repeated unbind throws because the target reference is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.open_time_lock = null;
    target.time_lock_layout = null;
    target.triggering_time_tv = null;
  }
}
