/*
 * Finds NoblepayDialog's views in a source view by id, assigns them to its public fields, and
 * routes both buttons' clicks to its OnClick method. The click listeners are debouncing ones that
 * drop rapid repeat taps. unbind clears the fields and detaches the listeners, and may run only
 * once.
 */
package com.dratelor.doushu.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class NoblepayDialog_ViewBinding implements Unbinder {
  private NoblepayDialog target;

  private View viewCancel;

  private View viewAffirm;

  public NoblepayDialog_ViewBinding(NoblepayDialog target) {
    // The one-argument form binds from the dialog window's decor view, so the content must already
    // be in that window.
    this(target, target.getWindow().getDecorView());
  }

  public NoblepayDialog_ViewBinding(NoblepayDialog target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type; the description string is used in that
    // error message.
    target.tv_cotent = Utils.findRequiredViewAsType(source, R.id.tv_cotent, "field 'tv_cotent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'OnClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    // Kept so unbind can detach this button's listener later.
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_affirm, "field 'tv_affirm' and method 'OnClick'");
    target.tv_affirm = Utils.castView(view, R.id.tv_affirm, "field 'tv_affirm'", TextView.class);
    viewAffirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoblepayDialog target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cotent = null;
    target.tv_cancel = null;
    target.tv_affirm = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewAffirm.setOnClickListener(null);
    viewAffirm = null;
  }
}
