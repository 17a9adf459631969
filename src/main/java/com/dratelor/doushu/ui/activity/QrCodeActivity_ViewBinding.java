/*
 * Binds QrCodeActivity's six annotated fields to views from its layout, and wires tv_bar_right to
 * onRight and tv_invite_code to onInviteCode through debounced click listeners. The two clicked
 * views are also kept in private fields. That lets unbind, which may run only once, null every
 * field and detach both listeners.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.zbar.ZBarView;

public class QrCodeActivity_ViewBinding implements Unbinder {
  private QrCodeActivity target;

  private View view2131298463;

  private View view2131299637;

  public QrCodeActivity_ViewBinding(QrCodeActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing ID throws IllegalStateException. The two clickable views are saved so unbind can
   * reach them.
   */
  public QrCodeActivity_ViewBinding(final QrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mZbarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZbarView'", ZBarView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bar_right, "field 'tv_bar_right' and method 'onRight'");
    target.tv_bar_right = Utils.castView(view, R.id.tv_bar_right, "field 'tv_bar_right'", TextView.class);
    view2131298463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRight(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_code, "field 'tv_invite_code' and method 'onInviteCode'");
    target.tv_invite_code = Utils.castView(view, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
    view2131299637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteCode(p0);
      }
    });
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.scancode_lamplight, "field 'toggleButton'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    QrCodeActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZbarView = null;
    target.mToolbar = null;
    target.title_txt = null;
    target.tv_bar_right = null;
    target.tv_invite_code = null;
    target.toggleButton = null;

    // Detaching the listeners drops the reference to the activity that each listener captured.
    view2131298463.setOnClickListener(null);
    view2131298463 = null;
    view2131299637.setOnClickListener(null);
    view2131299637 = null;
  }
}
