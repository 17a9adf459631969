/*
 * Binds the two menu rows of HostFunctionActivity and sends clicks on either one to its
 * onViewClicked, which tells them apart by view id. The views are kept in fields so that unbind
 * can detach their listeners as well as null the activity's fields.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class HostFunctionActivity_ViewBinding implements Unbinder {
  private HostFunctionActivity target;

  private View rvMyManagerView;

  private View rvSetTaskView;

  public HostFunctionActivity_ViewBinding(HostFunctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HostFunctionActivity_ViewBinding(final HostFunctionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rv_myManager, "field 'rvMyManager' and method 'onViewClicked'");
    target.rvMyManager = Utils.castView(view, R.id.rv_myManager, "field 'rvMyManager'", RelativeLayout.class);
    rvMyManagerView = view;
    // DebouncingOnClickListener ignores a click that closely follows another, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_setTask, "field 'rvSetTask' and method 'onViewClicked'");
    target.rvSetTask = Utils.castView(view, R.id.rv_setTask, "field 'rvSetTask'", RelativeLayout.class);
    rvSetTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HostFunctionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyManager = null;
    target.rvSetTask = null;

    // Removing the listeners stops these views from holding a reference back to the activity after
    // unbind.
    rvMyManagerView.setOnClickListener(null);
    rvMyManagerView = null;
    rvSetTaskView.setOnClickListener(null);
    rvSetTaskView = null;
  }
}
