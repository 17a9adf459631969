/*
 * Binds the four views of the recording dialog into its fields and sets them to null on unbind.
 */
package com.dratelor.doushu.dialog.bottle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.CircleProgress;

public class IsTheTapeDialog_ViewBinding implements Unbinder {
  private IsTheTapeDialog target;

  /**
   * Uses the dialog window's decor view as the lookup root.
   */
  public IsTheTapeDialog_ViewBinding(IsTheTapeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public IsTheTapeDialog_ViewBinding(IsTheTapeDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so the layout's view
    // must be a CircleProgress.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.recordImage_stop = Utils.findRequiredViewAsType(source, R.id.recordImage_stop, "field 'recordImage_stop'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.circle_progress_bar1 = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar1, "field 'circle_progress_bar1'", CircleProgress.class);
  }

  @Override
  public void unbind() {
    IsTheTapeDialog target = this.target;
    // A repeated unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.recordImage_stop = null;
    target.time = null;
    target.circle_progress_bar1 = null;
  }
}
