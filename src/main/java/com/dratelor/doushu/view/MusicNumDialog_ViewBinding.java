/*
 * Fills the two TextView fields of a MusicNumDialog from its window and nulls them on unbind. A
 * missing id or a view of the wrong type makes the lookup throw.
 */
package com.dratelor.doushu.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class MusicNumDialog_ViewBinding implements Unbinder {
  private MusicNumDialog target;

  public MusicNumDialog_ViewBinding(MusicNumDialog target) {
    // Searches the dialog's window decor view, which holds the content from setContentView, so it
    // only finds the views after that call.
    this(target, target.getWindow().getDecorView());
  }

  public MusicNumDialog_ViewBinding(MusicNumDialog target, View source) {
    this.target = target;

    target.tvNumMusic = Utils.findRequiredViewAsType(source, R.id.tv_num_music, "field 'tvNumMusic'", TextView.class);
    target.tvStopScan = Utils.findRequiredViewAsType(source, R.id.tv_stop_scan, "field 'tvStopScan'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicNumDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumMusic = null;
    target.tvStopScan = null;
  }
}
