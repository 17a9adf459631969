/*
 * Connects the four share buttons in a ShareLiveRoomDialog's view to its onClick, and later
 * disconnects them. The constructor finds each button by id, keeps it in a field and gives it a
 * DebouncingOnClickListener that forwards the clicked view. unbind clears the target, every
 * listener and every view reference, and may be called only once.
 */
package com.dratelor.doushu.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class ShareLiveRoomDialog_ViewBinding implements Unbinder {
  private ShareLiveRoomDialog target;

  private View view7f090368;

  private View view7f090369;

  private View view7f09036d;

  private View view7f09035e;

  @UiThread
  public ShareLiveRoomDialog_ViewBinding(final ShareLiveRoomDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in source; the text names the bound method
    // for that error.
    view = Utils.findRequiredView(source, R.id.ibtn_qq, "method 'onClick'");
    view7f090368 = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_qqspace, "method 'onClick'");
    view7f090369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_wxfriend, "method 'onClick'");
    view7f09036d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_circle, "method 'onClick'");
    view7f09035e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks the binding as already released, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops the views from holding the dialog after unbinding.
    view7f090368.setOnClickListener(null);
    view7f090368 = null;
    view7f090369.setOnClickListener(null);
    view7f090369 = null;
    view7f09036d.setOnClickListener(null);
    view7f09036d = null;
    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
  }
}
