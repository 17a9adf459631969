/*
 * Binds the three resolution radio buttons and their radio group onto the fragment's fields, and
 * nulls those fields again on unbind.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class ResolutionDialogFragment_ViewBinding implements Unbinder {
  private ResolutionDialogFragment target;

  public ResolutionDialogFragment_ViewBinding(ResolutionDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not the requested type, so the layout must contain all four views.
    target.rbSd = Utils.findRequiredViewAsType(source, R.id.rb_sd, "field 'rbSd'", RadioButton.class);
    target.rbHd = Utils.findRequiredViewAsType(source, R.id.rb_hd, "field 'rbHd'", RadioButton.class);
    target.rbFhd = Utils.findRequiredViewAsType(source, R.id.rb_fhd, "field 'rbFhd'", RadioButton.class);
    target.rgResolution = Utils.findRequiredViewAsType(source, R.id.rg_resolution, "field 'rgResolution'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ResolutionDialogFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbSd = null;
    target.rbHd = null;
    target.rbFhd = null;
    target.rgResolution = null;
  }
}
