/*
 * Binds the image, close button and container of a NewlywedsDialog into its fields by id, and
 * nulls them on unbind, which may run only once.
 */
package com.dratelor.doushu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class NewlywedsDialog_ViewBinding implements Unbinder {
  private NewlywedsDialog target;

  public NewlywedsDialog_ViewBinding(NewlywedsDialog target) {
    // This form searches the window decor view. NewlywedsDialog binds against its inflated root
    // instead, which goes through the two-argument constructor.
    this(target, target.getWindow().getDecorView());
  }

  public NewlywedsDialog_ViewBinding(NewlywedsDialog target, View source) {
    this.target = target;

    target.iv_dialog = Utils.findRequiredViewAsType(source, R.id.iv_dialog, "field 'iv_dialog'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewlywedsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_dialog = null;
    target.iv_close = null;
    target.ll = null;
  }
}
