/*
 * ButterKnife binding for UpLoadVideoDialog. The constructor finds four views in the source view
 * by id and assigns them to the dialog's fields, failing when a view is absent or of the wrong
 * type. unbind clears those fields.
 */
package com.dratelor.doushu.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class UpLoadVideoDialog_ViewBinding implements Unbinder {
  private UpLoadVideoDialog target;

  public UpLoadVideoDialog_ViewBinding(UpLoadVideoDialog target, View source) {
    this.target = target;

    target.ibtn_live = Utils.findRequiredViewAsType(source, R.id.ibtn_live, "field 'ibtn_live'", TextView.class);
    target.ibtn_recording = Utils.findRequiredViewAsType(source, R.id.ibtn_recording, "field 'ibtn_recording'", TextView.class);
    target.pop_layout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'pop_layout'", LinearLayout.class);
    target.ibtn_uploadclose = Utils.findRequiredViewAsType(source, R.id.ibtn_uploadclose, "field 'ibtn_uploadclose'", ImageButton.class);
  }

  @Override
  public void unbind() {
    UpLoadVideoDialog target = this.target;
    // A second call throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtn_live = null;
    target.ibtn_recording = null;
    target.pop_layout = null;
    target.ibtn_uploadclose = null;
  }
}
