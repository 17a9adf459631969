/*
 * Looks up the two clickable layout rows and two state labels of a ProtectionMinorsActivity screen
 * by id and stores them in the activity's fields. It routes clicks on both rows to the activity's
 * single onViewClicked handler. Each lookup throws if the view is absent or has the wrong type.
 * The two clickable views are also kept here so unbind can detach their listeners. unbind clears
 * everything once; a second call throws because the target reference is already null.
 */
package com.dratelor.doushu.ui.activity.protectionminors;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class ProtectionMinorsActivity_ViewBinding implements Unbinder {
  private ProtectionMinorsActivity target;

  private View view7f090c34;

  private View view7f09071c;

  /**
   * With no source given, views are searched in the window's decor view, so the activity's content
   * view must already be set.
   */
  public ProtectionMinorsActivity_ViewBinding(ProtectionMinorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtectionMinorsActivity_ViewBinding(final ProtectionMinorsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.time_lock_layout, "field 'timelocklayout' and method 'onViewClicked'");
    target.timelocklayout = Utils.castView(view, R.id.time_lock_layout, "field 'timelocklayout'", ConstraintLayout.class);
    view7f090c34 = view;
    // The debouncing listener ignores rapid repeat taps; both rows call the same onViewClicked,
    // which can tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protection_minors_layout, "field 'protectionminorslayout' and method 'onViewClicked'");
    target.protectionminorslayout = Utils.castView(view, R.id.protection_minors_layout, "field 'protectionminorslayout'", ConstraintLayout.class);
    view7f09071c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.time_lock_state = Utils.findRequiredViewAsType(source, R.id.time_lock_state, "field 'time_lock_state'", TextView.class);
    target.adolescent_model_state = Utils.findRequiredViewAsType(source, R.id.adolescent_model_state, "field 'adolescent_model_state'", TextView.class);
  }

  @Override
  public void unbind() {
    ProtectionMinorsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timelocklayout = null;
    target.protectionminorslayout = null;
    target.time_lock_state = null;
    target.adolescent_model_state = null;

    // Listeners are removed through the references kept in this object, since the target's view
    // fields were nulled just above.
    view7f090c34.setOnClickListener(null);
    view7f090c34 = null;
    view7f09071c.setOnClickListener(null);
    view7f09071c = null;
  }
}
